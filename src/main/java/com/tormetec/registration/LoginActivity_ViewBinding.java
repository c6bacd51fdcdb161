/*
 * Connects LoginActivity's annotated fields to views found under a root view and routes clicks to
 * its onViewClicked, and unbind undoes this. The constructor finds each required view by id and
 * casts it to its field type, and for the seven clickable views it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener that forwards to target.onViewClicked.
 * unbind nulls the activity's view fields, removes those listeners and clears target, so it can
 * run only once.
 */
package com.tormetec.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;
import com.facebook.login.widget.LoginButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private LoginActivity target;
  /**
   * Each of these private view fields keeps a clickable view so unbind can remove its listener
   * after the activity's fields are nulled.
   */
  private View view7f0a00ea;

  private View view7f0a01e1;

  private View view7f0a01e5;

  private View view7f0a01e6;

  private View view7f0a01e7;

  private View view7f0a01e8;

  private View view7f0a0083;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is not found or the view has the wrong type, and
    // its message names the field.
    target.btnLoginFb = Utils.findRequiredViewAsType(source, R.id.btn_Login_fb, "field 'btnLoginFb'", LoginButton.class);
    // Clickable views are found and cast in two steps so the raw view can also be kept for its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_Login_signInWithFb, "field 'btnLoginSignInWithFb' and method 'onViewClicked'");
    target.btnLoginSignInWithFb = Utils.castView(view, R.id.btn_Login_signInWithFb, "field 'btnLoginSignInWithFb'", RelativeLayout.class);
    view7f0a00ea = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are only assigned to their fields.
    target.edLoginEmail = Utils.findRequiredViewAsType(source, R.id.ed_login_email, "field 'edLoginEmail'", EditText.class);
    target.edLoginPassword = Utils.findRequiredViewAsType(source, R.id.ed_login_password, "field 'edLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_Login_rememberMe, "field 'txtLoginRememberMe' and method 'onViewClicked'");
    target.txtLoginRememberMe = Utils.castView(view, R.id.txt_Login_rememberMe, "field 'txtLoginRememberMe'", TextView.class);
    view7f0a01e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Login_forgotPassword, "field 'txtLoginForgotPassword' and method 'onViewClicked'");
    target.txtLoginForgotPassword = Utils.castView(view, R.id.txt_Login_forgotPassword, "field 'txtLoginForgotPassword'", TextView.class);
    view7f0a01e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Login_signIn, "field 'btnLoginSignIn' and method 'onViewClicked'");
    target.btnLoginSignIn = Utils.castView(view, R.id.btn_Login_signIn, "field 'btnLoginSignIn'", TextView.class);
    view7f0a0083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Login_signUpHere, "field 'txtLoginSignUpHere' and method 'onViewClicked'");
    target.txtLoginSignUpHere = Utils.castView(view, R.id.txt_Login_signUpHere, "field 'txtLoginSignUpHere'", TextView.class);
    view7f0a01e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Login_skip, "field 'txtLoginSkip' and method 'onViewClicked'");
    target.txtLoginSkip = Utils.castView(view, R.id.txt_Login_skip, "field 'txtLoginSkip'", TextView.class);
    view7f0a01e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLoginChangelangugae = Utils.findRequiredViewAsType(source, R.id.img_Login_changelangugae, "field 'imgLoginChangelangugae'", ImageView.class);
    target.txtLoginChangelangugae = Utils.findRequiredViewAsType(source, R.id.txt_Login_changelangugae, "field 'txtLoginChangelangugae'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Login_changelangugae, "field 'llLoginChangelangugae' and method 'onViewClicked'");
    target.llLoginChangelangugae = Utils.castView(view, R.id.ll_Login_changelangugae, "field 'llLoginChangelangugae'", LinearLayout.class);
    view7f0a01e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "sign up with Facebook" text is bound without a click listener.
    target.txtLoginSignUpWithFb = Utils.findRequiredViewAsType(source, R.id.txt_Login_signUpWithFb, "field 'txtLoginSignUpWithFb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field and listener cleanup that follows.
    this.target = null;

    target.btnLoginFb = null;
    target.btnLoginSignInWithFb = null;
    target.edLoginEmail = null;
    target.edLoginPassword = null;
    target.txtLoginRememberMe = null;
    target.txtLoginForgotPassword = null;
    target.btnLoginSignIn = null;
    target.txtLoginSignUpHere = null;
    target.txtLoginSkip = null;
    target.imgLoginChangelangugae = null;
    target.txtLoginChangelangugae = null;
    target.llLoginChangelangugae = null;
    target.txtLoginSignUpWithFb = null;

    // Removing the listeners stops these views from calling onViewClicked on an unbound activity.
    view7f0a00ea.setOnClickListener(null);
    view7f0a00ea = null;
    view7f0a01e5.setOnClickListener(null);
    view7f0a01e5 = null;
    view7f0a01e1.setOnClickListener(null);
    view7f0a01e1 = null;
    view7f0a0083.setOnClickListener(null);
    view7f0a0083 = null;
    view7f0a01e7.setOnClickListener(null);
    view7f0a01e7 = null;
    view7f0a01e6.setOnClickListener(null);
    view7f0a01e6 = null;
    view7f0a01e8.setOnClickListener(null);
    view7f0a01e8 = null;
  }
}
