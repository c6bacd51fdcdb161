/*
 * Connects OrderConformationActivity's annotated fields to views in the activity window, and
 * connects the home button to onViewClicked. The constructor looks up five views by id and casts
 * them to their field types. It gets the button through a separate find-and-cast so it can attach
 * a debouncing click listener. unbind reverses this by clearing the target, every bound field and
 * the listener, and it throws if called twice.
 */
package com.tormetec.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class OrderConformationActivity_ViewBinding implements Unbinder {
  private OrderConformationActivity target;

  /**
   * Keeps the home button so unbind can remove its click listener.
   */
  private View view7f090088;

  @UiThread
  public OrderConformationActivity_ViewBinding(OrderConformationActivity target) {
    // Looks views up under the activity's decor view, so this must run after setContentView, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConformationActivity_ViewBinding(final OrderConformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtOrderStatusOrderId = Utils.findRequiredViewAsType(source, R.id.txt_OrderStatus_orderId, "field 'txtOrderStatusOrderId'", TextView.class);
    target.imgOrderSatatusVerify = Utils.findRequiredViewAsType(source, R.id.img_OrderSatatus_verify, "field 'imgOrderSatatusVerify'", ImageView.class);
    target.txtOrderStatusStatus = Utils.findRequiredViewAsType(source, R.id.txt_OrderStatus_status, "field 'txtOrderStatusStatus'", TextView.class);
    target.txtOrderStatusIndication = Utils.findRequiredViewAsType(source, R.id.txt_OrderStatus_indication, "field 'txtOrderStatusIndication'", TextView.class);
    target.txtOrderStatusMessgae = Utils.findRequiredViewAsType(source, R.id.txt_OrderStatus_messgae, "field 'txtOrderStatusMessgae'", TextView.class);
    // The button is found as a plain View first so the same reference can be kept for unbinding
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_PaymentDetail_backToHome, "field 'btnPaymentDetailBackToHome' and method 'onViewClicked'");
    target.btnPaymentDetailBackToHome = Utils.castView(view, R.id.btn_PaymentDetail_backToHome, "field 'btnPaymentDetailBackToHome'", Button.class);
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no view argument because only this one button is bound to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConformationActivity target = this.target;
    // Nulling target before clearing fields makes repeated unbind calls fail fast instead of
    // touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderStatusOrderId = null;
    target.imgOrderSatatusVerify = null;
    target.txtOrderStatusStatus = null;
    target.txtOrderStatusIndication = null;
    target.txtOrderStatusMessgae = null;
    target.btnPaymentDetailBackToHome = null;

    // Removes the listener so the button no longer holds a reference to the activity once the
    // bindings are cleared.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
