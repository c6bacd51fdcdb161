/*
 * Shows one category's products split into sub-category tabs, with a filter dialog, removable
 * filter chips, a cart badge in the toolbar, and links to the cart and to search. The sub-category
 * list comes from the launching Intent. initialize builds one FragmentProductList per entry, and
 * SubCategoryPagerAdapter serves them by index, so listFragment and listSubCategory must keep the
 * same length and order. The two filter strings are the only shared mutable state; the dialog and
 * the chips change them, and then updateProductLists runs.
 */
package com.tormetec.products;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.cart.CircleAnimationUtil;
import com.tormetec.config.IntentString;
import com.tormetec.config.RequestCode;
import com.tormetec.dash.DashActivity;
import com.tormetec.home.SubCategory;
import com.tormetec.js_utils.NonSwipeableViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * A category's products, one FragmentProductList tab per sub-category. The filters live here and
 * every tab reads them back through getFilter_price_this/getFilter_sort_this when it loads, so a
 * filter change just asks each tab to reload.
 */
public class ProductsListActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; each id must be in the inflated layout, or binding
     * throws.
     */
    @BindView(R.id.img_Toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.txt_Toolbar_cartCount)
    TextView txtToolbarCartCount;
    @BindView(R.id.img_Toolbar_right)
    FrameLayout imgToolbarRight;
    @BindView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.tabLayout_productListActivity)
    TabLayout tabLayoutProductListActivity;
    @BindView(R.id.viewPager_ProductListActivity)
    NonSwipeableViewPager viewPagerProductListActivity;
    @BindView(R.id.fab_ProductListActivity)
    FloatingActionButton fabProductListActivity;
    @BindView(R.id.img_Filter_atoz)
    ImageView imgFilterAtoz;
    @BindView(R.id.fl_Filter_atoz)
    FrameLayout flFilterAtoz;
    @BindView(R.id.img_Filter_ztoa)
    ImageView imgFilterZtoa;
    @BindView(R.id.fl_Filter_ztoa)
    FrameLayout flFilterZtoa;
    @BindView(R.id.img_Filter_ltoh)
    ImageView imgFilterLtoh;
    @BindView(R.id.fl_Filter_ltoh)
    FrameLayout flFilterLtoh;
    @BindView(R.id.img_Filter_htol)
    ImageView imgFilterHtol;
    @BindView(R.id.fl_Filter_htol)
    FrameLayout flFilterHtol;
    @BindView(R.id.ll_Filter_mainView)
    LinearLayout llFilterMainView;
    @BindView(R.id.toolbarTitleback)
    Toolbar toolbarTitleback;
    @BindView(R.id.coordi_ProductList)
    CoordinatorLayout coordiProductList;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.img_Toolbar_cartCount)
    ImageView imgToolbarCartCount;
    @BindView(R.id.img_Toolbar_secondright)
    ImageView imgToolbarSecondright;

    /**
     * An empty string means no filter of that kind; the switches in onDonClick hide both chips of
     * a pair for any value that matches neither constant.
     */
    private String filter_sort_this = "", filter_price_this = "";

    /**
     * Index-aligned with listFragment: entry i is tab i's sub-category and its title.
     */
    private ArrayList<SubCategory> listSubCategory;
    /**
     * Added to only in initialize, which runs once from onCreate, so the number of tabs is fixed
     * for the activity's life.
     */
    private ArrayList<FragmentProductList> listFragment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Not restored: the system would bring the tabs back without their sub-category and cart
        // listener; initialize makes them anew.
        super.onCreate(null);
        // The layout comes first, because bind looks the views up in the content just set.
        setContentView(R.layout.activity_products_list);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart may have changed on another screen (detail, search, cart)
        setCartView(txtToolbarCartCount);
    }

    private void initialize() {
        // No filter yet, so every chip starts hidden
        filterInitlizState();

        // Mirrors the toolbar for right-to-left: the back arrow is turned 180 degrees, the cart
        // icon is flipped horizontally and the title moves to the end.
        if (DatPharmaUtils.isArabic()) {
            imgToolbarLeft.setRotation(180f);
            imgToolbarCartCount.setScaleX(-1);
            txtToolbarTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        imgToolbarLeft.setImageResource(R.drawable.backarrow);
        txtToolbarTitle.setText(getIntent().getStringExtra(IntentString.CATEGORY_NAME));

        // Unchecked cast; a missing extra gives null, which is replaced below with an empty list,
        // so the pager then shows no tabs.
        listSubCategory = (ArrayList<SubCategory>) getIntent().getSerializableExtra(IntentString.CATEGORY_MODAL);
        if (listSubCategory == null)
            listSubCategory = new ArrayList<>();

        // Every tab shares this listener, so a + or - in any tab moves the toolbar badge
        ProductListAdapter.UpdateCartListener updateCartListener = new ProductListAdapter.UpdateCartListener() {
            @Override
            public void onCartUpdate(ImageView imgView, boolean isAdded) {
                if (isAdded) {
                    // Adding waits for the flight animation before it refreshes the badge;
                    // removing refreshes it at once.
                    makeFlyAnimation(imgView);
                } else {
                    setCartView(txtToolbarCartCount);
                }
            }
        };
        // Tab order follows the order of the list in the Intent.
        for (int i = 0; i < listSubCategory.size(); i++) {
            listFragment.add(new FragmentProductList(listSubCategory.get(i), updateCartListener));
        }
        // The adapter reads listFragment, so the list must be filled before this call.
        viewPagerProductListActivity.setAdapter(new SubCategoryPagerAdapter(getSupportFragmentManager()));
        // Creates one tab per page, using getPageTitle as its text.
        tabLayoutProductListActivity.setupWithViewPager(viewPagerProductListActivity);
    }

    private void filterInitlizState() {
        flFilterLtoh.setVisibility(View.GONE);
        flFilterHtol.setVisibility(View.GONE);

        flFilterAtoz.setVisibility(View.GONE);
        flFilterZtoa.setVisibility(View.GONE);
    }

    /**
     * Tells every tab to reload from its first page; each reads the current filters back from
     * this activity. A tab whose view is not made yet loads them anyway when it is.
     */
    private void updateProductLists() {
        for (int i = 0; i < listFragment.size(); i++) {
            // Uses the same index in both lists and relies on initialize having built them
            // together.
            listFragment.get(i).onUpdateProduct(listSubCategory.get(i));
        }
    }

    /**
     * The row's image flies to the toolbar badge, which counts up when it lands, as on the
     * product detail screen.
     */
    private void makeFlyAnimation(ImageView imgView) {
        // The flight takes 250 ms, from the row's image to the badge text view.
        new CircleAnimationUtil().attachActivity(this).setTargetView(imgView).setMoveDuration(250).setDestView(txtToolbarCartCount).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setCartView(txtToolbarCartCount);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancel also refreshes, so the count is right even when the flight is cut short.
                setCartView(txtToolbarCartCount);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).startAnimation();
    }

    @OnClick({R.id.img_Toolbar_left, R.id.img_Toolbar_right, R.id.fab_ProductListActivity, R.id.img_Filter_atoz,
            R.id.img_Filter_ztoa, R.id.img_Filter_ltoh, R.id.img_Filter_htol, R.id.img_Toolbar_secondright})
    public void onViewClicked(View view) {
        // One handler for every toolbar, button and chip tap, told apart by view id.
        switch (view.getId()) {
            case R.id.img_Toolbar_left:
                // The back arrow acts like the system back key.
                onBackPressed();
                break;
            case R.id.img_Toolbar_right:
                // Asks the dash screen, through the OPEN_FOR extra, to open on its cart.
                startActivity(new Intent(this, DashActivity.class)
                        .putExtra(IntentString.OPEN_FOR, IntentString.MY_CART));
                break;
            case R.id.img_Toolbar_secondright:
                // Started for a result, so that coming back can reload the tabs in
                // onActivityResult.
                startActivityForResult(new Intent(this, ProductSearchActivity.class), RequestCode.PRODUCT_LIST_TO_SEARCH);
                break;
            case R.id.fab_ProductListActivity:
                // The dialog opens on the current filters and returns both values together. For
                // example, choosing low_to_high with no sort shows only the low-to-high chip,
                // hides both sort chips and reloads every tab.
                new FilterDialog(ProductsListActivity.this, filter_price_this, filter_sort_this, new FilterDialog.OnDoneCLickListener() {
                    @Override
                    public void onDonClick(String price, String sort) {
                        filter_price_this = price;
                        filter_sort_this = sort;
                        // Price and sort are independent: each pair of chips shows at most one
                        switch (price) {
                            case FilterDialog.low_to_high:
                                flFilterLtoh.setVisibility(View.VISIBLE);
                                flFilterHtol.setVisibility(View.GONE);
                                break;
                            case FilterDialog.high_to_low:
                                flFilterLtoh.setVisibility(View.GONE);
                                flFilterHtol.setVisibility(View.VISIBLE);
                                break;
                            default:
                                flFilterLtoh.setVisibility(View.GONE);
                                flFilterHtol.setVisibility(View.GONE);
                                break;
                        }

                        switch (sort) {
                            case FilterDialog.z_to_a:
                                flFilterAtoz.setVisibility(View.GONE);
                                flFilterZtoa.setVisibility(View.VISIBLE);
                                break;
                            case FilterDialog.a_to_z:
                                flFilterAtoz.setVisibility(View.VISIBLE);
                                flFilterZtoa.setVisibility(View.GONE);
                                break;
                            default:
                                flFilterAtoz.setVisibility(View.GONE);
                                flFilterZtoa.setVisibility(View.GONE);
                                break;
                        }
                        // Reloads even when neither value changed.
                        updateProductLists();
                    }
                }).show();
                break;
            // Tapping a chip clears only its own filter; the other one stays
            case R.id.img_Filter_atoz:
                flFilterAtoz.setVisibility(View.GONE);
                filter_sort_this = "";
                updateProductLists();
                break;
            case R.id.img_Filter_ztoa:
                flFilterZtoa.setVisibility(View.GONE);
                filter_sort_this = "";
                updateProductLists();
                break;
            case R.id.img_Filter_ltoh:
                flFilterLtoh.setVisibility(View.GONE);
                filter_price_this = "";
                updateProductLists();
                break;
            case R.id.img_Filter_htol:
                flFilterHtol.setVisibility(View.GONE);
                filter_price_this = "";
                updateProductLists();
                break;
        }
    }

    /**
     * A tap that no view takes brings back the filter button, which the tabs hide while their
     * list scrolls.
     */
    @OnClick
    public void onViewClicked() {
        if (!fabProductListActivity.isShown())
            fabProductListActivity.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search always comes back OK and may have changed the cart, which the rows show
        if (requestCode == RequestCode.PRODUCT_LIST_TO_SEARCH && resultCode == RESULT_OK) {
            updateProductLists();
        }
    }

    /**
     * Lets the tabs hide and show the floating filter button while their lists scroll.
     */
    public FloatingActionButton getFabProductListActivity() {
        return fabProductListActivity;
    }

    /**
     * Whatever price value the dialog returned last, or empty once its chip is cleared.
     */
    public String getFilter_price_this() {
        return filter_price_this;
    }

    public String getFilter_sort_this() {
        return filter_sort_this;
    }

    /**
     * One tab per sub-category, titled with its name.
     */
    private class SubCategoryPagerAdapter extends FragmentPagerAdapter {

        SubCategoryPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible tab reaches RESUMED; the other tabs stop at
            // STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instance built earlier rather than a new one, so the pager shows the
            // same fragments that updateProductLists reloads.
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem, so each tab's title matches its list.
            return listSubCategory.get(position).getSub_category();
        }
    }
}
