// Stands in for Firebase Authentication's FirebaseUser (com.google.firebase:firebase-auth, not had
// here). The stand-in signs nobody in, so no instance of it is ever made.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

abstract class FirebaseUser {

    abstract fun linkWithCredential(credential: AuthCredential): Task<AuthResult>

    abstract fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult>
}
