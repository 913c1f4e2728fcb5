/*
 * Shows a message screen with two FragmentMessage pages in a ViewPager, built with the arguments 0
 * and 1. The page that opens first is the int extra "type" from the launching intent. The back
 * button closes the screen.
 */
package com.telmerel.magazine.pages.mine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telmerel.magazine.adapter.TabsAdapter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.databinding.ActivitySmsBinding;
import com.telmerel.magazine.pages.mine.farea.FragmentMessage;

import java.util.ArrayList;

public class SMSActivity extends BaseActivity<ActivitySmsBinding>{
    FragmentMessage fragmentMessages;
    FragmentMessage fragmentMessagem;
    ArrayList<Integer> integers = new ArrayList<>();
    private ArrayList<Fragment> list = new ArrayList<>();
    boolean isEdit = true;
    int type;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        Bundle bundle = new Bundle();
        // The intent must carry extras, and "type" picks the starting page; a missing key reads as
        // 0.
        type = getIntent().getExtras().getInt("type");
        initTabLayout();
        addFragment();
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SMSActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void initTabLayout(){
        integers.clear();
        integers.add(0);
        integers.add(1);
        integers.add(2);
    }

    private void addFragment(){
        // The order of adds fixes page positions: page 0 gets argument 0 and page 1 gets argument
        // 1.
        fragmentMessagem = new FragmentMessage(integers.get(0));list.add(fragmentMessagem);
        fragmentMessages = new FragmentMessage(integers.get(1));list.add(fragmentMessages);

        TabsAdapter tabsAdapter = new TabsAdapter(getSupportFragmentManager(),list);
        viewBinding.viewpager.setAdapter(tabsAdapter);

        // type is used as a page index, so 0 and 1 match the two pages added above.
        viewBinding.viewpager.setCurrentItem(type);
    }

    @Override
    protected void initListener() {

    }
}
