/*
 * Binds the country search screen's views into CountryCodeActivity and sends taps on the cancel
 * icon to its no-argument onViewClicked. unbind nulls those fields and removes the listener, and
 * it may be called once only.
 */
package com.tormetec.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class CountryCodeActivity_ViewBinding implements Unbinder {
  private CountryCodeActivity target;

  /**
   * Kept so unbind can detach the cancel icon's listener after the activity's field is nulled.
   */
  private View imgSearchCancelView;

  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryCodeActivity_ViewBinding(final CountryCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.edSearchSearch = Utils.findRequiredViewAsType(source, R.id.ed_Search_search, "field 'edSearchSearch'", EditText.class);
    target.resViewSearchList = Utils.findRequiredViewAsType(source, R.id.resView_Search_list, "field 'resViewSearchList'", RecyclerView.class);
    target.imgEmpttyViewLogo = Utils.findRequiredViewAsType(source, R.id.img_EmpttyView_logo, "field 'imgEmpttyViewLogo'", ImageView.class);
    target.txtEmpttyViewMessage = Utils.findRequiredViewAsType(source, R.id.txt_EmpttyView_message, "field 'txtEmpttyViewMessage'", TextView.class);
    target.emptView = Utils.findRequiredViewAsType(source, R.id.emptView, "field 'emptView'", ConstraintLayout.class);
    // Looked up untyped so the same view is both cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.img_Search_cancel, "field 'imgSearchCancel' and method 'onViewClicked'");
    target.imgSearchCancel = Utils.castView(view, R.id.img_Search_cancel, "field 'imgSearchCancel'", ImageView.class);
    imgSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeActivity target = this.target;
    // The null target marks a cleared binding; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearchSearch = null;
    target.resViewSearchList = null;
    target.imgEmpttyViewLogo = null;
    target.txtEmpttyViewMessage = null;
    target.emptView = null;
    target.imgSearchCancel = null;

    // Removes the listener that captures the activity.
    imgSearchCancelView.setOnClickListener(null);
    imgSearchCancelView = null;
  }
}
