/*
 * When the attached view is clicked, starts the intent that directions builds from the booking's
 * location, with the fragment launching the activity.
 */
package com.cymevo.retail.mybookings.beauty.details

import android.view.View
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.utils.directions

internal class DirectionsClickListener(private val fragment: BeautyBookingsDetailsFragment, private val booking: BeautyBooking) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val location = booking.location
        fragment.startActivity(directions(location?.location))
    }
}
