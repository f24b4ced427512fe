// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a view that scrolls the danmakus added
// to it from right to left, each for its duration, once prepared and started.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only prepared() is ever called on this in the stub; the library's view also reports timer
     * updates, shown danmakus and finished drawing.
     */
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long startMillis;
    private long pausedAt;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Ignored here; the library switches its drawing cache on or off.
     */
    public void enableDanmakuDrawingCache(boolean enabled) {
    }

    /**
     * The parser is never asked for danmakus and the context's settings go unused here, unlike the
     * library, which loads the parser's danmakus and applies the context.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        final float density = getResources().getDisplayMetrics().density;
        parser.setDisplayer(new IDisplayer() {
            @Override
            public float getDensity() {
                return density;
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        started = true;
        paused = false;
        startMillis = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = getCurrentTime();
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            startMillis = SystemClock.uptimeMillis() - pausedAt;
            invalidate();
        }
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? pausedAt : SystemClock.uptimeMillis() - startMillis;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        synchronized (danmakus) {
            danmakus.add(danmaku);
        }
        postInvalidate();
    }

    public void release() {
        synchronized (danmakus) {
            danmakus.clear();
        }
        started = false;
        prepared = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        int line = 0;
        synchronized (danmakus) {
            for (BaseDanmaku danmaku : danmakus) {
                long length = danmaku.duration == null ? 4000 : danmaku.duration.value;
                long age = now - danmaku.getTime();
                if (age < 0 || age > length || danmaku.text == null) {
                    continue;
                }
                paint.setTextSize(danmaku.textSize);
                paint.setColor(danmaku.textColor);
                float x = getWidth() - (getWidth() + paint.measureText(danmaku.text.toString())) * age / length;
                float y = (line++ % 4 + 1) * (danmaku.textSize + danmaku.padding / 4f);
                canvas.drawText(danmaku.text.toString(), x, y, paint);
            }
        }
        if (!paused) {
            postInvalidateDelayed(16);
        }
    }
}
