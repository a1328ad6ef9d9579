// Stands in for Firebase Authentication's GetTokenResult (com.google.firebase:firebase-auth, not had here).
package com.google.firebase.auth

class GetTokenResult(val token: String?)
