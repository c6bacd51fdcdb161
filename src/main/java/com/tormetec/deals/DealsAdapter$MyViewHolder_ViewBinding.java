/*
 * Binds the single row image of a DealsAdapter.MyViewHolder by id, with a class check, so a
 * missing id or a view that is not an ImageView throws at bind time. unbind nulls that field, and
 * a second unbind throws IllegalStateException.
 */
package com.tormetec.deals;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

public class DealsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DealsAdapter.MyViewHolder target;

  @UiThread
  public DealsAdapter$MyViewHolder_ViewBinding(DealsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imgRowDealsAdapter = Utils.findRequiredViewAsType(source, R.id.img_rowDealsAdapter, "field 'imgRowDealsAdapter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRowDealsAdapter = null;
  }
}
