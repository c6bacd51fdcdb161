/*
 * Binds FragmentSettings' views under the fragment's inflated root into its fields and sends
 * clicks on the profile header to its no-argument onViewClicked(). unbind() nulls those fields and
 * detaches that listener. A second unbind() call throws IllegalStateException.
 */
package com.tormetec.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentSettings_ViewBinding implements Unbinder {
  private FragmentSettings target;

  /**
   * Kept only so unbind() can remove the header's click listener.
   */
  private View llSettingsProfileView;

  @UiThread
  public FragmentSettings_ViewBinding(final FragmentSettings target, View source) {
    this.target = target;

    View view;
    target.imgSettingPropic = Utils.findRequiredViewAsType(source, R.id.img_Setting_propic, "field 'imgSettingPropic'", CircleImageView.class);
    target.txtSettingsUserName = Utils.findRequiredViewAsType(source, R.id.txt_Settings_userName, "field 'txtSettingsUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Settings_profile, "field 'llSettingsProfile' and method 'onViewClicked'");
    target.llSettingsProfile = Utils.castView(view, R.id.ll_Settings_profile, "field 'llSettingsProfile'", LinearLayout.class);
    llSettingsProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.resViewSettingsMenu = Utils.findRequiredViewAsType(source, R.id.resView_Settings_menu, "field 'resViewSettingsMenu'", RecyclerView.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSettingPropic = null;
    target.txtSettingsUserName = null;
    target.llSettingsProfile = null;
    target.resViewSettingsMenu = null;
    target.imgToolbarLeft = null;
    target.txtToolbarTitle = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    llSettingsProfileView.setOnClickListener(null);
    llSettingsProfileView = null;
  }
}
