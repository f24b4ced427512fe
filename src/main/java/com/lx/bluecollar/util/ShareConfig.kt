/*
 * Sends a ShareInfo's title, text and link to one ShareSDK platform chosen by name, and reports
 * that platform's name through ShareCallback once the share completes.
 */
package com.lx.bluecollar.util

import android.app.Activity
import android.widget.Toast
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import com.lx.bluecollar.bean.common.ShareInfo

/**
 * The share platforms and the share itself, through the share SDK: the share text (title, text
 * and link) goes to the chosen platform, and the platform is reported back once the share is done.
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
        val params = Platform.ShareParams()
        params.title = shareInfo.title
        params.text = shareInfo.content
        params.url = shareInfo.url
        // A null targetPlatform is passed on as the empty string.
        val platform = ShareSDK.getPlatform(activity, shareInfo.targetPlatform ?: "")
        platform.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(platform: Platform, action: Int, result: HashMap<String, Any>?) {
                // This runs only when the share completes, despite the callback's name, and it
                // passes the platform's own name; errors show a toast instead and never reach the
                // callback.
                callback.onShareTypeSelected(platform.name)
            }

            override fun onError(platform: Platform, action: Int, error: Throwable?) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show()
            }
        })
        platform.share(params)
    }
}
