/*
 * Binds the zoom activity's pager and back icon to its fields. Clicks on the back icon pass
 * through a debouncing listener to the activity's no-argument onViewClicked. The two-argument
 * constructor does the lookups and throws if either view is missing or has the wrong type. unbind
 * nulls both fields, removes the back icon's listener, and throws IllegalStateException if called
 * a second time.
 */
package com.tormetec.products;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

public class ProductImageZoomPagerActivity_ViewBinding implements Unbinder {
    private ProductImageZoomPagerActivity target;

    private View view7f09013f;

    @UiThread
    public ProductImageZoomPagerActivity_ViewBinding(ProductImageZoomPagerActivity target) {
        // The decor view covers the whole window, so the activity must have called setContentView
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductImageZoomPagerActivity_ViewBinding(final ProductImageZoomPagerActivity target, View source) {
        this.target = target;

        View view;
        target.pagerProductZoomPagerActivity = Utils.findRequiredViewAsType(source, R.id.pager_ProductZoomPagerActivity, "field 'pagerProductZoomPagerActivity'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_ProductZoomPagerActivity_back, "field 'imgProductZoomPagerActivityBack' and method 'onViewClicked'");
        target.imgProductZoomPagerActivityBack = Utils.castView(view, R.id.img_ProductZoomPagerActivity_back, "field 'imgProductZoomPagerActivityBack'", ImageView.class);
        // The back icon is kept here so that unbind can detach its listener.
        view7f09013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view argument, because only the back icon is wired to it.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductImageZoomPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pagerProductZoomPagerActivity = null;
        target.imgProductZoomPagerActivityBack = null;

        // The listener captures target, so removing it lets the activity be freed even if the view
        // outlives the binding.
        view7f09013f.setOnClickListener(null);
        view7f09013f = null;
    }
}
