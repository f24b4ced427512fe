package com.lx.bluecollar.bean.account

/**
 * The user's unpaid IOU (baitiao) order. id is empty when nothing is owed; status tells whether
 * the IOU service is open for the user (1 on, 0 off) and may be missing.
 */
data class BaitiaoOrderInfo(
    var id: String? = null,
    var amount: String? = null,
    var status: Int? = null
)
