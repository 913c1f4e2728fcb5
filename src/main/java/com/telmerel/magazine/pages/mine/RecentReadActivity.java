/*
 * Shows two recently read lists as swipeable pages under a tab bar, each backed by its own
 * FragmentRecentRead, and runs one shared edit mode for them. initView fills the constructor
 * values, then builds the tabs, fragments and pager. initListener wires the back, edit and cancel
 * buttons. Those buttons and the tab listener share isEdit and st: st picks the fragment to act
 * on, and isEdit decides what the edit button does next.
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
import com.telmerel.magazine.databinding.ActivityRecentReadBinding;
import com.telmerel.magazine.pages.mine.farea.FragmentRecentRead;

import java.util.ArrayList;

/**
 * 最近阅读
 */
public class RecentReadActivity extends BaseActivity<ActivityRecentReadBinding>
{

    @Override
    protected void initListener()
    {
        viewBinding.back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });


        // Two-step button. In normal mode (isEdit true), a tap switches it to the clear label,
        // swaps back for cancel, tells the current fragment to enter edit mode and sets isEdit to
        // false. Any further tap while false calls deleteAll on the current fragment and leaves
        // the mode as it is.
        viewBinding.edit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isEdit)
                {
                    viewBinding.edit.setText("清空");
                    viewBinding.back.setVisibility(View.GONE);
                    viewBinding.cancel.setVisibility(View.VISIBLE);
                    if (st == 0)
                    {
                        fragmentRecentRead1.updataData(isEdit);

                    } else
                    {
                        fragmentRecentRead3.updataData3(isEdit);

                    }
                    isEdit = !isEdit;

                } else
                {
                    if (st == 0)
                    {
                        fragmentRecentRead1.deleteAll();

                    } else
                    {
                        fragmentRecentRead3.deleteAll();

                    }

                }

            }
        });
        viewBinding.cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Acts only in edit mode. It restores the edit label and back button, passes false
                // to the current fragment and sets isEdit back to true, so cancel does nothing in
                // normal mode.
                if (!isEdit)
                {
                    viewBinding.edit.setText("编辑");
                    viewBinding.back.setVisibility(View.VISIBLE);
                    viewBinding.cancel.setVisibility(View.GONE);
                    if (st == 0)
                    {
                        fragmentRecentRead1.updataData(isEdit);
                    } else
                    {
                        fragmentRecentRead3.updataData3(isEdit);
                    }

                    isEdit = !isEdit;
                }

            }
        });

    }

    /**
     * Values for the two fragment constructors. initTabLayout fills this list before addFragment
     * reads indexes 0 and 1.
     */
    ArrayList<Integer> integers = new ArrayList<>();

    @Override
    protected void initView()
    {

        initTabLayout();
        addFragment();
    }

    private void initTabLayout()
    {

        // Clearing first means a repeat call still leaves exactly two entries, 0 then 2.
        integers.clear();
        integers.add(0);
        integers.add(2);
    }

    FragmentRecentRead fragmentRecentRead1;
    FragmentRecentRead fragmentRecentRead3;
    private ArrayList<Fragment> list = new ArrayList<>();

    private void addFragment()
    {
        viewBinding.tablayout.removeAllTabs();
        // The fragment for tab 0 gets 0 and the one for tab 1 gets 2. The order of list must match
        // the tab order, because the pager index is used as the tab position.
        fragmentRecentRead1 = new FragmentRecentRead(integers.get(0));
        fragmentRecentRead3 = new FragmentRecentRead(integers.get(1));
        viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView("熊猫杂志", true)));
        list.add(fragmentRecentRead1);
        viewBinding.tablayout.addTab(viewBinding.tablayout.newTab().setCustomView(getView("熊猫资讯", false)));

        list.add(fragmentRecentRead3);

        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager(), list);
        viewBinding.viewpager.setAdapter(adapter);
        viewBinding.tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewBinding.tablayout.setSelectedTabIndicatorHeight(0);//隐藏tablayout本身的指示器

        // The first tab is styled by hand because the selection listener is added only afterwards
        // and does not fire for the tab that starts selected.
        View mview = viewBinding.tablayout.getTabAt(0).getCustomView().findViewById(R.id.view);
        TextView tv_tab = viewBinding.tablayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);

        mview.setVisibility(View.VISIBLE);
        tv_tab.setTextColor(getResources().getColor(R.color.text_black2));
        viewBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                if (tab.getCustomView() != null)
                {

                    View mview = viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.view);
                    TextView tv_tab = viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);

                    mview.setVisibility(View.VISIBLE);
                    tv_tab.setTextColor(getResources().getColor(R.color.text_black2));
                    // Switching tabs always returns the buttons to normal mode, whatever state
                    // they were in.
                    viewBinding.edit.setText("编辑");
                    viewBinding.back.setVisibility(View.VISIBLE);
                    viewBinding.cancel.setVisibility(View.GONE);
                    isEdit = true;

                    // st still holds the previously selected position at this check. It is updated
                    // only afterwards, so later edit and cancel taps target the new tab's
                    // fragment.
                    if (st == 0)
                    {
                        fragmentRecentRead1.updataData(false);
                    }
                    st = tab.getPosition();

                }
                // Keeps the pager in step with tab taps. The page-change listener below covers the
                // other direction, so a swipe selects the matching tab.
                viewBinding.viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

                if (tab.getCustomView() != null)
                {

                    // Hides the underline and greys the text, the inverse of onTabSelected.
                    View mview = viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.view);
                    TextView tv_tab = viewBinding.tablayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tab);
                    mview.setVisibility(View.INVISIBLE);
                    tv_tab.setTextColor(getResources().getColor(R.color.after_edit_grey));

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

        viewBinding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinding.tablayout));

    }

    /**
     * Inflates one tab view with no parent and sets its title in the unselected grey. The
     * underline shows only when is is true, and the selected text color is applied elsewhere.
     */
    private View getView(String str, boolean is)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab1, null);
        View mview = view.findViewById(R.id.view);
        TextView tv_tab = view.findViewById(R.id.tv_tab);
        tv_tab.setTextColor(getResources().getColor(R.color.after_edit_grey));
        tv_tab.setText(str);
        if (is)
        {
            mview.setVisibility(View.VISIBLE);
        } else
        {
            mview.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    protected int getLayoutId()
    {
        return 0;
    }

    @Override
    protected void initData()
    {

    }

    /**
     * True means normal mode, where the edit button enters edit mode. False means edit mode, where
     * it clears the list.
     */
    boolean isEdit = true;
    /**
     * Selected tab position, 0 or 1. A value of 0 routes button actions to fragmentRecentRead1,
     * and any other value to fragmentRecentRead3.
     */
    int st = 0;

}
