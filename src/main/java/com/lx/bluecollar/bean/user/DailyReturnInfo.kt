package com.lx.bluecollar.bean.user

/** A daily return (cash back) of the user: the job, the amount (yuan), its date and status (as the entry rewards'). */
data class DailyReturnInfo(
    var id: String = "",
    var positionName: String? = null,
    var amount: String = "",
    var date: String? = null,
    var status: Int = 0
)
