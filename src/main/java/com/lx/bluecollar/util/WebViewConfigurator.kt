/*
 * Applies one fixed set of WebSettings to a WebView; call it before the first load so that page
 * uses them.
 */
package com.lx.bluecollar.util

import android.webkit.WebSettings
import android.webkit.WebView
import com.lx.bluecollar.App

/** The settings the app's pages need in a WebView: scripts, DOM storage, pages fitted to the screen. */
object WebViewConfigurator {

    @Suppress("UNUSED_PARAMETER")
    fun configure(app: App, webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Together, these two settings lay a page out at its viewport width and zoom out until it
        // fits the screen width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
    }
}
