/*
 * Handles the answer to SharePresenter.share. When the server reports success, the returned
 * ShareInfo is patched with four fields from the ShareInfo that was reported and shown as a share
 * menu together with the kept type. A failed response or a thrown error becomes an error dialog.
 * Every path reads the screen from the presenter at callback time and throws NullPointerException
 * if it has been cleared.
 */
package com.lx.bluecollar.presenter.misc;

import com.lx.bluecollar.bean.common.ShareInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.WebViewActivity;

import org.jetbrains.annotations.NotNull;

public final class ShareRequestSubscriber extends BaseSubscriber<ShareInfo> {
    final SharePresenter presenter;
    final ShareInfo shareInfo;
    final int type;

    ShareRequestSubscriber(SharePresenter presenter, ShareInfo info, int type, BaseActivity activity) {
        // uses the default value of the second constructor argument
        super(activity, false, 2, null);
        this.presenter = presenter;
        this.shareInfo = info;
        this.type = type;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ShareInfo> ret) {
        if (ret.isSuccess()) {
            // The response's type, page id, target platform and reward type are overwritten with
            // the request's values, so the menu gets what was reported whatever the server sent
            // for those fields. getContent() must be non-null here.
            ret.getContent().setType(this.shareInfo.getType());
            ret.getContent().setPageId(this.shareInfo.getPageId());
            ret.getContent().setTargetPlatform(this.shareInfo.getTargetPlatform());
            ret.getContent().setRewardType(this.shareInfo.getRewardType());
            WebViewActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            activity.showShareMenu(ret.getContent(), this.type);
            return;
        }
        WebViewActivity webViewActivity = this.presenter.getActivity();
        if (webViewActivity == null) {
            throw new NullPointerException();
        }
        webViewActivity.showErrorDialog(this.presenter.getErrorMsg(ret));
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        WebViewActivity webViewActivity = this.presenter.getActivity();
        if (webViewActivity == null) {
            throw new NullPointerException();
        }
        webViewActivity.showErrorDialog(this.presenter.getErrorMsg(throwable));
    }
}
