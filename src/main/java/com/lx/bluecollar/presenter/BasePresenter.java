/*
 * Shared plumbing for presenters. Every network call is registered through addSubscription into
 * one CompositeSubscription, and detach, unsubscribe, onDestroy and detachView all end in clearing
 * it. The two getErrorMsg overloads decide what text a screen shows for a refused answer or a
 * thrown error. checkResponseCode sends a "401" to the login screen instead. uploadFiles uses all
 * of these and always answers through its callback. The tracking methods all lead to trackEvent,
 * so overriding it also changes track and reportEvent.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.constant.GlobalConfig;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The base of every presenter: it keeps the requests' subscriptions so that detach() cancels
 * them, and turns a failed answer or a transport error into the text a screen shows.
 */
public abstract class BasePresenter {

    /**
     * Only clear() is used on this, never unsubscribe(). An unsubscribed CompositeSubscription
     * cancels every later add at once, while a cleared one keeps accepting new requests after a
     * detach.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void clearSubscriptions() {
        subscriptions.clear();
    }

    public void detach() {
        // Subclasses override detach to drop their screen, and onDestroy and detachView reach that
        // override through this method. unsubscribe instead calls clearSubscriptions directly and
        // leaves the screen field set.
        clearSubscriptions();
    }

    /** Cancels the requests still running. */
    public void unsubscribe() {
        clearSubscriptions();
    }

    /** The screen is going away. */
    public void onDestroy() {
        detach();
    }

    public String getErrorMsg(BaseResponseInfo<?> ret) {
        String msg = ret == null ? null : ret.getMsg();
        // A null answer, a null message and an empty message all fall back to the fixed network
        // text. For example, a refusal with msg "" shows NETWORK_UNSTABLE_MESSAGE, while one with
        // a non-empty msg shows that msg.
        return msg == null || msg.isEmpty() ? GlobalConfig.NETWORK_UNSTABLE_MESSAGE : msg;
    }

    public String getErrorMsg(Throwable throwable) {
        // The throwable is not inspected, so every transport or parse error shows the same fixed
        // text.
        return GlobalConfig.NETWORK_UNSTABLE_MESSAGE;
    }

    public void detachView() {
        detach();
    }

    /** Loads the user's agent (screens that show the agent override it). */
    public void loadUserAgent() {
    }

    /** Records a tracked event of a screen. */
    public void trackEvent(android.app.Activity activity, String event) {
        com.lx.bluecollar.util.Logger.INSTANCE.log("track " + event);
    }

    public void track(android.app.Activity activity, String event) {
        trackEvent(activity, event);
    }

    // ---- members used by the search screen's subscribers ----

    /**
     * Whether a failed answer's message is for the screen to show: "401" (not logged in) opens the
     * login screen instead.
     */
    public boolean checkResponseCode(android.app.Activity activity, String code) {
        // A null code or any other code returns true. A "401" for a finishing or destroyed screen
        // also returns true, as there is no live screen to open the login from.
        if ("401".equals(code) && isActivityAlive(activity)) {
            com.lx.bluecollar.page.user.LoginActivity.start(activity);
            return false;
        }
        return true;
    }

    /** Whether the screen is still there to show a result. */
    public boolean isActivityAlive(android.app.Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A result handed back as a text (a number, an order id), or the failure's code and message. */
    public interface PaymentResultCallback {
        void onSuccess(String value);

        void onFailure(String code, String msg);
    }

    // ---- the clock-in's liveness images ----

    /**
     * Uploads the files (multipart, field "files") and hands the URLs of the first two to the
     * callback; both null when the upload fails (a refused one also shows the server's message).
     */
    public void uploadFiles(final com.lx.bluecollar.page.BaseActivity activity, java.util.ArrayList<java.io.File> files,
                            final kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> callback) {
        okhttp3.MediaType type = okhttp3.MediaType.parse("application/octet-stream");
        java.util.List<okhttp3.MultipartBody.Part> parts = new java.util.ArrayList<>();
        for (java.io.File file : files) {
            parts.add(okhttp3.MultipartBody.Part.createFormData("files", file.getName(), okhttp3.RequestBody.create(type, file)));
        }
        addSubscription(com.lx.bluecollar.net.ApiClient.Companion.initialize(activity.getApplication()).getApiManager()
                .uploadFiles(parts)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new com.lx.bluecollar.net.BaseSubscriber<java.util.ArrayList<com.lx.bluecollar.bean.common.UploadFileResponseData>>(activity, false) {
                    @Override
                    public void onSuccess(BaseResponseInfo<java.util.ArrayList<com.lx.bluecollar.bean.common.UploadFileResponseData>> ret) {
                        java.util.ArrayList<com.lx.bluecollar.bean.common.UploadFileResponseData> list = ret.getContent();
                        // Only the first two URLs are read, so fewer than two results count as a
                        // failure even on success. For example, a successful answer with a
                        // one-item list reaches the null, null call with no toast.
                        if (ret.isSuccess() && list != null && list.size() >= 2) {
                            callback.invoke(list.get(0).getUrl(), list.get(1).getUrl());
                            return;
                        }
                        // A refused upload with code "401" opens login instead of a toast. On
                        // every failure path the callback still runs exactly once, with null,
                        // null.
                        if (!ret.isSuccess() && checkResponseCode(activity, ret.getCode())) {
                            activity.showToast(getErrorMsg(ret));
                        }
                        callback.invoke(null, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.invoke(null, null);
                    }
                }));
    }

    // ---- members used by the weekly salary, entry reward and salary card presenters ----

    /** Records an event of a screen (an analytics report). */
    public void reportEvent(android.app.Activity activity, String event) {
        trackEvent(activity, event);
    }

    /** Loads the user's info (presenters of screens that show it override it). */
    public void loadUserInfo() {
    }
}
