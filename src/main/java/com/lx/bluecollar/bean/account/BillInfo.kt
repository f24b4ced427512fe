package com.lx.bluecollar.bean.account

/**
 * One entry of the user's account bills: what it was (e.g. "提现"), the amount in yuan with its
 * sign (e.g. "-20.00") and when ("yyyy-MM-dd HH:mm").
 */
data class BillInfo(
    var title: String = "",
    var amount: String = "",
    var time: String = ""
)
