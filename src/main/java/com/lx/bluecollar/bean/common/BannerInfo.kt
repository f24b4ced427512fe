package com.lx.bluecollar.bean.common

/**
 * The launch ad: the image shown at start and the page it links to. An empty imageUrl means none.
 */
data class BannerInfo(
    var id: String? = null,
    var imageUrl: String = "",
    var link: String = ""
)
