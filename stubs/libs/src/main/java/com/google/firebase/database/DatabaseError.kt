// Stands in for Firebase Realtime Database's DatabaseError and DatabaseException
// (com.google.firebase:firebase-database, not had here).
package com.google.firebase.database

class DatabaseError internal constructor(val code: Int, val message: String) {

    fun toException(): DatabaseException = DatabaseException("Firebase Database error: $message")

    override fun toString(): String = "DatabaseError: $message"

    companion object {
        const val PERMISSION_DENIED = -3
    }
}

class DatabaseException(message: String) : RuntimeException(message)
