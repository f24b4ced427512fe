package com.lx.bluecollar.bean.common

/**
 * Platform-wide settings from the static host: the customer service hotline.
 */
data class PlatformConfigInfo(
    var phone: String = ""
)
