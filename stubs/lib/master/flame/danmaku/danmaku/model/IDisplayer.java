// Stand-in for master.flame.danmaku.danmaku.model.IDisplayer (DanmakuFlameMaster): the danmaku text style
// constant that DanmakuConfig passes to DanmakuContext.setDanmakuStyle.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 1;
}
