package com.lx.bluecollar.bean.common

/**
 * One message of the user: its type (0 system, 1 application, 2 wallet), its title and text, when
 * it was sent (epoch ms) and whether the user has read it.
 */
data class MessageInfo(
    var id: Int = 0,
    var type: Int = 0,
    var title: String = "",
    var content: String = "",
    var datetime: Long = 0,
    var read: Boolean = false
)
