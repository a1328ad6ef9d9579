// Stands in for Firebase Realtime Database's GenericTypeIndicator (com.google.firebase:firebase-database,
// not had here): subclassed anonymously so that the type argument can be read back.
package com.google.firebase.database

abstract class GenericTypeIndicator<T>
