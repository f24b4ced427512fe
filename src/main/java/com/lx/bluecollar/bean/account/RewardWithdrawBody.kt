package com.lx.bluecollar.bean.account

/** A reward (entry reward, hourly wage, daily return) withdrawn to a bank card, amount in yuan. */
data class RewardWithdrawBody(
    var cardId: String = "",
    var rewardId: String = "",
    var amount: String = ""
)
