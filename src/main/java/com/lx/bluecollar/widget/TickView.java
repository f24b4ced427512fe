/*
 * Animates a success mark in two linear 1000 ms phases using a white, anti-aliased stroke paint.
 * onMeasure rebuilds the circle and tick paths and their PathMeasures from the measured size,
 * re-attaches animator listeners, and starts the circle animator once. Until mCircleDrawnDown is
 * set, onDraw draws the mCircleAnimValue fraction of the circle outline. TickAnimatorListener sets
 * that flag when the circle phase ends and starts the tick animator; from then on onDraw draws the
 * full circle plus the mTickAnimValue fraction of the tick. The static accessors give the listener
 * classes access to this private state.
 */
package com.lx.bluecollar.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lx.bluecollar.R;

import java.util.HashMap;

public final class TickView extends View {
    /**
     * Lazily created map from view id to found view, used only by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    private Paint mPaint;

    private ValueAnimator mCircleAnimator;

    private ValueAnimator mTickValueAnimator;

    private Path mCirclePath;

    private Path mTickPath;

    private PathMeasure mCirclePathMeasure;

    private PathMeasure mTickPathMeasure;

    private float mCirclePathLength;

    private float mTickPathLength;

    /**
     * Progress of the circle phase from 0 to 1; onDraw multiplies it by mCirclePathLength to get
     * the drawn length.
     */
    private float mCircleAnimValue;

    private float mTickAnimValue;

    /**
     * Selects the onDraw branch: false draws the growing circle, true draws the full circle and
     * the growing tick.
     */
    private boolean mCircleDrawnDown;

