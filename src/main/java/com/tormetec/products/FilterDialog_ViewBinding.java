/*
 * Connects the seven views of FilterDialog's layout to its fields and sends their clicks to
 * onViewClicked. The constructor looks up each id in the source view, casts it to the field's
 * type, keeps its own reference to it and attaches a debounced click listener. unbind reverses
 * this: it clears the dialog's fields, detaches every listener, and refuses to run twice. It keeps
 * separate View references so the listeners can still be removed after the dialog's fields have
 * been nulled.
 */
package com.tormetec.products;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class FilterDialog_ViewBinding implements Unbinder {
  private FilterDialog target;

  private View imgFilterCancelView;

  private View txtFilterResetView;

  private View txtFilterLTohView;

  private View txtFilterHToLView;

  private View txtFilterAtoZView;

  private View txtFilterZtoAView;

  private View btnFilterDoneView;

  @UiThread
  public FilterDialog_ViewBinding(FilterDialog target) {
    // For a dialog, the source is the window's decor view, so setContentView must already have run
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterDialog_ViewBinding(final FilterDialog target, View source) {
    this.target = target;

    // The same three steps repeat for each id. findRequiredView throws with the given description
    // if the id is missing from the layout, and castView throws if the view is not the field's
    // declared type.
    View view;
    view = Utils.findRequiredView(source, R.id.img_Filter_cancel, "field 'imgFilterCancel' and method 'onViewClicked'");
    target.imgFilterCancel = Utils.castView(view, R.id.img_Filter_cancel, "field 'imgFilterCancel'", ImageView.class);
    imgFilterCancelView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread has handled the current one, so a quick double tap is handled as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the clicked view on, and onViewClicked tells the seven apart by
        // its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Filter_reset, "field 'txtFilterReset' and method 'onViewClicked'");
    target.txtFilterReset = Utils.castView(view, R.id.txt_Filter_reset, "field 'txtFilterReset'", TextView.class);
    txtFilterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Filter_lToh, "field 'txtFilterLToh' and method 'onViewClicked'");
    target.txtFilterLToh = Utils.castView(view, R.id.txt_Filter_lToh, "field 'txtFilterLToh'", TextView.class);
    txtFilterLTohView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Filter_hToL, "field 'txtFilterHToL' and method 'onViewClicked'");
    target.txtFilterHToL = Utils.castView(view, R.id.txt_Filter_hToL, "field 'txtFilterHToL'", TextView.class);
    txtFilterHToLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Filter_AtoZ, "field 'txtFilterAtoZ' and method 'onViewClicked'");
    target.txtFilterAtoZ = Utils.castView(view, R.id.txt_Filter_AtoZ, "field 'txtFilterAtoZ'", TextView.class);
    txtFilterAtoZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Filter_ZtoA, "field 'txtFilterZtoA' and method 'onViewClicked'");
    target.txtFilterZtoA = Utils.castView(view, R.id.txt_Filter_ZtoA, "field 'txtFilterZtoA'", TextView.class);
    txtFilterZtoAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Filter_done, "field 'btnFilterDone' and method 'onViewClicked'");
    target.btnFilterDone = Utils.castView(view, R.id.btn_Filter_done, "field 'btnFilterDone'", TextView.class);
    btnFilterDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is nulled before any other work, so a second
    // unbind call throws instead of clearing things again.
    FilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields drops its references to the views; calling the select methods
    // after this would fail.
    target.imgFilterCancel = null;
    target.txtFilterReset = null;
    target.txtFilterLToh = null;
    target.txtFilterHToL = null;
    target.txtFilterAtoZ = null;
    target.txtFilterZtoA = null;
    target.btnFilterDone = null;

    // Each anonymous listener holds the dialog, so removing them stops clicks from reaching
    // onViewClicked after unbind and lets the views release the dialog.
    imgFilterCancelView.setOnClickListener(null);
    imgFilterCancelView = null;
    txtFilterResetView.setOnClickListener(null);
    txtFilterResetView = null;
    txtFilterLTohView.setOnClickListener(null);
    txtFilterLTohView = null;
    txtFilterHToLView.setOnClickListener(null);
    txtFilterHToLView = null;
    txtFilterAtoZView.setOnClickListener(null);
    txtFilterAtoZView = null;
    txtFilterZtoAView.setOnClickListener(null);
    txtFilterZtoAView = null;
    btnFilterDoneView.setOnClickListener(null);
    btnFilterDoneView = null;
  }
}
