/*
 * Room row and Parcelable for one catalogue clip; the parcel constructor reads the five fields in
 * the order writeToParcel writes them, so the two must change together.
 */
package com.calnobex.dubbing.db.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One clip of the catalogue: oss_file is its URL on the clip server, area its zone and kind_scd its
 * kind (the area screen's tab).
 */
@Entity
data class Dubbing(
    @PrimaryKey val id: Int,
    val oss_file: String,
    val name: String,
    val area: String,
    val kind_scd: String
) : Parcelable {

    /**
     * readString may return null, and toString turns that into the text "null" rather than
     * failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(oss_file)
        parcel.writeString(name)
        parcel.writeString(area)
        parcel.writeString(kind_scd)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<Dubbing> {
        override fun createFromParcel(parcel: Parcel) = Dubbing(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Dubbing>(size)
    }
}
