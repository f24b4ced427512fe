package com.lx.bluecollar.bean.weeklysalary

/** One clock-in of the user: when (epoch ms), where, on-work (flag true) or off-work, its red packet. */
data class DakaRecordInfo(
    var time: Long = 0,
    var address: String? = null,
    var flag: Boolean = false,
    var redPacket: String? = null
)
