// Stands in for Firebase Authentication's AuthResult (com.google.firebase:firebase-auth, not had here).
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
