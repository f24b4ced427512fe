package com.lx.bluecollar.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.channey.utils.ShapeUtils;
import com.lx.bluecollar.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@Metadata(bv = {1, 0, 3}, d1 = "\0K\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007*\u0001\u0012\u0018\u00002\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B\u0017\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007B\u001f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\b\u0010\u001c\u001a\u00020\u001dH\u0002J\u0006\u0010\u001e\u001a\u00020\u001dJ\u0010\u0010\u001f\u001a\u00020\u001d2\u0006\u0010\u0002\u001a\u00020\u0003H\u0002J\u000e\u0010 \u001a\u00020\u001d2\u0006\u0010!\u001a\u00020\fJ\u0010\u0010\"\u001a\u00020\u001d2\u0006\u0010#\u001a\u00020\fH\u0002R\u000e\u0010\u000b\u001a\u00020\fX\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\fX\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\fX\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u00020\u0012X\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010\u0013R\u000e\u0010\u0014\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\u0019X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u001a\u001a\u0004\u0018\u00010\u001bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006$", d2 = {"Lcom/lx/bluecollar/widget/CountDownView;",
        "Landroid/widget/RelativeLayout;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V",
        "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V",
        "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "MILLION_SEC_OF_DAY", "",
        "MILLION_SEC_OF_HOUR", "MILLION_SEC_OF_MIN", "mDayTv", "Landroid/support/v7/widget/AppCompatTextView;",
        "mHandler", "com/lx/bluecollar/widget/CountDownView$mHandler$1",
        "Lcom/lx/bluecollar/widget/CountDownView$mHandler$1;", "mHourTv", "mMinTv", "mSecTv", "mTimeStamp", "mTimer",
        "Ljava/util/Timer;", "mTimerTask", "Ljava/util/TimerTask;", "countDownScheduleStart", "", "countDownStart",
        "initViews", "setTime", "timeStamp", "timestampFormat", "stamp", "xzj-v1.5.8.36-20190517114321-pro_release"}, k = 1, mv = {1,
        1, 13})
public final class CountDownView extends RelativeLayout {
    private final long MILLION_SEC_OF_DAY = ((long)86400000);
    private final long MILLION_SEC_OF_HOUR = ((long)3600000);
    private final long MILLION_SEC_OF_MIN = ((long)60000);
    private long mTimeStamp;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private AppCompatTextView mDayTv;
    private AppCompatTextView mHourTv;
    private AppCompatTextView mMinTv;
    private AppCompatTextView mSecTv;
    private HashMap mViewCache;
    private CountDownHandler mHandler;
    private boolean mTimerCancelled;

    public void clearViewCache() {
        if (this.mViewCache != null) {
            this.mViewCache.clear();
        }

    }

    public View findCachedViewById(int id) {
        if (this.mViewCache == null) {
            this.mViewCache = new HashMap();
        }
        View view = (View)this.mViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.mViewCache.put(id, view);
        }

