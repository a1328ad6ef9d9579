/*
 * Builds live query wrappers over two Firebase Realtime Database paths, replacementSuggestions and
 * ratings, each with a child per user id. Both references are created lazily on first use.
 */
package com.cymevo.retail.service

import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

class FirebaseRealtimeDatabase {

    private val database = Firebase.database
    private val documentSubscriptions by lazy {
        database.getReference("replacementSuggestions")
    }
    private val ratingSubscription by lazy {
        database.getReference("ratings")
    }

    /**
     * A null uid returns null; "-1" is used only when the argument is omitted.
     */
    fun getUserSubscriptions(uid: String? = "-1"): FirebaseQueryLiveData? = uid?.let {
        FirebaseQueryLiveData(documentSubscriptions.child(it))
    }

    fun getRatingSubscription(uid: String? = "-1"): FirebaseQueryLiveData? = uid?.let {
        // limitToFirst(1) keeps at most one child under restaurant, in the query's default
        // ordering.
        FirebaseQueryLiveData(ratingSubscription.child(it).child("restaurant").limitToFirst(1))
    }

    fun getBeautyRatingSubscription(uid: String? = "-1"): FirebaseQueryLiveData? = uid?.let {
        FirebaseQueryLiveData(ratingSubscription.child(it).child("beauty").limitToFirst(1))
    }
}
