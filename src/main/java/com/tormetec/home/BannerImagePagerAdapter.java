/*
 * Supplies banner pages to a ViewPager. Each page inflates the banner item layout, loads that
 * banner's image into it through the Glide helper and is attached to the container. The page view
 * itself is the key the pager later hands back for matching and removal.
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

public class BannerImagePagerAdapter extends PagerAdapter {

    /**
     * Obtained once from the context in the constructor and reused for every page.
     */
    private LayoutInflater layoutInflater;
    Context context;
    ArrayList<BannerModal> listBanner;

    public BannerImagePagerAdapter(Context context, ArrayList<BannerModal> listBanner) {
        this.context = context;
        this.listBanner = listBanner;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listBanner.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view, so an identity check is enough.
        // The cast requires the item layout's root to be a ConstraintLayout.
        return view == ((ConstraintLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = layoutInflater.inflate(R.layout.home_banner_item, container, false);
        ImageView image_HomeBanner_list = itemView.findViewById(R.id.img_HomeBanner_list);
        // ViewPager asks only for positions below getCount(), so position indexes listBanner
        // directly.
        JsLoadImageUsingGlide.setImageIntoView(context, listBanner.get(position).getImage(), image_HomeBanner_list);

        // The inflate above did not attach the page, so it is added here. Returning it makes the
        // view its own key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }
}
