// Stand-in for com.iflytek.cloud.SpeechSynthesizer (iFlytek speech SDK): no speech engine and no sound.
// The caller's InitListener is told SUCCESS; startSpeaking gives the SynthesizerListener onSpeakBegin, then
// onSpeakProgress over the text (CHARS_PER_STEP characters every STEP_MILLIS ms, as if spoken), then
// onCompleted(null). pauseSpeaking, resumeSpeaking and stopSpeaking hold, go on with or end that run.
// Every callback is posted on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SpeechSynthesizer {
    private static final int CHARS_PER_STEP = 5;
    private static final long STEP_MILLIS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> mParams = new HashMap<>();
    private String mText = "";
    private SynthesizerListener mListener;
    private int mPos;
    private boolean mSpeaking;
    private boolean mPaused;
    private boolean mBegun;

    private final Runnable mBegin = new Runnable() {
        @Override
        public void run() {
            mBegun = true;
            mListener.onSpeakBegin();
            mHandler.postDelayed(mStep, STEP_MILLIS);
        }
    };

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            int length = mText.length();
            int begin = mPos;
            int end = Math.min(length, mPos + CHARS_PER_STEP);
            mPos = end;
            SynthesizerListener listener = mListener;
            listener.onSpeakProgress(length == 0 ? 100 : end * 100 / length, begin, end);
            if (end >= length) {
                mSpeaking = false;
                listener.onCompleted(null);
            } else {
                mHandler.postDelayed(mStep, STEP_MILLIS);
            }
        }
    };

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    /**
     * Unlike the iFlytek SDK, which configures synthesis from these parameters, this stub only
     * stores them and never reads them, so voice, engine, audio format and audio path change
     * nothing.
     */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            mParams.clear();
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    /**
     * Unlike the iFlytek SDK, this stub never calls onBufferProgress or onEvent, so callers that
     * collect synthesized audio receive none.
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        mHandler.removeCallbacksAndMessages(null);
        mText = text == null ? "" : text;
        mListener = listener;
        mPos = 0;
        mSpeaking = true;
        mPaused = false;
        mBegun = false;
        mHandler.post(mBegin);
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (!mSpeaking || mPaused) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mPaused = true;
        final SynthesizerListener listener = mListener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakPaused();
            }
        });
    }

    public void resumeSpeaking() {
        if (!mSpeaking || !mPaused) {
            return;
        }
        mPaused = false;
        if (!mBegun) {
            mHandler.post(mBegin);
            return;
        }
        final SynthesizerListener listener = mListener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakResumed();
            }
        });
        mHandler.postDelayed(mStep, STEP_MILLIS);
    }

    public void stopSpeaking() {
        mHandler.removeCallbacksAndMessages(null);
        mSpeaking = false;
        mPaused = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
