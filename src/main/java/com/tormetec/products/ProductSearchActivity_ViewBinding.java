/*
 * Looks up ProductSearchActivity's views by id in a given tree and stores them in the activity's
 * fields. Taps on seven of those views (back, floating button, four filter images and cancel) all
 * go to one onViewClicked(View) handler, which tells them apart by the view it receives. Each of
 * those seven views is also kept in a private field here, so unbind can remove its listener after
 * it nulls the activity's fields. Build this once the layout is inflated, and call unbind only
 * once, because a cleared target makes a second call throw.
 */
package com.tormetec.products;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ProductSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null here means the bindings are already cleared.
   */
  private ProductSearchActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the activity's own field for the
   * same view is nulled separately.
   */
  private View imgProductSearchBackView;

  private View fabProductSearchView;

  private View imgFilterLtohView;

  private View imgFilterHtolView;

  private View imgFilterAtozView;

  private View imgFilterZtoaView;

  private View imgProductSearchCancelView;

  @UiThread
  public ProductSearchActivity_ViewBinding(ProductSearchActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSearchActivity_ViewBinding(final ProductSearchActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, so the same reference can take
    // the listener after castView has checked its type.
    View view;
    // Throws IllegalStateException, with this description in its message, when the layout lacks
    // the id, so a missing view fails here and not later in the activity.
    view = Utils.findRequiredView(source, R.id.img_ProductSearch_back, "field 'imgProductSearchBack' and method 'onViewClicked'");
    target.imgProductSearchBack = Utils.castView(view, R.id.img_ProductSearch_back, "field 'imgProductSearchBack'", ImageView.class);
    imgProductSearchBackView = view;
    // The debouncing listener ignores taps that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; the handler switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_ProductSearch, "field 'fabProductSearch' and method 'onViewClicked'");
    target.fabProductSearch = Utils.castView(view, R.id.fab_ProductSearch, "field 'fabProductSearch'", FloatingActionButton.class);
    fabProductSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.edProductSearchSearch = Utils.findRequiredViewAsType(source, R.id.ed_ProductSearch_search, "field 'edProductSearchSearch'", EditText.class);
    target.resViewProductSearch = Utils.findRequiredViewAsType(source, R.id.resView_ProductSearch, "field 'resViewProductSearch'", RecyclerView.class);
    target.swipyProductSearch = Utils.findRequiredViewAsType(source, R.id.swipy_ProductSearch, "field 'swipyProductSearch'", SwipyRefreshLayout.class);
    // Each filter image gets a listener, while the FrameLayout bound just after it is only looked
    // up.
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
    view = Utils.findRequiredView(source, R.id.img_Filter_atoz, "field 'imgFilterAtoz' and method 'onViewClicked'");
    target.imgFilterAtoz = Utils.castView(view, R.id.img_Filter_atoz, "field 'imgFilterAtoz'", ImageView.class);
    imgFilterAtozView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.llFilterMainView = Utils.findRequiredViewAsType(source, R.id.ll_Filter_mainView, "field 'llFilterMainView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_ProductSearch_cancel, "field 'imgProductSearchCancel' and method 'onViewClicked'");
    target.imgProductSearchCancel = Utils.castView(view, R.id.img_ProductSearch_cancel, "field 'imgProductSearchCancel'", ImageView.class);
    imgProductSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state logo, message and container are plain lookups with no handler.
    target.imgEmpttyViewLogo = Utils.findRequiredViewAsType(source, R.id.img_EmpttyView_logo, "field 'imgEmpttyViewLogo'", ImageView.class);
    target.txtEmpttyViewMessage = Utils.findRequiredViewAsType(source, R.id.txt_EmpttyView_message, "field 'txtEmpttyViewMessage'", TextView.class);
    target.emptView = Utils.findRequiredViewAsType(source, R.id.emptView, "field 'emptView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above rejects any later call even if a step below throws.
    this.target = null;

    // Nulling the activity's fields drops its references to this view tree.
    target.imgProductSearchBack = null;
    target.fabProductSearch = null;
    target.edProductSearchSearch = null;
    target.resViewProductSearch = null;
    target.swipyProductSearch = null;
    target.imgFilterLtoh = null;
    target.flFilterLtoh = null;
    target.imgFilterHtol = null;
    target.flFilterHtol = null;
    target.imgFilterAtoz = null;
    target.flFilterAtoz = null;
    target.imgFilterZtoa = null;
    target.flFilterZtoa = null;
    target.llFilterMainView = null;
    target.imgProductSearchCancel = null;
    target.imgEmpttyViewLogo = null;
    target.txtEmpttyViewMessage = null;
    target.emptView = null;

    // Each listener holds the activity through the captured target, so it is removed before the
    // stored view reference is dropped.
    imgProductSearchBackView.setOnClickListener(null);
    imgProductSearchBackView = null;
    fabProductSearchView.setOnClickListener(null);
    fabProductSearchView = null;
    imgFilterLtohView.setOnClickListener(null);
    imgFilterLtohView = null;
    imgFilterHtolView.setOnClickListener(null);
    imgFilterHtolView = null;
    imgFilterAtozView.setOnClickListener(null);
    imgFilterAtozView = null;
    imgFilterZtoaView.setOnClickListener(null);
    imgFilterZtoaView = null;
    imgProductSearchCancelView.setOnClickListener(null);
    imgProductSearchCancelView = null;
  }
}
