/*
 * Holds the gallery screen's three arguments: the selected image, the full image array and the
 * chosen position. It converts them to and from a Bundle or a SavedStateHandle. Both readers check
 * that every key is present and not null and throw IllegalArgumentException otherwise, so a
 * created instance always has all three values. toBundle writes the same keys that the readers
 * expect.
 */
package com.cymevo.retail.home.beauty.venue_details.gallery

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * galleryImages is an array, so the generated equals and hashCode compare it by reference. Two
 * instances with equal images held in different arrays are not equal.
 */
data class BeautyGalleryDetailsFragmentArgs(
    val selectedImage: String,
    val galleryImages: Array<String>,
    val position: Int,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("selectedImage", this.selectedImage)
        result.putStringArray("galleryImages", this.galleryImages)
        result.putInt("position", this.position)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BeautyGalleryDetailsFragmentArgs {
            // The class loader is set before any value is read, so values are unparceled with this
            // class's loader.
            bundle.classLoader = BeautyGalleryDetailsFragmentArgs::class.java.classLoader
            val __selectedImage: String?
            if (bundle.containsKey("selectedImage")) {
                __selectedImage = bundle.getString("selectedImage")
                if (__selectedImage == null) {
                    throw IllegalArgumentException("Argument \"selectedImage\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedImage\" is missing and does not have an android:defaultValue")
            }
            val __galleryImages: Array<String>?
            if (bundle.containsKey("galleryImages")) {
                __galleryImages = bundle.getStringArray("galleryImages")
                if (__galleryImages == null) {
                    throw IllegalArgumentException("Argument \"galleryImages\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"galleryImages\" is missing and does not have an android:defaultValue")
            }
            val __position: Int
            // Bundle.getInt returns 0 for an absent key. Checking containsKey first stops a
            // missing position from silently becoming 0, which would select the first image.
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            return BeautyGalleryDetailsFragmentArgs(__selectedImage, __galleryImages, __position)
        }

        /**
         * Reads the same three keys from a SavedStateHandle, where values come back typed by the
         * variable they are assigned to.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                BeautyGalleryDetailsFragmentArgs {
            val __selectedImage : String?
            if (savedStateHandle.contains("selectedImage")) {
                __selectedImage = savedStateHandle["selectedImage"]
                if (__selectedImage == null) {
                    throw IllegalArgumentException("Argument \"selectedImage\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedImage\" is missing and does not have an android:defaultValue")
            }
            val __galleryImages : Array<String>?
            if (savedStateHandle.contains("galleryImages")) {
                __galleryImages = savedStateHandle["galleryImages"]
                if (__galleryImages == null) {
                    throw IllegalArgumentException("Argument \"galleryImages\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"galleryImages\" is missing and does not have an android:defaultValue")
            }
            // The position is read as Int? because the handle can hold null, unlike Bundle.getInt.
            // A null value is rejected rather than replaced with a default.
            val __position : Int?
            if (savedStateHandle.contains("position")) {
                __position = savedStateHandle["position"]
                if (__position == null) {
                    throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            return BeautyGalleryDetailsFragmentArgs(__selectedImage, __galleryImages, __position)
        }
    }
}
