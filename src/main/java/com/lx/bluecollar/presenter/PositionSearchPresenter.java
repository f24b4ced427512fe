package com.lx.bluecollar.presenter;

import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.position.PositionSearchActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import java.util.concurrent.TimeUnit;

/**
 * Presenter for the position search page; every request it starts is added to its subscriptions so
 * detach can cancel them.
 */
public final class PositionSearchPresenter extends BasePresenter {

    public PositionSearchPresenter(@org.jetbrains.annotations.Nullable PositionSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Nullable: it is cleared by detach, after which the subscribers' getActivity calls return
     * null.
     */
    @org.jetbrains.annotations.Nullable
    private PositionSearchActivity activity;

    public final void setActivity(@org.jetbrains.annotations.Nullable PositionSearchActivity positionSearchActivity) {
        activity = positionSearchActivity;
    }

    @org.jetbrains.annotations.Nullable
    public final PositionSearchActivity getActivity() {
        return activity;
    }

    /**
     * Each load runs on the scheduler from k.h.c_2 and delivers on the main thread; the 500 ms
     * operator b spaces results, so a fast reply still reaches the page at least that late.
     */
    public final void loadSearchHistory() {
        addSubscription(
                ApiClient.Companion.initialize(activity.getApplication()).getApiManager().getSearchHistory()
                        .d(k.h.c_2.c())
                        .a(rx.android.b.a_2.a())
                        .b(500L, TimeUnit.MILLISECONDS)
                        .a(new SearchHistorySubscriber(this))

        );
    }

    /**
     * 推荐的工作
     */
    public final void loadRecommendJobs() {
        addSubscription(
                ApiClient.Companion.initialize(activity.getApplication()).getApiManager().getRecommendJobs()
                        .d(k.h.c_2.c())
                        .a(rx.android.b.a_2.a())
                        .b(500L, TimeUnit.MILLISECONDS)
                        .a(new RecommendJobsSubscriber(this))

        );
    }

    @Override
    public void detach() {
        // The activity is cleared before unsubscribing, so a callback still in flight sees null.
        activity = null;
        unsubscribe();
    }

    /**
     * 摘要搜索
     */
    public final void searchSummary(@org.jetbrains.annotations.NotNull final String keyWord) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(keyWord, "keyWord");
        addSubscription(
                ApiClient.Companion.initialize(activity.getApplication()).getApiManager().searchSummary(keyWord)
                        .d(k.h.c_2.c())
                        .a(rx.android.b.a_2.a())
                        .b(500L, TimeUnit.MILLISECONDS)
                        .a(new SearchSummarySubscriber(this))

        );
    }

    /**
     * 搜索职位
     */
    public final void searchJobs(@org.jetbrains.annotations.NotNull final String keyWord, final int provinceCode) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(keyWord, "keyWord");
        addSubscription(
                ApiClient.Companion.initialize(activity.getApplication()).getApiManager().searchJobs(keyWord, provinceCode)
                        .d(k.h.c_2.c())
                        .a(rx.android.b.a_2.a())
                        .b(500L, TimeUnit.MILLISECONDS)
                        .a(new SearchJobsSubscriber(this))

        );
    }


}
