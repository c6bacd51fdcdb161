/*
 * Wires the sign-up screen's views into a SignUpActivity. The constructor looks up each required
 * view under a root view and stores it in the activity's fields. Clicks on six of these views go
 * to the activity's single onViewClicked(View) handler, which receives the clicked view and so can
 * tell the buttons apart. Those six views are also kept here so that unbind() can detach their
 * listeners. unbind() may run only once; after it, the activity's bound fields are null and must
 * not be used.
 */
package com.tormetec.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;
import com.hbb20.CountryCodePicker;

/**
 * Holds the target only between construction and unbind(); a null target marks the bindings as
 * already cleared.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Each viewSourceN field keeps a view that has a click listener, only so unbind() can clear it.
   * viewSource is the back image, and viewSource2 to viewSource6 follow the order in which the
   * constructor binds the clickable views.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout. The layout must already be set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_SignUp_back, "field 'imgSignUpBack' and method 'onViewClicked'");
    target.imgSignUpBack = Utils.castView(view, R.id.img_SignUp_back, "field 'imgSignUpBack'", ImageView.class);
    viewSource = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before the main thread
    // re-enables clicking after the first one. A quick double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener here, so no reference to them is
    // kept for unbind().
    target.edSignUpFirstname = Utils.findRequiredViewAsType(source, R.id.ed_SignUp_firstname, "field 'edSignUpFirstname'", EditText.class);
    target.edSignUpLastName = Utils.findRequiredViewAsType(source, R.id.ed_SignUp_lastName, "field 'edSignUpLastName'", EditText.class);
    target.edSignUpEmail = Utils.findRequiredViewAsType(source, R.id.ed_SignUp_email, "field 'edSignUpEmail'", EditText.class);
    target.edSignUpPhone = Utils.findRequiredViewAsType(source, R.id.ed_SignUp_phone, "field 'edSignUpPhone'", EditText.class);
    target.edSignUpPassword = Utils.findRequiredViewAsType(source, R.id.ed_SignUp_password, "field 'edSignUpPassword'", EditText.class);
    target.edSignUpCpassword = Utils.findRequiredViewAsType(source, R.id.ed_SignUp_cpassword, "field 'edSignUpCpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_SignUp_signUp, "field 'btnSignUpSignUp' and method 'onViewClicked'");
    target.btnSignUpSignUp = Utils.castView(view, R.id.btn_SignUp_signUp, "field 'btnSignUpSignUp'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_SignUp_signin, "field 'txtSignUpSignin' and method 'onViewClicked'");
    target.txtSignUpSignin = Utils.castView(view, R.id.txt_SignUp_signin, "field 'txtSignUpSignin'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_SignUp_skip, "field 'txtSignUpSkip' and method 'onViewClicked'");
    target.txtSignUpSkip = Utils.castView(view, R.id.txt_SignUp_skip, "field 'txtSignUpSkip'", TextView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The country code text is clickable and routed to the same handler; the picker bound at the
    // end gets no listener here.
    view = Utils.findRequiredView(source, R.id.txt_SignUp_countryCode, "field 'txtSignUpCountryCode' and method 'onViewClicked'");
    target.txtSignUpCountryCode = Utils.castView(view, R.id.txt_SignUp_countryCode, "field 'txtSignUpCountryCode'", TextView.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound only as fields; the language-change click is wired on the
    // LinearLayout bound next.
    target.imgSignUpChangelangugae = Utils.findRequiredViewAsType(source, R.id.img_SignUp_changelangugae, "field 'imgSignUpChangelangugae'", ImageView.class);
    target.txtSignUpChangelangugae = Utils.findRequiredViewAsType(source, R.id.txt_SignUp_changelangugae, "field 'txtSignUpChangelangugae'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_SignUp_changelangugae, "field 'llSignUpChangelangugae' and method 'onViewClicked'");
    target.llSignUpChangelangugae = Utils.castView(view, R.id.ll_SignUp_changelangugae, "field 'llSignUpChangelangugae'", LinearLayout.class);
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countryCodePickerSignUp = Utils.findRequiredViewAsType(source, R.id.countryCodePicker_SignUp, "field 'countryCodePickerSignUp'", CountryCodePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local before nulling the field lets the rest of the method still
    // reach the activity, while a second call sees null and throws.
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSignUpBack = null;
    target.edSignUpFirstname = null;
    target.edSignUpLastName = null;
    target.edSignUpEmail = null;
    target.edSignUpPhone = null;
    target.edSignUpPassword = null;
    target.edSignUpCpassword = null;
    target.btnSignUpSignUp = null;
    target.txtSignUpSignin = null;
    target.txtSignUpSkip = null;
    target.txtSignUpCountryCode = null;
    target.imgSignUpChangelangugae = null;
    target.txtSignUpChangelangugae = null;
    target.llSignUpChangelangugae = null;
    target.countryCodePickerSignUp = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
  }
}
