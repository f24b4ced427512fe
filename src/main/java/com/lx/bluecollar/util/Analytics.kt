/*
 * Builds tracked-event names by joining three parts with colons. pageDetail and createEvent fix
 * the first two parts, while the nested ConfigKeys passes keys through unchanged.
 */
package com.lx.bluecollar.util

/**
 * Names of tracked events: a category, an action and a label joined by ":".
 */
object Analytics {
    val pagePrefix = "page"
    val pageSuffix = "action"
    val shareCategory = "share"
    val shareAction = "result"

    /**
     * For example, buildEvent("page", "list", "x") gives "page:list:x", and no part is escaped.
     */
    fun buildEvent(category: String, action: String, label: String): String = "$category:$action:$label"

    /** A page's event with a detail, e.g. the message list of a type. */
    fun pageDetail(page: String, detail: String): String = buildEvent(pagePrefix, page, detail)

    /** Event keys the screens name themselves, sent as they are. */
    object ConfigKeys {
        // These return the key as given, unlike the top-level ConfigKeys in this package, which
        // adds the "android:" prefix.
        @JvmStatic
        fun buildKey(key: String): String = key

        @JvmStatic
        fun buildEvent(event: String): String = event
    }

    // ---- the weekly salary screens' events ----

    /** The category and action of a screen's click events (clock setting). */
    val eventCategory = "event"
    val eventAction = "click"

    /** A screen's event by its key, e.g. "award-list:clock". */
    fun createEvent(key: String): String = buildEvent(eventCategory, eventAction, key)
}
