/*
 * Fills the brand row holder's image and card fields from its item view, and clears them again in
 * unbind, which throws if called a second time.
 */
package com.tormetec.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

public class PoppularBrandsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PoppularBrandsAdapter.MyViewHolder target;

  @UiThread
  public PoppularBrandsAdapter$MyViewHolder_ViewBinding(PoppularBrandsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Both lookups fail at bind time, with the quoted field description, if the row layout lacks
    // the id or it has another type.
    target.imgPoppularBrandsAdapter = Utils.findRequiredViewAsType(source, R.id.img_poppularBrandsAdapter, "field 'imgPoppularBrandsAdapter'", ImageView.class);
    target.cardPoppularBrandsAdapter = Utils.findRequiredViewAsType(source, R.id.card_PoppularBrandsAdapter, "field 'cardPoppularBrandsAdapter'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoppularBrandsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPoppularBrandsAdapter = null;
    target.cardPoppularBrandsAdapter = null;
  }
}
