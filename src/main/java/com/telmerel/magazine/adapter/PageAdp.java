/*
 * Shows each ImageUrlLowBean as a zoomable PhotoView page through BaseQuickAdapter, which inflates
 * item_magazine_page and calls convert for each item. convert loads the bean's imageUrl with
 * Glide. changeImage copies imageUrl into imageUrlLow, rebinds that page and calls
 * PBActivity.releaseLoading. A page leaving the window has its zoom reset to 1.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.ImageUrlLowBean;
import com.telmerel.magazine.pages.other.PBActivity;

import java.util.List;

public class PageAdp extends BaseQuickAdapter<ImageUrlLowBean, BaseViewHolder> {
    private float lastX;
    private float lastY;
    private boolean mScrollable = false;


    public PageAdp(List<ImageUrlLowBean> beans) {
        super(R.layout.item_magazine_page, beans);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageUrlLowBean bean) {
        Context context = holder.itemView.getContext();
        PhotoView photoView = holder.getView(R.id.image);

        // PREFER_ARGB_8888 asks Glide for full 32-bit colour rather than a smaller bitmap format,
        // and HIGH priority lets this request run ahead of lower-priority loads.
        Glide.with(context)
                .load(bean.getImageUrl())
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).priority(Priority.HIGH))
                .into(photoView);
    }

    public void changeImage(int position, PBActivity activity) {
        ImageUrlLowBean bean = getItem(position);
        // releaseLoading runs only when a bean comes back for this position, so with no bean
        // nothing changes and the activity is not told.
        if (bean != null) {
            bean.setImageUrlLow(bean.getImageUrl());
            // notifyItemChanged makes the adapter call convert again for this page, which loads
            // its image again.
            notifyItemChanged(position);
            activity.releaseLoading();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        PhotoView photoView = holder.getView(R.id.image);
        // Resetting the scale means a recycled PhotoView does not show the next page at the
        // previous page's zoom.
        photoView.setScale(1f);
    }
}
