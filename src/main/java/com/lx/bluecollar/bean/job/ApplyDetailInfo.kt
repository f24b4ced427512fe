package com.lx.bluecollar.bean.job

/**
 * Pairs an application timestamp in Long form with the full job detail it applies to; id is the
 * application's own id.
 */
data class ApplyDetailInfo(
    var applyDate: Long,
    var position: JobDetailInfo,
    var id: String = ""
)
