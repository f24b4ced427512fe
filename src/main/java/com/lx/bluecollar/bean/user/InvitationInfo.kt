package com.lx.bluecollar.bean.user

/** The invite page's info: how many friends the user has invited, and what inviting brings. */
data class InvitationInfo(
    var count: Int = 0,
    var rule: String = ""
)
