package com.lx.bluecollar.bean.weeklysalary

/** A weekly wage payout: the company, the week worked (first and last day), the amount and its pay date. */
data class WageRecordInfo(
    var id: String? = null,
    var company: String? = null,
    var weekStart: String? = null,
    var weekEnd: String? = null,
    var amount: String? = null,
    var payDate: String? = null
)
