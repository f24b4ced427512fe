package com.lx.bluecollar.bean.position

/**
 * The job filter choices of a city (welfares, personal features, districts), and also a chosen
 * subset of them. Tags are matched by code.
 */
data class FilterConditionInfo(
    var welfares: ArrayList<TagInfo>? = null,
    var features: ArrayList<TagInfo>? = null,
    var area: ArrayList<TagInfo>? = null
) {
    /**
     * One choice: the text shown and the code sent to the server. Sort types use it too.
     */
    data class TagInfo(
        var name: String = "",
        var code: String = ""
    )
}
