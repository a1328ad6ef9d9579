/*
 * Builds navigation requests for leaving the restaurant details screen, one per destination: info,
 * gallery, cart, menu categories, promo dialog, dish customizations, and repeat or remove dish
 * dialogs. Callers use the companion factories, which wrap their arguments in a private data class
 * and hand it back only as NavDirections. The navigation component then reads actionId to pick the
 * action and arguments to get a fresh Bundle of values. Each value goes in under a fixed string
 * key, and the receiving screen must read it back under that same key.
 */
package com.cymevo.retail.home.restaurant.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodes
import com.cymevo.retail.home.restaurant.model.Dish
import com.cymevo.retail.home.restaurant.model.DishCategories
import com.cymevo.retail.home.restaurant.model.DishWithQuantity
import com.cymevo.retail.home.restaurant.model.Restaurant
import java.io.Serializable

/**
 * The constructor is private, so the class is never instantiated and serves only as a namespace
 * for the companion factories.
 */
class RestaurantDetailsFragmentDirections private constructor() {
    /**
     * Holds the restaurant for the info screen and is only visible outside as NavDirections
     * through openRestaurantDetailsInfo.
     */
    private data class OpenRestaurantDetailsInfo(val restaurant: Restaurant) : NavDirections {
        override val actionId: Int get() = R.id.open_restaurant_details_info

