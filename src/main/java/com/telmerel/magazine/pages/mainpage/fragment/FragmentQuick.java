/*
 * Shows the given book list as a single horizontal row in a RecyclerView, built once in initView
 * through initR.
 */
package com.telmerel.magazine.pages.mainpage.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.adapter.MQuickAdp;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmentQuickBinding;
import com.telmerel.magazine.utils.NewLinearLayoutManager;

import java.util.List;

public class FragmentQuick extends BaseFragment<FragmentQuickBinding> {
    private NewLinearLayoutManager layoutManager;
    private MQuickAdp mQuickAdp;
    private List<BookInfoBean> list;
    public FragmentQuick(List<BookInfoBean> list) {
        this.list=list;
    }
    /**
     * Leaves list null, and that null is handed unchanged to MQuickAdp when the view is built.
     */
    public FragmentQuick() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
            initR();
    }

    /**
     * The orientation is set before the layout manager is attached, so the row is laid out
     * horizontally from its first pass.
     */
    private void initR() {
        layoutManager = new NewLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mQuickAdp =new MQuickAdp(list);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        viewBinding.recyclerView.setAdapter(mQuickAdp);
    }
    @Override
    protected int getLayoutResource() {
        return 0;
    }
}
