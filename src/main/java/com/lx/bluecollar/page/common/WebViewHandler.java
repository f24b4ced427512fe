/*
 * Dispatches messages for the web view screen by their what code: 0 refreshes the page, 1 opens
 * login with REQUEST_LOGIN as the request code, and 2 closes the page.
 */
package com.lx.bluecollar.page.common;

import android.os.Handler;
import android.os.Message;

import com.lx.bluecollar.page.user.LoginActivity;

class WebViewHandler extends Handler {
    final WebViewActivity activity;

    WebViewHandler(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.activity.refresh();
                return;
            case 1:
                LoginActivity.Companion.start(this.activity, LoginActivity.REQUEST_LOGIN);
                return;
            case 2:
                this.activity.closePage();
                return;
            // Any other code is ignored.
            default:
                return;
        }
    }
}
