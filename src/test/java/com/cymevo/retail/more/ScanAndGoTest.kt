package com.cymevo.retail.more

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.general.barcode.BarcodeReaderActivity
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

/**
 * The profile's scan-and-go row asks for the location (or a scan of the store's QR code),
 * offers the nearest open store in reach, the sheet of nearby stores lets the user choose another,
 * and the check-in is made there; the scanner opens for that store.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ScanAndGoTest : AccountRun() {

    private fun dialogShowing(text: String): Dialog =
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it.window!!.decorView).contains(text) } }

    @Test
    fun theUserChoosesANearbyStoreAndChecksIn() {
        // The device's clock stands at noon, within the stores' hours (07:00 to 23:00).
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        val main = startAtHome()
        signIn(main, "501234561")
        shown<View>(main, R.id.scanAndGo).performClick()
        show(main, "61-profile")

        // Without the location the store's QR code can be scanned instead.
        val scan = dialogShowing("Enable location").findViewById<TextView>(R.id.secondaryButton)
        assertEquals("Scan the store QR code", scan.takeIf { it.isShown && it.height > 0 }?.text.toString())
        scan.performClick()
        assertEquals(null, started(main, BarcodeReaderActivity::class.java).extras)
        // Back on the profile a while later (a row takes one tap a second), the row again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shown<View>(main, R.id.scanAndGo).performClick()
        dialogShowing("Enable location").findViewById<View>(R.id.primaryButton).performClick()
        // The user allows the location in the system's dialog.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Google Play services' fused location is the host here: it hands in the fix, between the two Marina stores.
        main.locationUpdated(Location("fused").apply { latitude = 25.080; longitude = 55.1415 })

        val offer = dialogShowing("Fresh Market Marina?")
        println("== 61-nearby: " + texts(offer.window!!.decorView))
        offer.findViewById<View>(R.id.secondaryButton).performClick()
        val sheet = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<RecyclerView>(R.id.nearbyStores) != null } }
        val stores = waitFor { sheet.findViewById<RecyclerView>(R.id.nearbyStores).takeIf { it.childCount >= 2 } }
        println("== 61-stores: " + texts(sheet.window!!.decorView))
        (0 until stores.childCount).map { stores.getChildAt(it) }.first { texts(it).contains("Daily Bread Marina") }.performClick()
        sheet.findViewById<View>(R.id.btnPrimary).performClick()

        dialogShowing("Daily Bread Marina?").findViewById<View>(R.id.primaryButton).performClick()
        // Checked in, the user goes on to scan the store's products.
        val scanner = started(main, BarcodeReaderActivity::class.java)
        assertEquals(3, scanner.getParcelableExtra<Store>("store")?.id)
        assertEquals(3, backendUser("501234561").get("checkinStore").asInt)
        assertTrue(App.prefs.checkInTime != null)
        // The app opened again within two hours of the check-in goes on from the splash (the
        // scan-and-go basket read) to the main screen.
        started(startSplash(), MainActivity::class.java)
    }
}