        return view;
    }

    @NotNull
    public static final CountDownHandler access$getMHandler$p(CountDownView view) {
        return view.mHandler;
    }

    public static final long access$getMTimeStamp$p(CountDownView view) {
        return view.mTimeStamp;
    }

    public static final void access$setMHandler$p(CountDownView view, @NotNull CountDownHandler handler) {
        view.mHandler = handler;
    }

    public static final void access$timestampFormat(CountDownView view, long stamp) {
        view.timestampFormat(stamp);
    }

    public static final void access$setMTimeStamp$p(CountDownView view, long timeStamp) {
        view.mTimeStamp = timeStamp;
    }

    public CountDownView(@NotNull Context context) {
        super(context);
        this.mHandler = new CountDownHandler(this);
        this.mTimer = new Timer();
        this.initViews(context);
    }

    public CountDownView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.mHandler = new CountDownHandler(this);
        this.mTimer = new Timer();
        this.initViews(context);
    }

    public CountDownView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mHandler = new CountDownHandler(this);
        this.mTimer = new Timer();
        this.initViews(context);
    }

    private final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_entryreward_countdown, this);
        View view = this.findViewById(R.id.entryreward_countdown_day_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.entryreward_countdown_day_tv)");
        this.mDayTv = (AppCompatTextView)view;
        view = this.findViewById(R.id.entryreward_countdown_hour_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.entryreward_countdown_hour_tv)");
        this.mHourTv = (AppCompatTextView)view;
        view = this.findViewById(R.id.entryreward_countdown_min_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.entryreward_countdown_min_tv)");
        this.mMinTv = (AppCompatTextView)view;
        view = this.findViewById(R.id.entryreward_countdown_sec_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.entryreward_countdown_sec_tv)");
        this.mSecTv = (AppCompatTextView)view;
        ShapeUtils shapeUtils = ShapeUtils.INSTANCE;
        AppCompatTextView textView = this.mDayTv;
        if (this.mDayTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDayTv");
        }

        ShapeUtils.applyShape$default(shapeUtils, textView, this.getResources().getColor(R.color.white), null, null, 0, 0, this.getResources().getDimension(R.dimen.dp_4), 0.0F, 0.0F, 0.0F, 0.0F, 1980, null);
        shapeUtils = ShapeUtils.INSTANCE;
        textView = this.mSecTv;
        if (this.mSecTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSecTv");
        }

        ShapeUtils.applyShape$default(shapeUtils, textView, this.getResources().getColor(R.color.white), null, null, 0, 0, this.getResources().getDimension(R.dimen.dp_4), 0.0F, 0.0F, 0.0F, 0.0F, 1980, null);
        shapeUtils = ShapeUtils.INSTANCE;
        textView = this.mMinTv;
        if (this.mMinTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMinTv");
        }

        ShapeUtils.applyShape$default(shapeUtils, textView, this.getResources().getColor(R.color.white), null, null, 0, 0, this.getResources().getDimension(R.dimen.dp_4), 0.0F, 0.0F, 0.0F, 0.0F, 1980, null);
        shapeUtils = ShapeUtils.INSTANCE;
        textView = this.mHourTv;
        if (this.mHourTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHourTv");
        }

        ShapeUtils.applyShape$default(shapeUtils, textView, this.getResources().getColor(R.color.white), null, null, 0, 0, this.getResources().getDimension(R.dimen.dp_4), 0.0F, 0.0F, 0.0F, 0.0F, 1980, null);
    }

    public final void setTime(long timeStamp) {
        this.mTimeStamp = timeStamp;
        this.timestampFormat(timeStamp);
    }

    public final void countDownStart() {
        this.countDownScheduleStart();
    }

    private final void countDownScheduleStart() {
        if (this.mTimerCancelled) {
            this.mTimer = new Timer();
            this.mTimerCancelled = false;
        }
        this.mTimer.purge();
        TimerTask previousTask = this.mTimerTask;
        if (previousTask != null) {
            previousTask.cancel();
        }

        this.mTimerTask = null;
        this.mTimerTask = new CountDownTask(this);
        Timer timer = this.mTimer;
        TimerTask task = this.mTimerTask;
        timer.schedule(task, 0L, 1000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.mTimerCancelled && this.mTimerTask != null) {
            this.countDownScheduleStart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.mTimer.cancel();
        this.mTimerCancelled = true;
    }

    // splits the remaining milliseconds into days, hours, minutes and seconds
    private final void timestampFormat(long timeStamp) {
        TextView textView = this.mDayTv;
        if (this.mDayTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDayTv");
        }

        textView.setText(String.valueOf(timeStamp / this.MILLION_SEC_OF_DAY));
        textView = this.mHourTv;
        if (this.mHourTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHourTv");
        }

        textView.setText(String.valueOf(timeStamp % this.MILLION_SEC_OF_DAY / this.MILLION_SEC_OF_HOUR));
        textView = this.mMinTv;
        if (this.mMinTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMinTv");
        }

        textView.setText(String.valueOf(timeStamp % this.MILLION_SEC_OF_DAY % this.MILLION_SEC_OF_HOUR / this.MILLION_SEC_OF_MIN));
        textView = this.mSecTv;
        if (this.mSecTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSecTv");
        }

        textView.setText(String.valueOf(timeStamp % this.MILLION_SEC_OF_DAY % this.MILLION_SEC_OF_HOUR % this.MILLION_SEC_OF_MIN / 1000));
    }
}
