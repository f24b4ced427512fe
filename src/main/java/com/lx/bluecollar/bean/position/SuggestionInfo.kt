package com.lx.bluecollar.bean.position

/**
 * A "guess you like" card of the home tab. type 1 opens the job positionId, 2 shows the banner
 * image, 3 opens the web page link.
 */
data class SuggestionInfo(
    var id: String = "",
    var type: Int = 0,
    var title: String = "",
    var image: String = "",
    var positionId: String = "",
    var banner: String = "",
    var link: String = ""
)
