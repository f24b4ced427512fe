package com.lx.bluecollar.bean.user

/** A red packet some user got with a clock-in, as the clock-in tab's ticker shows it (phone masked). */
data class CheckInRedbagInfo(
    var phone: String? = null,
    var amount: String? = null,
    var time: Long = 0
)
