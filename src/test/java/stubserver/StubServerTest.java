// Tests of the replacement for the app's REST server (stubs/server), for runs and tests here: the rules its
// answers rest on, asked through HTTP the way the app asks.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each test reaches the stub server only over HTTP through the helpers at the bottom, except for
 * the OTP log and the direct status change, which are read or set on the server object itself.
 */
public class StubServerTest {

    /**
     * One server serves every test in the class, so users, OTPs and orders pile up across tests;
     * each test signs up with its own phone and email and reads back only its own user's orders.
     */
    private static StubServer server;
    private static String base;
    /**
     * Counts the users that newUser has made, so each gets a phone and email no other sign-up in
     * the class uses.
     */
    private static int users;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // port() is read back rather than assumed, so base follows whichever port the server got;
        // the trailing slash lets endpoint names be appended as they are.
        base = "http://localhost:" + server.port() + "/ws/v2/api/";
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void signUpIsVerifiedWithTheOtpItIssued() throws IOException {
        JsonObject up = post("signup", "first_name", "Sara", "last_name", "Ali", "country_code", "218", "phone", "910000001",
                "email", "sara@example.ly", "password", "secret1");
        assertEquals("true", s(up, "status"));
        String userId = s(up, "user_id"), otp = server.lastOtp();
        assertTrue(otp.matches("\\d{4}"));

        // Adds one modulo 10000 and pads to four digits, so the guess always differs from the real
        // OTP and keeps its shape: "9999" becomes "0000", "0420" becomes "0421".
        String wrong = String.format("%04d", (Integer.parseInt(otp) + 1) % 10000);
        assertEquals("false", s(post("verify_otp", "user_id", userId, "otp", wrong), "status"));
        JsonObject verified = post("verify_otp", "user_id", userId, "otp", otp);
        assertEquals("true", s(verified, "status"));
        assertEquals(userId, s(verified, "user_id"));
        assertEquals("000", s(verified, "screen_code"));
        assertFalse(s(verified, "token").isEmpty());

        // The email differs from Sara's only in case, and the sign-up is refused, so emails are
        // compared without case.
        assertEquals("false", s(post("signup", "first_name", "X", "country_code", "218", "phone", "910000002",
                "email", "SARA@example.ly", "password", "other1"), "status"));
        // An unknown user id answers status "2", not "false", on both verify_otp and userdetails.
        assertEquals("2", s(post("verify_otp", "user_id", "9999", "otp", otp), "status"));
        assertEquals("2", s(post("userdetails", "userId", "9999"), "status"));
    }

    @Test
    public void signInAnswersWithScreenCodes() throws IOException {
        String userId = s(post("signup", "first_name", "Omar", "country_code", "218", "phone", "910000011",
                "email", "omar@example.ly", "password", "first1"), "user_id");
        // Counted before sign-in so the next assertion can show that signing in unverified issues
        // one fresh OTP.
        int issued = server.otpLog().size();
        JsonObject unverified = post("signin", "email", "omar@example.ly", "password", "first1");
        assertEquals("false", s(unverified, "status"));
        assertEquals("333", s(unverified, "screen_code"));
        assertEquals(userId, s(unverified, "user_id"));
        assertEquals(issued + 1, server.otpLog().size());

        JsonObject wrong = post("signin", "email", "omar@example.ly", "password", "nope");
        assertEquals("false", s(wrong, "status"));
        // A wrong password answers without any screen_code, unlike the unverified case.
        assertFalse(wrong.has("screen_code"));

        post("verify_otp", "user_id", userId, "otp", server.lastOtp());
        assertEquals("000", s(post("signin", "email", "omar@example.ly", "password", "first1"), "screen_code"));

        // a forgotten password: the OTP lets a new one be set, and until then sign-in answers 111
        assertEquals(userId, s(post("forgot_password", "email", "omar@example.ly"), "user_id"));
        assertEquals("111", s(post("verify_otp", "user_id", userId, "otp", server.lastOtp()), "screen_code"));
        assertEquals("111", s(post("signin", "email", "omar@example.ly", "password", "first1"), "screen_code"));
        assertEquals("true", s(post("change_password", "user_id", userId, "password", "second2"), "status"));
        assertEquals("000", s(post("signin", "email", "omar@example.ly", "password", "second2"), "screen_code"));
        // Once the reset password is set, a further change needs the current password; a missing
        // or wrong one is refused.
        assertEquals("false", s(post("change_password", "user_id", userId, "password", "third3"), "status"));
        assertEquals("false", s(post("change_password", "user_id", userId, "password", "third3", "current_password", "bad"), "status"));
        assertEquals("true", s(post("change_password", "user_id", userId, "password", "third3", "current_password", "second2"), "status"));
    }

