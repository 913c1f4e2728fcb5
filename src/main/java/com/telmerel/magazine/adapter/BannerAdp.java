/*
 * Feeds a ViewPager banner: each page inflates view_banner, shows the bean's name and loads its
 * image with Picasso. Tapping a page routes on getSub: 1 opens PBActivity, and 2 or 3 open
 * BookInfoActivity, each with the bean's getMId as "book_id". Any other value does nothing. Pages
 * are returned as their own keys, so isViewFromObject compares by identity.
 */
package com.telmerel.magazine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.pages.other.BookInfoActivity;
import com.telmerel.magazine.pages.other.PBActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerAdp extends PagerAdapter {

    /**
     * destroyItem adds removed pages here, and instantiateItem drops the first entry when the pool
     * is not empty.
     */
    private List<View> mViewPool = new ArrayList<>();
    private String token;
    List<BookInfoBean> list = new ArrayList<>();

    public static class ViewHolder {
        ImageView imageView;
        TextView textView;
        ViewHolder(View view) {
            this.imageView =  view.findViewById(R.id.img_url);
            this.textView = view.findViewById(R.id.text_name);
        }
    }

    public BannerAdp(List<BookInfoBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return list == null? 0: list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // Removes the oldest pooled view if there is one; the page below is still freshly inflated
        // every time.
        if(mViewPool.size() > 0)
            this.mViewPool.remove(0);
        // Inflated with attachToRoot false so the container's layout parameters apply; the view is
        // then added to the container explicitly before returning.
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(R.layout.view_banner, container, false);
        ViewHolder holder = new ViewHolder(view);
        // The ViewPager only asks for positions below getCount, so this index stays within the
        // list.
        final BookInfoBean bookInfoBean = list.get(position);
        holder.textView.setText(bookInfoBean.getName());
        Picasso.get().load(bookInfoBean.getUrl()).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                // Values 2 and 3 both lead to BookInfoActivity with the same extra; only 1 leads
                // to PBActivity.
                if(bookInfoBean.getSub() == 1){
                    bundle.putInt("book_id",bookInfoBean.getMId());
                    it.putExtras(bundle);
                    it.setClass(context, PBActivity.class);
                    context.startActivity(it);
                }else if(bookInfoBean.getSub() == 2){
                    bundle.putInt("book_id",bookInfoBean.getMId());
                    it.putExtras(bundle);
                    it.setClass(context, BookInfoActivity.class);
                    context.startActivity(it);
                }else if(bookInfoBean.getSub() == 3){
                    bundle.putInt("book_id",bookInfoBean.getMId());
                    it.putExtras(bundle);
                    it.setClass(context, BookInfoActivity.class);
                    context.startActivity(it);
                }
            }
        });
        // The page must be added to the container and returned as the key; otherwise the ViewPager
        // shows nothing for this position.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        View view = (View) object;
        container.removeView(view);
        final BookInfoBean bookInfoBean = list.get(position);
        this.mViewPool.add(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem uses the page view itself as the key.
        return view == object;
    }


}
