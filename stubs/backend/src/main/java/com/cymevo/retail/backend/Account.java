/*
 * Part of the backend stand-in (see Backend.java): app info, OTP sign-in, the client's profile,
 * addresses, referral and wallet. The OTP is printed to the server's log, where a tester reads it.
 */
package com.cymevo.retail.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

final class Account {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Account() {
    }

    /** The signed-in client of a request, or null. */
    static JsonObject user(Data data, Backend.Request r) {
        if (r.token == null) return null;
        String id = Data.str(data.object("sessions"), r.token);
        return id == null ? null : data.byId("users", "_id", id);
    }

    /**
     * Whose grocery basket a call is about: the signed-in client, else the guest of the device id
     * the app sends with every call (its basket goes over to the client who signs in on it).
     */
    static JsonObject shopper(Data data, Backend.Request r) {
        JsonObject user = user(data, r);
        if (user != null || r.device == null) return user;
        JsonObject guest = new JsonObject();
        guest.addProperty("_id", "device:" + r.device);
        return guest;
    }

    static Object unauthorized() {
        return Backend.Reply.error(401, "not signed in");
    }

    static void register(Backend b) {
        Data data = b.data;

        b.on("GET", "v1/client/app-info", r -> {
            JsonObject info = data.object("appInfo").deepCopy();
            info.addProperty("type", r.query("type", "android"));
            return info;
        });

        b.on("GET", "v1/auth/otp", r -> {
            String phone = r.query("phoneNumber", "");
            if (!phone.matches("\\d{6,15}")) return Backend.Reply.error(400, "phone number");
            JsonObject otps = data.object("otps");
            JsonObject entry = otps.has(phone) ? otps.getAsJsonObject(phone) : new JsonObject();
            int sent = entry.has("sent") ? entry.get("sent").getAsInt() : 0;
            if (sent >= 3) return Backend.Reply.error(429, "too many codes");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            entry.addProperty("code", code);
            entry.addProperty("sent", sent + 1);
            otps.add(phone, entry);
            System.out.println("OTP for " + phone + ": " + code);
            JsonObject o = new JsonObject();
            o.addProperty("attemptsLeft", 3 - sent - 1);
            return o;
        });

        b.on("POST", "v3/auth/otp", r -> {
            JsonObject body = r.bodyObject();
            String phone = body.get("phoneNumber").getAsString();
            JsonObject entry = data.object("otps").getAsJsonObject(phone);
            String given = String.format("%04d", body.get("otp").getAsInt());
            if (entry == null || !given.equals(Data.str(entry, "code"))) {
                return Backend.Reply.error(401, "wrong code");
            }
            data.object("otps").remove(phone);
            JsonObject user = null;
            for (JsonElement e : data.array("users")) {
                if (phone.equals(Data.str(e.getAsJsonObject(), "phoneNumber"))) user = e.getAsJsonObject();
            }
            boolean fresh = user == null;
            if (fresh) {
                user = newUser(data, Long.parseLong(phone));
                data.array("users").add(user);
                JsonElement code = r.device == null ? null : data.object("referrals").remove(r.device);
                if (code != null) credit(data, user, data.byId("users", "referralCode", code.getAsString()));
            }
            String client = Data.str(user, "_id");
            for (JsonObject basket : data.where("baskets", x -> ("device:" + r.device).equals(Data.str(x, "clientId")))) {
                // An empty one (a guest's store visit fetches its basket) leaves the client's own.
                if (basket.getAsJsonArray("products").size() == 0) continue;
                data.array("baskets").remove(Orders.basket(data, user, basket.get("storeId").getAsInt(), false));
                basket.addProperty("clientId", client);
            }
            Beauty.handOver(data, "device:" + r.device, user);
            return session(data, user, fresh);
        });

        b.on("POST", "v1/auth/accessToken", r -> {
            String refresh = Data.str(r.bodyObject(), "refreshToken");
            String id = refresh == null ? null : Data.str(data.object("refreshTokens"), refresh);
            if (id == null) return Backend.Reply.error(401, "refresh token");
            data.object("refreshTokens").remove(refresh);
            return session(data, data.byId("users", "_id", id), false);
        });

        b.on("POST", "v1/auth/get-phone-by-firebase-token", r ->
                // Firebase sign-in is a stand-in that never signs anyone in: no token is known.
                Backend.Reply.error(401, "unknown token"));

        b.on("GET", "v1/client", r -> {
            JsonObject user = user(data, r);
            return user == null ? unauthorized() : user;
        });

        // The new number gets a code; it is the client's once that code comes back.
        b.on("PUT", "v1/client/phone-number", r -> {
            JsonObject user = user(data, r);
            if (user == null) return unauthorized();
            String code = String.format("%04d", RANDOM.nextInt(10000));
            user.add("pendingPhoneNumber", r.bodyObject().get("phoneNumber"));
            user.addProperty("pendingPhoneOtp", code);
            System.out.println("OTP for " + Data.str(user, "pendingPhoneNumber") + ": " + code);
            return null;
        });

        b.on("POST", "v1/client/phone-number-otp", r -> {
            JsonObject user = user(data, r);
            if (user == null) return unauthorized();
            String given = String.format("%04d", r.bodyObject().get("otp").getAsInt());
            if (!given.equals(Data.str(user, "pendingPhoneOtp"))) return Backend.Reply.error(400, "wrong code");
            user.add("phoneNumber", user.remove("pendingPhoneNumber"));
            user.remove("pendingPhoneOtp");
            return null;
        });

        b.on("PUT", "v1/client/{id}", r -> {
            JsonObject user = user(data, r);
            if (user == null || !r.param("id").equals(Data.str(user, "_id"))) return unauthorized();
            String email = Data.str(r.bodyObject(), "email");
            if (email != null && !data.where("users", u -> u != user && email.equalsIgnoreCase(Data.str(u, "email"))).isEmpty()) {
                return Backend.Reply.error(409, "emailDuplicationOrPhoneNumberError");
            }
            for (Map.Entry<String, JsonElement> e : r.bodyObject().entrySet()) {
                if (!e.getKey().equals("_id") && !e.getValue().isJsonNull()) user.add(e.getKey(), e.getValue());
            }
            return user;
        });

        b.on("GET", "v1/client/addresses", r -> {
            JsonObject user = user(data, r);
            return user == null ? unauthorized() : user.getAsJsonArray("addresses");
        });

        b.on("POST", "v1/client/addresses", r -> {
            JsonObject user = user(data, r);
            if (user == null) return unauthorized();
            JsonObject place = r.bodyObject().deepCopy();
            place.addProperty("_id", String.valueOf(data.newId()));
            user.getAsJsonArray("addresses").add(place);
            return place;
        });

        b.on("PUT", "v1/client/addresses/{id}", r -> {
            JsonObject user = user(data, r);
            if (user == null) return unauthorized();
            JsonArray addresses = user.getAsJsonArray("addresses");
            for (int i = 0; i < addresses.size(); i++) {
                if (r.param("id").equals(Data.str(addresses.get(i).getAsJsonObject(), "_id"))) {
                    JsonObject place = r.bodyObject().deepCopy();
                    place.addProperty("_id", r.param("id"));
                    addresses.set(i, place);
                    return place;
                }
            }
            return Backend.Reply.error(404, "no address " + r.param("id"));
        });

        b.on("DELETE", "v1/client/addresses/{id}", r -> {
            JsonObject user = user(data, r);
            if (user == null) return unauthorized();
            JsonArray addresses = user.getAsJsonArray("addresses");
            for (int i = 0; i < addresses.size(); i++) {
                if (r.param("id").equals(Data.str(addresses.get(i).getAsJsonObject(), "_id"))) {
                    return addresses.remove(i);
                }
            }
            return Backend.Reply.error(404, "no address " + r.param("id"));
        });

        b.on("GET", "v1/client/online/referral", r -> {
            JsonObject user = user(data, r);
            if (user == null) return unauthorized();
            JsonObject o = new JsonObject();
            o.add("walletCredits", branch(data, user.get("walletCredits").getAsInt()));
            if (r.query("detailed", "false").equals("true")) {
                int referral = 0, reward = 0, redeem = 0;
                for (JsonElement e : user.getAsJsonArray("walletTransactions")) {
                    JsonObject t = e.getAsJsonObject();
                    int amount = t.get("amount").getAsInt();
                    switch (Data.str(t, "type")) {
                        case "REFERRAL": referral += amount; break;
                        case "REWARD": reward += amount; break;
                        default: redeem -= amount; break;
                    }
                }
                JsonObject details = new JsonObject();
                details.add("referral", branch(data, referral));
                details.add("reward", branch(data, reward));
                details.add("redeem", branch(data, redeem));
                details.add("total", branch(data, user.get("walletCredits").getAsInt()));
                o.add("details", details);
            }
            return o;
        });

        // A friend's link is confirmed from the splash, before the sign-in: the code waits on the
        // device until a new client signs up there.
        b.on("POST", "v1/client/online/referral/confirm", r -> {
            JsonObject user = user(data, r);
            String code = Data.str(r.bodyObject(), "referralCode");
            JsonObject referrer = data.byId("users", "referralCode", code == null ? "" : code);
            if (referrer == null || referrer == user) return Backend.Reply.error(400, "unknown referral code");
            if (user == null && r.device == null) return unauthorized();
            if (user == null) data.object("referrals").addProperty(r.device, code);
            else credit(data, user, referrer);
            return null;
        });

        b.on("GET", "v1/client/online/client-info", r -> {
            JsonObject user = user(data, r);
            if (user == null) return unauthorized();
            JsonObject o = new JsonObject();
            for (String f : new String[]{"_id", "checkinChain", "checkinStore", "checkinStoreDeliveryArea",
                    "ordersCounter", "ordersCounterOnline"}) {
                o.add(f, user.get(f));
            }
            return o;
        });

        b.on("GET", "v1/client/cancellation-reason/all", r -> {
            int vertical = r.intQuery("verticalId", 0);
            return Data.toArray(data.where("cancellationReasons",
                    o -> o.get("verticalId").getAsInt() == vertical));
        });
    }

