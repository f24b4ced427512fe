package com.lx.bluecollar.bean.account

/**
 * A bank card bound by the user: its id, number, bank name and the bank's code (which names the
 * bank's icon). Serializable: card management is handed the card in its intent.
 */
data class BankCardInfo(
    var id: String = "",
    var bankCard: String = "",
    var bankName: String = "",
    var bankCode: String = ""
) : java.io.Serializable
