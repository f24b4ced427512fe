package com.lx.bluecollar.bean.position

/**
 * The answer to an interview reservation: its id, and the order to pay when the job charges a fee.
 */
data class PositionReserveRetInfo(
    var id: String = "",
    var orderId: String? = null
)
