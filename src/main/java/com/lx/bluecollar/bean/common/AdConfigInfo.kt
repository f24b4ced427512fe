package com.lx.bluecollar.bean.common

/**
 * The pop-up ad of the main screen: its image and the page it links to. An empty imageUrl means
 * there is no ad to show.
 */
data class AdConfigInfo(
    var id: String? = null,
    var imageUrl: String = "",
    var imageLink: String = ""
)
