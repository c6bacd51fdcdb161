/*
 * Fills the two view fields of an AttributeAdapterMain row holder when a row is bound, and clears
 * them again on unbind. The constructor looks up each view by id in the row layout and casts it to
 * the field's type. unbind drops the reference to the holder before nulling its fields, so the
 * holder is released exactly once.
 */
package com.tormetec.products;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

public class AttributeAdapterMain$MyViewHolder_ViewBinding implements Unbinder {
  private AttributeAdapterMain.MyViewHolder target;

  @UiThread
  public AttributeAdapterMain$MyViewHolder_ViewBinding(AttributeAdapterMain.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, and the quoted field name appears in that error.
    target.txtRowAttribeAdapterMainAttributename = Utils.findRequiredViewAsType(source, R.id.txt_rowAttribeAdapterMain_attributename, "field 'txtRowAttribeAdapterMainAttributename'", TextView.class);
    target.resViewRowAttributeAdapterMainValue = Utils.findRequiredViewAsType(source, R.id.resView_rowAttributeAdapterMain_value, "field 'resViewRowAttributeAdapterMainValue'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttributeAdapterMain.MyViewHolder target = this.target;
    // Because the target is cleared below, a second call to unbind always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRowAttribeAdapterMainAttributename = null;
    target.resViewRowAttributeAdapterMainValue = null;
  }
}
