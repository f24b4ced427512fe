package com.lx.bluecollar.bean.common

/** How likely (0 to 1) the scanned picture is of the original ID card. */
data class LegalityInfo(
    var ID_Photo: Float = 0f
)
