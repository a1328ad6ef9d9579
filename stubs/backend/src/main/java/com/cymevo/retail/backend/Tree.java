/*
 * Part of the backend stand-in (see Backend.java): the Realtime Database tree that the app's
 * database stand-in reads, as JSON under /<path>.json (GET, PUT, PATCH, DELETE), the way the
 * database's REST interface serves it. seed.json's "tree" is its start.
 */
package com.cymevo.retail.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

final class Tree {

    private Tree() {
    }

    private static String[] keys(String path) {
        String p = path.substring(0, path.length() - ".json".length()).replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /** The node at the keys, or null; with create, the missing objects on the way are made. */
    private static JsonObject parent(JsonObject root, String[] keys, boolean create) {
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = node.get(keys[i]);
            if (next == null || !next.isJsonObject()) {
                if (!create) return null;
                next = new JsonObject();
                node.add(keys[i], next);
            }
            node = next.getAsJsonObject();
        }
        return node;
    }

    static void register(Backend b) {
        Data data = b.data;
        for (String method : new String[]{"GET", "PUT", "PATCH", "DELETE"}) {
            b.onSuffix(method, ".json", r -> {
                JsonObject root = data.object("tree");
                String[] keys = keys(r.path);
                switch (r.method) {
                    case "GET":
                        return get(data, r.path);
                    case "PUT":
                        if (keys.length == 0) {
                            data.root.add("tree", r.body.isJsonObject() ? r.body : new JsonObject());
                        } else if (r.body.isJsonNull()) {
                            JsonObject p = parent(root, keys, false);
                            if (p != null) p.remove(keys[keys.length - 1]);
                        } else {
                            parent(root, keys, true).add(keys[keys.length - 1], r.body);
                        }
                        return r.body;
                    case "PATCH":
                        JsonObject node = keys.length == 0 ? root : child(parent(root, keys, true), keys[keys.length - 1]);
                        for (Map.Entry<String, JsonElement> e : r.bodyObject().entrySet()) {
                            if (e.getValue().isJsonNull()) node.remove(e.getKey());
                            else node.add(e.getKey(), e.getValue());
                        }
                        return r.body;
                    default:
                        if (keys.length == 0) data.root.add("tree", new JsonObject());
                        else {
                            JsonObject p = parent(root, keys, false);
                            if (p != null) p.remove(keys[keys.length - 1]);
                        }
                        return JsonNull.INSTANCE;
                }
            });
        }
    }

    /** Removes the node at the keys, if there is one (a prompt the backend withdraws once it is answered). */
    static void remove(Data data, String... keys) {
        JsonObject p = parent(data.object("tree"), keys, false);
        if (p != null) p.remove(keys[keys.length - 1]);
    }

    /** The node at the keys, or null. */
    static JsonElement at(Data data, String... keys) {
        JsonObject p = parent(data.object("tree"), keys, false);
        return p == null ? null : p.get(keys[keys.length - 1]);
    }

    private static JsonObject child(JsonObject parent, String key) {
        JsonElement c = parent.get(key);
        if (c == null || !c.isJsonObject()) {
            c = new JsonObject();
            parent.add(key, c);
        }
        return c.getAsJsonObject();
    }

    private static JsonElement get(Data data, String path) {
        String[] keys = keys(path);
        JsonElement node = data.object("tree");
        for (String k : keys) {
            if (node == null || !node.isJsonObject()) return JsonNull.INSTANCE;
            node = node.getAsJsonObject().get(k);
        }
        return node == null ? JsonNull.INSTANCE : node;
    }
}
