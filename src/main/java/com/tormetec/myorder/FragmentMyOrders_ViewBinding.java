/*
 * Looks up each of the fragment's bound views by id in the inflated layout and assigns it to the
 * matching field, and unbind sets those fields back to null. The fragment creates it through
 * ButterKnife.bind and calls unbind from onDestroyView.
 */
package com.tormetec.myorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormetec.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class FragmentMyOrders_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private FragmentMyOrders target;

  @UiThread
  public FragmentMyOrders_ViewBinding(FragmentMyOrders target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name is used in that failure message.
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.imgEmpttyViewLogo = Utils.findRequiredViewAsType(source, R.id.img_EmpttyView_logo, "field 'imgEmpttyViewLogo'", ImageView.class);
    target.txtEmpttyViewMessage = Utils.findRequiredViewAsType(source, R.id.txt_EmpttyView_message, "field 'txtEmpttyViewMessage'", TextView.class);
    target.emptView = Utils.findRequiredViewAsType(source, R.id.emptView, "field 'emptView'", ConstraintLayout.class);
    target.resViewMyOrder = Utils.findRequiredViewAsType(source, R.id.resView_MyOrder, "field 'resViewMyOrder'", RecyclerView.class);
    target.swipeMyOrder = Utils.findRequiredViewAsType(source, R.id.swipe_MyOrder, "field 'swipeMyOrder'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyOrders target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes the fragment's null checks skip view updates from network
    // callbacks that arrive after the view is gone.
    target.imgToolbarLeft = null;
    target.imgToolbarRight = null;
    target.txtToolbarTitle = null;
    target.imgEmpttyViewLogo = null;
    target.txtEmpttyViewMessage = null;
    target.emptView = null;
    target.resViewMyOrder = null;
    target.swipeMyOrder = null;
  }
}
