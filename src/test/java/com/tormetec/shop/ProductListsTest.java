/*
 * Robolectric tests of the three product list screens: a category's ProductsListActivity with one
 * pager tab per sub-category, BrandProductListActivity, and ProductSearchActivity. Lists load from
 * TestServer, and the tests wait with waitForTitles for a list to show given titles in order. They
 * cover paging at the end of a list, the sort dialog and the chips it leaves on screen, loading
 * after a rotation or an offline start, search as the text changes, and the row plus and minus
 * buttons with their stock limit. search and results are shared with ProductDetailTest.
 */
package com.tormetec.shop;

import static com.tormetec.Ui.*;
import static com.tormetec.shop.ShopUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.dash.DashActivity;
import com.tormetec.products.BrandProductListActivity;
import com.tormetec.products.ProductDetailActivity;
import com.tormetec.products.ProductSearchActivity;
import com.tormetec.products.ProductsListActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;

/** J13 a category, J14 a brand, J15 search, J16 the sort dialog, J19 the +/- of a product row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class ProductListsTest {
    /**
     * Product titles as the rows show them. Every expected order below is built from these.
     */
    static final String PARACETAMOL = "Paracetamol 500 mg, 24 tablets", IBUPROFEN = "Ibuprofen 400 mg, 20 tablets",
            ASPIRIN = "Aspirin 100 mg, 30 tablets", DICLOFENAC = "Diclofenac gel 50 g", TRAMADOL = "Tramadol 50 mg, 10 capsules",
            VITAMIN_C = "Vitamin C 1000 mg effervescent", SYRUP = "Cough syrup", SALINE = "Saline nasal spray",
            AMOXICILLIN = "Amoxicillin 500 mg, 16 capsules", SUNSCREEN = "Sunscreen SPF 50", CREAM = "Moisturising cream 200 ml",
            SHAMPOO = "Anti-dandruff shampoo 250 ml";

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    static ProductSearchActivity search(String words) {
        ProductSearchActivity screen = open(ProductSearchActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.ed_ProductSearch_search)).setText(words);
        // The text is set in code, and idle lets the screen act on the change before the caller
        // reads the results.
        idle();
        return screen;
    }

    static RecyclerView results(ProductSearchActivity screen) {
        return screen.findViewById(R.id.resView_ProductSearch);
    }

    private static BrandProductListActivity brand(String id, String name) {
        return open(BrandProductListActivity.class, new Intent().putExtra("BRAND_ID", id).putExtra("BRAND_NAME", name));
    }

    private static RecyclerView tab(ProductsListActivity screen, int position) {
        // Sub-category pages are found by the tag a FragmentPagerAdapter gives its fragments:
        // "android:switcher:" + pager id + ":" + position. The page's fragment must already exist
        // before this is called.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_ProductListActivity + ":" + position)
                .getView().findViewById(R.id.resView_ProductFragment);
    }

    private static void sort(Dialog dialog, int... choices) {
        // Clicks the given views in order, so the choices come first and the done or cancel
        // control last.
        for (int choice : choices) {
            click(dialog.findViewById(choice));
        }
    }

    @Test
    public void aCategoryHasATabPerSubCategoryThatPagesSortsAndFillsTheCart() throws InterruptedException {
        DashActivity dash = HomeTest.openHome();
        click(((RecyclerView) dash.findViewById(R.id.resView_Home_category)).getChildAt(0));
        ProductsListActivity screen = open(ProductsListActivity.class, shadowOf(dash).getNextStartedActivity());
        TabLayout tabs = screen.findViewById(R.id.tabLayout_productListActivity);
        assertEquals("Medicines", text(screen, R.id.txt_Toolbar_title));
        // Two tabs, one per sub-category of Medicines, the second titled Cold & flu. Both pages
        // exist, so both lists load.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Cold & flu", tabs.getTabAt(1).getText().toString());
        RecyclerView pain = tab(screen, 0), cold = tab(screen, 1);
        waitForTitles(pain, List.of(PARACETAMOL, IBUPROFEN, ASPIRIN, DICLOFENAC));
        waitForTitles(cold, List.of(VITAMIN_C, SYRUP, SALINE, AMOXICILLIN));

        pain.scrollBy(0, 5000); // the end of the list loads the next page
        pain.scrollBy(0, -10);
        pain.scrollBy(0, 10); // reaching the end again while it loads asks for it no second time
        waitForTitles(pain, List.of(PARACETAMOL, IBUPROFEN, ASPIRIN, DICLOFENAC, TRAMADOL));
        // After the fifth title appears, a short wait and idle give any second request time to add
        // rows; the count must stay 5.
        Thread.sleep(300);
        idle();
        assertEquals(5, adapter(pain).getItemCount());

        Dialog dialog = openDialog(screen, R.id.fab_ProductListActivity);
        // High to low reorders every loaded tab and shows its chip. The pain list shows four rows
        // again, loaded from its first page. The chip's close icon drops the order, and the plain
        // order returns.
        sort(dialog, R.id.txt_Filter_hToL, R.id.btn_Filter_done);
        assertTrue(shown(screen, R.id.fl_Filter_htol));
        waitForTitles(pain, List.of(TRAMADOL, DICLOFENAC, IBUPROFEN, PARACETAMOL));
        waitForTitles(cold, List.of(AMOXICILLIN, VITAMIN_C, SYRUP, SALINE));
        click(screen, R.id.img_Filter_htol);
        assertFalse(shown(screen, R.id.fl_Filter_htol));
        waitForTitles(pain, List.of(PARACETAMOL, IBUPROFEN, ASPIRIN, DICLOFENAC));

        // Paracetamol has no options, so plus adds it straight to the cart. The badge counts it
        // after the fly animation, and the toolbar's right icon opens Dash on the cart.
        clickInRow(pain, 0, R.id.img_rowProductlist_plus);
        idleFor(300); // the row's picture flies to the badge
        assertEquals("1", text(screen, R.id.txt_Toolbar_cartCount));
        click(screen, R.id.img_Toolbar_right);
        Intent cart = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("MY_CART", cart.getStringExtra("OPEN_FOR"));
    }

    /**
     * Opens Home, taps the first category and returns the Intent for Medicines without starting
     * that screen.
     */
    private static Intent medicines() {
        DashActivity dash = HomeTest.openHome();
        click(((RecyclerView) dash.findViewById(R.id.resView_Home_category)).getChildAt(0));
        return shadowOf(dash).getNextStartedActivity();
    }

    @Test
    public void aCategoryTurnedAtOnceLoadsItsTabsAgainAndTheirRowsFillTheCart() {
        // recreate right after setup rebuilds the activity as a rotation would. The rebuilt
        // pager's tabs must still load, and their rows must still add to the cart.
        ActivityController<ProductsListActivity> turned = Robolectric.buildActivity(ProductsListActivity.class, medicines()).setup().recreate();
        idleFor(300);
        RecyclerView pain = tab(turned.get(), 0);
        waitForTitles(pain, List.of(PARACETAMOL, IBUPROFEN, ASPIRIN, DICLOFENAC));
        clickInRow(pain, 0, R.id.img_rowProductlist_plus);
        idleFor(300);
        assertEquals("1", text(turned.get(), R.id.txt_Toolbar_cartCount));
    }

    @Test
    public void aCategoryOpenedOfflineShowsItsRowsOnceAPullLoadsThem() {
        Intent medicines = medicines();
        // The current network info is kept so it can be put back. With it set to null the app sees
        // no connection while the screen opens, so the page shows its empty view.
        ConnectivityManager manager = (ConnectivityManager) AppClass.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        RecyclerView pain = tab(open(ProductsListActivity.class, medicines), 0);
        // The page view sits two levels above the list and holds both the empty view and the swipe
        // layout.
        View page = (View) pain.getParent().getParent();
        assertTrue(shown(page, R.id.emptView));
        network.setActiveNetworkInfo(online);
        // Back online, a pull on the page's SwipeRefreshLayout loads the rows and hides the empty
        // view.
        pull(page.findViewById(R.id.swipe_ProductFragment), true);
        waitForTitles(pain, List.of(PARACETAMOL, IBUPROFEN, ASPIRIN, DICLOFENAC));
        assertFalse(shown(page, R.id.emptView));
    }

    @Test
    public void aBrandPagesFromTheBottomUntilTheEndAndSortsFromTheFirstPage() {
        BrandProductListActivity screen = brand("1", "Medica");
        RecyclerView list = screen.findViewById(R.id.resView_BrandProductlist);
        SwipeRefreshLayout swipy = screen.findViewById(R.id.swipy_BrandProductlist);
        assertEquals("Medica", text(screen, R.id.txt_Toolbar_title));
        waitForTitles(list, List.of(PARACETAMOL, IBUPROFEN, ASPIRIN, TRAMADOL));

        // Scrolling to the end and pulling with false loads the next page: 4 rows become 8. The
        // same steps again find no more products, so refreshing stops and the 8 rows stay.
        list.scrollBy(0, 5000);
        pull(swipy, false);
        waitForTitles(list, List.of(PARACETAMOL, IBUPROFEN, ASPIRIN, TRAMADOL, VITAMIN_C, SYRUP, SALINE, AMOXICILLIN));
        list.scrollBy(0, 5000);
        pull(swipy, false);
        TestServer.waitFor("the last page", () -> !swipy.isRefreshing());
        assertEquals(8, adapter(list).getItemCount()); // no more products: the rows stay
        assertFalse(shown(screen, R.id.emptView));

        // Sorting asks again from the first page, so four rows show: the first four of the brand's
        // products by name.
        sort(openDialog(screen, R.id.fab_BrandProduct), R.id.txt_Filter_AtoZ, R.id.btn_Filter_done);
        assertTrue(shown(screen, R.id.fl_Filter_atoz));
        waitForTitles(list, List.of(AMOXICILLIN, ASPIRIN, SYRUP, IBUPROFEN));
    }

    @Test
    public void searchLoadsAsTheUserTypesClearsAndSorts() {
        ProductSearchActivity screen = search("syrup");
        RecyclerView list = results(screen);
        waitForTitles(list, List.of(SYRUP));
        assertTrue(shown(screen, R.id.img_ProductSearch_cancel));
        ((EditText) screen.findViewById(R.id.ed_ProductSearch_search)).append("x");
        TestServer.waitFor("no match", () -> shown(screen, R.id.emptView));
        assertEquals("No products found", text(screen, R.id.txt_EmpttyView_message));

        // Cancel clears the text, and the empty search lists products from the start again.
        click(screen, R.id.img_ProductSearch_cancel);
        assertEquals("", text(screen, R.id.ed_ProductSearch_search));
        waitForTitles(list, List.of(PARACETAMOL, IBUPROFEN, ASPIRIN, DICLOFENAC));
        assertFalse(shown(screen, R.id.emptView));

        // Z to A runs over all products, so the first four names are in descending order.
        sort(openDialog(screen, R.id.fab_ProductSearch), R.id.txt_Filter_ZtoA, R.id.btn_Filter_done);
        assertTrue(shown(screen, R.id.fl_Filter_ztoa));
        waitForTitles(list, List.of(VITAMIN_C, TRAMADOL, SUNSCREEN, SALINE));
    }

    @Test
    public void theSortDialogChoosesResetsAndCancels() {
        BrandProductListActivity screen = brand("2", "PureSkin");
        RecyclerView list = screen.findViewById(R.id.resView_BrandProductlist);
        // PureSkin's products in the server's order. The dialog checks below compare against it.
        List<String> unsorted = List.of(DICLOFENAC, SUNSCREEN, CREAM, SHAMPOO);
        waitForTitles(list, unsorted);

        // Choices followed by cancel are dropped: no chip shows and the order is unchanged.
        sort(openDialog(screen, R.id.fab_BrandProduct), R.id.txt_Filter_hToL, R.id.txt_Filter_ZtoA, R.id.img_Filter_cancel);
        assertFalse(shown(screen, R.id.fl_Filter_htol) || shown(screen, R.id.fl_Filter_ztoa));
        assertEquals(unsorted, titles(list));

        // Low to high replaces high to low, while A to Z is kept alongside it.
        sort(openDialog(screen, R.id.fab_BrandProduct), R.id.txt_Filter_hToL, R.id.txt_Filter_lToh, R.id.txt_Filter_AtoZ, R.id.btn_Filter_done);
        assertTrue(shown(screen, R.id.fl_Filter_ltoh) && shown(screen, R.id.fl_Filter_atoz) && !shown(screen, R.id.fl_Filter_htol));
        waitForTitles(list, List.of(DICLOFENAC, SHAMPOO, CREAM, SUNSCREEN)); // the price order is applied last
        click(screen, R.id.img_Filter_ltoh); // the name order stays
        // With the price order gone, A to Z alone sorts the rows.
        waitForTitles(list, List.of(SHAMPOO, DICLOFENAC, CREAM, SUNSCREEN));

        // Reset clears every choice, so the chips go and the server order returns.
        sort(openDialog(screen, R.id.fab_BrandProduct), R.id.txt_Filter_reset, R.id.btn_Filter_done);
        assertFalse(shown(screen, R.id.fl_Filter_atoz));
        waitForTitles(list, unsorted);
    }

    @Test
    public void plusAndMinusOnARowChangeTheCart_aProductWithOptionsOpensItsDetail() {
        ProductSearchActivity screen = search("Paracetamol");
        RecyclerView list = results(screen);
        waitForTitles(list, List.of(PARACETAMOL));
        // Two plus taps give 2. Two minus taps bring the line down to 0 and drop it from the cart.
        clickInRow(list, 0, R.id.img_rowProductlist_plus);
        clickInRow(list, 0, R.id.img_rowProductlist_plus);
        assertEquals("2", text(row(list, 0), R.id.txt_rowProductlist_count));
        assertEquals(2, cart().get(0).getMy_qty_added_to_cart());
        clickInRow(list, 0, R.id.img_rowProductlist_minus);
        assertEquals(1, cart().get(0).getMy_qty_added_to_cart());
        clickInRow(list, 0, R.id.img_rowProductlist_minus);
        assertEquals("0", text(row(list, 0), R.id.txt_rowProductlist_count));
        assertEquals(0, cart().size());

        ProductSearchActivity syrup = search("syrup");
        waitForTitles(results(syrup), List.of(SYRUP));
        // The syrup has options, so its plus opens the detail screen with the product JSON instead
        // of adding it, and the cart stays empty.
        clickInRow(results(syrup), 0, R.id.img_rowProductlist_plus);
        Intent detail = shadowOf(syrup).getNextStartedActivityForResult().intent;
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("PRODUCT_MODAL").contains("\"prod_title\":\"Cough syrup\""));
        assertEquals(0, cart().size());
    }

    @Test
    public void aRowAddsNoMoreThanTheStock() {
        ProductSearchActivity saline = search("Saline");
        waitForTitles(results(saline), List.of(SALINE));
        // The saline spray has no stock, so the first tap already shows the snackbar and adds
        // nothing.
        clickInRow(results(saline), 0, R.id.img_rowProductlist_plus);
        assertSnackbar(saline, "Out of stock");
        assertEquals(0, cart().size());

        ProductSearchActivity tramadol = search("Tramadol"); // 10 in stock
        waitForTitles(results(tramadol), List.of(TRAMADOL));
        // Eleven taps against a stock of ten stop the cart line at 10, with the snackbar.
        for (int i = 0; i < 11; i++) {
            clickInRow(results(tramadol), 0, R.id.img_rowProductlist_plus);
        }
        assertSnackbar(tramadol, "Out of stock");
        assertEquals(10, cart().get(0).getMy_qty_added_to_cart());
    }
}
