package com.lx.bluecollar.bean.position

/**
 * The banner of a job list by type: its image and the page it opens.
 */
data class PositionListBannerResp(
    var banner: String = "",
    var bannerTarget: String = ""
)
