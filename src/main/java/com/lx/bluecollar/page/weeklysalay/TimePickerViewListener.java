/*
 * Sets up the custom layout of a time picker. It finds the cancel, finish and clear buttons and
 * gives each one a listener that holds this object. Through that object the listeners reach the
 * activity and the row position.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.lx.bluecollar.R;

import org.jetbrains.annotations.NotNull;

public final class TimePickerViewListener implements CustomListener {

	final ClockSettingActivity activity;
	/**
	 * Passed on to cleanNotice when the clear button is tapped.
	 */
	final int position;

	TimePickerViewListener(ClockSettingActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

   @Override
   public void customLayout(@NotNull View v) {
      TextView cancelView = (AppCompatTextView)v.findViewById(R.id.iv_cancel);
      TextView finishView = (AppCompatTextView)v.findViewById(R.id.tv_finish);
      TextView clearView = (AppCompatTextView)v.findViewById(R.id.iv_clear);
      finishView.setOnClickListener(new ClockSettingConfirmListener(this));
      cancelView.setOnClickListener(new ClockSettingCancelListener(this));
      clearView.setOnClickListener(new ClockSettingClearListener(this));
   }
}
