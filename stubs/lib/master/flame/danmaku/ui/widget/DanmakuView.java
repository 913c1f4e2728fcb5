// Stand-in for master.flame.danmaku.ui.widget.DanmakuView (DanmakuFlameMaster): a view that keeps the danmaku
// of its parser (prepare, then DrawHandler.Callback.prepared() on the main looper) and those added later
// (addDanmaku), in order, and hands them back (getDanmakus). It draws nothing; start, show and hide only keep
// the start position and change its visibility; release drops the callback, so a pending prepared() is not made.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private final Danmakus mDanmakus = new Danmakus();
    private DrawHandler.Callback mCallback;
    private long mStartPosition;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        IDanmakus parsed = parser.setConfig(context).getDanmakus();
        if (parsed != null) {
            for (BaseDanmaku danmaku : parsed.getItems()) {
                mDanmakus.addItem(danmaku);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    public void start(long position) {
        mStartPosition = position;
        show();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        mDanmakus.addItem(danmaku);
    }

    public IDanmakus getDanmakus() {
        return mDanmakus;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void release() {
        mCallback = null;
    }
}
