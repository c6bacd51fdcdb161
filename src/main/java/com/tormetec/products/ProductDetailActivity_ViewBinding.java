/*
 * Binds the views of a ProductDetailActivity layout to the activity's fields and sends clicks on
 * nine of them to target.onViewClicked. The two-argument constructor looks up each view by id
 * under source, checks its type, and stores it on the target. For each clickable view it also
 * keeps the view in a private field and attaches a debouncing listener. unbind reverses all of
 * this: it nulls every target field and detaches each stored listener, and it may run only once
 * per binding. The one-argument constructor uses the activity's window decor view as the search
 * root.
 */
package com.tormetec.products;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormetec.R;

import me.relex.circleindicator.CircleIndicator;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private ProductDetailActivity target;

    /**
     * This and the other view7f fields each hold one clickable view, so that unbind can remove its
     * listener later.
     */
    private View view7f090150;

    private View view7f090151;

    private View view7f09013c;

    private View view7f090138;

    private View view7f090295;

    private View view7f09013b;

    private View view7f090298;

    private View view7f090152;

    private View view7f090294;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // The decor view is the root of the whole window, so lookups reach the content set by
        // setContentView; the layout must already be set, or findRequiredView throws because the
        // ids are missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view has this id under source; the description string
        // names the field and method for that error message. castView then checks that the view is
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.img_Toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
        target.imgToolbarLeft = Utils.castView(view, R.id.img_Toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
        view7f090150 = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // has run, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same onViewClicked with the clicked view, so the
                // activity has to tell the sources apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // Views that get no listener are looked up and cast in one step and are not kept in a
        // private field.
        target.txtToolbarCartCount = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_cartCount, "field 'txtToolbarCartCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_Toolbar_right, "field 'imgToolbarRight' and method 'onViewClicked'");
        // This view is cast to FrameLayout, not ImageView, so the layout must declare a
        // FrameLayout or a subclass for this id.
        target.imgToolbarRight = Utils.castView(view, R.id.img_Toolbar_right, "field 'imgToolbarRight'", FrameLayout.class);
        view7f090151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_ProductDetail_zoom, "field 'imgProductDetailZoom' and method 'onViewClicked'");
        target.imgProductDetailZoom = Utils.castView(view, R.id.img_ProductDetail_zoom, "field 'imgProductDetailZoom'", ImageView.class);
        view7f09013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtProductDetailTitle = Utils.findRequiredViewAsType(source, R.id.txt_ProductDetail_title, "field 'txtProductDetailTitle'", TextView.class);
        target.txtProductDetailPrice = Utils.findRequiredViewAsType(source, R.id.txt_ProductDetail_price, "field 'txtProductDetailPrice'", TextView.class);
        target.txtProductDetailCustoffprice = Utils.findRequiredViewAsType(source, R.id.txt_ProductDetail_custoffprice, "field 'txtProductDetailCustoffprice'", TextView.class);
        target.txtProductDetailPersentage = Utils.findRequiredViewAsType(source, R.id.txt_ProductDetail_persentage, "field 'txtProductDetailPersentage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_ProductDetail_minus, "field 'imgProductDetailMinus' and method 'onViewClicked'");
        target.imgProductDetailMinus = Utils.castView(view, R.id.img_ProductDetail_minus, "field 'imgProductDetailMinus'", ImageView.class);
        view7f090138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The count TextView is clickable too, so a tap on it reaches onViewClicked just like the
        // minus and plus icons.
        view = Utils.findRequiredView(source, R.id.txt_ProductDetail_count, "field 'txtProductDetailCount' and method 'onViewClicked'");
        target.txtProductDetailCount = Utils.castView(view, R.id.txt_ProductDetail_count, "field 'txtProductDetailCount'", TextView.class);
        view7f090295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_ProductDetail_plus, "field 'imgProductDetailPlus' and method 'onViewClicked'");
        target.imgProductDetailPlus = Utils.castView(view, R.id.img_ProductDetail_plus, "field 'imgProductDetailPlus'", ImageView.class);
        view7f09013b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ProductDetail_detailTap, "field 'txtProductDetailDetailTap' and method 'onViewClicked'");
        target.txtProductDetailDetailTap = Utils.castView(view, R.id.txt_ProductDetail_detailTap, "field 'txtProductDetailDetailTap'", TextView.class);
        view7f090298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtProductDetailDetail = Utils.findRequiredViewAsType(source, R.id.txt_ProductDetail_detail, "field 'txtProductDetailDetail'", TextView.class);
        target.indicatorProductDetailCircle = Utils.findRequiredViewAsType(source, R.id.indicator_ProductDetail_circle, "field 'indicatorProductDetailCircle'", CircleIndicator.class);
        target.pagerProductDetailImages = Utils.findRequiredViewAsType(source, R.id.pager_ProductDetail_images, "field 'pagerProductDetailImages'", ViewPager.class);
        // Lookups run in this order; if one throws, the fields bound before it stay set on the
        // target.
        view = Utils.findRequiredView(source, R.id.img_Toolbar_secondright, "field 'imgToolbarSecondright' and method 'onViewClicked'");
        target.imgToolbarSecondright = Utils.castView(view, R.id.img_Toolbar_secondright, "field 'imgToolbarSecondright'", ImageView.class);
        view7f090152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.resViewProductDetailAttribute = Utils.findRequiredViewAsType(source, R.id.resView_ProductDetail_attribute, "field 'resViewProductDetailAttribute'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_ProductDetail_addtoCart, "field 'txtProductDetailAddtoCart' and method 'onViewClicked'");
        target.txtProductDetailAddtoCart = Utils.castView(view, R.id.txt_ProductDetail_addtoCart, "field 'txtProductDetailAddtoCart'", TextView.class);
        view7f090294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last four views are plain lookups with no click handling.
        target.toolbarTitleback = Utils.findRequiredViewAsType(source, R.id.toolbarTitleback, "field 'toolbarTitleback'", Toolbar.class);
        target.imgProductDetailPagerimages = Utils.findRequiredViewAsType(source, R.id.img_ProductDetail_pagerimages, "field 'imgProductDetailPagerimages'", ImageView.class);
        target.imgToolbarCartCount = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_cartCount, "field 'imgToolbarCartCount'", ImageView.class);
        target.imgProductDetailPlaceHolder = Utils.findRequiredViewAsType(source, R.id.img_ProductDetail_placeHolder, "field 'imgProductDetailPlaceHolder'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity target = this.target;
        // The first call nulls target, so any later call fails here before it touches a field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references stops the activity from holding the view tree after unbinding;
        // code that reads these fields afterwards gets null.
        target.imgToolbarLeft = null;
        target.txtToolbarCartCount = null;
        target.imgToolbarRight = null;
        target.txtToolbarTitle = null;
        target.imgProductDetailZoom = null;
        target.txtProductDetailTitle = null;
        target.txtProductDetailPrice = null;
        target.txtProductDetailCustoffprice = null;
        target.txtProductDetailPersentage = null;
        target.imgProductDetailMinus = null;
        target.txtProductDetailCount = null;
        target.imgProductDetailPlus = null;
        target.txtProductDetailDetailTap = null;
        target.txtProductDetailDetail = null;
        target.indicatorProductDetailCircle = null;
        target.pagerProductDetailImages = null;
        target.imgToolbarSecondright = null;
        target.resViewProductDetailAttribute = null;
        target.txtProductDetailAddtoCart = null;
        target.toolbarTitleback = null;
        target.imgProductDetailPagerimages = null;
        target.imgToolbarCartCount = null;
        target.imgProductDetailPlaceHolder = null;

        // Each listener captures target, so removing it lets the activity be freed even if the
        // view outlives the binding.
        view7f090150.setOnClickListener(null);
        view7f090150 = null;
        view7f090151.setOnClickListener(null);
        view7f090151 = null;
        view7f09013c.setOnClickListener(null);
        view7f09013c = null;
        view7f090138.setOnClickListener(null);
        view7f090138 = null;
        view7f090295.setOnClickListener(null);
        view7f090295 = null;
        view7f09013b.setOnClickListener(null);
        view7f09013b = null;
        view7f090298.setOnClickListener(null);
        view7f090298 = null;
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
        view7f090294.setOnClickListener(null);
        view7f090294 = null;
    }
}
