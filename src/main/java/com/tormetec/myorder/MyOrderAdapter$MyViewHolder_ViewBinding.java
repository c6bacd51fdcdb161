/*
 * Looks up each view in one order row by its id in the source view, casts it, and stores it in the
 * matching field of the given MyOrderAdapter.MyViewHolder. Each lookup fails with an exception if
 * the view is missing or has another type, so the row layout must contain all nine ids. unbind
 * later sets every field back to null and can run only once per binding.
 */
package com.tormetec.myorder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, and that null marks the
   * binding as already cleared.
   */
  private MyOrderAdapter.MyViewHolder target;

  @UiThread
  public MyOrderAdapter$MyViewHolder_ViewBinding(MyOrderAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup uses the same three parts: the source view, the layout id, and a description
    // that is used in the error message if the view is missing.
    target.txtRowMyOrderName = Utils.findRequiredViewAsType(source, R.id.txt_rowMyOrder_name, "field 'txtRowMyOrderName'", TextView.class);
    target.txtRowMyOrderPtice = Utils.findRequiredViewAsType(source, R.id.txt_rowMyOrder_ptice, "field 'txtRowMyOrderPtice'", TextView.class);
    target.txtRowMyOrderOrdeno = Utils.findRequiredViewAsType(source, R.id.txt_rowMyOrder_ordeno, "field 'txtRowMyOrderOrdeno'", TextView.class);
    target.txtRowMyOrderDate = Utils.findRequiredViewAsType(source, R.id.txt_rowMyOrder_date, "field 'txtRowMyOrderDate'", TextView.class);
    target.txtRowMyOrderOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_rowMyOrder_orderStatus, "field 'txtRowMyOrderOrderStatus'", TextView.class);
    target.txtRowMyOrderCancelOrder = Utils.findRequiredViewAsType(source, R.id.txt_rowMyOrder_cancelOrder, "field 'txtRowMyOrderCancelOrder'", TextView.class);
    target.txtRowMyOrderGiveRevies = Utils.findRequiredViewAsType(source, R.id.txt_rowMyOrder_giveRevies, "field 'txtRowMyOrderGiveRevies'", TextView.class);
    target.relRowMyOrderOrderActionss = Utils.findRequiredViewAsType(source, R.id.rel_rowMyOrder_orderActionss, "field 'relRowMyOrderOrderActionss'", RelativeLayout.class);
    target.ratingBarRowMyOrderRating = Utils.findRequiredViewAsType(source, R.id.ratingBar_rowMyOrder_rating, "field 'ratingBarRowMyOrderRating'", MaterialRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the steps below can still
    // reach it. A second unbind finds null and throws instead of running twice.
    MyOrderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.txtRowMyOrderName = null;
    target.txtRowMyOrderPtice = null;
    target.txtRowMyOrderOrdeno = null;
    target.txtRowMyOrderDate = null;
    target.txtRowMyOrderOrderStatus = null;
    target.txtRowMyOrderCancelOrder = null;
    target.txtRowMyOrderGiveRevies = null;
    target.relRowMyOrderOrderActionss = null;
    target.ratingBarRowMyOrderRating = null;
  }
}
