/*
 * Uploads files and submits a work-experience entry for an AddWorkExperienceActivity. uploadFiles
 * sends the files as one multipart request, and UploadFilesSubscriber reports the result.
 * submitApply sends an id and a path, and ApplyResultSubscriber reports the result. Both need the
 * activity attached, run the request on the IO scheduler with callbacks on the main thread and
 * register the subscription with addSubscription. onDestroy clears the activity and then calls
 * unsubscribe().
 */
package com.lx.bluecollar.presenter.user;

import android.app.Activity;

import com.lx.bluecollar.bean.common.UploadFileResponseData;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.ApiService;
import com.lx.bluecollar.page.user.AddWorkExperienceActivity;

import com.lx.bluecollar.presenter.BasePresenter;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WorkExperiencePresenter extends BasePresenter {

    @Nullable
    private AddWorkExperienceActivity activity;

    public WorkExperiencePresenter(@Nullable AddWorkExperienceActivity activity) {
       this.activity = activity;
    }

    public final void setActivity(@Nullable AddWorkExperienceActivity addWorkExperienceActivity) {
       this.activity = addWorkExperienceActivity;
    }

    @Nullable
    public final AddWorkExperienceActivity getActivity() {
       return activity;
    }

    @Override
    public void onDestroy() {
        this.activity = null;
        unsubscribe();
    }

    public final void uploadFiles(@NotNull ArrayList<File> files) {
        Activity activity = this.activity;
        if (activity == null) {
            throw new NullPointerException();
        }
        ApiService service = ApiClient.Companion.initialize(activity.getApplication()).getApiManager();
        // Every file is sent with this one generic binary media type, whatever its real content.
        MediaType mediaType = MediaType.parse("application/octet-stream");
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        // One part per file, in list order, all under the form field "files" and named by the
        // file's own name. For example, a.jpg and b.png give two "files" parts named a.jpg and
        // b.png. An empty list still sends the request, with no parts.
        for (File file : files) {
            // The body is built from the File itself, so OkHttp reads its bytes when it writes the
            // request, not at this point.
            parts.add(MultipartBody.Part.createFormData("files", file.getName(),
                    RequestBody.create(mediaType, file)));
        }
        Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>> task = service.uploadFiles(parts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AddWorkExperienceActivity activity2 = this.activity;
        if (activity2 == null) {
            throw new NullPointerException();
        }
        addSubscription(task.subscribe(new UploadFilesSubscriber(this, activity2)));
    }

    /**
     * applyId and path are passed to submitWorkExperience exactly as given, and the returned
     * Boolean reaches onApplySuccess only when the response reports success.
     */
    public final void submitApply(@NotNull String applyId, @NotNull String path) {
        Activity activity = this.activity;
        if (activity == null) {
            throw new NullPointerException();
        }
        Observable<BaseResponseInfo<Boolean>> task = ApiClient.Companion.initialize(activity.getApplication()).getApiManager()
                .submitWorkExperience(applyId, path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AddWorkExperienceActivity activity2 = this.activity;
        if (activity2 == null) {
            throw new NullPointerException();
        }
        addSubscription(task.subscribe(new ApplyResultSubscriber(this, activity2)));
    }
}
