/*
 * Builds a two-tab screen for the category picked by the constructor's type. initView fills a list
 * of page indexes, then creates two custom tab views and two child fragments, and binds the
 * fragments to the view pager through TabsAdapter. The tabs and the pager are linked both ways.
 * Selecting a tab shows its underline and dark text and moves the pager. Swiping the pager changes
 * the selected tab.
 */
package com.telmerel.magazine.pages.classify;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.TabsAdapter;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.databinding.FragmentInitClassifyBinding;
import com.telmerel.magazine.pages.other.FragmentNoPrepared;

import java.util.ArrayList;

/**
 * 点击分类标签后需要访问的界面
 */
public class FragmentInitClassify extends BaseFragment<FragmentInitClassifyBinding>{
    /**
     * Page indexes passed to the child fragments. initTabLayout refills them with 0 and 1 before
     * addFragment reads them by position.
     */
    ArrayList<Integer> integers=new ArrayList<>();
    int type;  //标记点击后的哪一类数据

    String token;

    String url_classify_get="http://203.0.113.10:8002/mag/type/typeList";
    /**
     * One row per type: the first tab's title, the second tab's title, then the category number as
     * text. type indexes this array, so it must be 0 to 3. For example, type 2 gives the tabs 推荐
     * and 关注 and category 2.
     */
    String [][]type_tab={{"推荐","订阅","0"},{"推荐","订阅","1"},{"推荐","关注","2"},{"推荐","订阅","3"}};
    @Override
    protected int getLayoutResource() {
        return 0;
    }

    public FragmentInitClassify(Integer type) {
        this.type = type;
    }

    /**
     * type stays 0 here, which selects the first row of type_tab.
     */
    public FragmentInitClassify() {
    }

    //页面储存器
    private ArrayList<Fragment> list = new ArrayList<>();
    @Override
    protected void initView() {
        // The order matters, because addFragment calls integers.get(0) and get(1), which
        // initTabLayout fills.
        initTabLayout();//初始化TabLayout
        addFragment();//添加Fragment
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }



    //初始化TabLayout
    private void initTabLayout() {
        integers.clear();
        integers.add(0);
        integers.add(1);
    }

    //添加Fragment
    private void addFragment() {
        //没有更新之前先清空数据，防止数据重复
        viewBinding.tablayout.removeAllTabs();
        list.clear();
        // Type 3 gets two placeholder pages with the no_function image. Every other type gets a
        // book list and a buy list for its category number.
        if(type==3) {
            viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView(type_tab[type][0], true)));
            list.add(new FragmentNoPrepared(integers.get(0), "亲，这个功能还在开发中~", getActivity().getDrawable(R.mipmap.no_function),138));
            viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView(type_tab[type][1], false)));
            list.add(new FragmentNoPrepared(integers.get(1), "亲，这个功能还在开发中~", getActivity().getDrawable(R.mipmap.no_function),138));
        }else{
            viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView(type_tab[type][0], true)));
            list.add(new FragmentClassifyBook(integers.get(0), Integer.parseInt(type_tab[type][2])));
            viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView(type_tab[type][1], false)));
            list.add(new FragmentClassifyBuy(integers.get(1), Integer.parseInt(type_tab[type][2])));
        }
        // The adapter gets the list in tab order, so page i matches tab i.
        TabsAdapter tabsAdapter = new TabsAdapter(getChildFragmentManager(), list);
        viewBinding.viewpager.setAdapter(tabsAdapter);
        viewBinding.tablayout.setTabGravity(TabLayout.GRAVITY_FILL);//使Tab自适应宽度显示
        //去掉tab 底部指示器间距
        viewBinding.tablayout.setSelectedTabIndicatorHeight(0);

        // The listener is added only after the tabs, so the first tab's selected look is set here
        // by hand.
        View view0 = viewBinding.tablayout.getTabAt(0).getCustomView();
        View line_tab1 = view0.findViewById(R.id.view);
        TextView textView_tab1 = viewBinding.tablayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
        line_tab1.setVisibility(View.VISIBLE);
        textView_tab1.setTextColor(getResources().getColor(R.color.text_black2));
        viewBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    // Fetches the tab again by position to reach its custom view, shows the
                    // underline and dark text, then moves the pager to the same page.
                    View line = viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.view);
                    TextView textView = viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    line.setVisibility(View.VISIBLE);
                    textView.setTextColor(getResources().getColor(R.color.text_black2));
                }
                viewBinding.viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Hides the underline, keeping its space, and turns the text back to grey,
                // matching the unselected look from getView.
                if (tab.getCustomView() != null) {
                    View line1 = viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.view);
                    TextView textView1= viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    line1.setVisibility(View.INVISIBLE);
                    textView1.setTextColor(getResources().getColor(R.color.after_edit_grey));
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //对 ViewPager 添加滑动事件监听
        viewBinding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinding.tablayout));

    }


    /**
     * Inflates one tab item without a parent, sets its title in grey, and shows the underline only
     * when isShowLine is true.
     */
    private View getView(String string, boolean isShowLine) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_tab1, null);
        View line = inflate.findViewById(R.id.view);
        TextView tv_tab = (TextView) inflate.findViewById(R.id.tv_tab);
        tv_tab.setTextColor(getResources().getColor(R.color.after_edit_grey));
        tv_tab.setText(string);
        if (isShowLine)
            line.setVisibility(View.VISIBLE);
        else
            line.setVisibility(View.INVISIBLE);
        return inflate;
    }
}
