/*
 * Overlay that holds the reader's top and bottom menus and starts hidden. Touches that reach the
 * overlay itself close it on release, while touches on the clickable bars stay with them.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.telmerel.magazine.databinding.ReaderMenuBinding;

/**
 * 阅读页的菜单：上方标题栏和下方菜单栏（reader_menu），点中间空白处收起。
 */
public class MenuView extends FrameLayout {
    private ReaderMenuBinding binding;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ReaderMenuBinding.inflate(LayoutInflater.from(context), this);
        //点在菜单栏上不收起
        binding.topMenu.setClickable(true);
        binding.bottomMenu.setClickable(true);
        binding.bottomSetting.setClickable(true);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点到菜单以外的地方
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        // Returning true claims the gesture from ACTION_DOWN, so the matching ACTION_UP arrives
        // here and views underneath get nothing.
        return true;
    }
}
