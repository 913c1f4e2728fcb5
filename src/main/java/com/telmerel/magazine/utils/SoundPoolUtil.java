/*
 * Keeps one SoundPool, created on the first getInstance call, with two raw sounds loaded for later
 * playback by sound ID. The first Context passed in is the one used.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.telmerel.magazine.R;

public class SoundPoolUtil {
    private SoundPool soundPool;
    private static SoundPoolUtil soundPoolUtil;

    public static SoundPoolUtil getInstance(Context context) {
        if (soundPoolUtil == null) {
            soundPoolUtil = new SoundPoolUtil(context);
        }
        return soundPoolUtil;
    }
    private SoundPoolUtil(Context context) {
        // At most two sounds can play at the same time.
        soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
        soundPool.load(context, R.raw.m1, 1);
        // load works asynchronously and the returned sound IDs are not kept here.
        soundPool.load(context, R.raw.m2, 1);
    }
    public void play(int sound) {
        // Plays once at full left and right volume, with priority 0, no loop and normal rate.
        soundPool.play(sound, 1, 1, 0, 0, 1);
    }
}
