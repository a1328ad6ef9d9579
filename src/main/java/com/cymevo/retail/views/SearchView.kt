/*
 * Provides a horizontal search box built from an inflated layout that holds a text field and a
 * clear icon. Every public method looks up the text field by id and forwards the call to it.
 * Tapping the icon empties the field, and a text listener hides the icon whenever the text is
 * empty.
 */
package com.cymevo.retail.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.cymevo.retail.R
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.showKeyboard

class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // The search_clear and search_edit_text children looked up below come from this layout.
        inflateView(R.layout.view_search, true)
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_with_round_grey)
        findViewById<ImageView>(R.id.search_clear).setOnClickListener {
            findViewById<EditText>(R.id.search_edit_text).apply {
                setText("")
            }
        }

        findViewById<EditText>(R.id.search_edit_text).run {
            afterTextChanged { text ->
                this@SearchView.findViewById<ImageView>(R.id.search_clear).visibility =
                    if (text.isEmpty()) {
                        // INVISIBLE rather than GONE keeps the icon's space, so the text field's
                        // width does not change as the icon toggles.
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }

    /**
     * The watcher is added next to the one registered in init, not in place of it, so both run on
     * each change.
     */
    fun addTextChangeListener(textWatcher: TextWatcher) {
        findViewById<EditText>(R.id.search_edit_text)
            .addTextChangedListener(textWatcher)
    }

    fun getText(): String {
        return findViewById<EditText>(R.id.search_edit_text).text.toString()
    }

    fun hideKeyboard() {
        findViewById<EditText>(R.id.search_edit_text).also { editText ->
            editText.hideKeyboard()
        }
    }

    fun onEditorSearchClick(listener: (Int) -> Boolean) {
        // The listener gets the IME action id, and its Boolean result tells the field whether the
        // action was handled.
        findViewById<EditText>(R.id.search_edit_text).setOnEditorActionListener{ _, i, _ ->
            listener(i)
        }
    }

    fun setHint(text: String) {
        findViewById<EditText>(R.id.search_edit_text)
            .apply {
                hint = text
            }
    }

    fun setText(text: String?) {
        findViewById<EditText>(R.id.search_edit_text).run {
            setText(text)
            // Moves the cursor to the end of the new text; null text puts it at position 0.
            setSelection(text?.length ?: 0)
        }
    }

    fun showKeyboard() {
        findViewById<EditText>(R.id.search_edit_text)
            .also { editText ->
                editText.requestFocus()
                // Focus is requested first so that the keyboard opens for this field.
                editText.showKeyboard()
            }
    }
}
