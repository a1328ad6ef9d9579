/*
 * Part of the backend stand-in (see Backend.java): beauty venues (in salon and at home), the PCR
 * and cleaning services (venues of their own verticals), their services, categories and staff,
 * free time slots reckoned from opening hours and booked appointments, carts, the pre-booking
 * summary, bookings, rescheduling, cancelling, ratings, reviews and promo codes, over seed.json's
 * "venues", "beautyServices", "beautyCategories", "staff" and friends.
 */
package com.cymevo.retail.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Beauty {

    private Beauty() {
    }

    static JsonObject venue(Data data, long id) {
        return data.byId("venues", "id", id);
    }

    static List<JsonObject> services(Data data, long venueId) {
        return data.where("beautyServices", s -> s.get("locationId").getAsLong() == venueId);
    }

    static JsonObject service(Data data, String serviceId) {
        return data.byId("beautyServices", "serviceId", serviceId);
    }

    static JsonObject cart(Data data, JsonObject user, long venueId, boolean create) {
        String client = Data.str(user, "_id");
        for (JsonObject c : data.where("beautyCarts", c -> client.equals(Data.str(c, "client"))
                && c.get("locationId").getAsLong() == venueId)) {
            return c;
        }
        if (!create) return null;
        JsonObject c = new JsonObject();
        c.addProperty("_id", String.valueOf(data.newId()));
        c.addProperty("locationId", venueId);
        c.addProperty("client", client);
        c.add("services", new JsonArray());
        c.add("bundles", new JsonArray());
        data.array("beautyCarts").add(c);
        return c;
    }

    /** A guest's carts go over to the client who signs in on the device, each replacing the client's cart at that venue. */
    static void handOver(Data data, String guest, JsonObject user) {
        for (JsonObject c : data.where("beautyCarts", x -> guest.equals(Data.str(x, "client")) && x.getAsJsonArray("services").size() > 0)) {
            data.array("beautyCarts").remove(cart(data, user, c.get("locationId").getAsLong(), false));
            c.add("client", user.get("_id"));
        }
    }

    /** Minutes the cart's services take, one after another. */
    static long duration(JsonObject cart) {
        long minutes = 0;
        for (JsonElement e : cart.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            minutes += lineMinutes(s) * s.get("quantity").getAsInt();
        }
        return minutes;
    }

    /** A line's minutes: its hours option's hours where it has one (cleaning), else the service's. */
    static long lineMinutes(JsonObject line) {
        for (JsonElement e : options(line)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("isHour") && o.get("isHour").getAsBoolean()) return 60L * o.get("quantity").getAsLong();
        }
        return line.get("duration").getAsLong();
    }

    static JsonArray options(JsonObject line) {
        return line.has("serviceOptions") && line.get("serviceOptions").isJsonArray() ? line.getAsJsonArray("serviceOptions") : new JsonArray();
    }

    /**
     * A line's price, as the cleaning form reckons it: the price times each number option's count
     * (hours, cleaners), each yes option's price times all the counts, less the schedule's discount.
     */
    static double linePrice(JsonObject line) {
        double price = line.get("price").getAsDouble(), extras = 0;
        long counts = 1;
        for (JsonElement e : options(line)) {
            JsonObject o = e.getAsJsonObject();
            long q = o.has("quantity") && !o.get("quantity").isJsonNull() ? o.get("quantity").getAsLong() : 0;
            if (q > 0) counts *= q;
            if (q > 0 && "number".equals(Data.str(o, "serviceOptionType"))) price *= q;
        }
        for (JsonElement e : options(line)) {
            JsonObject o = e.getAsJsonObject();
            if ("boolean".equals(Data.str(o, "serviceOptionType")) && o.has("quantity") && o.get("quantity").getAsLong() > 0) {
                extras += o.get("price").getAsDouble() * counts;
            }
        }
        double off = line.has("discountPercent") && !line.get("discountPercent").isJsonNull() ? line.get("discountPercent").getAsDouble() : 0;
        return (price + extras) * (100 - off) / 100;
    }

    /** The service's options with the counts asked for, and the discount of the schedule chosen. */
    static void schedule(JsonObject venue, JsonObject service, JsonObject line, JsonObject asked) {
        if (asked.has("serviceOptions") && asked.get("serviceOptions").isJsonArray()) {
            JsonArray chosen = new JsonArray();
            for (JsonElement e : service.getAsJsonArray("serviceOptions")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                for (JsonElement q : asked.getAsJsonArray("serviceOptions")) {
                    if (Data.str(o, "_id").equals(Data.str(q.getAsJsonObject(), "_id"))) o.add("quantity", q.getAsJsonObject().get("quantity"));
                }
                chosen.add(o);
            }
            line.add("serviceOptions", chosen);
        }
        for (String f : new String[]{"scheduleOptionId", "scheduleMultipleTimesAWeek"}) {
            if (asked.has(f) && !asked.get(f).isJsonNull()) line.add(f, asked.get(f));
        }
        line.add("discountPercent", null);
        for (JsonElement e : venue.getAsJsonArray("scheduleOptions")) {
            JsonObject o = e.getAsJsonObject();
            if (Data.str(o, "_id").equals(Data.str(line, "scheduleOptionId"))) {
                line.add("discountPercent", o.get("discountPercent"));
                line.add("scheduleOptionTitle", o.get("title"));
            }
        }
    }

    static double total(JsonObject cart) {
        double total = 0;
        for (JsonElement e : cart.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            total += linePrice(s) * s.get("quantity").getAsInt();
        }
        return total;
    }

    /** Whether the venue is open from start for the minutes on that date, and no booking overlaps. */
    static boolean free(Data data, JsonObject venue, LocalDate date, LocalTime start, long minutes) {
        JsonObject day = venue.getAsJsonObject("schedule").getAsJsonObject(date.getDayOfWeek().name().toLowerCase(Locale.ROOT));
        if (day == null || day.get("startTime").isJsonNull()) return false;
        LocalTime open = LocalTime.parse(Data.str(day, "startTime"));
        LocalTime close = LocalTime.parse(Data.str(day, "endTime"));
        LocalTime end = start.plusMinutes(minutes);
        if (start.isBefore(open) || end.isAfter(close) || end.isBefore(start)) return false;
        for (JsonObject b : data.where("bookings", b -> b.getAsJsonObject("location").get("_id").getAsLong() == venue.get("id").getAsLong()
                && !"cancelled".equals(Data.str(b, "status")) && date.toString().equals(Data.str(b.getAsJsonObject("timeSlot"), "date")))) {
            LocalTime bStart = LocalTime.parse(Data.str(b.getAsJsonObject("timeSlot"), "slot"));
            LocalTime bEnd = bStart.plusMinutes(b.get("durationMinutes").getAsLong());
            if (start.isBefore(bEnd) && bStart.isBefore(end)) return false;
        }
        return true;
    }

    /** Half-hour slots of the next days, each with whether the cart fits there. */
    static JsonArray slots(Data data, JsonObject venue, long minutes, int days) {
        return slots(data, venue, minutes, LocalDate.now(), days);
    }

    static JsonArray slots(Data data, JsonObject venue, long minutes, LocalDate today, int days) {
        JsonArray out = new JsonArray();
        for (int d = 0; d < days; d++) {
            LocalDate date = today.plusDays(d);
            for (LocalTime t = LocalTime.of(8, 0); t.isBefore(LocalTime.of(22, 0)); t = t.plusMinutes(30)) {
                JsonObject o = new JsonObject();
                o.addProperty("slot", t.toString());
                o.addProperty("date", date.toString());
                o.addProperty("availability", minutes > 0 && free(data, venue, date, t, minutes) && (date.isAfter(LocalDate.now()) || t.isAfter(LocalTime.now())));
                o.addProperty("savedOnDiscounts", 0.0);
                out.add(o);
            }
        }
        return out;
    }

    /** A venue as the venue lists give it: its id as _id too (the name the app's rows read). */
    static JsonObject listed(JsonObject venue) {
        JsonObject o = venue.deepCopy();
        o.add("_id", venue.get("id"));
        return o;
    }

    /**
     * The venues near the request's point (lat, and lon or long) with their distance in metres, as
     * the app's venue rows read it; every venue where no point is given.
     */
    static List<JsonObject> venues(Data data, JsonObject req) {
        if (!req.has("lat") || req.get("lat").isJsonNull()) return data.where("venues", v -> true);
        return venues(data, req.get("lat").getAsDouble(), req.get(req.has("lon") ? "lon" : "long").getAsDouble());
    }

    /** The venues near the point, nearest first, with their distance in metres from the unrounded kilometres (as a store's). */
    static List<JsonObject> venues(Data data, double lat, double lng) {
        List<JsonObject> near = data.near("venues", lat, lng);
        near.forEach(v -> v.addProperty("distance", Math.round(Data.distanceKm(lat, lng, Data.point(v)[0], Data.point(v)[1]) * 1000)));
        return near;
    }

    /** Whether the venue's field holds the value (one of its list, or the value itself). */
    static boolean has(JsonObject venue, String field, JsonElement value) {
        JsonElement f = venue.get(field);
        return f != null && (f.isJsonArray() ? f.getAsJsonArray().contains(value) : f.equals(value));
    }

    static JsonObject locationInfo(JsonObject venue) {
        JsonObject o = new JsonObject();
        o.add("_id", venue.get("id"));
        for (String f : new String[]{"name", "nameLocalized", "active", "address", "chain", "location", "assortmentId",
                "verticalId", "logoUrl", "phoneNumber", "swanExclusive", "locality", "locationType", "polygonId", "distance",
                "scheduleOptions"}) {
            o.add(f, venue.get(f));
        }
        return o;
    }

    /** The booking's rating, and a review of its venue, which the venue's average takes in. */
    static void review(Data data, JsonObject user, JsonObject bk, JsonElement rating, JsonElement text) {
        bk.add("rating", rating);
        JsonObject review = new JsonObject();
        review.add("locationId", bk.getAsJsonObject("location").get("_id"));
        review.addProperty("clientName", Data.str(user, "firstName") == null ? "" : Data.str(user, "firstName"));
        review.add("rating", rating);
        review.add("review", text);
        review.addProperty("createdAt", Instant.now().toString());
        data.array("beautyReviews").add(review);
        JsonObject v = venue(data, bk.getAsJsonObject("location").get("_id").getAsLong());
        List<JsonObject> all = data.where("beautyReviews", x -> x.get("locationId").equals(v.get("id")));
        double sum = 0;
        for (JsonObject x : all) sum += x.get("rating").getAsDouble();
        v.addProperty("averageRating", Math.round(sum / all.size() * 10) / 10.0);
        v.addProperty("ratingsCount", all.size());
    }

    static JsonObject booking(Data data, JsonObject user, long id) {
        JsonObject b = data.byId("bookings", "_id", id);
        return b != null && user != null && Data.str(user, "_id").equals(Data.str(b, "client")) ? b : null;
    }

    /** The booking or, where the request's flag asks for its series, the series' open bookings from it on. */
    static List<JsonObject> occurrences(Data data, JsonObject bk, JsonObject req, String flag) {
        String series = Data.str(bk, "recurrenceId");
        if (series == null || !req.has(flag) || req.get(flag).isJsonNull() || !req.get(flag).getAsBoolean()) return List.of(bk);
        String from = Data.str(bk.getAsJsonObject("timeSlot"), "date");
        return data.where("bookings", x -> series.equals(Data.str(x, "recurrenceId")) && Data.str(bk, "client").equals(Data.str(x, "client"))
                && List.of("placed", "accepted").contains(Data.str(x, "status")) && Data.str(x.getAsJsonObject("timeSlot"), "date").compareTo(from) >= 0);
    }

    static double couponOff(Data data, String code, long venueId, double total) {
        if (code == null || code.isEmpty()) return 0;
        for (JsonElement e : data.array("beautyPromos")) {
            JsonObject p = e.getAsJsonObject();
            if (!code.equalsIgnoreCase(Data.str(p.getAsJsonObject("conditions"), "code"))) continue;
            if (!p.getAsJsonArray("locationIds").contains(new JsonPrimitive(venueId)) || !p.get("active").getAsBoolean()) return -1;
            return Data.discount(p, BigDecimal.valueOf(total)).doubleValue();
        }
        return -1;
    }

    static JsonObject summary(Data data, JsonObject user, JsonObject venue, JsonObject cart, String coupon) {
        double total = total(cart);
        double off = Math.max(0, couponOff(data, coupon, venue.get("id").getAsLong(), total));
        double fees = venue.has("transportationFees") && !venue.get("transportationFees").isJsonNull() ? venue.get("transportationFees").getAsDouble() : 0;
        double grand = total - off + fees;
        double vat = Math.round((grand - grand / 1.05) * 100) / 100.0;
        double credits = data.walletWorth(user, BigDecimal.valueOf(grand)).doubleValue();
        JsonObject o = new JsonObject();
        int quantity = 0;
        for (JsonElement e : cart.getAsJsonArray("services")) quantity += e.getAsJsonObject().get("quantity").getAsInt();
        o.addProperty("totalQuantity", quantity);
        o.addProperty("totalAmount", total);
        // Saved on the venue's offers (appliedPromos, none applied here); the coupon is couponDiscount alone.
        o.addProperty("savedOnDiscounts", 0.0);
        o.addProperty("exclusiveDiscount", 0.0);
        o.addProperty("couponDiscount", off);
        o.addProperty("walletCreditsToRedeem", credits);
        o.addProperty("grandTotalWithoutWallet", grand);
        o.addProperty("grandTotalWithWallet", Math.round((grand - credits) * 100) / 100.0);
        o.addProperty("totalVatWithoutWallet", vat);
        o.addProperty("totalVatWithWallet", vat);
        o.addProperty("transportationFees", fees);
        o.add("minOrderForWalletUse", data.object("appInfo").get("minOrderForWalletUse"));
        o.add("appliedPromos", new JsonArray());
        return o;
    }

    static void register(Backend b) {
        Data data = b.data;

        b.on("GET", "v1/client/beauty/home", r -> {
            JsonObject user = Account.user(data, r);
            long assortment = Long.parseLong(r.query("assortmentId", "-1"));
            JsonArray ids = new JsonArray(), again = new JsonArray();
            JsonObject point = new JsonObject();
            point.addProperty("lat", r.doubleQuery("lat", 0));
            point.addProperty("long", r.doubleQuery("long", 0));
            for (JsonObject v : venues(data, point)) {
                if (v.get("assortmentId").getAsLong() != assortment) continue;
                ids.add(v.get("id"));
                if (user != null && !data.where("bookings", x -> Data.str(user, "_id").equals(Data.str(x, "client"))
                        && x.getAsJsonObject("location").get("_id").equals(v.get("id"))).isEmpty()) {
                    again.add(listed(v));
                }
            }
            JsonObject o = new JsonObject();
            o.add("visitAgain", again);
            o.add("sortOptions", data.array("beautySortOptions"));
            o.add("filters", data.array("beautyFilters"));
            o.add("availableLocationIds", ids);
            return o;
        });

        b.on("POST", "v2/client/beauty/available-locations", r -> {
            JsonObject req = r.bodyObject();
            JsonArray ids = req.has("locationIds") && req.get("locationIds").isJsonArray() ? req.getAsJsonArray("locationIds") : null;
            JsonObject one = req.has("filters") && req.get("filters").isJsonObject() ? req.getAsJsonObject("filters") : new JsonObject();
            JsonObject any = req.has("multiFilter") && req.get("multiFilter").isJsonObject() ? req.getAsJsonObject("multiFilter") : new JsonObject();
            List<JsonObject> out = new ArrayList<>();
            venue:
            for (JsonObject v : venues(data, req)) {
                if (ids != null && !ids.contains(v.get("id"))) continue;
                if (req.has("assortmentId") && v.get("assortmentId").getAsLong() != req.get("assortmentId").getAsLong()) continue;
                if (req.has("gender") && !req.get("gender").isJsonNull() && !has(v, "gender", req.get("gender"))) continue;
                // The filter sheet's choices: each single one held, one of each multiple one.
                for (String key : one.keySet()) if (!has(v, key, one.get(key))) continue venue;
                for (String key : any.keySet()) {
                    boolean held = any.getAsJsonArray(key).size() == 0;
                    for (JsonElement value : any.getAsJsonArray(key)) held |= has(v, key, value);
                    if (!held) continue venue;
                }
                out.add(listed(v));
            }
            // The sort sheet's choice: the field, ascending (1) or descending (-1).
            String sortBy = Data.str(req, "sortBy");
            if (sortBy != null) {
                int order = req.has("sortOrder") && !req.get("sortOrder").isJsonNull() ? req.get("sortOrder").getAsInt() : 1;
                out.sort((a, c) -> order * Double.compare(a.get(sortBy).getAsDouble(), c.get(sortBy).getAsDouble()));
            }
            int page = req.has("page") ? req.get("page").getAsInt() : 0;
            int size = req.has("pageSize") ? req.get("pageSize").getAsInt() : 10;
            return Data.page(out, page, size);
        });

        b.on("GET", "v1/client/beauty/available-services", r -> {
            long venue = Long.parseLong(r.query("locationId", "-1"));
            JsonArray out = new JsonArray();
            for (JsonElement e : data.array("beautyCategories")) {
                JsonObject c = e.getAsJsonObject();
                List<JsonObject> mine = data.where("beautyServices", s -> s.get("locationId").getAsLong() == venue
                        && c.get("_id").getAsString().equals(Data.str(s, "category")));
                if (mine.isEmpty()) continue;
                JsonObject o = c.deepCopy();
                o.remove("subCategories");
                o.add("services", Data.toArray(mine));
                out.add(o);
            }
            return out;
        });

        b.on("POST", "v1/client/beauty/available-categories", r -> {
            JsonObject req = r.bodyObject();
            JsonArray ids = req.has("locationIds") && req.get("locationIds").isJsonArray() ? req.getAsJsonArray("locationIds") : null;
            JsonArray out = new JsonArray();
            for (JsonElement e : data.array("beautyCategories")) {
                JsonObject c = e.getAsJsonObject();
                boolean offered = !data.where("beautyServices", s -> c.get("_id").getAsString().equals(Data.str(s, "category"))
                        && (ids == null || ids.contains(s.get("locationId")))).isEmpty();
                if (offered) out.add(c);
            }
            return out;
        });

        b.on("POST", "v1/client/beauty/services/by-subcategory", r -> {
            JsonObject req = r.bodyObject();
            String sub = Data.str(req, "subCategoryId");
            JsonArray ids = req.has("locationIds") && req.get("locationIds").isJsonArray() ? req.getAsJsonArray("locationIds") : null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : venues(data, req)) {
                for (JsonObject s : data.where("beautyServices", s -> (sub == null || sub.equals(Data.str(s, "subCategory")))
                        && s.get("locationId").equals(v.get("id")) && (ids == null || ids.contains(s.get("locationId"))))) {
                    JsonObject o = s.deepCopy();
                    o.add("location", locationInfo(v));
                    out.add(o);
                }
            }
            return Data.page(out, req.has("page") ? req.get("page").getAsInt() : 0, 50);
        });

        b.on("GET", "v1/client/beauty/available-staff", r -> {
            long venue = Long.parseLong(r.query("locationId", "-1"));
            return Data.toArray(data.where("staff", s -> s.get("locationId").getAsLong() == venue));
        });

        b.on("GET", "v1/client/beauty/ratings", r -> {
            long venue = Long.parseLong(r.query("locationId", "-1"));
            return Data.page(data.where("beautyReviews", x -> x.get("locationId").getAsLong() == venue), r.intQuery("page", 0), 10).get("data");
        });

        b.on("GET", "v1/client/beauty/top-trending", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : data.where("beautyServices", s -> s.get("trending").getAsBoolean())) {
                JsonObject o = new JsonObject();
                o.add("_id", s.get("serviceId"));
                o.add("name", s.get("name"));
                o.add("nameLocalized", s.get("nameLocalized"));
                out.add(o);
            }
            return out;
        });

        b.on("POST", "v1/client/beauty/autocomplete", r -> {
            JsonObject req = r.bodyObject();
            String text = Data.str(req, "searchText");
            JsonArray ids = req.getAsJsonArray("locationIds");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : data.where("venues", v -> ids == null || ids.contains(v.get("id")))) {
                if (Data.contains(Data.str(v, "name"), text)) out.add(suggestion(Data.str(v, "name"), "location"));
            }
            for (JsonObject s : data.where("beautyServices", s -> ids == null || ids.contains(s.get("locationId")))) {
                if (Data.contains(Data.str(s, "name"), text)) out.add(suggestion(Data.str(s, "name"), "service"));
            }
            return Data.page(out, 0, 10);
        });

        b.on("POST", "v1/client/beauty/search", r -> {
            JsonObject req = r.bodyObject();
            String text = Data.str(req, "searchText");
            JsonArray ids = req.getAsJsonArray("availableLocationIds");
            int page = r.intQuery("page", 0), size = r.intQuery("pageSize", 10);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : venues(data, req)) {
                if (ids != null && !ids.contains(v.get("id"))) continue;
                List<JsonObject> offered = data.where("beautyServices", s -> s.get("locationId").equals(v.get("id")) && Data.contains(Data.str(s, "name"), text));
                if (!"SERVICE".equalsIgnoreCase(Data.str(req, "searchType"))) {
                    if (Data.contains(Data.str(v, "name"), text) || !offered.isEmpty()) out.add(listed(v));
                    continue;
                }
                // A service found with the venue it is offered at (a result opens that venue).
                for (JsonObject s : offered) {
                    JsonObject o = s.deepCopy();
                    o.add("location", locationInfo(v));
                    out.add(o);
                }
            }
            return Data.page(out, page, size);
        });

        b.on("POST", "v1/client/beauty/{locationId}/addNUpdateNRemove", r -> {
            // A guest's cart is kept under the device id the app sends (it goes over on sign-in).
            JsonObject user = Account.shopper(data, r);
            if (user == null) return Account.unauthorized();
            long id = Long.parseLong(r.param("locationId"));
            if (venue(data, id) == null) return Backend.Reply.error(404, "no venue");
            JsonObject cart = cart(data, user, id, true);
            JsonArray lines = cart.getAsJsonArray("services");
            JsonObject req = r.bodyObject();
            if (req.has("add")) {
                for (JsonElement e : req.getAsJsonArray("add")) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject s = service(data, Data.str(a, "serviceId"));
                    if (s == null || s.get("locationId").getAsLong() != id) return Backend.Reply.error(404, "no such service at this venue");
                    JsonObject line = s.deepCopy();
                    line.addProperty("_id", String.valueOf(data.newId()));
                    line.addProperty("quantity", a.has("quantity") && !a.get("quantity").isJsonNull() ? a.get("quantity").getAsInt() : 1);
                    line.add("requiredDocs", a.get("requiredDocs"));
                    schedule(venue(data, id), s, line, a);
                    line.add("actualPrice", s.get("price"));
                    // The line holds the one custom pricing chosen, if any (its price and duration),
                    // not the service's list.
                    line.add("customPricing", null);
                    for (JsonElement c : s.getAsJsonArray("customPricing")) {
                        if (!c.getAsJsonObject().get("_id").equals(a.get("customPricingId"))) continue;
                        line.add("customPricing", c);
                        line.add("price", c.getAsJsonObject().get("price"));
                        line.add("duration", c.getAsJsonObject().get("duration"));
                    }
                    lines.add(line);
                }
            }
            if (req.has("update")) {
                for (JsonElement e : req.getAsJsonArray("update")) {
                    JsonObject u = e.getAsJsonObject();
                    for (JsonElement l : lines) {
                        if (!Data.str(l.getAsJsonObject(), "_id").equals(Data.str(u, "cartItemId"))) continue;
                        schedule(venue(data, id), service(data, Data.str(l.getAsJsonObject(), "serviceId")), l.getAsJsonObject(), u);
                        // An update carries what changes: the quantity, or the documents of a line.
                        for (String f : new String[]{"quantity", "requiredDocs"}) {
                            if (u.has(f) && !u.get(f).isJsonNull()) l.getAsJsonObject().add(f, u.get(f));
                        }
                    }
                }
            }
            if (req.has("remove")) {
                for (JsonElement e : req.getAsJsonArray("remove")) {
                    String item = Data.str(e.getAsJsonObject(), "cartItemId");
                    for (int i = lines.size() - 1; i >= 0; i--) {
                        if (Data.str(lines.get(i).getAsJsonObject(), "_id").equals(item)) lines.remove(i);
                    }
                }
            }
            return cart;
        });

        b.on("POST", "v1/client/beauty/available-carts", r -> {
            JsonObject user = Account.shopper(data, r);
            if (user == null) return new JsonArray();
            JsonArray ids = r.bodyObject().getAsJsonArray("locationIds");
            JsonArray out = new JsonArray();
            for (JsonObject c : data.where("beautyCarts", c -> Data.str(user, "_id").equals(Data.str(c, "client"))
                    && c.getAsJsonArray("services").size() > 0 && (ids == null || ids.contains(c.get("locationId"))))) {
                JsonObject o = c.deepCopy();
                JsonObject v = venue(data, c.get("locationId").getAsLong());
                JsonObject loc = new JsonObject();
                loc.addProperty("_id", Data.str(v, "id"));
                for (String f : new String[]{"logoUrl", "name", "nameLocalized", "imageUrls"}) loc.add(f, v.get(f));
                o.add("location", loc);
                out.add(o);
            }
            return out;
        });

        b.on("POST", "v1/client/beauty/book-again-services", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonArray ids = r.bodyObject().getAsJsonArray("locationIds");
            JsonArray out = new JsonArray();
            for (JsonObject bk : data.where("bookings", x -> Data.str(user, "_id").equals(Data.str(x, "client"))
                    && (ids == null || ids.contains(x.getAsJsonObject("location").get("_id"))))) {
                for (JsonElement a : bk.getAsJsonArray("appointments")) {
                    JsonObject s = service(data, Data.str(a.getAsJsonObject().getAsJsonObject("item"), "serviceId"));
                    if (s != null && !out.contains(s)) out.add(s);
                }
            }
            return out;
        });

        b.on("POST", "v2/client/beauty/payment/reschedule-timeslots", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject req = r.bodyObject();
            long minutes;
            JsonObject v;
            if (req.has("bookingId")) {
                JsonObject bk = booking(data, user, req.get("bookingId").getAsLong());
                if (bk == null) return Backend.Reply.error(404, "no booking");
                v = venue(data, bk.getAsJsonObject("location").get("_id").getAsLong());
                minutes = bk.get("durationMinutes").getAsLong();
                // A booking's new time is chosen a day at a time: the slots of the date asked for.
                if (req.has("date")) return slots(data, v, minutes, LocalDate.parse(Data.str(req, "date")), 1);
            } else {
                v = venue(data, req.get("locationId").getAsLong());
                minutes = duration(cart(data, user, v.get("id").getAsLong(), true));
            }
            return slots(data, v, minutes, 7);
        });

        b.on("POST", "v2/client/beauty/payment/pre-booking-summary", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject req = r.bodyObject();
            JsonObject v = venue(data, req.get("locationId").getAsLong());
            if (v == null) return Backend.Reply.error(404, "no venue");
            JsonObject cart = cart(data, user, v.get("id").getAsLong(), true);
            String coupon = Data.str(req, "couponCode");
            if (couponOff(data, coupon, v.get("id").getAsLong(), total(cart)) < 0) return Backend.Reply.error(400, "coupon not valid");
            JsonObject o = summary(data, user, v, cart, coupon);
            // The free slots of the date asked for, else of the first date that has one.
            JsonArray slots = new JsonArray();
            String date = Data.str(req, "date");
            for (JsonElement s : slots(data, v, duration(cart), 7)) {
                JsonObject slot = s.getAsJsonObject();
                if (!slot.get("availability").getAsBoolean()) continue;
                if (date == null) date = Data.str(slot, "date");
                if (date.equals(Data.str(slot, "date"))) slots.add(slot);
            }
            o.add("timeSlots", slots);
            return o;
        });

        b.on("POST", "v2/client/beauty/payment/place-booking", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject req = r.bodyObject();
            JsonObject v = venue(data, req.get("locationId").getAsLong());
            if (v == null) return Backend.Reply.error(404, "no venue");
            JsonObject cart = cart(data, user, v.get("id").getAsLong(), false);
            if (cart == null || cart.getAsJsonArray("services").size() == 0) return Backend.Reply.error(400, "the cart is empty");
            String method = Data.str(req, "paymentMethod");
            if ("online-payments".equals(method) && !Orders.cardPaymentsAuthorized()) return Backend.Reply.error(402, "payment not authorised");
            JsonObject slot = req.getAsJsonObject("timeSlot");
            long minutes = duration(cart);
            if (!free(data, v, LocalDate.parse(Data.str(slot, "date")), LocalTime.parse(Data.str(slot, "slot")), minutes)) {
                return Backend.Reply.error(409, "the time slot is taken");
            }
            String coupon = Data.str(req, "couponCode");
            double off = couponOff(data, coupon, v.get("id").getAsLong(), total(cart));
            if (off < 0) return Backend.Reply.error(400, "coupon not valid");
            boolean wallet = req.has("redeemWallet") && req.get("redeemWallet").getAsBoolean();
            JsonObject sum = summary(data, user, v, cart, coupon);
            if (wallet) {
                int points = (int) Math.round(sum.get("walletCreditsToRedeem").getAsDouble() * data.object("appInfo").get("pointsPerAed").getAsDouble());
                user.addProperty("walletCredits", user.get("walletCredits").getAsInt() - points);
                JsonObject t = new JsonObject();
                t.addProperty("amount", points);
                t.addProperty("type", "REDEEM");
                user.getAsJsonArray("walletTransactions").add(t);
            }
            String now = Instant.now().toString();
            JsonObject bk = new JsonObject();
            bk.addProperty("_id", data.newId());
            bk.addProperty("status", "placed");
            bk.addProperty("currency", "AED");
            bk.add("walletRedemptionTotal", sum.get(wallet ? "walletCreditsToRedeem" : "exclusiveDiscount"));
            JsonObject client = new JsonObject();
            client.add("statusBeauty", null);
            client.addProperty("phoneNumber", Data.str(user, "phoneNumber"));
            client.addProperty("gender", Data.str(user, "gender") == null ? "" : Data.str(user, "gender"));
            client.add("preferredLocale", user.get("preferredLocale"));
            bk.add("clientInfo", client);
            bk.add("location", locationInfo(v));
            bk.add("timeSlot", slot);
            bk.addProperty("durationMinutes", minutes);
            bk.addProperty("paymentMethod", method);
            JsonArray appointments = new JsonArray();
            LocalTime at = LocalTime.parse(Data.str(slot, "slot"));
            // One appointment a unit booked (the app counts them), one after another.
            for (JsonElement e : cart.getAsJsonArray("services")) {
                JsonObject s = e.getAsJsonObject();
                for (int unit = 0; unit < s.get("quantity").getAsInt(); unit++) {
                    JsonObject item = s.deepCopy();
                    item.addProperty("quantity", 1);
                    JsonObject times = new JsonObject();
                    times.addProperty("startTime", at.toString());
                    at = at.plusMinutes(lineMinutes(s));
                    times.addProperty("endTime", at.toString());
                    item.add("slot", times);
                    JsonObject a = new JsonObject();
                    a.addProperty("status", "placed");
                    a.addProperty("_id", String.valueOf(data.newId()));
                    a.add("item", item);
                    a.addProperty("isBundle", false);
                    appointments.add(a);
                }
            }
            bk.add("appointments", appointments);
            JsonObject promotions = new JsonObject();
            promotions.add("appliedPromos", new JsonArray());
            promotions.add("cartTotal", sum.get("totalAmount"));
            promotions.addProperty("totalWithAllDiscounts", sum.get("totalAmount").getAsDouble() - off);
            promotions.add("totalWithExclusiveDiscount", sum.get("totalAmount"));
            promotions.addProperty("totalWithCoupon", sum.get("totalAmount").getAsDouble() - off);
            bk.add("promotions", promotions);
            bk.addProperty("redeemWallet", wallet);
            bk.add("exclusiveDiscount", sum.get("exclusiveDiscount"));
            bk.add("savedOnDiscounts", sum.get("savedOnDiscounts"));
            bk.add("couponDiscount", sum.get("couponDiscount"));
            bk.add("totalQuantity", sum.get("totalQuantity"));
            bk.add("totalAmount", sum.get("totalAmount"));
            bk.add("transportationFees", sum.get("transportationFees"));
            bk.add("totalGross", sum.get("grandTotalWithoutWallet"));
            bk.add("grandTotal", sum.get(wallet ? "grandTotalWithWallet" : "grandTotalWithoutWallet"));
            bk.add("totalVat", sum.get("totalVatWithoutWallet"));
            bk.addProperty("totalNet", sum.get("grandTotalWithoutWallet").getAsDouble() - sum.get("totalVatWithoutWallet").getAsDouble());
            bk.add("client", user.get("_id"));
            bk.addProperty("createdAt", now);
            bk.addProperty("updatedAt", now);
            bk.addProperty("createdDate", now);
            bk.addProperty("inProgress", true);
            bk.addProperty("availableForReorder", true);
            bk.add("channel", v.get("channel"));
            // A cleaning on a repeating schedule starts a series.
            for (JsonElement e : cart.getAsJsonArray("services")) {
                String every = Data.str(e.getAsJsonObject(), "scheduleOptionId");
                for (JsonElement o : v.getAsJsonArray("scheduleOptions")) {
                    if (Data.str(o.getAsJsonObject(), "_id").equals(every) && !"once".equals(Data.str(o.getAsJsonObject(), "scheduleType"))) {
                        bk.addProperty("recurrenceId", "rec-" + Data.str(bk, "_id"));
                        bk.addProperty("isRecurringBooking", true);
                    }
                }
            }
            data.array("bookings").add(bk);
            cart.add("services", new JsonArray());
            user.addProperty("bookingsCounter", user.get("bookingsCounter").getAsInt() + 1);
            return bk;
        });

        b.on("GET", "v1/client/beauty/booking/{orderId}", r -> {
            JsonObject bk = booking(data, Account.user(data, r), Long.parseLong(r.param("orderId")));
            return bk == null ? Backend.Reply.error(404, "no booking") : bk;
        });

        b.on("POST", "v1/client/beauty/payment/cancel-booking/{id}", r -> {
            JsonObject bk = booking(data, Account.user(data, r), r.intParam("id"));
            if (bk == null) return Backend.Reply.error(404, "no booking");
            if (!"placed".equals(Data.str(bk, "status")) && !"accepted".equals(Data.str(bk, "status"))) {
                return Backend.Reply.error(409, "the booking is " + Data.str(bk, "status"));
            }
            for (JsonObject x : occurrences(data, bk, r.bodyObject(), "cancelRecurringBooking")) {
                x.addProperty("status", "cancelled");
                x.addProperty("inProgress", false);
                x.add("cancellationReason", r.bodyObject().get("reason"));
            }
            return bk;
        });

        b.on("POST", "v2/client/beauty/payment/reschedule-booking", r -> {
            JsonObject req = r.bodyObject();
            JsonObject bk = booking(data, Account.user(data, r), req.get("bookingId").getAsLong());
            if (bk == null) return Backend.Reply.error(404, "no booking");
            JsonObject slot = req.getAsJsonObject("timeSlot");
            JsonObject v = venue(data, bk.getAsJsonObject("location").get("_id").getAsLong());
            // A series moves by the days this occurrence moves, each occurrence to the new time.
            long days = ChronoUnit.DAYS.between(LocalDate.parse(Data.str(bk.getAsJsonObject("timeSlot"), "date")), LocalDate.parse(Data.str(slot, "date")));
            List<JsonObject> moved = occurrences(data, bk, req, "rescheduleRecurringBooking");
            List<JsonObject> slots = new ArrayList<>();
            for (JsonObject x : moved) {
                JsonObject to = slot.deepCopy();
                to.addProperty("date", LocalDate.parse(Data.str(x.getAsJsonObject("timeSlot"), "date")).plusDays(days).toString());
                String old = Data.str(x, "status");
                x.addProperty("status", "cancelled");
                boolean fits = free(data, v, LocalDate.parse(Data.str(to, "date")), LocalTime.parse(Data.str(to, "slot")), x.get("durationMinutes").getAsLong());
                x.addProperty("status", old);
                if (!fits) return Backend.Reply.error(409, "the time slot is taken");
                slots.add(to);
            }
            for (int i = 0; i < moved.size(); i++) {
                moved.get(i).add("timeSlot", slots.get(i));
                moved.get(i).addProperty("updatedAt", Instant.now().toString());
            }
            return bk;
        });

        b.on("POST", "v1/client/beauty/rating/{id}", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject bk = booking(data, user, Long.parseLong(r.param("id")));
            if (bk == null) return Backend.Reply.error(404, "no booking");
            Tree.remove(data, "ratings", Data.str(user, "_id"), "beauty", r.param("id"));
            JsonObject req = r.bodyObject();
            if (req.get("skipRating").getAsBoolean()) {
                bk.addProperty("rateSkipped", true);
                return null;
            }
            bk.add("ratingChips", req.get("ratingChips"));
            review(data, user, bk, req.get("rating"), req.get("review"));
            return null;
        });

        // The completed bookings still to be reviewed part by part; one whose rating prompt waits
        // in the Realtime Database tree is rated there.
        b.on("GET", "v1/client/beauty/pending-reviews", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonArray pending = new JsonArray();
            for (JsonObject bk : data.where("bookings", x -> Data.str(user, "_id").equals(Data.str(x, "client"))
                    && "completed".equals(Data.str(x, "status")) && Data.str(x, "rating") == null && !x.has("rateSkipped"))) {
                if (Tree.at(data, "ratings", Data.str(user, "_id"), "beauty", Data.str(bk, "_id")) != null) continue;
                JsonObject o = new JsonObject();
                o.add("name", bk.getAsJsonObject("location").get("name"));
                o.add("venue", bk.getAsJsonObject("location").get("_id"));
                o.add("booking", bk.get("_id"));
                JsonArray ids = new JsonArray();
                for (JsonElement a : bk.getAsJsonArray("appointments")) ids.add(a.getAsJsonObject().get("_id"));
                o.add("appointments", ids);
                pending.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("appointments", pending);
            return o;
        });

        // A booking's review in five parts, or its refusal (status NOT_RATED): the booking is
        // asked no more; a review's rating is the mean of its parts.
        b.on("POST", "v1/client/beauty/review", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject req = r.bodyObject();
            JsonObject bk = booking(data, user, req.get("bookingId").getAsLong());
            if (bk == null) return Backend.Reply.error(404, "no booking");
            if ("NOT_RATED".equals(Data.str(req, "status"))) {
                bk.addProperty("rateSkipped", true);
                return null;
            }
            JsonObject o = new JsonObject();
            double sum = 0;
            for (String part : new String[]{"safetyMeasures", "cleanlinessRating", "staffBehaviourRating", "levelOfExpertise", "valueForMoney"}) {
                if (!req.has(part) || req.get(part).isJsonNull() || req.get(part).getAsDouble() <= 0) return Backend.Reply.error(400, part);
                sum += req.get(part).getAsDouble();
                o.add(part, req.get(part));
            }
            o.addProperty("rating", sum / 5);
            o.add("review", req.get("review"));
            bk.add("review", o);
            review(data, user, bk, o.get("rating"), req.get("review"));
            return o;
        });

        b.on("POST", "v1/client/online/salon-checkin", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            user.add("salonCheckin", r.bodyObject().get("locationId"));
            return null;
        });

        b.on("POST", "v2/client/beauty/rebook", r -> {
            JsonObject user = Account.user(data, r);
            JsonObject bk = booking(data, user, r.bodyObject().get("bookingId").getAsLong());
            if (bk == null) return Backend.Reply.error(404, "no booking");
            JsonObject v = venue(data, bk.getAsJsonObject("location").get("_id").getAsLong());
            JsonObject cart = cart(data, user, v.get("id").getAsLong(), true);
            for (JsonElement a : bk.getAsJsonArray("appointments")) {
                JsonObject s = service(data, Data.str(a.getAsJsonObject().getAsJsonObject("item"), "serviceId"));
                if (s == null || !s.get("active").getAsBoolean()) continue;
                // The appointments of one service (one a unit) make one line again.
                JsonObject same = null;
                for (JsonElement l : cart.getAsJsonArray("services")) {
                    if (Data.str(s, "serviceId").equals(Data.str(l.getAsJsonObject(), "serviceId"))) same = l.getAsJsonObject();
                }
                if (same != null) {
                    same.addProperty("quantity", same.get("quantity").getAsInt() + 1);
                    continue;
                }
                JsonObject line = s.deepCopy();
                line.addProperty("_id", String.valueOf(data.newId()));
                line.add("quantity", a.getAsJsonObject().getAsJsonObject("item").get("quantity"));
                line.add("customPricing", null); // a cart line holds the one pricing chosen, as add gives it
                cart.getAsJsonArray("services").add(line);
            }
            return listed(v);
        });

        b.on("GET", "v1/client/beauty/promos/public-promos", r -> {
            long venue = Long.parseLong(r.query("locationId", "-1"));
            return Data.toArray(data.where("beautyPromos", p -> p.get("active").getAsBoolean()
                    && p.getAsJsonArray("locationIds").contains(new JsonPrimitive(venue))));
        });

        b.on("POST", "v1/client/beauty/validate-coupon", r -> {
            JsonObject user = Account.user(data, r);
            if (user == null) return Account.unauthorized();
            JsonObject req = r.bodyObject();
            long venue = req.get("locationId").getAsLong();
            String code = Data.str(req, "code");
            if (couponOff(data, code, venue, total(cart(data, user, venue, true))) < 0) {
                JsonObject err = new JsonObject();
                err.addProperty("message", "couponNotFoundError");
                JsonObject o = new JsonObject();
                o.add("error", err);
                return new Backend.Reply(400, o);
            }
            for (JsonElement e : data.array("beautyPromos")) {
                if (code.equalsIgnoreCase(Data.str(e.getAsJsonObject().getAsJsonObject("conditions"), "code"))) {
                    JsonObject o = new JsonObject();
                    o.add("couponPromo", e);
                    return o;
                }
            }
            return null;
        });

        b.on("POST", "v1/beauty/payment/process/{id}", r -> Backend.Reply.error(402, "payment not authorised"));
        b.on("POST", "v1/client/beauty/payment/verify/{id}", r -> {
            JsonObject bk = booking(data, Account.user(data, r), Long.parseLong(r.param("id")));
            if (bk == null) return Backend.Reply.error(404, "no booking");
            JsonObject o = new JsonObject();
            o.add("status", bk.get("status"));
            return o;
        });
    }

    private static JsonObject suggestion(String name, String group) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("group", group);
        return o;
    }
}
