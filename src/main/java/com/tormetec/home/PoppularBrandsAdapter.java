/*
 * Shows each brand in the given list as a card with its image. The image is sized from the screen
 * width when a holder is created, and per-position margins are set on each bind. Tapping a card
 * starts BrandProductListActivity with that brand's id and name as extras. The adapter reads the
 * list it was handed directly, so item count and clicks reflect its current contents.
 */
package com.tormetec.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.js_utils.JsLoadImageUsingGlide;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.products.BrandProductListActivity;

import java.util.ArrayList;

public class PoppularBrandsAdapter extends RecyclerView.Adapter<PoppularBrandsAdapter.MyViewHolder> {
    BaseActivity baseActivity;
    /**
     * Holds the caller's list reference, not a copy. Bind, click and count all index straight into
     * it.
     */
    ArrayList<BrandModal> listBrnad;

    public PoppularBrandsAdapter(BaseActivity baseActivity, ArrayList<BrandModal> listBrnad) {
        this.baseActivity = baseActivity;
        this.listBrnad = listBrnad;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_poppular_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        JsLoadImageUsingGlide.setImageIntoView(baseActivity,listBrnad.get(position).getImage(),holder.imgPoppularBrandsAdapter);
        // Margins are reset on every bind because holders are recycled. A holder first used for
        // position 0 may later show a middle item.
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) holder.cardPoppularBrandsAdapter.getLayoutParams();
        params1.bottomMargin = JsSystemHelper.dpToPx(baseActivity,16);
        params1.topMargin = JsSystemHelper.dpToPx(baseActivity,16);
        // The first item gets 24dp at the start and the others 6dp. The last item gets 24dp at the
        // end and the others 14dp. In a one-item list, position 0 is also size-1, so it gets 24dp
        // on both sides. Both left/right and start/end are set.
        params1.leftMargin = JsSystemHelper.dpToPx(baseActivity,position==0? DatPharmaUtils.isArabic()?24:24:6);
        params1.setMarginStart(JsSystemHelper.dpToPx(baseActivity,position==0?DatPharmaUtils.isArabic()?24:24:6));
        params1.rightMargin = JsSystemHelper.dpToPx(baseActivity,position==listBrnad.size()-1?24:14);
        params1.setMarginEnd(JsSystemHelper.dpToPx(baseActivity,position==listBrnad.size()-1?24:14));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not captured at bind, so the extras match the
                // item the holder shows now.
                baseActivity.startActivity((new Intent(baseActivity, BrandProductListActivity.class)).
                        putExtra("BRAND_ID",listBrnad.get(holder.getAdapterPosition()).getBrand_id()).
                        putExtra("BRAND_NAME",listBrnad.get(holder.getAdapterPosition()).getBrand_name()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBrnad.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_poppularBrandsAdapter)
        ImageView imgPoppularBrandsAdapter;
        @BindView(R.id.card_PoppularBrandsAdapter)
        CardView cardPoppularBrandsAdapter;

        public MyViewHolder(View view) {
            super(view);
            // Binding must come first, because the image field is null until then and its layout
            // params are read just below.
            ButterKnife.bind(this, view);
            // The image scales with screen width against a 320 base. On a 1080px-wide screen the
            // width is 1080*134/320 = 452 and the height is 1080*90/320 = 303, after the int cast
            // truncates.
            DisplayMetrics metrics = baseActivity.getResources().getDisplayMetrics();
            float width = metrics.widthPixels;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgPoppularBrandsAdapter.getLayoutParams();
            params.height = (int)((width*90)/320);
            params.width = (int)((width*134)/320);
        }
    }
}
