/*
 * A SeekBar listener whose three callbacks are all empty, so a subclass can override only the one
 * it needs.
 */
package com.telmerel.magazine.utils;

import android.widget.SeekBar;

public class SimpleOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
