/*
 * Receives the result of the share-info request that SharePresenter.loadShareInfo starts and hands
 * it to the WebViewActivity the presenter holds at callback time. Success shows a share dialog and
 * failure shows an error toast.
 */
package com.lx.bluecollar.presenter.misc;

import com.lx.bluecollar.bean.common.ShareInfo;
import com.lx.bluecollar.net.ApiObserver;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.WebViewActivity;

import org.jetbrains.annotations.Nullable;

public final class ShareErrorSubscriber extends ApiObserver<ShareInfo> {
    final SharePresenter presenter;

    ShareErrorSubscriber(SharePresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onError(@Nullable Throwable throwable) {
        // The screen is looked up through the presenter, not the activity given to the
        // constructor, so a presenter already cleared by onDestroy makes this throw
        // NullPointerException.
        WebViewActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        activity.showErrorToast(this.presenter.getErrorMsg(throwable));
    }

    @Override
    public void onSuccess(@Nullable  ShareInfo data) {
        WebViewActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        activity.showShareDialog(data);
    }
}
