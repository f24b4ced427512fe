package com.lx.bluecollar.bean.weeklysalary

/**
 * The user's weekly salary at a glance (the wage tab): the company of the latest pay, its amount
 * and pay date, the total paid and the number of weeks paid.
 */
data class WageIndexInfo(
    var company: String? = null,
    var lastAmount: String? = null,
    var lastPayDate: String? = null,
    var totalAmount: String? = null,
    var weeks: Int = 0
)
