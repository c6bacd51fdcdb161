/*
 * ButterKnife binding for OrderFailedActivity. The constructor finds each annotated view under the
 * given root, assigns it to the activity's field and wires the button click to onViewClicked.
 * unbind undoes this and may be called only once.
 */
package com.tormetec;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderFailedActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind is detected.
   */
  private OrderFailedActivity target;

  /**
   * Keeps the button so unbind can still detach its click listener after the activity's fields are
   * nulled.
   */
  private View view7f090088;

  @UiThread
  public OrderFailedActivity_ViewBinding(OrderFailedActivity target) {
    // With no root given, views are searched in the window's decor view, which holds the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFailedActivity_ViewBinding(final OrderFailedActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type, so a layout mismatch fails here at bind time.
    target.txtOrderStatusOrderId = Utils.findRequiredViewAsType(source, R.id.txt_OrderStatus_orderId, "field 'txtOrderStatusOrderId'", TextView.class);
    target.imgOrderSatatusVerify = Utils.findRequiredViewAsType(source, R.id.img_OrderSatatus_verify, "field 'imgOrderSatatusVerify'", ImageView.class);
    target.txtOrderStatusStatus = Utils.findRequiredViewAsType(source, R.id.txt_OrderStatus_status, "field 'txtOrderStatusStatus'", TextView.class);
    target.txtOrderStatusMessgae = Utils.findRequiredViewAsType(source, R.id.txt_OrderStatus_messgae, "field 'txtOrderStatusMessgae'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_PaymentDetail_backToHome, "field 'btnPaymentDetailBackToHome' and method 'onViewClicked'");
    target.btnPaymentDetailBackToHome = Utils.castView(view, R.id.btn_PaymentDetail_backToHome, "field 'btnPaymentDetailBackToHome'", Button.class);
    view7f090088 = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts on the first
    // click has run, so rapid repeated taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderStatusOrderId = null;
    target.imgOrderSatatusVerify = null;
    target.txtOrderStatusStatus = null;
    target.txtOrderStatusMessgae = null;
    target.btnPaymentDetailBackToHome = null;

    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
