package com.lx.bluecollar.bean.common

/**
 * A label shown on a job (e.g. a welfare); highlighted ones get the accent colour.
 */
data class TagInfo(
    var value: String = "",
    var highlight: Boolean = false
)
