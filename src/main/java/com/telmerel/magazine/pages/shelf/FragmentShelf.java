/*
 * Both constructors ignore their input, including spIntKey, and every BaseFragment hook is empty,
 * so the fragment keeps no state of its own.
 */
package com.telmerel.magazine.pages.shelf;

import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.databinding.FragmentShelfBinding;

public class FragmentShelf extends BaseFragment<FragmentShelfBinding> {

    public FragmentShelf(Integer spIntKey) {
    }

    public FragmentShelf() {

    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
