package com.lx.bluecollar.bean.user

/**
 * Whether the user has a reward to withdraw now, and its amount in yuan as text (e.g. "8.80").
 */
data class WithdrawableInfo(
    var withdrawable: Boolean = false,
    var amount: String = ""
)
