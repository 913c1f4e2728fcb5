/*
 * Displays a caller-supplied image and text, pushed down by a caller-supplied top padding.
 */
package com.telmerel.magazine.pages.other;

import android.graphics.drawable.Drawable;

import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.databinding.FragmentNopreparedBinding;

public class FragmentNoPrepared extends BaseFragment<FragmentNopreparedBinding> {
    String intro;
    Drawable drawable;
    int top;
    public FragmentNoPrepared(){}

    /**
     * mId is not used; the values live only in fields, and setRetainInstance(true) keeps this
     * instance across configuration changes so they are not lost.
     */
    public FragmentNoPrepared(Integer mId, String intro, Drawable drawable, int top) {
        this.intro = intro;
        this.drawable = drawable;
        this.top = top;
        setRetainInstance(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        viewBinding.nopreparedImg.setImageDrawable(drawable);viewBinding.nopreparedText.setText(intro);
        viewBinding.nopreparedLl.setPadding(0,top,0,0);
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initListener() {

    }
}
