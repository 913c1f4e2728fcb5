// Stand-in for master.flame.danmaku.danmaku.model.IDanmakus (DanmakuFlameMaster): a collection of danmaku,
// as a parser returns it and a DanmakuView keeps it.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    int size();

    List<BaseDanmaku> getItems();
}
