/*
 * Supplies the fragment's argument bundle on demand, and throws IllegalStateException when the
 * fragment was given no arguments.
 */
package com.cymevo.retail.home.restaurant.order_details

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class RestaurantOrderDetailsFragmentNavArgsLambda(
    private val fragment: Fragment
) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
