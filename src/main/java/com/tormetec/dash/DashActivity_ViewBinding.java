/*
 * Binds the dashboard views into a DashActivity's fields and routes taps on its five bottom-bar
 * buttons to the activity's onViewClicked. The constructor looks up each view by id inside a
 * source view, checks its class and assigns it. For each button it also keeps its own reference,
 * so that unbind can later detach the click listener. unbind clears the activity's fields and then
 * those listeners. It may run only once per binding, because a second call throws.
 */
package com.tormetec.dash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class DashActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private DashActivity target;

  /**
   * Kept apart from the activity's button field because unbind nulls that field before it detaches
   * the listener, so the listener is reached through this reference.
   */
  private View btnDashHomeView;

  private View btnDashMyOrderView;

  private View btnDashDealsView;

  private View btnDashCartView;

  private View btnDashSettingsView;

  @UiThread
  public DashActivity_ViewBinding(DashActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an id missing from source, or a view of the wrong class, makes it
   * throw IllegalStateException with the quoted field name in the message.
   */
  @UiThread
  public DashActivity_ViewBinding(final DashActivity target, View source) {
    this.target = target;

    // Reused as scratch for each of the five buttons in turn, and copied to that button's own
    // field before the next one overwrites it.
    View view;
    target.frameDash = Utils.findRequiredViewAsType(source, R.id.frame_Dash, "field 'frameDash'", FrameLayout.class);
    target.txtDashHome = Utils.findRequiredViewAsType(source, R.id.txt_Dash_home, "field 'txtDashHome'", TextView.class);
    // findRequiredView returns a plain View, so this field is assigned without any class check.
    target.imgDashHome = Utils.findRequiredView(source, R.id.img_Dash_home, "field 'imgDashHome'");
    // The button is fetched once as a View and cast in a separate step, so that the same object
    // fills the typed field and gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_Dash_home, "field 'btnDashHome' and method 'onViewClicked'");
    target.btnDashHome = Utils.castView(view, R.id.btn_Dash_home, "field 'btnDashHome'", LinearLayout.class);
    btnDashHomeView = view;
    // A debouncing listener drops a second tap that comes before the first one has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five buttons share this one handler, and onViewClicked tells them apart by the
        // clicked view it receives.
        target.onViewClicked(clickedView);
      }
    });
    target.txtDashMyOrder = Utils.findRequiredViewAsType(source, R.id.txt_Dash_myOrder, "field 'txtDashMyOrder'", TextView.class);
    target.imgDashMyOrder = Utils.findRequiredView(source, R.id.img_Dash_myOrder, "field 'imgDashMyOrder'");
    view = Utils.findRequiredView(source, R.id.btn_Dash_myOrder, "field 'btnDashMyOrder' and method 'onViewClicked'");
    target.btnDashMyOrder = Utils.castView(view, R.id.btn_Dash_myOrder, "field 'btnDashMyOrder'", LinearLayout.class);
    btnDashMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtDashDeals = Utils.findRequiredViewAsType(source, R.id.txt_Dash_deals, "field 'txtDashDeals'", TextView.class);
    target.imgDashDeals = Utils.findRequiredView(source, R.id.img_Dash_deals, "field 'imgDashDeals'");
    view = Utils.findRequiredView(source, R.id.btn_Dash_deals, "field 'btnDashDeals' and method 'onViewClicked'");
    target.btnDashDeals = Utils.castView(view, R.id.btn_Dash_deals, "field 'btnDashDeals'", LinearLayout.class);
    btnDashDealsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtDashCart = Utils.findRequiredViewAsType(source, R.id.txt_Dash_cart, "field 'txtDashCart'", TextView.class);
    target.imgDashCart = Utils.findRequiredView(source, R.id.img_Dash_cart, "field 'imgDashCart'");
    view = Utils.findRequiredView(source, R.id.btn_Dash_cart, "field 'btnDashCart' and method 'onViewClicked'");
    target.btnDashCart = Utils.castView(view, R.id.btn_Dash_cart, "field 'btnDashCart'", LinearLayout.class);
    btnDashCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtDashSettings = Utils.findRequiredViewAsType(source, R.id.txt_Dash_settings, "field 'txtDashSettings'", TextView.class);
    target.imgDashSettings = Utils.findRequiredView(source, R.id.img_Dash_settings, "field 'imgDashSettings'");
    view = Utils.findRequiredView(source, R.id.btn_Dash_settings, "field 'btnDashSettings' and method 'onViewClicked'");
    target.btnDashSettings = Utils.castView(view, R.id.btn_Dash_settings, "field 'btnDashSettings'", LinearLayout.class);
    btnDashSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These five ImageViews get no listener, so unbind only has to null their fields.
    target.imhDashHomeTop = Utils.findRequiredViewAsType(source, R.id.imh_Dash_homeTop, "field 'imhDashHomeTop'", ImageView.class);
    target.imhDashMyOrderTop = Utils.findRequiredViewAsType(source, R.id.imh_Dash_myOrderTop, "field 'imhDashMyOrderTop'", ImageView.class);
    target.imhDashDealsTop = Utils.findRequiredViewAsType(source, R.id.imh_Dash_dealsTop, "field 'imhDashDealsTop'", ImageView.class);
    target.imhDashCartTop = Utils.findRequiredViewAsType(source, R.id.imh_Dash_cartTop, "field 'imhDashCartTop'", ImageView.class);
    target.imhDashSettingsTop = Utils.findRequiredViewAsType(source, R.id.imh_Dash_settingsTop, "field 'imhDashSettingsTop'", ImageView.class);
  }

  /**
   * The target is read and then nulled before any other work, so a repeated call throws "Bindings
   * already cleared." rather than clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameDash = null;
    target.txtDashHome = null;
    target.imgDashHome = null;
    target.btnDashHome = null;
    target.txtDashMyOrder = null;
    target.imgDashMyOrder = null;
    target.btnDashMyOrder = null;
    target.txtDashDeals = null;
    target.imgDashDeals = null;
    target.btnDashDeals = null;
    target.txtDashCart = null;
    target.imgDashCart = null;
    target.btnDashCart = null;
    target.txtDashSettings = null;
    target.imgDashSettings = null;
    target.btnDashSettings = null;
    target.imhDashHomeTop = null;
    target.imhDashMyOrderTop = null;
    target.imhDashDealsTop = null;
    target.imhDashCartTop = null;
    target.imhDashSettingsTop = null;

    // Removing each listener drops the anonymous instance, which still holds the activity, and
    // nulling the kept view releases the button itself.
    btnDashHomeView.setOnClickListener(null);
    btnDashHomeView = null;
    btnDashMyOrderView.setOnClickListener(null);
    btnDashMyOrderView = null;
    btnDashDealsView.setOnClickListener(null);
    btnDashDealsView = null;
    btnDashCartView.setOnClickListener(null);
    btnDashCartView = null;
    btnDashSettingsView.setOnClickListener(null);
    btnDashSettingsView = null;
  }
}
