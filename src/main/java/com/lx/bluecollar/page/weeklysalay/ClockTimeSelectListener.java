/*
 * Applies a time chosen in the hour and minute picker to the clock settings screen. The picked
 * hour and minute entries are joined with a colon and shown in the on-work or off-work text view,
 * depending on pickerType. The time is also stored on the day or night setting object, depending
 * on the activity's current work type. It is then saved to preferences under the matching one of
 * four keys.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.lx.bluecollar.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class ClockTimeSelectListener implements OnOptionsSelectListener {

	final ClockSettingActivity activity;
	/**
	 * Kotlin reference boxes whose element is read on each selection, so a list assigned to the
	 * box after this listener is made is the one indexed.
	 */
	final Ref.ObjectRef hourList;
	final Ref.ObjectRef minuteList;
	final int pickerType;

	ClockTimeSelectListener(ClockSettingActivity activity, Ref.ObjectRef hourList, Ref.ObjectRef minuteList, int pickerType) {
		this.activity = activity;
		this.hourList = hourList;
		this.minuteList = minuteList;
		this.pickerType = pickerType;
	}

   @Override
   public void onOptionsSelect(int options1, int options2, int options3, @NotNull View v) {
      // options1 indexes the hour list and options2 the minute list; options3 is ignored. For
      // example, hour entries "08","09" and minute entries "00","30" with options1 = 1 and
      // options2 = 1 give "09:30".
      String time = (String)((ArrayList)this.hourList.element).get(options1) + ":" + (String)((ArrayList)this.minuteList.element).get(options2);
      TextView timeView;
      // Any pickerType other than the activity's on-work type is handled as off-work.
      if(pickerType == ClockSettingActivity.getOnWorkType(activity)) {
         timeView = (AppCompatTextView)this.activity.getCachedView(R.id.activity_clock_setting_dakaonwork_choose_tv);
         timeView.setText(time);
         // Any work type other than daylight goes to the night setting and the night_* preference
         // keys.
         if(ClockSettingActivity.getWorkType(activity) == ClockSettingActivity.getDaylightWorkType(activity)) {
            ClockSettingActivity.getDaylightSetting(activity).setOnWork(time);
            com.channey.utils.Prefs.putString(this.activity, "daylight_onwork", time);
         } else {
            ClockSettingActivity.getNightSetting(activity).setOnWork(time);
            com.channey.utils.Prefs.putString(this.activity, "night_onwork", time);
         }
      } else {
         timeView = (AppCompatTextView)this.activity.getCachedView(R.id.activity_clock_setting_dakaoffwork_choose_tv);
         timeView.setText(time);
         if(ClockSettingActivity.getWorkType(activity) == ClockSettingActivity.getDaylightWorkType(activity)) {
            ClockSettingActivity.getDaylightSetting(activity).setOffWork(time);
            com.channey.utils.Prefs.putString(this.activity, "daylight_offwork", time);
         } else {
            ClockSettingActivity.getNightSetting(activity).setOffWork(time);
            com.channey.utils.Prefs.putString(this.activity, "night_offwork", time);
         }
      }

   }
}
