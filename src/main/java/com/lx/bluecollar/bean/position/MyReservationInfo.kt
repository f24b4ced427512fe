package com.lx.bluecollar.bean.position

import com.lx.bluecollar.bean.job.JobDetailInfo
import java.io.Serializable

/**
 * An interview reservation of the user: the job, the interview address and time, and the state of
 * its fee order (orderPaymentStatus 0 unpaid, 1 paid; returnPaymentStatus 0 none, 1 refunding,
 * 2 refunded). A reservation without an orderId is free.
 */
data class MyReservationInfo(
    var id: String = "",
    var position: JobDetailInfo? = null,
    var name: String = "",
    var address: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var distance: Double? = null,
    var reserveTime: String = "",
    var cancelled: Boolean = false,
    var orderId: String? = null,
    var orderPaymentStatus: Int = 0,
    var returnPaymentStatus: Int = 0
) : Serializable
