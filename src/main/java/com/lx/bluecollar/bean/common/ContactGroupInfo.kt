package com.lx.bluecollar.bean.common

/**
 * The letter group a list row belongs to: its id and the title its header shows, the row's place
 * in the group (0: the first row, under the header) and how many rows the group has.
 */
data class ContactGroupInfo(
    val groupId: String,
    val title: String,
    val positionInGroup: Int,
    val groupCount: Int?
)
