/*
 * Drives the PCR at-home path, where a documents screen comes between the time slot and the
 * review. Before any screen opens, it stores two saved ID documents and a selected place through
 * the app's data providers, so the documents screen can offer them and the address screen has an
 * address to edit. The picker's answer is delivered with Robolectric's receiveResult, carrying a
 * PNG written to the cache directory. Finally the booking the backend stores shows which documents
 * it carried.
 */
package com.cymevo.retail.beauty

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cymevo.retail.R
import com.cymevo.retail.database.dao.PCRDocumentsDao
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.model.Address
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.views.SwanEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A PCR test at home asks for ID documents before its review. An image picked from the
 * system's picker (handed back by the host) opens the naming sheet; the user takes the documents
 * saved on an earlier booking instead, which go to the cart; the at-home address is filled in and
 * the test is booked with them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PcrDocumentsTest : BeautyRun() {

    /**
     * Builds a saved document whose title is the given name; that title is what the saved list and
     * the booking's requiredDocs show.
     */
    private fun document(name: String) =
        SavedEmiratesIdDocument(name, "https://s3.eu-west-1.amazonaws.com/health-services-docs/prod/u/$name.jpg")

    @Test
    fun aPcrTestIsBookedWithSavedDocuments() {
        val main = openVertical("PCR tests", "501234543")
        // runBlocking makes both writes finish before the flow below starts.
        runBlocking {
            BeautyDataProvider.savePcrDocumnets(PCRDocumentsDao(docs = listOf(document("EID_P-FHuda"), document("EID_P-BHuda"))))
            // The chosen place with its address, as the location choice stores it (the address
            // screen edits that address).
            DataProvider.putSelectedPlace(Place(id = "place-1", name = "Marina Walk Tower", lat = 25.078, lon = 55.139, isSelected = true,
                address = Address(name = "Marina Walk Tower", locality = "Dubai", street = "Marina Walk", streetNumber = "12")))
        }
        // The cart is opened and scheduled by hand because this service starts from a category
        // row, not the venue list scheduleService taps. confirmFirstSlot is not used either, since
        // it waits for the review's booking time and this path shows the documents screen first.
        row(main, R.id.rv_popular_categories, "Tests").performClick()
        row(main, R.id.rv_saloon_setvices, "PCR test").findViewById<View>(R.id.add_to_cart_view).performClick()
        shown<View>(main, R.id.text_with_button_button).performClick()
        row(main, R.id.bucketList, "PCR")
        main.findViewById<View>(R.id.btnSchedule).performClick()
        row(main, R.id.rvTimeSlot, ":").performClick()
        shown<View>(main, R.id.text_with_button_button).performClick()
        // The screen names the test the documents are for.
        waitFor { views(main.window.decorView).firstOrNull { it is Toolbar && it.isShown && it.subtitle?.toString() == "PCR test at home" } }
        shown<View>(main, R.id.uploadFront).performClick()
        // peek leaves the intent queued; receiveResult below answers that same intent.
        val pick = waitFor { shadowOf(main).peekNextStartedActivityForResult() }
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val image = File(main.cacheDir, "id-front.png")
        // A real 40x25 PNG is written so the Uri handed back points to a readable image file.
        image.outputStream().use { Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The default text is the prefix the saved titles start with, so typing a name that
        // completes an existing title makes a duplicate.
        assertEquals("EID_P-F", sheet.findViewById<TextView>(R.id.tvdefault_text).text.toString())
        sheet.findViewById<EditText>(R.id.edName).setText("Huda") // the name saved already
        // ifEmpty gives null until the error text appears, which keeps waitFor retrying.
        assertEquals(listOf("A document with this name is already saved"), waitFor { texts(sheet.findViewById(R.id.tvError)).ifEmpty { null } })
        sheet.findViewById<View>(R.id.btn_useanother).performClick()
        // Only one radio is tapped here, yet the booking checked at the end carries both saved
        // documents.
        row(main, R.id.rvSavedDocuments, "EID_P-FHuda").findViewById<View>(R.id.rdSavedDoc).performClick()
        show(main, "43-documents")
        main.findViewById<View>(R.id.btnContinue).performClick()
        shown<View>(main, R.id.tvBookingTime)
        choosePayment(main, "Cash after delivery")
        // Book now stays disabled until the address below is saved.
        assertFalse(main.findViewById<View>(R.id.text_with_button_button).isEnabled)
        main.findViewById<View>(R.id.sectionAddress).performClick()
        val address = shown<SwanEditText>(main, R.id.editTextAddressName).parent as View
        // Waits for the description filled from the stored place's address before any field is
        // typed.
        waitFor { address.findViewById<TextView>(R.id.textViewAddressDescription).text.takeIf { it.isNotEmpty() } }
        // Field after field, as a user types them (each change is posted to the screen's model).
        listOf(R.id.editTextAddressName to "Home", R.id.editTextVillaApartmentNumber to "1204", R.id.editTextBuildingName to "Tower 2")
            .forEach { (id, text) ->
                val field = address.findViewById<SwanEditText>(id).apply { setText(text) }
                // Each field's text is confirmed before the next field is set.
                waitFor { field.text.takeIf { it == text } }
                Unit
            }
        show(main, "43-address")
        // The save action is run through the menu item itself.
        address.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        book(main, "Huda")
        waitFor { ("Thank you for booking" in texts(main.window.decorView)).takeIf { it } }
        show(main, "43-booked")
        val booking = backend.data.where("bookings") { it["client"] == backendUser("501234543")["_id"] }.single()
        val item = booking.getAsJsonArray("appointments")[0].asJsonObject["item"].asJsonObject
        // Both saved documents reach the booking in the order they were stored.
        assertEquals(listOf("EID_P-FHuda", "EID_P-BHuda"), item.getAsJsonArray("requiredDocs").map { it.asJsonObject["title"].asString })
    }
}
