package com.lx.bluecollar.util

import android.app.Activity
import android.content.Intent
import com.lx.bluecollar.bean.common.ShareInfo

/**
 * The share platforms and the share itself: the share text (title, text and link) goes to
 * Android's share sheet, and the chosen platform is reported back.
 */
object ShareConfig {
    val wechat = "wechat"
    val wechatMoments = "wechat_moments"
    val QQ = "qq"
    val QZone = "qzone"
    val sina = "sina"

    interface ShareCallback {
        fun onShareTypeSelected(shareType: String)
    }

    fun share(activity: Activity, shareInfo: ShareInfo, callback: ShareCallback) {
        val text = listOfNotNull(shareInfo.title, shareInfo.content, shareInfo.url).joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareInfo.title)
                .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, shareInfo.title))
        callback.onShareTypeSelected(shareInfo.targetPlatform ?: "")
    }
}
