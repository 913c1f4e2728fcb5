/*
 * Shows a horizontally scrolling RecyclerView of BookInfoBean items through TopPickAdp, snapping
 * after each fling so one item settles in place. initView wires the snap helper, a horizontal
 * NewLinearLayoutManager and the adapter, and initData refills the list field that the adapter was
 * built on.
 */
package com.telmerel.magazine.pages.dicover;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.telmerel.magazine.adapter.TopPickAdp;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmentDiscoverSBinding;
import com.telmerel.magazine.utils.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentDiscoverS extends BaseFragment<FragmentDiscoverSBinding> {
    PagerSnapHelper snapHelper;
    TopPickAdp topPickAdp;
    NewLinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to TopPickAdp in initView and refilled by initData.
     */
    List<BookInfoBean> list = new ArrayList<>();

    public FragmentDiscoverS(Integer i) {
    }

    public FragmentDiscoverS() {

    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }



     @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
 //推荐的横向recyclerView，可以实现居中
        snapHelper = new PagerSnapHelper();
        // PagerSnapHelper moves at most one item per fling, so the list behaves like a pager.
        snapHelper.attachToRecyclerView(viewBinding.recyclerview);
        linearLayoutManager = new NewLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(linearLayoutManager.HORIZONTAL);
        viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
        topPickAdp = new TopPickAdp(list);
        viewBinding.recyclerview.setAdapter(topPickAdp);
    }

    @Override
    protected void initData() {
        // Clearing first means repeated calls leave exactly one empty bean, because the loop runs
        // once, instead of adding one per call.
        list.clear();
        for(int i =0;i< 1;i++) {
            BookInfoBean bookInfoBean = new BookInfoBean();
            list.add(bookInfoBean);
        }
    }
}
