package com.lx.bluecollar.bean.account

/** A bank card of the user: its number, bank name and bank code (the bank's icon name). */
data class BankCardInfo(
    var id: String = "",
    var bankCard: String = "",
    var bankName: String = "",
    var bankCode: String = ""
)
