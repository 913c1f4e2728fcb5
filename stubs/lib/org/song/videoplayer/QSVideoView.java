// Stand-in for org.song.videoplayer.QSVideoView (QSVideoPlayer library): a player view that takes the URL
// (setUp) and plays it without decoding anything. It shows its cover image; play() (or a tap on the view)
// gives the PlayListener STATE_PREPARING, EVENT_PREPARE_END, STATE_PLAYING, and after DURATION_MS of playing
// time STATE_AUTO_COMPLETE (5) with EVENT_COMPLETION. pause, seekTo, getPosition and release act on that
// playing time. It never enters a floating or full-screen window.
package org.song.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class QSVideoView extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_AUTO_COMPLETE = 5;

    public static final int EVENT_PREPARE_END = 1;
    public static final int EVENT_COMPLETION = 2;

    public static final int DURATION_MS = 15000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ImageView mCoverImageView;
    private PlayListener mPlayListener;
    private String mUrl;
    private String mTitle;
    private Class<?> mDecodeMedia;
    private int mState = STATE_NORMAL;
    private int mPosition;
    private long mPlayStartTime;

    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            if (mPlayListener != null) {
                mPlayListener.onEvent(EVENT_PREPARE_END);
            }
            startPlaying();
        }
    };

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = DURATION_MS;
            setState(STATE_AUTO_COMPLETE);
            if (mPlayListener != null) {
                mPlayListener.onEvent(EVENT_COMPLETION);
            }
        }
    };

    public QSVideoView(Context context) {
        this(context, null);
    }

    public QSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImageView = new ImageView(context);
        mCoverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == STATE_PLAYING) {
                    pause();
                } else {
                    play();
                }
            }
        });
    }

    public void setUp(String url, String title) {
        release();
        mUrl = url;
        mTitle = title;
    }

    /**
     * The class is only stored here, and nothing reads mDecodeMedia; the library uses this class
     * to choose the decoder it plays with.
     */
    public void setDecodeMedia(Class<?> media) {
        mDecodeMedia = media;
    }

    public void setPlayListener(PlayListener playListener) {
        mPlayListener = playListener;
    }

    public ImageView getCoverImageView() {
        return mCoverImageView;
    }

    public void play() {
        if (mUrl == null || mState == STATE_PLAYING || mState == STATE_PREPARING) {
            return;
        }
        if (mState == STATE_PAUSE) {
            startPlaying();
            return;
        }
        if (mState == STATE_AUTO_COMPLETE) {
            mPosition = 0;
        }
        setState(STATE_PREPARING);
        mHandler.post(mPrepared);
    }

    public void pause() {
        if (mState != STATE_PLAYING) {
            return;
        }
        mPosition = getPosition();
        mHandler.removeCallbacks(mCompletion);
        setState(STATE_PAUSE);
    }

    public void seekTo(int position) {
        mPosition = Math.max(0, Math.min(position, DURATION_MS));
        if (mState == STATE_PLAYING) {
            mHandler.removeCallbacks(mCompletion);
            startPlaying();
        }
    }

    public void release() {
        mHandler.removeCallbacks(mPrepared);
        mHandler.removeCallbacks(mCompletion);
        mPosition = 0;
        if (mState != STATE_NORMAL) {
            setState(STATE_NORMAL);
        }
    }

    public void releaseInThread() {
        release();
    }

    public int getPosition() {
        if (mState == STATE_PLAYING) {
            return (int) Math.min(DURATION_MS, mPosition + SystemClock.uptimeMillis() - mPlayStartTime);
        }
        return mPosition;
    }

    public int getCurrentState() {
        return mState;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public boolean isSystemFloatMode() {
        return false;
    }

    public void quitWindowFloat() {
    }

    /**
     * Always returns false here; the library's onBackPressed leaves full-screen or floating mode
     * and returns true when it did so.
     */
    public boolean onBackPressed() {
        return false;
    }

    private void startPlaying() {
        mPlayStartTime = SystemClock.uptimeMillis();
        mHandler.postDelayed(mCompletion, DURATION_MS - mPosition);
        if (mState != STATE_PLAYING) {
            setState(STATE_PLAYING);
        }
    }

    private void setState(int state) {
        mState = state;
        if (mPlayListener != null) {
            mPlayListener.onStatus(state);
        }
    }
}
