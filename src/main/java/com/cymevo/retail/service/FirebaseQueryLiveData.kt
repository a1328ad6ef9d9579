package com.cymevo.retail.service

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

/**
 * The current data at [query], as LiveData: the query is listened to while the LiveData has
 * active observers, and every change is posted.
 */
class FirebaseQueryLiveData(private val query: Query) : LiveData<DataSnapshot>() {

    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            value = snapshot
        }

        override fun onCancelled(error: DatabaseError) {
            // The listener was refused (e.g. no permission): the last value stays.
        }
    }

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }
}
