package com.lx.bluecollar.bean.user

/**
 * Whether the user's balance can be withdrawn now, and the amount in yuan as text (e.g. "36.50").
 */
data class WithdrawableInfo(
    var withdrawable: Boolean = false,
    var amount: String = ""
)
