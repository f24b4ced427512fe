// Stand-in for the ShareSDK share framework's Platform (cn.sharesdk.framework.Platform). The real
// SDK hands a share to the platform's own app (WeChat, QQ, Weibo), which cannot be had here: this
// one hands the title, text and link to Android's share sheet and tells the listener the share's
// result: complete, or the error when nothing can take it. No network.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final String name;
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Shares the params; the listener hears the result on the calling thread. */
    public void share(ShareParams params) {
        StringBuilder text = new StringBuilder(params.getText() == null ? "" : params.getText());
        if (params.getUrl() != null) {
            text.append(text.length() > 0 ? "\n" : "").append(params.getUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            context.startActivity(Intent.createChooser(send, params.getTitle()));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What a share sends: title, text and link. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
