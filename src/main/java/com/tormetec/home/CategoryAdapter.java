/*
 * Shows categories as cards in a RecyclerView, each with a name and an image. Each row is sized
 * from the screen width when its holder is created, then gets position-dependent margins when
 * bound. Tapping a card opens ProductsListActivity with the category's id, name and sub-category
 * as extras. The holder's view fields are filled by ButterKnife through the matching binding
 * class.
 */
package com.tormetec.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.tormetec.products.ProductsListActivity;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    ArrayList<CategoryModal> listCategory;
    BaseActivity baseActivity;

    /**
     * baseActivity serves as the Glide context, the activity that launches the product list, and
     * the source of screen metrics for holders.
     */
    public CategoryAdapter(BaseActivity baseActivity, ArrayList<CategoryModal> listCategory) {
        this.listCategory = listCategory;
        this.baseActivity = baseActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_adapter, parent, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        int marginTop = 6;
        int margin = 6;

        holder.txtRowCategoryCategory.setText(listCategory.get(position).getCategory());
        JsLoadImageUsingGlide.setImageIntoView(baseActivity, listCategory.get(position).getImage(), holder.imgRowCategoryCategory);

        // The listener reads the list at the position captured by this bind, not the holder's
        // current adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.startActivity(new Intent(baseActivity, ProductsListActivity.class)
                        .putExtra("CATEGORY_ID", listCategory.get(position).getCategory_id())
                        .putExtra("CATEGORY_NAME", listCategory.get(position).getCategory())
                        .putExtra("CATEGORY_MODAL", listCategory.get(position).getSub_category())
                );

            }
        });


        // The card's existing layout params are edited in place. The cast requires the card's
        // parent to supply margin-based params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.cardRowCategory.getLayoutParams();


        params.topMargin = JsSystemHelper.dpToPx(baseActivity, marginTop);
        // In Arabic the side margins alternate with position parity, and in other cases both sides
        // are 6 dp. Even positions get 4 dp left/start and 10 dp right/end, and odd positions the
        // reverse. For example, position 3 gets 10 dp left and 4 dp right. Each value goes through
        // dpToPx before use.
        params.leftMargin = JsSystemHelper.dpToPx(baseActivity, DatPharmaUtils.isArabic() ? position % 2 == 0 ? 4 : 10 : margin);
        params.setMarginStart(JsSystemHelper.dpToPx(baseActivity, DatPharmaUtils.isArabic() ? position % 2 == 0 ? 4 : 10 : margin));
        params.rightMargin = JsSystemHelper.dpToPx(baseActivity, DatPharmaUtils.isArabic() ? position % 2 != 0 ? 4 : 10 : margin);
        params.setMarginEnd(JsSystemHelper.dpToPx(baseActivity, DatPharmaUtils.isArabic() ? position % 2 != 0 ? 4 : 10 : margin));


    }

    @Override
    public int getItemCount() {
        return listCategory.size();
    }

    /**
     * Non-static so it can read baseActivity's display metrics while sizing each row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_rowCategory_category)
        ImageView imgRowCategoryCategory;
        @BindView(R.id.txt_rowCategory_category)
        TextView txtRowCategoryCategory;
        @BindView(R.id.ll_rowCategory_category)
        LinearLayout llRowCategoryCategory;
        @BindView(R.id.card_rowCategory)
        CardView cardRowCategory;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The row becomes a square of 135/320 of the screen width. A 1080 px screen gives
            // (int) 455.625 = 455 px. The cast requires the row's parent to be a FrameLayout.
            float screenWidthPx = baseActivity.getResources().getDisplayMetrics().widthPixels;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llRowCategoryCategory.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) (screenWidthPx * 135 / 320.0f);


            float screenWidthPxImage = baseActivity.getResources().getDisplayMetrics().widthPixels;
            LinearLayout.LayoutParams layoutParamsImage = (LinearLayout.LayoutParams) imgRowCategoryCategory.getLayoutParams();
            // The icon is a square of 45/320 of the screen width: 151 px on a 1080 px screen. Its
            // parent must be a LinearLayout for this cast.
            layoutParamsImage.width = layoutParamsImage.height = (int) (screenWidthPxImage * 45 / 320.0f);

        }
    }
}
