package com.lx.bluecollar.bean.common

/** A bank a card can be bound with: its code (which names its icon) and its short name. */
data class BankInfo(
    var abbr: String = "",
    var shortName: String = ""
)
