package com.lx.bluecollar.bean.user

/** The answer to inviting contacts: how many were invited, and a message about the rest. */
data class InviteFriendsResp(
    var success: Int = 0,
    var message: String = ""
)
