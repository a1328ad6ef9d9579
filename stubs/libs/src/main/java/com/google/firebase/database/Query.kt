// Stands in for Firebase Realtime Database's Query (com.google.firebase:firebase-database, not had
// here): a location in the tree, optionally limited to its first children by key.
package com.google.firebase.database

open class Query internal constructor(
    internal val repo: Repo,
    internal val path: List<String>,
    internal val limitFirst: Int? = null
) {

    fun limitToFirst(limit: Int): Query = Query(repo, path, limit)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        repo.addListener(this, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        repo.removeListener(this, listener)
    }

    /** This query's view of a value at its location. */
    internal fun view(value: Any?): Any? {
        val limit = limitFirst ?: return value
        val children = DataSnapshot.childrenOf(value).take(limit)
        return if (children.isEmpty()) null else children.associateTo(HashMap()) { it }
    }
}
