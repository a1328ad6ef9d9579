/*
 * Holds the upload sheet's four navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. toBundle writes each field under its own key, and both factories read those
 * keys back with the same rules. imageUrl must be present and non-null, frontName must be present
 * but may be null, and frontSide and passport fall back to false when absent. A broken rule raises
 * IllegalArgumentException.
 */
package com.cymevo.retail.home.pcr

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * frontName is nullable yet has no default, so callers must always supply it, even as null.
 */
data class PCRDocumentsUploadBottomSheetArgs(
  val imageUrl: String,
  val frontSide: Boolean = false,
  val passport: Boolean = false,
  val frontName: String?
) : NavArgs 
 {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("imageUrl", this.imageUrl)
    result.putBoolean("frontSide", this.frontSide)
    result.putBoolean("passport", this.passport)
    // A null frontName is still written as a present key, so fromBundle reads it back as null
    // instead of rejecting it as missing.
    result.putString("frontName", this.frontName)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fromBundle(bundle: Bundle): PCRDocumentsUploadBottomSheetArgs {
      // Set before any read so that stored values load with this app's class loader.
      bundle.classLoader = PCRDocumentsUploadBottomSheetArgs::class.java.classLoader
      val __imageUrl : String?
      if (bundle.containsKey("imageUrl")) {
        __imageUrl = bundle.getString("imageUrl")
        // getString also returns null when the key holds a non-String value, so that case is
        // rejected here too.
        if (__imageUrl == null) {
          throw IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
      }
      val __frontSide : Boolean
      if (bundle.containsKey("frontSide")) {
        // getBoolean yields false for a wrong-typed value, so this path never fails on frontSide.
        __frontSide = bundle.getBoolean("frontSide")
      } else {
        __frontSide = false
      }
      val __passport : Boolean
      if (bundle.containsKey("passport")) {
        __passport = bundle.getBoolean("passport")
      } else {
        __passport = false
      }
      val __frontName : String?
      if (bundle.containsKey("frontName")) {
        // A present key holding null is accepted and yields a null frontName.
        __frontName = bundle.getString("frontName")
      } else {
        throw IllegalArgumentException("Required argument \"frontName\" is missing and does not have an android:defaultValue")
      }
      return PCRDocumentsUploadBottomSheetArgs(__imageUrl, __frontSide, __passport, __frontName)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PCRDocumentsUploadBottomSheetArgs {
      val __imageUrl : String?
      if (savedStateHandle.contains("imageUrl")) {
        __imageUrl = savedStateHandle["imageUrl"]
        if (__imageUrl == null) {
          throw IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
      }
      val __frontSide : Boolean?
      if (savedStateHandle.contains("frontSide")) {
        // Unlike the Bundle path, a present key holding null fails here.
        __frontSide = savedStateHandle["frontSide"]
        if (__frontSide == null) {
          throw IllegalArgumentException("Argument \"frontSide\" of type boolean does not support null values")
        }
      } else {
        __frontSide = false
      }
      val __passport : Boolean?
      if (savedStateHandle.contains("passport")) {
        __passport = savedStateHandle["passport"]
        if (__passport == null) {
          throw IllegalArgumentException("Argument \"passport\" of type boolean does not support null values")
        }
      } else {
        __passport = false
      }
      val __frontName : String?
      if (savedStateHandle.contains("frontName")) {
        // As with the Bundle, the key must exist, but its value may be null.
        __frontName = savedStateHandle["frontName"]
      } else {
        throw IllegalArgumentException("Required argument \"frontName\" is missing and does not have an android:defaultValue")
      }
      return PCRDocumentsUploadBottomSheetArgs(__imageUrl, __frontSide , __passport , __frontName)
    }
  }
}
