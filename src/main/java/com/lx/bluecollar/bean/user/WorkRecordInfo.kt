package com.lx.bluecollar.bean.user

/**
 * A work record of the user: the job and company of the application it belongs to, when it was
 * recorded (epoch milliseconds) and the URL of the work badge picture.
 */
data class WorkRecordInfo(
    var id: String = "",
    var applyId: String = "",
    var positionName: String = "",
    var companyName: String = "",
    var date: Long = 0,
    var badge: String = ""
)
