/*
 * A Robolectric test of the CPF mask watcher on an EditText: digits appended one at a time take
 * their separators, and deleting the tail leaves no separator dangling.
 */
package com.cymevo.retail.utils

import android.app.Application
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The manifest's App is not in the build yet: a plain Application hosts the view.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaskWatcherTest {

    @Test
    fun typedDigitsTakeTheMaskAndDeletingDropsASeparator() {
        val edit = EditText(RuntimeEnvironment.getApplication())
        edit.addTextChangedListener(MaskWatcher.buildCpf())
        "12345678901".forEach { edit.text.append(it) }
        // Eleven digits come out grouped as 3, 3, 3 and 2, with dots and a dash between the
        // groups.
        assertEquals("123.456.789-01", edit.text.toString())

        // Deleting from length - 3 to length removes "-01", the dash together with the last two
        // digits.
        edit.text.delete(edit.text.length - 3, edit.text.length)
        assertEquals("123.456.789", edit.text.toString())
    }
}
