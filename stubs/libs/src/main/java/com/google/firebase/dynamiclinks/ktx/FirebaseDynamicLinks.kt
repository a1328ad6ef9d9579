// Stands in for the Firebase Dynamic Links Kotlin extension (com.google.firebase:firebase-dynamic-links-ktx,
// not had here); the library itself (firebase-dynamic-links) is the real one.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
