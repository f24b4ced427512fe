package com.lx.bluecollar.bean.account

/**
 * The user's balance in yuan as text (e.g. "36.50") and the least amount (yuan) a withdrawal
 * takes.
 */
data class BalanceInfo(
    var balance: String = "",
    var min: Int = 0
)
