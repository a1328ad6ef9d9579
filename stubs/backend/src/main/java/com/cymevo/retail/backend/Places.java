/*
 * Part of the backend stand-in (see Backend.java): the geocoding and place-details endpoints, the
 * IP lookups and the places search, all over the gazetteer in seed.json ("places").
 */
package com.cymevo.retail.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Places {

    private Places() {
    }

    static void register(Backend b) {
        Data data = b.data;

        b.on("GET", "maps/api/geocode/json", r -> {
            // A missing latlng falls back to 0,0 here, where Google's Geocoding API answers
            // INVALID_REQUEST. Filters such as result_type, location_type and language are ignored
            // here, unlike the real service.
            String[] latLng = r.query("latlng", "0,0").split(",");
            double lat = Double.parseDouble(latLng[0].trim());
            double lng = Double.parseDouble(latLng[1].trim());
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : data.array("places")) all.add(e.getAsJsonObject());
            all.sort((x, y) -> Double.compare(distance(x, lat, lng), distance(y, lat, lng)));
            JsonArray results = new JsonArray();
            for (JsonObject p : all) {
                if (distance(p, lat, lng) <= data.object("appInfo").get("geocodeRadiusKm").getAsDouble()) {
                    results.add(geocodingResult(p));
                }
            }
            JsonObject o = new JsonObject();
            o.add("results", results);
            // plus_code is always null here, while Google's reverse geocoding returns a plus_code
            // object for the queried point.
            o.add("plus_code", null);
            o.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
            return o;
        });

        b.on("GET", "maps/api/place/details/json", r -> {
            JsonObject p = data.byId("places", "place_id", r.query("place_id", ""));
            JsonObject o = new JsonObject();
            o.add("result", p == null ? null : geocodingResult(p));
            o.addProperty("status", p == null ? "NOT_FOUND" : "OK");
            return o;
        });

        // The IP lookup: the caller's address as this server sees it.
        b.on("GET", "", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("ip", r.remote);
            return o;
        });

        // The IP-position lookup: the first range of seed.json's "ipLocations" that holds the ip.
        b.on("POST", "", r -> {
            String ip = r.query("ip", "");
            for (JsonElement e : data.array("ipLocations")) {
                JsonObject l = e.getAsJsonObject();
                if (ip.startsWith(Data.str(l, "prefix"))) {
                    JsonObject o = l.deepCopy();
                    o.remove("prefix");
                    return o;
                }
            }
            return Backend.Reply.error(404, "no location for " + ip);
        });

        b.on("GET", "places/autocomplete", r -> {
            String input = r.query("input", "").trim();
            JsonArray predictions = new JsonArray();
            if (!input.isEmpty()) {
                for (JsonElement e : data.array("places")) {
                    JsonObject p = e.getAsJsonObject();
                    String full = Data.str(p, "name") + ", " + Data.str(p, "address");
                    if (Data.contains(full, input)) {
                        JsonObject o = new JsonObject();
                        o.add("place_id", p.get("place_id"));
                        o.add("primary_text", p.get("name"));
                        o.add("secondary_text", p.get("address"));
                        o.addProperty("full_text", full);
                        o.add("types", p.get("types"));
                        predictions.add(o);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("predictions", predictions);
            return o;
        });

        b.on("GET", "places/details", r -> {
            JsonObject p = data.byId("places", "place_id", r.query("place_id", ""));
            if (p == null) return Backend.Reply.error(404, "no place " + r.query("place_id", ""));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"place_id", "name", "address", "lat", "lng", "types"}) o.add(f, p.get(f));
            return o;
        });
    }

    private static double distance(JsonObject p, double lat, double lng) {
        return Data.distanceKm(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
    }

    private static JsonObject component(String value, String shortValue, String... types) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", value);
        c.addProperty("short_name", shortValue);
        JsonArray t = new JsonArray();
        for (String type : types) t.add(type);
        c.add("types", t);
        return c;
    }

    /** A gazetteer entry in the shape of a geocoding result. */
    static JsonObject geocodingResult(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("formatted_address", Data.str(p, "name") + ", " + Data.str(p, "address"));
        JsonArray components = new JsonArray();
        if (p.has("streetNumber")) components.add(component(Data.str(p, "streetNumber"), Data.str(p, "streetNumber"), "street_number"));
        if (p.has("street")) components.add(component(Data.str(p, "street"), Data.str(p, "street"), "route"));
        components.add(component(Data.str(p, "subLocality"), Data.str(p, "subLocality"), "sublocality", "political"));
        components.add(component(Data.str(p, "locality"), Data.str(p, "locality"), "locality", "political"));
        components.add(component(Data.str(p, "countryName"), Data.str(p, "countryCode"), "country", "political"));
        o.add("address_components", components);
        o.add("name", p.get("name"));
        JsonObject location = new JsonObject();
        location.add("lat", p.get("lat"));
        location.add("lng", p.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        // Every result says ROOFTOP here. Google sets location_type by precision and gives
        // RANGE_INTERPOLATED, GEOMETRIC_CENTER or APPROXIMATE where no rooftop fix is known.
        geometry.addProperty("location_type", "ROOFTOP");
        o.add("geometry", geometry);
        o.add("place_id", p.get("place_id"));
        o.add("types", p.get("types"));
        return o;
    }
}
