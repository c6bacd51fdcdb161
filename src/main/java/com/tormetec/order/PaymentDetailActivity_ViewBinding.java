/*
 * Connects the payment activity's view fields to views found by ID in a root view, and routes taps
 * on six of those views to onViewClicked. Each tappable view is also kept in its own field so
 * unbind can remove its listener. unbind clears the activity's view fields and listeners, and can
 * run only once.
 */
package com.tormetec.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  /**
   * Keeps a reference to the view given a click listener so unbind can detach it; the next five
   * fields serve the same purpose for the other clickable views.
   */
  private View view7f09028d;

  private View view7f090137;

  private View view7f09028c;

  private View view7f090136;

  private View view7f09028b;

  private View view7f090089;

  @UiThread
  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target) {
    // Uses the activity's window decor view as the root, so it must run after setContentView has
    // attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDetailActivity_ViewBinding(final PaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field if the layout lacks the ID
    // or the view has the wrong type.
    target.edPaymentDetailPromocode = Utils.findRequiredViewAsType(source, R.id.ed_PaymentDetail_promocode, "field 'edPaymentDetailPromocode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_PaymentDetail_donePromocode, "field 'txtPaymentDetailDonePromocode' and method 'onViewClicked'");
    target.txtPaymentDetailDonePromocode = Utils.castView(view, R.id.txt_PaymentDetail_donePromocode, "field 'txtPaymentDetailDonePromocode'", TextView.class);
    view7f09028d = view;
    // Debouncing drops a repeat tap that arrives right after one already being handled, which
    // keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPaymentDetailItems = Utils.findRequiredViewAsType(source, R.id.txt_PaymentDetail_items, "field 'txtPaymentDetailItems'", TextView.class);
    target.txtPaymentDetailShippingCharges = Utils.findRequiredViewAsType(source, R.id.txt_PaymentDetail_shippingCharges, "field 'txtPaymentDetailShippingCharges'", TextView.class);
    target.txtPaymentDetailPromocode = Utils.findRequiredViewAsType(source, R.id.txt_PaymentDetail_promocode, "field 'txtPaymentDetailPromocode'", TextView.class);
    target.txtPaymentDetailVat = Utils.findRequiredViewAsType(source, R.id.txt_PaymentDetail_vat, "field 'txtPaymentDetailVat'", TextView.class);
    target.txtPaymentDetailVatNo = Utils.findRequiredViewAsType(source, R.id.txt_PaymentDetail_vatNo, "field 'txtPaymentDetailVatNo'", TextView.class);
    target.txtPaymentDetailTotal = Utils.findRequiredViewAsType(source, R.id.txt_PaymentDetail_total, "field 'txtPaymentDetailTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_PaymentDetail_cash, "field 'imgPaymentDetailCash' and method 'onViewClicked'");
    target.imgPaymentDetailCash = Utils.castView(view, R.id.img_PaymentDetail_cash, "field 'imgPaymentDetailCash'", ImageView.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_PaymentDetail_cash, "field 'txtPaymentDetailCash' and method 'onViewClicked'");
    target.txtPaymentDetailCash = Utils.castView(view, R.id.txt_PaymentDetail_cash, "field 'txtPaymentDetailCash'", TextView.class);
    view7f09028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_PaymentDetail_card, "field 'imgPaymentDetailCard' and method 'onViewClicked'");
    target.imgPaymentDetailCard = Utils.castView(view, R.id.img_PaymentDetail_card, "field 'imgPaymentDetailCard'", ImageView.class);
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_PaymentDetail_card, "field 'txtPaymentDetailCard' and method 'onViewClicked'");
    target.txtPaymentDetailCard = Utils.castView(view, R.id.txt_PaymentDetail_card, "field 'txtPaymentDetailCard'", TextView.class);
    view7f09028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_PaymentDetail_placeOrder, "field 'btnPaymentDetailPlaceOrder' and method 'onViewClicked'");
    target.btnPaymentDetailPlaceOrder = Utils.castView(view, R.id.btn_PaymentDetail_placeOrder, "field 'btnPaymentDetailPlaceOrder'", Button.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPaymentDetailPromocode = null;
    target.txtPaymentDetailDonePromocode = null;
    target.txtPaymentDetailItems = null;
    target.txtPaymentDetailShippingCharges = null;
    target.txtPaymentDetailPromocode = null;
    target.txtPaymentDetailVat = null;
    target.txtPaymentDetailVatNo = null;
    target.txtPaymentDetailTotal = null;
    target.imgPaymentDetailCash = null;
    target.txtPaymentDetailCash = null;
    target.imgPaymentDetailCard = null;
    target.txtPaymentDetailCard = null;
    target.btnPaymentDetailPlaceOrder = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // listener instances hold through target.
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
  }
}
