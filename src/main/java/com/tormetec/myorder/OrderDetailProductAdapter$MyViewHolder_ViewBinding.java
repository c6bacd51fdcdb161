package com.tormetec.myorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

public class OrderDetailProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderDetailProductAdapter.MyViewHolder target;

  @UiThread
  public OrderDetailProductAdapter$MyViewHolder_ViewBinding(OrderDetailProductAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgRowOrderDetailProduct = Utils.findRequiredViewAsType(source, R.id.img_rowOrderDetail_product, "field 'imgRowOrderDetailProduct'", ImageView.class);
    target.txtRowOrderDetailTitle = Utils.findRequiredViewAsType(source, R.id.txt_rowOrderDetail_title, "field 'txtRowOrderDetailTitle'", TextView.class);
    target.txtRowOrderDetailAttributes = Utils.findRequiredViewAsType(source, R.id.txt_rowOrderDetail_attributes, "field 'txtRowOrderDetailAttributes'", TextView.class);
    target.txtRowOrderDetailQty = Utils.findRequiredViewAsType(source, R.id.txt_rowOrderDetail_qty, "field 'txtRowOrderDetailQty'", TextView.class);
    target.txtRowOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.txt_rowOrderDetail_price, "field 'txtRowOrderDetailPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailProductAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRowOrderDetailProduct = null;
    target.txtRowOrderDetailTitle = null;
    target.txtRowOrderDetailAttributes = null;
    target.txtRowOrderDetailQty = null;
    target.txtRowOrderDetailPrice = null;
  }
}
