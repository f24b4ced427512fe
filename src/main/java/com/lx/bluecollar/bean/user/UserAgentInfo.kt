/*
 * Holds the user's agent and is Parcelable so it can travel as an intent extra. writeToParcel
 * writes the seven strings and then startDate, and the Parcel constructor reads them back in
 * exactly that order, so adding a field means changing both.
 */
package com.lx.bluecollar.bean.user

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's agent (the personal job adviser). wxCode is the URL of the agent's WeChat QR image,
 * empty when there is none; startDate is when the agent took the user on, in epoch milliseconds.
 * Passed between screens as the "agent_info" extra, hence Parcelable.
 */
data class UserAgentInfo(
    var id: String = "",
    var name: String = "",
    var avatar: String = "",
    var phone: String = "",
    var wechat: String = "",
    var qq: String = "",
    var wxCode: String = "",
    var startDate: Long = 0
) : Parcelable {

    /**
     * A null string read from the parcel becomes "", so the non-null fields keep their empty
     * defaults.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString() ?: "",
        name = parcel.readString() ?: "",
        avatar = parcel.readString() ?: "",
        phone = parcel.readString() ?: "",
        wechat = parcel.readString() ?: "",
        qq = parcel.readString() ?: "",
        wxCode = parcel.readString() ?: "",
        startDate = parcel.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeString(phone)
        dest.writeString(wechat)
        dest.writeString(qq)
        dest.writeString(wxCode)
        dest.writeLong(startDate)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAgentInfo> = object : Parcelable.Creator<UserAgentInfo> {
            // Delegates to the Parcel constructor, which holds the read order.
            override fun createFromParcel(source: Parcel): UserAgentInfo = UserAgentInfo(source)
            // Returns empty slots of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<UserAgentInfo?> = arrayOfNulls(size)
        }
    }
}
