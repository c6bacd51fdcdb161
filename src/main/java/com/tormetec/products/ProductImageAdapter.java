/*
 * Feeds a ViewPager with image pages. instantiateItem inflates home_banner_item, loads the entry's
 * prod_img into its ImageView through JsLoadImageUsingGlide, adds the page to the container and
 * returns it as the page key. destroyItem removes that same view. The layout's root must be a
 * ConstraintLayout, because both isViewFromObject and destroyItem cast the key to that type.
 */
package com.tormetec.products;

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

/**
 * One page per entry in listImages, each image loaded through JsLoadImageUsingGlide.
 */
public class ProductImageAdapter extends PagerAdapter {
    Context context;
    ArrayList<ProductModal.Images> listImages;
    private LayoutInflater layoutInflater;

    public ProductImageAdapter(Context context, ArrayList<ProductModal.Images> listImages) {
        this.context = context;
        this.listImages = listImages;
        // The inflater is fetched once from the context and reused for every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // listImages must be non-null; an empty list gives a pager with no pages.
        return listImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key is the page view itself, so an identity check is enough; the cast throws
        // ClassCastException if the key is not a ConstraintLayout.
        return view == ((ConstraintLayout) o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated with attachToRoot false and added to the container below, since the
        // pager expects instantiateItem to add the page itself.
        View itemView = layoutInflater.inflate(R.layout.home_banner_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.img_HomeBanner_list);
        // position runs from 0 to getCount() minus 1, so the list must not shrink while the pager
        // still shows it.
        JsLoadImageUsingGlide.setImageIntoView(context,listImages.get(position).getProd_img(),imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }
}
