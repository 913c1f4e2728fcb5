// Stand-in for master.flame.danmaku.danmaku.model.android.Danmakus (DanmakuFlameMaster): the danmaku
// collection, kept in the order they were added.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public boolean addItem(BaseDanmaku item) {
        return items.add(item);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public List<BaseDanmaku> getItems() {
        return new ArrayList<>(items);
    }
}
