package lib.login.pay.loginpaylib.servicetip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * What ServiceTipActivity shows: the app and company names, the page type
 * (ServiceTipActivity.ServiceType), the page colours and, for the membership terms, the VIP content,
 * its description and the service QQ. toString() is the JSON the page reads from localStorage.
 */
class Policy(
    appname: String,
    companyName: String,
    @ServiceTipActivity.ServiceType serviceType: Int,
    serviceContent: String = "",
    serviceInstructions: String = "",
    val qq: String = "123456789",
    val bgColor: String = "ffffff",
    val fontColor: String = "000000"
) : Parcelable {
    val appName = appname
    val corporateName = companyName
    val type = serviceType
    val vipContent = serviceContent
    val vipDescribe = serviceInstructions

    override fun toString(): String = Gson().toJson(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(corporateName)
        parcel.writeInt(type)
        parcel.writeString(vipContent)
        parcel.writeString(vipDescribe)
        parcel.writeString(qq)
        parcel.writeString(bgColor)
        parcel.writeString(fontColor)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Policy> {
        override fun createFromParcel(parcel: Parcel): Policy = Policy(
            parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Policy?> = arrayOfNulls(size)
    }
}
