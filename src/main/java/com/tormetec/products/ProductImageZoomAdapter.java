/*
 * Supplies pages for the full-screen zoom pager, one per entry in listImages. Each page inflates
 * row_product_zoom_pager and asks Universal Image Loader for the entry's prod_img as a bitmap. On
 * success it sets the bitmap into the page's image view; on failure it shows a toast through
 * AppClass.toastView. The page root must be a LinearLayout, because isViewFromObject and
 * destroyItem cast the key to that type.
 */
package com.tormetec.products;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tormetec.AppClass;
import com.tormetec.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ProductImageZoomAdapter extends PagerAdapter {
    Context context;
    ArrayList<ProductModal.Images> listImages;
    private LayoutInflater layoutInflater;

    public ProductImageZoomAdapter(Context context, ArrayList<ProductModal.Images> listImages) {
        this.context = context;
        this.listImages = listImages;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == ((LinearLayout) o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View itemView = layoutInflater.inflate(R.layout.row_product_zoom_pager, container, false);
        // The view is final so that the anonymous listener below can reach it when the load
        // finishes.
        final ImageView zoomableImageView = itemView.findViewById(R.id.t_iv_CustDialogDisplayImage_zoomableImg);

        // loadImage only fetches the bitmap and does not bind it to a view, so the result is
        // applied in onLoadingComplete. The ImageLoader must have been initialised with a
        // configuration first, or getInstance().loadImage throws.
        ImageLoader.getInstance().loadImage(listImages.get(position).getProd_img(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed page keeps the image view as inflated, and each failed page shows the
                // same message.
                AppClass.toastView.showMessage("Image Loading Fail!!");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                zoomableImageView.setImageBitmap(loadedImage);
            }

            // A cancelled load, like a started one, needs no action, so the image view stays as
            // inflated.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }
}
