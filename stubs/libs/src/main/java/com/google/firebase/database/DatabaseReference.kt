// Stands in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database,
// not had here). Writes change the local tree at once and reach the backend with PUT, PATCH or DELETE.
package com.google.firebase.database

import com.google.android.gms.tasks.Task

class DatabaseReference internal constructor(repo: Repo, path: List<String>) : Query(repo, path) {

    fun child(pathString: String): DatabaseReference = DatabaseReference(repo, path + Repo.split(pathString))

    fun setValue(value: Any?): Task<Void> = repo.write("PUT", path, Repo.toTree(value))

    fun updateChildren(update: Map<String, Any?>): Task<Void> =
        repo.write("PATCH", path, update.mapValuesTo(HashMap()) { Repo.toTree(it.value) })

    fun removeValue(): Task<Void> = repo.write("DELETE", path, null)
}
