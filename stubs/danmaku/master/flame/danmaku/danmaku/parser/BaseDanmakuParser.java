// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the source of a view's first danmakus
// and the display it draws for.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDisplayer;

public abstract class BaseDanmakuParser {
    protected IDisplayer mDisp;

    public BaseDanmakuParser setDisplayer(IDisplayer displayer) {
        this.mDisp = displayer;
        return this;
    }

    public IDisplayer getDisplayer() {
        return mDisp;
    }
}
