/*
 * Pages a ViewPager over groups of books. Each page inflates a layout holding a horizontal
 * RecyclerView backed by an MQuickAdp, which is built from that group's inner list. Taps on inner
 * items go to the registered OnClickInAdp together with the tapped entry's getMId1 value. Pages
 * are added to the container here and removed in destroyItem, and each removed page's view is
 * appended to a pool list.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OnClickInAdp;

import java.util.ArrayList;
import java.util.List;

public class QuickAdp extends PagerAdapter {
    List<BookInfoBean> list = new ArrayList<>();
    /**
     * destroyItem appends to this pool, and instantiateItem removes its head entry before
     * inflating a fresh page view.
     */
    private List<View> mViewPool = new ArrayList<>();
    /**
     * Optional listener. While it is null, taps on inner items do nothing.
     */
    private OnClickInAdp mOnClickInAdp;
    private String label;

    public QuickAdp(List<BookInfoBean> list) {
        this.list = list;
    }

    public void setOnClickInAdp(OnClickInAdp mOnClickInAdp) {
        this.mOnClickInAdp = mOnClickInAdp;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than throwing.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        if (mViewPool.size() > 0) {
            mViewPool.remove(0);
        }
        // attachToRoot is false, so the view is added to the container explicitly below and is
        // also the object returned as the page key.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_quick, container, false);
        QuickAdp.ViewHolder viewHolder = new QuickAdp.ViewHolder(view);
        final BookInfoBean bean = list.get(position);

        MQuickAdp aAdp = new MQuickAdp(bean.getList());
        NewLinearLayoutManager linearLayoutManager=new NewLinearLayoutManager(context);
        // Horizontal orientation lays the group's entries out in a single row inside the page.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewHolder.recyclerView.setAdapter(aAdp);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);

        aAdp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mOnClickInAdp != null) {
                    // The inner position indexes bean.getList(), the same list handed to
                    // MQuickAdp, so the id belongs to the tapped entry. For example, tapping the
                    // third entry passes bean.getList().get(2).getMId1().
                    mOnClickInAdp.onItemClick(view, bean.getList().get(position).getMId1());
                }
            }
        });

        // The ViewPager needs the page attached to its container, and the returned view is the key
        // that isViewFromObject compares against.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        final BookInfoBean bean = list.get(position);

        mViewPool.add(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    public static class ViewHolder {
        RecyclerView recyclerView;

        ViewHolder(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        }
    }
}
