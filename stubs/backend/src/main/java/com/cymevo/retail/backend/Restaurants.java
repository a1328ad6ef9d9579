/*
 * Part of the backend stand-in (see Backend.java): restaurants near a point, their menus and
 * customisation choices, carts, the payment summary, orders, search, ratings and coupons, over
 * seed.json's "restaurants", "dishCategories", "dishes", "choiceSections" and friends.
 */
package com.cymevo.retail.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

final class Restaurants {

    private Restaurants() {
    }

    private static double[] point(JsonObject restaurant) {
        JsonArray l = restaurant.getAsJsonArray("location");
        return new double[]{l.get(1).getAsDouble(), l.get(0).getAsDouble()};
    }

    /** Restaurants that deliver to the point, nearest first. */
    static List<JsonObject> near(Data data, double lat, double lng) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.array("restaurants")) {
            JsonObject r = e.getAsJsonObject();
            double[] p = point(r);
            if (Data.distanceKm(lat, lng, p[0], p[1]) <= r.get("deliveryRadiusKm").getAsDouble()) out.add(r);
        }
        out.sort((a, b) -> Double.compare(Data.distanceKm(lat, lng, point(a)[0], point(a)[1]),
                Data.distanceKm(lat, lng, point(b)[0], point(b)[1])));
        return out;
    }

    /** A restaurant as served: its fields also under the names the app's network model reads. */
    static JsonObject served(JsonObject r) {
        JsonObject o = r.deepCopy();
        o.add("paymentMethods", r.get("paymentMethod"));
        o.add("dishTypes", r.get("dishType"));
        o.add("belowExpressDeliveryFee", r.get("belowInstantDeliveryFee"));
        o.add("workingExpressDeliveryHours", r.get("workingInstantDeliveryHours"));
        return o;
    }

    static JsonObject restaurant(Data data, long id) {
        return data.byId("restaurants", "restaurantId", id);
    }

    static JsonObject info(JsonObject r) {
        JsonObject o = new JsonObject();
        o.add("_id", r.get("restaurantId"));
        o.add("chain", r.get("chain"));
        for (String f : new String[]{"name", "nameLocalized", "address", "addressLocalized", "imageUrls", "logoUrl", "phoneNumber"}) {
            o.add(f, r.get(f));
        }
        return o;
    }

    static JsonObject dish(Data data, long dishId) {
        return data.byId("dishes", "dishId", dishId);
    }

    static JsonObject cart(Data data, JsonObject user, long restaurantId, boolean create) {
        String client = Data.str(user, "_id");
        for (JsonObject c : data.where("restaurantCarts", c -> client.equals(Data.str(c, "clientId"))
                && c.get("restaurantId").getAsLong() == restaurantId)) {
            return c;
        }
        if (!create) return null;
        JsonObject c = new JsonObject();
        c.addProperty("_id", String.valueOf(data.newId()));
        c.addProperty("clientId", client);
        c.addProperty("restaurantId", restaurantId);
        c.add("dishes", new JsonArray());
        data.array("restaurantCarts").add(c);
        return c;
    }

    /** A cart as served: each line the dish's fields with its quantity, its cart item id as _id and its choices as choiceSections. */
    static JsonObject servedCart(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonArray lines = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("dishes")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject flat = line.getAsJsonObject("dish").deepCopy();
            flat.add("_id", line.get("cartItemId"));
            flat.add("quantity", line.get("quantity"));
            flat.add("choiceSections", line.get("customization"));
            lines.add(flat);
        }
        o.add("dishes", lines);
        return o;
    }

    /** The chosen choices of a dish, each of its sections with the choices picked in it, or null where one is unknown or a section's count is off. */
    static JsonArray choices(Data data, JsonObject dish, JsonArray sections) {
        JsonArray out = new JsonArray();
        for (JsonElement id : dish.getAsJsonArray("choiceSectionIds")) {
            JsonObject section = data.byId("choiceSections", "choiceSectionId", id.getAsLong());
            JsonArray picked = new JsonArray();
            if (sections != null) {
                for (JsonElement s : sections) {
                    if (s.getAsJsonObject().get("choiceSectionId").getAsLong() == id.getAsLong()) picked = s.getAsJsonObject().getAsJsonArray("choices");
                }
            }
            if (picked.size() < section.get("minimumQuantity").getAsInt() || picked.size() > section.get("maximumQuantity").getAsInt()) return null;
            JsonObject chosen = section.deepCopy();
            chosen.add("choices", new JsonArray());
            out.add(chosen);
            for (JsonElement p : picked) {
                JsonObject found = null;
                for (JsonElement c : section.getAsJsonArray("choices")) {
                    if (Data.str(c.getAsJsonObject(), "choiceId").equals(p.getAsString()) && c.getAsJsonObject().get("active").getAsBoolean()) {
                        found = c.getAsJsonObject();
                    }
                }
                if (found == null) return null;
                chosen.getAsJsonArray("choices").add(found);
            }
        }
        return out;
    }

    /** The price of one cart line: the dish and its chosen choices, times the quantity. */
    static BigDecimal linePrice(JsonObject line) {
        BigDecimal each = line.getAsJsonObject("dish").get("price").getAsBigDecimal();
        for (JsonElement s : line.getAsJsonArray("customization")) {
            for (JsonElement c : s.getAsJsonObject().getAsJsonArray("choices")) each = each.add(c.getAsJsonObject().get("price").getAsBigDecimal());
        }
        return each.multiply(BigDecimal.valueOf(line.get("quantity").getAsInt()));
    }

    /** The cart's lines whose dish can be ordered: the summary counts and the order takes only these. */
    static List<JsonObject> orderable(JsonObject cart) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cart.getAsJsonArray("dishes")) {
            if (e.getAsJsonObject().getAsJsonObject("dish").get("available").getAsBoolean()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * The payment summary as the app reckons it: dish prices include VAT (vat is its rate), the fee is
     * the constant one and the express or scheduled one (the below-minimum one under the minimum
     * order), the total is the cart after the coupon and the fee, and the wallet's worth in AED comes off.
     */
    static JsonObject summary(Data data, JsonObject user, JsonObject restaurant, JsonObject cart, boolean express, String coupon) {
        BigDecimal total = BigDecimal.ZERO;
        int quantity = 0;
        for (JsonObject line : orderable(cart)) {
            total = total.add(linePrice(line));
            quantity += line.get("quantity").getAsInt();
        }
        BigDecimal off = couponOff(data, coupon, restaurant.get("restaurantId").getAsLong(), total);
        if (off == null) off = BigDecimal.ZERO;
        BigDecimal net = total.subtract(off);
        boolean below = net.compareTo(restaurant.get("minOrderAmount").getAsBigDecimal()) < 0;
        String fee = below ? (express ? "belowInstantDeliveryFee" : "belowMinimumDeliveryFee") : (express ? "expressDeliveryFee" : "scheduledDeliveryFee");
        BigDecimal serviceFee = restaurant.get("constantDeliveryFee").getAsBigDecimal().add(restaurant.get(fee).getAsBigDecimal());
        BigDecimal grand = net.add(serviceFee);
        BigDecimal rate = new BigDecimal("0.05");
        BigDecimal beforeVat = grand.divide(BigDecimal.ONE.add(rate), 2, RoundingMode.HALF_UP);
        BigDecimal wallet = data.walletWorth(user, grand);
        JsonObject o = new JsonObject();
        o.addProperty("grandTotal", grand.subtract(wallet));
        o.addProperty("grandTotalWithoutWallet", grand);
        o.addProperty("quantity", quantity);
        o.addProperty("savedOnDiscounts", off);
        o.addProperty("totalGross", net);
        o.addProperty("serviceFee", serviceFee);
        o.addProperty("totalBeforeVAT", beforeVat);
        o.addProperty("vat", rate);
        o.add("openDeliveryTime", restaurant.get("openDeliveryTime"));
        o.add("closeDeliveryTime", restaurant.get("closeDeliveryTime"));
        o.addProperty("allDay", false);
        o.addProperty("cartTotal", net);
        o.addProperty("totalVat", grand.subtract(beforeVat));
        o.addProperty("cartTotalWithoutDiscounts", total);
        o.addProperty("walletPointsToRedeem", wallet);
        o.add("minOrderForWalletUse", data.object("appInfo").get("minOrderForWalletUse"));
        o.add("timeSlots", restaurant.get("timeSlots"));
        return o;
    }

    static BigDecimal couponOff(Data data, String code, long restaurantId, BigDecimal total) {
        if (code == null || code.isEmpty()) return BigDecimal.ZERO;
        for (JsonElement e : data.array("restaurantCoupons")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject cond = c.getAsJsonObject("conditions");
            if (!code.equalsIgnoreCase(Data.str(cond, "code"))) continue;
            if (!c.getAsJsonArray("restaurantIds").contains(new JsonPrimitive(restaurantId))) return null;
            if (cond.has("minimumCartValue") && total.doubleValue() < cond.get("minimumCartValue").getAsDouble()) return null;
            return Data.discount(cond, total);
        }
        return null;
    }

    static JsonObject order(Data data, JsonObject user, long id) {
        JsonObject o = data.byId("restaurantOrders", "_id", id);
        return o != null && user != null && Data.str(user, "_id").equals(Data.str(o, "client")) ? o : null;
    }

    static void register(Backend b) {
        Data data = b.data;

        b.on("GET", "v1/client/restaurants/home", r -> {
            JsonObject user = Account.user(data, r);
            List<JsonObject> near = near(data, r.doubleQuery("lat", 0), r.doubleQuery("long", 0));
            JsonArray ids = new JsonArray(), areas = new JsonArray(), again = new JsonArray();
            for (JsonObject x : near) {
                ids.add(x.get("restaurantId"));
                areas.add(x.get("deliveryAreaId"));
                if (user != null && !data.where("restaurantOrders", o -> Data.str(user, "_id").equals(Data.str(o, "client"))
                        && o.getAsJsonObject("restaurant").get("_id").getAsLong() == x.get("restaurantId").getAsLong()).isEmpty()) {
                    again.add(served(x));
                }
            }
            JsonObject o = new JsonObject();
            o.add("sortOptions", data.array("restaurantSortOptions"));
            o.add("filters", data.array("restaurantFilters"));
            o.add("visitAgain", again);
            o.add("tags", data.array("restaurantTags"));
            o.add("availableRestaurantDeliveryAreaIds", areas);
            o.add("availableRestaurantIds", ids);
            return o;
        });

        b.on("GET", "v1/client/restaurants/top-trending", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : data.where("dishes", d -> d.get("trending").getAsBoolean())) {
                JsonObject o = new JsonObject();
                o.add("name", d.get("name"));
                o.add("_id", d.get("dishId"));
                o.add("nameLocalized", d.get("nameLocalized"));
                out.add(o);
            }
            return out;
        });

        b.on("POST", "v1/client/restaurants/available-restaurants", r -> {
            JsonObject req = r.bodyObject();
            List<JsonObject> list = req.has("lat") && !req.get("lat").isJsonNull()
                    ? near(data, req.get("lat").getAsDouble(), req.get("long").getAsDouble())
                    : data.where("restaurants", x -> true);
            JsonArray ids = req.has("restaurantIds") && req.get("restaurantIds").isJsonArray() ? req.getAsJsonArray("restaurantIds") : null;
            JsonObject cost = req.has("price") && req.get("price").isJsonObject() ? req.getAsJsonObject("price") : null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : list) {
                if (ids != null && !ids.contains(new JsonPrimitive(x.get("restaurantId").getAsInt()))) continue;
                if (req.has("chainId") && !req.get("chainId").isJsonNull() && x.get("chain").getAsInt() != req.get("chainId").getAsInt()) continue;
                if (req.has("tagId") && !req.get("tagId").isJsonNull() && !x.getAsJsonArray("tagIds").contains(req.get("tagId"))) continue;
                if (cost != null && (x.get("costForTwo").getAsDouble() < cost.get("minCost").getAsDouble()
                        || x.get("costForTwo").getAsDouble() > cost.get("maxCost").getAsDouble())) continue;
                out.add(x);
            }
            String sortBy = Data.str(req, "sortBy");
            if (sortBy != null && !out.isEmpty() && out.get(0).has(sortBy)) {
                int order = req.has("sortOrder") && !req.get("sortOrder").isJsonNull() ? req.get("sortOrder").getAsInt() : 1;
                out.sort((x, y) -> order * Double.compare(x.get(sortBy).getAsDouble(), y.get(sortBy).getAsDouble()));
            }
            out.replaceAll(Restaurants::served);
            return Data.page(out, 0, Math.max(1, out.size()));
        });

        b.on("POST", "v1/client/restaurants/available-dishes", r -> {
            long id = r.bodyObject().get("restaurantId").getAsLong();
            JsonArray out = new JsonArray();
            for (JsonObject c : data.where("dishCategories", c -> c.get("restaurantId").getAsLong() == id)) {
                JsonObject o = c.deepCopy();
                o.remove("restaurantId");
                o.add("dishes", Data.toArray(data.where("dishes", d -> d.get("dishCategory").getAsLong() == c.get("_id").getAsLong())));
                out.add(o);
            }
            return out;
        });

        b.on("GET", "v1/client/restaurants/choice-sections/{dishId}", r -> {
            JsonObject d = dish(data, Long.parseLong(r.param("dishId")));
            if (d == null) return Backend.Reply.error(404, "no dish");
            JsonArray out = new JsonArray();
            for (JsonElement id : d.getAsJsonArray("choiceSectionIds")) out.add(data.byId("choiceSections", "choiceSectionId", id.getAsLong()));
            return out;
        });

        b.on("POST", "v1/client/restaurants/{restaurantId}/addNUpdateNRemove", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            long rid = Long.parseLong(r.param("restaurantId"));
            if (restaurant(data, rid) == null) return Backend.Reply.error(404, "no restaurant");
            JsonObject cart = cart(data, user, rid, true);
            JsonArray lines = cart.getAsJsonArray("dishes");
            JsonObject req = r.bodyObject();
            if (req.has("add")) {
                for (JsonElement e : req.getAsJsonArray("add")) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject d = dish(data, a.get("dishId").getAsLong());
                    if (d == null || !d.get("available").getAsBoolean()) return Backend.Reply.error(409, "dish not available");
                    JsonArray chosen = choices(data, d, a.getAsJsonArray("choiceSections"));
                    if (chosen == null) return Backend.Reply.error(400, "choices do not fit the dish's sections");
                    JsonObject line = new JsonObject();
                    line.addProperty("quantity", a.has("quantity") && !a.get("quantity").isJsonNull() ? a.get("quantity").getAsInt() : 1);
                    JsonObject plain = d.deepCopy();
                    plain.addProperty("_id", d.get("dishId").getAsLong());
                    line.add("dish", plain);
                    line.add("customization", chosen);
                    line.addProperty("cartItemId", String.valueOf(data.newId()));
                    lines.add(line);
                }
            }
            if (req.has("update")) {
                for (JsonElement e : req.getAsJsonArray("update")) {
                    JsonObject u = e.getAsJsonObject();
                    for (JsonElement l : lines) {
                        if (Data.str(l.getAsJsonObject(), "cartItemId").equals(Data.str(u, "cartItemId"))) {
                            l.getAsJsonObject().add("quantity", u.get("quantity"));
                        }
                    }
                }
            }
            if (req.has("remove")) {
                for (JsonElement e : req.getAsJsonArray("remove")) {
                    String id = Data.str(e.getAsJsonObject(), "cartItemId");
                    for (int i = lines.size() - 1; i >= 0; i--) {
                        if (Data.str(lines.get(i).getAsJsonObject(), "cartItemId").equals(id)) lines.remove(i);
                    }
                }
            }
            return servedCart(cart);
        });

        b.on("POST", "v1/client/restaurants/available-carts", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonArray ids = r.bodyObject().getAsJsonArray("restaurantIds");
            JsonArray out = new JsonArray();
            for (JsonObject c : data.where("restaurantCarts", c -> Data.str(user, "_id").equals(Data.str(c, "clientId"))
                    && c.getAsJsonArray("dishes").size() > 0 && (ids == null || ids.contains(c.get("restaurantId"))))) {
                JsonObject o = servedCart(c);
                JsonObject rest = restaurant(data, c.get("restaurantId").getAsLong());
                JsonObject min = new JsonObject();
                for (String f : new String[]{"name", "logoUrl", "nameLocalized", "imageUrls"}) min.add(f, rest.get(f));
                min.add("_id", rest.get("restaurantId"));
                o.add("restaurant", min);
                out.add(o);
            }
            return out;
        });

        b.on("POST", "v1/client/online/restaurant-checkin", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            user.add("restaurantCheckin", r.bodyObject().get("storeId"));
            return null;
        });

        b.on("GET", "v1/client/restaurants/payment/pre-order-summary", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject rest = restaurant(data, Long.parseLong(r.query("restaurantId", "-1")));
            if (rest == null) return Backend.Reply.error(404, "no restaurant");
            JsonObject cart = cart(data, user, rest.get("restaurantId").getAsLong(), true);
            String coupon = r.query("couponCode", "");
            if (couponOff(data, coupon, rest.get("restaurantId").getAsLong(), summary(data, user, rest, cart, false, "").get("cartTotal").getAsBigDecimal()) == null) {
                return Backend.Reply.error(400, "coupon not valid");
            }
            return summary(data, user, rest, cart, r.query("expressDeliveryOption", "false").equals("true"), coupon);
        });

        b.on("POST", "v1/client/restaurants/payment/place-order", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject req = r.bodyObject();
            JsonObject rest = restaurant(data, req.get("restaurantId").getAsLong());
            if (rest == null) return Backend.Reply.error(404, "no restaurant");
            JsonObject cart = cart(data, user, rest.get("restaurantId").getAsLong(), false);
            if (cart == null || cart.getAsJsonArray("dishes").size() == 0) return Backend.Reply.error(400, "the cart is empty");
            String method = Data.str(req, "paymentMethod");
            if ("ONLINE_PAYMENTS".equals(method) && !Orders.cardPaymentsAuthorized()) return Backend.Reply.error(402, "payment not authorised");
            boolean express = req.has("instantDeliveryOptionSelected") && req.get("instantDeliveryOptionSelected").getAsBoolean();
            JsonObject sum = summary(data, user, rest, cart, express, Data.str(req, "couponCode"));
            JsonObject order = new JsonObject();
            order.addProperty("_id", data.newId());
            order.add("client", user.get("_id"));
            order.addProperty("status", "placed");
            JsonArray items = new JsonArray();
            for (JsonObject line : orderable(cart)) {
                JsonObject dish = line.getAsJsonObject("dish").deepCopy();
                dish.addProperty("_id", Data.str(line, "cartItemId"));
                dish.add("quantity", line.get("quantity"));
                dish.add("choiceSections", line.get("customization"));
                JsonObject item = new JsonObject();
                item.addProperty("status", "pending");
                item.add("item", dish);
                items.add(item);
            }
            order.add("items", items);
            order.add("deliveryAddress", req.get("deliveryAddress"));
            order.add("deliveryAddressComponents", req.get("deliveryAddressComponents"));
            order.add("restaurantDeliveryAreaId", rest.get("deliveryAreaId"));
            order.add("restaurant", info(rest));
            order.add("deliveryTimeSlot", req.get("deliveryTimeSlot"));
            order.addProperty("paymentMethod", method);
            order.add("vat", sum.get("vat"));
            order.addProperty("currency", "AED");
            order.add("totalGross", sum.get("totalGross"));
            order.add("totalNet", sum.get("cartTotal"));
            order.add("totalVat", sum.get("totalVat"));
            order.add("serviceFee", sum.get("serviceFee"));
            order.add("totalCost", sum.get("grandTotalWithoutWallet"));
            order.add("promotions", Orders.promotions(sum.get("cartTotalWithoutDiscounts"), sum.get("cartTotal"), null, null));
            order.add("totalQuantity", sum.get("quantity"));
            order.addProperty("placementDate", Data.now());
            order.addProperty("availableForReorder", true);
            order.addProperty("inProgress", true);
            order.addProperty("expressDeliveryOption", express);
            order.addProperty("skipRating", false);
            data.array("restaurantOrders").add(order);
            cart.add("dishes", new JsonArray());
            user.addProperty("restaurantOrdersCounter", user.get("restaurantOrdersCounter").getAsInt() + 1);
            return order;
        });

        b.on("GET", "v1/restaurants/order/{orderId}", r -> {
            JsonObject o = order(data, Account.user(data, r), Long.parseLong(r.param("orderId")));
            return o == null ? Backend.Reply.error(404, "no order") : o;
        });

        b.on("POST", "v1/restaurants/cancel-order/{id}", r -> {
            JsonObject o = order(data, Account.user(data, r), r.intParam("id"));
            if (o == null) return Backend.Reply.error(404, "no order");
            if (!"placed".equals(Data.str(o, "status"))) return Backend.Reply.error(409, "the order is " + Data.str(o, "status"));
            o.addProperty("status", "cancelled");
            o.addProperty("inProgress", false);
            o.add("cancellationReason", r.bodyObject().get("reason"));
            return o;
        });

        b.on("POST", "v1/client/restaurants/rating/{orderId}", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject o = order(data, user, Long.parseLong(r.param("orderId")));
            if (o == null) return Backend.Reply.error(404, "no order");
            Tree.remove(data, "ratings", Data.str(user, "_id"), "restaurant", r.param("orderId"));
            JsonObject req = r.bodyObject();
            if (req.get("skipRating").getAsBoolean()) {
                o.addProperty("skipRating", true);
                return null;
            }
            o.add("rating", req.get("rating"));
            JsonObject review = new JsonObject();
            review.add("restaurantId", o.getAsJsonObject("restaurant").get("_id"));
            review.addProperty("clientName", (Data.str(user, "firstName") == null ? "" : Data.str(user, "firstName")).trim());
            review.add("rating", req.get("rating"));
            review.add("review", req.has("review") && !req.get("review").isJsonNull() ? req.get("review") : new JsonPrimitive(""));
            review.addProperty("createdAt", Data.now());
            data.array("restaurantReviews").add(review);
            JsonObject rest = restaurant(data, o.getAsJsonObject("restaurant").get("_id").getAsLong());
            List<JsonObject> all = data.where("restaurantReviews", x -> x.get("restaurantId").getAsLong() == rest.get("restaurantId").getAsLong());
            double sum = 0;
            for (JsonObject x : all) sum += x.get("rating").getAsDouble();
            rest.addProperty("averageRating", Math.round(sum / all.size() * 10) / 10.0);
            return null;
        });

        b.on("GET", "v1/client/restaurants/ratings", r -> {
            long id = Long.parseLong(r.query("restaurantId", "-1"));
            List<JsonObject> all = data.where("restaurantReviews", x -> x.get("restaurantId").getAsLong() == id);
            return Data.page(all, r.intQuery("page", 0), 10).get("data");
        });

        b.on("POST", "v1/client/restaurants/search", r -> {
            JsonObject req = r.bodyObject();
            String text = Data.str(req, "searchText");
            int page = r.intQuery("page", 0);
            if ("DISH".equalsIgnoreCase(Data.str(req, "searchType"))) {
                JsonArray ids = req.getAsJsonArray("availableRestaurantIds");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject d : data.where("dishes", d -> Data.contains(Data.str(d, "name"), text))) {
                    JsonObject rest = restaurant(data, d.get("restaurantId").getAsLong());
                    if (ids != null && !ids.contains(new JsonPrimitive(rest.get("restaurantId").getAsInt()))) continue;
                    JsonObject o = new JsonObject();
                    for (String f : new String[]{"name", "nameLocalized", "dishId", "imageUrls", "available", "price", "dishType"}) o.add(f, d.get(f));
                    o.add("restaurant", info(rest));
                    out.add(o);
                }
                return Data.page(out, page, 10);
            }
            JsonArray areas = req.getAsJsonArray("availableRestaurantDeliveryAreaIds");
            List<JsonObject> found = data.where("restaurants", x -> (areas == null || areas.contains(x.get("deliveryAreaId")))
                    && (Data.contains(Data.str(x, "name"), text) || cuisine(x, text)));
            found.replaceAll(Restaurants::served);
            return Data.page(found, page, 10);
        });

        b.on("POST", "v1/client/restaurants/re-order", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject req = r.bodyObject();
            JsonObject o = order(data, user, req.get("orderId").getAsLong());
            if (o == null) return Backend.Reply.error(404, "no order");
            JsonObject rest = restaurant(data, o.getAsJsonObject("restaurant").get("_id").getAsLong());
            boolean delivers = false;
            for (JsonObject x : near(data, req.get("lat").getAsDouble(), req.get("long").getAsDouble())) delivers |= x == rest;
            if (!delivers) return Backend.Reply.error(409, "the restaurant does not deliver here");
            JsonObject cart = cart(data, user, rest.get("restaurantId").getAsLong(), true);
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().getAsJsonObject("item");
                JsonObject d = dish(data, item.get("dishId").getAsLong());
                if (d == null || !d.get("available").getAsBoolean()) continue;
                JsonObject line = new JsonObject();
                line.add("quantity", item.get("quantity"));
                JsonObject plain = d.deepCopy();
                plain.addProperty("_id", d.get("dishId").getAsLong());
                line.add("dish", plain);
                line.add("customization", item.get("choiceSections"));
                line.addProperty("cartItemId", String.valueOf(data.newId()));
                cart.getAsJsonArray("dishes").add(line);
            }
            return served(rest);
        });

        b.on("POST", "v1/client/restaurants/available-promo-codes", r -> {
            long id = r.bodyObject().get("restaurantId").getAsLong();
            JsonArray out = new JsonArray();
            for (JsonObject c : data.where("restaurantCoupons", c -> c.getAsJsonArray("restaurantIds").contains(new JsonPrimitive(id)))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"title", "titleLocalized", "subTitle", "subTitleLocalized", "description", "descriptionLocalized", "conditions"}) {
                    o.add(f, c.get(f));
                }
                out.add(o);
            }
            return out;
        });

        b.on("POST", "v1/client/restaurants/validate-coupon", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject req = r.bodyObject();
            long id = req.get("restaurantId").getAsLong();
            JsonObject rest = restaurant(data, id);
            JsonObject cart = cart(data, user, id, true);
            BigDecimal total = summary(data, user, rest, cart, false, "").get("cartTotal").getAsBigDecimal();
            BigDecimal off = couponOff(data, Data.str(req, "code"), id, total);
            JsonObject o = new JsonObject();
            for (JsonElement e : data.array("restaurantCoupons")) {
                JsonObject c = e.getAsJsonObject();
                if (Data.str(req, "code").equalsIgnoreCase(Data.str(c.getAsJsonObject("conditions"), "code"))) {
                    JsonObject promo = new JsonObject();
                    for (String f : new String[]{"_id", "realizations", "name", "category", "startDate", "endDate", "conditions"}) promo.add(f, c.get(f));
                    o.add("couponPromo", promo);
                }
            }
            if (off == null) {
                // The error codes the app names; a basket under the minimum says the minimum.
                JsonObject cond = o.has("couponPromo") ? o.getAsJsonObject("couponPromo").getAsJsonObject("conditions") : null;
                boolean under = cond != null && cond.has("minimumCartValue") && total.doubleValue() < cond.get("minimumCartValue").getAsDouble();
                Backend.Reply refused = Backend.Reply.error(400, under ? "couponHasNotReachedMinCartValueError" : "couponNotFoundError");
                if (under) {
                    JsonObject min = new JsonObject();
                    min.add("minimumCartValue", cond.get("minimumCartValue"));
                    JsonObject details = new JsonObject();
                    details.add("conditions", min);
                    ((JsonObject) refused.body).getAsJsonObject("error").add("details", details);
                }
                return refused;
            }
            return o;
        });
    }

    private static boolean cuisine(JsonObject restaurant, String text) {
        for (JsonElement c : restaurant.getAsJsonArray("cuisines")) {
            if (Data.contains(Data.str(c.getAsJsonObject(), "name"), text)) return true;
        }
        return false;
    }
}
