package com.lx.bluecollar.bean.weeklysalary

/** A weekly wage record (the wage records list; IWeeklySalaryInterface.WageRecords). */
data class WageRecordInfo(
    var id: String? = null,
    var amount: String? = null
)