    @Test
    public void productListFiltersAndPages() throws IOException {
        // Brand 1 comes in pages of four. Each answer's offset is where the next page starts ("4"
        // after the first), and asking past the last page answers status "false" instead of an
        // empty list.
        JsonObject first = post("productList", "user_id", "0", "offset", "0", "brand_id", "1", "filter_price", "", "filter_sort", "");
        assertEquals(4, first.getAsJsonArray("list").size());
        assertEquals("4", s(first, "offset"));
        JsonObject second = post("productList", "user_id", "0", "offset", "4", "brand_id", "1");
        assertEquals(4, second.getAsJsonArray("list").size());
        assertEquals("false", s(post("productList", "user_id", "0", "offset", s(second, "offset"), "brand_id", "1"), "status"));

        JsonObject tab = post("productList", "user_id", "0", "offset", "0", "category_id", "1", "sub_category_id", "1");
        // total counts every match for the category and subcategory, while list holds one page of
        // them.
        assertEquals("5", s(tab, "total"));
        for (JsonElement p : tab.getAsJsonArray("list")) assertEquals("1", s(p.getAsJsonObject(), "subcategory_id"));
        // Image URLs point back at the stub server itself, so the app can load them without any
        // other host.
        assertTrue(s(tab.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("images").get(0).getAsJsonObject(), "prod_img")
                .startsWith("http://localhost:" + server.port() + "/images/"));

        // all() walks every page, so both lists cover the same products and can be checked
        // pairwise in one loop.
        List<String> low = field(all("filter_price", "low_to_high"), "sel_price"), high = field(all("filter_price", "high_to_low"), "sel_price");
        for (int i = 1; i < low.size(); i++) {
            assertTrue(Double.parseDouble(low.get(i - 1)) <= Double.parseDouble(low.get(i)));
            assertTrue(Double.parseDouble(high.get(i - 1)) >= Double.parseDouble(high.get(i)));
        }
        List<String> az = field(all("filter_sort", "a_to_z"), "prod_title"), za = field(all("filter_sort", "z_to_a"), "prod_title");
        List<String> sorted = new ArrayList<>(az);
        // A case-insensitive sort of the a_to_z titles must leave them unchanged; z_to_a then has
        // to end with a_to_z's first title.
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, az);
        assertEquals(az.get(0), za.get(za.size() - 1));

