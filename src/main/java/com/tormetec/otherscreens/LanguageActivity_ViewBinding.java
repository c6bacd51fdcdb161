/*
 * Binds LanguageActivity's English and Arabic radio buttons and its continue button from a view
 * tree, and sends continue taps to onViewClicked. The button view is also kept here, so unbind can
 * remove the listener it set after it nulls the activity's fields. Call unbind only once; a second
 * call throws.
 */
package com.tormetec.otherscreens;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View btnLanguageContinueView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Searching from the decor view finds the views wherever setContentView put them, so the
    // layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    target.rbLanguageEnglish = Utils.findRequiredViewAsType(source, R.id.rb_Language_english, "field 'rbLanguageEnglish'", RadioButton.class);
    target.rbLanguageArabic = Utils.findRequiredViewAsType(source, R.id.rb_Language_arabic, "field 'rbLanguageArabic'", RadioButton.class);
    // findRequiredView throws IllegalStateException, with this field and method text in its
    // message, when the id is not in the tree.
    view = Utils.findRequiredView(source, R.id.btn_Language_continue, "field 'btnLanguageContinue' and method 'onViewClicked'");
    target.btnLanguageContinue = Utils.castView(view, R.id.btn_Language_continue, "field 'btnLanguageContinue'", Button.class);
    btnLanguageContinueView = view;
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
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the check above trips on any later call.
    this.target = null;

    target.rbLanguageEnglish = null;
    target.rbLanguageArabic = null;
    target.btnLanguageContinue = null;

    btnLanguageContinueView.setOnClickListener(null);
    btnLanguageContinueView = null;
  }
}
