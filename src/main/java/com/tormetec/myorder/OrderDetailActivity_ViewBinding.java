/*
 * Connects OrderDetailActivity's annotated fields to views in its window and sends clicks on the
 * track order button to onViewClicked. unbind nulls every field, removes the click listener, and
 * throws if it runs a second time.
 */
package com.tormetec.myorder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it installs.
   */
  private View trackOrderButtonView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, the root of everything setContentView installed. For
    // that reason this constructor must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txtOrderDetailItesm = Utils.findRequiredViewAsType(source, R.id.txt_OrderDetail_itesm, "field 'txtOrderDetailItesm'", TextView.class);
    target.resViewOrderDetail = Utils.findRequiredViewAsType(source, R.id.resView_OrderDetail, "field 'resViewOrderDetail'", RecyclerView.class);
    target.txtOrderDetailDate = Utils.findRequiredViewAsType(source, R.id.txt_OrderDetail_date, "field 'txtOrderDetailDate'", TextView.class);
    target.txtOrderDetailShippingmethod = Utils.findRequiredViewAsType(source, R.id.txt_OrderDetail_shippingmethod, "field 'txtOrderDetailShippingmethod'", TextView.class);
    target.txtOrderDetailSubtotal = Utils.findRequiredViewAsType(source, R.id.txt_OrderDetail_subtotal, "field 'txtOrderDetailSubtotal'", TextView.class);
    target.txtOrderDetailShipping = Utils.findRequiredViewAsType(source, R.id.txt_OrderDetail_shipping, "field 'txtOrderDetailShipping'", TextView.class);
    target.txtOrderDetailTaxes = Utils.findRequiredViewAsType(source, R.id.txt_OrderDetail_taxes, "field 'txtOrderDetailTaxes'", TextView.class);
    target.txtOrderDetailTotal = Utils.findRequiredViewAsType(source, R.id.txt_OrderDetail_total, "field 'txtOrderDetailTotal'", TextView.class);
    // The view is fetched untyped first and cast separately, so the same reference can be given
    // both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_OrderDetail_trackOrder, "field 'btnOrderDetailTrackOrder' and method 'onViewClicked'");
    target.btnOrderDetailTrackOrder = Utils.castView(view, R.id.btn_OrderDetail_trackOrder, "field 'btnOrderDetailTrackOrder'", Button.class);
    trackOrderButtonView = view;
    // ButterKnife's debouncing listener ignores a click that follows another in quick succession.
    // A double tap therefore opens the tracking screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.txtOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.txt_OrderDetail_address, "field 'txtOrderDetailAddress'", TextView.class);
    target.txtOrderDetailAddressLable = Utils.findRequiredViewAsType(source, R.id.txt_OrderDetail_addressLable, "field 'txtOrderDetailAddressLable'", TextView.class);
    target.txtOrderDetailPromocode = Utils.findRequiredViewAsType(source, R.id.txt_OrderDetail_promocode, "field 'txtOrderDetailPromocode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderDetailItesm = null;
    target.resViewOrderDetail = null;
    target.txtOrderDetailDate = null;
    target.txtOrderDetailShippingmethod = null;
    target.txtOrderDetailSubtotal = null;
    target.txtOrderDetailShipping = null;
    target.txtOrderDetailTaxes = null;
    target.txtOrderDetailTotal = null;
    target.btnOrderDetailTrackOrder = null;
    target.txtOrderDetailAddress = null;
    target.txtOrderDetailAddressLable = null;
    target.txtOrderDetailPromocode = null;

    // Removing the listener stops a later tap from calling onViewClicked on an activity whose
    // fields are now null.
    trackOrderButtonView.setOnClickListener(null);
    trackOrderButtonView = null;
  }
}
