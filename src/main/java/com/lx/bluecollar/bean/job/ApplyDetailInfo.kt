package com.lx.bluecollar.bean.job

/**
 * Pairs an application timestamp in Long form with the full job detail it applies to.
 */
data class ApplyDetailInfo(
    var applyDate: Long,
    var position: JobDetailInfo
)