        // The search matches without regard to case.
        JsonObject found = post("productList", "user_id", "0", "offset", "0", "search", "CREAM");
        assertEquals(1, found.getAsJsonArray("list").size());
        assertEquals("false", s(post("productList", "user_id", "0", "offset", "0", "search", "no such thing"), "status"));
    }

    @Test
    public void promoCodeNeedsItsMinimumAndShippingGrowsWithDistance() throws IOException {
        // WELCOME10 has a minimum total above 15.0; the lower-case code at 50.0 is accepted,
        // giving a discount of 5 and a final total of 50 - 5 = 45.00.
        assertEquals("false", s(post("applyPromocode", "user_id", "0", "promo_title", "WELCOME10", "order_total", "15.0"), "status"));
        JsonObject data = post("applyPromocode", "user_id", "0", "promo_title", "welcome10", "order_total", "50.0").getAsJsonObject("data");
        assertEquals("5", s(data, "discount_amount"));
        assertEquals("45.00", s(data, "finalTotal"));
        // SAVE5's minimum is exactly 30: 29.99 is refused and 30.0 accepted. SUMMER19 is refused
        // even at 50.0.
        assertEquals("false", s(post("applyPromocode", "user_id", "0", "promo_title", "SAVE5", "order_total", "29.99"), "status"));
        assertEquals("5", s(post("applyPromocode", "user_id", "0", "promo_title", "SAVE5", "order_total", "30.0").getAsJsonObject("data"), "discount_amount"));
        assertEquals("false", s(post("applyPromocode", "user_id", "0", "promo_title", "SUMMER19", "order_total", "50.0"), "status"));

        // The first point is the store's own location and costs the base charge of 5; the charge
        // rises with distance, and a point too far away answers status "false".
        int atStore = shipping("32.8872", "13.1913"), near = shipping("32.8800", "13.1500"), far = shipping("32.7500", "13.0000");
        assertEquals(5, atStore);
        assertTrue(atStore < near && near < far);
        assertEquals("false", s(post("getshippingcharge", "user_id", "0", "latitude", "32.1", "longitude", "13.1"), "status"));
    }

    @Test
    public void placedOrderTotalsAreReadBackByOrderList() throws IOException {
        String userId = newUser();
        int shipping = shipping("32.8800", "13.1500");
        // The order is placed against the same coordinates whose charge was just asked, so the
        // stored shipping_charges can be compared with it.
        Map<String, String> order = order(userId, "1", "delivery");
        order.put("latitude", "32.8800");
        order.put("longitude", "13.1500");
        order.put("shipping_address", "12 Garden St");
        order.put("promo_id", "1");
        order.put("product_detail[0][prod_id]", "1");   // 2 x 5
        order.put("product_detail[0][qty]", "2");
        order.put("product_detail[0][att_value_id]", "");
        order.put("product_detail[1][prod_id]", "7");   // 200 ml (13) with a cup (1)
        order.put("product_detail[1][qty]", "1");
        order.put("product_detail[1][att_value_id]", "2,3");
        // A multipart body even without files, as the app sends placeOrder.
        JsonObject placed = multipart("placeOrder", order, Map.of());
        String orderId = s(placed.getAsJsonArray("data").get(0).getAsJsonObject(), "order_id");

        byte[] picture = {1, 2, 3, 4, 5};
        // An order_type "2" pickup order carries a prescription picture in place of product
        // details; its bytes must come back unchanged from the prod_img URL of its one detail row.
        String prescriptionId = s(multipart("placeOrder", order(userId, "2", "pickup"), Map.of("prescription[0]", picture))
                .getAsJsonArray("data").get(0).getAsJsonObject(), "order_id");

        JsonArray list = post("orderList", "user_id", userId, "offset", "0").getAsJsonArray("list");
        assertEquals(2, list.size());
        // orderList returns the newest order first, so the prescription order placed second is at
        // index 0.
        JsonObject newest = list.get(0).getAsJsonObject(), cart = list.get(1).getAsJsonObject();
        assertEquals(prescriptionId, s(newest, "order_id"));
        assertArrayEquals(picture, get(s(newest.getAsJsonArray("orderDetail").get(0).getAsJsonObject(), "prod_img")));

        assertEquals(orderId, s(cart, "order_id"));
        assertEquals("placed", s(cart, "order_status"));
        // 2 x 5 + (13 + 1) = 24.00; promo 1 takes 2; final_total is 24 - 2 + shipping.
        assertEquals("24.00", s(cart, "order_total"));
        assertEquals("2", s(cart, "discount"));
        assertEquals(String.valueOf(shipping), s(cart, "shipping_charges"));
        assertEquals(24 - 2 + shipping, Double.parseDouble(s(cart, "final_total")), 0.001);
        // The second row's selling price includes its chosen attribute values: 13 for the size
        // plus 1 for the cup.
        assertEquals("14.00", s(cart.getAsJsonArray("orderDetail").get(1).getAsJsonObject(), "sel_price"));

        Map<String, String> outOfStock = order(userId, "1", "pickup");
        outOfStock.put("product_detail[0][prod_id]", "8");
        outOfStock.put("product_detail[0][qty]", "1");
        // One out-of-stock product makes placeOrder refuse the whole order.
        assertEquals("false", s(multipart("placeOrder", outOfStock, Map.of()), "status"));
    }

    @Test
    public void deliveredOrderCannotBeCancelledButCanBeReviewed() throws IOException {
        String userId = newUser();
        Map<String, String> order = order(userId, "1", "delivery");
        order.put("latitude", "32.8800");
        order.put("longitude", "13.1500");
        order.put("product_detail[0][prod_id]", "15");
        order.put("product_detail[0][qty]", "1");
        String delivered = s(multipart("placeOrder", order, Map.of()).getAsJsonArray("data").get(0).getAsJsonObject(), "order_id");
        // The same fields are sent twice, giving two separate orders: one to deliver and one to
        // cancel.
        String other = s(multipart("placeOrder", order, Map.of()).getAsJsonArray("data").get(0).getAsJsonObject(), "order_id");

        // the operator's endpoint moves an order on; out for delivery, the driver is between store and door
        get("http://localhost:" + server.port() + "/admin/order_status?order_id=" + delivered + "&status=out_for_delivery");
        JsonObject driver = post("getletlong", "user_id", userId, "order_id", delivered).getAsJsonObject("list").getAsJsonObject("driverDetail");
        // While out for delivery, the driver's latitude is reported within 0.01 of the store's.
        assertEquals(32.8872, Double.parseDouble(s(driver, "latitude")), 0.01);

        // Set straight on the server object rather than through the admin URL, to reach the
        // completed state.
        server.setOrderStatus(delivered, "order_completed");
        // A completed order can neither be cancelled nor tracked, yet it can be reviewed.
        assertEquals("false", s(post("cancleOrder", "user_id", userId, "order_id", delivered, "reason_id", "1"), "status"));
        assertEquals("false", s(post("getletlong", "user_id", userId, "order_id", delivered), "status"));
        assertEquals("true", s(post("reviewOrder", "user_id", userId, "order_id", delivered, "rate", "4", "rate_driver", "5",
                "review", "Quick", "review_driver", "Kind"), "status"));

        assertEquals("true", s(post("cancleOrder", "user_id", userId, "order_id", other, "reason_id", "1"), "status"));
        // Cancelling works once; a second cancel of the same order is refused.
        assertEquals("false", s(post("cancleOrder", "user_id", userId, "order_id", other, "reason_id", "1"), "status"));
        JsonArray list = post("orderList", "user_id", userId, "offset", "0").getAsJsonArray("list");
        // other was placed after delivered, so it comes first in the list.
        assertEquals("order_cancelled", s(list.get(0).getAsJsonObject(), "order_status"));
        assertEquals("Yes", s(list.get(1).getAsJsonObject(), "is_reviewed"));
        assertEquals(4, list.get(1).getAsJsonObject().get("rate").getAsInt());
    }

    // ----- helpers -----

    private static String newUser() throws IOException {
        users++;
        String userId = s(post("signup", "first_name", "User" + users, "country_code", "218", "phone", "92000000" + users,
                "email", "user" + users + "@example.ly", "password", "secret1"), "user_id");
        // Verifies right away with the OTP just issued, so the user can place orders as a verified
        // account.
        post("verify_otp", "user_id", userId, "otp", server.lastOtp());
        return userId;
    }

    private static Map<String, String> order(String userId, String type, String delivery) {
        // Copied into a LinkedHashMap because the map from Map.of cannot be changed, and callers
        // put more fields. Map.of has no set iteration order, so only the fields put later keep
        // their order in the body.
        Map<String, String> m = new LinkedHashMap<>(Map.of("user_id", userId, "order_type", type, "delivery_status", delivery,
                "date_time_status", "later", "date_time", "2030-05-01 10:30:00", "payment_type", "cash", "promo_id", "", "comment", ""));
        return m;
    }

    private static int shipping(String lat, String lng) throws IOException {
        // The charge comes back as a whole-number string under list.price.
        return Integer.parseInt(s(post("getshippingcharge", "user_id", "0", "latitude", lat, "longitude", lng).getAsJsonObject("list"), "price"));
    }

    private static JsonArray all(String filter, String value) throws IOException {
        JsonArray all = new JsonArray();
        // Starts at offset "0" and follows each page's offset until a page answers any status
        // other than "true", gathering every product for one filter.
        for (String offset = "0"; ; ) {
            JsonObject page = post("productList", "user_id", "0", "offset", offset, filter, value);
            if (!s(page, "status").equals("true")) return all;
            all.addAll(page.getAsJsonArray("list"));
            offset = s(page, "offset");
        }
    }

    private static List<String> field(JsonArray items, String key) {
        List<String> values = new ArrayList<>();
        for (JsonElement e : items) values.add(s(e.getAsJsonObject(), key));
        return values;
    }

    private static String s(JsonObject o, String key) {
        // A missing key makes o.get return null, so the test fails with a NullPointerException
        // instead of an assertion.
        return o.get(key).getAsString();
    }

    /**
     * keyValues holds alternating names and values, so its length must be even; each part is
     * URL-encoded as UTF-8 and the pairs are joined with "&".
     */
    private static JsonObject post(String endpoint, String... keyValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2)
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
        return send(endpoint, "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Text fields go first, then each file part, then the closing boundary. The boundary XyZ is
     * fixed, so it must not occur in any field or file; every file is sent as p.png with type
     * image/png.
     */
    private static JsonObject multipart(String endpoint, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Map.Entry<String, String> f : fields.entrySet())
            body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"\r\n\r\n" + f.getValue() + "\r\n")
                    .getBytes(StandardCharsets.UTF_8));
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"; filename=\"p.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(f.getValue());
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write("--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
        return send(endpoint, "multipart/form-data; boundary=XyZ", body.toByteArray());
    }

    private static JsonObject send(String endpoint, String type, byte[] body) throws IOException {
        // The body is written before the answer is read, since HttpURLConnection sends the request
        // on the first read.
        HttpURLConnection c = (HttpURLConnection) new URL(base + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = c.getInputStream()) {
            // The server answers with a JSON array around one object, and only that first object
            // is returned. An error status makes getInputStream throw, failing the test with an
            // IOException.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject();
        }
    }

    private static byte[] get(String url) throws IOException {
        // A plain GET that returns the raw bytes, used both for the admin status URL and to fetch
        // an uploaded picture.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
