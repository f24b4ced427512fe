package com.lx.bluecollar.util;

import android.content.Context;

import java.util.concurrent.ExecutionException;

/**
 * Fetches an image as bytes at the given size on the calling thread and hands them to the
 * callback.
 */
final class ImageLoadTask implements Runnable {
    final ImageUtil.ImageBytesCallback callback;
    final Context context;
    final int height;
    final String url;
    final int width;

    ImageLoadTask(Context context, String url, int width, int height, ImageUtil.ImageBytesCallback imageBytesCallback) {
        this.context = context;
        this.url = url;
        this.width = width;
        this.height = height;
        this.callback = imageBytesCallback;
    }

    @Override
    public void run() {
        try {
            // get() blocks until the load finishes, so this must not run on the main thread.
            byte[] bytes = com.bumptech.glide.Glide.with(this.context).load(ImageUtil.encodeUrl(this.url)).asBitmap().toBytes().into(this.width, this.height).get();
            ImageUtil.ImageBytesCallback imageBytesCallback = this.callback;
            imageBytesCallback.onBytesLoaded(bytes);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
