/*
 * Carries one photo's URL, size, angle, coords and three flags, and moves it through an Android
 * Parcel: writeToParcel writes the fields in a fixed order and CREATOR rebuilds them through the
 * Parcel constructor.
 */
package com.evnera.api.responses

import android.os.Parcel
import android.os.Parcelable

class Photo(
    val url: String,
    val w: Int,
    val h: Int,
    val angle: Int? = 0,
    val coords: Coords,
    val isPrivate: Boolean,
    val isGivenAccess: Boolean,
    val isMain: Boolean,
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so the two must change
     * together; each boolean comes back from an int where only 1 means true, and a null coords
     * throws on !!.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readParcelable<Coords>(Coords::class.java.classLoader)!!,
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeInt(w)
        writeInt(h)
        // A null angle is written as 0, so it comes back as 0, not null.
        writeInt(angle ?: 0)
        writeParcelable(coords, 0)
        writeInt((if (isPrivate) 1 else 0))
        writeInt((if (isGivenAccess) 1 else 0))
        writeInt((if (isMain) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            override fun createFromParcel(source: Parcel): Photo {
                return Photo(source)
            }

            override fun newArray(size: Int): Array<Photo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
