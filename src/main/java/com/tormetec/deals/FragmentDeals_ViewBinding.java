/*
 * Finds the nine views FragmentDeals marks with @BindView inside its inflated layout and assigns
 * each one with a class check. A missing id or a wrong class throws IllegalStateException at bind
 * time. No listeners are attached. unbind nulls the same nine fields, which FragmentDeals' null
 * checks rely on.
 */
package com.tormetec.deals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class FragmentDeals_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; one binding serves exactly one inflated view.
   */
  private FragmentDeals target;

  @UiThread
  public FragmentDeals_ViewBinding(FragmentDeals target, View source) {
    this.target = target;

    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.toolbarTitleback = Utils.findRequiredViewAsType(source, R.id.toolbarTitleback, "field 'toolbarTitleback'", Toolbar.class);
    target.imgEmpttyViewLogo = Utils.findRequiredViewAsType(source, R.id.img_EmpttyView_logo, "field 'imgEmpttyViewLogo'", ImageView.class);
    target.txtEmpttyViewMessage = Utils.findRequiredViewAsType(source, R.id.txt_EmpttyView_message, "field 'txtEmpttyViewMessage'", TextView.class);
    target.emptView = Utils.findRequiredViewAsType(source, R.id.emptView, "field 'emptView'", ConstraintLayout.class);
    target.resViewDeals = Utils.findRequiredViewAsType(source, R.id.resView_Deals, "field 'resViewDeals'", RecyclerView.class);
    target.swipyDeals = Utils.findRequiredViewAsType(source, R.id.swipy_Deals, "field 'swipyDeals'", SwipyRefreshLayout.class);
  }

  /**
   * The target is read and then nulled first, so a repeated call throws; since FragmentDeals
   * unbinds in onDestroyView, each recreated view needs the new binding that onCreateView makes.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentDeals target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, service callbacks still pending skip showing the empty view and
    // installing an adapter.
    target.imgToolbarLeft = null;
    target.imgToolbarRight = null;
    target.txtToolbarTitle = null;
    target.toolbarTitleback = null;
    target.imgEmpttyViewLogo = null;
    target.txtEmpttyViewMessage = null;
    target.emptView = null;
    target.resViewDeals = null;
    target.swipyDeals = null;
  }
}
