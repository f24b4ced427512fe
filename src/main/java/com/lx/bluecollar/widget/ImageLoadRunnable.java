/*
 * Loads the icon image from the API base URL through Glide as a bitmap sized dp_32 by dp_25. It
 * stores the result in the switcher's iconBitmap, where SwitcherImageHandler reads it.
 */
package com.lx.bluecollar.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.lx.bluecollar.R;
import com.lx.bluecollar.net.ApiClient;

import java.util.concurrent.ExecutionException;

class ImageLoadRunnable implements Runnable {

    final MyViewSwitcher viewSwitcher;

    ImageLoadRunnable(MyViewSwitcher myViewSwitcher) {
        this.viewSwitcher = myViewSwitcher;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // get() blocks until the load completes, so run() must execute off the main thread; on
            // failure the exception is printed and iconBitmap keeps its previous value.
            this.viewSwitcher.iconBitmap = Glide.with(this.viewSwitcher.context).load(ApiClient.Companion.getApiDevUrl() + "miniapp/member/shibeifanxian.png").asBitmap().into((int) this.viewSwitcher.context.getResources().getDimension(R.dimen.dp_32), (int) this.viewSwitcher.context.getResources().getDimension(R.dimen.dp_25)).get();
        } catch (ExecutionException e1) {
            e1.printStackTrace();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
    }
}
