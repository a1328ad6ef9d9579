package com.cymevo.retail.beauty

import android.view.View
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.ServicesWithQuantity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A custom-priced service's option is picked on its detail screen, a service added from
 * the list, the venue's cart opened by a guest and a quantity raised there; scheduled once signed
 * in, the backend's cart of the client follows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BeautyCartTest : BeautyRun() {

    @Test
    fun optionsAndQuantitiesReachTheBackendCart() {
        // A guest's cart, which goes over to the client signing in to schedule it.
        val main = openVertical("Beauty")
        row(main, R.id.rvAvailableSalons, "Glow Salon").performClick()
        row(main, R.id.rv_saloon_setvices, "Hair colour").performClick()
        row(main, R.id.rv_services, "Long hair").performClick()
        show(main, "41-options")
        main.findViewById<View>(R.id.applyButton).performClick()
        row(main, R.id.rv_saloon_setvices, "Haircut").findViewById<View>(R.id.add_to_cart_view).performClick()
        shown<View>(main, R.id.text_with_button_button).performClick()
        row(main, R.id.bucketList, "Long hair")
        row(main, R.id.bucketList, "Haircut").findViewById<View>(R.id.add_to_cart_view).performClick()
        popupView(R.id.bPlus).performClick()
        waitFor { texts(main.findViewById(R.id.tv_totalItems)).takeIf { it == listOf("3 services") } }
        show(main, "41-cart")
        main.findViewById<View>(R.id.btnSchedule).performClick()
        enterNumberAndCode(main, "501234541")
        row(main, R.id.rvTimeSlot, ":")
        val user = backendUser("501234541").get("_id")
        val lines = backend.data.where("beautyCarts") { it.get("client") == user }.single().getAsJsonArray("services")
        assertEquals(
            listOf("s6 cp-long 1 220.0", "s1 null 2 80.0"),
            lines.map { it.asJsonObject }.map {
                "${it["serviceId"].asString} ${it["customPricing"].takeIf { c -> c.isJsonObject }?.asJsonObject?.get("_id")?.asString} ${it["quantity"]} ${it["price"]}"
            }
        )
        // A cart line of the backend read as a cart item is a service, not a bundle too.
        assertNull(Gson().fromJson(lines[1], ServicesWithQuantity::class.java).bundle)
    }
}
