package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.LocLatLng;
import com.lx.bluecollar.bean.position.MyReservationInfo;
import com.lx.bluecollar.listener.RecyclerViewItemClickListener;
import com.lx.bluecollar.page.common.BaiduMapActivity;
import com.lx.bluecollar.util.ConfigKeys;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Opens map navigation to a reservation's address, or shows a notice when it has
 * no coordinates.
 */
public final class RouteNaviClickListener implements RecyclerViewItemClickListener {
   final MyReservationActivity activity;

   @Override
   public void onClick(@NotNull View view, int position) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Object item = MyReservationActivity.getDataList(this.activity).get(position);
      Intrinsics.checkExpressionValueIsNotNull(item, "mDataList[position]");
      MyReservationInfo info = (MyReservationInfo)item;
      // latitude at index 0, longitude at index 1; a null or non-numeric one counts as 0.0
      double[] coordinates;
      try {
         coordinates = new double[]{Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude())};
      } catch (NumberFormatException | NullPointerException e) {
         coordinates = new double[2];
      }
      MyReservationActivity.getPresenter(this.activity).trackEvent(this.activity, ConfigKeys.buildKey("myOrderList:routeNavi"));
      // A value of 0.0 in either coordinate is treated as having no location; for example, (31.2,
      // 0.0) goes to the notice branch.
      if (coordinates[0] != 0.0D && coordinates[1] != 0.0D) {
         BaiduMapActivity.Companion companion = BaiduMapActivity.Companion;
         LocLatLng location = new LocLatLng(info.getName(), info.getAddress(), coordinates[0], coordinates[1]);
         companion.start(this.activity, location, info.getDistance());
      } else {
         MyReservationActivity reservationActivity = this.activity;
         reservationActivity.showToast(reservationActivity.getResources().getString(R.string.address_dnt_support_func));
      }

   }

   RouteNaviClickListener(MyReservationActivity activity) {
      this.activity = activity;
   }
}
