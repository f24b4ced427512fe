/*
 * Receives the result of a QR code download for the reservation success screen. On success it
 * decodes the file, stores the bitmap and path on the activity, and shows the image. Errors and
 * progress are ignored.
 */
package com.lx.bluecollar.page.position;

import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatImageView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.util.DownloadTags;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ReserveQrCodeCallback implements DownloadTags.DownloadCallback {
   final ReserveSuccessActivity activity;

   @Override
   public void onSuccess(@NotNull String path) {
      Intrinsics.checkParameterIsNotNull(path, "path");
      // BitmapFactory.decodeFile returns null for a file it cannot decode. In that case a null
      // bitmap is stored and the image view ends up with no bitmap.
      ReserveSuccessActivity.setQrImage(this.activity, BitmapFactory.decodeFile(path));
      ReserveSuccessActivity.setQrImagePath(this.activity, path);
      ((AppCompatImageView)this.activity._$_findCachedViewById(R.id.activity_reserve_success_qr_img)).setImageBitmap(ReserveSuccessActivity.getQrImage(this.activity));
   }

   @Override
   public void onError(@NotNull String msg) {
      Intrinsics.checkParameterIsNotNull(msg, "msg");
   }

   @Override
   public void onProgress(int progress, long total) {
   }

   ReserveQrCodeCallback(ReserveSuccessActivity activity) {
      this.activity = activity;
   }
}
