package com.lx.bluecollar.bean.common

/**
 * One floating menu entry of the home tab. An empty imageLink means the campaign has ended.
 */
data class FloatMenuInfo(
    var id: String? = null,
    var title: String = "",
    var imageUrl: String = "",
    var imageLink: String = ""
)
