/*
 * Shows a row of five tab buttons above a shared frame and swaps the page in that frame when a tab
 * is tapped. initView sets the tab labels and builds the page list, then puts the video page in
 * the frame with the fifth tab highlighted. setChioceItem resets every tab's colors and hides each
 * page added so far. It then adds the chosen page on first use or shows the existing one, all in
 * one transaction. The video page is stopped whenever another tab is chosen, and StopIt lets
 * outside code stop it too.
 */
package com.telmerel.magazine.pages.classify;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telmerel.magazine.R;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.databinding.FragmentClassifyBinding;
import com.telmerel.magazine.pages.mainpage.SearchActivity;

import java.util.ArrayList;

public class FragmentClassify extends BaseFragment<FragmentClassifyBinding> {

    /**
     * Set in addFragment before any tab listener is attached; setChioceItem depends on it being
     * set.
     */
    FragmentManager fragmentManager;

    /**
     * Each page is created the first time its tab is picked and then kept. It is added to the
     * frame only once and afterwards only shown or hidden, so its state survives tab switches.
     */
    FragmentInitClassify fragmentInitClassify1;
    FragmentInitClassify fragmentInitClassify2;
    FragmentInitClassify fragmentInitClassify3;
    FragmentInitClassify fragmentInitClassify4;
    FragmentPandaVideo fragmentPandaVideo;

    /**
     * integers holds the index passed to each page's constructor, and tablist holds the tab
     * labels; both are in tab order.
     */
    ArrayList<Integer> integers = new ArrayList();
    ArrayList<String> tablist = new ArrayList();
    /**
     * Filled by initTabLayout with one page per tab, in tab order.
     */
    private ArrayList<Fragment> list = new ArrayList<>();

    public FragmentClassify() {
    }

    public FragmentClassify(Integer integer) {
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initListener() {
        viewBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),SearchActivity.class);
                startActivity(intent);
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


    /**
     * Each list is cleared before it is filled, so a second call still leaves five entries rather
     * than ten. Index 4 is the video tab, and 0 to 3 are classify pages.
     */
    private void initTabLayout()
    {
        tablist.clear();
        tablist.add("精选推荐");
        tablist.add("熊猫杂志");
        tablist.add("熊猫漫画");
        tablist.add("熊猫书籍");
        tablist.add("熊猫视频");

        integers.clear();
        integers.add(0);
        integers.add(1);
        integers.add(2);
        integers.add(3);
        integers.add(4);

        list.clear();
        list.add(new FragmentInitClassify(integers.get(0)));
        list.add(new FragmentInitClassify(integers.get(1)));
        list.add(new FragmentInitClassify(integers.get(2)));
        list.add(new FragmentInitClassify(integers.get(3)));
        list.add(new FragmentPandaVideo(integers.get(4)));
    }

