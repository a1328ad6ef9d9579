/*
 * A search field made of an inflated layout, with a clear button that is visible only while the
 * field holds text. Callers attach text watchers and an editor-action callback, read or replace
 * the text, and show or hide the keyboard through thin wrappers around the inner edit text.
 */
package com.cymevo.retail.home.restaurant.search.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.cymevo.retail.R
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.showKeyboard
import kotlinx.android.synthetic.main.view_search_restaurant.view.*

class SearchViewRestaurant @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // The child views used below come from this layout, so it must be inflated before any
        // listener is set.
        inflateView(this, R.layout.view_search_restaurant, true)
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_with_round_grey)

        search_clear.setOnClickListener {
            // Clearing the text also fires the afterTextChanged handler below, which then hides
            // this button.
            search_edit_text.setText("")
        }

        // The clear button is only shown while there is text to clear
        search_edit_text.afterTextChanged {
            search_clear.isVisible = it.isNotEmpty()
        }
    }

    fun addTextChangeListener(textWatcher: TextWatcher) {
        search_edit_text.addTextChangedListener(textWatcher)
    }

    fun getText(): String {
        return search_edit_text.text.toString()
    }

    fun hideKeyboard() {
        search_edit_text.hideKeyboard()
    }

    // The action id is passed through unchanged, and the listener's Boolean is returned as the
    // editor action result, so true means the action was handled.
    fun onEditorSearchClick(listener: (Int) -> Boolean) {
        search_edit_text.setOnEditorActionListener { _, actionId, _ ->
            listener.invoke(actionId)
        }
    }

    fun setHint(text: String) {
        search_edit_text.hint = text
    }

    fun setText(s: String?) {
        search_edit_text.setText(s)
        // Puts the cursor after the new text, so "pizza" leaves it at 5; a null string gives
        // position 0.
        search_edit_text.setSelection(s?.length ?: 0)
    }

    fun showKeyboard() {
        // The field takes focus first so that the keyboard opens for this field.
        search_edit_text.requestFocus()
        search_edit_text.showKeyboard()
    }
}
