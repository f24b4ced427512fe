package com.lx.bluecollar.bean.position

/**
 * The answer to a job application: whether a wage agreement must be signed first, and which.
 */
data class JobApplyRetInfo(
    var signRequired: Boolean = false,
    var contractType: String = "",
    var contractUrl: String = ""
)
