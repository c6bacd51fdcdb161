/*
 * Robolectric tests of the Home and Deals tabs of DashActivity, which load their lists from
 * TestServer. openHome waits until the category, brand and banner lists all have adapters.
 * ProductListsTest reuses it to reach a category. The tests check counts and texts, the banner
 * pager wrapping round in both reading directions, where taps on category, brand, search,
 * prescription and cart lead, and the Deals list reloading on a pull.
 */
package com.tormetec.shop;

import static com.tormetec.Ui.*;
import static com.tormetec.shop.ShopUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.cart.FragmentCart;
import com.tormetec.dash.DashActivity;
import com.tormetec.prescription.UploadPrescriptionActivity;
import com.tormetec.products.BrandProductListActivity;
import com.tormetec.products.ProductSearchActivity;
import com.tormetec.products.ProductsListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J12 Home and J27 Deals, the Dash tabs that load the catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    /** Home as it opens, loaded from the server. */
    static DashActivity openHome() {
        DashActivity dash = open(DashActivity.class, new Intent());
        RecyclerView categories = dash.findViewById(R.id.resView_Home_category);
        RecyclerView brands = dash.findViewById(R.id.resView_Home_brands);
        ViewPager banners = dash.findViewById(R.id.viewpager_Home_banner);
        // The three lists fill from server answers, so this waits until all three have adapters
        // before any test reads them.
        TestServer.waitFor("the home lists", () -> categories.getAdapter() != null && brands.getAdapter() != null && banners.getAdapter() != null);
        idleFor(20);
        return dash;
    }

    @Test
    public void homeShowsTheCatalogueSlidesTheBannersAndLeadsOn() {
        // Two stored cart lines give the header badge the "2" checked below.
        AppClass.preferences.setListProductModelList(new ArrayList<>(List.of(product("Paracetamol"), product("Ibuprofen"))));
        DashActivity dash = openHome();
        ViewPager banners = dash.findViewById(R.id.viewpager_Home_banner);
        RecyclerView categories = dash.findViewById(R.id.resView_Home_category);

        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, categories.getChildCount());
        assertEquals("Medicines", text(categories.getChildAt(0), R.id.txt_rowCategory_category));
        assertEquals(3, ((RecyclerView) dash.findViewById(R.id.resView_Home_brands)).getAdapter().getItemCount());
        assertEquals("2", text(dash, R.id.txt_Home_cartCount));

        // the slide goes on from the last banner to the first
        banners.setCurrentItem(2);
        // Set to the last of the three banners, the slide must move on to page 0 rather than stop
        // at the end.
        TestServer.waitFor("the banners to wrap round", () -> banners.getCurrentItem() == 0);

        // The first category opens the product list with its name and its two sub-categories. The
        // second brand row carries id "2" and the name PureSkin.
        click(categories.getChildAt(0));
        Intent category = shadowOf(dash).getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Medicines", category.getStringExtra("CATEGORY_NAME"));
        assertEquals(2, ((ArrayList<?>) category.getSerializableExtra("CATEGORY_MODAL")).size());
        click(((RecyclerView) dash.findViewById(R.id.resView_Home_brands)).getChildAt(1));
        Intent brand = shadowOf(dash).getNextStartedActivity();
        assertEquals(BrandProductListActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("2", brand.getStringExtra("BRAND_ID"));
        assertEquals("PureSkin", brand.getStringExtra("BRAND_NAME"));

        click(dash, R.id.txt_Home_search);
        next(dash, ProductSearchActivity.class);
        click(dash, R.id.txt_FragmentHome_uploadPresciption);
        next(dash, UploadPrescriptionActivity.class);
        // The cart badge's frame swaps the Dash frame to the cart fragment instead of starting a
        // screen; the short idle lets that swap finish.
        click(dash, R.id.frameLayout);
        idleFor(100);
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.frame_Dash) instanceof FragmentCart);
    }

    @Test
    public void inArabicTheBannersRunBackwardsAndWrapToTheLast() {
        // With Arabic stored as the language, the pager opens on the last banner, 2, and slides
        // towards 0, wrapping from 0 back round to 2.
        AppClass.appPreferance.storeDataIntoPreFerance("LANGUAGE", "ar");
        ViewPager banners = openHome().findViewById(R.id.viewpager_Home_banner);
        assertEquals(2, banners.getCurrentItem());
        banners.setCurrentItem(0);
        TestServer.waitFor("the banners to wrap round", () -> banners.getCurrentItem() == 2);
    }

    @Test
    public void dealsListTheCurrentPromosAndReloadOnAPull() {
        DashActivity dash = open(DashActivity.class, new Intent());
        click(dash, R.id.btn_Dash_deals);
        // Switching to Deals starts its load, so the test idles before waiting for the list's
        // adapter.
        idleFor(300);
        RecyclerView deals = dash.findViewById(R.id.resView_Deals);
        TestServer.waitFor("the deals", () -> deals.getAdapter() != null);
        assertEquals("Deals", text(dash, R.id.txt_Toolbar_title));
        assertEquals(3, deals.getAdapter().getItemCount()); // the fourth promo has expired
        // The first adapter is kept so the reload can be seen: after the pull a new adapter
        // replaces it, still with three promos.
        RecyclerView.Adapter<?> first = deals.getAdapter();

        pull(dash.findViewById(R.id.swipy_Deals), true);
        TestServer.waitFor("the deals again", () -> deals.getAdapter() != first);
        assertEquals(3, deals.getAdapter().getItemCount());
    }
}
