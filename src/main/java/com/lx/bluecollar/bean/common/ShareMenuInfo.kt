package com.lx.bluecollar.bean.common

/**
 * One entry of the share menu: its icon, its name and the platform it shares to.
 */
data class ShareMenuInfo(
    var icon: Int = 0,
    var title: String = "",
    var platform: String = ""
)
