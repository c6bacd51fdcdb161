/*
 * Binds ForgotPasswordActivity's send button and email field and passes send taps to onViewClicked
 * with the clicked view. unbind nulls both fields and detaches the listener, and it throws if
 * called twice.
 */
package com.tormetec.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept so unbind can remove the send button's listener after the field is cleared.
   */
  private View btnForgotPasswordSendView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // The decor view root requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped so the same view gets the TextView cast and the listener.
    view = Utils.findRequiredView(source, R.id.btn_ForgotPassword_send, "field 'btnForgotPasswordSend' and method 'onViewClicked'");
    target.btnForgotPasswordSend = Utils.castView(view, R.id.btn_ForgotPassword_send, "field 'btnForgotPasswordSend'", TextView.class);
    btnForgotPasswordSendView = view;
    // Debouncing keeps a fast double tap from sending two forgot-password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the layout has no EditText at this id.
    target.edForgotPasswordEmail = Utils.findRequiredViewAsType(source, R.id.ed_ForgotPassword_email, "field 'edForgotPasswordEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnForgotPasswordSend = null;
    target.edForgotPasswordEmail = null;

    // Dropping the listener removes the button's reference to the activity.
    btnForgotPasswordSendView.setOnClickListener(null);
    btnForgotPasswordSendView = null;
  }
}
