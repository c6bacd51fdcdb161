/*
 * Connects six views of a product-list fragment's layout to fields on that fragment, and releases
 * them again. The constructor looks up each view in the given root by resource id and assigns it
 * to the matching target field. `unbind` later sets the same fields to null. The constructor must
 * run first, and `unbind` may be called only once per binding.
 */
package com.tormetec.products;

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

public class FragmentProductList_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until `unbind`; null afterwards, which is how a second `unbind` is
   * detected.
   */
  private FragmentProductList target;

  @UiThread
  public FragmentProductList_ViewBinding(FragmentProductList target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails with an exception if the id is absent from `source` or the
    // view has another type; the quoted field name is used only in that error message.
    target.resViewProductFragment = Utils.findRequiredViewAsType(source, R.id.resView_ProductFragment, "field 'resViewProductFragment'", RecyclerView.class);
    target.swipeProductFragment = Utils.findRequiredViewAsType(source, R.id.swipe_ProductFragment, "field 'swipeProductFragment'", SwipyRefreshLayout.class);
    target.imgEmpttyViewLogo = Utils.findRequiredViewAsType(source, R.id.img_EmpttyView_logo, "field 'imgEmpttyViewLogo'", ImageView.class);
    target.txtEmpttyViewMessage = Utils.findRequiredViewAsType(source, R.id.txt_EmpttyView_message, "field 'txtEmpttyViewMessage'", TextView.class);
    target.emptView = Utils.findRequiredViewAsType(source, R.id.emptView, "field 'emptView'", ConstraintLayout.class);
    target.imgCartTraget = Utils.findRequiredViewAsType(source, R.id.img_CartTraget, "field 'imgCartTraget'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProductList target = this.target;
    // A second call to `unbind` lands here, because the reference was already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so this binding no longer holds the
    // fragment.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no references to
    // views of a discarded layout.
    target.resViewProductFragment = null;
    target.swipeProductFragment = null;
    target.imgEmpttyViewLogo = null;
    target.txtEmpttyViewMessage = null;
    target.emptView = null;
    target.imgCartTraget = null;
  }
}
