/*
 * Connects FragmentCart's view fields and its checkout click to the inflated layout. The
 * constructor finds each view by id in source, casts it to the field's type and stores it in the
 * target. unbind undoes this. The Utils lookups throw when an id is missing, and the quoted
 * strings name the field in that error. The checkout button is kept so that unbind can remove its
 * click listener, and unbind can run only once.
 */
package com.tormetec.cart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class FragmentCart_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FragmentCart target;

  /**
   * Holds the checkout button so that unbind can remove its listener.
   */
  private View view7f090078;

  @UiThread
  public FragmentCart_ViewBinding(final FragmentCart target, View source) {
    this.target = target;

    View view;
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.toolbarTitleback = Utils.findRequiredViewAsType(source, R.id.toolbarTitleback, "field 'toolbarTitleback'", Toolbar.class);
    target.imgEmpttyViewLogo = Utils.findRequiredViewAsType(source, R.id.img_EmpttyView_logo, "field 'imgEmpttyViewLogo'", ImageView.class);
    target.txtEmpttyViewMessage = Utils.findRequiredViewAsType(source, R.id.txt_EmpttyView_message, "field 'txtEmpttyViewMessage'", TextView.class);
    target.emptView = Utils.findRequiredViewAsType(source, R.id.emptView, "field 'emptView'", ConstraintLayout.class);
    target.resViewCart = Utils.findRequiredViewAsType(source, R.id.resView_Cart, "field 'resViewCart'", RecyclerView.class);
    target.txtCartSubtotal = Utils.findRequiredViewAsType(source, R.id.txt_Cart_subtotal, "field 'txtCartSubtotal'", TextView.class);
    target.txtCartShipping = Utils.findRequiredViewAsType(source, R.id.txt_Cart_shipping, "field 'txtCartShipping'", TextView.class);
    target.txtCartTaxes = Utils.findRequiredViewAsType(source, R.id.txt_Cart_taxes, "field 'txtCartTaxes'", TextView.class);
    target.txtCartTotal = Utils.findRequiredViewAsType(source, R.id.txt_Cart_total, "field 'txtCartTotal'", TextView.class);
    target.llCartTotal = Utils.findRequiredViewAsType(source, R.id.ll_Cart_total, "field 'llCartTotal'", LinearLayout.class);
    // Found as a plain View first, because the same view is both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_Cart_checkout, "field 'btnCartCheckout' and method 'onViewClicked'");
    target.btnCartCheckout = Utils.castView(view, R.id.btn_Cart_checkout, "field 'btnCartCheckout'", Button.class);
    view7f090078 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCart target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above is already in effect.
    this.target = null;

    target.imgToolbarLeft = null;
    target.imgToolbarRight = null;
    target.txtToolbarTitle = null;
    target.toolbarTitleback = null;
    target.imgEmpttyViewLogo = null;
    target.txtEmpttyViewMessage = null;
    target.emptView = null;
    target.resViewCart = null;
    target.txtCartSubtotal = null;
    target.txtCartShipping = null;
    target.txtCartTaxes = null;
    target.txtCartTotal = null;
    target.llCartTotal = null;
    target.btnCartCheckout = null;

    // Removes the listener so that the button no longer holds the fragment through the click
    // callback.
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
  }
}
