/*
 * Part of the backend stand-in (see Backend.java): its data, loaded from seed.json and changed by
 * the calls, and the few reckonings every part shares (distance, pages, look-ups by id).
 */
package com.cymevo.retail.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class Data {

    public final JsonObject root;
    private int nextId = 1000;

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load() {
        try (InputStreamReader in = new InputStreamReader(
                Data.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new Data(JsonParser.parseReader(in).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonArray array(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    public int newId() {
        return nextId++;
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public JsonObject byId(String name, String field, String id) {
        for (JsonElement e : array(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(id)) return o;
        }
        return null;
    }

    public JsonObject byId(String name, String field, long id) {
        return byId(name, field, String.valueOf(id));
    }

    /** Kilometres between two points (haversine). */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** A store's or venue's [lng, lat] as GeoJSON gives them. */
    public static double[] point(JsonObject o) {
        JsonArray c = o.getAsJsonObject("location").getAsJsonArray("coordinates");
        return new double[]{c.get(1).getAsDouble(), c.get(0).getAsDouble()};
    }

    /** Objects within their own delivery radius of the point, nearest first, with distance set. */
    public List<JsonObject> near(String name, double lat, double lng) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) {
            JsonObject o = e.getAsJsonObject();
            double[] p = point(o);
            double d = distanceKm(lat, lng, p[0], p[1]);
            double radius = o.has("deliveryRadiusKm") ? o.get("deliveryRadiusKm").getAsDouble() : 15;
            if (d <= radius) {
                JsonObject copy = o.deepCopy();
                copy.addProperty("distance", Math.round(d * 100) / 100.0);
                out.add(copy);
            }
        }
        out.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        return out;
    }

    /** {"totalCount": n, "data": page} of a list, pages of size counted from 0. */
    public static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", all.size());
        JsonArray data = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) data.add(all.get(i));
        o.add("data", data);
        return o;
    }

    public static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** The time now as the app reads the backend's dates: UTC, to the millisecond, with a Z. */
    public static String now() {
        return date(Instant.now());
    }

    /** A time as the app reads the backend's dates. */
    public static String date(Instant at) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(at);
    }

    public static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    /**
     * What a promotion's condition takes off a total: a percent or a value (discountType,
     * discountAmount), capped by maximumDiscountValue where given, never more than the total.
     */
    public static BigDecimal discount(JsonObject condition, BigDecimal total) {
        BigDecimal amount = condition.get("discountAmount").getAsBigDecimal();
        BigDecimal off = "percent".equals(str(condition, "discountType"))
                ? total.multiply(amount).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP) : amount;
        if (condition.has("maximumDiscountValue")) off = off.min(condition.get("maximumDiscountValue").getAsBigDecimal());
        return off.min(total);
    }

    /** What the client's wallet points are worth in AED, at most the total. */
    public BigDecimal walletWorth(JsonObject user, BigDecimal total) {
        return BigDecimal.valueOf(user.get("walletCredits").getAsInt())
                .divide(object("appInfo").get("pointsPerAed").getAsBigDecimal(), 2, RoundingMode.DOWN).min(total);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.toLowerCase().contains(part.toLowerCase());
    }
}
