/*
 * Rotates lines built from a list of red-bag entries through the two views of a switcher, with
 * fade animations. startSwitching schedules a timer task and, while no icon is loaded, a loader
 * thread. The fields are package-private, so classes of this package can reach dataList,
 * currentIndex, textView, iconBitmap and the two handlers. setTextList rewinds to before the first
 * entry, and stopSwitching or detaching from the window cancels the timer.
 */
package com.lx.bluecollar.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lx.bluecollar.bean.user.CheckInRedbagInfo;

import java.util.ArrayList;
import java.util.Timer;

/**
 * The clock-in tab's red-bag ticker: one line at a time, the next item of the list every few
 * seconds (SwitcherTimerTask on a timer thread -> SwitcherHandler on the main thread binds it to
 * the off-screen view and shows it); a tap reports the shown item (SwitcherClickListener). The
 * icon beside each line is loaded once on a thread (ImageLoadRunnable); once it is there,
 * SwitcherImageHandler puts it beside the bound line before showing it.
 */
public class MyViewSwitcher extends ViewSwitcher {

    /**
     * Period in milliseconds; with Timer.schedule it is counted from the start of the previous
     * run, so one late run shifts the later ones.
     */
    private static final long SWITCH_PERIOD = 3000L;

    final ArrayList<CheckInRedbagInfo> dataList = new ArrayList<>();
    /**
     * setTextList puts it back to -1, the value before any entry has been bound.
     */
    int currentIndex = -1;
    OnItemClickListener onItemClickListener;
    final Handler switchHandler = new SwitcherHandler(this);
    final Handler imageHandler = new SwitcherImageHandler(this);
    final Context context;
    /** The line last bound (the one shown next). */
    TextView textView;
    /**
     * Written on the loader thread and read on the main thread, hence volatile; once it is set,
     * startSwitching starts no more loaders.
     */
    volatile Bitmap iconBitmap;
    private Timer timer;

    public MyViewSwitcher(Context context) {
        this(context, null);
    }

    public MyViewSwitcher(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The switcher calls this factory for each of its two children; every line is a single,
        // vertically centred 13sp text.
        setFactory(() -> {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setSingleLine(true);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setTextColor(Color.parseColor("#FF6200"));
            return text;
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        // Taps anywhere on the switcher go to this one listener, not to the separate lines.
        setOnClickListener(new SwitcherClickListener(this));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The items to show, from the first again. */
    public void setTextList(ArrayList<CheckInRedbagInfo> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        currentIndex = -1;
    }

    /** Shows the first item now and the next one every few seconds, until stopSwitching(). */
    public void startSwitching() {
        // Cancels any running timer first, so repeated calls never leave two timers ticking.
        stopSwitching();
        if (iconBitmap == null) {
            new Thread(new ImageLoadRunnable(this)).start();
        }
        // A daemon timer thread does not keep the process alive; with delay 0 the first task runs
        // at once.
        timer = new Timer(true);
        timer.schedule(new SwitcherTimerTask(this), 0, SWITCH_PERIOD);
    }

    public void stopSwitching() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Sent even when no timer was running, so the handler gets it on every stop, including the
        // one from onDetachedFromWindow.
        switchHandler.sendEmptyMessage(1002);
    }

    /** Writes the item at the position into the view and shows that view (with the icon once loaded). */
    void bindData(View view, int position) {
        // position must lie within dataList, or get throws IndexOutOfBoundsException.
        CheckInRedbagInfo info = dataList.get(position);
        textView = (TextView) view;
        textView.setText("恭喜 " + info.getPhone() + " 打卡领取红包 " + info.getAmount() + " 元");
        // With an icon, showing the view is left to the image handler; without one, the view is
        // shown here straight away.
        if (iconBitmap != null) {
            imageHandler.sendEmptyMessage(16);
        } else {
            showNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it does not keep posting switches for a view that is no longer in a
        // window.
        stopSwitching();
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
