/*
 * Looks up the home fragment's views by resource id and stores them into its fields, and wires
 * three of them so taps reach the fragment's onViewClicked with debouncing. The constructor must
 * run on the UI thread once the layout exists. unbind reverses this exactly once: it nulls every
 * field it filled and detaches the three listeners it kept references to.
 */
package com.tormetec.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

import me.relex.circleindicator.CircleIndicator;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  private FragmentHome target;

  /**
   * Kept only so unbind can remove the click listener from this view. The fragment's own field for
   * it is nulled separately.
   */
  private View txtHomeSearchView;

  private View frameLayoutView;

  private View uploadPresciptionView;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found as a plain View so the listener can be set
    // on it, then cast for the fragment field.
    View view;
    // Each required lookup fails at bind time with the quoted description if source lacks the id
    // or the view has another type. A layout change therefore shows up here rather than later as a
    // null field.
    target.txtHomeCartCount = Utils.findRequiredViewAsType(source, R.id.txt_Home_cartCount, "field 'txtHomeCartCount'", TextView.class);
    target.resViewHomeCategory = Utils.findRequiredViewAsType(source, R.id.resView_Home_category, "field 'resViewHomeCategory'", RecyclerView.class);
    target.resViewHomeBrands = Utils.findRequiredViewAsType(source, R.id.resView_Home_brands, "field 'resViewHomeBrands'", RecyclerView.class);
    target.progressBarHomeBanner = Utils.findRequiredViewAsType(source, R.id.progressBar_Home_banner, "field 'progressBarHomeBanner'", ProgressBar.class);
    target.progressBarHomeCategory = Utils.findRequiredViewAsType(source, R.id.progressBar_Home_category, "field 'progressBarHomeCategory'", ProgressBar.class);
    target.progressBarHomePoppularbrands = Utils.findRequiredViewAsType(source, R.id.progressBar_Home_poppularbrands, "field 'progressBarHomePoppularbrands'", ProgressBar.class);
    target.imgEmpttyViewLogo = Utils.findRequiredViewAsType(source, R.id.img_EmpttyView_logo, "field 'imgEmpttyViewLogo'", ImageView.class);
    target.txtEmpttyViewMessage = Utils.findRequiredViewAsType(source, R.id.txt_EmpttyView_message, "field 'txtEmpttyViewMessage'", TextView.class);
    target.emptView = Utils.findRequiredViewAsType(source, R.id.emptView, "field 'emptView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_Home_search, "field 'txtHomeSearch' and method 'onViewClicked'");
    target.txtHomeSearch = Utils.castView(view, R.id.txt_Home_search, "field 'txtHomeSearch'", TextView.class);
    txtHomeSearchView = view;
    // The debouncing listener drops rapid repeat taps. All three clickable views forward to the
    // same onViewClicked and pass the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound the same way as the search view: found, cast into the fragment field, remembered for
    // unbind, and given a forwarding listener.
    view = Utils.findRequiredView(source, R.id.frameLayout, "field 'frameLayout' and method 'onViewClicked'");
    target.frameLayout = Utils.castView(view, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    frameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_FragmentHome_uploadPresciption, "field 'txtFragmentHomeUploadPresciption' and method 'onViewClicked'");
    target.txtFragmentHomeUploadPresciption = Utils.castView(view, R.id.txt_FragmentHome_uploadPresciption, "field 'txtFragmentHomeUploadPresciption'", TextView.class);
    uploadPresciptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views take no clicks, so only their fields are set. Nothing is remembered for
    // unbind beyond nulling them.
    target.imgHomeCartCount = Utils.findRequiredViewAsType(source, R.id.img_Home_cartCount, "field 'imgHomeCartCount'", ImageView.class);
    target.imgFragmentHomeUploadPresciption = Utils.findRequiredViewAsType(source, R.id.img_FragmentHome_uploadPresciption, "field 'imgFragmentHomeUploadPresciption'", ImageView.class);
    target.txtHomeLogo = Utils.findRequiredViewAsType(source, R.id.txt_Home_logo, "field 'txtHomeLogo'", TextView.class);
    target.viewpagerHomeBanner = Utils.findRequiredViewAsType(source, R.id.viewpager_Home_banner, "field 'viewpagerHomeBanner'", BannerViewPager.class);
    target.relHomeBanner = Utils.findRequiredViewAsType(source, R.id.rel_Home_banner, "field 'relHomeBanner'", RelativeLayout.class);
    target.indicatorHomeBanner = Utils.findRequiredViewAsType(source, R.id.indicator_Home_banner, "field 'indicatorHomeBanner'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled. This lets the clearing below
    // still reach the fragment, while a second unbind call hits the exception.
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from holding on to a view hierarchy it no longer
    // shows.
    target.txtHomeCartCount = null;
    target.resViewHomeCategory = null;
    target.resViewHomeBrands = null;
    target.progressBarHomeBanner = null;
    target.progressBarHomeCategory = null;
    target.progressBarHomePoppularbrands = null;
    target.imgEmpttyViewLogo = null;
    target.txtEmpttyViewMessage = null;
    target.emptView = null;
    target.txtHomeSearch = null;
    target.frameLayout = null;
    target.txtFragmentHomeUploadPresciption = null;
    target.imgHomeCartCount = null;
    target.imgFragmentHomeUploadPresciption = null;
    target.txtHomeLogo = null;
    target.viewpagerHomeBanner = null;
    target.relHomeBanner = null;
    target.indicatorHomeBanner = null;

    // Listeners are removed so a later tap cannot call onViewClicked on a fragment whose bindings
    // are gone.
    txtHomeSearchView.setOnClickListener(null);
    txtHomeSearchView = null;
    frameLayoutView.setOnClickListener(null);
    frameLayoutView = null;
    uploadPresciptionView.setOnClickListener(null);
    uploadPresciptionView = null;
  }
}
