/*
 * Drives the position search page. Four loaders fetch the search history, recommended jobs,
 * summary suggestions for a keyword and one page of job results. Each loader hands its reply to a
 * matching subscriber, which calls back into the page. Every request is registered through
 * addSubscription, and detach clears the page reference and then calls unsubscribe. The page field
 * is read both to reach the Application for ApiClient and, through getActivity, inside each
 * subscriber, so the loaders must be called while a page is attached.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.position.PositionSearchActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class PositionSearchPresenter extends BasePresenter {

    public PositionSearchPresenter(@org.jetbrains.annotations.Nullable PositionSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Nullable. detach sets it to null, and the subscribers read it through getActivity when their
     * results arrive.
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
     * Each load runs on the io scheduler and delivers on the main thread; the 500 ms delay spaces
     * results (still on the main thread), so a fast reply still reaches the page at least that late.
     */
    public final void loadSearchHistory() {
        addSubscription(
                ApiClient.Companion.initialize(activity.getApplication()).getApiManager().getSearchHistory()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .delay(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new SearchHistorySubscriber(this))

        );
    }

    /**
     * 推荐的工作
     */
    public final void loadRecommendJobs() {
        // This follows the same chain as loadSearchHistory, so a recommendations reply is also
        // held for 500 ms on the main thread before it reaches the page.
        addSubscription(
                ApiClient.Companion.initialize(activity.getApplication()).getApiManager().getRecommendJobs()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .delay(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new RecommendJobsSubscriber(this))

        );
    }

    @Override
    public void detach() {
        // The page reference is dropped before the requests registered by the loaders are
        // unsubscribed.
        activity = null;
        unsubscribe();
    }

    /**
     * 摘要搜索
     */
    public final void searchSummary(@org.jetbrains.annotations.NotNull final String keyWord) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(keyWord, "keyWord");
        // Each call adds a new subscription. Earlier summary requests for other keywords are not
        // cancelled here, so their replies may still reach SearchSummarySubscriber.
        addSubscription(
                ApiClient.Companion.initialize(activity.getApplication()).getApiManager().searchSummary(keyWord)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .delay(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new SearchSummarySubscriber(this))

        );
    }

    /**
     * 搜索职位
     */
    public final void searchJobs(@org.jetbrains.annotations.NotNull final String keyWord, final int page) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(keyWord, "keyWord");
        // keyWord and page are passed to the API unchanged, with no range check on page. Each
        // reply goes to a new SearchJobsSubscriber.
        addSubscription(
                ApiClient.Companion.initialize(activity.getApplication()).getApiManager().searchJobs(keyWord, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .delay(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new SearchJobsSubscriber(this))

        );
    }


}
