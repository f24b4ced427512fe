package com.lx.bluecollar.bean.common

/** A contact as an invitation sends it: name and phone number. */
data class ContactSummaryInfo(
    var name: String = "",
    var number: String = ""
)
