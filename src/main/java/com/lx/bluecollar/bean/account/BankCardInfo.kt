package com.lx.bluecollar.bean.account

/** A bank card of the user (IWeeklySalaryInterface.BankCards and the bank card screens). */
data class BankCardInfo(
    var id: String? = null,
    var cardNumber: String? = null
)
