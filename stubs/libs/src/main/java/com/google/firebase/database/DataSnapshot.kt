// Stands in for Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database,
// not had here): an immutable copy of a location's value, with objects as HashMap, integers as
// Long, other numbers as Double, and lists as ArrayList.
package com.google.firebase.database

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class DataSnapshot internal constructor(val key: String?, val value: Any?) {

    val children: Iterable<DataSnapshot>
        get() = childrenOf(value).map { (k, v) -> DataSnapshot(k, v) }

    fun exists(): Boolean = value != null

    /** Maps the value onto the class, a JSON object's members onto its fields. */
    fun <T> getValue(valueType: Class<T>): T? = convert(valueType)

    fun <T> getValue(typeIndicator: GenericTypeIndicator<T>): T? =
        convert((typeIndicator.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0])

    @Suppress("UNCHECKED_CAST")
    private fun <T> convert(type: Type): T? {
        if (value == null) return null
        val raw = (if (type is ParameterizedType) type.rawType else type) as? Class<*>
        if (raw != null && raw.isInstance(value)) return value as T
        return Repo.gson.fromJson(Repo.gson.toJsonTree(value), type)
    }

    override fun toString(): String = "DataSnapshot { key = $key, value = $value }"

    internal companion object {
        /** The children of a value in the database's key order: integer keys first, by number, then the rest. */
        fun childrenOf(value: Any?): List<Pair<String, Any?>> {
            val children = when (value) {
                is Map<*, *> -> value.entries.map { it.key.toString() to it.value }
                is List<*> -> value.mapIndexed { index, child -> index.toString() to child }
                else -> emptyList()
            }
            return children.filter { it.second != null }.sortedWith(compareBy<Pair<String, Any?>, Int?>(nullsLast()) {
                it.first.toIntOrNull()
            }.thenBy { it.first })
        }
    }
}
