/*
 * Fills the custom layout of the interview date picker. It wires the confirm and cancel buttons,
 * then shows the title and the name, address and distance of the address the user selected. Both
 * buttons act on the activity's picker, so that picker must exist before either one is tapped.
 */
package com.lx.bluecollar.page.position;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.channey.utils.text.StringUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.position.ReserveAddrInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DatePickerLayoutListener implements CustomListener {
   final ReserveAddrListActivity activity;

   @Override
   public void customLayout(@NotNull View v) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      ImageView cancelButton = (AppCompatImageView)v.findViewById(R.id.reserve_date_pick_cancel);
      TextView confirmButton = (AppCompatTextView)v.findViewById(R.id.reserve_date_pick_confirm);
      TextView titleTv = (AppCompatTextView)v.findViewById(R.id.reserve_date_pick_title);
      TextView locNameTv = (AppCompatTextView)v.findViewById(R.id.reserve_date_pick_locName_tv);
      TextView locTv = (AppCompatTextView)v.findViewById(R.id.reserve_date_pick_loc_tv);
      TextView distanceTv = (AppCompatTextView)v.findViewById(R.id.reserve_date_pick_distance_tv);
      // Both button handlers keep this listener and reach the picker through its activity when
      // clicked, not when the layout is built.
      confirmButton.setOnClickListener(new ConfirmDismissListener(this));
      cancelButton.setOnClickListener(new CancelDismissListener(this));
      Intrinsics.checkExpressionValueIsNotNull(titleTv, "titleTv");
      titleTv.setText(this.activity.getResources().getString(R.string.reserve_interview_date));
      // The selected address position indexes the activity's address list, and an index outside
      // the list throws here.
      Object item = ReserveAddrListActivity.getAddressList(this.activity).get(ReserveAddrListActivity.getSelectedAddressPosition(this.activity));
      Intrinsics.checkExpressionValueIsNotNull(item, "mDataList[mSelectedAddressPosition]");
      ReserveAddrInfo info = (ReserveAddrInfo)item;
      Intrinsics.checkExpressionValueIsNotNull(locNameTv, "locNameTv");
      locNameTv.setText(info.getName());
      Intrinsics.checkExpressionValueIsNotNull(locTv, "locTv");
      locTv.setText(info.getAddress());
      // With an empty distance label the distance view is left unchanged, keeping whatever text
      // the layout gave it. Otherwise the label is shown after a fixed prefix.
      if (!StringUtils.isEmpty(info.getDistanceLabel())) {
         Intrinsics.checkExpressionValueIsNotNull(distanceTv, "distanceTv");
         distanceTv.setText("离你" + info.getDistanceLabel());
      }

   }

   DatePickerLayoutListener(ReserveAddrListActivity activity) {
      this.activity = activity;
   }
}
