/*
 * Robolectric tests of ProductDetailActivity, mostly reached the way a user reaches it: a search
 * through ProductListsTest.search, a tap on the first result, and the started Intent replayed with
 * open. They tap attribute values with choose and read price, cut-off price and discount with
 * prices. They then check the quantity stepper against stock, two adds that build up one cart
 * line, the result set on going back, and the zoom screen opening on the image shown.
 */
package com.tormetec.shop;

import static com.tormetec.Ui.*;
import static com.tormetec.shop.ShopUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.Ui;
import com.tormetec.products.ProductDetailActivity;
import com.tormetec.products.ProductImageZoomPagerActivity;
import com.tormetec.products.ProductModal;
import com.tormetec.products.ProductSearchActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J17 a product's detail with its options, quantity and add to cart, J18 its images zoomed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class, qualifiers = "w360dp-h1200dp")
public class ProductDetailTest {

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    /** The detail of the product a search finds, opened by tapping its row. */
    private static ProductDetailActivity detail(String search, String title) {
        ProductSearchActivity found = ProductListsTest.search(search);
        RecyclerView list = ProductListsTest.results(found);
        waitForTitles(list, List.of(title));
        click(row(list, 0));
        // A search row starts the detail for a result, so the Intent comes from
        // getNextStartedActivityForResult. That is why going back later sets a result code.
        return open(ProductDetailActivity.class, shadowOf(found).getNextStartedActivityForResult().intent);
    }

    /** Taps value `value` of attribute `attribute`. */
    private static void choose(Activity detail, int attribute, int value) {
        RecyclerView attributes = detail.findViewById(R.id.resView_ProductDetail_attribute);
        // Takes row `attribute` of the attribute list, then row `value` of the values list nested
        // in that row.
        click(row(row(attributes, attribute).findViewById(R.id.resView_rowAttributeAdapterMain_value), value));
    }

    private static String prices(Activity detail) {
        // Read as "price / cut-off price / discount" so each assertion checks all three at once.
        return text(detail, R.id.txt_ProductDetail_price) + " / " + text(detail, R.id.txt_ProductDetail_custoffprice)
                + " / " + text(detail, R.id.txt_ProductDetail_persentage);
    }

    private static void plus(Activity detail, int times) {
        for (int i = 0; i < times; i++) {
            click(detail, R.id.img_ProductDetail_plus);
        }
    }

