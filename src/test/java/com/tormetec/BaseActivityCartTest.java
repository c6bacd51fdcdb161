/*
 * Drives BaseActivity's cart through addToCart and removeFromCart, then checks the list kept in
 * AppClass.preferences and the value of getCartSubtotal. Each test starts with an emptied cart on
 * a fresh activity built under AppClass.
 */
package com.tormetec;

import static org.junit.Assert.assertEquals;

import com.tormetec.products.ProductModal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cart rules that BaseActivity keeps in Preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class BaseActivityCartTest {
    private BaseActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.clearCart();
    }

    /**
     * Builds the product from JSON with the app's Gson, giving it one single-selection attribute
     * whose chosen value is chosenValueId, so each test can vary the price, quantity and chosen
     * option.
     */
    private static ProductModal product(String id, String type, String chosenValueId, double price, int qty) {
        String json = "{\"prod_id\":\"" + id + "\",\"prod_type\":\"" + type + "\",\"my_sell_price\":" + price
                + ",\"my_qty_added_to_cart\":" + qty + ",\"attribute\":[{\"attribute_id\":\"1\",\"attribute_type\":\"single_selection\","
                + "\"my_attr_value_id\":\"" + chosenValueId + "\",\"value\":[]}]}";
        return AppClass.getGson().fromJson(json, ProductModal.class);
    }

    @Test
    public void sameProductAndOptionsAddUp_otherOptionsAreSeparateEntries() {
        activity.addToCart(product("7", "2", "10", 12.5, 1), true);
        activity.addToCart(product("7", "2", "10", 12.5, 1), true);
        activity.addToCart(product("7", "2", "11", 3, 1), true);

        assertEquals(2, AppClass.preferences.getListProductModel().size());
        assertEquals(2, AppClass.preferences.getListProductModel().get(0).getMy_qty_added_to_cart());
        // 12.5 × 2 for the merged entry plus 3 × 1 for the entry with option 11 gives 28.
        assertEquals(28.0, activity.getCartSubtotal(), 0.0001);
    }

    @Test
    public void simpleProductMatchesOnIdAlone_andAnUpdateReplacesTheQuantity() {
        activity.addToCart(product("3", "1", "", 5, 2), true);
        // With false the quantity is replaced: 2 and then 4 leaves 4, not 6.
        activity.addToCart(product("3", "1", "", 5, 4), false);

        assertEquals(1, AppClass.preferences.getListProductModel().size());
        assertEquals(4, AppClass.preferences.getListProductModel().get(0).getMy_qty_added_to_cart());
    }

    @Test
    public void removingAtQuantityZeroDropsTheEntry() {
        activity.addToCart(product("7", "2", "10", 12.5, 1), true);
        activity.addToCart(product("8", "1", "", 2, 3), true);

        // Quantity 0 drops the matching entry; the remaining 2 × 3 gives a subtotal of 6.
        activity.removeFromCart(product("7", "2", "10", 12.5, 0));

        assertEquals(1, AppClass.preferences.getListProductModel().size());
        assertEquals("8", AppClass.preferences.getListProductModel().get(0).getProd_id());
        assertEquals(6.0, activity.getCartSubtotal(), 0.0001);
    }
}
