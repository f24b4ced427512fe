/*
 * Puts the title of each finished page into the owning WageAgreementActivity, shortened for
 * display, and lets the WebView itself load every link.
 */
package com.lx.bluecollar.page.weeklysalay

import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient

class TitleWebViewClient(private val activity: WageAgreementActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        val title = view.title
        // An untitled page sends an empty string to the activity; a 15-character title becomes its
        // first 11 characters plus "...".
        var titleText = ""
        if (!TextUtils.isEmpty(title)) {
            // 此处对title的长度做了截取，超过11个字符时加省略号
            titleText = if (title!!.length > 11) title.substring(0, 11) + "..." else title
        }
        activity.setTitleText(titleText)
    }

    override fun shouldOverrideUrlLoading(webView: WebView, s: String): Boolean { // 返回false，由WebView自行加载
        return false
    }
}
