// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database), which can't be
// had here. The database is the local backend stand-in's tree (system property retail.backend.url,
// paths /<path>.json); see Repo.
package com.google.firebase.database

class FirebaseDatabase private constructor(private val repo: Repo) {

    fun getReference(path: String): DatabaseReference = DatabaseReference(repo, Repo.split(path))

    companion object {
        private val shared by lazy {
            FirebaseDatabase(Repo(System.getProperty("retail.backend.url", "http://127.0.0.1:8080/")))
        }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}
