/*
 * Shows a wallpaper browser with five tabs, each backed by a FragmentWallpaper built with an index
 * from 0 to 4, plus back and search buttons. initView first fills integers with those indexes.
 * addFragment then creates tabs and fragments in the same order, so tab position i matches pager
 * page i. Tabs use custom views from getView, and the built-in indicator is hidden. Selection is
 * drawn instead by toggling the image in each custom view and switching the text colour. Tab
 * clicks drive the ViewPager, and a TabLayoutOnPageChangeListener feeds swipes back to the tabs,
 * keeping both in step.
 */
package com.telmerel.magazine.pages.other;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.TabsAdapter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.databinding.ActivityWallpaperBinding;
import com.telmerel.magazine.pages.mainpage.SearchActivity;

import java.util.ArrayList;

public class WallpaperActivity extends BaseActivity<ActivityWallpaperBinding> {



    /**
     * Index passed to each FragmentWallpaper; initTabLayout fills it and addFragment reads it by
     * position.
     */
    ArrayList<Integer> integers=new ArrayList<>();
    /**
     * Pages for the ViewPager, kept in tab order.
     */
    private ArrayList<Fragment> list = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
        viewBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();

                // Opens SearchActivity on top of this one, which stays in the back stack.
                intent.setClass(WallpaperActivity.this,SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // Order matters: addFragment reads integers.get(0) through get(4), which throws
        // IndexOutOfBoundsException unless initTabLayout has filled the list first.
        initTabLayout();
        addFragment();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
    private void initTabLayout() {


        // Cleared first so that a second call still leaves exactly the five indexes 0 to 4.
        integers.clear();

        integers.add(0);
        integers.add(1);
        integers.add(2);
        integers.add(3);
        integers.add(4);


    }
    private void addFragment() {

        // Starts from an empty tab bar so tab positions line up with the fragments added below.
        viewBinding.tablayout.removeAllTabs();


        // Only the first tab is built with its image visible, matching the page the pager opens
        // on.
        viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView("高清萌宝", true)));
        list.add((new FragmentWallpaper(integers.get(0))));

        viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView("熊猫绘图", false)));
        list.add(new FragmentWallpaper(integers.get(1)));

        viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView("极简艺术", false)));
        list.add(new FragmentWallpaper(integers.get(2)));

        viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView("美图摄影", false)));
        list.add(new FragmentWallpaper(integers.get(3)));

        viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView("横板壁纸", false)));
        list.add(new FragmentWallpaper(integers.get(4)));



        // The adapter receives the fragments in the same order as the tabs, so tab position and
        // page index agree.
        TabsAdapter tabsAdapter = new TabsAdapter(getSupportFragmentManager(), list);
        viewBinding.viewpager.setAdapter(tabsAdapter);
        viewBinding.tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Hides the stock underline; the image inside each custom view serves as the indicator
        // instead.
        viewBinding.tablayout.setSelectedTabIndicatorHeight(0);

        // getView gives every tab grey text, so the first tab's text is darkened here to match its
        // visible image.
        ImageView view=(ImageView)viewBinding.tablayout.getTabAt(0).getCustomView().findViewById(R.id.view);
        TextView textView=(TextView)viewBinding.tablayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
        view.setVisibility(View.VISIBLE);
        textView.setTextColor(getResources().getColor(R.color.text_black2));


        viewBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    // Looks the tab up by position, shows its image and sets dark text, the
                    // reverse of what onTabUnselected does.
                    ImageView view=(ImageView)viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.view);
                    TextView textView=(TextView)viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    view.setVisibility(View.VISIBLE);
                    textView.setTextColor(getResources().getColor(R.color.text_black2));






                }
                // Switches the pager page for both taps and programmatic selections.
                viewBinding.viewpager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ImageView view=(ImageView)viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.view);
                    TextView textView=(TextView)viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    // INVISIBLE rather than GONE keeps the tab's layout size unchanged when it is
                    // deselected.
                    view.setVisibility(View.INVISIBLE);
                    textView.setTextColor(getResources().getColor(R.color.after_edit_grey));


                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Swipes in the pager select the matching tab, which fires the listener above to restyle
        // it.
        viewBinding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinding.tablayout));
    }

    private View getView(String string, boolean isSelected) {



        // Inflated with a null parent, so the tab layout supplies the layout parameters when the
        // view is attached.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab4, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.view);
        TextView textView = (TextView) view.findViewById(R.id.tv_tab);

        textView.setTextColor(getResources().getColor(R.color.after_edit_grey));

        textView.setText(string);
        // Only the indicator image depends on isSelected; the text colour is set to grey in both
        // cases.
        if (isSelected) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }


        return view;
    }
}
