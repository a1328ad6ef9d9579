package com.cymevo.retail.more

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LanguageTest : AccountRun() {

    /** Switching to Arabic saves the locale on the profile and restarts the home in Arabic. */
    @Test
    fun switchingToArabicSavesTheLocaleAndRestarts() {
        val main = startAtHome()
        signIn(main, "501234505")
        shown<View>(main, R.id.languagePicker).performClick()
        assertEquals("Language", toolbarTitle(main))
        shown<View>(main, R.id.tvArabic).performClick()
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        val restart = started(main, MainActivity::class.java)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The profile update runs beside the restart; the backend holds it once it has answered.
        assertEquals("ar", waitFor { backendUser("501234505").get("preferredLocale")?.asString?.takeIf { it == "ar" } })
        assertEquals("ar", App.prefs.userLanguage.name)
        // The restarted home speaks Arabic: the app's own words too.
        val arabic = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // A layout's own words as well: the home's row asking a new client to complete the profile.
        assertEquals(listOf("أكمل ملفك الشخصي"), texts(row(arabic, R.id.rv_section, "أكمل ملفك الشخصي")))
        openTab(arabic, R.id.tab_profile)
        assertEquals("حول التطبيق", texts(shown(arabic, R.id.about)).first())
        show(arabic, "profile-arabic")
    }
}
