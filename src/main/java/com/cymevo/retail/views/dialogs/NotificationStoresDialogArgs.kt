/*
 * Carries the arguments of the notification-stores dialog and converts them to and from a Bundle
 * or a SavedStateHandle. The store lists are written as Parcelable arrays. Both readers rebuild
 * them as arrays of StoreListing by casting each element. Every key must be present in both
 * readers. The title and both arrays may be null, but the two flags may not.
 */
package com.cymevo.retail.views.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.StoreListing

data class NotificationStoresDialogArgs(
  val dialogTitle: String?,
  val nearbyStores: Array<StoreListing>?,
  val selectedStore: Array<StoreListing>?,
  val disableClosedStores: Boolean,
  val multipleSelect: Boolean
) : NavArgs {
  /**
   * Writes every key, including a null title or a null array, so fromBundle finds each key
   * present.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("dialogTitle", this.dialogTitle)
    // putParcelableArray accepts a null array and stores the key with a null value.
    result.putParcelableArray("nearbyStores", this.nearbyStores)
    result.putParcelableArray("selectedStore", this.selectedStore)
    result.putBoolean("disableClosedStores", this.disableClosedStores)
    result.putBoolean("multipleSelect", this.multipleSelect)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NotificationStoresDialogArgs {
      // The class loader must be set before getParcelableArray so that StoreListing elements can
      // be unparceled.
      bundle.classLoader = NotificationStoresDialogArgs::class.java.classLoader
      val __dialogTitle : String?
      if (bundle.containsKey("dialogTitle")) {
        __dialogTitle = bundle.getString("dialogTitle")
      } else {
        throw IllegalArgumentException("Required argument \"dialogTitle\" is missing and does not have an android:defaultValue")
      }
      val __nearbyStores : Array<StoreListing>?
      if (bundle.containsKey("nearbyStores")) {
        // getParcelableArray returns Parcelable[], not StoreListing[], so casting the whole array
        // could fail. The copy casts element by element instead; for example, a three-element
        // array becomes a new StoreListing array of size 3.
        val nearbyStores = bundle.getParcelableArray("nearbyStores")
        if (nearbyStores != null) {
          __nearbyStores = Array(nearbyStores.size) { nearbyStores[it] as StoreListing}
        } else {
          // A present key holding null stays null rather than being rejected, because the field is
          // nullable.
          __nearbyStores = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"nearbyStores\" is missing and does not have an android:defaultValue")
      }
      val __selectedStore : Array<StoreListing>?
      if (bundle.containsKey("selectedStore")) {
        val selectedStore = bundle.getParcelableArray("selectedStore")
        if (selectedStore != null) {
          __selectedStore = Array(selectedStore.size) { selectedStore[it] as StoreListing}
        } else {
          __selectedStore = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedStore\" is missing and does not have an android:defaultValue")
      }
      val __disableClosedStores : Boolean
      if (bundle.containsKey("disableClosedStores")) {
        // getBoolean yields false when the key holds a value that is not a boolean, so a wrongly
        // typed flag is not rejected.
        __disableClosedStores = bundle.getBoolean("disableClosedStores")
      } else {
        throw IllegalArgumentException("Required argument \"disableClosedStores\" is missing and does not have an android:defaultValue")
      }
      val __multipleSelect : Boolean
      if (bundle.containsKey("multipleSelect")) {
        __multipleSelect = bundle.getBoolean("multipleSelect")
      } else {
        throw IllegalArgumentException("Required argument \"multipleSelect\" is missing and does not have an android:defaultValue")
      }
      return NotificationStoresDialogArgs(__dialogTitle, __nearbyStores, __selectedStore,
          __disableClosedStores, __multipleSelect)
    }

    /**
     * Uses the same keys and presence rules as fromBundle. Here a flag that is present but null is
     * rejected explicitly, because the handle, unlike getBoolean, can hand back null.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        NotificationStoresDialogArgs {
      val __dialogTitle : String?
      if (savedStateHandle.contains("dialogTitle")) {
        __dialogTitle = savedStateHandle["dialogTitle"]
      } else {
        throw IllegalArgumentException("Required argument \"dialogTitle\" is missing and does not have an android:defaultValue")
      }
      val __nearbyStores : Array<StoreListing>?
      if (savedStateHandle.contains("nearbyStores")) {
        // Read as an array of Parcelable, then each element is cast on its own, as in fromBundle.
        __nearbyStores = savedStateHandle.get<Array<Parcelable>?>("nearbyStores")?.map { it as StoreListing }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"nearbyStores\" is missing and does not have an android:defaultValue")
      }
      val __selectedStore : Array<StoreListing>?
      if (savedStateHandle.contains("selectedStore")) {
        __selectedStore = savedStateHandle.get<Array<Parcelable>?>("selectedStore")?.map { it as StoreListing }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"selectedStore\" is missing and does not have an android:defaultValue")
      }
      // The flag is read as Boolean? so that a stored null can be detected and rejected before
      // construction.
      val __disableClosedStores : Boolean?
      if (savedStateHandle.contains("disableClosedStores")) {
        __disableClosedStores = savedStateHandle["disableClosedStores"]
        if (__disableClosedStores == null) {
          throw IllegalArgumentException("Argument \"disableClosedStores\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"disableClosedStores\" is missing and does not have an android:defaultValue")
      }
      val __multipleSelect : Boolean?
      if (savedStateHandle.contains("multipleSelect")) {
        __multipleSelect = savedStateHandle["multipleSelect"]
        if (__multipleSelect == null) {
          throw IllegalArgumentException("Argument \"multipleSelect\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"multipleSelect\" is missing and does not have an android:defaultValue")
      }
      return NotificationStoresDialogArgs(__dialogTitle, __nearbyStores, __selectedStore,
          __disableClosedStores, __multipleSelect)
    }
  }
}
