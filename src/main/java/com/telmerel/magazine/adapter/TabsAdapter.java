/*
 * Supplies a pager with fragments from a caller-owned list, one page per entry: page i is
 * list.get(i) and the page count is the list size, with the given list kept by reference rather
 * than copied.
 */
package com.telmerel.magazine.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 页面切换的fragment适配器，一页一个fragment，顺序即list的顺序
 */
public class TabsAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> list = new ArrayList<>();

    public TabsAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
