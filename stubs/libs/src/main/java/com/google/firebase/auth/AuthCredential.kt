// Stands in for Firebase Authentication's AuthCredential (com.google.firebase:firebase-auth, not had here).
package com.google.firebase.auth

abstract class AuthCredential
