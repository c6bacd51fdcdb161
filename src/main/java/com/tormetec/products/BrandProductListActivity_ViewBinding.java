/*
 * Wires every view field of BrandProductListActivity to its layout view by id. It routes clicks on
 * the filter button and the four chip images to onViewClicked. The constructor must run after
 * setContentView, because it looks the views up in the window's view tree. unbind reverses the
 * wiring by nulling every field and detaching the listeners it installed.
 */
package com.tormetec.products;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class BrandProductListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards is how a second unbind is detected.
   */
  private BrandProductListActivity target;

  /**
   * The five click targets are kept here so unbind can still remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View fabBrandProductView;

  private View imgFilterAtozView;

  private View imgFilterZtoaView;

  private View imgFilterLtohView;

  private View imgFilterHtolView;

  @UiThread
  public BrandProductListActivity_ViewBinding(BrandProductListActivity target) {
    // Uses the window's decor view as the search root, so ButterKnife.bind(this) in onCreate works
    // only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandProductListActivity_ViewBinding(final BrandProductListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, given the click listener, and
    // also cast into the typed activity field.
    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type. A layout change therefore shows up at bind time rather than as a later null.
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.resViewBrandProductlist = Utils.findRequiredViewAsType(source, R.id.resView_BrandProductlist, "field 'resViewBrandProductlist'", RecyclerView.class);
    target.swipyBrandProductlist = Utils.findRequiredViewAsType(source, R.id.swipy_BrandProductlist, "field 'swipyBrandProductlist'", SwipyRefreshLayout.class);
    target.imgEmpttyViewLogo = Utils.findRequiredViewAsType(source, R.id.img_EmpttyView_logo, "field 'imgEmpttyViewLogo'", ImageView.class);
    target.txtEmpttyViewMessage = Utils.findRequiredViewAsType(source, R.id.txt_EmpttyView_message, "field 'txtEmpttyViewMessage'", TextView.class);
    target.emptView = Utils.findRequiredViewAsType(source, R.id.emptView, "field 'emptView'", ConstraintLayout.class);
    target.progressBarBrandProductList = Utils.findRequiredViewAsType(source, R.id.progressBar_BrandProduct_list, "field 'progressBarBrandProductList'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fab_BrandProduct, "field 'fabBrandProduct' and method 'onViewClicked'");
    target.fabBrandProduct = Utils.castView(view, R.id.fab_BrandProduct, "field 'fabBrandProduct'", FloatingActionButton.class);
    fabBrandProductView = view;
    // The debouncing listener drops a repeat click that comes right after the first, so a double
    // tap opens one dialog or starts one reload. It forwards the clicked view, and onViewClicked
    // switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Filter_atoz, "field 'imgFilterAtoz' and method 'onViewClicked'");
    target.imgFilterAtoz = Utils.castView(view, R.id.img_Filter_atoz, "field 'imgFilterAtoz'", ImageView.class);
    imgFilterAtozView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chip containers get no listener. Only the images inside them react to clicks.
    target.flFilterAtoz = Utils.findRequiredViewAsType(source, R.id.fl_Filter_atoz, "field 'flFilterAtoz'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_Filter_ztoa, "field 'imgFilterZtoa' and method 'onViewClicked'");
    target.imgFilterZtoa = Utils.castView(view, R.id.img_Filter_ztoa, "field 'imgFilterZtoa'", ImageView.class);
    imgFilterZtoaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flFilterZtoa = Utils.findRequiredViewAsType(source, R.id.fl_Filter_ztoa, "field 'flFilterZtoa'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_Filter_ltoh, "field 'imgFilterLtoh' and method 'onViewClicked'");
    target.imgFilterLtoh = Utils.castView(view, R.id.img_Filter_ltoh, "field 'imgFilterLtoh'", ImageView.class);
    imgFilterLtohView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flFilterLtoh = Utils.findRequiredViewAsType(source, R.id.fl_Filter_ltoh, "field 'flFilterLtoh'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_Filter_htol, "field 'imgFilterHtol' and method 'onViewClicked'");
    target.imgFilterHtol = Utils.castView(view, R.id.img_Filter_htol, "field 'imgFilterHtol'", ImageView.class);
    imgFilterHtolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flFilterHtol = Utils.findRequiredViewAsType(source, R.id.fl_Filter_htol, "field 'flFilterHtol'", FrameLayout.class);
    target.llFilterMainView = Utils.findRequiredViewAsType(source, R.id.ll_Filter_mainView, "field 'llFilterMainView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandProductListActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the activity reads as null.
    target.imgToolbarLeft = null;
    target.imgToolbarRight = null;
    target.txtToolbarTitle = null;
    target.resViewBrandProductlist = null;
    target.swipyBrandProductlist = null;
    target.imgEmpttyViewLogo = null;
    target.txtEmpttyViewMessage = null;
    target.emptView = null;
    target.progressBarBrandProductList = null;
    target.fabBrandProduct = null;
    target.imgFilterAtoz = null;
    target.flFilterAtoz = null;
    target.imgFilterZtoa = null;
    target.flFilterZtoa = null;
    target.imgFilterLtoh = null;
    target.flFilterLtoh = null;
    target.imgFilterHtol = null;
    target.flFilterHtol = null;
    target.llFilterMainView = null;

    // Each listener is removed before its view is dropped, so a view that outlives the binding no
    // longer calls back into the activity.
    fabBrandProductView.setOnClickListener(null);
    fabBrandProductView = null;
    imgFilterAtozView.setOnClickListener(null);
    imgFilterAtozView = null;
    imgFilterLtohView.setOnClickListener(null);
    imgFilterLtohView = null;
    imgFilterZtoaView.setOnClickListener(null);
    imgFilterZtoaView = null;
    imgFilterHtolView.setOnClickListener(null);
    imgFilterHtolView = null;
  }
}
