// Stands in for Firebase Authentication (com.google.firebase:firebase-auth), which can't be had
// here. There is no sign-in service on this machine: nobody is ever signed in, and a sign-in
// completes with no user, so the callers report "User is null." rather than get an invented user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    /** The signed-in user: always none. */
    val currentUser: FirebaseUser?
        get() = null

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser? = null
        })

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
