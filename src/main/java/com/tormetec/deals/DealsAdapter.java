/*
 * Shows a list of DealsModal in a RecyclerView, one banner image per row. Each holder sizes its
 * image from the screen width once, when it is created. Binding clears the old picture and asks
 * the shared ImageLoader for the deal's image. The bitmap is applied only if the holder still
 * stands at the same position when loading ends. The list is held by reference, and the item count
 * follows its current size.
 */
package com.tormetec.deals;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.MyViewHolder> {
    /**
     * Stored by reference, so the caller's later changes are seen on the next bind, but nothing
     * here notifies the RecyclerView of them.
     */
    ArrayList<DealsModal> list ;
    BaseActivity baseActivity ;

    public DealsAdapter(BaseActivity baseActivity, ArrayList<DealsModal> list){
        this.baseActivity = baseActivity ;
        this.list = list ;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params, and leaves
        // attaching it to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_deals_adapter,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

       // A reused row drops the picture of the deal it showed before.
       holder.imgRowDealsAdapter.setImageDrawable(null);
       // loadImage, unlike a display call, never touches a view itself, so the listener below
       // decides whether the result is applied.
       ImageLoader.getInstance().loadImage(list.get(position).getImage(),AppClass.optionsProfilePic, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A load that ends after the row was reused for another deal is not shown.
                if (holder.getAdapterPosition() == position)
                    holder.imgRowDealsAdapter.setImageBitmap(loadedImage);


            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner rather than static, because the constructor reads the adapter's baseActivity to
     * measure the screen.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_rowDealsAdapter)
        ImageView imgRowDealsAdapter;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Keep the banner at a 320:180 aspect ratio of the screen width
            float widthPixels = baseActivity.getResources().getDisplayMetrics().widthPixels;
            // The cast requires the image's parent in row_deals_adapter to be a LinearLayout, or
            // it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgRowDealsAdapter.getLayoutParams();
            // For a 1080-pixel-wide screen: 1080 × 180 / 320 = 607.5, truncated by the int cast to
            // 607 pixels.
            layoutParams.height =(int) ( (widthPixels * 180) / 320);

        }

    }
}
