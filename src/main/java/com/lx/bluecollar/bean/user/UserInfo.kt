/*
 * Holds the signed-in user and carries it between screens as a Parcelable. The Parcel constructor
 * reads the fields in the order writeToParcel writes them, so both must change together.
 */
package com.lx.bluecollar.bean.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user. realNameStatus 1 means real-name identity is done; sex 1 is male, 0 female.
 * Passed between screens as the "user_info" extra, hence Parcelable.
 */
data class UserInfo(
    var id: String = "",
    var phone: String = "",
    var realName: String = "",
    var idCard: String = "",
    var realNameStatus: Int = 0,
    @SerializedName("hasIdPicture")
    var isHasIdPicture: Boolean = false,
    var sex: Int = 0,
    var memberLevel: String = "",
    var invite: Boolean = false
) : Parcelable {

    /**
     * Booleans travel as ints: 1 reads as true and any other value as false. Null strings become
     * empty.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString() ?: "",
        phone = parcel.readString() ?: "",
        realName = parcel.readString() ?: "",
        idCard = parcel.readString() ?: "",
        realNameStatus = parcel.readInt(),
        isHasIdPicture = parcel.readInt() == 1,
        sex = parcel.readInt(),
        memberLevel = parcel.readString() ?: "",
        invite = parcel.readInt() == 1
    )

    /**
     * True only for realNameStatus 1; any other value, including the default 0, counts as not
     * done.
     */
    fun realNameIdentityDone(): Boolean {
        return realNameStatus == 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(phone)
        dest.writeString(realName)
        dest.writeString(idCard)
        dest.writeInt(realNameStatus)
        // Written as 1 or 0 to match the == 1 check in the Parcel constructor.
        dest.writeInt(if (isHasIdPicture) 1 else 0)
        dest.writeInt(sex)
        dest.writeString(memberLevel)
        dest.writeInt(if (invite) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(source: Parcel): UserInfo = UserInfo(source)
            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
