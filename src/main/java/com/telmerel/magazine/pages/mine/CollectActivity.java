/*
 * Hosts a two-tab collection screen whose pages are FragmentCollect instances in a ViewPager,
 * under a header with back, edit, select-all and delete buttons. initView must run initTabLayout
 * before addFragment, because the fragments are built from entries of integers. The header buttons
 * act on whichever fragment status points at. The flags status, isEdit and isSelect are shared by
 * the button listeners and by the tab listener, which resets all three on a tab change. Tapping a
 * tab moves the pager, and swiping the pager moves the tab.
 */
package com.telmerel.magazine.pages.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.TabsAdapter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.databinding.ActivityCollectionBinding;
import com.telmerel.magazine.pages.mine.farea.FragmentCollect;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity<ActivityCollectionBinding> {

    FragmentCollect fragmentCollectMagazine;
    FragmentCollect fragmentCollectExtra1;
    FragmentCollect fragmentCollectNews;
    FragmentCollect fragmentCollectExtra2;
    /**
     * Filled with 0 to 3 by initTabLayout. addFragment reads index 0 for the first fragment and
     * index 2 for the second.
     */
    ArrayList<Integer> integers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewBinding.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isEdit is true the header is in normal mode, and this tap enters edit mode.
                // The current value is passed to the fragment before it flips, so entering sends
                // true and leaving sends false.
                if (isEdit)
                {
                    viewBinding.edit.setText("取消");
                    viewBinding.delete.setVisibility(View.VISIBLE);
                    viewBinding.selectAll.setVisibility(View.VISIBLE);
                    viewBinding.back.setVisibility(View.GONE);

                    // status is the selected tab position. With two tabs it is 0 for the first
                    // fragment and 1 for the second, which uses the methods whose names end in 3.
                    if (status == 0) {
                        fragmentCollectMagazine.updataData(isEdit);
                    }else if (status == 1){
                        fragmentCollectNews.updataData3(isEdit);
                    }
                    isEdit = false;
                    // Entering edit mode resets select-all, so the first select-all tap passes
                    // true.
                    isSelect = true;
                }
                else
                {
                    viewBinding.edit.setText("编辑");
                    viewBinding.delete.setVisibility(View.GONE);
                    viewBinding.back.setVisibility(View.VISIBLE);
                    viewBinding.selectAll.setVisibility(View.GONE);
                    if (status == 0) {
                        fragmentCollectMagazine.updataData(isEdit);
                    }else if (status == 1){
                        fragmentCollectNews.updataData3(isEdit);
                    }
                    isEdit = true;
                }
            }
        });

        viewBinding.selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern as edit: the first tap after entering edit mode passes true,
                // the next passes false, then true again.
                if (isSelect){
                    if (status == 0) {
                        fragmentCollectMagazine.selectAll(isSelect);
                    }else if (status == 1){
                        fragmentCollectNews.selectAll3(isSelect);
                    }
                    isSelect = false;
                }
                else
                {
                    if (status == 0) {
                        fragmentCollectMagazine.selectAll(isSelect);
                    }else if (status == 1){
                        fragmentCollectNews.selectAll3(isSelect);
                    }
                    isSelect = true;
                }
            }
        });

        viewBinding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes to the fragment of the current tab. Nothing in the header changes
                // here, so edit mode stays on.
                if (status == 0) {
                    fragmentCollectMagazine.deleteData();
                }else if (status == 1){
                    fragmentCollectNews.deleteData3();
                }
            }
        });
    }

    @Override
    protected void initView() {
        initTabLayout();
        addFragment();
    }

    @Override
    protected void initData() {

    }
    private void initTabLayout() {
        // Cleared first, so calling it again does not append a second set of indexes.
        integers.clear();
        integers.add(0);
        integers.add(1);
        integers.add(2);
        integers.add(3);
    }
    /**
     * Both flags start as true, matching the normal header. The edit and select-all listeners
     * alternate them.
     */
    boolean isEdit = true;
    boolean isSelect = true;
    private int status = 0;
    /**
     * 动态添加fragment页
     */
    private void addFragment() {
        // Tabs are cleared before adding. Each tab is added together with its fragment, so tab
        // position i matches list index i and pager page i.
        viewBinding.tablayout.removeAllTabs();
                fragmentCollectMagazine = new FragmentCollect(integers.get(0));
                fragmentCollectNews = new FragmentCollect(integers.get(2));
                viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView("熊猫杂志",true)));
                list.add(fragmentCollectMagazine);
                viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView("熊猫资讯",false)));
                list.add(fragmentCollectNews);
        // list is a field initialized at its declaration, so it already exists here even though it
        // is declared further down.
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager(), list);
        viewBinding.viewpager.setAdapter(adapter);
        viewBinding.tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewBinding.tablayout.setSelectedTabIndicatorHeight(0);
        // getView gives every label the grey colour, so the first tab's label is darkened here to
        // mark it selected at start. getTabAt(0) is non-null because that tab was added above.
        View view1 = viewBinding.tablayout.getTabAt(0).getCustomView().findViewById(R.id.view);
        TextView t_1 = viewBinding.tablayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
        view1.setVisibility(View.VISIBLE);
        t_1.setTextColor(getResources().getColor(R.color.text_black2));
        viewBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                            View view1 = viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.view);
                            TextView t_1 = viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                            view1.setVisibility(View.VISIBLE);
                            t_1.setTextColor(getResources().getColor(R.color.text_black2));
                    // Any tab change leaves edit mode. The header returns to normal and both flags
                    // go back to true. The new tab's fragment gets selectAll(false) and
                    // updataData(false) before the pager moves.
                    viewBinding.edit.setText("编辑");
                    viewBinding.back.setVisibility(View.VISIBLE);
                    viewBinding.selectAll.setVisibility(View.GONE);
                    viewBinding.delete.setVisibility(View.GONE);
                    isEdit = true;
                    isSelect = true;
                    status = tab.getPosition();
                            if (status == 0) {
                        fragmentCollectMagazine.selectAll(false);
                        fragmentCollectMagazine.updataData(false);
                    }else if (status == 1){
                        fragmentCollectNews.selectAll(false);
                        fragmentCollectNews.updataData(false);
                    }
                }
                viewBinding.viewpager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    View view1 = viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.view);
                    TextView t_1 = viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    view1.setVisibility(View.INVISIBLE);
                    t_1.setTextColor(getResources().getColor(R.color.after_edit_grey));
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Keeps the selected tab in step when the user swipes between pages.
        viewBinding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinding.tablayout));
    }

    private ArrayList<Fragment> list = new ArrayList<>();
    /**
     * Builds a tab view from item_tab1 with the given label in grey. isChecked only decides
     * whether the indicator view is visible or invisible, and an invisible indicator still keeps
     * its space.
     */
    private View getView(String string, boolean isChecked) {
        // Inflated with a null parent, so the layout parameters on the root of item_tab1 are not
        // applied.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab1, null);
        View view1 = view.findViewById(R.id.view);
        TextView t_1 = (TextView) view.findViewById(R.id.tv_tab);
        t_1.setTextColor(getResources().getColor(R.color.after_edit_grey));
        t_1.setText(string);
        if (isChecked) {
            view1.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
