/*
 * Looks up AddMonoActivity's views by id, stores them in its fields and wires the sign-up button
 * and the country-code label to its onViewClicked, and unbind reverses all of this. The binding
 * holds the activity and the two clickable views until unbind clears them.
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
import com.hbb20.CountryCodePicker;

public class AddMonoActivity_ViewBinding implements Unbinder {
  private AddMonoActivity target;

  private View txtAddMonoCountryCodeView;

  private View btnAddMonoSignupView;

  @UiThread
  public AddMonoActivity_ViewBinding(AddMonoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMonoActivity_ViewBinding(final AddMonoActivity target, View source) {
    this.target = target;

    View view;
    target.countryCodePickerAddMono = Utils.findRequiredViewAsType(source, R.id.countryCodePicker_AddMono, "field 'countryCodePickerAddMono'", CountryCodePicker.class);
    // A required lookup: a missing id raises an exception naming the field and method instead of
    // leaving a null.
    view = Utils.findRequiredView(source, R.id.txt_AddMono_countryCode, "field 'txtAddMonoCountryCode' and method 'onViewClicked'");
    target.txtAddMonoCountryCode = Utils.castView(view, R.id.txt_AddMono_countryCode, "field 'txtAddMonoCountryCode'", TextView.class);
    txtAddMonoCountryCodeView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not start two
    // sign-up calls or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edAddMonoPhone = Utils.findRequiredViewAsType(source, R.id.ed_AddMono_phone, "field 'edAddMonoPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_AddMono_signup, "field 'btnAddMonoSignup' and method 'onViewClicked'");
    target.btnAddMonoSignup = Utils.castView(view, R.id.btn_AddMono_signup, "field 'btnAddMonoSignup'", TextView.class);
    btnAddMonoSignupView = view;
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
    AddMonoActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodePickerAddMono = null;
    target.txtAddMonoCountryCode = null;
    target.edAddMonoPhone = null;
    target.btnAddMonoSignup = null;

    // Listeners are removed through the saved views, because the activity's fields were just
    // nulled.
    txtAddMonoCountryCodeView.setOnClickListener(null);
    txtAddMonoCountryCodeView = null;
    btnAddMonoSignupView.setOnClickListener(null);
    btnAddMonoSignupView = null;
  }
}
