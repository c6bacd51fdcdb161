/*
 * Fills the three view fields of an AttributeValueAdapter row holder, namely title, price and
 * check image, from the row layout, and clears them on unbind. Each view is found by id and cast
 * to the field's type. The holder reference is dropped before its fields are nulled, so the
 * bindings can be cleared only once.
 */
package com.tormetec.products;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

public class AttributeValueAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AttributeValueAdapter.MyViewHolder target;

  @UiThread
  public AttributeValueAdapter$MyViewHolder_ViewBinding(AttributeValueAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // If any of these ids is missing from the layout or has the wrong view type,
    // findRequiredViewAsType throws and names the field.
    target.txtRowAttributeValueValueTitle = Utils.findRequiredViewAsType(source, R.id.txt_rowAttributeValue_valueTitle, "field 'txtRowAttributeValueValueTitle'", TextView.class);
    target.txtRowAttributeValuePrice = Utils.findRequiredViewAsType(source, R.id.txt_rowAttributeValue_price, "field 'txtRowAttributeValuePrice'", TextView.class);
    target.imgRowAttributeValueCheck = Utils.findRequiredViewAsType(source, R.id.img_rowAttributeValue_check, "field 'imgRowAttributeValueCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttributeValueAdapter.MyViewHolder target = this.target;
    // A repeated unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRowAttributeValueValueTitle = null;
    target.txtRowAttributeValuePrice = null;
    target.imgRowAttributeValueCheck = null;
  }
}
