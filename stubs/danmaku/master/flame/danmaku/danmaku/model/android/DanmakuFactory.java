// Stand-in for DanmakuFlameMaster (master.flame.danmaku): makes danmakus by type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    /**
     * Every type, known or not, gives a plain BaseDanmaku here; the library returns null for a
     * type it does not know.
     */
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
