/*
 * Pages through a list of image URLs in a ViewPager, one zoomable PhotoView per page loaded by
 * Glide in ARGB_8888 at high priority. Each page's view is also its key object: instantiateItem
 * creates and adds it, and destroyItem removes it.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.ImageUrlLowBean;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageUrlLowBean> imageUrlList;
    private LayoutInflater inflater;
    private Context context;

    public ImagePagerAdapter(Context context,List<ImageUrlLowBean> imageUrlList) {
        this.context = context;
        this.imageUrlList =imageUrlList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Page count follows the list size; an empty list shows no pages.
        return imageUrlList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // attachToRoot is false because the view is added to the container explicitly below.
        View view = inflater.inflate(R.layout.item_magazine_page, container, false);
        PhotoView photoView = view.findViewById(R.id.image);

        Glide.with(context)
                .load(imageUrlList.get(position).getImageUrl())
                .apply(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888).priority(Priority.HIGH))
                .into(photoView);
        container.addView(view,0);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // View does not override equals, so this is an identity check against the view returned by
        // instantiateItem.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
