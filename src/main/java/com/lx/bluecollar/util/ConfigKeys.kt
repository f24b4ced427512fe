package com.lx.bluecollar.util

/**
 * Keys of the analytics events, e.g. "home:sort".
 */
object ConfigKeys {
    fun buildKey(key: String): String = key
}
