/*
 * Binds the contact form's two text inputs and its send button into ContactUsActivity fields and
 * forwards send taps to onViewClicked. Required lookups throw if the layout lacks a view, so
 * binding must come after the content view is set. unbind clears the fields and the send listener,
 * and it can run once only.
 */
package com.tormetec.otherscreens;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View btnContactUsSendView;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // Without an explicit root, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    target.edContactUsSubject = Utils.findRequiredViewAsType(source, R.id.ed_ContactUs_subject, "field 'edContactUsSubject'", EditText.class);
    target.edContactUsMessage = Utils.findRequiredViewAsType(source, R.id.ed_ContactUs_message, "field 'edContactUsMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ContactUs_send, "field 'btnContactUsSend' and method 'onViewClicked'");
    target.btnContactUsSend = Utils.castView(view, R.id.btn_ContactUs_send, "field 'btnContactUsSend'", Button.class);
    // Kept so unbind can detach the listener after the typed field on the activity is nulled.
    btnContactUsSendView = view;
    // The debouncing listener drops repeated quick taps, so one burst of taps sends the form only
    // once.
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
    ContactUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.edContactUsSubject = null;
    target.edContactUsMessage = null;
    target.btnContactUsSend = null;

    btnContactUsSendView.setOnClickListener(null);
    btnContactUsSendView = null;
  }
}
