/*
 * Connects the four views of a category row to the fields of CategoryAdapter.MyViewHolder, then
 * disconnects them on unbind. Unbind may succeed only once for each binding.
 */
package com.tormetec.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

public class CategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.MyViewHolder target;

  @UiThread
  public CategoryAdapter$MyViewHolder_ViewBinding(CategoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or the view has
    // another type, so layout and field types must agree.
    target.imgRowCategoryCategory = Utils.findRequiredViewAsType(source, R.id.img_rowCategory_category, "field 'imgRowCategoryCategory'", ImageView.class);
    target.txtRowCategoryCategory = Utils.findRequiredViewAsType(source, R.id.txt_rowCategory_category, "field 'txtRowCategoryCategory'", TextView.class);
    target.llRowCategoryCategory = Utils.findRequiredViewAsType(source, R.id.ll_rowCategory_category, "field 'llRowCategoryCategory'", LinearLayout.class);
    target.cardRowCategory = Utils.findRequiredViewAsType(source, R.id.card_rowCategory, "field 'cardRowCategory'", CardView.class);
  }

  /**
   * Any subclass overriding unbind has to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the exception above instead
    // of quietly repeating.
    this.target = null;

    target.imgRowCategoryCategory = null;
    target.txtRowCategoryCategory = null;
    target.llRowCategoryCategory = null;
    target.cardRowCategory = null;
  }
}
