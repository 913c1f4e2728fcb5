/*
 * Shows one list of book entries in a RecyclerView, with the layout manager and adapter picked by
 * the type given at construction. The two-argument constructor stores the type and list, and
 * initView later reads both. Types 1 and 2 get a list backed by BookIntroLAdpter. Type 3 gets a
 * list that cannot scroll vertically, backed by MessageAdpter.
 */
package com.telmerel.magazine.pages.mainpage.fragment;

import com.telmerel.magazine.adapter.BookIntroLAdpter;
import com.telmerel.magazine.adapter.MessageAdpter;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmentEachBinding;
import com.telmerel.magazine.utils.NewLinearLayoutManager;

import java.util.List;

public class FragmentEachSearch extends BaseFragment<FragmentEachBinding> {

    NewLinearLayoutManager layoutManagerType1;
    BookIntroLAdpter bookIntroAdapterType1;
    NewLinearLayoutManager layoutManagerType2;
    BookIntroLAdpter bookIntroAdapterType2;
    NewLinearLayoutManager noScrollLayoutManager;
    MessageAdpter messageAdpter;
    int type;
    List<BookInfoBean> list;

    /**
     * The Integer is unboxed into the int field, so passing null throws a NullPointerException
     * here.
     */
    public FragmentEachSearch(Integer type,List<BookInfoBean> list) {
        this.type=type;
        this.list=list;
    }
    /**
     * Leaves type at 0 and list null, so initView matches no branch and the RecyclerView gets no
     * layout manager or adapter.
     */
    public FragmentEachSearch(){

    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        if (type==1){
            layoutManagerType1 = new NewLinearLayoutManager(getActivity());
            viewBinding.recyclerview.setLayoutManager(layoutManagerType1);
            bookIntroAdapterType1 = new BookIntroLAdpter(list);
            viewBinding.recyclerview.setAdapter(bookIntroAdapterType1);
        }else  if (type==2){
            layoutManagerType2 = new NewLinearLayoutManager(getActivity());
            viewBinding.recyclerview.setLayoutManager(layoutManagerType2);
            bookIntroAdapterType2= new BookIntroLAdpter(list);
            viewBinding.recyclerview.setAdapter(bookIntroAdapterType2);
        }else  if (type==3){
            // Returning false from canScrollVertically stops the RecyclerView from scrolling its
            // message rows vertically by itself.
            noScrollLayoutManager = new NewLinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            viewBinding.recyclerview.setLayoutManager(noScrollLayoutManager);
            messageAdpter = new MessageAdpter(list);
            viewBinding.recyclerview.setAdapter(messageAdpter);
        }

    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }
}