    /** The referral credit, to the new client and to the one who invited them. */
    private static void credit(Data data, JsonObject user, JsonObject referrer) {
        int credit = data.object("appInfo").get("referralCredit").getAsInt();
        for (JsonObject u : new JsonObject[]{user, referrer}) {
            u.addProperty("walletCredits", u.get("walletCredits").getAsInt() + credit);
            JsonObject t = new JsonObject();
            t.addProperty("amount", credit);
            t.addProperty("type", "REFERRAL");
            u.getAsJsonArray("walletTransactions").add(t);
        }
    }

    /** Wallet points and their worth in AED. */
    static JsonObject branch(Data data, int points) {
        JsonObject o = new JsonObject();
        o.addProperty("points", points);
        o.addProperty("AED", points / data.object("appInfo").get("pointsPerAed").getAsDouble());
        return o;
    }

    private static JsonObject newUser(Data data, long phone) {
        JsonObject u = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        u.addProperty("_id", id);
        u.addProperty("phoneNumber", phone);
        u.add("creditCards", new JsonArray());
        u.addProperty("ordersCounter", 0);
        u.addProperty("ordersCounterOnline", 0);
        u.addProperty("walletSpend", false);
        u.addProperty("preferredLocale", "en");
        u.addProperty("gender", "not_specify");
        u.addProperty("justRegistered", true);
        String code = Integer.toString(data.newId(), 36).toUpperCase() + id.substring(0, 4).toUpperCase();
        u.addProperty("referralCode", code);
        u.addProperty("referralLink", "com.example.app://shareWithFriends?referralCode=" + code);
        u.addProperty("walletCredits", 0);
        u.add("walletTransactions", new JsonArray());
        u.addProperty("bookingsCounter", 0);
        u.addProperty("restaurantOrdersCounter", 0);
        u.add("requiredDocs", new JsonArray());
        u.add("addresses", new JsonArray());
        return u;
    }

    private static JsonObject session(Data data, JsonObject user, boolean fresh) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        data.object("sessions").addProperty(access, Data.str(user, "_id"));
        data.object("refreshTokens").addProperty(refresh, Data.str(user, "_id"));
        JsonObject o = new JsonObject();
        o.add("id", user.get("_id"));
        o.addProperty("accessToken", access);
        o.addProperty("refreshToken", refresh);
        o.addProperty("justRegistered", fresh);
        return o;
    }
}
