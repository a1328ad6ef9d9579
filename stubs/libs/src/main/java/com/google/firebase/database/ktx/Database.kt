// Stands in for the Firebase Realtime Database Kotlin extensions (com.google.firebase:firebase-database-ktx,
// not had here).
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
