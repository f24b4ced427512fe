package com.lx.bluecollar.bean.store

/**
 * A service centre (store) where job seekers are received.
 */
data class StoreInfo(
    var id: String = "",
    var name: String = "",
    var address: String = "",
    var phone: String = "",
    var businessHours: String = "",
    var images: ArrayList<String> = ArrayList()
)
