package com.lx.bluecollar.bean.position

import java.io.Serializable

/**
 * An interview address of a job: where it is and how far away.
 */
data class ReserveAddrInfo(
    var id: String = "",
    var name: String = "",
    var address: String = "",
    var distanceLabel: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var distance: Double? = null
) : Serializable
