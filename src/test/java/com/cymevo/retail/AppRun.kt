package com.cymevo.retail

import android.Manifest
import android.app.Activity
import android.app.ActivityThread
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.backend.Backend
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.Address
import com.cymevo.retail.model.Place
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.startup.SplashActivity
import com.cymevo.retail.views.LabelPriceItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The host's part of a run, as a device gives it: the backend stand-in (one per test JVM, which the
 * app's settings point at), the manifest's install-time permissions and content providers before
 * App starts (test classes use @LazyApplication(LazyLoad.ON), so App starts with the first
 * activity), and a way to wait on the main looper while the app's background work runs.
 */
abstract class AppRun {

    companion object {
        val backend: Backend by lazy { Backend.start(0) }
    }

    @Before
    fun install() {
        System.setProperty("retail.backend.url", backend.url())
        // A device has been up a while before the app starts (clicks debounced against 0 pass).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        shadowOf(ContextWrapper(ActivityThread.currentActivityThread().systemContext))
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * A returning user's start: onboarding done and a place chosen before (the backend's first
     * place with its address, as the location search stores it, through the app's own
     * DataProvider); SplashActivity, started with the intent given (a link's).
     */
    fun startSplash(link: Intent? = null): SplashActivity {
        runBlocking {
            val address = Address(name = "Marina Walk Tower", locality = "Dubai", subLocality = "Dubai Marina",
                countryCode = "AE", countryName = "United Arab Emirates", street = "Marina Walk", streetNumber = "12",
                latitude = 25.078, longitude = 55.139, formattedAddress = "Marina Walk, Dubai Marina, Dubai")
            DataProvider.putSelectedPlace(
                Place(id = "place-1", name = "Marina Walk Tower", address = address, lat = 25.078, lon = 55.139, isSelected = true)
            )
        }
        App.prefs.finishedOnboarding = true
        return Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
    }

    /** A returning user's start, on to MainActivity. */
    fun startAtHome(link: Intent? = null): MainActivity {
        val intent = started(startSplash(link), MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Runs the main looper, its clock going on with the time waited (so delayed work runs), while
     * the app's background work finishes, until block gives a value.
     */
    fun <T : Any> waitFor(block: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            block()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the screen did not show what was waited for")
    }

    /** The activity that from started next, passing over others it started (a permission request). */
    fun started(from: Activity, expected: Class<out Activity>): Intent = waitFor {
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == expected.name }
    }

    /** A view and all the views it holds. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts of each price row shown (a LabelPriceItem: its label and amount). */
    fun priceRows(view: View): List<List<String>> = views(view).filter { it is LabelPriceItem && it.isShown }.map { texts(it) }

    /** The texts a view shows, depth first. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The row of a shown list holding the text, once it is laid out (scrolling on as a user does);
     * the screen is printed when none shows.
     */
    fun row(activity: Activity, list: Int, text: String): View = try {
        waitFor {
            activity.findViewById<RecyclerView>(list)?.takeIf { it.isShown }?.let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(text) } }
                    ?: null.also { rv.scrollBy(0, rv.height / 2) }
            }
        }
    } catch (e: AssertionError) {
        show(activity, "without-$text")
        throw e
    }

    /**
     * Prints the texts the screen shows; with -Dstart.screens=<folder> saves a screenshot there
     * (drawn with -Drobolectric.graphicsMode=NATIVE).
     */
    fun show(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("== $name: ${activity.javaClass.simpleName} ==")
        texts(root).forEach { println("  $it") }
        val folder = System.getProperty("start.screens") ?: return
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(folder).mkdirs()
        File(folder, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
