package com.lx.bluecollar.bean.position

/**
 * One suggestion for the typed text on the search screen: a job name (type "1", with the job's
 * id) or a company name (type "2").
 */
data class PositionSearchSummaryRet(
    var name: String = "",
    var type: String = "",
    var positionId: String = ""
)
