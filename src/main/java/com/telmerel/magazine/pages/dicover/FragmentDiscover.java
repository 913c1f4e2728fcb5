/*
 * Builds a two-tab pager whose tabs hold child fragments, and opens SearchActivity from the search
 * view. initTabLayout fills the two values passed to the child fragments, and addFragment reads
 * them, so it must run after it. addFragment rebuilds the tabs, the fragment list and the pager
 * adapter, then links tab and pager both ways. Each tab's custom view holds the same label twice,
 * grey and black, and selection swaps which copy is visible. Selecting a tab also decides whether
 * scv handles touches.
 */
package com.telmerel.magazine.pages.dicover;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.TabsAdapter;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.databinding.FragmentDiscoverBinding;
import com.telmerel.magazine.pages.mainpage.SearchActivity;

import java.util.ArrayList;

public class FragmentDiscover extends BaseFragment<FragmentDiscoverBinding> {

    public FragmentDiscover(){}

    /**
     * Values handed to the child fragments, by tab index. initTabLayout refills it with 0 and 1
     * before addFragment reads get(0) and get(1).
     */
    ArrayList<Integer> integers = new ArrayList<>();
    public FragmentDiscover(Integer mId) {

    }

    /**
     * Child fragments in tab order. Index i must match tab i, because onTabSelected passes the tab
     * position straight to the pager as the page index.
     */
    private ArrayList<Fragment> list = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initView() {
        initTabLayout();//初始化标签栏
        addFragment();//添加碎片
    }

    /**
     * Runs the same two steps as initView, in the same order. addFragment calls integers.get(0)
     * and get(1), which throw IndexOutOfBoundsException unless initTabLayout has filled the list
     * first.
     */
    public void setRefresh() {
        initTabLayout();//初始化标签栏
        addFragment();//添加碎片
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Starts SearchActivity from the host activity each time the search view is tapped.
        viewBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    //初始化标签栏
    private void initTabLayout() {
        // Clearing first keeps the list at exactly the two entries 0 and 1 when setRefresh runs
        // again.
        integers.clear();
        integers.add(0);
        integers.add(1);


    }


    //将碎片添加到其中
    private void addFragment() {
        //添加tab标签
        //集合内下表0
        viewBinding.tablayout.removeAllTabs();
        // Tabs and fragments are emptied together so that a refresh replaces the two tabs rather
        // than appending two more, which keeps tab positions and fragment indexes aligned.
        list.clear();
        viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView("发现")));
        list.add(new FragmentDiscoverD(integers.get(0)));
        //集合内下表1
        viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView("精选")));
        list.add(new FragmentDiscoverS(integers.get(1)));

        //碎片适配器
        TabsAdapter adapter = new TabsAdapter(getChildFragmentManager(), list);
        //viewpager设置适配器
        viewBinding.viewpager.setAdapter(adapter);
        //标签填满整个宽度
        viewBinding.tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The indicator height is given in pixels.
        viewBinding.tablayout.setSelectedTabIndicatorHeight(6);

        // TabLayout selects the first tab on its own when it is added, before the selection
        // listener below exists. The listener never runs for that tab, so its black label is made
        // visible here by hand.
        TextView tv_tab = (TextView) viewBinding.tablayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
        TextView tv_tab1 = (TextView) viewBinding.tablayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab1);
        tv_tab.setVisibility(View.GONE);
        tv_tab1.setVisibility(View.VISIBLE);

        viewBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//选择状态
                // Tabs without a custom view skip the label swap, but the pager still moves to
                // their position.
                if (tab.getCustomView() != null) {
                    TextView tv_tab =(TextView)viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    TextView tv_tab1 =(TextView)viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab1);
                    tv_tab.setVisibility(View.GONE);
                    tv_tab1.setVisibility(View.VISIBLE);
                    // Returning false lets scv handle touches as usual on the first tab. Returning
                    // true on any other tab consumes every touch, so scv never receives it and
                    // cannot scroll.
                    if(tab.getPosition() == 0){
                        viewBinding.scv.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                    }else {
                        viewBinding.scv.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                    }
                }
                // Together with the TabLayoutOnPageChangeListener added at the end, this keeps tab
                // and pager in step. A tap moves the pager here, and a swipe selects the matching
                // tab there.
                viewBinding.viewpager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//未选择状态
                if (tab.getCustomView() != null) {
                    TextView tv_tab =(TextView)viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    TextView tv_tab1 =(TextView)viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab1);
                    // Reverses the selected state: the grey label shows and the black one hides.
                    tv_tab.setVisibility(View.VISIBLE);
                    tv_tab1.setVisibility(View.GONE);
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {//再次选择状态

            }

        });
        //viewPage
        viewBinding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinding.tablayout));

    }
    /**
     * Inflates one tab's custom view with no parent and writes the same label into both TextViews.
     * tv_tab is grey for the unselected look and tv_tab1 is black for the selected look. Callers
     * show exactly one of the two at a time.
     */
    private View getView(String name) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab3, null);
        TextView tv_tab = (TextView) view.findViewById(R.id.tv_tab);
        TextView tv_tab1 = (TextView) view.findViewById(R.id.tv_tab1);
        tv_tab.setTextColor(getResources().getColor(R.color.after_edit_grey));
        tv_tab1.setTextColor(getResources().getColor(R.color.text_black));
        tv_tab.setText(name);
        tv_tab1.setText(name);
        return view;
    }
}
