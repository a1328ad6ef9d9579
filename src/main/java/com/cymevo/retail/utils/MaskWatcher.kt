/*
 * Inserts a mask's literal characters into an Editable as the user types. It does nothing while
 * text is being deleted, or while its own edits fire the watcher again.
 */
package com.cymevo.retail.utils

import android.text.Editable
import android.text.TextWatcher

class MaskWatcher(private val mask: String) : TextWatcher {

    private var isRunning = false
    private var isDeleting = false

    companion object {
        fun buildCpf(): MaskWatcher {
            return MaskWatcher("###.###.###-##")
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // A replacement that removes more than it adds counts as deletion, which leaves separators
        // alone so the user can erase them.
        isDeleting = count > after
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (isRunning || isDeleting) {
            return
        }

        isRunning = true

        try {
            val lenght = editable.length
            if (lenght < mask.length) {
                // With mask "###.###", text "123" gets "." appended and text "1234" gets "."
                // inserted at index 3; empty text makes mask[-1] throw, which is caught.
                if (mask[lenght] == '#') {
                    if (mask[lenght - 1] != '#') {
                        editable.insert(lenght - 1, mask, lenght - 1, lenght)
                    }
                } else {
                    editable.append(mask[lenght])
                }
            }
        } catch (e: IndexOutOfBoundsException) {
        }

        isRunning = false
    }
}
