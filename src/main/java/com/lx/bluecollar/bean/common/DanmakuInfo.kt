package com.lx.bluecollar.bean.common

/**
 * One danmaku (bullet comment) line shown over a job's pictures: t is its text.
 */
data class DanmakuInfo(
    var t: String = ""
)
