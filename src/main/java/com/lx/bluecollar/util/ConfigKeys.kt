/*
 * Builds event keys. One-part keys get the "android:" prefix, so buildKey("home") gives
 * "android:home", while the three-part buildTrackKey joins its parts with no prefix.
 */
package com.lx.bluecollar.util

/**
 * Builds the keys of tracked events: parts joined by ":".
 */
object ConfigKeys {
    private const val SOURCE = "android"

    @JvmStatic
    fun sourceName(): String = SOURCE

    @JvmStatic
    fun buildKey(key: String): String = "$SOURCE:$key"

    @JvmStatic
    fun buildTrackKey(key: String): String = buildKey(key)

    @JvmStatic
    fun buildTrackKey(page: String, source: String, key: String): String = "$page:$source:$key"
}