    @Test
    public void optionsRepriceAndTheChosenQuantityFliesIntoTheCartAddingUp() {
        ProductDetailActivity detail = detail("syrup", "Cough syrup");
        assertEquals("Cough syrup", text(detail, R.id.txt_Toolbar_title));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager_ProductDetail_images)).getAdapter().getCount());
        // Base prices are 8 against 9: (9 - 8) / 9 = 11.11 %. Three attributes: size, measuring
        // cup and flavour.
        assertEquals("LYD 8 / LYD 9 / 11.11 %", prices(detail));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.resView_ProductDetail_attribute)).getAdapter().getItemCount());

        choose(detail, 0, 1); // Size 200 ml replaces the base price
        // 200 ml costs 13 against 15, so (15 - 13) / 15 = 13.33 %. The cup then adds 1 to both: 14
        // against 16, 12.50 %.
        assertEquals("LYD 13 / LYD 15 / 13.33 %", prices(detail));
        choose(detail, 1, 0); // a measuring cup adds to it
        assertEquals("LYD 14 / LYD 16 / 12.50 %", prices(detail));

        // While the count is 0, the add button is not clickable.
        assertTrue(!detail.findViewById(R.id.txt_ProductDetail_addtoCart).isClickable());
        plus(detail, 2);
        assertEquals("2", text(detail, R.id.txt_ProductDetail_count));
        click(detail, R.id.txt_ProductDetail_addtoCart);
        // Adding resets the count to 0. The badge counts one cart line, not the two units in it.
        assertEquals("0", text(detail, R.id.txt_ProductDetail_count));
        idleFor(300); // the picture flies to the badge, which counts it as it lands
        assertEquals("1", text(detail, R.id.txt_Toolbar_cartCount));
        plus(detail, 1);
        // One more of the same choices joins the existing line: one line of 3 at 14, with the two
        // chosen value ids recorded on its attributes.
        click(detail, R.id.txt_ProductDetail_addtoCart);

        assertEquals(1, cart().size());
        ProductModal line = cart().get(0);
        assertEquals(3, line.getMy_qty_added_to_cart());
        assertEquals(14.0, line.getMy_sell_price(), 0.001);
        assertEquals("2", line.getAttribute().get(0).getMy_attr_value_id());
        assertEquals("3", line.getAttribute().get(1).getMy_attr_value_id());

        click(detail, R.id.img_Toolbar_left);
        // The toolbar's back sets RESULT_OK for the search screen that started it and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSecondTapTakesAnExtraOffAgain_multipleChoiceOptionsAndTheDefaultStay() {
        ProductDetailActivity detail = detail("syrup", "Cough syrup");
        // Tapping the cup twice adds 1 and then takes it off: 9 against 10, (10 - 9) / 10 = 10.00
        // %, then back to the base 8 against 9.
        choose(detail, 1, 0);
        assertEquals("LYD 9 / LYD 10 / 10.00 %", prices(detail));
        choose(detail, 1, 0);
        assertEquals("LYD 8 / LYD 9 / 11.11 %", prices(detail));
        choose(detail, 2, 1); // flavours are a multiple choice: no price
        assertEquals("LYD 8 / LYD 9 / 11.11 %", prices(detail));
        choose(detail, 0, 0); // the chosen size stays chosen
        assertEquals("LYD 8 / LYD 9 / 11.11 %", prices(detail));
    }

    @Test
    public void aSizeWithNoDefaultOpensUnchosenAndTheDiscountComesBackAfterOneWithout() {
        ProductModal syrup = product("syrup");
        // No size is marked as the default, and 200 ml sells at its full 15. Choosing it leaves no
        // discount, so the percentage hides. Choosing the first size brings back 8 against 9 and
        // the percentage.
        syrup.getAttribute().get(0).getValue().get(0).setDefault_("0");
        syrup.getAttribute().get(0).getValue().get(1).setSel_price("15"); // 200 ml at its full price
        // Opened directly, with the product as JSON under PRODUCT_MODAL, the extra the list
        // screens also pass.
        ProductDetailActivity detail = open(ProductDetailActivity.class, new Intent().putExtra("PRODUCT_MODAL", AppClass.getGson().toJson(syrup)));
        choose(detail, 0, 1);
        assertFalse(shown(detail, R.id.txt_ProductDetail_persentage));
        choose(detail, 0, 0);
        assertEquals("LYD 8 / LYD 9 / 11.11 %", prices(detail));
        assertTrue(shown(detail, R.id.txt_ProductDetail_persentage));
    }

    @Test
    public void theQuantityStopsAtTheStock() {
        ProductDetailActivity tramadol = detail("Tramadol", "Tramadol 50 mg, 10 capsules");
        // Eleven taps against a stock of ten stop at 10 and show the snackbar. The saline spray
        // shows it on the first tap and stays at 0.
        plus(tramadol, 11);
        assertEquals("10", text(tramadol, R.id.txt_ProductDetail_count));
        assertSnackbar(tramadol, "Out of stock");

        ProductDetailActivity saline = detail("Saline", "Saline nasal spray");
        plus(saline, 1);
        assertEquals("0", text(saline, R.id.txt_ProductDetail_count));
        assertSnackbar(saline, "Out of stock");
    }

    @Test
    public void zoomOpensOnTheImageShownAndGoesBack() {
        ProductDetailActivity detail = detail("Paracetamol", "Paracetamol 500 mg, 24 tablets");
        ViewPager images = detail.findViewById(R.id.pager_ProductDetail_images);
        assertEquals(2, images.getAdapter().getCount());
        // Shows the second image before zooming, so the zoom pager must open on index 1 of the
        // same two images.
        images.setCurrentItem(1);
        click(detail, R.id.img_ProductDetail_zoom);

        ProductImageZoomPagerActivity zoom = open(ProductImageZoomPagerActivity.class, shadowOf(detail).getNextStartedActivity());
        ViewPager zoomed = zoom.findViewById(R.id.pager_ProductZoomPagerActivity);
        assertEquals(2, zoomed.getAdapter().getCount());
        assertEquals(1, zoomed.getCurrentItem());
        click(zoom, R.id.img_ProductZoomPagerActivity_back);
        assertTrue(zoom.isFinishing());
    }
}
