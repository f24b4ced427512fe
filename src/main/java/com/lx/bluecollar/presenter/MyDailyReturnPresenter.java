/*
 * Fetches the user's daily-return records one page at a time and passes each response to a
 * DailyReturnListCallback tied to this presenter. The activity field links the two sides:
 * loadDailyReturns reads the application from it, and the callback reaches the screen through
 * getActivity. detach sets it to null before calling clearSubscriptions.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.DailyReturnInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.MyDailyReturnActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 返现明细列表数据加载.
 */

public final class MyDailyReturnPresenter extends BasePresenter {

    /**
     * 显示的Activity.
     */
    @Nullable
    private MyDailyReturnActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 显示的Activity.
     */
    public MyDailyReturnPresenter(@Nullable MyDailyReturnActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 设置activity.
     *
     * @param activity activity
     */
    public final void setActivity(@Nullable MyDailyReturnActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取activity.
     *
     * @return activity
     */
    @Nullable
    public final MyDailyReturnActivity getActivity() {
        return activity;
    }

    /**
     * Presenter释放.
     */
    @Override
    public void detach() {
        // From here getActivity yields null; setActivity must run again before the next load.
        activity = null;
        super.clearSubscriptions();
    }

    /**
     * 返现明细列表数据加载
     * @param page 页号
     */
    public final void loadDailyReturns(int page) {
        // Needs a non-null activity for its application. Asks for page `page` with 20 records per
        // page, subscribes on the io scheduler and observes on the main thread.
        ApiClient.Companion companion = ApiClient.Companion;
        // 每页20条
        //noinspection ConstantConditions
        Observable<BaseResponseInfo<ArrayList<DailyReturnInfo>>> requestInfo =
                companion.initialize(activity.getApplication()).getApiManager().getDailyReturns(page, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        // False goes to the callback's showing flag.
        DailyReturnListCallback callback = new DailyReturnListCallback(this, activity, false);
        addSubscription(requestInfo.subscribe(callback));
    }
}
