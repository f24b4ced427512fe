/*
 * Carries the card form between binding steps as a Parcelable. writeToParcel writes the eight
 * strings in declaration order, and the Parcel constructor reads them back in that same order, so
 * adding or moving a field means changing both. @JvmOverloads gives Java callers constructors that
 * take fewer arguments.
 */
package com.lx.bluecollar.bean.bankcard

import android.os.Parcel
import android.os.Parcelable

/**
 * A card being bound: the bank (code and short name), the branch, the owner's ID number and real
 * name, the card number and the phone the bank holds for it; code is the SMS code sent to that
 * phone. Handed from step 1 to step 2 (and back) as the "bank_card_post_info" extra.
 */
data class BankCardPostInfo @JvmOverloads constructor(
    var abbr: String = "",
    var shortName: String = "",
    var branch: String = "",
    var idCard: String = "",
    var realName: String = "",
    var cardNo: String = "",
    var phone: String = "",
    var code: String = ""
) : Parcelable {

    /**
     * readString may return null; it is mapped to "", so the non-null properties always hold a
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
        parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
        parcel.readString() ?: "", parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        for (value in arrayOf(abbr, shortName, branch, idCard, realName, cardNo, phone, code)) {
            dest.writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardPostInfo> = object : Parcelable.Creator<BankCardPostInfo> {
            override fun createFromParcel(source: Parcel): BankCardPostInfo = BankCardPostInfo(source)
            override fun newArray(size: Int): Array<BankCardPostInfo?> = arrayOfNulls(size)
        }
    }
}
