package com.lx.bluecollar.bean.user

/**
 * A new user's details, sent after a login that answered a registration token: the optional
 * 18-character ID number, the phone that logged in, the name, sex ("1" male, "2" female) and the
 * registration token.
 */
data class SupplementBody(
    var idCard: String = "",
    var telephone: String = "",
    var name: String = "",
    var sex: String = "",
    var token: String = ""
)
