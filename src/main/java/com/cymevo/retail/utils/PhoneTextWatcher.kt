/*
 * Reformats a phone number field while the user types, using the platform formatter for a given
 * region. beforeTextChanged records whether the edit removes characters, and afterTextChanged then
 * skips formatting for deletions. This lets separators be deleted.
 */
package com.cymevo.retail.utils

import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher

class PhoneTextWatcher(private val country: String = "AE") : TextWatcher {

    private var isDeleting = false
    private var isRunning = false

    /**
     * Replacing the text triggers this callback again, so isRunning makes the nested call return
     * at once.
     */
    override fun afterTextChanged(editable: Editable) {
        // to avoid recursive calls
        if (isRunning || isDeleting) {
            return
        }
        isRunning = true
        val originalLength = editable.length
        val formatted =
            PhoneNumberUtils.formatNumber(editable.toString(), country)
        // When formatNumber returns null, the text is replaced with itself, leaving it unchanged.
        editable.replace(0, originalLength, formatted ?: editable)
        isRunning = false
    }

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        // An edit that replaces more characters than it inserts counts as a deletion.
        isDeleting = count > after
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) { }
}
