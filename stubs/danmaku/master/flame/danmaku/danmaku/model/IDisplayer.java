// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the display a danmaku view draws on.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;

    float getDensity();
}
