/*
 * Part of the backend stand-in (see Backend.java): grocery baskets, the payment summary, placing,
 * cancelling and rating orders, their history and states, coupons and potential promotions.
 * Card payment is a billing service: this stand-in answers "payment not authorised" unless a
 * test's own call to authorizeCardPayments(true) says otherwise; cash and wallet work.
 */
package com.cymevo.retail.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class Orders {

    private static volatile boolean cardAuthorized;

    /** The channel of the restaurants vertical. */
    static final int RESTAURANT_CHANNEL = 2;

    private Orders() {
    }

    /** For a test's own call only: whether the card billing stand-in authorises payments. */
    public static void authorizeCardPayments(boolean authorized) {
        cardAuthorized = authorized;
    }

    static boolean cardPaymentsAuthorized() {
        return cardAuthorized;
    }

    static JsonObject basket(Data data, JsonObject user, int storeId, boolean create) {
        if (user == null) return null;
        String client = Data.str(user, "_id");
        for (JsonObject b : data.where("baskets", b -> client.equals(Data.str(b, "clientId"))
                && b.get("storeId").getAsInt() == storeId)) {
            return b;
        }
        if (!create) return null;
        JsonObject b = new JsonObject();
        b.addProperty("clientId", client);
        b.addProperty("storeId", storeId);
        b.add("editingOrderId", null);
        b.add("couponCode", null);
        b.add("products", new JsonArray());
        b.addProperty("updatedAt", Instant.now().toString());
        data.array("baskets").add(b);
        return b;
    }

    static int basketQuantity(Data data, JsonObject user, int storeId) {
        JsonObject b = basket(data, user, storeId, false);
        if (b == null) return 0;
        int n = 0;
        for (JsonElement e : b.getAsJsonArray("products")) n += e.getAsJsonObject().get("quantity").getAsBigDecimal().intValue();
        return n;
    }

    /** A product of the store in the shape of BasketItemResponse. */
    static JsonObject item(JsonObject discount, BigDecimal quantity, JsonElement instructions) {
        JsonObject p = discount.getAsJsonObject("product");
        JsonObject o = new JsonObject();
        o.add("_id", p.get("_id"));
        o.add("name", p.get("name"));
        o.add("nameLocalized", p.get("nameLocalized"));
        o.add("barcode", p.get("barcode"));
        o.add("brandId", p.getAsJsonObject("brand").get("_id"));
        o.add("brandName", p.getAsJsonObject("brand").get("name"));
        o.add("sizeUnit", p.get("sizeUnit"));
        o.add("categoryId", p.getAsJsonObject("category").get("id"));
        o.add("categoryName", p.getAsJsonObject("category").get("name"));
        o.add("imageUrls", p.get("imageUrls"));
        o.add("price", discount.get("price"));
        o.addProperty("currency", "AED");
        o.addProperty("quantity", quantity);
        o.add("instructions", instructions);
        o.add("weighted", p.get("weighted"));
        o.add("sellingBy", p.get("sellingBy"));
        o.add("dimensions", p.get("dimensions"));
        o.add("retailerSize", p.get("retailerSize"));
        o.add("swanSize", p.get("swanSize"));
        o.add("incrementalStep", p.get("incrementalStep"));
        o.add("available", discount.get("available"));
        o.add("depositRequired", discount.get("depositRequired"));
        o.add("depositAmount", discount.get("depositAmount"));
        return o;
    }

    private static JsonObject error(int code, String message, long barcode) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("barcode", barcode);
        return o;
    }

    /** Adds or sets a product's quantity in the basket; null when done, else the error. */
    private static JsonObject put(Data data, JsonObject basket, JsonObject change, boolean add) {
        long barcode = change.get("barcode").getAsLong();
        JsonObject discount = Grocery.product(data, basket.get("storeId").getAsInt(), barcode);
        if (discount == null) return error(404, "no such product in this store", barcode);
        if (!discount.get("available").getAsBoolean()) return error(409, "out of stock", barcode);
        BigDecimal quantity = change.has("quantity") && !change.get("quantity").isJsonNull()
                ? change.get("quantity").getAsBigDecimal() : BigDecimal.ONE;
        JsonArray products = basket.getAsJsonArray("products");
        for (JsonElement e : products) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("barcode").getAsLong() == barcode) {
                // An update without a quantity (instructions only) keeps the quantity.
                BigDecimal next = add ? item.get("quantity").getAsBigDecimal().add(quantity)
                        : change.has("quantity") && !change.get("quantity").isJsonNull() ? quantity : item.get("quantity").getAsBigDecimal();
                if (next.compareTo(discount.get("stock").getAsBigDecimal()) > 0) return error(409, "not enough stock", barcode);
                item.addProperty("quantity", next);
                if (change.has("instructions")) item.add("instructions", change.get("instructions"));
                if (change.has("depositQuantity")) item.add("depositQuantity", change.get("depositQuantity"));
                return null;
            }
        }
        if (quantity.compareTo(discount.get("stock").getAsBigDecimal()) > 0) return error(409, "not enough stock", barcode);
        products.add(item(discount, quantity, change.get("instructions")));
        // The empty bottles given back: no deposit is charged for them.
        find(basket, barcode).add("depositQuantity", change.get("depositQuantity"));
        return null;
    }

    private static JsonObject find(JsonObject basket, long barcode) {
        for (JsonElement e : basket.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("barcode").getAsLong() == barcode) return e.getAsJsonObject();
        }
        return null;
    }

    /** The basket's lines that can be ordered: a sold-out one stays out, as the app's cart leaves it out. */
    static List<JsonObject> orderable(JsonObject basket) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : basket.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("available").getAsBoolean()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Sums of a basket's orderable lines: total before and after discounts, quantity (a line sold by weight counts as one, as the app counts it), deposits. */
    static BigDecimal[] totals(Data data, JsonObject basket) {
        BigDecimal gross = BigDecimal.ZERO, net = BigDecimal.ZERO, quantity = BigDecimal.ZERO, deposit = BigDecimal.ZERO;
        for (JsonObject item : orderable(basket)) {
            JsonObject d = Grocery.product(data, basket.get("storeId").getAsInt(), item.get("barcode").getAsLong());
            BigDecimal q = item.get("quantity").getAsBigDecimal();
            gross = gross.add(d.get("price").getAsBigDecimal().multiply(q));
            net = net.add(d.get("priceWithDiscount").getAsBigDecimal().multiply(q));
            quantity = quantity.add(item.get("weighted").getAsBoolean() && "WEIGHT".equals(Data.str(item, "sellingBy")) ? BigDecimal.ONE : q);
            BigDecimal back = item.has("depositQuantity") && !item.get("depositQuantity").isJsonNull() ? item.get("depositQuantity").getAsBigDecimal() : BigDecimal.ZERO;
            if (d.get("depositRequired").getAsBoolean()) deposit = deposit.add(d.get("depositAmount").getAsBigDecimal().multiply(q.subtract(back).max(BigDecimal.ZERO)));
        }
        return new BigDecimal[]{gross, net, quantity, deposit};
    }

    /** The coupon's discount on a net total, or null where the code is unknown or its conditions fail. */
    static BigDecimal couponDiscount(Data data, String code, int storeId, BigDecimal net, String paymentMethod) {
        if (code == null || code.isEmpty()) return BigDecimal.ZERO;
        JsonObject promo = null;
        for (JsonElement e : data.array("coupons")) {
            JsonObject c = e.getAsJsonObject().getAsJsonObject("conditions");
            if (code.equalsIgnoreCase(Data.str(c, "code"))) promo = e.getAsJsonObject();
        }
        if (promo == null || !promo.get("enabled").getAsBoolean()) return null;
        JsonObject c = promo.getAsJsonObject("conditions");
        if (c.has("storeIds") && !c.getAsJsonArray("storeIds").isEmpty()
                && !c.getAsJsonArray("storeIds").contains(new com.google.gson.JsonPrimitive(storeId))) return null;
        if (c.has("minimumBasketValue") && net.doubleValue() < c.get("minimumBasketValue").getAsDouble()) return null;
        if (paymentMethod != null && c.has("paymentMethods") && !c.getAsJsonArray("paymentMethods").isEmpty()
                && !c.getAsJsonArray("paymentMethods").contains(new com.google.gson.JsonPrimitive(paymentMethod))) return null;
        return Data.discount(c, net);
    }

    /** The payment summary of a basket, as OnlinePaymentSummary. */
    static JsonObject summary(Data data, JsonObject user, JsonObject store, JsonObject basket, boolean instant, String coupon) {
        BigDecimal[] t = totals(data, basket);
        BigDecimal net = t[1];
        BigDecimal off = couponDiscount(data, coupon, store.get("_id").getAsInt(), net, null);
        if (off == null) off = BigDecimal.ZERO;
        BigDecimal items = net.subtract(off);
        // The delivery fee as the app works it out (StoreUtils.calculateServiceFee); prices hold their VAT.
        boolean below = items.compareTo(store.get("minOrderAmount").getAsBigDecimal()) < 0;
        String delivery = below ? (instant ? "belowInstantDeliveryFee" : "belowMinimumDeliveryFee") : (instant ? "instantDeliveryFee" : "sheduledDeliveryFee");
        BigDecimal fee = store.get("constantDeliveryFee").getAsBigDecimal().add(store.get(delivery).getAsBigDecimal());
        BigDecimal rate = new BigDecimal("0.05");
        BigDecimal beforeVat = items.add(fee).divide(BigDecimal.ONE.add(rate), 2, RoundingMode.HALF_UP);
        BigDecimal vat = items.add(fee).subtract(beforeVat);
        BigDecimal grand = items.add(fee).add(t[3]);
        BigDecimal wallet = data.walletWorth(user, grand);
        JsonObject o = new JsonObject();
        o.addProperty("grandTotal", grand.subtract(wallet));
        o.addProperty("grandTotalWithoutWallet", grand);
        o.addProperty("basketTotalWithoutDiscounts", t[0]);
        o.addProperty("quantity", t[2]);
        o.addProperty("savedOnDiscounts", t[0].subtract(items));
        o.addProperty("totalGross", items);
        o.addProperty("basketTotal", items);
        o.addProperty("couponDiscount", off);
        o.add("minOrderForWalletUse", data.object("appInfo").get("minOrderForWalletUse"));
        o.addProperty("serviceFee", fee);
        o.addProperty("totalBeforeVAT", beforeVat);
        // As the app reads them: vat the rate, vatNumber its amount.
        o.addProperty("vat", rate);
        o.addProperty("vatNumber", vat);
        o.add("openDeliveryTime", store.get("openDeliveryTime"));
        o.add("closeDeliveryTime", store.get("closeDeliveryTime"));
        o.addProperty("walletPointsToRedeem", wallet.multiply(data.object("appInfo").get("pointsPerAed").getAsBigDecimal()).intValue());
        o.addProperty("totalDepositAmount", t[3]);
        o.add("timeSlots", store.get("timeslot"));
        o.add("workingInstantDeliveryHours", store.get("workingInstantDeliveryHours"));
        o.add("codFee", store.get("codFee"));
        return o;
    }

    /** An order's totals as the app shows them: before discounts (grandTotal) and after; its coupon where the app reads it back. */
    static JsonObject promotions(JsonElement gross, JsonElement net, String coupon, JsonElement couponDiscount) {
        JsonObject p = new JsonObject();
        p.add("grandTotal", gross);
        p.add("basketTotal", net);
        p.add("totalWithAllDiscounts", net);
        JsonArray applied = new JsonArray();
        if (coupon != null && !coupon.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("promoType", "COUPON");
            c.addProperty("promoName", coupon);
            c.add("totalDiscount", couponDiscount);
            applied.add(c);
        }
        p.add("appliedItems", applied);
        return p;
    }

    private static JsonObject orderItem(JsonObject basketItem, JsonObject discount) {
        JsonObject item = new JsonObject();
        for (String f : new String[]{"barcode", "quantity", "imageUrls", "name", "nameLocalized", "brandId", "brandName",
                "categoryId", "categoryName", "weighted", "retailerSize", "swanSize", "sellingBy", "sizeUnit", "dimensions",
                "incrementalStep", "depositRequired", "depositAmount", "depositQuantity"}) {
            item.add(f, basketItem.get(f));
        }
        // An order's line holds the price charged for it (the basket's line holds the price before its discount).
        item.add("price", discount.get("priceWithDiscount"));
        JsonObject line = new JsonObject();
        line.addProperty("status", "pending");
        line.add("item", item);
        return line;
    }

    /**
     * An order's lines and totals from its basket's orderable lines and their summary, as placing it and saving its edit
     * set them: cash after delivery adds the store's fee for it, as the checkout shows; the wallet's redemption comes off.
     */
    static void charge(Data data, JsonObject order, JsonObject basket, JsonObject sum, String coupon) {
        JsonArray items = new JsonArray();
        for (JsonObject e : orderable(basket)) items.add(orderItem(e, Grocery.product(data, basket.get("storeId").getAsInt(), e.get("barcode").getAsLong())));
        order.add("items", items);
        order.add("vat", sum.get("vat"));
        order.add("totalGross", sum.get("totalGross"));
        order.add("totalNet", sum.get("basketTotal"));
        order.add("promotions", promotions(sum.get("basketTotalWithoutDiscounts"), sum.get("basketTotal"), coupon, sum.get("couponDiscount")));
        order.add("serviceFee", sum.get("serviceFee"));
        order.add("totalQuantity", sum.get("quantity"));
        order.add("vatNumber", sum.get("vatNumber"));
        BigDecimal cod = "CASH_AFTER_DELIVERY".equals(Data.str(order, "paymentMethod")) ? sum.get("codFee").getAsBigDecimal() : BigDecimal.ZERO;
        order.addProperty("codFee", cod);
        order.addProperty("grandTotal", sum.get("grandTotalWithoutWallet").getAsBigDecimal().add(cod).subtract(order.get("walletRedemptionTotal").getAsBigDecimal()));
        order.add("totalCost", order.get("grandTotal"));
        order.add("totalDepositAmount", sum.get("totalDepositAmount"));
    }

    static JsonObject order(Data data, JsonObject user, long id) {
        JsonObject o = data.byId("orders", "_id", id);
        return o != null && user != null && Data.str(user, "_id").equals(Data.str(o, "clientId")) ? o : null;
    }

    static void register(Backend b) {
        Data data = b.data;

        b.on("GET", "v1/client/online/basket/all", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            return Data.toArray(data.where("baskets", x -> Data.str(user, "_id").equals(Data.str(x, "clientId"))
                    && x.getAsJsonArray("products").size() > 0));
        });

        b.on("GET", "v1/client/online/basket/{storeId}", r -> {
            JsonObject user = Account.shopper(data, r);
            if (user == null) return Account.unauthorized();
            return basket(data, user, r.intParam("storeId"), true);
        });

        // The basket's last change, as the app reads it (Last-Modified), so that it keeps its own newer lines.
        b.on("HEAD", "v1/client/online/basket/{storeId}", r -> {
            JsonObject basket = basket(data, Account.shopper(data, r), r.intParam("storeId"), false);
            return basket == null ? null : Data.date(Instant.parse(Data.str(basket, "updatedAt")));
        });

        b.on("POST", "v1/client/online/basket/{storeId}/addNUpdateNRemove", r -> {
            JsonObject user = Account.shopper(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject basket = basket(data, user, r.intParam("storeId"), true);
            JsonObject req = r.bodyObject();
            JsonObject result = new JsonObject();
            String[] parts = {"add", "update"};
            for (String part : parts) {
                JsonArray errors = new JsonArray(), successes = new JsonArray();
                if (req.has(part)) {
                    for (JsonElement e : req.getAsJsonArray(part)) {
                        JsonObject err = put(data, basket, e.getAsJsonObject(), part.equals("add"));
                        if (err != null) errors.add(err);
                        else successes.add(find(basket, e.getAsJsonObject().get("barcode").getAsLong()));
                    }
                }
                JsonObject res = new JsonObject();
                res.add("errors", errors);
                res.add("successes", successes);
                result.add(part + "Result", res);
            }
            JsonArray errors = new JsonArray(), removed = new JsonArray();
            if (req.has("remove")) {
                for (JsonElement e : req.getAsJsonArray("remove")) {
                    long barcode = e.getAsJsonObject().get("barcode").getAsLong();
                    JsonObject item = find(basket, barcode);
                    if (item == null) errors.add(error(404, "not in the basket", barcode));
                    else {
                        basket.getAsJsonArray("products").remove(item);
                        removed.add(barcode);
                    }
                }
            }
            JsonObject res = new JsonObject();
            res.add("errors", errors);
            res.add("successes", removed);
            result.add("removeResult", res);
            basket.addProperty("updatedAt", Instant.now().toString());
            result.add("updatedAt", basket.get("updatedAt"));
            return result;
        });

        b.on("POST", "v1/client/online/basket/{storeId}/replace/{barcode}", r -> {
            JsonObject user = Account.shopper(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject basket = basket(data, user, r.intParam("storeId"), true);
            JsonObject old = find(basket, Long.parseLong(r.param("barcode")));
            if (old == null) return Backend.Reply.error(404, "not in the basket");
            JsonObject change = r.bodyObject();
            basket.getAsJsonArray("products").remove(old);
            JsonObject err = put(data, basket, change, true);
            if (err != null) {
                basket.getAsJsonArray("products").add(old);
                return Backend.Reply.error(409, Data.str(err, "message"));
            }
            basket.addProperty("updatedAt", Instant.now().toString());
            JsonObject o = new JsonObject();
            o.add("product", find(basket, change.get("barcode").getAsLong()));
            o.add("updatedAt", basket.get("updatedAt"));
            return o;
        });

        b.on("PUT", "v1/client/online/basket/item/{id}/instructions", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            for (JsonObject basket : data.where("baskets", x -> Data.str(user, "_id").equals(Data.str(x, "clientId")))) {
                for (JsonElement e : basket.getAsJsonArray("products")) {
                    JsonObject item = e.getAsJsonObject();
                    if (r.param("id").equals(Data.str(item, "_id"))) {
                        item.add("instructions", r.body);
                        return Grocery.product(data, basket.get("storeId").getAsInt(), item.get("barcode").getAsLong());
                    }
                }
            }
            return Backend.Reply.error(404, "no basket item " + r.param("id"));
        });

        b.on("GET", "v5/client/online/payment/pre-order-summary", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject store = Grocery.store(data, r.intQuery("storeId", -1));
            if (store == null) return Backend.Reply.error(404, "no store");
            String coupon = r.query("couponCode", "");
            if (couponDiscount(data, coupon, store.get("_id").getAsInt(), totals(data, basket(data, user, store.get("_id").getAsInt(), true))[1], null) == null) {
                return Backend.Reply.error(400, "coupon not valid");
            }
            return summary(data, user, store, basket(data, user, store.get("_id").getAsInt(), true),
                    r.query("instantDeliveryOption", "false").equals("true"), coupon);
        });

        b.on("POST", "v5/client/online/payment/place-order", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject req = r.bodyObject();
            JsonObject store = null;
            JsonObject basket = null;
            // The order's store as the app names it, else the checked-in store.
            JsonElement storeId = req.has("storeId") && !req.get("storeId").isJsonNull() ? req.get("storeId") : user.get("checkinStore");
            for (JsonObject x : data.where("baskets", x -> Data.str(user, "_id").equals(Data.str(x, "clientId"))
                    && x.getAsJsonArray("products").size() > 0)) {
                if (storeId != null && !storeId.isJsonNull() && x.get("storeId").getAsInt() == storeId.getAsInt()) basket = x;
            }
            if (basket == null) return Backend.Reply.error(400, "the basket of the order's store is empty");
            store = Grocery.store(data, basket.get("storeId").getAsInt());
            String method = Data.str(req, "paymentMethod");
            if ("ONLINE_PAYMENTS".equals(method) || "NEW_CARD".equals(method)) {
                if (!cardAuthorized) return Backend.Reply.error(402, "payment not authorised");
            }
            boolean instant = req.has("instantDeliveryOption") && req.get("instantDeliveryOption").getAsBoolean();
            String coupon = Data.str(req, "couponCode");
            if (couponDiscount(data, coupon, store.get("_id").getAsInt(), totals(data, basket)[1], method) == null) {
                return Backend.Reply.error(400, "coupon not valid");
            }
            JsonObject sum = summary(data, user, store, basket, instant, coupon);
            BigDecimal redeemed = BigDecimal.ZERO;
            if (req.has("redeemWallet") && req.get("redeemWallet").getAsBoolean()) {
                int points = Math.min(sum.get("walletPointsToRedeem").getAsInt(), user.get("walletCredits").getAsInt());
                user.addProperty("walletCredits", user.get("walletCredits").getAsInt() - points);
                JsonObject t = new JsonObject();
                t.addProperty("amount", points);
                t.addProperty("type", "REDEEM");
                user.getAsJsonArray("walletTransactions").add(t);
                redeemed = sum.get("grandTotalWithoutWallet").getAsBigDecimal().subtract(sum.get("grandTotal").getAsBigDecimal());
            }
            JsonObject order = new JsonObject();
            order.addProperty("_id", data.newId());
            order.addProperty("clientId", Data.str(user, "_id"));
            order.add("client", user.get("_id"));
            order.addProperty("storeId", store.get("_id").getAsInt());
            order.addProperty("status", "placed");
            for (String f : new String[]{"deliveryAddress", "deliveryAddressComponents", "deliveryTimeSlot", "deliveryComments"}) {
                order.add(f, req.get(f));
            }
            order.add("storeDeliveryAreaId", store.get("storeDeliveryAreaId"));
            order.addProperty("instantDeliveryOption", instant);
            // The delivery's date as the app parses it: the slot's start, or the express delivery's time.
            JsonObject slot = req.has("deliveryTimeSlot") && req.get("deliveryTimeSlot").isJsonObject() ? req.getAsJsonObject("deliveryTimeSlot") : null;
            // A scheduled order placed without a slot gets the store's first slot of the next day, as the app reads a scheduled order.
            if (!instant && slot == null && store.has("timeslot") && store.getAsJsonArray("timeslot").size() > 0) {
                JsonObject first = store.getAsJsonArray("timeslot").get(0).getAsJsonObject();
                slot = new JsonObject();
                slot.addProperty("date", java.time.LocalDate.now().plusDays(1).toString());
                slot.add("timeFrom", first.get("timeFrom"));
                slot.add("timeTo", first.get("timeTo"));
                order.add("deliveryTimeSlot", slot);
            }
            if (!instant && slot != null && slot.has("date")) order.addProperty("scheduledDeliveryDate", Data.str(slot, "date") + "T" + Data.str(slot, "timeFrom") + ":00.000Z");
            else order.addProperty("instantDeliveryDate", Data.date(Instant.now().plusMillis(store.get("instantDeliveryTime").getAsLong())));
            order.addProperty("paymentMethod", method);
            order.add("store", store);
            order.addProperty("currency", "AED");
            order.addProperty("chillerBags", false);
            order.addProperty("placementDate", Data.now());
            order.addProperty("sequenceNumber", String.format("%06d", order.get("_id").getAsInt()));
            order.addProperty("walletRedemptionTotal", redeemed);
            charge(data, order, basket, sum, coupon);
            order.add("couponCode", req.get("couponCode"));
            order.addProperty("availableForReorder", true);
            order.addProperty("channel", 0);
            data.array("orders").add(order);
            for (JsonObject item : orderable(basket)) {
                JsonObject d = Grocery.product(data, store.get("_id").getAsInt(), item.get("barcode").getAsLong());
                d.addProperty("stock", d.get("stock").getAsBigDecimal().subtract(item.get("quantity").getAsBigDecimal()));
                if (d.get("stock").getAsBigDecimal().signum() <= 0) d.addProperty("available", false);
            }
            basket.add("products", new JsonArray());
            user.addProperty("ordersCounterOnline", user.get("ordersCounterOnline").getAsInt() + 1);
            return order;
        });

        b.on("GET", "v1/client/online/order/history", r -> history(data, r, -1));
        b.on("GET", "v2/client/online/order/history", r -> history(data, r, r.intQuery("vertical", -1)));

        b.on("GET", "v2/client/order/{id}/instant-confirmed-status", r -> {
            JsonObject o = order(data, Account.user(data, r), Long.parseLong(r.param("id")));
            if (o == null) return Backend.Reply.error(404, "no order");
            JsonObject s = new JsonObject();
            s.add("status", o.get("status"));
            return s;
        });

        b.on("POST", "v1/client/online/payment/cancel-order/{id}", r -> {
            JsonObject o = order(data, Account.user(data, r), r.intParam("id"));
            if (o == null) return Backend.Reply.error(404, "no order");
            String status = Data.str(o, "status");
            if (!status.equals("placed") && !status.equals("accepted")) return Backend.Reply.error(409, "the order is " + status);
            o.addProperty("status", "cancelled");
            o.add("reason", r.bodyObject().get("reason"));
            o.addProperty("cancellationDate", Instant.now().toString());
            return o;
        });

        b.on("PUT", "v1/client/online/order/rate/{id}", r -> {
            JsonObject o = order(data, Account.user(data, r), r.intParam("id"));
            if (o == null) return Backend.Reply.error(404, "no order");
            JsonObject f = r.bodyObject();
            for (String k : new String[]{"rate", "rateChips", "rateSkipped", "rateComment"}) o.add(k, f.get(k));
            return o;
        });

        b.on("GET", "v1/client/online/order/rate", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            for (JsonObject o : data.where("orders", o -> Data.str(user, "_id").equals(Data.str(o, "clientId"))
                    && "delivered".equals(Data.str(o, "status")) && !o.has("rate") && !o.has("rateSkipped"))) {
                return o;
            }
            return null;
        });

        b.on("POST", "v2/client/online/promos/validate-coupon", r -> {
            JsonObject req = r.bodyObject();
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            int storeId = req.get("storeId").getAsInt();
            BigDecimal net = totals(data, basket(data, user, storeId, true))[1];
            BigDecimal off = couponDiscount(data, Data.str(req, "code"), storeId, net, Data.str(req, "paymentMethod"));
            JsonObject coupon = null;
            for (JsonElement e : data.array("coupons")) {
                if (Data.str(req, "code").equalsIgnoreCase(Data.str(e.getAsJsonObject().getAsJsonObject("conditions"), "code"))) coupon = e.getAsJsonObject();
            }
            if (off != null) return coupon;
            // The refusal under the names the app's promo sheet reads: error's message and details.
            boolean below = coupon != null && net.doubleValue() < coupon.getAsJsonObject("conditions").get("minimumBasketValue").getAsDouble();
            Backend.Reply refusal = Backend.Reply.error(400, coupon == null ? "couponNotFoundError" : below ? "couponHasNotReachedMinBasketValueError" : "coupon not valid");
            ((JsonObject) refusal.body).getAsJsonObject("error").add("details", coupon);
            return refusal;
        });

        b.on("POST", "v1/client/online/promos/potential", r -> {
            JsonArray ids = r.bodyObject().getAsJsonArray("storeIds");
            JsonArray promos = new JsonArray();
            JsonArray banners = new JsonArray();
            for (JsonElement e : data.array("promotions")) {
                JsonObject p = e.getAsJsonObject();
                if (ids == null || ids.contains(p.get("storeId"))) {
                    promos.add(p);
                    if (p.has("bannerUrl")) banners.add(p.get("bannerUrl"));
                }
            }
            JsonObject o = new JsonObject();
            o.add("potentialPromos", promos);
            o.add("banners", banners);
            return o;
        });
    }

    private static Object history(Data data, Backend.Request r, int vertical) {
        JsonObject user = Account.user(data, r);
        if (user == null) return Account.unauthorized();
        JsonObject v = data.byId("verticals", "_id", vertical);
        int channel = v == null ? -1 : v.get("channel").getAsInt();
        if (channel == RESTAURANT_CHANNEL) {
            List<JsonObject> mine = new ArrayList<>(data.where("restaurantOrders", o -> Data.str(user, "_id").equals(Data.str(o, "client"))));
            mine.sort((a, b) -> Long.compare(b.get("_id").getAsLong(), a.get("_id").getAsLong()));
            return Data.page(mine, r.intQuery("page", 0), 10);
        }
        if (channel > 0) {
            List<JsonObject> mine = new ArrayList<>(data.where("bookings", o -> Data.str(user, "_id").equals(Data.str(o, "client"))
                    && o.get("channel").getAsInt() == channel));
            mine.sort((a, b) -> Long.compare(b.get("_id").getAsLong(), a.get("_id").getAsLong()));
            return Data.page(mine, r.intQuery("page", 0), 10);
        }
        boolean inProgress = r.query("inProgressOrders", "false").equals("true");
        // Online orders only: the in-store (scan and go) ones are v1/client/order/history's.
        List<JsonObject> mine = new ArrayList<>(data.where("orders", o -> Data.str(user, "_id").equals(Data.str(o, "clientId")) && !o.has("inStore")
                && (channel < 0 || o.get("channel").getAsInt() == channel)
                && (!inProgress || !List.of("delivered", "cancelled", "undelivered").contains(Data.str(o, "status")))));
        mine.sort((a, b) -> Long.compare(b.get("_id").getAsLong(), a.get("_id").getAsLong()));
        return Data.page(mine, r.intQuery("page", 0), 10);
    }
}
