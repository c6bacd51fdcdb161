/*
 * Wires ProductsListActivity's views to its fields and click handlers through ButterKnife's Utils,
 * and undoes that wiring in unbind. The constructor looks up each id under a source view, casts it
 * to the field's type and stores it on the activity. Clickable views are also kept in this
 * object's own fields and get a listener that forwards to target.onViewClicked(View). unbind may
 * run only once: it clears the activity's fields, then removes every listener it installed so the
 * views stop referring to the activity.
 */
package com.tormetec.products;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;
import com.tormetec.js_utils.NonSwipeableViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class ProductsListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats null here as a sign it was
   * already called.
   */
  private ProductsListActivity target;

  /**
   * These references to the clickable views outlive the activity's own fields, which unbind nulls
   * first, so unbind can still reach each view to detach its listener.
   */
  private View toolbarLeftView;

  private View toolbarRightView;

  private View fabProductListView;

  private View filterAtozView;

  private View filterZtoaView;

  private View filterLtohView;

  private View filterHtolView;

  private View toolbarSecondRightView;

  /**
   * The root view passed to the constructor, kept because it also receives a click listener of its
   * own.
   */
  private View viewSource;

  @UiThread
  public ProductsListActivity_ViewBinding(ProductsListActivity target) {
    // Searches the whole window from its decor view, so it must run after setContentView;
    // otherwise a required id is not found and binding fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductsListActivity_ViewBinding(final ProductsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming this field and method if the id is missing
    // under source, so a layout without it fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_Toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_Toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes it. ButterKnife's debouncing listener lets one click through per frame
    // across all such listeners, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the combined find-and-cast helper and are not tracked here,
    // since unbind only needs to null the activity's field for them.
    target.txtToolbarCartCount = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_cartCount, "field 'txtToolbarCartCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_Toolbar_right, "field 'imgToolbarRight' and method 'onViewClicked'");
    target.imgToolbarRight = Utils.castView(view, R.id.img_Toolbar_right, "field 'imgToolbarRight'", FrameLayout.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.tabLayoutProductListActivity = Utils.findRequiredViewAsType(source, R.id.tabLayout_productListActivity, "field 'tabLayoutProductListActivity'", TabLayout.class);
    target.viewPagerProductListActivity = Utils.findRequiredViewAsType(source, R.id.viewPager_ProductListActivity, "field 'viewPagerProductListActivity'", NonSwipeableViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab_ProductListActivity, "field 'fabProductListActivity' and method 'onViewClicked'");
    target.fabProductListActivity = Utils.castView(view, R.id.fab_ProductListActivity, "field 'fabProductListActivity'", FloatingActionButton.class);
    fabProductListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four sort filter icons share the single onViewClicked(View) handler, so the clicked view
    // passed in is the only way that method can tell them apart.
    view = Utils.findRequiredView(source, R.id.img_Filter_atoz, "field 'imgFilterAtoz' and method 'onViewClicked'");
    target.imgFilterAtoz = Utils.castView(view, R.id.img_Filter_atoz, "field 'imgFilterAtoz'", ImageView.class);
    filterAtozView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flFilterAtoz = Utils.findRequiredViewAsType(source, R.id.fl_Filter_atoz, "field 'flFilterAtoz'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_Filter_ztoa, "field 'imgFilterZtoa' and method 'onViewClicked'");
    target.imgFilterZtoa = Utils.castView(view, R.id.img_Filter_ztoa, "field 'imgFilterZtoa'", ImageView.class);
    filterZtoaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flFilterZtoa = Utils.findRequiredViewAsType(source, R.id.fl_Filter_ztoa, "field 'flFilterZtoa'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_Filter_ltoh, "field 'imgFilterLtoh' and method 'onViewClicked'");
    target.imgFilterLtoh = Utils.castView(view, R.id.img_Filter_ltoh, "field 'imgFilterLtoh'", ImageView.class);
    filterLtohView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flFilterLtoh = Utils.findRequiredViewAsType(source, R.id.fl_Filter_ltoh, "field 'flFilterLtoh'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_Filter_htol, "field 'imgFilterHtol' and method 'onViewClicked'");
    target.imgFilterHtol = Utils.castView(view, R.id.img_Filter_htol, "field 'imgFilterHtol'", ImageView.class);
    filterHtolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flFilterHtol = Utils.findRequiredViewAsType(source, R.id.fl_Filter_htol, "field 'flFilterHtol'", FrameLayout.class);
    target.llFilterMainView = Utils.findRequiredViewAsType(source, R.id.ll_Filter_mainView, "field 'llFilterMainView'", LinearLayout.class);
    target.toolbarTitleback = Utils.findRequiredViewAsType(source, R.id.toolbarTitleback, "field 'toolbarTitleback'", Toolbar.class);
    target.coordiProductList = Utils.findRequiredViewAsType(source, R.id.coordi_ProductList, "field 'coordiProductList'", CoordinatorLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.imgToolbarCartCount = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_cartCount, "field 'imgToolbarCartCount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_Toolbar_secondright, "field 'imgToolbarSecondright' and method 'onViewClicked'");
    target.imgToolbarSecondright = Utils.castView(view, R.id.img_Toolbar_secondright, "field 'imgToolbarSecondright'", ImageView.class);
    toolbarSecondRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root view itself gets a listener too, calling the no-argument onViewClicked overload, so
    // the activity must declare both overloads. With the one-argument constructor this root is the
    // decor view.
    view = source;
    viewSource = view;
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
    // The field is copied to a local and nulled before any other work, so a second call throws
    // instead of repeating the teardown on already-null fields.
    ProductsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected with the activity; code in
    // the activity must not use these fields after unbind.
    target.imgToolbarLeft = null;
    target.txtToolbarCartCount = null;
    target.imgToolbarRight = null;
    target.txtToolbarTitle = null;
    target.tabLayoutProductListActivity = null;
    target.viewPagerProductListActivity = null;
    target.fabProductListActivity = null;
    target.imgFilterAtoz = null;
    target.flFilterAtoz = null;
    target.imgFilterZtoa = null;
    target.flFilterZtoa = null;
    target.imgFilterLtoh = null;
    target.flFilterLtoh = null;
    target.imgFilterHtol = null;
    target.flFilterHtol = null;
    target.llFilterMainView = null;
    target.toolbarTitleback = null;
    target.coordiProductList = null;
    target.rlParent = null;
    target.imgToolbarCartCount = null;
    target.imgToolbarSecondright = null;

    // Removing each listener drops the anonymous class that holds target; the order among these
    // pairs does not matter.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    fabProductListView.setOnClickListener(null);
    fabProductListView = null;
    filterAtozView.setOnClickListener(null);
    filterAtozView = null;
    filterZtoaView.setOnClickListener(null);
    filterZtoaView = null;
    filterHtolView.setOnClickListener(null);
    filterHtolView = null;
    filterLtohView.setOnClickListener(null);
    filterLtohView = null;
    toolbarSecondRightView.setOnClickListener(null);
    toolbarSecondRightView = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
