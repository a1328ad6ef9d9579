// Stands in for the Firebase Realtime Database client's link to its server (com.google.firebase:
// firebase-database, not had here). It keeps the tree of values read from and written to the local
// backend stand-in: GET, PUT, PATCH and DELETE on <retail.backend.url>/<path>.json. While listeners
// are attached, their locations are read again every second on a background thread, and each
// listener hears of its value on the main looper when it first becomes known and whenever it changes.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Local writes and successful reads both replace paths in one tree under a single lock, and
 * dispatch then compares each listener's view with the value it last delivered, so a listener
 * fires only when its value really changes. Unlike the Firebase client, which keeps one connection
 * open and has changes pushed to it by the server, this stub sees changes made elsewhere only when
 * a poll reaches them. It also queues no writes while offline: an HTTP failure fails the write's
 * Task at once. The Firebase client takes back a write the server rejects; here the local tree
 * keeps it until a later poll of a listened location covering it replaces it.
 */
internal class Repo(baseUrl: String) {

    private class Registration(val query: Query, val listener: ValueEventListener) {
        var delivered = false
        var last: Any? = null
    }

    private class PermissionDenied : Exception()

    private val base: HttpUrl = baseUrl.toHttpUrl()
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val worker = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "firebase-database").apply { isDaemon = true }
    }
    private var polling: ScheduledFuture<*>? = null

    private val lock = Any()
    private val registrations = mutableListOf<Registration>()

    /** The tree as last read or written. Nodes are never changed in place: a change copies the path to it. */
    private var root: Any? = null

    /** Locations whose whole value the tree holds. */
    private val known = mutableSetOf<List<String>>()

    /** Counts local writes, so that a read that started before one does not undo it. */
    private var writes = 0

    fun addListener(query: Query, listener: ValueEventListener) {
        synchronized(lock) {
            registrations += Registration(query, listener)
            if (polling == null) {
                polling = worker.scheduleWithFixedDelay(::poll, 1, 1, TimeUnit.SECONDS)
            }
        }
        dispatch()
        worker.execute(::poll)
    }

    fun removeListener(query: Query, listener: ValueEventListener) {
        synchronized(lock) {
            registrations.removeAll { it.listener === listener && it.query.path == query.path }
            if (registrations.isEmpty()) {
                polling?.cancel(false)
                polling = null
            }
        }
    }

    fun write(method: String, path: List<String>, value: Any?): Task<Void> {
        synchronized(lock) {
            writes++
            if (method == "PATCH") {
                (value as Map<*, *>).forEach { (key, child) -> root = with(root, path + split(key.toString()), child) }
            } else {
                root = with(root, path, value)
                known += path
            }
        }
        dispatch()
        val source = TaskCompletionSource<Void>()
        worker.execute {
            try {
                val body = if (method == "DELETE") null else gson.toJson(value).toRequestBody(JSON)
                client.newCall(Request.Builder().url(url(path)).method(method, body).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("$method ${url(path)}: HTTP ${response.code}")
                }
                source.setResult(null)
            } catch (e: Exception) {
                source.setException(DatabaseException("Could not write ${path.joinToString("/")}: $e"))
            }
        }
        return source.task
    }

    private fun poll() {
        val paths = synchronized(lock) { registrations.map { it.query.path }.distinct() }
        for (path in paths) {
            val writesBefore = synchronized(lock) { writes }
            try {
                val value = read(path)
                synchronized(lock) {
                    if (writes == writesBefore) {
                        root = with(root, path, value)
                        known += path
                    }
                }
            } catch (e: PermissionDenied) {
                cancel(path)
            } catch (e: Exception) {
                Log.w(TAG, "Could not read ${url(path)}: $e")
            }
        }
        dispatch()
    }

    private fun read(path: List<String>): Any? =
        client.newCall(Request.Builder().url(url(path)).build()).execute().use { response ->
            if (response.code == 401 || response.code == 403) throw PermissionDenied()
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            fromJson(JsonParser.parseString(response.body!!.string()))
        }

    private fun cancel(path: List<String>) {
        val cancelled = synchronized(lock) {
            registrations.filter { it.query.path == path }.also { registrations.removeAll(it) }
        }
        val error = DatabaseError(DatabaseError.PERMISSION_DENIED, "Permission denied")
        cancelled.forEach { mainHandler.post { it.listener.onCancelled(error) } }
    }

    /** Tells each listener whose location is known and whose value is new about that value. */
    private fun dispatch() {
        synchronized(lock) {
            for (registration in registrations) {
                val path = registration.query.path
                if (known.none { it.size <= path.size && path.subList(0, it.size) == it }) continue
                val value = registration.query.view(at(root, path))
                if (registration.delivered && value == registration.last) continue
                registration.delivered = true
                registration.last = value
                val snapshot = DataSnapshot(path.lastOrNull(), copy(value))
                mainHandler.post {
                    if (synchronized(lock) { registration in registrations }) registration.listener.onDataChange(snapshot)
                }
            }
        }
    }

    private fun url(path: List<String>): HttpUrl = base.newBuilder().apply {
        if (path.isEmpty()) addPathSegment(".json")
        path.forEachIndexed { index, segment -> addPathSegment(if (index == path.lastIndex) "$segment.json" else segment) }
    }.build()

    companion object {
        private const val TAG = "FirebaseDatabase"
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** Maps JSON onto objects by field names, or by a field's PropertyName where it has one. */
        val gson: Gson = GsonBuilder().setFieldNamingStrategy(FieldNamingStrategy { field ->
            field.getAnnotation(PropertyName::class.java)?.value ?: field.name
        }).create()

        fun split(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

        /** A value as the tree holds it: objects as HashMap, integers as Long, other numbers as Double. */
        fun toTree(value: Any?): Any? = fromJson(gson.toJsonTree(value))

        private fun fromJson(json: JsonElement): Any? = when {
            json.isJsonObject -> json.asJsonObject.entrySet()
                .mapNotNull { (key, child) -> fromJson(child)?.let { key to it } }
                .toMap(HashMap())
                .ifEmpty { null }
            json.isJsonArray -> json.asJsonArray.mapTo(ArrayList()) { fromJson(it) }
            json.isJsonNull -> null
            json.asJsonPrimitive.isBoolean -> json.asBoolean
            json.asJsonPrimitive.isString -> json.asString
            else -> json.asNumber.toString().let { it.toLongOrNull() ?: it.toDouble() }
        }

        private fun at(node: Any?, path: List<String>): Any? = path.fold(node) { parent, key ->
            when (parent) {
                is Map<*, *> -> parent[key]
                is List<*> -> key.toIntOrNull()?.let { parent.getOrNull(it) }
                else -> null
            }
        }

        private fun with(node: Any?, path: List<String>, value: Any?): Any? {
            if (path.isEmpty()) return value
            val map = HashMap<String, Any?>()
            when (node) {
                is Map<*, *> -> node.forEach { (key, child) -> map[key.toString()] = child }
                is List<*> -> node.forEachIndexed { index, child -> if (child != null) map[index.toString()] = child }
            }
            val child = with(map[path[0]], path.drop(1), value)
            if (child == null) map.remove(path[0]) else map[path[0]] = child
            return map.ifEmpty { null }
        }

        private fun copy(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.entries.associateTo(HashMap()) { it.key.toString() to copy(it.value) }
            is List<*> -> value.mapTo(ArrayList()) { copy(it) }
            else -> value
        }
    }
}
