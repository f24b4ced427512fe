/*
 * Loads paged wage records for WageRecordsActivity. loadWageRecords builds the request through
 * ApiClient, runs it on the IO scheduler, delivers on the Android main thread, and registers the
 * subscription with BasePresenter. WageRecordsCallback then reads the activity back through
 * getActivity. detach nulls the activity and clears subscriptions.
 */
package com.lx.bluecollar.presenter;

import android.app.Activity;
import android.app.Application;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.weeklysalary.WageRecordInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.weeklysalay.WageRecordsActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class WageRecordsPresenter extends BasePresenter {
	@Nullable
	private WageRecordsActivity activity;

	public WageRecordsPresenter(@Nullable WageRecordsActivity activity) {
		this.activity = activity;
	}

	public final void setActivity(@Nullable WageRecordsActivity activity) {
		this.activity = activity;
	}

	@Nullable
	public final WageRecordsActivity getActivity() {
		return activity;
	}

	@Override
	public void detach() {
		// Dropping the activity reference before clearing subscriptions stops the presenter from
		// holding the screen after it is gone.
		this.activity = null;
		clearSubscriptions();
	}

	/**
	 * Requests the given page with a fixed page size of 20; for example, pageIndex 2 asks
	 * getWageRecords(2, 20).
	 */
	public final void loadWageRecords(int pageIndex) {
		ApiClient.Companion companion = ApiClient.Companion;
		Activity activity = this.activity;
		// Throws NullPointerException if called after detach or with a null activity, since
		// getApplication is called directly.
		Application application = activity.getApplication();
		Observable<BaseResponseInfo<ArrayList<WageRecordInfo>>> observable = companion.initialize(application)
				.getApiManager()
				.getWageRecords(pageIndex, 20)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		// Adding the subscription lets detach cancel it through clearSubscriptions.
		addSubscription(observable.subscribe(new WageRecordsCallback(this, this.activity, false)));
	}
}
