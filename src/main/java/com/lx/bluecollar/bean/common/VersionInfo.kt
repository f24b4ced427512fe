package com.lx.bluecollar.bean.common

/**
 * The latest published app version, from the static host.
 */
data class VersionInfo(
    var versionCode: Int = 0,
    var versionName: String = "",
    var description: String = "",
    var downloadUrl: String = "",
    var forceUpdate: Boolean = false
)