    public TickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mPaint = new Paint();
        this.mCirclePath = new Path();
        this.mTickPath = new Path();
        this.mCirclePathMeasure = new PathMeasure();
        this.mTickPathMeasure = new PathMeasure();
        // Both animators run from 0 to 1, so their values serve directly as fractions of the path
        // lengths.
        ValueAnimator circleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.mCircleAnimator = circleAnimator;
        ValueAnimator tickAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.mTickValueAnimator = tickAnimator;
        initPaint();
        if (Build.VERSION.SDK_INT < 20) {
            setLayerType(1, null);
        }
    }

    // Accessors used by the animator listeners of this view.
    public static final float getCircleAnimValue(TickView view) {
        return view.mCircleAnimValue;
    }

    public static final boolean isCircleDrawnDown(TickView view) {
        return view.mCircleDrawnDown;
    }

    public static final float getTickAnimValue(TickView view) {
        return view.mTickAnimValue;
    }

    public static final ValueAnimator getTickAnimator(TickView view) {
        return view.mTickValueAnimator;
    }

    public static final void setCircleAnimValue(TickView view, float value) {
        view.mCircleAnimValue = value;
    }

    public static final void setTickAnimValue(TickView view, float value) {
        view.mTickAnimValue = value;
    }

    public static final void setCircleDrawnDown(TickView view, boolean drawnDown) {
        view.mCircleDrawnDown = drawnDown;
    }

    public static final void setTickAnimator(TickView view, ValueAnimator animator) {
        view.mTickValueAnimator = animator;
    }

    private final void initPaint() {
        this.mPaint.setAntiAlias(true);
        Paint paint = this.mPaint;
        Context context = getContext();
        paint.setColor(context.getResources().getColor(R.color.white));
        this.mPaint.setStyle(Paint.Style.STROKE);
        Paint paint2 = this.mPaint;
        Context context2 = getContext();
        paint2.setStrokeWidth(context2.getResources().getDimension(R.dimen.dp_3));
    }

    private final void initTickPath() {
        // Integer division happens before conversion to float, so a height of 101 gives 50.0, not
        // 50.5.
        float measuredHeight = getMeasuredHeight() / 2;
        float measuredWidth = getMeasuredWidth() / 2;
        Context context = getContext();
        context.getResources().getDimension(R.dimen.dp_10);
        Context context2 = getContext();
        float dimension2 = context2.getResources().getDimension(R.dimen.dp_15);
        Context context3 = getContext();
        context3.getResources().getDimension(R.dimen.dp_5);
        // The tick starts at the left padding plus dp_15, at a y equal to half the measured height.
        float paddingLeft = getPaddingLeft() + dimension2;
        this.mTickPath.reset();
        // Apart from the start x, the points use raw pixel offsets: in a 200 by 200 view the tick
        // bends at (100, 125) and ends at (130, 85).
        this.mTickPath.moveTo(paddingLeft, measuredHeight);
        this.mTickPath.lineTo(measuredWidth, 25 + measuredHeight);
        this.mTickPath.lineTo(measuredWidth + 30, measuredHeight - 15);
        this.mTickPathMeasure.setPath(this.mTickPath, false);
        this.mTickPathLength = this.mTickPathMeasure.getLength();
        this.mTickValueAnimator.setDuration(1000L);
        this.mTickValueAnimator.setInterpolator(new LinearInterpolator());
        // Earlier update listeners are removed so each measure pass leaves exactly one attached.
        this.mTickValueAnimator.removeAllUpdateListeners();
        this.mTickValueAnimator.addUpdateListener(new TickUpdateListener(this));
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mCircleDrawnDown) {
            Path path = new Path();
            // At progress 0.5 with a tick 120 long, the first 60 units go into a fresh path; the
            // true argument makes the segment start with a moveTo.
            float tickLength = this.mTickAnimValue * this.mTickPathLength;
            this.mTickPathMeasure.getSegment(0.0f, tickLength, path, true);
            float measuredHeight = getMeasuredHeight() / 2;
            float measuredWidth = getMeasuredWidth() / 2;
            Context context = getContext();
            // Same centre and radius as the circle path built in onMeasure, so the completed
            // circle stays in place while the tick grows.
            canvas.drawCircle(measuredWidth, measuredHeight, measuredHeight - context.getResources().getDimension(R.dimen.dp_5), this.mPaint);
            canvas.drawPath(path, this.mPaint);
        } else {
            Path path2 = new Path();
            float circleLength = this.mCircleAnimValue * this.mCirclePathLength;
            this.mCirclePathMeasure.getSegment(0.0f, circleLength, path2, true);
            canvas.drawPath(path2, this.mPaint);
        }
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onMeasure may run several times; each run rebuilds both paths and listeners and starts
        // the circle animation only once.
        initTickPath();
        float measuredHeight = getMeasuredHeight() / 2;
        float measuredWidth = getMeasuredWidth() / 2;
        Context context = getContext();
        // The radius depends only on the height (half of it minus dp_5), so in a view wider than
        // tall the circle fits the height.
        float dimension = measuredHeight - context.getResources().getDimension(R.dimen.dp_5);
        this.mCirclePath.reset();
        this.mCirclePath.moveTo(0.0f, 0.0f);
        this.mCirclePath.setLastPoint(0.0f, 0.0f);
        this.mCirclePath.addCircle(measuredWidth, measuredHeight, dimension, Path.Direction.CW);
        this.mCirclePath.moveTo(0.0f, 0.0f);
        this.mCirclePath.setLastPoint(0.0f, 0.0f);
        this.mCirclePathMeasure.setPath(this.mCirclePath, false);
        this.mCirclePathLength = this.mCirclePathMeasure.getLength();
        this.mCircleAnimator.setDuration(1000L);
        this.mCircleAnimator.setInterpolator(new LinearInterpolator());
        // Both listener kinds are removed before re-adding so repeated measure passes do not stack
        // listeners that would start the tick more than once.
        this.mCircleAnimator.removeAllUpdateListeners();
        this.mCircleAnimator.removeAllListeners();
        this.mCircleAnimator.addUpdateListener(new CircleUpdateListener(this));
        this.mCircleAnimator.addListener(new TickAnimatorListener(this));
        // The flag check stops a re-measure after the circle has finished from restarting the
        // circle phase.
        if (!this.mCircleAnimator.isStarted() && !this.mCircleDrawnDown) {
            this.mCircleAnimator.start();
        }
    }

    /**
     * Looks each id up through findViewById once and caches it; a null result is stored but reads
     * as a miss, so it is searched again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Empties the cache; does nothing if no lookup has created it yet.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
