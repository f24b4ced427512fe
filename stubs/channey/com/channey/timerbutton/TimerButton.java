// Stand-in for the channey TimerButton widget: a Button that counts down (COUNT_MILLIS in steps of
// TICK_MILLIS) after startCounting(), disabled meanwhile, reporting each step and the end to its
// OnCountingListener (which sets the text). Counting stops when the view leaves the window.
package com.channey.timerbutton;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class TimerButton extends Button {
    public static final long COUNT_MILLIS = 60_000L;
    public static final long TICK_MILLIS = 1_000L;

    public interface OnCountingListener {
        void onCounting(long millisUntilFinished);

        void onFinish();
    }

    private OnCountingListener listener;
    private CountDownTimer timer;

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountingListener(OnCountingListener listener) {
        this.listener = listener;
    }

    /** Starts (or restarts) the countdown and disables the button until it ends. */
    public void startCounting() {
        if (timer != null) timer.cancel();
        setEnabled(false);
        timer = new CountDownTimer(COUNT_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) listener.onCounting(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                setEnabled(true);
                if (listener != null) listener.onFinish();
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }
}
