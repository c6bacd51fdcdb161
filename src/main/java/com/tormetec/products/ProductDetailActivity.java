/*
 * Shows one product that arrives as a JSON extra, and lets the user pick a quantity and add it to
 * the cart. `initailize` rebuilds the product model, sizes the image pager, and fills the title,
 * prices and discount. For products of type "2" it also lists attributes, and choosing a
 * single-selection value recomputes both prices and the discount. The plus and minus buttons
 * change a quantity held on the model, capped by stock and floored at zero. Adding to the cart
 * plays an animation toward the toolbar counter and resets the quantity. After any add, going back
 * finishes with `RESULT_OK`.
 */
package com.tormetec.products;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.cart.CircleAnimationUtil;
import com.tormetec.dash.DashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

import org.apache.commons.lang3.StringUtils;

public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.img_Toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.img_Toolbar_right)
    FrameLayout imgToolbarRight;
    @BindView(R.id.pager_ProductDetail_images)
    ViewPager pagerProductDetailImages;
    @BindView(R.id.indicator_ProductDetail_circle)
    CircleIndicator indicatorProductDetailCircle;
    @BindView(R.id.img_ProductDetail_zoom)
    ImageView imgProductDetailZoom;
    @BindView(R.id.txt_ProductDetail_title)
    TextView txtProductDetailTitle;
    @BindView(R.id.txt_ProductDetail_persentage)
    TextView txtProductDetailPersentage;
    @BindView(R.id.txt_ProductDetail_custoffprice)
    TextView txtProductDetailCustoffprice;
    @BindView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.img_Toolbar_secondright)
    ImageView imgToolbarSecondright;
    @BindView(R.id.toolbarTitleback)
    Toolbar toolbarTitleback;
    @BindView(R.id.img_ProductDetail_minus)
    ImageView imgProductDetailMinus;
    @BindView(R.id.txt_ProductDetail_count)
    TextView txtProductDetailCount;
    @BindView(R.id.img_ProductDetail_plus)
    ImageView imgProductDetailPlus;
    @BindView(R.id.txt_ProductDetail_detailTap)
    TextView txtProductDetailDetailTap;
    @BindView(R.id.txt_ProductDetail_price)
    TextView txtProductDetailPrice;
    @BindView(R.id.txt_ProductDetail_addtoCart)
    TextView txtProductDetailAddtoCart;

    @BindView(R.id.txt_Toolbar_cartCount)
    TextView txtToolbarCartCount;
    @BindView(R.id.img_Toolbar_cartCount)
    ImageView imgToolbarCartCount;
    @BindView(R.id.resView_ProductDetail_attribute)
    RecyclerView resViewProductDetailAttribute;
    @BindView(R.id.img_ProductDetail_placeHolder)
    ImageView imgProductDetailPlaceHolder;
    @BindView(R.id.txt_ProductDetail_detail)
    TextView txtProductDetailDetail;
    @BindView(R.id.img_ProductDetail_pagerimages)
    ImageView imgProductDetailPagerimages;
    /**
     * Built once in `initailize` and then read and changed by every handler, so all clicks depend
     * on `onCreate` having run.
     */
    private ProductModal productModal;
    /**
     * Becomes true on the first add-to-cart tap and stays true, which makes `onBackPressed` report
     * success to the caller.
     */
    private boolean isResultOk = false;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_product_detail);
        // Views must be bound before `initailize`, because it writes to them immediately.
        ButterKnife.bind (this);
        initailize ();
    }


    @Override
    protected void onResume () {
        super.onResume ();
        // Hands the toolbar count view to the inherited `setCartView` on every resume, so the
        // count is redrawn after returning from other screens.
        setCartView (txtToolbarCartCount);
    }

    private void initailize () {
        // In Arabic the back arrow is mirrored and the title is aligned to the end for
        // right-to-left reading.
        if (DatPharmaUtils.isArabic ()) {
            imgToolbarLeft.setRotation (180f);
            txtToolbarTitle.setGravity (Gravity.END | Gravity.CENTER_VERTICAL);
        }
        // The product comes as a JSON string under the key `PRODUCT_MODAL` and is parsed with
        // Gson; all following lines assume this yields a model.
        productModal = AppClass.getGson ().fromJson (getIntent ().getStringExtra ("PRODUCT_MODAL"), ProductModal.class);
        imgToolbarLeft.setImageResource (R.drawable.backarrow);
        txtToolbarTitle.setText (productModal.getProd_title ());
        imgToolbarSecondright.setVisibility (View.GONE);
        float pxScreenWidth = getResources ().getDisplayMetrics ().widthPixels;
        // Gives the pager a 4:3 shape from the screen width; for example, 1080 px wide gives 1080
        // * 240 / 320 = 810 px high.
        final int viewHeight = (int) (pxScreenWidth * 240 / 320);
        ((FrameLayout.LayoutParams) pagerProductDetailImages.getLayoutParams ()).height = viewHeight;
        /*Image Slider Adapter*/
        ProductImageAdapter productImageAdapter = new ProductImageAdapter (ProductDetailActivity.this, productModal.getImages ());
        // The adapter gets the image list as it is, which may be null or empty.
        pagerProductDetailImages.setAdapter (productImageAdapter);

        // The large image view shows the first image right away; if the list is null or empty, a
        // placeholder drawable and the placeholder overlay are shown instead.
        if (productModal.getImages () != null) {
            if (productModal.getImages ().size () > 0) {
                imgProductDetailPlaceHolder.setVisibility (View.GONE);
                ImageLoader.getInstance ().displayImage (productModal.getImages ().get (0).getProd_img (), imgProductDetailPagerimages, AppClass.optionsProductList);
            } else {
                imgProductDetailPlaceHolder.setVisibility (View.VISIBLE);
                imgProductDetailPagerimages.setImageResource (R.drawable.place);
            }
        } else {
            imgProductDetailPlaceHolder.setVisibility (View.VISIBLE);
            imgProductDetailPagerimages.setImageResource (R.drawable.place);
        }
        // The large image view is kept in step with the pager by reloading it on every page
        // change.
        pagerProductDetailImages.addOnPageChangeListener (new ViewPager.OnPageChangeListener () {
            @Override
            public void onPageScrolled (int i, float v, int i1) {

            }

            @Override
            public void onPageSelected (int i) {
                // Loads the image at the selected page index into the large image view.
                ImageLoader.getInstance ().displayImage (productModal.getImages ().get (i).getProd_img (), imgProductDetailPagerimages, AppClass.optionsProductList);


            }

            @Override
            public void onPageScrollStateChanged (int i) {

            }
        });
        /*Circle Indicator*/
        indicatorProductDetailCircle.setViewPager (pagerProductDetailImages);

        // Quantity always starts at zero, whatever the incoming model held, so the add-to-cart
        // button begins inactive.
        productModal.setMy_qty_added_to_cart (0);
        txtProductDetailCount.setText (String.format (Locale.US, "%d", productModal.getMy_qty_added_to_cart ()));
        txtProductDetailTitle.setText (productModal.getProd_title ());
        // The selling price is shown after the currency string from resources, using the shared
        // number formatter.
        txtProductDetailPrice.setText (String.format (Locale.US, "%s %s", getString (R.string.lyd), DatPharmaUtils.getDoubleFormatedString (productModal.getMy_sell_price ())));

        // The struck-through original price is filled only when `percent_off` is non-empty;
        // otherwise that view keeps its layout default.
        if (StringUtils.isNotEmpty (productModal.getPercent_off ())) {
            txtProductDetailCustoffprice.setText (String.format (Locale.US, "%s %s", getString (R.string.lyd), DatPharmaUtils.getDoubleFormatedString (productModal.getMy_price ())));
            txtProductDetailCustoffprice.setPaintFlags (txtProductDetailCustoffprice.getPaintFlags () | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        txtProductDetailDetail.setText (productModal.getProd_des ());
        txtToolbarTitle.requestFocus ();
        // The discount text is first shown exactly as the model gives it; attribute changes below
        // may replace it with a computed value.
        txtProductDetailPersentage.setText (productModal.getPercent_off ());

        // Only products of type "2" get an attribute list; for other types the list stays without
        // an adapter.
        if (productModal.getProd_type ().equals ("2")) {
            resViewProductDetailAttribute.setLayoutManager (new LinearLayoutManager (this));
            resViewProductDetailAttribute.setNestedScrollingEnabled (false);
            // The callback runs on an attribute selection; only `single_selection` attributes
            // cause the prices to be recomputed here.
            resViewProductDetailAttribute.setAdapter (new AttributeAdapterMain (this, productModal.getAttribute (), (attribute, position) -> {
                if (attribute.getAttribute_type ().equals ("single_selection")) {
                    ArrayList<ProductModal.Attribute> atrributeList = productModal.getAttribute ();
                    double defalutSelectedAmount = 0;
                    double otherSelectedAmount = 0;
                    double defalutSelectedPrice = 0;
                    double otherSelectedPrice = 0;
                    // For each attribute, each selected value contributes: a default attribute's
                    // value replaces the base amount (the last selected one wins), and values of
                    // other attributes are added on top.
                    for (int i = 0; i < atrributeList.size (); i++) {
                        boolean isDefault = atrributeList.get (i).getDefault_ ().equals ("1");
                        List<ProductModal.Attribute.Value> value = atrributeList.get (i).getValue ();
                        for (int k = 0; k < value.size (); k++) {
                            if (value.get (k).getIs_my_selected ()==1) {

                                // Prices are stored as strings and parsed here; a non-numeric
                                // string throws `NumberFormatException`.
                                double price = Double.parseDouble (value.get (k).getPrice ());
                                double sel_price = Double.parseDouble (value.get (k).getSel_price ());

                                if (isDefault) {
                                    defalutSelectedAmount = price;
                                    defalutSelectedPrice = sel_price;
                                } else {
                                    otherSelectedAmount += price;
                                    otherSelectedPrice += sel_price;
                                }

                            }
                        }
                    }

                    // Worked case: a default value priced 10 (sell 8) plus an extra priced 2 (sell
                    // 2) gives an amount of 12 and a price of 10.
                    double totalAmount = defalutSelectedAmount + otherSelectedAmount;
                    double totalPrice = defalutSelectedPrice + otherSelectedPrice;
                    // The totals are written back into the model, so the later add-to-cart passes
                    // the selected configuration's prices.
                    productModal.setMy_price (totalAmount);
                    productModal.setMy_sell_price (totalPrice);
                    txtProductDetailCustoffprice.setText (String.format ("%s %s", getString (R.string.lyd), DatPharmaUtils.getDoubleFormatedString (productModal.getMy_price ())));
                    txtProductDetailPrice.setText (String.format (Locale.US, "%s %s", getString (R.string.lyd), DatPharmaUtils.getDoubleFormatedString (productModal.getMy_sell_price ())));

                    // Continuing the case: 100 - (10 * 100 / 12) = 16.67; if both totals are equal
                    // the result is 0 and the label is hidden.
                    double percentageOFF = 100 - ((totalPrice * 100) / totalAmount);

                    if (percentageOFF > 0) {
                        // Shows two decimals and a literal percent sign, for example "16.67 %".
                        txtProductDetailPersentage.setText (String.format (Locale.US, "%.2f %%", percentageOFF));
                        txtProductDetailPersentage.setVisibility (View.VISIBLE);
                    } else {
                        txtProductDetailPersentage.setVisibility (View.GONE);
                    }
                }

            }));


        }


        /*Add to cart button state*/
        setUpAddTOcartButton ();
    }

    private int getDefalutPrice (List<ProductModal.Attribute.Value> value) {
        int defalutprice = 0;

        for (int i = 0; i < value.size (); i++) {
            if (value.get (i).getIs_my_selected ()==1) {
                defalutprice = Integer.parseInt (value.get (i).getPrice ());
                break;
            }
        }
        return defalutprice;
    }

    private int getDefalutSelectedPrice (List<ProductModal.Attribute.Value> value) {
        int defalutprice = 0;

        for (int i = 0; i < value.size (); i++) {
            if (value.get (i).getIs_my_selected ()==1) {
                defalutprice = Integer.parseInt (value.get (i).getSel_price ());
                break;
            }
        }
        return defalutprice;
    }

    /**
     * One handler serves the toolbar buttons, the zoom image, the quantity controls and the add
     * button, and branches on the view id.
     */
    @OnClick({R.id.img_Toolbar_secondright, R.id.img_Toolbar_left, R.id.img_Toolbar_right, R.id.img_ProductDetail_zoom, R.id.img_ProductDetail_minus,
            R.id.txt_ProductDetail_count, R.id.img_ProductDetail_plus, R.id.txt_ProductDetail_detailTap, R.id.txt_ProductDetail_addtoCart})
    public void onViewClicked (View view) {
        switch (view.getId ()) {
            case R.id.img_ProductDetail_zoom:
                // The zoom screen receives the current pager index and the whole image list as
                // JSON, so it can open on the same image.
                startActivity (new Intent (this, ProductImageZoomPagerActivity.class)
                        .putExtra ("IMAGE_INDEX", pagerProductDetailImages.getCurrentItem ())
                        .putExtra ("IMAGES_LIST", AppClass.getGson ().toJson (productModal.getImages ())));
                overridePendingTransition (android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.img_Toolbar_left:
                onBackPressed ();
                break;
            case R.id.img_Toolbar_right:
                // Opens the dashboard and asks it, through `OPEN_FOR`, to show the cart.
                startActivity (new Intent (this, DashActivity.class)
                        .putExtra ("OPEN_FOR", "MY_CART"));
                break;
            case R.id.txt_ProductDetail_addtoCart:
                // Set before adding, so a later back press reports `RESULT_OK` even if the user
                // adds nothing more.
                isResultOk = true;
                clickOnAddToCart ();
                break;
            case R.id.img_ProductDetail_plus:
                onPlus ();
                break;
            case R.id.img_ProductDetail_minus:
                onMinus ();
                break;
        }
    }

    /**
     * Order matters: the current quantity is added first, then the animation starts, then the
     * quantity resets to zero and the button goes inactive, so the same amount cannot be added
     * twice in a row by accident.
     */
    private void clickOnAddToCart () {
        addToCart (productModal, true);
        makeFlyAnimation ();
        productModal.setMy_qty_added_to_cart (0);
        txtProductDetailCount.setText (String.valueOf (productModal.getMy_qty_added_to_cart ()));
        setUpAddTOcartButton ();

    }

    private void onPlus () {
        // Stock is a string parsed on each tap; zero or negative stock blocks any increase.
        if (Integer.parseInt (productModal.getStock ()) <= 0) {
            showSnackbar (getString (R.string.out_of_stock));
            return;
        }
        // Stops at the stock level; with stock 3, the quantity can reach 3 but not 4.
        if (Integer.parseInt (productModal.getStock ()) <= productModal.getMy_qty_added_to_cart ()) {
            showSnackbar (getString (R.string.out_of_stock));
            return;
        }

        int qty = productModal.getMy_qty_added_to_cart () + 1;
        productModal.setMy_qty_added_to_cart (qty);
        txtProductDetailCount.setText (String.valueOf (productModal.getMy_qty_added_to_cart ()));
        setUpAddTOcartButton ();
    }

    private void onMinus () {
        int qty = productModal.getMy_qty_added_to_cart ();
        // The quantity never drops below zero; at zero the tap does nothing.
        if (qty == 0) return;
        --qty;
        productModal.setMy_qty_added_to_cart (qty);
        txtProductDetailCount.setText (String.valueOf (productModal.getMy_qty_added_to_cart ()));
        setUpAddTOcartButton ();
    }

    /**
     * The background and clickability both follow the rule that the quantity is above zero, so the
     * add button can only fire when there is something to add.
     */
    private void setUpAddTOcartButton () {
        txtProductDetailAddtoCart.setBackgroundResource (productModal.getMy_qty_added_to_cart () > 0 ? R.drawable.skyblue_btn_rounded : R.drawable.dark_btn_rounded);
        txtProductDetailAddtoCart.setClickable (productModal.getMy_qty_added_to_cart () > 0);
    }

    @Override
    public void onBackPressed () {
        // After an add, back closes with `RESULT_OK` and an empty intent; otherwise the default
        // back behaviour applies.
        if (isResultOk) {
            setResult (RESULT_OK, new Intent ());
            finish ();
        } else
            super.onBackPressed ();

    }

    /**
     * Animates from the large product image to the toolbar counter over 250 ms; when the animation
     * ends, the counter is redrawn through `setCartView`.
     */
    public void makeFlyAnimation () {
        new CircleAnimationUtil ().attachActivity (this).setTargetView (imgProductDetailPagerimages).setMoveDuration (250).setDestView (txtToolbarCartCount).setAnimationListener (new Animator.AnimatorListener () {
            @Override
            public void onAnimationStart (Animator animator) {

            }

            @Override
            public void onAnimationEnd (Animator animator) {
                setCartView (txtToolbarCartCount);
            }

            @Override
            public void onAnimationCancel (Animator animator) {

            }

            @Override
            public void onAnimationRepeat (Animator animator) {

            }
        }).startAnimation ();
    }

}
