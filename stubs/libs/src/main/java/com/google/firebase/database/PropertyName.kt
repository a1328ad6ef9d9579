// Stands in for Firebase Realtime Database's PropertyName (com.google.firebase:firebase-database,
// not had here): the name a field has in the database tree; DataSnapshot.getValue(Class) honours it.
package com.google.firebase.database

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class PropertyName(val value: String)
