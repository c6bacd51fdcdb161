/*
 * Robolectric tests of the cart tab in DashActivity, opened straight onto the cart by storing
 * products in AppClass.preferences and passing OPEN_FOR=MY_CART. They check row texts, the
 * subtotal and total after plus, minus and delete, the empty view and its link back to Home, a
 * cart filled while the screen is paused, and where checkout leads for a guest and for a signed-in
 * user. The tall screen qualifier gives room to lay out every row, since
 * RecyclerView.getChildCount counts only attached rows.
 */
package com.tormetec.shop;

import static com.tormetec.Ui.*;
import static com.tormetec.shop.ShopUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.Ui;
import com.tormetec.dash.DashActivity;
import com.tormetec.home.FragmentHome;
import com.tormetec.order.ShippingDetailActivity;
import com.tormetec.products.ProductModal;
import com.tormetec.registration.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J20 the cart tab: its rows and totals, +/-/delete, the way back to Home when empty, checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class, qualifiers = "w360dp-h1400dp")
public class CartTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from this reset, so a sign-in made by the checkout test does not carry
        // over to the others.
        Ui.reset();
    }

    /** Cough syrup in 200 ml with a measuring cup (14 LYD), as the detail screen puts it in the cart. */
    private static ProductModal syrup(int qty) {
        ProductModal syrup = product("syrup");
        for (int attribute = 0; attribute < 2; attribute++) {
            // Attribute 0 takes its second value and attribute 1 its first: the same size and cup
            // taps ProductDetailTest makes. The cart row prints them as its attribute line.
            ProductModal.Attribute.Value value = syrup.getAttribute().get(attribute).getValue().get(1 - attribute);
            value.setIs_my_selected(1);
            syrup.getAttribute().get(attribute).setMy_attr_value_id(value.getId());
        }
        // The prices the detail screen computes for those choices: 14 selling against 16, so the
        // row shows (16 - 14) / 16 = 12.50 %.
        syrup.setMy_price(16);
        syrup.setMy_sell_price(14);
        syrup.setMy_qty_added_to_cart(qty);
        return syrup;
    }

    private static ProductModal item(String search, int qty) {
        ProductModal item = product(search);
        item.setMy_qty_added_to_cart(qty);
        return item;
    }

    private static DashActivity openCart(ProductModal... items) {
        // List.of is immutable, so the items are copied into an ArrayList the cart can change.
        AppClass.preferences.setListProductModelList(new ArrayList<>(List.of(items)));
        return open(DashActivity.class, new Intent().putExtra("OPEN_FOR", "MY_CART"));
    }

    private static String totals(DashActivity dash) {
        // Subtotal and total are read as one "subtotal / total" string, so each assertion checks
        // both.
        return text(dash, R.id.txt_Cart_subtotal) + " / " + text(dash, R.id.txt_Cart_total);
    }

    @Test
    public void theCartShowsItsRowsAndTotalsAndChangesWithPlusMinusAndDelete() {
        DashActivity dash = openCart(syrup(2), item("Paracetamol", 1));
        RecyclerView rows = dash.findViewById(R.id.resView_Cart);
        assertEquals("Cart", text(dash, R.id.txt_Toolbar_title));
        assertEquals(2, rows.getChildCount());
        assertEquals("Size: 200 ml\nMeasuring cup: Add a cup", text(row(rows, 0), R.id.txt_rowProductList_attributes));
        assertEquals("12.50 %", text(row(rows, 0), R.id.txt_rowProductlist_persentage));
        // Two syrups at 14 make 28, plus one Paracetamol at 5 gives 33. The subtotal and total are
        // equal here.
        assertEquals("LYD 33 / LYD 33", totals(dash));

        // One more Paracetamol: 28 + 2 × 5 = 38. Then one syrup fewer: 14 + 10 = 24, and its count
        // reads 1.
        clickInRow(rows, 1, R.id.img_rowProductlist_plus);
        assertEquals("LYD 38 / LYD 38", totals(dash));
        clickInRow(rows, 0, R.id.img_rowProductlist_minus);
        assertEquals("LYD 24 / LYD 24", totals(dash));
        assertEquals("1", text(row(rows, 0), R.id.txt_rowProductlist_count));

        // Deleting the syrup row leaves only the two Paracetamol at 10, and that row moves up to
        // position 0.
        clickInRow(rows, 0, R.id.img_rowProductList_deletFromCart);
        assertEquals("LYD 10 / LYD 10", totals(dash));
        assertEquals(1, rows.getChildCount());
        assertEquals("Paracetamol 500 mg, 24 tablets", text(row(rows, 0), R.id.txt_rowProductlist_title));
    }

    @Test
    public void deletingTheLastRowOffersTheWayBackToHome() {
        DashActivity dash = openCart(item("Aspirin", 1));
        // Deleting the only row empties the stored cart and swaps the list for the empty view.
        clickInRow(dash.findViewById(R.id.resView_Cart), 0, R.id.img_rowProductList_deletFromCart);
        assertEquals(0, cart().size());
        assertTrue(shown(dash, R.id.emptView));

        TextView message = dash.findViewById(R.id.txt_EmpttyView_message);
        assertTrue(message.getText().toString().startsWith("There are no items in your cart."));
        Spanned link = (Spanned) message.getText();
        // The message holds a clickable span, and calling its onClick acts as a tap on the link.
        // The short idle lets the Dash frame switch to Home before the check.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(message);
        idleFor(100);
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.frame_Dash) instanceof FragmentHome);
    }

    @Test
    public void anEmptyCartFilledElsewhereShowsItsRowsOnReturn() {
        AppClass.preferences.setListProductModelList(new ArrayList<>());
        // Built with Robolectric directly rather than with open, so the same controller can be
        // paused and resumed below.
        ActivityController<DashActivity> dash = Robolectric.buildActivity(DashActivity.class, new Intent().putExtra("OPEN_FOR", "MY_CART")).setup();
        idleFor(300);
        assertTrue(shown(dash.get(), R.id.emptView));
        AppClass.preferences.setListProductModelList(new ArrayList<>(List.of(item("Aspirin", 1))));
        // Pausing and resuming makes the tab read the stored cart again, which now holds one item,
        // so the empty view goes and the list has one row.
        dash.pause().resume();
        assertFalse(shown(dash.get(), R.id.emptView));
        assertEquals(1, ((RecyclerView) dash.get().findViewById(R.id.resView_Cart)).getAdapter().getItemCount());
    }

    @Test
    public void checkoutGoesToLoginForAGuestAndToShippingWhenSignedIn() throws Exception {
        DashActivity dash = openCart(item("Aspirin", 1));
        // As a guest, checkout leads to Login. After signedIn, the same button leads to the
        // shipping details.
        click(dash, R.id.btn_Cart_checkout);
        next(dash, LoginActivity.class);

        signedIn();
        click(dash, R.id.btn_Cart_checkout);
        next(dash, ShippingDetailActivity.class);
    }
}
