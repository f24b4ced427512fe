/*
 * Writes debug-level logcat lines under the fixed tag "bluecollar", or under a tag the caller
 * passes.
 */
package com.lx.bluecollar.util

import android.util.Log

/** Debug log lines under the app's tag, or under the given one. */
object Logger {
    fun log(msg: String) {
        Log.d("bluecollar", msg)
    }

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
