/*
 * A photo crop as two corner points, x1,y1 and x2,y2: writeToParcel writes them as four ints and
 * the Parcel constructor, which CREATOR calls, reads them back in that same order, so both orders
 * must change together.
 */
package com.evnera.api.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * The crop of a photo, in whole pixels.
 */
class Coords(
    val x1: Int,
    val y1: Int,
    val x2: Int,
    val y2: Int
) : Parcelable {

    constructor(source: Parcel) : this(source.readInt(), source.readInt(), source.readInt(), source.readInt())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(x1)
        writeInt(y1)
        writeInt(x2)
        writeInt(y2)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coords> = object : Parcelable.Creator<Coords> {
            override fun createFromParcel(source: Parcel): Coords {
                return Coords(source)
            }

            override fun newArray(size: Int): Array<Coords?> {
                return arrayOfNulls(size)
            }
        }
    }
}
