// Stand-in for master.flame.danmaku.danmaku.model.DanmakuTimer (DanmakuFlameMaster): the drawing clock that
// DrawHandler.Callback.updateTimer names. Nothing is drawn, so the stand-in DanmakuView never ticks one.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
