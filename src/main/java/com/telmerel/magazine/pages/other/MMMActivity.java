/*
 * Shows two FragmentMMM pages in a ViewPager linked to a TabLayout. initView fills integers before
 * calling addFragment, which reads them by index: the first tab's fragment gets integers.get(0),
 * which is 1, and the second gets integers.get(1), which is 0. Selecting a tab moves the pager,
 * and the page-change listener moves the tab indicator, keeping the two in step.
 */
package com.telmerel.magazine.pages.other;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.adapter.TabsAdapter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.databinding.ActivityMmmBinding;

import java.util.ArrayList;

public class MMMActivity extends BaseActivity<ActivityMmmBinding> {
    /**
     * Constructor argument for each fragment; index i belongs to tab i.
     */
    ArrayList<Integer> integers = new ArrayList<>();
    private ArrayList<Fragment> list = new ArrayList<>();
    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        initTabLayout();
        addFragment();
    }

    @Override
    protected void initData() {

    }

    /**
     * Clears first, so a repeat call still leaves exactly two values.
     */
    private void initTabLayout(){
        //tab初始化值
        integers.clear();
        integers.add(1);
        integers.add(0);
    }
    private void addFragment(){
        viewBinding.tablayout.removeAllTabs();
        viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setText("独家首发"));
        // Tabs and fragments are added in the same order, so tab position i matches fragment i in
        // the adapter.
        list.add(new FragmentMMM(integers.get(0)));

        viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setText("最新资讯"));
        list.add(new FragmentMMM(integers.get(1)));


        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager(),list);
        viewBinding.viewpager.setAdapter(adapter);
        viewBinding.tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewBinding.tablayout.setSelectedTabIndicatorHeight(6);
        viewBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // The tab position maps directly to the pager page.
                viewBinding.viewpager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
        //与Viewpager建立联系
        viewBinding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinding.tablayout));
    }

}
