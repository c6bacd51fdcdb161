/*
 * Binds WebContentActivity's four annotated fields to views found by id, and routes taps on the
 * left toolbar image to the activity's onClick. The constructor looks each view up in the source
 * view and fails with a message naming the field if a view is missing or has the wrong type.
 * unbind reverses this only once: it clears the fields and the click listener, and a second call
 * throws IllegalStateException.
 */
package com.tormetec.webcontent;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class WebContentActivity_ViewBinding implements Unbinder {
  private WebContentActivity target;

  private View imgToolbarLeftView;

  @UiThread
  public WebContentActivity_ViewBinding(WebContentActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebContentActivity_ViewBinding(final WebContentActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitleBackTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitleBackTitle'", TextView.class);
    // The description string is used only in the exception thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.img_Toolbar_left, "field 'imgToolbarTitilebackBack' and method 'onClick'");
    target.imgToolbarTitilebackBack = Utils.castView(view, R.id.img_Toolbar_left, "field 'imgToolbarTitilebackBack'", ImageView.class);
    imgToolbarLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.webViewWebContentActivity = Utils.findRequiredViewAsType(source, R.id.webView_WebContentActivity, "field 'webViewWebContentActivity'", WebView.class);
    target.progressBarWebContentActivity = Utils.findRequiredViewAsType(source, R.id.progressBar_WebContentActivity, "field 'progressBarWebContentActivity'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.txtToolbarTitleBackTitle = null;
    target.imgToolbarTitilebackBack = null;
    target.webViewWebContentActivity = null;
    target.progressBarWebContentActivity = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
