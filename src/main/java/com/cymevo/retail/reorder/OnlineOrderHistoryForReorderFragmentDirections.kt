/*
 * Builds the NavDirections objects for each navigation action that leaves the reorder
 * order-history screen, and all callers go through the companion's factory functions. Each private
 * data class pairs a fixed action resource id with a Bundle built from its own properties. The
 * factory functions rename several parameters before building the class, so a caller's parameter
 * name often differs from the Bundle key the destination receives. The arguments getter runs on
 * every read, so each navigation gets a fresh Bundle. Object arguments are stored as Parcelable
 * when their declared class implements it, otherwise as Serializable, and otherwise an
 * UnsupportedOperationException is thrown.
 */
package com.cymevo.retail.reorder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.NestedReorderGraphDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.SelectedAppointmentMode
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.mybookings.beauty.models.Appointments
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.TimeSlot
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, and its only entry points are
 * the companion functions.
 */
class OnlineOrderHistoryForReorderFragmentDirections private constructor() {
    /**
     * Carries both the order to reorder and the place, and both are required and non-null.
     */
    private data class OpenReorderDetailsScreen(
        val reorderResponse: OnlineShoppingOrderResponse,
        val place: Place
    ) : NavDirections {
        /**
         * The navigation controller looks this id up in the graph, so it must match an action
         * declared there for the current destination.
         */
        override val actionId: Int = R.id.open_reorder_details_screen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs against the declared class, not the runtime object, so every call
                // takes the same branch. If the type implemented both interfaces, the Parcelable
                // branch would win because it is tested first.
                if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
                    // The destination reads the value back under this exact key string, so
                    // renaming the key without changing the graph argument breaks delivery.
                    result.putParcelable("reorderResponse", this.reorderResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
                    result.putSerializable("reorderResponse", this.reorderResponse as Serializable)
                } else {
                    // This is thrown only when arguments is read, usually during navigate, so
                    // constructing the directions object succeeds even for an unsupported type.
                    throw UnsupportedOperationException(OnlineShoppingOrderResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putParcelable("place", this.place as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putSerializable("place", this.place as Serializable)
                } else {
                    throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Used for the plain order-details view, as opposed to the reorder-details screen, and it also
     * carries a vertical id.
     */
    private data class OpenOrderDetails(
        val order: OnlineShoppingOrderResponse,
        val verticalId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.open_order_details

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
                    result.putParcelable("order", this.order as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
                    result.putSerializable("order", this.order as Serializable)
                } else {
                    throw UnsupportedOperationException(OnlineShoppingOrderResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Always written, so when the caller omits it the destination receives the default
                // -1 rather than a missing key.
                result.putInt("verticalId", this.verticalId)
                return result
            }
    }

    /**
     * The booking is declared last, after the defaulted fields, which is why the companion
     * function needs a named argument for it.
     */
    private data class OpenBeautyBookingDetails(
        val channel: Long,
        val verticalId: Int = -1,
        val orderRepeatFlow: Boolean = true,
        val booking: BeautyBooking
    ) : NavDirections {
        override val actionId: Int = R.id.openBeautyBookingDetails

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("channel", this.channel)
                result.putInt("verticalId", this.verticalId)
                // This defaults to true, so a caller that leaves it out opens the details in the
                // repeat-order mode.
                result.putBoolean("orderRepeatFlow", this.orderRepeatFlow)
                if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable)
                } else {
                    throw UnsupportedOperationException(BeautyBooking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The saloon is nullable while the booking is not, so a payment-failure screen can open
     * without a chosen location.
     */
    private data class GoToPaymentFailed(
        val beautyBooking: BeautyBooking,
        val selectedSaloon: BeautyAvailableLocations?
    ) : NavDirections {
        override val actionId: Int = R.id.go_to_payment_failed

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putParcelable("beautyBooking", this.beautyBooking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putSerializable("beautyBooking", this.beautyBooking as Serializable)
                } else {
                    throw UnsupportedOperationException(BeautyBooking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    // The safe cast lets a null saloon through, so the key is still written but
                    // holds null; for example, a call with selectedSaloon = null produces a Bundle
                    // with beautyBooking set and selectedSaloon mapped to null.
                    result.putParcelable("selectedSaloon", this.selectedSaloon as? Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putSerializable("selectedSaloon", this.selectedSaloon as? Serializable)
                } else {
                    throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries a restaurant order rather than an online shopping order, and it reuses the key name
     * order with a different type.
     */
    private data class OpenRestaurantOrderDetails(
        val order: RestaurantOrderResponse,
        val orderRepeatFlow: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.open_restaurant_order_details

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
                    result.putParcelable("order", this.order as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
                    result.putSerializable("order", this.order as Serializable)
                } else {
                    throw UnsupportedOperationException(RestaurantOrderResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This defaults to true through the companion's isReorder parameter.
                result.putBoolean("orderRepeatFlow", this.orderRepeatFlow)
                return result
            }
    }

    /**
     * Holds only primitives and a String, so unlike the other classes its getter has no type check
     * and cannot throw.
     */
    private data class OpenRatingScreen(
        val id: Long,
        val title: String,
        val isBeautyFlow: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.open_rating_screen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("id", this.id)
                result.putString("title", this.title)
                result.putBoolean("isBeautyFlow", this.isBeautyFlow)
                return result
            }
    }

    /**
     * Bundles everything the reschedule screen needs: location, the chosen appointments, an
     * optional slot, mode, the booking, and a channel id.
     */
    private data class OpenRescheduleAppointmentFragment(
        val locationId: Long,
        val appointments: Array<Appointments>,
        val timeSlot: TimeSlot?,
        val selectedMode: SelectedAppointmentMode,
        val booking: BeautyBooking,
        val channelId: Long,
        val isReccuranceBooking: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.open_reschedule_appointment_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("locationId", this.locationId)
                // The array goes straight into putParcelableArray with no runtime branch, so
                // Appointments must be Parcelable for this line to compile, and the check happens
                // at build time rather than at navigation.
                result.putParcelableArray("appointments", this.appointments)
                if (Parcelable::class.java.isAssignableFrom(TimeSlot::class.java)) {
                    // The slot is nullable, so the safe cast stores null under timeSlot when no
                    // slot is selected, and the key is still present.
                    result.putParcelable("timeSlot", this.timeSlot as? Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TimeSlot::class.java)) {
                    result.putSerializable("timeSlot", this.timeSlot as? Serializable)
                } else {
                    throw UnsupportedOperationException(TimeSlot::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(SelectedAppointmentMode::class.java)) {
                    result.putParcelable("selectedMode", this.selectedMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectedAppointmentMode::class.java)) {
                    result.putSerializable("selectedMode", this.selectedMode as Serializable)
                } else {
                    throw UnsupportedOperationException(SelectedAppointmentMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable)
                } else {
                    throw UnsupportedOperationException(BeautyBooking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putLong("channelId", this.channelId)
                // Defaults to false, so only callers that pass it explicitly mark the booking as
                // recurring.
                result.putBoolean("isReccuranceBooking", this.isReccuranceBooking)
                return result
            }
    }

    /**
     * Reuses the BeautyBooking type for cleaning bookings and sends only the booking and a channel
     * id, with no mode or slot.
     */
    private data class OpenRescheduleCleaningBooking(
        val booking: BeautyBooking,
        val channelId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.open_reschedule_cleaning_booking

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable)
                } else {
                    throw UnsupportedOperationException(BeautyBooking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putLong("channelId", this.channelId)
                return result
            }
    }

    companion object {
        /**
         * Forwards both arguments unchanged, and the nullable saloon stays nullable through to the
         * Bundle.
         */
        fun goToPaymentFailed(beautyBooking: BeautyBooking,
                selectedSaloon: BeautyAvailableLocations?): NavDirections =
                GoToPaymentFailed(beautyBooking,
                selectedSaloon)

        /**
         * The defaulted parameters come before the required booking. A caller relying on the
         * defaults must pass myAppointment by name, for example openBeautyBookingDetails(channel = 5L,
         * myAppointment = b).
         */
        fun openBeautyBookingDetails(
            channel: Long,
            verticalId: Int = -1,
            orderRepeatFlow: Boolean = true,
            myAppointment: BeautyBooking
        ): NavDirections = OpenBeautyBookingDetails(channel, verticalId, orderRepeatFlow, myAppointment)

        /**
         * Delegates to the nested reorder graph's directions, so the action id and Bundle for
         * login come from that class rather than being built here.
         */
        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
            NestedReorderGraphDirections.openLoginFlow(loginFlow)

        /**
         * The vertical id defaults to -1 here and again in OpenOrderDetails, so omitting it at
         * either level yields -1.
         */
        fun openOrderDetails(order: OnlineShoppingOrderResponse, verticalId: Int = -1):
                NavDirections = OpenOrderDetails(order, verticalId)

        /**
         * The parameters are renamed on the way in, so bookingId arrives as id, name as title and
         * isBeauty as isBeautyFlow under those Bundle keys.
         */
        fun openRatingScreen(
            bookingId: Long,
            name: String,
            isBeauty: Boolean = false
        ): NavDirections = OpenRatingScreen(bookingId, name, isBeauty)

        /**
         * Both arguments are required, and neither has a default.
         */
        fun openReorderDetailsScreen(reorderResponse: OnlineShoppingOrderResponse, place: Place):
                NavDirections = OpenReorderDetailsScreen(reorderResponse, place)

        /**
         * The parameters are renamed on the way in: treatment becomes appointments, selectedSlot
         * becomes timeSlot, mode becomes selectedMode and categoryId becomes channelId, so the
         * destination must read the class-side names.
         */
        fun openRescheduleAppointmentFragment(
            locationId: Long,
            treatment: Array<Appointments>,
            selectedSlot: TimeSlot?,
            mode: SelectedAppointmentMode,
            booking: BeautyBooking,
            categoryId: Long,
            isReccuranceBooking: Boolean = false
        ): NavDirections = OpenRescheduleAppointmentFragment(locationId, treatment, selectedSlot,
            mode, booking, categoryId, isReccuranceBooking)

        /**
         * The parameter bookings is a single BeautyBooking despite its plural name, and categoryId
         * is stored under the key channelId.
         */
        fun openRescheduleCleaningBooking(bookings: BeautyBooking, categoryId: Long): NavDirections =
            OpenRescheduleCleaningBooking(bookings, categoryId)

        /**
         * isReorder is stored as orderRepeatFlow, so calling openRestaurantOrderDetails(order)
         * yields orderRepeatFlow = true.
         */
        fun openRestaurantOrderDetails(order: RestaurantOrderResponse, isReorder: Boolean =
            true): NavDirections = OpenRestaurantOrderDetails(order, isReorder)
    }
}
