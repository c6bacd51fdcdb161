/*
 * Binds the cancel-order screen's views into CancelOrderActivity fields and forwards taps on the
 * submit button to its onViewClicked method. The constructor must run after the layout is set,
 * because each lookup is required and a missing view stops binding with an exception. unbind
 * reverses the binding by clearing the fields and the listener, and it can run once only.
 */
package com.tormetec.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View btnCancelOrderSubmitView;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // Without a given root, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rgCancelOrderReasons = Utils.findRequiredViewAsType(source, R.id.rg_CancelOrder_reasons, "field 'rgCancelOrderReasons'", RadioGroup.class);
    target.edCancelOrderComment = Utils.findRequiredViewAsType(source, R.id.ed_CancelOrder_comment, "field 'edCancelOrderComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_CancelOrder_submit, "field 'btnCancelOrderSubmit' and method 'onViewClicked'");
    target.btnCancelOrderSubmit = Utils.castView(view, R.id.btn_CancelOrder_submit, "field 'btnCancelOrderSubmit'", Button.class);
    // The untyped view is kept so unbind can still remove its click listener after the typed field
    // on the activity has been nulled.
    btnCancelOrderSubmitView = view;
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
    CancelOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above.
    this.target = null;

    target.rgCancelOrderReasons = null;
    target.edCancelOrderComment = null;
    target.btnCancelOrderSubmit = null;

    btnCancelOrderSubmitView.setOnClickListener(null);
    btnCancelOrderSubmitView = null;
  }
}
