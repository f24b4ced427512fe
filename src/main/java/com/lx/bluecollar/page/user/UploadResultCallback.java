/*
 * Upload callback for the clock-in fragment. A failure shows its message as a toast. A success
 * stores the first two returned file URLs in the fragment and then starts the fragment's timer.
 */
package com.lx.bluecollar.page.user;

import com.lx.bluecollar.bean.common.UploadFileResponseData;
import com.lx.bluecollar.callback.UploadCallback;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class UploadResultCallback implements UploadCallback {
    final DakaFragment fragment;

    UploadResultCallback(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadFailure(@Nullable String msg) {
        // The message may be null and is passed to showToast unchanged.
        this.fragment.showToast(msg);
    }

    @Override
    public void onUploadSuccess(@NotNull ArrayList<UploadFileResponseData> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        DakaFragment dakaFragment = this.fragment;
        // The list needs at least two items. With only one, get(1) throws after the image URL is
        // already set, and the timer never starts.
        Object obj = list.get(0);
        Intrinsics.checkExpressionValueIsNotNull(obj, "list[0]");
        // The first URL is the liveness image, the second its background; after both are stored
        // the timer starts.
        DakaFragment.setImageUrl(dakaFragment, ((UploadFileResponseData) obj).getUrl());
        dakaFragment = this.fragment;
        obj = list.get(1);
        Intrinsics.checkExpressionValueIsNotNull(obj, "list[1]");
        DakaFragment.setBgImageUrl(dakaFragment, ((UploadFileResponseData) obj).getUrl());
        DakaFragment.invokeStartTimer(this.fragment);
    }
}
