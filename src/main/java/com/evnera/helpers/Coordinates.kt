/*
 * Holds a latitude/longitude pair that can travel inside a Parcel, for example in an Intent or
 * Bundle. writeToParcel writes lat then lng, and the Parcel constructor reads them back in the
 * same order, so the two must always change together.
 */
package com.evnera.helpers

import android.os.Parcel
import android.os.Parcelable

class Coordinates(
    val lat: Double,
    val lng: Double
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun toString(): String {
        return "Coordinates{lng=$lng, lat=$lat}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            return Coordinates(parcel)
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }
    }


}
