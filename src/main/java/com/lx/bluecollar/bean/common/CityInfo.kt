package com.lx.bluecollar.bean.common

/**
 * A city the jobs are offered in. pinyin orders the city list and gives its index letter.
 */
data class CityInfo(
    var id: String? = null,
    var name: String = "",
    var pinyin: String = ""
) : java.io.Serializable
