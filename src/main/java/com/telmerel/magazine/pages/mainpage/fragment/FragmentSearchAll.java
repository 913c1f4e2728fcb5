/*
 * Shows search results split into three sections, each with its own RecyclerView: two lists of
 * book intros and one list of messages. initView hides a section when its list is empty. It still
 * attaches a layout manager and an adapter to all three lists, whether or not they are shown. The
 * lists are used as given and first read during initView.
 */
package com.telmerel.magazine.pages.mainpage.fragment;

import android.view.View;

import com.telmerel.magazine.adapter.BookIntroLAdpter;
import com.telmerel.magazine.adapter.MessageAdpter;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmentSearchAllBinding;
import com.telmerel.magazine.utils.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchAll extends BaseFragment<FragmentSearchAllBinding> {

    NewLinearLayoutManager layoutManagerMa;
    BookIntroLAdpter bookIntroAdapterMa;
    NewLinearLayoutManager layoutManagerCa;
    BookIntroLAdpter bookIntroAdapterCa;
    NewLinearLayoutManager layoutManagerNew;
    MessageAdpter messageAdpter;
    List<BookInfoBean> list1;
    List<BookInfoBean> list2;
    List<BookInfoBean> list3;

    /**
     * The three lists map in order to the ma, ca and news sections. Each must be non-null, because
     * initView calls size() on all of them.
     */
    public FragmentSearchAll(Integer type,List<BookInfoBean> list1,List<BookInfoBean> list2,List<BookInfoBean> list3) {
        this.list1=list1;
        this.list2=list2;
        this.list3=list3;

    }
    /**
     * Starts with all three lists empty, so initView hides every group.
     */
    public FragmentSearchAll(){
        this.list1=new ArrayList<>();
        this.list2=new ArrayList<>();
        this.list3=new ArrayList<>();
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Sections are only ever hidden here, never made visible, so a non-empty list keeps
        // whatever visibility the layout gives it. For example, list1 with 0 items and list2 with
        // 3 leaves ma gone and ca as laid out.
        if (list1.size()==0){
            viewBinding.ma.setVisibility(View.GONE);
        }
        if (list2.size()==0){
            viewBinding.ca.setVisibility(View.GONE);
        }
        if (list3.size()==0){
            viewBinding.news.setVisibility(View.GONE);
        }
            layoutManagerMa = new NewLinearLayoutManager(getActivity());
            viewBinding.searchRecyclerviewMa.setLayoutManager(layoutManagerMa);
            bookIntroAdapterMa = new BookIntroLAdpter(list1);
            viewBinding.searchRecyclerviewMa.setAdapter(bookIntroAdapterMa);
        layoutManagerCa = new NewLinearLayoutManager(getActivity());
        viewBinding.searchRecyclerviewCa.setLayoutManager(layoutManagerCa);
        bookIntroAdapterCa = new BookIntroLAdpter(list2);
        viewBinding.searchRecyclerviewCa.setAdapter(bookIntroAdapterCa);
        // Only the news list is fixed this way: it cannot scroll vertically by itself, while the
        // other two lists use a plain NewLinearLayoutManager.
        layoutManagerNew = new NewLinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        viewBinding.searchRecyclerviewNew.setLayoutManager(layoutManagerNew);
            messageAdpter = new MessageAdpter(list3);
        viewBinding.searchRecyclerviewNew.setAdapter(messageAdpter);

    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }
}
