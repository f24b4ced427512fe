/*
 * Turns the server's answer to a mark-as-read request from MsgListPresenter into one of two
 * activity calls: onMessageRead or onMessageReadFailed.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 消息阅读提交callback订阅者实现.
 * @see MsgListPresenter#checkMessageRead(int)
 */
public final class MsgReadCheckCallback extends BaseSubscriber<Boolean> {

    /**
     * Read on each callback to reach the current activity.
     */
    final MsgListPresenter presenter;

    /**
     * 构造函数.
     * @param presenter 执行MessageListPresenter.
     * @param activity 执行的activity.
     * @param showing true:显示等待对话框表示
     */
    MsgReadCheckCallback(MsgListPresenter presenter, BaseActivity activity, boolean showing) {
        super(activity, showing);
        this.presenter = presenter;
    }

    /**
     * 完成时的处理.
     * @param ret 结果.
     */
    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
        // Both the response flag and the Boolean content must be true. For example, isSuccess true
        // with content false still calls onMessageReadFailed, with the message getErrorMsg builds
        // from that response.
        if (ret.isSuccess() && ret.getContent()) {
            presenter.getActivity().onMessageRead();
        } else {
            presenter.getActivity().onMessageReadFailed(presenter.getErrorMsg(ret));
        }
    }

    /**
     * 异常出错时的处理.
     * @param throwable 异常.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        presenter.getActivity().onMessageReadFailed(presenter.getErrorMsg(throwable));
    }
}
