/*
 * Looks up the change-password screen's views by resource id and stores them in the activity's
 * fields. Clicks on both the change-password button and the save button are forwarded to the
 * activity's onViewClicked. The constructor must run first. unbind then nulls every field it set
 * and detaches both click listeners through the views kept in this object. After that the binding
 * is spent, and any second unbind throws.
 */
package com.tormetec.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and the null is what marks the
   * binding as cleared.
   */
  private ChangePasswordActivity target;

  /**
   * Keeps the change-password button's view so unbind can still remove its listener after the
   * activity's field has been nulled.
   */
  private View btnChangePasswordChangePasswordView;

  /**
   * Same role as the field above, for the save button.
   */
  private View btnChangePasswordSaveView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches from the window's decor view, so any view in the activity's hierarchy can be found;
    // setContentView must already have run or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText; the quoted
    // text names the field in that error.
    target.edChangePasswordOldPassword = Utils.findRequiredViewAsType(source, R.id.ed_ChangePassword_OldPassword, "field 'edChangePasswordOldPassword'", EditText.class);
    target.edChangePasswordNewPassword = Utils.findRequiredViewAsType(source, R.id.ed_ChangePassword_NewPassword, "field 'edChangePasswordNewPassword'", EditText.class);
    target.edChangePasswordConfirmPassword = Utils.findRequiredViewAsType(source, R.id.ed_ChangePassword_ConfirmPassword, "field 'edChangePasswordConfirmPassword'", EditText.class);
    // Fetched untyped first so the same instance can be cast into the field and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_ChangePassword_changePassword, "field 'btnChangePasswordChangePassword' and method 'onViewClicked'");
    target.btnChangePasswordChangePassword = Utils.castView(view, R.id.btn_ChangePassword_changePassword, "field 'btnChangePasswordChangePassword'", TextView.class);
    btnChangePasswordChangePasswordView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons pass the clicked view, so onViewClicked must tell them apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.relCHangePasswordMainView = Utils.findRequiredViewAsType(source, R.id.rel_CHangePassword_mainView, "field 'relCHangePasswordMainView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ChangePassword_save, "field 'btnChangePasswordSave' and method 'onViewClicked'");
    target.btnChangePasswordSave = Utils.castView(view, R.id.btn_ChangePassword_save, "field 'btnChangePasswordSave'", Button.class);
    btnChangePasswordSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.toolbarTitleback = Utils.findRequiredViewAsType(source, R.id.toolbarTitleback, "field 'toolbarTitleback'", Toolbar.class);
    target.txtChangePasswordMsg = Utils.findRequiredViewAsType(source, R.id.txt_ChangePassword_msg, "field 'txtChangePasswordMsg'", TextView.class);
    // These three are looked up with no type check, so any View subclass at these ids satisfies
    // them.
    target.viewChangePasswordOldPass = Utils.findRequiredView(source, R.id.view_ChangePassword_oldPass, "field 'viewChangePasswordOldPass'");
    target.viewChangePasswordNewPass = Utils.findRequiredView(source, R.id.view_ChangePassword_newPass, "field 'viewChangePasswordNewPass'");
    target.viewChangePasswordCPass = Utils.findRequiredView(source, R.id.view_ChangePassword_cPass, "field 'viewChangePasswordCPass'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind fails here, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.edChangePasswordOldPassword = null;
    target.edChangePasswordNewPassword = null;
    target.edChangePasswordConfirmPassword = null;
    target.btnChangePasswordChangePassword = null;
    target.relCHangePasswordMainView = null;
    target.btnChangePasswordSave = null;
    target.imgToolbarLeft = null;
    target.imgToolbarRight = null;
    target.txtToolbarTitle = null;
    target.toolbarTitleback = null;
    target.txtChangePasswordMsg = null;
    target.viewChangePasswordOldPass = null;
    target.viewChangePasswordNewPass = null;
    target.viewChangePasswordCPass = null;

    // Detaching the listeners drops the button views' references to the anonymous listeners, which
    // capture the activity.
    btnChangePasswordChangePasswordView.setOnClickListener(null);
    btnChangePasswordChangePasswordView = null;
    btnChangePasswordSaveView.setOnClickListener(null);
    btnChangePasswordSaveView = null;
  }
}
