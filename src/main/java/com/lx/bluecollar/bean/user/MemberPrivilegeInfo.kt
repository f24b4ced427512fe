package com.lx.bluecollar.bean.user

/**
 * One privilege of a member level (member centre): its name and what it gives.
 */
data class MemberPrivilegeInfo(
    var name: String = "",
    var desc: String = ""
)
