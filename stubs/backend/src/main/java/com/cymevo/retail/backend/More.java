/*
 * Part of the backend stand-in (see Backend.java): editing and re-ordering grocery orders,
 * substitutions, offers and product discounts, promotions, expenses, and the older in-store
 * (scan and go) endpoints: check-in, basket and order over the same data as the online ones.
 */
package com.cymevo.retail.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class More {

    private More() {
    }

    /** Puts the order's products back in the store's basket, as far as the store still has them. */
    static JsonObject refill(Data data, JsonObject user, int storeId, JsonArray items) {
        JsonObject basket = Orders.basket(data, user, storeId, true);
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject d = Grocery.product(data, storeId, item.get("barcode").getAsLong());
            if (d == null || !d.get("available").getAsBoolean()) continue;
            BigDecimal q = item.get("quantity").getAsBigDecimal().min(d.get("stock").getAsBigDecimal());
            basket.getAsJsonArray("products").add(Orders.item(d, q, null));
        }
        basket.addProperty("updatedAt", Instant.now().toString());
        return basket;
    }

    static JsonArray items(JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) out.add(e.getAsJsonObject().getAsJsonObject("item"));
        return out;
    }

    static boolean editable(JsonObject order) {
        String s = Data.str(order, "status");
        return "placed".equals(s) || "accepted".equals(s);
    }

    static List<JsonObject> offers(Data data, JsonArray storeIds, String name) {
        return data.where("products", p -> p.get("isPromotionItem").getAsBoolean() && p.get("available").getAsBoolean()
                && (storeIds == null || storeIds.size() == 0 || storeIds.contains(p.get("storeId")))
                && (name == null || Data.contains(Data.str(p.getAsJsonObject("product"), "name"), name)));
    }

    static void register(Backend b) {
        Data data = b.data;

        b.on("POST", "v1/client/online/checkout", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            user.add("checkinStore", null);
            user.add("checkinChain", null);
            user.add("checkinStoreDeliveryArea", null);
            return null;
        });

        b.on("POST", "v3/client/online/re-order", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject req = r.bodyObject();
            int storeId = req.get("storeId").getAsInt();
            JsonObject store = null;
            for (JsonObject s : data.near("stores", req.get("lat").getAsDouble(), req.get("long").getAsDouble())) {
                if (s.get("_id").getAsInt() == storeId) store = s;
            }
            if (store == null) return Backend.Reply.error(409, "the store does not deliver here");
            refill(data, user, storeId, req.getAsJsonArray("orderItems"));
            return Grocery.available(data, store, user);
        });

        b.on("POST", "v1/client/online/re-order", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject req = r.bodyObject();
            JsonObject order = Orders.order(data, user, req.get("orderId").getAsLong());
            if (order == null) return Backend.Reply.error(404, "no order");
            int storeId = order.get("storeId").getAsInt();
            JsonObject store = null;
            for (JsonObject s : data.near("stores", req.get("lat").getAsDouble(), req.get("long").getAsDouble())) {
                if (s.get("_id").getAsInt() == storeId) store = s;
            }
            if (store == null) return Backend.Reply.error(409, "the store does not deliver here");
            refill(data, user, storeId, items(order));
            return Grocery.available(data, store, user);
        });

        b.on("POST", "v1/client/online/start-editing-order/{orderId}", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject order = Orders.order(data, user, r.intParam("orderId"));
            if (order == null) return Backend.Reply.error(404, "no order");
            if (!editable(order)) return Backend.Reply.error(409, "the order is " + Data.str(order, "status"));
            JsonObject basket = Orders.basket(data, user, order.get("storeId").getAsInt(), true);
            basket.add("products", new JsonArray());
            basket.add("editingOrderId", order.get("_id"));
            basket.add("couponCode", order.get("couponCode"));
            // The app always asks with skipItems and then fetches the basket, which holds the order's items.
            refill(data, user, order.get("storeId").getAsInt(), items(order));
            return basket;
        });

        b.on("GET", "v1/client/online/payment/pre-edit-order-summary/{orderId}", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject order = Orders.order(data, user, r.intParam("orderId"));
            if (order == null) return Backend.Reply.error(404, "no order");
            JsonObject store = Grocery.store(data, order.get("storeId").getAsInt());
            return Orders.summary(data, user, store, Orders.basket(data, user, store.get("_id").getAsInt(), true),
                    r.query("instantDeliveryOption", "false").equals("true"), r.query("couponCode", ""));
        });

        b.on("PUT", "v1/client/online/payment/place-order/{orderId}", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject order = Orders.order(data, user, r.intParam("orderId"));
            if (order == null) return Backend.Reply.error(404, "no order");
            if (!editable(order)) return Backend.Reply.error(409, "the order is " + Data.str(order, "status"));
            JsonObject store = Grocery.store(data, order.get("storeId").getAsInt());
            JsonObject basket = Orders.basket(data, user, store.get("_id").getAsInt(), true);
            if (basket.getAsJsonArray("products").size() == 0) return Backend.Reply.error(400, "the basket is empty");
            // The checkout's choices hold for the order placed again; a slot sets its delivery date.
            JsonObject req = r.bodyObject();
            for (String f : new String[]{"deliveryAddress", "deliveryAddressComponents", "deliveryTimeSlot", "deliveryComments", "instantDeliveryOption", "paymentMethod"}) {
                if (req.has(f)) order.add(f, req.get(f));
            }
            JsonObject slot = req.has("deliveryTimeSlot") && req.get("deliveryTimeSlot").isJsonObject() ? req.getAsJsonObject("deliveryTimeSlot") : null;
            if (slot != null && slot.has("date")) order.addProperty("scheduledDeliveryDate", Data.str(slot, "date") + "T" + Data.str(slot, "timeFrom") + ":00.000Z");
            JsonObject sum = Orders.summary(data, user, store, basket, order.get("instantDeliveryOption").getAsBoolean(), Data.str(req, "couponCode"));
            Orders.charge(data, order, basket, sum, Data.str(req, "couponCode"));
            basket.add("products", new JsonArray());
            basket.add("editingOrderId", null);
            return order;
        });

        b.on("POST", "v1/client/online/cancel-edit-flow/{orderId}", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject order = Orders.order(data, user, r.intParam("orderId"));
            if (order == null) return Backend.Reply.error(404, "no order");
            JsonObject basket = Orders.basket(data, user, order.get("storeId").getAsInt(), true);
            basket.add("products", new JsonArray());
            basket.add("editingOrderId", null);
            return basket;
        });

        // A substitution offer: the order's unavailable items each get the client's choice.
        b.on("POST", "v1/client/online/order/{orderId}/select-suggestions", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject order = Orders.order(data, user, r.intParam("orderId"));
            if (order == null) return Backend.Reply.error(404, "no order");
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject choice = e.getAsJsonObject();
                for (JsonElement l : order.getAsJsonArray("items")) {
                    JsonObject line = l.getAsJsonObject();
                    if (!Data.str(line.getAsJsonObject("item"), "barcode").equals(Data.str(choice, "itemId"))) continue;
                    if (choice.get("barcode") == null || choice.get("barcode").isJsonNull()) {
                        line.addProperty("status", "removed");
                    } else {
                        JsonObject d = Grocery.product(data, order.get("storeId").getAsInt(), choice.get("barcode").getAsLong());
                        if (d == null) return Backend.Reply.error(404, "no product " + choice.get("barcode"));
                        line.addProperty("status", "replaced");
                        JsonObject replaced = Orders.item(d, choice.get("quantity").getAsBigDecimal(), null);
                        replaced.add("price", d.get("priceWithDiscount")); // charged at, as the order's lines
                        line.add("replacedItem", replaced);
                        line.add("replacedPrice", d.get("priceWithDiscount"));
                        line.addProperty("replacedQuantity", choice.get("quantity").getAsInt());
                    }
                }
            }
            JsonObject offers = data.object("tree").getAsJsonObject("replacementSuggestions").getAsJsonObject(Data.str(user, "_id"));
            if (offers != null) offers.remove(String.valueOf(order.get("_id").getAsLong()));
            return order;
        });

        b.on("POST", "v1/client/online/payment/add-cc", r -> Backend.Reply.error(402, "payment not authorised"));

        b.on("POST", "v1/client/online/payment/verify/{id}", r -> {
            JsonObject order = Orders.order(data, Account.user(data, r), r.intParam("id"));
            if (order == null) return Backend.Reply.error(404, "no order");
            JsonObject o = new JsonObject();
            o.add("message", order.get("status"));
            o.addProperty("code", "OK");
            return o;
        });

        b.on("GET", "v1/client/online/payment/order/{id}", r -> {
            JsonObject order = Orders.order(data, Account.user(data, r), r.intParam("id"));
            return order == null ? Backend.Reply.error(404, "no order") : order;
        });

        b.on("GET", "v2/client/order/{id}/confirmed-status", r -> {
            JsonObject o = Orders.order(data, Account.user(data, r), Long.parseLong(r.param("id")));
            if (o == null) return Backend.Reply.error(404, "no order");
            JsonObject s = new JsonObject();
            s.add("status", o.get("status"));
            return s;
        });

        b.on("GET", "v2/client/online/promos/relevant", r -> {
            int storeId = r.intQuery("storeId", -1);
            JsonObject user = Account.user(data, r);
            JsonObject basket = user == null ? null : Orders.basket(data, user, storeId, true);
            BigDecimal net = basket == null ? BigDecimal.ZERO : Orders.totals(data, basket)[1];
            JsonArray applied = new JsonArray(), potential = new JsonArray();
            double off = 0;
            for (JsonObject p : data.where("promotions", p -> p.get("storeId").getAsInt() == storeId && p.get("enabled").getAsBoolean())) {
                double min = p.getAsJsonObject("conditions").get("minimumBasketValue").getAsDouble();
                if (net.doubleValue() >= min) {
                    applied.add(p);
                    off += p.getAsJsonObject("conditions").get("discountAmount").getAsDouble();
                } else {
                    potential.add(p);
                }
            }
            // A basket line's discount as the app takes it: its product's promo as a PRODUCT promotion of its barcode.
            if (basket != null) for (JsonElement e : basket.getAsJsonArray("products")) {
                JsonObject d = Grocery.product(data, storeId, e.getAsJsonObject().get("barcode").getAsLong());
                if (d == null || d.get("promo").isJsonNull()) continue;
                JsonObject p = new JsonObject(), c = d.getAsJsonObject("promo").deepCopy();
                c.add("barcode", e.getAsJsonObject().get("barcode"));
                p.addProperty("_id", "product-" + d.get("id").getAsString());
                p.addProperty("type", "PRODUCT");
                p.addProperty("enabled", true);
                p.addProperty("storeId", storeId);
                p.add("conditions", c);
                applied.add(p);
            }
            JsonObject o = new JsonObject();
            o.addProperty("basketTotal", net);
            o.addProperty("totalWithAllDiscounts", Math.max(0, net.doubleValue() - off));
            o.addProperty("grandTotal", Math.max(0, net.doubleValue() - off));
            o.add("appliedPromos", applied);
            o.add("potentialPromos", potential);
            JsonArray coupons = new JsonArray();
            if (r.query("publicPromos", "false").equals("true")) {
                for (JsonElement c : data.array("coupons")) coupons.add(c);
            }
            o.add("publicCoupons", coupons);
            return o;
        });

        for (String path : new String[]{"v1/client/promos/potential", "v1/promos/potential"}) {
            b.on("POST", path, r -> {
                JsonArray ids = r.bodyObject().getAsJsonArray("storeIds");
                JsonObject o = new JsonObject();
                o.add("potentialPromos", Data.toArray(data.where("promotions", p -> ids == null || ids.contains(p.get("storeId")))));
                o.add("banners", new JsonArray());
                return o;
            });
        }

        // A store's products that the request selects (category, brands, tags, name, promotions), as a
        // flat list, or grouped as {_id, items} by the product's groupField (categoryId, subCategoryId).
        b.on("POST", "v2/client/online/store-offers", r -> {
            JsonObject req = r.bodyObject();
            List<JsonObject> found = Grocery.select(data, req, null);
            found.removeIf(p -> !Grocery.within(p.getAsJsonObject("product").get("brand"), req.get("brands"))
                    || !Grocery.within(p.get("tags"), req.get("tags")));
            String field = r.query("groupField", null);
            if (field == null) return Data.page(found, r.intQuery("page", 0), 10);
            Map<Integer, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject p : found) {
                groups.computeIfAbsent(Grocery.categoryOf(p, field.replace("Id", "")), k -> new JsonArray()).add(p);
            }
            List<JsonObject> out = new ArrayList<>();
            groups.forEach((id, items) -> {
                JsonObject g = new JsonObject();
                g.addProperty("_id", id);
                g.add("items", items);
                out.add(g);
            });
            return Data.page(out, r.intQuery("page", 0), 10);
        });

        b.on("GET", "v2/client/store-offers", r -> {
            return Data.page(offers(data, ids(r.intQuery("storeId", -1)), null), r.intQuery("page", 0), 10);
        });

        b.on("POST", "v1/product-discounts/search", r -> {
            JsonObject req = r.bodyObject();
            JsonObject page = Data.page(offers(data, req.getAsJsonArray("storeId"), Data.str(req, "productName")), r.intQuery("page", 0), 20);
            page.add("categories", new JsonArray());
            return page;
        });

        b.on("POST", "v1/product-discounts/autocomplete", r -> {
            JsonObject req = r.bodyObject();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject p : offers(data, req.getAsJsonArray("storeId"), Data.str(req, "productName"))) {
                JsonObject o = new JsonObject();
                o.add("name", p.getAsJsonObject("product").get("name"));
                o.add("barcode", p.getAsJsonObject("product").get("barcode"));
                o.add("category", p.getAsJsonObject("product").get("category"));
                out.add(o);
            }
            return Data.page(out, 0, 10);
        });

        // The discounts the request selects (stores, name, categories, sub-categories) as a page, flat
        // or grouped as {_id, items} by the product's groupField (categoryId, subCategoryId).
        b.on("POST", "v1/product-discounts/filter", r -> {
            JsonObject req = r.bodyObject();
            List<JsonObject> found = offers(data, req.getAsJsonArray("storeId"), Data.str(req, "productName"));
            found.removeIf(p -> !Grocery.within(ids(Grocery.categoryOf(p, "category")), req.get("categoryId"))
                    || !Grocery.within(ids(Grocery.categoryOf(p, "subCategory")), req.get("subCategoryId")));
            String field = r.query("groupField", null);
            if (field == null) return Data.page(found, r.intQuery("page", 0), 20);
            Map<Integer, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject p : found) groups.computeIfAbsent(Grocery.categoryOf(p, field.replace("Id", "")), k -> new JsonArray()).add(p);
            List<JsonObject> out = new ArrayList<>();
            groups.forEach((id, list) -> {
                JsonObject g = new JsonObject();
                g.addProperty("_id", id);
                g.add("items", list);
                out.add(g);
            });
            return Data.page(out, r.intQuery("page", 0), 10);
        });

        b.on("POST", "v2/client/categories/with-discount-by-stores", r -> {
            JsonArray ids = r.bodyObject().getAsJsonArray("storeIds");
            List<JsonObject> out = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject p : offers(data, ids, null)) {
                JsonObject c = p.getAsJsonObject("product").getAsJsonObject("category");
                if (!seen.contains(c.get("id").getAsInt())) {
                    seen.add(c.get("id").getAsInt());
                    out.add(c);
                }
            }
            return Data.page(out, r.intQuery("page", 0), 10);
        });

        b.on("GET", "v1/client/expenses-per-month", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            Map<String, double[]> months = new LinkedHashMap<>();
            for (JsonObject o : data.where("orders", o -> Data.str(user, "_id").equals(Data.str(o, "clientId"))
                    && !"cancelled".equals(Data.str(o, "status")))) {
                ZonedDateTime at = ZonedDateTime.parse(Data.str(o, "placementDate"));
                double[] m = months.computeIfAbsent(at.getYear() + "-" + at.getMonthValue(), k -> new double[2]);
                m[0] += o.get("grandTotal").getAsDouble();
                // Saved: the order's total before its discounts less the total after them.
                m[1] += o.getAsJsonObject("promotions").get("grandTotal").getAsDouble() - o.getAsJsonObject("promotions").get("basketTotal").getAsDouble();
            }
            JsonArray out = new JsonArray();
            months.forEach((k, m) -> {
                JsonObject e = new JsonObject();
                e.addProperty("year", Integer.parseInt(k.split("-")[0]));
                e.addProperty("month", Integer.parseInt(k.split("-")[1]));
                e.addProperty("totalValue", m[0]);
                e.addProperty("discounts", m[1]);
                e.addProperty("isActive", false);
                e.addProperty("isAnimate", false);
                e.addProperty("percent", 0f);
                e.addProperty("percentOld", 0f);
                out.add(e);
            });
            return out;
        });

        b.on("GET", "v1/client/expenses-per-category", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            int year = r.intQuery("year", 0), month = r.intQuery("month", 0);
            Map<Integer, JsonObject> byCategory = new LinkedHashMap<>();
            double all = 0;
            for (JsonObject o : data.where("orders", o -> Data.str(user, "_id").equals(Data.str(o, "clientId"))
                    && !"cancelled".equals(Data.str(o, "status")))) {
                ZonedDateTime at = ZonedDateTime.parse(Data.str(o, "placementDate"));
                if (at.getYear() != year || at.getMonthValue() != month) continue;
                for (JsonElement l : o.getAsJsonArray("items")) {
                    JsonObject item = l.getAsJsonObject().getAsJsonObject("item");
                    double value = item.get("price").getAsDouble() * item.get("quantity").getAsDouble();
                    all += value;
                    JsonObject c = byCategory.computeIfAbsent(item.get("categoryId").getAsInt(), id -> {
                        JsonObject cat = data.byId("categories", "id", id);
                        JsonObject e = new JsonObject();
                        e.add("items", new JsonArray());
                        e.addProperty("totalValue", 0.0);
                        e.addProperty("categoryId", id);
                        e.add("categoryName", cat.get("name"));
                        e.add("icon", cat.get("iconUrl"));
                        e.add("color", cat.get("color"));
                        return e;
                    });
                    c.addProperty("totalValue", c.get("totalValue").getAsDouble() + value);
                    // The purchase as the category's detail lists it (ExpensesDetailsModel).
                    JsonObject bought = item.deepCopy();
                    bought.addProperty("quantity", (int) Math.ceil(item.get("quantity").getAsDouble()));
                    bought.add("imageUrls", item.getAsJsonArray("imageUrls").size() > 0 ? item.getAsJsonArray("imageUrls").get(0) : null);
                    bought.addProperty("total", value);
                    bought.add("createdAt", o.get("placementDate"));
                    bought.add("store", o.getAsJsonObject("store").get("name"));
                    c.getAsJsonArray("items").add(bought);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : byCategory.values()) {
                c.addProperty("percent", all == 0 ? 0 : 100 * c.get("totalValue").getAsDouble() / all);
                out.add(c);
            }
            return out;
        });

        // The in-store (scan and go) flow: check in to a store, fill a basket, pay by card.
        b.on("POST", "v2/client/checkin", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject s = Grocery.store(data, r.bodyObject().get("storeId").getAsInt());
            if (s == null) return Backend.Reply.error(404, "no store");
            user.add("checkinStore", s.get("_id"));
            user.add("checkinChain", s.get("chain"));
            JsonObject store = s.deepCopy();
            // The checked-in store (the app's Store) holds its country as an object.
            JsonObject country = new JsonObject();
            country.add("code", s.get("country"));
            country.addProperty("currency", "AED");
            country.addProperty("vat", 5);
            store.add("country", country);
            store.addProperty("mode", "SCAN_AND_GO");
            store.addProperty("isCurrent", true);
            return store;
        });

        b.on("POST", "v1/client/checkout", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            user.add("checkinStore", null);
            return null;
        });

        b.on("POST", "v1/client/basket", r -> inStoreBasket(data, r, 1));
        b.on("PUT", "v1/client/basket", r -> inStoreBasket(data, r, 0));
        b.on("DELETE", "v1/client/basket", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null || !user.has("checkinStore") || user.get("checkinStore").isJsonNull()) return Backend.Reply.error(409, "not checked in");
            JsonObject basket = Orders.basket(data, user, user.get("checkinStore").getAsInt(), true);
            long barcode = r.bodyObject().get("barcode").getAsLong();
            JsonArray products = basket.getAsJsonArray("products");
            for (int i = products.size() - 1; i >= 0; i--) {
                if (products.get(i).getAsJsonObject().get("barcode").getAsLong() == barcode) products.remove(i);
            }
            return null;
        });

        for (String path : new String[]{"v1/client/order/place", "v1/client/order/place-instant"}) {
            b.on("POST", path, r -> Backend.Reply.error(402, "payment not authorised"));
        }

        // In-store orders are only made by card, which the billing stand-in never authorises.
        b.on("GET", "v1/client/order/verify/{id}", r -> {
            JsonObject order = Orders.order(data, Account.user(data, r), Long.parseLong(r.param("id")));
            if (order == null || !order.has("inStore")) return Backend.Reply.error(404, "no order " + r.param("id"));
            JsonObject o = new JsonObject();
            o.add("order", order);
            return o;
        });
        b.on("GET", "v1/client/order/history", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            return Data.page(data.where("orders", o -> o.has("inStore") && Data.str(user, "_id").equals(Data.str(o, "clientId"))), r.intQuery("page", 0), 10).get("data");
        });
        b.on("DELETE", "v1/client/recurrence", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            String id = Data.str(r.bodyObject(), "recurrenceId");
            JsonArray cards = user.getAsJsonArray("creditCards");
            for (int i = cards.size() - 1; i >= 0; i--) {
                if (id != null && id.equals(Data.str(cards.get(i).getAsJsonObject(), "recurrenceId"))) cards.remove(i);
            }
            return null;
        });

        for (String path : new String[]{"v2/client/nearby-stores", "v3/client/nearby-stores"}) {
            b.on("GET", path, r -> {
                List<JsonObject> near = data.near("stores", r.doubleQuery("lat", 0), r.doubleQuery("long", 0));
                // A store listing's distance is in metres (the scan-and-go check counts 300 m).
                near.forEach(s -> s.addProperty("distance", Math.round(s.get("distance").getAsDouble() * 1000)));
                return Data.page(near, r.intQuery("page", 0), r.intQuery("size", 10)).get("data");
            });
        }
        b.on("GET", "v1/client/nearby-chains-stores", r -> {
            JsonArray out = new JsonArray();
            List<JsonElement> chains = new ArrayList<>();
            for (JsonObject s : data.near("stores", r.doubleQuery("lat", 0), r.doubleQuery("long", 0))) {
                if (!chains.contains(s.get("chain"))) {
                    chains.add(s.get("chain"));
                    out.add(s);
                }
            }
            return out;
        });

        b.on("GET", "v1/client/basket/recommendations", r -> Data.toArray(data.where("products", p -> Grocery.flagged(p, "trending"))));
        b.on("GET", "v1/client/product/recommendations", r -> Data.toArray(data.where("products",
                p -> p.get("storeId").getAsInt() == r.intQuery("storeId", -1) && Grocery.flagged(p, "essential"))));
        for (String path : new String[]{"v1/client/product/picked-for-you", "v2/client/product/picked-for-you"}) {
            // As RecommendedProduct: the product flat, its brand and category ids, its store a listing.
            b.on("POST", path, r -> {
                JsonArray ids = r.bodyObject().getAsJsonArray("storeIds");
                JsonArray out = new JsonArray();
                for (JsonObject p : data.where("products", p -> Grocery.flagged(p, "trending")
                        && (ids == null || ids.size() == 0 || ids.contains(p.get("storeId"))))) {
                    JsonObject f = p.getAsJsonObject("product").deepCopy();
                    f.add("brand", f.getAsJsonObject("brand").get("_id"));
                    f.add("category", f.getAsJsonObject("category").get("id"));
                    f.add("subCategory", f.getAsJsonObject("subCategory").get("id"));
                    for (String k : new String[]{"price", "oosRisk", "isPromotionItem", "available", "depositRequired"}) f.add(k, p.get(k));
                    // In no basket yet (the product's own quantity is null, which RecommendedProduct can't hold).
                    f.addProperty("quantity", 0);
                    f.add("store", Grocery.store(data, p.get("storeId").getAsInt()));
                    // The discount of the product's promo (Grocery.register gives a discounted product one).
                    if (p.get("promo").isJsonObject()) {
                        for (String k : new String[]{"discountType", "discountAmount"}) f.add(k, p.getAsJsonObject("promo").get(k));
                    }
                    out.add(f);
                }
                return out;
            });
        }
        b.on("GET", "v2/trending", r -> Grocery.trending(data));

        b.on("GET", "v1/client/brands/by-subcategory", r -> brandsOf(data, "subCategory", r.intQuery("subCategoryId", -1)));
        b.on("GET", "v1/client/products/filters-by-subcategory", r -> {
            JsonObject o = new JsonObject();
            o.add("brands", brandsOf(data, "subCategory", r.intQuery("subCategoryId", -1)));
            o.add("tags", data.array("tags"));
            return o;
        });
        b.on("GET", "v1/client/products/filters-by-tags", r -> {
            JsonObject o = new JsonObject();
            o.add("brands", new JsonArray());
            o.add("tags", Data.toArray(data.where("tags", t -> t.get("_id").getAsInt() == r.intQuery("tagId", -1))));
            return o;
        });
        b.on("GET", "v2/client/products/filters-by-category", r -> {
            JsonObject o = new JsonObject();
            o.add("brands", data.array("brands"));
            o.add("tags", data.array("tags"));
            return o;
        });

        b.on("GET", "v1/client/promos", r -> {
            String barcode = r.query("barcode", ""), brand = r.query("brandId", "");
            for (JsonObject p : data.where("promotions", p -> barcode.equals(Data.str(p.getAsJsonObject("conditions"), "barcode"))
                    || brand.equals(Data.str(p.getAsJsonObject("conditions"), "brandId")))) {
                return p;
            }
            return Backend.Reply.error(404, "no promotion");
        });
        b.on("GET", "v1/client/promos/active", r -> data.array("promotions"));
        b.on("GET", "v1/client/promos/relevant", r -> {
            JsonObject o = new JsonObject();
            o.add("appliedPromos", new JsonArray());
            o.add("potentialPromos", data.array("promotions"));
            o.add("publicCoupons", data.array("coupons"));
            return o;
        });
    }

    private static Object inStoreBasket(Data data, Backend.Request r, int add) {
        JsonObject user = Account.user(data, r);
        if (user == null || !user.has("checkinStore") || user.get("checkinStore").isJsonNull()) return Backend.Reply.error(409, "not checked in");
        JsonObject req = r.bodyObject();
        int store = user.get("checkinStore").getAsInt();
        JsonObject d = Grocery.product(data, store, req.get("barcode").getAsLong());
        if (d == null) return Backend.Reply.error(404, "no such product in this store");
        JsonObject basket = Orders.basket(data, user, store, true);
        BigDecimal q = req.has("quantity") && !req.get("quantity").isJsonNull() ? req.get("quantity").getAsBigDecimal() : BigDecimal.ONE;
        for (JsonElement e : basket.getAsJsonArray("products")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("barcode").getAsLong() == req.get("barcode").getAsLong()) {
                item.addProperty("quantity", add == 1 ? item.get("quantity").getAsBigDecimal().add(q) : q);
                return basket;
            }
        }
        basket.getAsJsonArray("products").add(Orders.item(d, q, null));
        return basket;
    }

    private static JsonArray ids(int id) {
        JsonArray a = new JsonArray();
        a.add(id);
        return a;
    }

    private static JsonArray brandsOf(Data data, String field, int categoryId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : data.where("products", p -> Grocery.categoryOf(p, field) == categoryId)) {
            JsonObject brand = p.getAsJsonObject("product").getAsJsonObject("brand");
            if (!out.contains(brand)) out.add(brand);
        }
        return out;
    }
}
