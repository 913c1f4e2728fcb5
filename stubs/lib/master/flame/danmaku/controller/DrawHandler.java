// Stand-in for master.flame.danmaku.controller.DrawHandler (DanmakuFlameMaster): only its Callback, which a
// DanmakuView tells when it is prepared. The stand-in draws nothing, so only prepared() is ever called.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
