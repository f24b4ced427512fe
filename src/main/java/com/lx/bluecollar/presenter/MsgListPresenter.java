/*
 * Loads pages of messages of a given type and reports a message as read, sending each request
 * through ApiClient. The list result goes to MessageListCallback and the read report to
 * MsgReadCheckCallback. Both callbacks reach the screen through getActivity, so the activity field
 * is the state shared between requests and results. detach clears the activity and then calls
 * unsubscribe.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.MessageInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.activity.user.MsgListActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 消息列表数据加载.
 */
public final class MsgListPresenter extends BasePresenter {

    /**
     * 显示的Activity.
     */
    @Nullable
    private MsgListActivity activity;

    /**
     * 构造函数.
     */
    public MsgListPresenter(@Nullable MsgListActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 设置activity.
     * @param activity activity
     */
    public final void setActivity(@Nullable MsgListActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取activity.
     * @return activity
     */
    @Nullable
    public final MsgListActivity getActivity() {
        return activity;
    }

    /**
     * Presenter释放.
     */
    @Override
    public void detach() {
        // From here getActivity returns null, so any later request needs setActivity first.
        activity = null;
        super.unsubscribe();
    }

    /**
     * 从网络中加载消息列表.
     * @param page int型，页码
     * @param type 消息类型
     */
    public final void loadMessages(int page, int type) {
        // The activity must be set, since its application is read to initialize ApiClient. The
        // request asks for page `page`, 20 messages per page, filtered by type.
        ApiClient.Companion companion = ApiClient.Companion;
        // 每页20条
        //noinspection ConstantConditions
        Observable<BaseResponseInfo<ArrayList<MessageInfo>>> requestInfo =
                companion.initialize(activity.getApplication()).getApiManager().getMessages(page, 20, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        MessageListCallback callback = new MessageListCallback(this, activity, false);
        addSubscription(requestInfo.subscribe(callback));
    }

    /**
     * 从网络中提交未阅读消息的结果.
     * @param id int型，消息id
     */
    public final void checkMessageRead(int id) {
        // Reports message `id` as read. As in loadMessages, the activity must be set. The result
        // arrives on the main thread in MsgReadCheckCallback, with the waiting-dialog flag false.
        ApiClient.Companion companion = ApiClient.Companion;
        //noinspection ConstantConditions
        Observable<BaseResponseInfo<Boolean>> requestInfo =
                companion.initialize(activity.getApplication()).getApiManager().readMessage(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        MsgReadCheckCallback callback = new MsgReadCheckCallback(this, activity, false);
        addSubscription(requestInfo.subscribe(callback));
    }
}
