// Replacement for the app's REST server (config/Api.java), for runs and tests here: the catalogue endpoints
// (banners, categories, brands, deals, products) and the orders (shipping, promo codes, placing, listing,
// cancelling, reviewing, live tracking).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.Access.ACCOUNT;
import static stubserver.StubServer.Access.GUEST;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class Shop {

    /** The order status codes the app knows (MyOrderAdapter), with the text shown for each. */
    static final Map<String, String> STATUS_TEXT = new LinkedHashMap<>();
    static {
        String[] pairs = {"placed", "Placed", "pending", "Pending", "confirmed", "Confirmed", "packed", "Packed",
                "ready_for_pickup", "Ready for pickup", "dispatched", "Dispatched", "out_for_delivery", "Out for delivery",
                "order_completed", "Delivered", "order_cancelled", "Cancelled", "rejected", "Rejected",
                "returned", "Returned", "order_return_request", "Return requested", "payment_cancelled", "Payment cancelled",
                "payment_failed", "Payment failed", "not_found", "Not found"};
        for (int i = 0; i < pairs.length; i += 2) STATUS_TEXT.put(pairs[i], pairs[i + 1]);
    }
    // the statuses the app offers a cancel button for
    static final Set<String> CANCELLABLE = Set.of("placed", "pending", "confirmed", "ready_for_pickup", "dispatched",
            "packed", "out_for_delivery", "payment_cancelled", "payment_failed");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String ADDED_AT = "2024-01-01 09:00:00";

    private static final class Order {
        String userId;
        long outForDeliveryAt;
        JsonObject data; // the MyOrderModal fields
    }

    private final StubServer server;
    private final JsonObject cat;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private int nextOrderId = 1001;

    Shop(StubServer server) {
        this.server = server;
        cat = server.catalogue;
        for (JsonElement p : cat.getAsJsonArray("products"))
            products.put(str(p.getAsJsonObject(), "prod_id"), p.getAsJsonObject().deepCopy());
        server.on("banner", GUEST, r -> list("Banners", cat.getAsJsonArray("banners")));
        server.on("category", GUEST, r -> categories());
        server.on("brand", GUEST, r -> list("Brands", cat.getAsJsonArray("brands")));
        server.on("deals", GUEST, r -> deals());
        server.on("productList", GUEST, this::productList);
        server.on("getshippingcharge", GUEST, this::shippingCharge);
        server.on("applyPromocode", GUEST, this::applyPromocode);
        server.on("placeOrder", GUEST, this::placeOrder);
        server.on("orderList", ACCOUNT, this::orderList);
        server.on("reason", GUEST, r -> list("Cancel reasons", cat.getAsJsonArray("cancel_reasons")));
        server.on("cancleOrder", ACCOUNT, this::cancelOrder);
        server.on("reviewOrder", ACCOUNT, this::reviewOrder);
        server.on("getletlong", ACCOUNT, this::driverPosition);
    }

    // ----- catalogue -----

    private static JsonObject list(String msg, JsonArray items) {
        JsonObject o = ok(msg);
        o.add("list", items.deepCopy());
        return o;
    }

    /** Categories, each sub-category carrying its category_id (FragmentProductList sends both back). */
    private JsonObject categories() {
        JsonArray list = cat.getAsJsonArray("categories").deepCopy();
        for (JsonElement c : list)
            for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("sub_category"))
                sub.getAsJsonObject().addProperty("category_id", str(c.getAsJsonObject(), "category_id"));
        JsonObject o = ok("Categories");
        o.add("list", list);
        return o;
    }

    /** The promo codes valid today, as DealsModal. */
    private JsonObject deals() {
        JsonArray list = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("promos")) {
            if (!activeToday(e.getAsJsonObject())) continue;
            JsonObject deal = e.getAsJsonObject().deepCopy();
            deal.addProperty("status", "1");
            deal.addProperty("is_deleted", "0");
            list.add(deal);
        }
        return list.isEmpty() ? fail("No deals right now") : list("Deals", list);
    }

    /** By category_id + sub_category_id, brand_id or search; sorted by filter_sort then filter_price; paged by offset. */
    private JsonObject productList(StubServer.Req r) {
        String search = r.get("search").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (!r.get("category_id").isEmpty() && !r.get("category_id").equals(str(p, "category_id"))) continue;
            if (!r.get("sub_category_id").isEmpty() && !r.get("sub_category_id").equals(str(p, "subcategory_id"))) continue;
            if (!r.get("brand_id").isEmpty() && !r.get("brand_id").equals(str(p, "brand_id"))) continue;
            if (!search.isEmpty() && !(str(p, "prod_title") + "\n" + str(p, "prod_title_ar") + "\n" + str(p, "sku"))
                    .toLowerCase(Locale.ROOT).contains(search)) continue;
            found.add(product(p));
        }
        Comparator<JsonObject> byName = Comparator.comparing(p -> str(p, "prod_title").toLowerCase(Locale.ROOT));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> num(str(p, "sel_price")));
        if (r.get("filter_sort").equals("a_to_z")) found.sort(byName);
        if (r.get("filter_sort").equals("z_to_a")) found.sort(byName.reversed());
        if (r.get("filter_price").equals("low_to_high")) found.sort(byPrice);
        if (r.get("filter_price").equals("high_to_low")) found.sort(byPrice.reversed());
        return page(found, r.get("offset"), cat.getAsJsonObject("page_size").get("products").getAsInt(),
                "No products found", "No more products");
    }

    /** A catalogue product as ProductModal: image objects, current stock, percent_off. */
    private static JsonObject product(JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonArray images = new JsonArray();
        int n = 1;
        for (JsonElement path : p.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.addProperty("id", str(p, "prod_id") + "0" + n++);
            image.addProperty("prod_id", str(p, "prod_id"));
            image.addProperty("prod_img", path.getAsString());
            image.addProperty("is_deleted", "0");
            image.addProperty("created_date", ADDED_AT);
            images.add(image);
        }
        o.add("images", images);
        double price = num(str(p, "price")), sel = num(str(p, "sel_price"));
        o.addProperty("percent_off", sel < price ? String.format(Locale.US, "%.2f %%", 100 - sel * 100 / price) : "");
        o.addProperty("status", "1");
        o.addProperty("is_deleted", "0");
        o.addProperty("is_active", "1");
        o.addProperty("created_at", ADDED_AT);
        return o;
    }

    private static JsonObject page(List<JsonObject> items, String offsetText, int size, String none, String end) {
        if (items.isEmpty()) return fail(none);
        int offset = Math.max(0, (int) num(offsetText));
        if (offset >= items.size()) return fail(end);
        JsonArray list = new JsonArray();
        items.subList(offset, Math.min(offset + size, items.size())).forEach(list::add);
        JsonObject o = ok("Page " + (offset / size + 1));
        o.addProperty("offset", String.valueOf(offset + list.size()));
        o.addProperty("total", String.valueOf(items.size()));
        o.add("list", list);
        return o;
    }

    // ----- shipping and promo codes -----

    /** Whole LYD: base price plus a price per started km from the store; none beyond max_km. -1 when too far. */
    private int shippingPrice(double lat, double lng) {
        JsonObject store = cat.getAsJsonObject("store"), rate = cat.getAsJsonObject("shipping");
        double km = distanceKm(store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble(), lat, lng);
        if (km > rate.get("max_km").getAsDouble()) return -1;
        return rate.get("base_price").getAsInt() + (int) Math.ceil(km) * rate.get("price_per_km").getAsInt();
    }

    private JsonObject shippingCharge(StubServer.Req r) {
        if (!isNum(r.get("latitude")) || !isNum(r.get("longitude"))) return fail("Please pick the delivery location");
        int price = shippingPrice(num(r.get("latitude")), num(r.get("longitude")));
        if (price < 0) return fail("Sorry, we do not deliver that far");
        JsonObject list = new JsonObject();
        list.addProperty("price", String.valueOf(price));
        JsonObject o = ok("Shipping charges");
        o.add("list", list);
        return o;
    }

    private JsonObject findPromo(String key, String value) {
        for (JsonElement e : cat.getAsJsonArray("promos"))
            if (str(e.getAsJsonObject(), key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        return null;
    }

    /** The discount in whole LYD, or an error message when the promo does not apply to this total. */
    private static Object discount(JsonObject promo, double total) {
        if (!activeToday(promo)) return "This promo code has expired";
        double minimum = num(str(promo, "amount")), value = num(str(promo, "dist_value"));
        if (total < minimum) return "This promo code needs an order of at least " + str(promo, "amount") + " LYD";
        double d = str(promo, "discount_type").equals("percent") ? total * value / 100 : value;
        return (int) Math.floor(Math.min(d, total));
    }

    private JsonObject applyPromocode(StubServer.Req r) {
        JsonObject promo = findPromo("promo_title", r.get("promo_title"));
        if (promo == null || r.get("promo_title").isEmpty()) return fail("This promo code is not valid");
        double total = num(r.get("order_total"));
        Object d = discount(promo, total);
        if (d instanceof String) return fail((String) d);
        JsonObject data = new JsonObject();
        data.addProperty("promo_id", str(promo, "promo_id"));
        data.addProperty("promo_title", str(promo, "promo_title"));
        data.addProperty("discount_type", str(promo, "discount_type"));
        data.addProperty("discount_amount", String.valueOf(d));
        data.addProperty("minimum_amount", str(promo, "amount"));
        data.addProperty("order_total_amount", money(total));
        data.addProperty("finalTotal", money(total - (Integer) d));
        JsonObject o = ok("Promo code applied");
        o.add("data", data);
        return o;
    }

    // ----- orders -----

    /** Cart lines product_detail[i][prod_id|qty|att_value_id] or prescription[i] pictures (kept for a cart order too); totals are computed here. */
    private JsonObject placeOrder(StubServer.Req r) {
        String type = r.get("order_type"), delivery = r.get("delivery_status");
        if (!type.equals("1") && !type.equals("2")) return fail("Unknown order type");
        if (!delivery.equals("pickup") && !delivery.equals("delivery")) return fail("Please choose pickup or delivery");
        if (!r.get("payment_type").equals("cash") && !r.get("payment_type").equals("card")) return fail("Please choose how to pay");
        String when = r.get("date_time").isEmpty() ? LocalDateTime.now().format(DATE_TIME) : r.get("date_time");
        try {
            LocalDateTime.parse(when, DATE_TIME);
        } catch (DateTimeParseException e) {
            return fail("The date and time are not valid");
        }
        JsonArray lines = new JsonArray();
        Map<String, Integer> wanted = new HashMap<>();
        double total = 0;
        for (int i = 0; type.equals("1") && r.p.containsKey("product_detail[" + i + "][prod_id]"); i++) {
            String key = "product_detail[" + i + "]";
            JsonObject p = products.get(r.get(key + "[prod_id]"));
            int qty = (int) num(r.get(key + "[qty]"));
            if (p == null) return fail("A product in your cart is no longer sold");
            if (qty < 1) return fail("Please choose a quantity for " + str(p, "prod_title"));
            List<String> valueIds = r.get(key + "[att_value_id]").isEmpty() ? List.of()
                    : Arrays.asList(r.get(key + "[att_value_id]").split("\\s*,\\s*"));
            JsonObject line = cartLine(p, valueIds, qty);
            if (line == null) return fail("An option chosen for " + str(p, "prod_title") + " does not exist");
            wanted.merge(str(p, "prod_id"), qty, Integer::sum);
            if (wanted.get(str(p, "prod_id")) > num(str(p, "stock")))
                return fail("Only " + str(p, "stock") + " left of " + str(p, "prod_title"));
            total += num(str(line, "total_price"));
            lines.add(line);
        }
        JsonArray pictures = new JsonArray(); // the prescription pictures, kept with any order type
        for (int i = 0; r.files.containsKey("prescription[" + i + "]"); i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("image", server.keepUpload(r.files.get("prescription[" + i + "]")));
            pictures.add(picture);
            if (!type.equals("2")) continue;
            JsonObject line = new JsonObject(); // a prescription picture; the pharmacy prices it later
            line.addProperty("prod_id", "");
            line.addProperty("prod_title", "");
            line.addProperty("prod_img", str(picture, "image"));
            line.addProperty("qty", "1");
            line.addProperty("sel_price", "0");
            line.addProperty("total_price", "0");
            lines.add(line);
        }
        if (lines.isEmpty()) return fail(type.equals("1") ? "Your cart is empty" : "Please upload your prescription");

        int discount = 0;
        JsonObject promo = r.get("promo_id").isEmpty() || type.equals("2") ? null : findPromo("promo_id", r.get("promo_id"));
        if (promo == null && !r.get("promo_id").isEmpty() && type.equals("1")) return fail("This promo code is not valid");
        if (promo != null) {
            Object d = discount(promo, total);
            if (d instanceof String) return fail((String) d);
            discount = (Integer) d;
        }
        JsonObject store = cat.getAsJsonObject("store");
        String lat = str(store, "latitude"), lng = str(store, "longitude"), address = str(store, "name");
        int shipping = 0;
        if (delivery.equals("delivery")) {
            if (!isNum(r.get("latitude")) || !isNum(r.get("longitude"))) return fail("Please pick the delivery location");
            shipping = shippingPrice(num(r.get("latitude")), num(r.get("longitude")));
            if (shipping < 0) return fail("Sorry, we do not deliver that far");
            lat = r.get("latitude");
            lng = r.get("longitude");
            address = r.get("shipping_address");
        }
        wanted.forEach((id, qty) -> products.get(id).addProperty("stock", String.valueOf((int) num(str(products.get(id), "stock")) - qty)));

        Order order = new Order();
        order.userId = r.userId().isEmpty() ? "0" : r.userId();
        JsonObject o = order.data = new JsonObject();
        String id = String.valueOf(nextOrderId++);
        o.addProperty("order_id", id);
        o.addProperty("order_type", type);
        o.addProperty("order_status", "placed");
        o.addProperty("order_status_text", STATUS_TEXT.get("placed"));
        o.addProperty("date_time", when);
        o.addProperty("created_at", LocalDateTime.now().format(DATE_TIME));
        o.addProperty("delivery_status", delivery);
        o.addProperty("payment_type", r.get("payment_type"));
        o.addProperty("shipping_address", address);
        o.addProperty("house_no", r.get("house_no"));
        o.addProperty("street_name", r.get("street_name"));
        o.addProperty("latitude", lat);
        o.addProperty("longitude", lng);
        o.addProperty("store_latitude", str(store, "latitude"));
        o.addProperty("store_longitude", str(store, "longitude"));
        o.addProperty("order_total", money(total));
        o.addProperty("shipping_charges", String.valueOf(shipping));
        o.addProperty("discount", promo == null ? "" : String.valueOf(discount));
        o.addProperty("final_total", money(total - discount + shipping));
        o.addProperty("promo_id", promo == null ? "" : str(promo, "promo_id"));
        o.addProperty("promo_title", promo == null ? "" : str(promo, "promo_title"));
        o.addProperty("comment", r.get("comment"));
        o.addProperty("is_reviewed", "No");
        o.addProperty("rate", 0);
        o.addProperty("rate_driver", 0);
        o.addProperty("review", "");
        o.addProperty("review_driver", "");
        o.addProperty("cancel_reason", "");
        o.addProperty("cancel_comment", "");
        o.add("orderDetail", lines);
        o.add("prescription", pictures);
        orders.put(id, order);

        JsonObject placed = new JsonObject();
        placed.addProperty("order_id", id);
        placed.addProperty("final_total", str(o, "final_total"));
        JsonArray data = new JsonArray();
        data.add(placed);
        JsonObject reply = ok("Your order is placed");
        reply.add("data", data);
        return reply;
    }

    /** One order line. Prices as the app reckons them: the chosen value of the default attribute
     *  replaces the base price and chosen values of other single-selection attributes add to it. */
    private static JsonObject cartLine(JsonObject p, List<String> valueIds, int qty) {
        double defaultPrice = 0, otherPrice = 0;
        List<String> names = new ArrayList<>(), namesAr = new ArrayList<>();
        int matched = 0;
        for (JsonElement a : p.getAsJsonArray("attribute")) {
            JsonObject attribute = a.getAsJsonObject();
            if (!str(attribute, "attribute_type").equals("single_selection")) continue;
            for (JsonElement v : attribute.getAsJsonArray("value")) {
                if (!valueIds.contains(str(v.getAsJsonObject(), "id"))) continue;
                matched++;
                names.add(str(attribute, "attribute_name") + ": " + str(v.getAsJsonObject(), "value"));
                namesAr.add(str(attribute, "attribute_name_ar") + ": " + str(v.getAsJsonObject(), "value_ar"));
                double price = num(str(v.getAsJsonObject(), "sel_price"));
                if (str(attribute, "default").equals("1")) defaultPrice = price;
                else otherPrice += price;
            }
        }
        if (matched != valueIds.size()) return null;
        double unit = valueIds.isEmpty() ? num(str(p, "sel_price")) : defaultPrice + otherPrice;
        JsonObject line = new JsonObject();
        line.addProperty("prod_id", str(p, "prod_id"));
        line.addProperty("prod_title", str(p, "prod_title"));
        line.addProperty("prod_title_ar", str(p, "prod_title_ar"));
        line.addProperty("prod_img", p.getAsJsonArray("images").get(0).getAsString());
        line.addProperty("qty", String.valueOf(qty));
        line.addProperty("sel_price", money(unit));
        line.addProperty("total_price", money(unit * qty));
        line.addProperty("att_value_id", String.join(",", valueIds));
        line.addProperty("att_value", String.join(", ", names));
        line.addProperty("att_value_ar", String.join("، ", namesAr));
        line.addProperty("prescription", str(p, "prescription"));
        return line;
    }

    private JsonObject orderList(StubServer.Req r) {
        List<JsonObject> mine = new ArrayList<>();
        orders.values().stream().filter(o -> o.userId.equals(r.userId()))
                .sorted(Comparator.comparingInt((Order o) -> Integer.parseInt(str(o.data, "order_id"))).reversed())
                .forEach(o -> mine.add(o.data.deepCopy()));
        return page(mine, r.get("offset"), cat.getAsJsonObject("page_size").get("orders").getAsInt(),
                "You have no orders yet", "No more orders");
    }

    private Order mine(StubServer.Req r) {
        Order o = orders.get(r.get("order_id"));
        return o != null && o.userId.equals(r.userId()) ? o : null;
    }

    /** order_id with reason_id (from "reason") or a typed reason, and a comment; only while it can still be cancelled. */
    private JsonObject cancelOrder(StubServer.Req r) {
        Order order = mine(r);
        if (order == null) return fail("No such order");
        String status = str(order.data, "order_status");
        if (!CANCELLABLE.contains(status))
            return fail("This order is " + STATUS_TEXT.get(status).toLowerCase(Locale.ROOT) + " and can no longer be cancelled");
        String reason = r.get("reason");
        for (JsonElement e : cat.getAsJsonArray("cancel_reasons"))
            if (str(e.getAsJsonObject(), "reason_id").equals(r.get("reason_id"))) reason = str(e.getAsJsonObject(), "reason");
        if (reason.isEmpty()) return fail("Please choose a reason");
        setStatus(str(order.data, "order_id"), "order_cancelled");
        order.data.addProperty("cancel_reason", reason);
        order.data.addProperty("cancel_comment", r.get("comment"));
        for (JsonElement e : order.data.getAsJsonArray("orderDetail")) { // back on the shelf
            JsonObject p = products.get(str(e.getAsJsonObject(), "prod_id"));
            if (p != null) p.addProperty("stock", String.valueOf((int) (num(str(p, "stock")) + num(str(e.getAsJsonObject(), "qty")))));
        }
        JsonObject o = ok("Your order is cancelled");
        o.add("data", order.data.deepCopy());
        return o;
    }

    private JsonObject reviewOrder(StubServer.Req r) {
        Order order = mine(r);
        if (order == null) return fail("No such order");
        if (!str(order.data, "order_status").equals("order_completed")) return fail("You can review an order once it is delivered");
        if (str(order.data, "is_reviewed").equals("Yes")) return fail("You have already reviewed this order");
        double rate = num(r.get("rate")), rateDriver = num(r.get("rate_driver"));
        if (rate < 0 || rate > 5 || rateDriver < 0 || rateDriver > 5) return fail("Ratings go from 0 to 5");
        order.data.addProperty("is_reviewed", "Yes");
        order.data.addProperty("rate", rate);
        order.data.addProperty("rate_driver", rateDriver);
        order.data.addProperty("review", r.get("review"));
        order.data.addProperty("review_driver", r.get("review_driver"));
        return ok("Thank you for your review");
    }

    /** The driver moves in a straight line from the store to the address over driver_minutes once out for delivery. */
    private JsonObject driverPosition(StubServer.Req r) {
        Order order = mine(r);
        if (order == null) return fail("No such order");
        if (!str(order.data, "order_status").equals("out_for_delivery") || str(order.data, "delivery_status").equals("pickup"))
            return fail("This order is not out for delivery");
        double part = Math.min(1, (System.currentTimeMillis() - order.outForDeliveryAt) / (cat.get("driver_minutes").getAsDouble() * 60000));
        double storeLat = num(str(order.data, "store_latitude")), storeLng = num(str(order.data, "store_longitude"));
        JsonObject driver = new JsonObject();
        driver.addProperty("latitude", String.format(Locale.US, "%.6f", storeLat + (num(str(order.data, "latitude")) - storeLat) * part));
        driver.addProperty("longitude", String.format(Locale.US, "%.6f", storeLng + (num(str(order.data, "longitude")) - storeLng) * part));
        JsonObject list = new JsonObject();
        list.addProperty("order_id", str(order.data, "order_id"));
        list.addProperty("order_status", "out_for_delivery");
        list.add("driverDetail", driver);
        JsonObject o = ok("Driver position");
        o.add("list", list);
        return o;
    }

    // ----- operator -----

    void setStatus(String orderId, String status) {
        Order order = orders.get(orderId);
        if (order == null) throw new IllegalArgumentException("No order " + orderId);
        if (!STATUS_TEXT.containsKey(status)) throw new IllegalArgumentException("Unknown status " + status + ", use one of " + STATUS_TEXT.keySet());
        if (status.equals("out_for_delivery") && !str(order.data, "order_status").equals(status))
            order.outForDeliveryAt = System.currentTimeMillis();
        order.data.addProperty("order_status", status);
        order.data.addProperty("order_status_text", STATUS_TEXT.get(status));
    }

    JsonObject adminStatus(String orderId, String status) {
        try {
            setStatus(orderId, status);
        } catch (IllegalArgumentException e) {
            return fail(e.getMessage());
        }
        System.out.println("Order " + orderId + " is now " + status);
        JsonObject o = ok("Order " + orderId + " is now " + status);
        o.add("data", orders.get(orderId).data.deepCopy());
        return o;
    }

    // ----- helpers -----

    private static boolean activeToday(JsonObject promo) {
        String today = LocalDate.now().toString();
        return str(promo, "date").compareTo(today) <= 0 && str(promo, "expire_date").compareTo(today) >= 0;
    }

    /** Great-circle distance (haversine). */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean isNum(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static double num(String s) {
        return isNum(s) ? Double.parseDouble(s) : 0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
