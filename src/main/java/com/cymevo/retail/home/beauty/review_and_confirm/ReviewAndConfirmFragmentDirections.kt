/*
 * Builds the navigation actions that leave the review-and-confirm screen. Each companion factory
 * wraps its arguments in a private data class that implements NavDirections, which pairs a fixed
 * R.id action with a Bundle of those arguments. Callers only get the NavDirections interface back,
 * so the concrete classes stay hidden. Each time arguments is read, the Bundle is rebuilt from the
 * stored properties. At that moment, each object-typed property goes in as Parcelable or
 * Serializable depending on a class check. The classes share no state, and the Bundle keys equal
 * the property names.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import com.cymevo.retail.model.PaymentDetail
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only groups the companion
 * factories.
 */
class ReviewAndConfirmFragmentDirections private constructor() {
    /**
     * Carries the chosen saloon, chain id and optional cart items to the payment method selector.
     * Because cartItems is an Array, the data class equals compares it by reference, so two
     * instances holding equal-content but distinct arrays are not equal.
     */
    private data class OpenBeautyPaymentMethodSelector(
        val selectedSaloon: BeautyAvailableLocations,
        val chainId: Int,
        val cartItems: Array<BeautyCartViewDto>?
    ) : NavDirections {
        override val actionId = R.id.open_beauty_payment_method_selector

        override val arguments: Bundle
            /**
             * Both branches below cast the same property, though only one branch can apply to a
             * given class; the annotation silences the warning for the cast that cannot succeed.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The check uses the declared class, not the runtime instance. Parcelable wins if
                // the class implements both interfaces, and Serializable is the fallback. A class
                // implementing neither makes every read of arguments throw, and an enum class
                // lands in the Serializable branch because java.lang.Enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable)
                } else {
                    throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putInt("chainId", this.chainId)
                // The array is put with no class check, so this call only type-checks while
                // BeautyCartViewDto is Parcelable; a null array is stored as null under the key.
                result.putParcelableArray("cartItems", this.cartItems)
                return result
            }
    }

    /**
     * Same saloon and chain id as the payment selector action, but without cart items.
     */
    private data class OpenPromoListing(
        val selectedSaloon: BeautyAvailableLocations,
        val chainId: Int
    ) : NavDirections {
        override val actionId = R.id.open_promo_listing

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable)
                } else {
                    throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putInt("chainId", this.chainId)
                return result
            }
    }

    /**
     * Only String and Boolean arguments, so no type check is needed; a null placeName is stored as
     * a null string under its key.
     */
    private data class GoToAddAddress(
        val placeName: String?,
        val isAtHomeVenue: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.go_to_add_address

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("placeName", this.placeName)
                result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
                return result
            }
    }

    /**
     * useWallet has a default but sits between required parameters, so a caller that wants the
     * default must pass selectedSaloon, cartItems and staffName by name.
     */
    private data class GoToAuthPayment(
        val beautyBooking: BeautyBooking,
        val summary: PreBookingSummary?,
        val useWallet: Boolean = true,
        val selectedSaloon: BeautyAvailableLocations?,
        val cartItems: Array<BeautyCartViewDto>?,
        val staffName: String
    ) : NavDirections {
        override val actionId = R.id.go_to_auth_payment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putParcelable("beautyBooking", this.beautyBooking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putSerializable("beautyBooking", this.beautyBooking as Serializable)
                } else {
                    throw UnsupportedOperationException(BeautyBooking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // summary is nullable, and a null value casts to null and is put under the key.
                // The class check still runs on PreBookingSummary itself, so this getter can throw
                // even when summary is null.
                if (Parcelable::class.java.isAssignableFrom(PreBookingSummary::class.java)) {
                    result.putParcelable("summary", this.summary as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PreBookingSummary::class.java)) {
                    result.putSerializable("summary", this.summary as Serializable?)
                } else {
                    throw UnsupportedOperationException(PreBookingSummary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("useWallet", this.useWallet)
                // Same nullable pattern as summary: a null selectedSaloon still goes through the
                // class check on BeautyAvailableLocations before null is stored.
                if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putParcelable("selectedSaloon",
                            this.selectedSaloon as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putSerializable("selectedSaloon",
                            this.selectedSaloon as Serializable?)
                } else {
                    throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putParcelableArray("cartItems", this.cartItems)
                result.putString("staffName", this.staffName)
                return result
            }
    }

    /**
     * Carries only the booking and the optional saloon to the payment failure destination.
     */
    private data class GoToPaymentFailed(
        val beautyBooking: BeautyBooking,
        val selectedSaloon: BeautyAvailableLocations?
    ) : NavDirections {
        override val actionId = R.id.go_to_payment_failed

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putParcelable("beautyBooking", this.beautyBooking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putSerializable("beautyBooking", this.beautyBooking as Serializable)
                } else {
                    throw UnsupportedOperationException(BeautyBooking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putParcelable("selectedSaloon",
                            this.selectedSaloon as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putSerializable("selectedSaloon",
                            this.selectedSaloon as Serializable?)
                } else {
                    throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * paymentDetail may be null; the key is present in the Bundle either way, holding null.
     */
    private data class OpenAddNewCard(
        val paymentDetail: PaymentDetail?
    ) : NavDirections {
        override val actionId = R.id.open_add_new_card

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PaymentDetail::class.java)) {
                    result.putParcelable("paymentDetail", this.paymentDetail as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PaymentDetail::class.java)) {
                    result.putSerializable("paymentDetail", this.paymentDetail as Serializable?)
                } else {
                    throw UnsupportedOperationException(PaymentDetail::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * With the defaults, openBeautyBookingDetails(channel = 5L, booking = b) yields channel 5,
     * orderRepeatFlow true, verticalId -1 and b under booking. Because booking comes after the
     * defaulted parameters, it must be passed by name whenever a default is skipped.
     */
    private data class OpenBeautyBookingDetails(
        val channel: Long,
        val orderRepeatFlow: Boolean = true,
        val verticalId: Int = -1,
        val booking: BeautyBooking
    ) : NavDirections {
        override val actionId = R.id.openBeautyBookingDetails

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putLong("channel", this.channel)
                result.putBoolean("orderRepeatFlow", this.orderRepeatFlow)
                result.putInt("verticalId", this.verticalId)
                if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable)
                } else {
                    throw UnsupportedOperationException(BeautyBooking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * loginFlow is non-null, so the cast in whichever branch applies never receives null.
     */
    private data class OpenLoginFlow(
        val loginFlow: LoginTypeFlow
    ) : NavDirections {
        override val actionId = R.id.open_login_flow

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
                    result.putParcelable("loginFlow", this.loginFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
                    result.putSerializable("loginFlow", this.loginFlow as Serializable)
                } else {
                    throw UnsupportedOperationException(LoginTypeFlow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Each factory forwards its parameters unchanged to the matching private class, repeating
         * the same default values as the data class constructors.
         */
        fun goToAddAddress(placeName: String?, isAtHomeVenue: Boolean = false): NavDirections =
                GoToAddAddress(placeName, isAtHomeVenue)

        fun goToAuthPayment(
            beautyBooking: BeautyBooking,
            summary: PreBookingSummary?,
            useWallet: Boolean = true,
            selectedSaloon: BeautyAvailableLocations?,
            cartItems: Array<BeautyCartViewDto>?,
            staffName: String
        ): NavDirections = GoToAuthPayment(
                beautyBooking, summary, useWallet, selectedSaloon, cartItems, staffName)

        /**
         * selectedSaloon may be null here, unlike in the payment selector and promo listing
         * factories.
         */
        fun goToPaymentFailed(beautyBooking: BeautyBooking, selectedSaloon: BeautyAvailableLocations?): NavDirections =
                GoToPaymentFailed(beautyBooking, selectedSaloon)

        fun openAddNewCard(paymentDetail: PaymentDetail?): NavDirections = OpenAddNewCard(
                paymentDetail)

        fun openBeautyBookingDetails(
            channel: Long,
            orderRepeatFlow: Boolean = true,
            verticalId: Int = -1,
            booking: BeautyBooking
        ): NavDirections = OpenBeautyBookingDetails(
                channel, orderRepeatFlow, verticalId, booking)

        /**
         * The saloon is non-null here, so its cast in the getter never sees null, while cartItems
         * may still be null.
         */
        fun openBeautyPaymentMethodSelector(
            selectedSaloon: BeautyAvailableLocations,
            chainId: Int,
            cartItems: Array<BeautyCartViewDto>?
        ): NavDirections = OpenBeautyPaymentMethodSelector(
                selectedSaloon, chainId, cartItems)

        /**
         * Returns an action whose Bundle holds only the loginFlow value.
         */
        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = OpenLoginFlow(loginFlow)

        fun openPromoListing(selectedSaloon: BeautyAvailableLocations, chainId: Int): NavDirections =
                OpenPromoListing(selectedSaloon, chainId)
    }
}
