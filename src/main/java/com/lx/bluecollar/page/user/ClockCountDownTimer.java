/*
 * Count-down timer that redraws the fragment's clock on every tick: one date view and four
 * single-digit views for the current hour and minute. Each tick reads the system clock rather than
 * the remaining count, so the display shows wall time whatever interval the timer was built with.
 * Nothing happens when the count ends.
 */
package com.lx.bluecollar.page.user;

import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;

import com.channey.utils.DateUtils;
import com.lx.bluecollar.R;

import kotlin.jvm.internal.Intrinsics;

public final class ClockCountDownTimer extends CountDownTimer {
    final DakaFragment fragment;

    ClockCountDownTimer(DakaFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With pattern HH:mm, 09:41 gives "09:41". Indices 0 and 1 hold the hour digits, index 2
        // the colon, and indices 3 and 4 the minute digits.
        String timeString = DateUtils.INSTANCE.format(System.currentTimeMillis(), "HH:mm");
        String dateString = DateUtils.INSTANCE.format(System.currentTimeMillis(), "yyyy年MM月dd日");
        AppCompatTextView appCompatTextView = (AppCompatTextView) this.fragment.findViewById(R.id.activity_daka_date_tv);
        // Each view lookup is asserted non-null. A missing view throws rather than being skipped,
        // and the views after it are left unchanged for that tick.
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "activity_daka_date_tv");
        appCompatTextView.setText(dateString);
        appCompatTextView = (AppCompatTextView) this.fragment.findViewById(R.id.activity_daka_digit_1_tv);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "activity_daka_digit_1_tv");
        appCompatTextView.setText(String.valueOf(timeString.charAt(0)));
        appCompatTextView = (AppCompatTextView) this.fragment.findViewById(R.id.activity_daka_digit_2_tv);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "activity_daka_digit_2_tv");
        appCompatTextView.setText(String.valueOf(timeString.charAt(1)));
        appCompatTextView = (AppCompatTextView) this.fragment.findViewById(R.id.activity_daka_digit_3_tv);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "activity_daka_digit_3_tv");
        // Index 2 is skipped because it holds the colon. The third digit view gets the first
        // minute digit.
        appCompatTextView.setText(String.valueOf(timeString.charAt(3)));
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) this.fragment.findViewById(R.id.activity_daka_digit_4_tv);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView2, "activity_daka_digit_4_tv");
        appCompatTextView2.setText(String.valueOf(timeString.charAt(4)));
    }

    @Override
    public void onFinish() {
    }
}
