/*
 * Implements ButterKnife's Unbinder for ProductListAdapter.MyViewHolder. The constructor finds
 * each row view by its resource ID inside the source view and stores it in the matching holder
 * field, and unbind later clears those fields. Construction has to happen before unbind, and
 * unbind can succeed only once per instance because the first call drops the target reference.
 */
package com.tormetec.products;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

public class ProductListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ProductListAdapter.MyViewHolder target;

  @UiThread
  public ProductListAdapter$MyViewHolder_ViewBinding(ProductListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is missing from source or the view is not of the
    // given class, and the quoted field name appears in that failure message. Each following line
    // repeats this pattern for one holder field.
    target.imgRowProductlist = Utils.findRequiredViewAsType(source, R.id.img_rowProductlist, "field 'imgRowProductlist'", ImageView.class);
    target.txtRowProductlistTitle = Utils.findRequiredViewAsType(source, R.id.txt_rowProductlist_title, "field 'txtRowProductlistTitle'", TextView.class);
    target.llRowProductListPrescriptionView = Utils.findRequiredViewAsType(source, R.id.ll_rowProductList_prescriptionView, "field 'llRowProductListPrescriptionView'", LinearLayout.class);
    target.imgRowProductlistMinus = Utils.findRequiredViewAsType(source, R.id.img_rowProductlist_minus, "field 'imgRowProductlistMinus'", ImageView.class);
    target.txtRowProductlistCount = Utils.findRequiredViewAsType(source, R.id.txt_rowProductlist_count, "field 'txtRowProductlistCount'", TextView.class);
    target.imgRowProductlistPlus = Utils.findRequiredViewAsType(source, R.id.img_rowProductlist_plus, "field 'imgRowProductlistPlus'", ImageView.class);
    target.txtRowProductlistPrice = Utils.findRequiredViewAsType(source, R.id.txt_rowProductlist_price, "field 'txtRowProductlistPrice'", TextView.class);
    target.txtRowProductlistCustoffprice = Utils.findRequiredViewAsType(source, R.id.txt_rowProductlist_custoffprice, "field 'txtRowProductlistCustoffprice'", TextView.class);
    target.txtRowProductlistPersentage = Utils.findRequiredViewAsType(source, R.id.txt_rowProductlist_persentage, "field 'txtRowProductlistPersentage'", TextView.class);
    target.imgRowProductListDeletFromCart = Utils.findRequiredViewAsType(source, R.id.img_rowProductList_deletFromCart, "field 'imgRowProductListDeletFromCart'", ImageView.class);
    target.txtRowProductListAttributes = Utils.findRequiredViewAsType(source, R.id.txt_rowProductList_attributes, "field 'txtRowProductListAttributes'", TextView.class);
    target.imgRowProductlistTemp = Utils.findRequiredViewAsType(source, R.id.img_rowProductlist_temp, "field 'imgRowProductlistTemp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.MyViewHolder target = this.target;
    // Copying the field into a local first lets the field be cleared before the views are
    // released. A repeated call then throws here instead of touching a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the holder's references to the row views once the bindings are
    // released.
    target.imgRowProductlist = null;
    target.txtRowProductlistTitle = null;
    target.llRowProductListPrescriptionView = null;
    target.imgRowProductlistMinus = null;
    target.txtRowProductlistCount = null;
    target.imgRowProductlistPlus = null;
    target.txtRowProductlistPrice = null;
    target.txtRowProductlistCustoffprice = null;
    target.txtRowProductlistPersentage = null;
    target.imgRowProductListDeletFromCart = null;
    target.txtRowProductListAttributes = null;
    target.imgRowProductlistTemp = null;
  }
}
