/*
 * Part of the backend stand-in (see Backend.java): verticals, the home, grocery stores near a
 * point, their categories and products, search and check-in, over seed.json's "stores",
 * "categories", "products" and "verticals".
 */
package com.cymevo.retail.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Grocery {

    private Grocery() {
    }

    private static final String[] DELIVERY_FIELDS = {"openDeliveryTime", "closeDeliveryTime",
            "instantDeliveryTime", "instantDeliveryFee", "serviceFee", "minOrderAmount", "isNew",
            "instantDeliveryOption", "skipSlot", "skipTime", "skipDay", "allDay", "lastAvailableSlot",
            "lastAvailableSlotLocalized", "sheduledDeliveryFee", "sheduledDeliveryOption",
            "belowMinimumDeliveryFee", "constantDeliveryFee", "workingInstantDeliveryHours",
            "skipDayCount", "cutOffEnabled", "belowInstantDeliveryFee"};

    /** A store in the shape of AvailableStoreResponse. */
    static JsonObject available(Data data, JsonObject store, JsonObject user) {
        JsonObject o = new JsonObject();
        for (String f : DELIVERY_FIELDS) o.add(f, store.get(f));
        o.add("timeSlots", store.get("timeslot"));
        o.add("storeInfo", store);
        o.add("_id", store.get("_id"));
        o.add("chainInfo", store.get("chainInfo"));
        o.add("distance", store.get("distance"));
        o.addProperty("basketTotalQuantity", Orders.basketQuantity(data, user, store.get("_id").getAsInt()));
        return o;
    }

    static JsonObject store(Data data, int id) {
        return data.byId("stores", "_id", id);
    }

    /** The store with its distance in metres (as the store's info screen reads it) from the request's lat/long, where given. */
    static JsonObject storeFrom(Data data, int id, Backend.Request r) {
        JsonObject store = store(data, id);
        if (store == null) return null;
        store = store.deepCopy();
        if (r.query.containsKey("lat") && r.query.containsKey("long")) {
            double[] p = Data.point(store);
            store.addProperty("distance", Math.round(Data.distanceKm(r.doubleQuery("lat", 0), r.doubleQuery("long", 0), p[0], p[1]) * 1000));
        }
        return store;
    }

    static List<JsonObject> products(Data data, Predicate<JsonObject> test) {
        return data.where("products", test);
    }

    static int storeOf(JsonObject request) {
        return request.has("storeId") && !request.get("storeId").isJsonNull() ? request.get("storeId").getAsInt() : -1;
    }

    static boolean flagged(JsonObject product, String flag) {
        for (JsonElement f : product.getAsJsonArray("flags")) if (f.getAsString().equals(flag)) return true;
        return false;
    }

    static int categoryOf(JsonObject product, String field) {
        JsonObject p = product.getAsJsonObject("product");
        return p.has(field) && !p.get(field).isJsonNull() ? p.getAsJsonObject(field).get("id").getAsInt() : -1;
    }

    /** Whether a product's brand, or one of its tag ids, is among the wanted ids (all pass when none are asked). */
    static boolean within(JsonElement have, JsonElement wanted) {
        if (wanted == null || !wanted.isJsonArray() || wanted.getAsJsonArray().size() == 0) return true;
        JsonArray ids = have != null && have.isJsonArray() ? have.getAsJsonArray() : new JsonArray();
        if (have != null && have.isJsonObject()) ids.add(have.getAsJsonObject().get("_id"));
        for (JsonElement id : ids) if (wanted.getAsJsonArray().contains(id)) return true;
        return false;
    }

    /** Products of a store that an OnlineProductRequest selects (its categoryId a category's or a sub-category's), cheapest first where asked. */
    static List<JsonObject> select(Data data, JsonObject req, String flag) {
        int store = storeOf(req);
        boolean all = req.has("includeUnavailable") && req.get("includeUnavailable").getAsBoolean();
        List<JsonObject> out = products(data, p -> p.get("storeId").getAsInt() == store
                && (all || p.get("available").getAsBoolean())
                && (flag == null || flagged(p, flag))
                && (!req.has("categoryId") || req.get("categoryId").isJsonNull() || categoryOf(p, "category") == req.get("categoryId").getAsInt()
                    || categoryOf(p, "subCategory") == req.get("categoryId").getAsInt())
                && (!req.has("subCategoryId") || req.get("subCategoryId").isJsonNull() || categoryOf(p, "subCategory") == req.get("subCategoryId").getAsInt())
                && (!req.has("productName") || req.get("productName").isJsonNull()
                    || Data.contains(Data.str(p.getAsJsonObject("product"), "name"), req.get("productName").getAsString()))
                && (!req.has("promotionsOnly") || !req.get("promotionsOnly").getAsBoolean() || p.get("isPromotionItem").getAsBoolean()));
        if (req.has("sortOrderByPrice") && !req.get("sortOrderByPrice").isJsonNull()) {
            int order = req.get("sortOrderByPrice").getAsInt();
            out.sort((a, b) -> order * Double.compare(a.get("priceWithDiscount").getAsDouble(), b.get("priceWithDiscount").getAsDouble()));
        }
        return out;
    }

    /** A store's last slot as the app reads it: a clock time with its half of the day ("8:00 PM"). */
    private static void clockTimes(JsonObject store) {
        DateTimeFormatter clock = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH);
        if (store.get("lastAvailableSlot") != null && !store.get("lastAvailableSlot").isJsonNull()) {
            store.addProperty("lastAvailableSlot", LocalTime.parse(store.get("lastAvailableSlot").getAsString()).format(clock));
        }
        if (store.get("lastAvailableSlotLocalized") instanceof JsonObject) {
            JsonObject localized = store.getAsJsonObject("lastAvailableSlotLocalized");
            for (String lang : localized.keySet()) {
                localized.addProperty(lang, LocalTime.parse(localized.get(lang).getAsString()).format(clock));
            }
        }
    }

    static void register(Backend b) {
        Data data = b.data;
        for (JsonElement s : data.array("stores")) clockTimes(s.getAsJsonObject());
        // A discounted price as the app reads it: the product's promo, an amount off its price since
        // the product came in.
        for (JsonElement e : data.array("products")) {
            JsonObject p = e.getAsJsonObject();
            double off = p.get("price").getAsDouble() - p.get("priceWithDiscount").getAsDouble();
            if (off > 0 && p.get("promo").isJsonNull()) {
                JsonObject promo = new JsonObject();
                promo.addProperty("discountType", "valueType");
                promo.addProperty("discountAmount", Math.round(off * 100) / 100.0);
                promo.add("startDate", p.getAsJsonObject("product").get("createdAt"));
                p.add("promo", promo);
            }
        }

        b.on("GET", "v2/client/online/verticals", r -> data.array("verticals"));

        b.on("GET", "v2/client/online/home", r -> {
            JsonObject user = Account.user(data, r);
            List<JsonObject> near = data.near("stores", r.doubleQuery("lat", 0), r.doubleQuery("long", 0));
            JsonArray open = new JsonArray();
            Map<Integer, List<Integer>> chains = new LinkedHashMap<>();
            for (JsonObject s : near) {
                if (!s.get("active").getAsBoolean()) continue;
                open.add(s.get("_id"));
                chains.computeIfAbsent(s.get("chain").getAsInt(), k -> new ArrayList<>()).add(s.get("_id").getAsInt());
            }
            JsonArray chainArray = new JsonArray();
            chains.forEach((chain, ids) -> {
                JsonObject c = new JsonObject();
                c.addProperty("chain", chain);
                JsonArray a = new JsonArray();
                ids.forEach(a::add);
                c.add("storeIds", a);
                chainArray.add(c);
            });
            JsonObject counts = new JsonObject();
            JsonArray withBasket = new JsonArray();
            JsonArray ordered = new JsonArray();
            JsonArray checkins = new JsonArray();
            for (JsonObject s : near) {
                int id = s.get("_id").getAsInt();
                int n = Orders.basketQuantity(data, user, id);
                if (n > 0) {
                    counts.addProperty(String.valueOf(id), n);
                    withBasket.add(available(data, s, user));
                }
                if (user != null && !data.where("orders", o -> Data.str(o, "clientId").equals(Data.str(user, "_id"))
                        && o.get("storeId").getAsInt() == id).isEmpty()) {
                    ordered.add(available(data, s, user));
                }
                if (user != null && user.has("checkins") && user.getAsJsonArray("checkins").contains(s.get("_id"))) {
                    checkins.add(available(data, s, user));
                }
            }
            JsonArray venues = new JsonArray();
            for (JsonObject v : data.near("venues", r.doubleQuery("lat", 0), r.doubleQuery("long", 0))) venues.add(v.get("id"));
            JsonObject o = new JsonObject();
            o.add("openStoreIds", open);
            o.add("openChainWiseStores", chainArray);
            o.add("basketTotalCountByStore", counts);
            o.add("storesWithBasket", withBasket);
            o.add("verticals", data.array("verticals"));
            o.add("storesWithCheckins", checkins);
            o.add("previouslyOrderedStores", ordered);
            o.add("availableVenueIds", venues);
            return o;
        });

        b.on("GET", "v1/client/online/home-sections", r -> {
            JsonObject user = Account.user(data, r);
            double lat = r.doubleQuery("lat", 0), lng = r.doubleQuery("long", 0);
            boolean offers = r.query("offersSection", "false").equals("true");
            List<JsonObject> stores = data.near("stores", lat, lng);
            List<JsonObject> venues = Beauty.venues(data, lat, lng);
            JsonArray out = new JsonArray();
            for (JsonElement e : data.array("homeSections")) {
                JsonObject section = e.getAsJsonObject();
                if (section.get("offers").getAsBoolean() != offers) continue;
                JsonArray sectionStores = new JsonArray();
                JsonArray sectionVenues = new JsonArray();
                for (JsonElement id : section.getAsJsonArray("storeIds")) {
                    for (JsonObject s : stores) if (s.get("_id").equals(id)) sectionStores.add(available(data, s, user));
                }
                for (JsonElement id : section.getAsJsonArray("venueIds")) {
                    for (JsonObject v : venues) if (v.get("id").equals(id)) sectionVenues.add(Beauty.listed(v));
                }
                if (sectionStores.size() + sectionVenues.size() == 0) continue;
                // HomeSectionDeserializer's names: the channel's stores or venues as one list.
                JsonObject o = new JsonObject();
                o.add("_id", section.get("id"));
                o.add("assortmentChannel", section.get("channelId"));
                o.add("name", section.get("name"));
                o.add("nameLocalized", section.get("nameLocalized"));
                o.add("assortmentStores", section.get("channelId").getAsInt() == 0 ? sectionStores : sectionVenues);
                out.add(o);
            }
            return out;
        });

        b.on("GET", "v6/client/online/available-stores", r -> {
            JsonObject user = Account.user(data, r);
            int assortment = r.intQuery("assortmentId", -1);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : data.near("stores", r.doubleQuery("lat", 0), r.doubleQuery("long", 0))) {
                if (assortment < 0 || s.getAsJsonArray("assortmentIds").contains(new com.google.gson.JsonPrimitive(assortment))) {
                    out.add(available(data, s, user));
                }
            }
            return Data.page(out, r.intQuery("page", 0), 10);
        });

        b.on("POST", "v3/client/online/search-stores", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject req = r.bodyObject();
            String text = Data.str(req, "searchText");
            JsonArray assortments = req.getAsJsonArray("availableAssortmentIds");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : data.near("stores", req.get("lat").getAsDouble(), req.get("long").getAsDouble())) {
                boolean inAssortment = assortments == null || assortments.size() == 0;
                for (JsonElement a : s.getAsJsonArray("assortmentIds")) inAssortment |= assortments != null && assortments.contains(a);
                int id = s.get("_id").getAsInt();
                boolean has = !products(data, p -> p.get("storeId").getAsInt() == id
                        && Data.contains(Data.str(p.getAsJsonObject("product"), "name"), text)).isEmpty();
                if (inAssortment && (has || Data.contains(Data.str(s, "name"), text))) out.add(available(data, s, user));
            }
            return Data.page(out, r.intQuery("page", 0), 10);
        });

        b.on("GET", "v5/client/online/available-stores/{storeId}", r -> {
            JsonObject s = storeFrom(data, r.intParam("storeId"), r);
            return s == null ? Backend.Reply.error(404, "no store") : available(data, s, Account.user(data, r));
        });

        b.on("GET", "v1/client/online/stores/{id}", r -> {
            JsonObject s = storeFrom(data, r.intParam("id"), r);
            return s == null ? Backend.Reply.error(404, "no store") : s;
        });

        b.on("GET", "v1/client/store", r -> {
            JsonObject s = store(data, r.intQuery("storeId", -1));
            return s == null ? Backend.Reply.error(404, "no store") : s;
        });

        b.on("GET", "v1/chain/logo-by-store", r -> {
            JsonObject s = store(data, r.intQuery("storeId", -1));
            return s == null ? Backend.Reply.error(404, "no store") : s.get("chainInfo");
        });

        b.on("GET", "v2/client/online/store-delivery-areas/{id}", r -> {
            for (JsonElement e : data.array("stores")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("storeDeliveryAreaId").getAsInt() == r.intParam("id")) {
                    JsonObject o = new JsonObject();
                    o.add("store", s);
                    for (String f : DELIVERY_FIELDS) o.add(f, s.get(f));
                    o.add("timeSlots", s.get("timeslot"));
                    return o;
                }
            }
            return Backend.Reply.error(404, "no delivery area");
        });

        b.on("POST", "v2/client/online/checkin", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject req = r.bodyObject();
            JsonObject s = store(data, storeOf(req));
            if (s == null) return Backend.Reply.error(404, "no store");
            // A guest checks in as well (the app sends its device id); only a client's is kept.
            if (user == null) return s;
            user.add("checkinStore", s.get("_id"));
            user.add("checkinChain", s.get("chain"));
            user.add("checkinStoreDeliveryArea", s.get("storeDeliveryAreaId"));
            // The stores the user has checked in to, which the home lists as visited.
            if (!user.has("checkins")) user.add("checkins", new JsonArray());
            if (!user.getAsJsonArray("checkins").contains(s.get("_id"))) user.getAsJsonArray("checkins").add(s.get("_id"));
            return s;
        });

        b.on("POST", "v2/client/online/categories", r -> {
            JsonObject req = r.bodyObject();
            List<JsonObject> ps = select(data, req, null);
            Set<Integer> seen = new LinkedHashSet<>();
            JsonArray cats = new JsonArray();
            for (JsonObject p : ps) {
                JsonObject c = p.getAsJsonObject("product").getAsJsonObject("category");
                if (seen.add(c.get("id").getAsInt())) cats.add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", cats.size());
            o.addProperty("newlyAddedCount", select(data, req, "new").size());
            o.addProperty("trendingCount", select(data, req, "trending").size());
            o.addProperty("onSaleItemsCount", select(data, req, "onsale").size());
            o.add("tags", data.array("tags"));
            o.add("data", cats);
            return o;
        });

        b.on("POST", "v1/client/online/subcategories", r -> {
            JsonObject req = r.bodyObject();
            Set<Integer> seen = new LinkedHashSet<>();
            List<JsonElement> subs = new ArrayList<>();
            for (JsonObject p : select(data, req, null)) {
                JsonObject c = p.getAsJsonObject("product").getAsJsonObject("subCategory");
                if (seen.add(c.get("id").getAsInt())) subs.add(c);
            }
            return Data.page(subs, 0, Math.max(1, subs.size()));
        });

        String[][] lists = {{"v3/client/online/daily-essentials", "essential"}, {"v3/client/online/on-sale-items", "onsale"},
                {"v2/client/online/newly-added-in-store", "new"}, {"v2/client/online/trending-in-store", "trending"}};
        for (String[] list : lists) {
            b.on("POST", list[0], r -> Data.page(select(data, r.bodyObject(), list[1]), r.intQuery("page", 0), r.intQuery("pageSize", 10)));
        }

        b.on("POST", "v3/client/online/search", r -> {
            JsonObject req = r.bodyObject();
            String name = Data.str(req, "productName");
            Set<Integer> stores = new LinkedHashSet<>();
            if (req.has("storeId") && !req.get("storeId").isJsonNull()) stores.add(req.get("storeId").getAsInt());
            if (req.has("storeIds") && req.get("storeIds").isJsonArray()) {
                for (JsonElement e : req.getAsJsonArray("storeIds")) stores.add(e.getAsInt());
            }
            boolean all = req.has("includeUnavailable") && req.get("includeUnavailable").getAsBoolean();
            List<JsonObject> found = products(data, p -> stores.contains(p.get("storeId").getAsInt())
                    && (all || p.get("available").getAsBoolean())
                    && (name == null || Data.contains(Data.str(p.getAsJsonObject("product"), "name"), name))
                    && (!req.has("categoryId") || req.get("categoryId").isJsonNull() || categoryOf(p, "category") == req.get("categoryId").getAsInt()));
            JsonObject page = Data.page(found, r.intQuery("page", 0), 20);
            Set<Integer> seen = new LinkedHashSet<>();
            JsonArray cats = new JsonArray();
            for (JsonObject p : found) {
                JsonObject c = p.getAsJsonObject("product").getAsJsonObject("category");
                if (seen.add(c.get("id").getAsInt())) cats.add(c);
            }
            page.add("categories", cats);
            return page;
        });

        b.on("GET", "v1/client/online/store/{storeId}/products/{barcode}", r -> {
            List<JsonObject> found = products(data, p -> p.get("storeId").getAsInt() == r.intParam("storeId")
                    && p.getAsJsonObject("product").get("barcode").getAsString().equals(r.param("barcode")));
            return found.isEmpty() ? Backend.Reply.error(404, "no product") : found.get(0);
        });

        b.on("POST", "v1/client/online/similar-products", r -> {
            JsonObject req = r.bodyObject();
            JsonObject p = product(data, req.get("storeId").getAsInt(), req.get("barcode").getAsLong());
            if (p == null) return new JsonArray();
            int sub = categoryOf(p, "subCategory");
            return Data.toArray(products(data, q -> q != p && q.get("storeId").equals(p.get("storeId"))
                    && q.get("available").getAsBoolean() && categoryOf(q, "subCategory") == sub));
        });

        b.on("POST", "v1/client/online/picked-products", r -> {
            JsonObject req = r.bodyObject();
            JsonObject p = product(data, req.get("storeId").getAsInt(), req.get("barcode").getAsLong());
            if (p == null) return Data.page(new ArrayList<JsonObject>(), 0, 10);
            int cat = categoryOf(p, "category");
            return Data.page(products(data, q -> q != p && q.get("storeId").equals(p.get("storeId"))
                    && q.get("available").getAsBoolean() && categoryOf(q, "category") == cat), 0, 10);
        });

        b.on("POST", "v3/client/online/search-suggestions", r -> {
            JsonObject req = r.bodyObject();
            String name = Data.str(req, "productName");
            Set<Integer> same = ids(req.getAsJsonArray("storeIds"));
            Set<Integer> others = ids(req.getAsJsonArray("availableStores"));
            JsonObject o = new JsonObject();
            o.add("dataSameStore", Data.toArray(products(data, p -> same.contains(p.get("storeId").getAsInt())
                    && p.get("available").getAsBoolean() && Data.contains(Data.str(p.getAsJsonObject("product"), "name"), name))));
            o.add("dataAvailableStores", Data.toArray(products(data, p -> others.contains(p.get("storeId").getAsInt())
                    && !same.contains(p.get("storeId").getAsInt())
                    && p.get("available").getAsBoolean() && Data.contains(Data.str(p.getAsJsonObject("product"), "name"), name))));
            return o;
        });

        b.on("POST", "v3/client/online/autocomplete", r -> {
            JsonObject req = r.bodyObject();
            String name = Data.str(req, "productName");
            Set<Integer> stores = ids(req.getAsJsonArray("storeIds"));
            if (req.has("storeId")) stores.add(req.get("storeId").getAsInt());
            Set<String> names = new LinkedHashSet<>();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject p : products(data, p -> stores.contains(p.get("storeId").getAsInt())
                    && Data.contains(Data.str(p.getAsJsonObject("product"), "name"), name))) {
                String n = Data.str(p.getAsJsonObject("product"), "name");
                if (names.add(n)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("productName", n);
                    o.add("barcode", p.getAsJsonObject("product").get("barcode"));
                    o.add("category", p.getAsJsonObject("product").get("category"));
                    out.add(o);
                }
            }
            return Data.page(out, 0, 10);
        });

        b.on("GET", "v2/client/online/brandsNcategoriesNTags/all", r -> {
            JsonObject o = new JsonObject();
            o.add("brands", shorts(data.array("brands"), "_id"));
            o.add("categories", shorts(data.array("categories"), "id"));
            o.add("tags", shorts(data.array("tags"), "_id"));
            for (JsonElement c : o.getAsJsonArray("categories")) {
                JsonObject full = data.byId("categories", "id", c.getAsJsonObject().get("_id").getAsString());
                c.getAsJsonObject().addProperty("prohibited", full.has("prohibited") && full.get("prohibited").getAsBoolean());
            }
            return o;
        });

        // As ListCategory, which the expenses screen reads (nothing calls the list form), each
        // category's icon an emoji as that screen shows it.
        b.on("GET", "v1/client/categories", r -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : data.array("categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (c.has("emoji")) c.add("iconUrl", c.get("emoji"));
                categories.add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", categories.size());
            o.add("categories", categories);
            return o;
        });
        b.on("GET", "v1/client/brands", r -> data.array("brands"));

        b.on("POST", "v1/client/online/quick-items", r -> {
            JsonObject req = r.bodyObject();
            return Data.page(products(data, p -> p.get("storeId").getAsInt() == req.get("storeId").getAsInt()
                    && p.get("available").getAsBoolean() && flagged(p, "essential")), 0, 10);
        });

        b.on("GET", "v2/client/online/trending", r -> trending(data));
    }

    /** Names of trending products as SearchableProduct, one each. */
    static JsonArray trending(Data data) {
        JsonArray out = new JsonArray();
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject p : products(data, p -> flagged(p, "trending"))) {
            String n = Data.str(p.getAsJsonObject("product"), "name");
            if (names.add(n)) {
                JsonObject o = new JsonObject();
                o.add("id", p.getAsJsonObject("product").get("barcode"));
                o.addProperty("productName", n);
                o.add("createdAt", p.getAsJsonObject("product").get("createdAt"));
                o.add("updatedAt", p.getAsJsonObject("product").get("updatedAt"));
                o.addProperty("isFromDataBase", false);
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject product(Data data, int store, long barcode) {
        List<JsonObject> found = products(data, p -> p.get("storeId").getAsInt() == store
                && p.getAsJsonObject("product").get("barcode").getAsLong() == barcode);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Set<Integer> ids(JsonArray a) {
        Set<Integer> out = new LinkedHashSet<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsInt());
        return out;
    }

    private static JsonArray shorts(JsonArray all, String idField) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = new JsonObject();
            o.add("_id", e.getAsJsonObject().get(idField));
            o.add("name", e.getAsJsonObject().get("name"));
            o.add("nameLocalized", e.getAsJsonObject().get("nameLocalized"));
            out.add(o);
        }
        return out;
    }
}