    /**
     * The video page is added directly rather than through setChioceItem, so it is the only page
     * in the frame before any tap. Because its field is now set, choosing tab 4 later shows this
     * same instance instead of adding a second one.
     */
    private void addFragment() {
        viewBinding.allBook.setText(tablist.get(0));
        viewBinding.book1.setText(tablist.get(1));
        viewBinding.book2.setText(tablist.get(2));
        viewBinding.book3.setText(tablist.get(3));
        viewBinding.book4.setText(tablist.get(4));

        fragmentManager = getFragmentManager();
        viewBinding.book4.setTextColor(getResources().getColor(R.color.white));
        viewBinding.book4.setBackground(getResources().getDrawable(R.color.btn_yellow1));
        fragmentPandaVideo = new FragmentPandaVideo(integers.get(4));
        getFragmentManager().beginTransaction().add(R.id.frame, fragmentPandaVideo).commit();

        viewBinding.allBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChioceItem(0);
            }
        });
        viewBinding.book1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChioceItem(1);
            }
        });
        viewBinding.book2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChioceItem(2);
            }
        });
        viewBinding.book3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChioceItem(3);
            }
        });
        viewBinding.book4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChioceItem(4);
            }
        });
    }


    /**
     * The reset, hide and add-or-show steps share one transaction, so after commit only the chosen
     * page is visible. For example, tapping tab 2 twice adds fragmentInitClassify3 on the first
     * tap and only shows it on the second. An index outside 0 to 4 matches no case and leaves
     * every tab grey and every page hidden.
     */
    public void setChioceItem(int index) {
        clearChioce();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                viewBinding.allBook.setTextColor(getResources().getColor(R.color.white));
                viewBinding.allBook.setBackground(getResources().getDrawable(R.color.btn_yellow1));
                // Leaving the video tab stops playback as well as hiding the page.
                if (fragmentPandaVideo != null) {
                    fragmentPandaVideo.StopVideo();
                }
                if (fragmentInitClassify1 == null) {
                    // The page is created and added only on its first visit; later visits show the
                    // kept instance.
                    fragmentInitClassify1 = new FragmentInitClassify(integers.get(0));
                    fragmentTransaction.add(R.id.frame, fragmentInitClassify1);
                } else {
                    fragmentTransaction.show(fragmentInitClassify1);
                }
                break;
            case 1:
                viewBinding.book1.setTextColor(getResources().getColor(R.color.white));
                viewBinding.book1.setBackground(getResources().getDrawable(R.color.btn_yellow1));
                if (fragmentPandaVideo != null) {
                    fragmentPandaVideo.StopVideo();
                }
                if (fragmentInitClassify2 == null) {
                    fragmentInitClassify2 = new FragmentInitClassify(integers.get(1));
                    fragmentTransaction.add(R.id.frame, fragmentInitClassify2);
                } else {
                    fragmentTransaction.show(fragmentInitClassify2);
                }
                break;
            case 2:
                viewBinding.book2.setTextColor(getResources().getColor(R.color.white));
                viewBinding.book2.setBackground(getResources().getDrawable(R.color.btn_yellow1));
                if (fragmentPandaVideo != null) {
                    fragmentPandaVideo.StopVideo();
                }
                if (fragmentInitClassify3 == null) {
                    fragmentInitClassify3 = new FragmentInitClassify(integers.get(2));
                    fragmentTransaction.add(R.id.frame, fragmentInitClassify3);
                } else {
                    fragmentTransaction.show(fragmentInitClassify3);
                }
                break;
            case 3:
                viewBinding.book3.setTextColor(getResources().getColor(R.color.white));
                viewBinding.book3.setBackground(getResources().getDrawable(R.color.btn_yellow1));
                if (fragmentPandaVideo != null) {
                    fragmentPandaVideo.StopVideo();
                }
                if (fragmentInitClassify4 == null) {
                    fragmentInitClassify4 = new FragmentInitClassify(integers.get(3));
                    fragmentTransaction.add(R.id.frame, fragmentInitClassify4);
                } else {
                    fragmentTransaction.show(fragmentInitClassify4);
                }
                break;
            case 4:

                viewBinding.book4.setTextColor(getResources().getColor(R.color.white));
                viewBinding.book4.setBackground(getResources().getDrawable(R.color.btn_yellow1));
                // addFragment has normally already set this field, so the show branch is the usual
                // path.
                if (fragmentPandaVideo == null) {
                    fragmentPandaVideo = new FragmentPandaVideo(integers.get(4));
                    fragmentTransaction.add(R.id.frame, fragmentPandaVideo);
                } else {
                    fragmentTransaction.show(fragmentPandaVideo);
                }
                break;
        }
        // A single commit applies the hides and the show together, so no frame shows two pages at
        // once.
        fragmentTransaction.commit();

    }

    /**
     * Does nothing if the video page was never created.
     */
    public void StopIt() {
        if (fragmentPandaVideo != null) {
            fragmentPandaVideo.StopVideo();
        }
    }

    /**
     * Returns every tab to the grey background and grey text, so that setChioceItem only has to
     * color the selected tab.
     */
    public void clearChioce() {
        viewBinding.allBook.setBackground(getResources().getDrawable(R.color.bg_grey1));
        viewBinding.book1.setBackground(getResources().getDrawable(R.color.bg_grey1));
        viewBinding.book2.setBackground(getResources().getDrawable(R.color.bg_grey1));
        viewBinding.book3.setBackground(getResources().getDrawable(R.color.bg_grey1));
        viewBinding.book4.setBackground(getResources().getDrawable(R.color.bg_grey1));

        viewBinding.allBook.setTextColor(getResources().getColor(R.color.after_edit_grey));
        viewBinding.book1.setTextColor(getResources().getColor(R.color.after_edit_grey));
        viewBinding.book2.setTextColor(getResources().getColor(R.color.after_edit_grey));
        viewBinding.book3.setTextColor(getResources().getColor(R.color.after_edit_grey));
        viewBinding.book4.setTextColor(getResources().getColor(R.color.after_edit_grey));
    }

    /**
     * The null checks skip pages that have not been created yet, so only pages already in the
     * frame are hidden.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (fragmentInitClassify1 != null) {
            fragmentTransaction.hide(fragmentInitClassify1);
        }
        if (fragmentInitClassify2 != null) {
            fragmentTransaction.hide(fragmentInitClassify2);
        }
        if (fragmentInitClassify3 != null) {
            fragmentTransaction.hide(fragmentInitClassify3);
        }
        if (fragmentInitClassify4 != null) {
            fragmentTransaction.hide(fragmentInitClassify4);
        }
        if (fragmentPandaVideo != null) {
            fragmentTransaction.hide(fragmentPandaVideo);
        }
    }
}
