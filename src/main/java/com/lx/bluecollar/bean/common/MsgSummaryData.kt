/*
 * Holds the messages tab's unread totals: the top count covers every type, and each Item gives one
 * type's unread count and its latest message's title and time.
 */
package com.lx.bluecollar.bean.common

/**
 * The messages tab summary: the unread count over all types, and per message type (0 system,
 * 1 application, 2 wallet) its unread count and latest message.
 */
data class MsgSummaryData(
    var unreadCount: Int = 0,
    var items: ArrayList<Item> = arrayListOf()
) {
    data class Item(
        var type: Int = 0,
        var unreadCount: Int = 0,
        var title: String = "",
        var datetime: Long = 0
    )
}
