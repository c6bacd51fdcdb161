/*
 * Supplies the same page-per-banner content to a ViewPager as the other banner adapter. The
 * difference is that its inflater is created lazily from the container's context on first use,
 * while images load through the context stored at construction. Each page view is its own key for
 * matching and removal.
 */
package com.tormetec.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.tormetec.R;
import com.tormetec.js_utils.JsLoadImageUsingGlide;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<BannerModal> mList;
    private LayoutInflater mLayoutInflater;


    public BannerPagerAdapter(Context mContext, ArrayList<BannerModal> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }




    @Override
    public int getCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is made on the first page request, from whatever context the pager's
        // container has, and kept for later pages.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(container.getContext());
        }
        View itemView =  mLayoutInflater.inflate(R.layout.home_banner_item, container, false);
       ImageView image_HomeBanner_list=itemView.findViewById(R.id.img_HomeBanner_list);
       JsLoadImageUsingGlide.setImageIntoView(mContext,mList.get(position).getImage(),image_HomeBanner_list );

        // The inflate did not attach the page, so it is added here. The returned view is also the
        // object later given to isViewFromObject and destroyItem.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the object is the page view. The cast needs a
        // ConstraintLayout root in home_banner_item.
        return view ==  ((ConstraintLayout) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added for this position.
        container.removeView((ConstraintLayout) object);
    }
}
