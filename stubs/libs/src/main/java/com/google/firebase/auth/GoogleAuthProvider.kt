// Stands in for Firebase Authentication's GoogleAuthProvider (com.google.firebase:firebase-auth,
// not had here): wraps the Google tokens it is given in a credential.
package com.google.firebase.auth

object GoogleAuthProvider {

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        GoogleAuthCredential(idToken, accessToken)

    private class GoogleAuthCredential(val idToken: String?, val accessToken: String?) : AuthCredential()
}
