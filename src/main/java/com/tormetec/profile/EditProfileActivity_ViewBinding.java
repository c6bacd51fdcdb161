/*
 * Connects an EditProfileActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields. It also routes clicks on the picture frame, the country code
 * text, the update button and the phone row to the activity's onViewClicked. unbind reverses this
 * by clearing the activity's fields and the click listeners, and it can run only once per binding
 * because it nulls target before anything else.
 */
package com.tormetec.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks a binding that has already
   * been released.
   */
  private EditProfileActivity target;

  /**
   * Holds the same view as the clickable field on the activity. It is kept here so unbind can
   * still remove the listener after it has nulled the activity's fields.
   */
  private View flEditProfilePropicView;

  private View txtEditProfileCountryCodeView;

  private View btnEditProfileUpdateView;

  private View llProfilePhonenumberView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window. setContentView must already have run, or the required lookups fail.
   */
  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up as a plain View, cast to the declared
    // field type, remembered in a binding field, then given a listener. A missing id or a wrong
    // widget type stops binding with an error that quotes the description string.
    View view;
    target.imgEditProfilePropic = Utils.findRequiredViewAsType(source, R.id.img_EditProfile_propic, "field 'imgEditProfilePropic'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_EditProfile_propic, "field 'flEditProfilePropic' and method 'onViewClicked'");
    target.flEditProfilePropic = Utils.castView(view, R.id.fl_EditProfile_propic, "field 'flEditProfilePropic'", FrameLayout.class);
    flEditProfilePropicView = view;
    // Every listener forwards to the same onViewClicked, which must tell the sources apart by view
    // id. The debouncing base class drops clicks that arrive in quick succession after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edEditProfileFirstname = Utils.findRequiredViewAsType(source, R.id.ed_EditProfile_firstname, "field 'edEditProfileFirstname'", EditText.class);
    target.edEditProfileLastName = Utils.findRequiredViewAsType(source, R.id.ed_EditProfile_lastName, "field 'edEditProfileLastName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_EditProfile_countryCode, "field 'txtEditProfileCountryCode' and method 'onViewClicked'");
    target.txtEditProfileCountryCode = Utils.castView(view, R.id.txt_EditProfile_countryCode, "field 'txtEditProfileCountryCode'", TextView.class);
    txtEditProfileCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_EditProfile_update, "field 'btnEditProfileUpdate' and method 'onViewClicked'");
    target.btnEditProfileUpdate = Utils.castView(view, R.id.btn_EditProfile_update, "field 'btnEditProfileUpdate'", Button.class);
    btnEditProfileUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Profile_phonenumber, "field 'llProfilePhonenumber' and method 'onViewClicked'");
    target.llProfilePhonenumber = Utils.castView(view, R.id.ll_Profile_phonenumber, "field 'llProfilePhonenumber'", LinearLayout.class);
    llProfilePhonenumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone EditText is bound without a listener; only the enclosing row at
    // ll_Profile_phonenumber receives clicks.
    target.edEditProfilePhone = Utils.findRequiredViewAsType(source, R.id.ed_EditProfile_phone, "field 'edEditProfilePhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call fails here instead of touching the views again, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEditProfilePropic = null;
    target.flEditProfilePropic = null;
    target.edEditProfileFirstname = null;
    target.edEditProfileLastName = null;
    target.txtEditProfileCountryCode = null;
    target.btnEditProfileUpdate = null;
    target.llProfilePhonenumber = null;
    target.edEditProfilePhone = null;

    // Listeners are removed through the views kept by the binding, so the anonymous listeners,
    // which capture the activity, are no longer reachable from the view tree.
    flEditProfilePropicView.setOnClickListener(null);
    flEditProfilePropicView = null;
    txtEditProfileCountryCodeView.setOnClickListener(null);
    txtEditProfileCountryCodeView = null;
    btnEditProfileUpdateView.setOnClickListener(null);
    btnEditProfileUpdateView = null;
    llProfilePhonenumberView.setOnClickListener(null);
    llProfilePhonenumberView = null;
  }
}
