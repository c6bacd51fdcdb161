/*
 * Binds LivetrackingActivity's map container FrameLayout on construction, looking it up by id in
 * the given view or the window's decor view, and nulls it again on unbind.
 */
package com.tormetec.livetracking;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;

public class LivetrackingActivity_ViewBinding implements Unbinder {
  private LivetrackingActivity target;

  @UiThread
  public LivetrackingActivity_ViewBinding(LivetrackingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivetrackingActivity_ViewBinding(LivetrackingActivity target, View source) {
    this.target = target;

    target.flLiveTrackingMap = Utils.findRequiredViewAsType(source, R.id.fl_LiveTracking_map, "field 'flLiveTrackingMap'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivetrackingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLiveTrackingMap = null;
  }
}
