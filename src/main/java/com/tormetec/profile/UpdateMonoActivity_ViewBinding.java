/*
 * Connects an UpdateMonoActivity to its layout. The constructor finds each annotated view by id
 * and stores it in the activity's fields. It also sets click forwarding to onViewClicked on the
 * toolbar back image, the country code text and the checkout button, matching that method's
 * @OnClick ids. unbind clears the fields and those three listeners, and may be called only once.
 */
package com.tormetec.profile;

import android.view.View;
import android.widget.Button;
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

public class UpdateMonoActivity_ViewBinding implements Unbinder {
  private UpdateMonoActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own fields are nulled.
   */
  private View imgToolbarLeftView;

  private View txtUpdateMonoCountryCodeView;

  private View btnUpdateMonoCheckoutView;

  /**
   * Searches from the window's decor view, so the layout set in onCreate before ButterKnife.bind
   * must already be in place.
   */
  @UiThread
  public UpdateMonoActivity_ViewBinding(UpdateMonoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMonoActivity_ViewBinding(final UpdateMonoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup stops with an error quoting this description if the id is absent or the
    // widget has another type.
    view = Utils.findRequiredView(source, R.id.img_Toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_Toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right toolbar image, the title, the phone field and the phone row are only assigned; no
    // click handling is attached to them.
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtUpdateMono_countryCode, "field 'txtUpdateMonoCountryCode' and method 'onViewClicked'");
    target.txtUpdateMonoCountryCode = Utils.castView(view, R.id.txtUpdateMono_countryCode, "field 'txtUpdateMonoCountryCode'", TextView.class);
    txtUpdateMonoCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edUpdateMonoPhone = Utils.findRequiredViewAsType(source, R.id.edUpdateMono_phone, "field 'edUpdateMonoPhone'", EditText.class);
    target.llProfilePhonenumber = Utils.findRequiredViewAsType(source, R.id.ll_Profile_phonenumber, "field 'llProfilePhonenumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_UpdateMono_checkout, "field 'btnUpdateMonoCheckout' and method 'onViewClicked'");
    target.btnUpdateMonoCheckout = Utils.castView(view, R.id.btn_UpdateMono_checkout, "field 'btnUpdateMonoCheckout'", Button.class);
    btnUpdateMonoCheckoutView = view;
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
    UpdateMonoActivity target = this.target;
    // A null target means unbind already ran, so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToolbarLeft = null;
    target.imgToolbarRight = null;
    target.txtToolbarTitle = null;
    target.txtUpdateMonoCountryCode = null;
    target.edUpdateMonoPhone = null;
    target.llProfilePhonenumber = null;
    target.btnUpdateMonoCheckout = null;

    // Listeners are removed through the kept views, since the activity's fields were already
    // nulled just above.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    txtUpdateMonoCountryCodeView.setOnClickListener(null);
    txtUpdateMonoCountryCodeView = null;
    btnUpdateMonoCheckoutView.setOnClickListener(null);
    btnUpdateMonoCheckoutView = null;
  }
}
