/*
 * Binds SplashScreenActivity's logo image from a view tree and clears it in unbind; there are no
 * click handlers, so no other views are kept.
 */
package com.tormetec.registration;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if img_SplashLogo is missing or is not an ImageView.
    target.imgSplashLogo = Utils.findRequiredViewAsType(source, R.id.img_SplashLogo, "field 'imgSplashLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSplashLogo = null;
  }
}
