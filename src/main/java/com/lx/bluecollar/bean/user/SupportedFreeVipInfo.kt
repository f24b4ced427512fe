package com.lx.bluecollar.bean.user

/**
 * Whether the user may still take the free membership, with the image of the offer.
 */
data class SupportedFreeVipInfo(
    var supported: Boolean = false,
    var imageUrl: String = ""
)
