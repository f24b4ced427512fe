/*
 * Forwards file-chooser requests and page-load progress from a WebView to listeners set by the
 * owner. The array-based chooser callback goes to showFileChooser. All three openChooser methods
 * go to showLegacyFileChooser.
 */
package com.lx.bluecollar.widget;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewChromeClient extends WebChromeClient {
    private FileChooserListener fileChooserListener;
    private ProgressListener progressListener;

    public interface FileChooserListener {
        void showFileChooser(ValueCallback<Uri[]> valueCallback);

        void showLegacyFileChooser(ValueCallback<Uri> valueCallback);
    }

    public interface ProgressListener {
        void reportProgress(WebView webView, int progress);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setFileChooserListener(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        FileChooserListener fileChooserListener = this.fileChooserListener;
        if (fileChooserListener != null) {
            fileChooserListener.showFileChooser(valueCallback);
        }
        // Returns true whether or not a listener is set.
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        // A ProgressListener must be set before the WebView reports progress, since it is used
        // here without a null check.
        this.progressListener.reportProgress(webView, newProgress);
    }

    /**
     * The string argument is not used; without a listener the callback is passed nowhere.
     */
    public void openChooser(ValueCallback<Uri> valueCallback, String str) {
        FileChooserListener fileChooserListener = this.fileChooserListener;
        if (fileChooserListener != null) {
            fileChooserListener.showLegacyFileChooser(valueCallback);
        }
    }

    public void openChooserDefault(ValueCallback<Uri> valueCallback) {
        openChooser(valueCallback, "");
    }

    public void openChooserWithAccept(ValueCallback<Uri> valueCallback, String str, String str2) {
        // Only str is passed on, and openChooser ignores it as well, so neither string has any
        // effect.
        openChooser(valueCallback, str);
    }
}
