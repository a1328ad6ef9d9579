/*
 * Carries the dialog's navigation arguments, a selected category id, a restaurant id and an array
 * of DishCategories, and converts them to and from a Bundle or a SavedStateHandle. toBundle writes
 * the three values under fixed keys that fromBundle and fromSavedStateHandle read back, so the key
 * strings must stay identical in all three. Both readers require every key to be present and
 * non-null and throw IllegalArgumentException otherwise; no defaults apply.
 */
package com.cymevo.retail.home.restaurant.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.restaurant.model.DishCategories

/**
 * Because menuCategories is an array, the data class equals and hashCode compare it by reference,
 * not by content.
 */
data class MenuCategoriesDialogArgs(
  val selectedCategoryId: Int,
  val restaurantId: Long,
  val menuCategories: Array<DishCategories>
) : NavArgs {
  @Suppress("UNCHECKED_CAST")
  fun toBundle(): Bundle {
    val result = Bundle()
    // For example, selectedCategoryId 4 and restaurantId 12 written here come back as 4 and 12
    // from fromBundle.
    result.putInt("selectedCategoryId", this.selectedCategoryId)
    result.putLong("restaurantId", this.restaurantId)
    result.putParcelableArray("menuCategories", this.menuCategories)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MenuCategoriesDialogArgs {
      // Sets the class loader so the parcelable DishCategories elements can be unmarshalled with
      // the app's classes.
      bundle.setClassLoader(MenuCategoriesDialogArgs::class.java.classLoader)
      val __selectedCategoryId : Int
      // The containsKey check comes first because getInt returns 0 for a missing key, which could
      // not be told apart from a real id of 0.
      if (bundle.containsKey("selectedCategoryId")) {
        __selectedCategoryId = bundle.getInt("selectedCategoryId")
      } else {
        throw IllegalArgumentException("Required argument \"selectedCategoryId\" is missing and does not have an android:defaultValue")
      }
      val __restaurantId : Long
      if (bundle.containsKey("restaurantId")) {
        __restaurantId = bundle.getLong("restaurantId")
      } else {
        throw IllegalArgumentException("Required argument \"restaurantId\" is missing and does not have an android:defaultValue")
      }
      val __menuCategories : Array<DishCategories>
      if (bundle.containsKey("menuCategories")) {
        val menuCategoriesParcelables = bundle.getParcelableArray("menuCategories")
        __menuCategories = if (menuCategoriesParcelables != null) {
          // getParcelableArray returns an array of Parcelable, so each element is cast; an element
          // of another type throws ClassCastException.
          menuCategoriesParcelables.map { it as DishCategories
              }.toTypedArray()
        } else {
          throw IllegalArgumentException("Argument \"menuCategories\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"menuCategories\" is missing and does not have an android:defaultValue")
      }
      return MenuCategoriesDialogArgs(__selectedCategoryId, __restaurantId, __menuCategories)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MenuCategoriesDialogArgs {
      // Values are read as nullable types so that a key that is present but holds null is rejected
      // explicitly rather than passed on.
      val __selectedCategoryId : Int?
      if (savedStateHandle.contains("selectedCategoryId")) {
        __selectedCategoryId = savedStateHandle["selectedCategoryId"]
        if (__selectedCategoryId == null) {
          throw IllegalArgumentException("Argument \"selectedCategoryId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedCategoryId\" is missing and does not have an android:defaultValue")
      }
      val __restaurantId : Long?
      if (savedStateHandle.contains("restaurantId")) {
        __restaurantId = savedStateHandle["restaurantId"]
        if (__restaurantId == null) {
          throw IllegalArgumentException("Argument \"restaurantId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"restaurantId\" is missing and does not have an android:defaultValue")
      }
      val __menuCategories : Array<DishCategories>?
      if (savedStateHandle.contains("menuCategories")) {
        __menuCategories = savedStateHandle["menuCategories"]
        if (__menuCategories == null) {
          throw IllegalArgumentException("Argument \"menuCategories\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"menuCategories\" is missing and does not have an android:defaultValue")
      }
      return MenuCategoriesDialogArgs(__selectedCategoryId, __restaurantId, __menuCategories)
    }
  }
}
