package com.lx.bluecollar.bean.user

/** An hourly-worker subsidy of the user: the job, the amount (yuan), the period and its status (as the entry rewards'). */
data class HourWageDetailInfo(
    var id: String = "",
    var positionName: String? = null,
    var wage: String = "",
    var startDate: String? = null,
    var endDate: String? = null,
    var status: Int = 0
)
