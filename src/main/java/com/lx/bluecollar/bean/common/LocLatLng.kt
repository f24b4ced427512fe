/*
 * Carries a map place between screens as a Parcelable. writeToParcel writes name, address, lat and
 * lng in that order, and CREATOR reads them back in the same order, so the two must change
 * together.
 */
package com.lx.bluecollar.bean.common

import android.os.Parcel
import android.os.Parcelable

/**
 * A place to show on the route map: its name, address and Baidu coordinates.
 */
data class LocLatLng(
    var name: String?,
    var address: String?,
    var lat: Double,
    var lng: Double
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(address)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocLatLng> {
            override fun createFromParcel(source: Parcel) =
                LocLatLng(source.readString(), source.readString(), source.readDouble(), source.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<LocLatLng>(size)
        }
    }
}
