// Stand-in for master.flame.danmaku.danmaku.parser.BaseDanmakuParser (DanmakuFlameMaster): turns a danmaku
// source into danmaku; a subclass (the app's danmaku.QSDanmakuParser) writes parse() and may use mContext,
// the DanmakuContext given with setConfig (DanmakuView.prepare does that). getDanmakus parses once.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class BaseDanmakuParser {
    protected DanmakuContext mContext;
    private IDanmakus mDanmakus;

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public IDanmakus getDanmakus() {
        if (mDanmakus == null) {
            mDanmakus = parse();
        }
        return mDanmakus;
    }

    protected abstract IDanmakus parse();
}
