// Stand-in for DanmakuFlameMaster (master.flame.danmaku): one danmaku (text, look and timing).
package master.flame.danmaku.danmaku.model;

/**
 * Concrete here, while the library's class is abstract.
 */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public CharSequence text;
    public int padding;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public Duration duration;
    private long time;
    private final int type;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }
}
