// Stand-in for com.glong.reader.widget.ReaderView with its ReaderManager and Adapter (glong Reader library):
// a text reader view. When the Adapter's chapter list arrives (notifyDataSetChanged) it opens the first chapter;
// for a chapter it sends the Adapter's Request with OkHttp (the system property magazine.server sends the
// code's hosts 203.0.113.10 / 203.0.113.1 to that host, same port), turns the JSON answer into the Adapter's
// content type with Gson, takes the text from obtainChapterContent, lays it out in pages of the view's size
// with the text size, line space, typeface and ColorsConfig set, and draws the page shown with a Paint (no
// page-curl). ReaderManager turns pages and chapters; a swipe or a tap on the left/right third of the page asks
// the PageChangedCallback (or the ReaderManager) to turn. getNowText gives the text of the page shown.
package com.glong.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.glong.reader.TurnStatus;
import com.glong.reader.config.ColorsConfig;
import com.glong.reader.util.Request;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReaderView extends View {
    private static final int LAST_PAGE = -1;

    private final TextPaint mBodyTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mInfoPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBatteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mMargin;
    private final int mTouchSlop;
    private int mLineSpace;
    private int[] mBatteryWidthAndHeight = {0, 0};
    private ColorsConfig mColorsConfig = new ColorsConfig(Color.BLACK, Color.BLACK);
    private EffectOfRealBothWay mEffect;
    private PageChangedCallback mPageChangedCallback;
    private ReaderManager mReaderManager;
    private Adapter mAdapter;

    private String mChapterName;
    private String mText;
    // start and end (in mText) of every line of the chapter, in order
    private final List<int[]> mLines = new ArrayList<>();
    private int mLinesPerPage;
    private float mDownX;

    public ReaderView(Context context) {
        this(context, null);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mMargin = (int) (16 * density);
        mLineSpace = (int) (8 * density);
        mBodyTextPaint.setTextSize(18 * density);
        mInfoPaint.setTextSize(12 * density);
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setReaderManager(ReaderManager readerManager) {
        mReaderManager = readerManager;
        readerManager.mReaderView = this;
        if (mAdapter != null) {
            readerManager.mAdapter = mAdapter;
            mAdapter.mReaderManager = readerManager;
        }
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        if (mReaderManager != null) {
            mReaderManager.mAdapter = adapter;
            adapter.mReaderManager = mReaderManager;
        }
    }

    public void setPageChangedCallback(PageChangedCallback pageChangedCallback) {
        mPageChangedCallback = pageChangedCallback;
    }

    public void setEffect(EffectOfRealBothWay effect) {
        mEffect = effect;
    }

    public void setTextSize(int textSize) {
        mBodyTextPaint.setTextSize(textSize);
        layoutPages(true);
        invalidate();
    }

    public void setLineSpace(int lineSpace) {
        mLineSpace = lineSpace;
        layoutPages(true);
        invalidate();
    }

    public void setBatteryWidthAndHeight(int[] batteryWidthAndHeight) {
        mBatteryWidthAndHeight = batteryWidthAndHeight;
        layoutPages(true);
        invalidate();
    }

    public void setColorsConfig(ColorsConfig colorsConfig) {
        mColorsConfig = colorsConfig;
        invalidate();
    }

    public Paint getBodyTextPaint() {
        return mBodyTextPaint;
    }

    /**
     * Lays the pages out again (after the text size, typeface or line space changed) and redraws.
     */
    public void invalidateBothPage() {
        layoutPages(true);
        invalidate();
    }

    public String getNowText() {
        int count = getPageCount();
        if (count == 0) {
            return null;
        }
        if (mLines.isEmpty()) {
            return "";
        }
        int page = currentPage(count);
        int first = page * mLinesPerPage;
        int last = Math.min(mLines.size(), first + mLinesPerPage) - 1;
        return mText.substring(mLines.get(first)[0], mLines.get(last)[1]);
    }

    int getPageCount() {
        if (mText == null || mLinesPerPage == 0) {
            return 0;
        }
        return Math.max(1, (mLines.size() + mLinesPerPage - 1) / mLinesPerPage);
    }

    void setChapter(String chapterName, String text) {
        mChapterName = chapterName;
        setText(text);
    }

    void setText(String text) {
        mText = text == null ? null : text.replace("\r", "");
        layoutPages(false);
        invalidate();
    }

    private int currentPage(int count) {
        int page = mReaderManager == null ? 0 : mReaderManager.mPageIndex;
        if (page == LAST_PAGE || page >= count) {
            page = count - 1;
        }
        return Math.max(0, page);
    }

    private float textHeight() {
        Paint.FontMetrics fm = mBodyTextPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, mBodyTextPaint.getTextSize());
    }

    private float bodyTop() {
        return getPaddingTop() + mMargin + mInfoPaint.getTextSize() + mMargin;
    }

    private float bodyBottom() {
        return getHeight() - getPaddingBottom() - mMargin
                - Math.max(mInfoPaint.getTextSize(), mBatteryWidthAndHeight[1]) - mMargin;
    }

    /**
     * Breaks the chapter text into lines that fit the view's width and counts the lines a page holds.
     * With keepPosition the page that holds the first character of the page shown before stays shown;
     * otherwise the ReaderManager's page index is taken (LAST_PAGE: the last page).
     */
    private void layoutPages(boolean keepPosition) {
        int keepOffset = -1;
        int count = getPageCount();
        if (keepPosition && count > 0 && !mLines.isEmpty()) {
            keepOffset = mLines.get(currentPage(count) * mLinesPerPage)[0];
        }
        mLines.clear();
        mLinesPerPage = 0;
        if (mText == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mMargin;
        float height = bodyBottom() - bodyTop();
        mLinesPerPage = Math.max(1, (int) ((height + mLineSpace) / (textHeight() + mLineSpace)));

        int length = mText.length();
        int pos = 0;
        while (pos < length) {
            int paragraphEnd = mText.indexOf('\n', pos);
            if (paragraphEnd < 0) {
                paragraphEnd = length;
            }
            if (pos == paragraphEnd) {
                mLines.add(new int[]{pos, pos});
            }
            while (pos < paragraphEnd) {
                int n = fitChars(pos, paragraphEnd, width);
                mLines.add(new int[]{pos, pos + n});
                pos += n;
            }
            pos = paragraphEnd + 1;
        }

        if (mReaderManager == null) {
            return;
        }
        count = getPageCount();
        if (keepOffset >= 0) {
            int line = 0;
            while (line + 1 < mLines.size() && mLines.get(line + 1)[0] <= keepOffset) {
                line++;
            }
            mReaderManager.mPageIndex = line / mLinesPerPage;
        } else {
            mReaderManager.mPageIndex = currentPage(count);
        }
    }

    /**
     * How many characters from start on (at least one, at most up to end) fit in width.
     */
    private int fitChars(int start, int end, float width) {
        int low = 1;
        int high = end - start;
        while (low < high) {
            int mid = (low + high + 1) / 2;
            if (mBodyTextPaint.measureText(mText, start, start + mid) <= width) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPages(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + mMargin;
        mInfoPaint.setColor(mColorsConfig.getBatteryColor());
        mBodyTextPaint.setColor(mColorsConfig.getTextColor());
        if (mChapterName != null) {
            canvas.drawText(mChapterName, left, getPaddingTop() + mMargin + mInfoPaint.getTextSize(), mInfoPaint);
        }
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        int page = currentPage(count);
        float lineHeight = textHeight() + mLineSpace;
        float baseline = bodyTop() - mBodyTextPaint.getFontMetrics().ascent;
        if (baseline <= bodyTop()) {
            baseline = bodyTop() + mBodyTextPaint.getTextSize();
        }
        int first = page * mLinesPerPage;
        int end = Math.min(mLines.size(), first + mLinesPerPage);
        for (int i = first; i < end; i++) {
            int[] line = mLines.get(i);
            canvas.drawText(mText, line[0], line[1], left, baseline + (i - first) * lineHeight, mBodyTextPaint);
        }

        float footerBottom = getHeight() - getPaddingBottom() - mMargin;
        if (mBatteryWidthAndHeight[0] > 0 && mBatteryWidthAndHeight[1] > 0) {
            mBatteryPaint.setColor(mColorsConfig.getBatteryColor());
            canvas.drawRect(left, footerBottom - mBatteryWidthAndHeight[1], left + mBatteryWidthAndHeight[0],
                    footerBottom, mBatteryPaint);
        }
        String pageNumber = (page + 1) + "/" + count;
        float right = getWidth() - getPaddingRight() - mMargin;
        canvas.drawText(pageNumber, right - mInfoPaint.measureText(pageNumber), footerBottom, mInfoPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (mReaderManager == null) {
                    return true;
                }
                float dx = event.getX() - mDownX;
                boolean tap = Math.abs(dx) <= mTouchSlop;
                if (dx < -mTouchSlop || (tap && event.getX() > getWidth() * 2 / 3f)) {
                    if (mPageChangedCallback != null) {
                        mPageChangedCallback.toNextPage();
                    } else {
                        mReaderManager.toNextPage();
                    }
                } else if (dx > mTouchSlop || (tap && event.getX() < getWidth() / 3f)) {
                    if (mPageChangedCallback != null) {
                        mPageChangedCallback.toPrevPage();
                    } else {
                        mReaderManager.toPrevPage();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps which chapter and page are shown, fetches chapters (kept by the Adapter's cache key) and turns.
     */
    public static class ReaderManager {
        private static final OkHttpClient CLIENT = new OkHttpClient();
        private static final Gson GSON = new Gson();

        private final Context mContext;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Map<String, String> mContents = new HashMap<>();
        ReaderView mReaderView;
        Adapter mAdapter;
        int mChapterIndex = -1;
        int mPageIndex;
        private String mLoadingKey;

        public ReaderManager(Context context) {
            mContext = context;
        }

        public TurnStatus toNextPage() {
            if (mChapterIndex < 0) {
                return TurnStatus.LOAD_FAILURE;
            }
            if (mReaderView.mText == null) {
                return toSpecifiedChapter(mChapterIndex, mPageIndex);
            }
            if (mPageIndex + 1 < mReaderView.getPageCount()) {
                mPageIndex++;
                mReaderView.invalidate();
                return TurnStatus.LOAD_SUCCESS;
            }
            if (mChapterIndex + 1 < mAdapter.getChapterList().size()) {
                return toSpecifiedChapter(mChapterIndex + 1, 0);
            }
            return TurnStatus.NO_NEXT_PAGE;
        }

        public TurnStatus toPrevPage() {
            if (mChapterIndex < 0) {
                return TurnStatus.LOAD_FAILURE;
            }
            if (mReaderView.mText == null) {
                return toSpecifiedChapter(mChapterIndex, mPageIndex);
            }
            if (mPageIndex > 0) {
                mPageIndex--;
                mReaderView.invalidate();
                return TurnStatus.LOAD_SUCCESS;
            }
            if (mChapterIndex > 0) {
                return toSpecifiedChapter(mChapterIndex - 1, LAST_PAGE);
            }
            return TurnStatus.NO_PREV_PAGE;
        }

        @SuppressWarnings("unchecked")
        public TurnStatus toSpecifiedChapter(int chapterIndex, int pageIndex) {
            if (mAdapter == null || chapterIndex < 0 || chapterIndex >= mAdapter.getChapterList().size()) {
                return TurnStatus.LOAD_FAILURE;
            }
            Object bean = mAdapter.getChapterList().get(chapterIndex);
            String key = mAdapter.obtainCacheKey(bean);
            if (chapterIndex == mChapterIndex && mReaderView.mText == null && key.equals(mLoadingKey)) {
                return TurnStatus.LOADING;
            }
            mChapterIndex = chapterIndex;
            mPageIndex = pageIndex;
            String content = mContents.get(key);
            mReaderView.setChapter(mAdapter.obtainChapterName(bean), content);
            if (content != null) {
                return TurnStatus.LOAD_SUCCESS;
            }
            load(bean, key, chapterIndex);
            return TurnStatus.LOADING;
        }

        void onDataSetChanged() {
            if (mChapterIndex < 0 && mAdapter.getChapterList().size() > 0) {
                toSpecifiedChapter(0, 0);
            } else {
                mReaderView.invalidate();
            }
        }

        @SuppressWarnings("unchecked")
        private void load(final Object bean, final String key, final int chapterIndex) {
            mLoadingKey = key;
            final Adapter adapter = mAdapter;
            Request request = adapter.requestParams(bean);
            if (request == null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        postLoaded(key, chapterIndex, adapter.downLoad(bean));
                    }
                }).start();
                return;
            }
            HttpUrl.Builder url = toServer(HttpUrl.get(request.getBaseUrl())).newBuilder();
            for (Map.Entry<String, String> param : request.getUrlParams().entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url.build());
            if (request.isPost()) {
                builder.post(RequestBody.create(null, new byte[0]));
            }
            CLIENT.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    postLoaded(key, chapterIndex, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Object content = null;
                    try {
                        content = GSON.fromJson(response.body().string(), contentType(adapter));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    postLoaded(key, chapterIndex, content);
                }
            });
        }

        private void postLoaded(final String key, final int chapterIndex, final Object content) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onLoaded(key, chapterIndex, content);
                }
            });
        }

        @SuppressWarnings("unchecked")
        private void onLoaded(String key, int chapterIndex, Object content) {
            if (key.equals(mLoadingKey)) {
                mLoadingKey = null;
            }
            String text = null;
            if (content != null) {
                try {
                    text = mAdapter.obtainChapterContent(content);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            if (text == null) {
                return;
            }
            mContents.put(key, text);
            if (chapterIndex == mChapterIndex) {
                mReaderView.setText(text);
            }
        }

        /**
         * The Adapter's second type argument (the chapter content type) that the answer is read into.
         */
        private static Type contentType(Adapter adapter) {
            Class<?> c = adapter.getClass();
            while (c.getSuperclass() != Adapter.class) {
                c = c.getSuperclass();
            }
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[1];
            }
            return Object.class;
        }

        /**
         * With the system property magazine.server set, the code's hosts go to that host, same port.
         */
        private static HttpUrl toServer(HttpUrl url) {
            String server = System.getProperty("magazine.server");
            if (server == null || server.isEmpty()) {
                return url;
            }
            if (url.host().equals("203.0.113.10") || url.host().equals("203.0.113.1")) {
                return url.newBuilder().host(server).build();
            }
            return url;
        }
    }

    /**
     * The chapter list (K: a chapter entry) and how a chapter is named, cached, requested and read (T: the
     * content the request's JSON answer is read into).
     */
    public abstract static class Adapter<K, T> {
        private List<K> mChapterList = new ArrayList<>();
        ReaderManager mReaderManager;

        public abstract String obtainCacheKey(K k);

        public abstract String obtainChapterName(K k);

        public abstract String obtainChapterContent(T t);

        public abstract Request requestParams(K k);

        public abstract T downLoad(K k);

        public void setChapterList(List<K> chapterList) {
            mChapterList = chapterList;
        }

        List<K> getChapterList() {
            return mChapterList;
        }

        /**
         * May be called from any thread; the ReaderManager takes the new list on the main thread.
         */
        public void notifyDataSetChanged() {
            final ReaderManager readerManager = mReaderManager;
            if (readerManager == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    readerManager.onDataSetChanged();
                }
            });
        }
    }
}
