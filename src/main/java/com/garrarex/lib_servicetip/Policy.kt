/*
 * Holds the names, colours and texts for a service tip screen and passes them between Android
 * components through a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order: two strings, an int, then five strings. The default values apply only when the object is
 * constructed directly.
 */
package com.garrarex.lib_servicetip

import android.os.Parcel
import android.os.Parcelable
import lib.login.pay.loginpaylib.servicetip.ServiceTipActivity

data class Policy(var appName: String,
                  var corporateName: String,
                  @ServiceTipActivity.ServiceType
                  var type: Int,
                  var bgColor: String = "ffffff",
                  var fontColor: String = "000000",
                  var vipContent: String = "",
                  var vipDescribe: String = "",
                  var qq:String = "123456789"): Parcelable {
    /**
     * toString() turns a null from readString into the text "null" instead of throwing, which
     * keeps every property non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(corporateName)
        parcel.writeInt(type)
        parcel.writeString(bgColor)
        parcel.writeString(fontColor)
        parcel.writeString(vipContent)
        parcel.writeString(vipDescribe)
        parcel.writeString(qq)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up to rebuild a
     * Policy from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Policy> {
        override fun createFromParcel(parcel: Parcel): Policy {
            return Policy(parcel)
        }

        override fun newArray(size: Int): Array<Policy?> {
            return arrayOfNulls(size)
        }
    }


}
