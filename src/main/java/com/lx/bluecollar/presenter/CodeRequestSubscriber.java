/*
 * Sends an API request and ignores its outcome. Both result callbacks are empty, so only the work
 * done by the ApiObserver base class runs, driven by the activity and the isShowProgress flag.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiObserver;
import com.lx.bluecollar.page.BaseActivity;

/**
 * 不处理结果的订阅者
 */
public final class CodeRequestSubscriber extends ApiObserver<BaseResponseInfo<Object>> {
    final MainPresenter presenter;

    /**
     * 构造函数
     */
    CodeRequestSubscriber(MainPresenter _pre, BaseActivity activity, boolean isShowProgress) {
        super(activity, isShowProgress);
        presenter = _pre;
    }

    /**
     * Empty on purpose. Neither the response nor the error reaches the presenter kept in the
     * field.
     */
    @Override
    public void onSuccess(@org.jetbrains.annotations.Nullable BaseResponseInfo<Object> info) {
    }

    @Override
    public void onError(@org.jetbrains.annotations.Nullable Throwable throwable) {
    }
}