        /**
         * A getter, so every read builds and fills a new Bundle rather than reusing one.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check is against the declared class Restaurant, not the runtime class of the
            // instance, so the same branch is taken for every call.
            if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
                result.putParcelable("restaurant", this.restaurant as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
                // Reached only when Restaurant is not Parcelable, so Parcelable wins when a type
                // implements both.
                result.putSerializable("restaurant", this.restaurant as Serializable)
            } else {
                // Thrown lazily when arguments is read, not when the direction is created by the
                // factory.
                throw UnsupportedOperationException(
                    Restaurant::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    /**
     * Carries the tapped image, the full list of images, and an index into that list, all under
     * separate keys.
     */
    private data class OpenGalleryDetailsFragment(
        val selectedImage: String,
        val galleryImages: Array<String>,
        val position: Int
    ) : NavDirections {
        override val actionId: Int get() = R.id.open_gallery_details_fragment

        /**
         * Plain string, string array and int values need no type check and go straight into the
         * Bundle.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("selectedImage", this.selectedImage)
            result.putStringArray("galleryImages", this.galleryImages)
            result.putInt("position", this.position)
            return result
        }
    }

    /**
     * Carries the restaurant plus the promo codes for the cart, so its Bundle holds two keys:
     * restaurant and promoCodes.
     */
    private data class OpenSelectedCart(
        val restaurant: Restaurant,
        val promoCodes: Array<ApplicablePromoCodes>
    ) : NavDirections {
        override val actionId: Int get() = R.id.open_selected_cart

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
                result.putParcelable("restaurant", this.restaurant as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
                result.putSerializable("restaurant", this.restaurant as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Restaurant::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The array cast needs the array's element type to be a Parcelable type at runtime; if
            // it is not, this line throws ClassCastException.
            result.putParcelableArray("promoCodes", this.promoCodes as Array<Parcelable>)
            return result
        }
    }

    /**
     * Passes the current category, the owning restaurant's id and the category list to the bottom
     * sheet.
     */
    private data class OpenMenuCategoriesBottomSheet(
        val selectedCategoryId: Int,
        val restaurantId: Long,
        val menuCategories: Array<DishCategories>
    ) : NavDirections {
        override val actionId: Int get() = R.id.open_menu_categories_bottom_sheet

        override val arguments: Bundle get() {
            val result = Bundle()
            // Stored with putInt and putLong, so the reader must use getInt and getLong; reading
            // with the wrong width returns the default, not the value.
            result.putInt("selectedCategoryId", this.selectedCategoryId)
            result.putLong("restaurantId", this.restaurantId)
            // Same runtime rule as the promo array: DishCategories must be a Parcelable type for
            // the cast to succeed.
            result.putParcelableArray("menuCategories", this.menuCategories as Array<Parcelable>)
            return result
        }
    }

    /**
     * Wraps a single promo for the promo dialog, using the same Parcelable-then-Serializable
     * choice as the restaurant directions.
     */
    private data class OpenPromoDialog(val promo: ApplicablePromoCodes) : NavDirections {
        override val actionId: Int get() = R.id.open_promo_dialog

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ApplicablePromoCodes::class.java)) {
                result.putParcelable("promo", this.promo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ApplicablePromoCodes::class.java)) {
                result.putSerializable("promo", this.promo as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ApplicablePromoCodes::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    /**
     * Sends a Dish, not a DishWithQuantity, under the key "dish" to the customizations
     * destination.
     */
    private data class OpenCustomizations(val dish: Dish) : NavDirections {
        override val actionId: Int get() = R.id.open_customizations

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Dish::class.java)) {
                result.putParcelable("dish", this.dish as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Dish::class.java)) {
                result.putSerializable("dish", this.dish as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Dish::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    /**
     * Pairs the dish and its quantity with the restaurant name, giving the dialog two keys: dish
     * and restaurantName.
     */
    private data class OpenRepeatDishDialog(
        val dish: DishWithQuantity,
        val restaurantName: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.open_repeat_dish_dialog

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(DishWithQuantity::class.java)) {
                result.putParcelable("dish", this.dish as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DishWithQuantity::class.java)) {
                result.putSerializable("dish", this.dish as Serializable)
            } else {
                throw UnsupportedOperationException(
                    DishWithQuantity::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Added after the dish, so if the dish type check throws, the Bundle is never returned
            // at all.
            result.putString("restaurantName", this.restaurantName)
            return result
        }
    }

    /**
     * Has the same fields and keys as the repeat dialog direction; only actionId differs, so the
     * two dialogs share one argument layout.
     */
    private data class OpenRemoveDishDialog(
        val dish: DishWithQuantity,
        val restaurantName: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.open_remove_dish_dialog

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(DishWithQuantity::class.java)) {
                result.putParcelable("dish", this.dish as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DishWithQuantity::class.java)) {
                result.putSerializable("dish", this.dish as Serializable)
            } else {
                throw UnsupportedOperationException(
                    DishWithQuantity::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putString("restaurantName", this.restaurantName)
            return result
        }
    }

    /**
     * Factories are the only public way in: each one takes the destination's arguments in order
     * and returns the matching private direction.
     */
    companion object {
        fun openRestaurantDetailsInfo(restaurant: Restaurant): NavDirections =
            OpenRestaurantDetailsInfo(restaurant)

        /**
         * Passes position through unchanged, so the caller must keep it within the bounds of
         * galleryImages.
         */
        fun openGalleryDetailsFragment(
            selectedImage: String,
            galleryImages: Array<String>,
            position: Int
        ): NavDirections = OpenGalleryDetailsFragment(selectedImage, galleryImages, position)

        fun openSelectedCart(restaurant: Restaurant, promoCodes: Array<ApplicablePromoCodes>):
                NavDirections = OpenSelectedCart(restaurant, promoCodes)

        fun openMenuCategoriesBottomSheet(
            selectedCategoryId: Int,
            restaurantId: Long,
            menuCategories: Array<DishCategories>
        ): NavDirections =
            OpenMenuCategoriesBottomSheet(selectedCategoryId, restaurantId, menuCategories)

        /**
         * Builds the direction only; the promo is not checked until arguments is read.
         */
        fun openPromoDialog(promo: ApplicablePromoCodes): NavDirections = OpenPromoDialog(promo)

        fun openCustomizations(dish: Dish): NavDirections = OpenCustomizations(dish)

        fun openRepeatDishDialog(dish: DishWithQuantity, restaurantName: String): NavDirections =
            OpenRepeatDishDialog(dish, restaurantName)

        /**
         * Takes the same arguments as openRepeatDishDialog, so swapping the two factories changes
         * only which dialog opens.
         */
        fun openRemoveDishDialog(dish: DishWithQuantity, restaurantName: String): NavDirections =
            OpenRemoveDishDialog(dish, restaurantName)
    }
}
