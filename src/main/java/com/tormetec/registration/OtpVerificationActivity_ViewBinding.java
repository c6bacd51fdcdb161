/*
 * Binds OtpVerificationActivity's views by id from a root view and sends taps on the verify button
 * to onViewClicked through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the root. unbind clears every bound field and the click listener, and works only
 * once.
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

public class OtpVerificationActivity_ViewBinding implements Unbinder {
  private OtpVerificationActivity target;

  /**
   * Keeps a reference to the verify button so unbind can later detach its click listener.
   */
  private View view7f090093;

  @UiThread
  public OtpVerificationActivity_ViewBinding(OtpVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpVerificationActivity_ViewBinding(final OtpVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.edVerifyOtpOne = Utils.findRequiredViewAsType(source, R.id.ed_VerifyOtp_one, "field 'edVerifyOtpOne'", EditText.class);
    target.edVerifyOtpTwo = Utils.findRequiredViewAsType(source, R.id.ed_VerifyOtp_two, "field 'edVerifyOtpTwo'", EditText.class);
    target.edVerifyOtpThree = Utils.findRequiredViewAsType(source, R.id.ed_VerifyOtp_three, "field 'edVerifyOtpThree'", EditText.class);
    target.edVerifyOtpFour = Utils.findRequiredViewAsType(source, R.id.ed_VerifyOtp_four, "field 'edVerifyOtpFour'", EditText.class);
    // findRequiredView throws if the id is missing from the layout; the message names both the
    // field and the method, so a broken layout points at what depended on it.
    view = Utils.findRequiredView(source, R.id.btn_VerifyOtp_verify, "field 'btnVerifyOtpVerify' and method 'onViewClicked'");
    target.btnVerifyOtpVerify = Utils.castView(view, R.id.btn_VerifyOtp_verify, "field 'btnVerifyOtpVerify'", TextView.class);
    view7f090093 = view;
    // DebouncingOnClickListener drops further clicks until the first has been handled, so a quick
    // double tap does not start two verification requests.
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
    OtpVerificationActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edVerifyOtpOne = null;
    target.edVerifyOtpTwo = null;
    target.edVerifyOtpThree = null;
    target.edVerifyOtpFour = null;
    target.btnVerifyOtpVerify = null;

    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
