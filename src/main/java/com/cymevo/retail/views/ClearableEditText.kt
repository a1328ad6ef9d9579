/*
 * Wraps a layout holding a search text field and a clear button, and forwards text, selection,
 * keyboard and clearing calls to that field. Construction inflates the layout once and wires both
 * listeners, so each later method looks up its child views by id in the stored root. Clicking the
 * clear button empties the text, which in turn fires the text watcher that toggles the button's
 * visibility.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.cymevo.retail.R
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.showKeyboard
import com.cymevo.retail.utils.visible

class ClearableEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned during init, before any public method can be called; every child lookup goes
     * through it.
     */
    private lateinit var root: View

    init{
        initView()
    }

    private fun initListeners(root: View) {
        root.findViewById<ImageView>(R.id.searchCloseButton).setOnClickListener {
            clearSearch()
        }

        // The clear button is only shown while there is text to clear
        root.findViewById<EditText>(R.id.searchEditText).afterTextChanged {
            if (it.isEmpty()){
                findViewById<ImageView>(R.id.searchCloseButton).gone()
            }else {
                findViewById<ImageView>(R.id.searchCloseButton).visible()
            }
        }
    }

    private fun initView() {
        root = this.inflateView(R.layout.custom_clearable_edit_text, true)
        initListeners(root)
    }

    fun clearSearch() {
        root.findViewById<EditText>(R.id.searchEditText).setText("")
    }

    fun hideKeyoboard() {
        root.findViewById<EditText>(R.id.searchEditText).hideKeyboard()
    }

    fun setSelection(index: Int) {
        root.findViewById<EditText>(R.id.searchEditText).setSelection(index)
    }

    fun setSelectionToTheEnd() {
        root.findViewById<EditText>(R.id.searchEditText).apply {
            // The text length is the index just past the last character, so for "abc" the cursor
            // lands at 3.
            setSelection(text?.length!!)
        }
    }

    fun setText(str: String) {
        root.findViewById<EditText>(R.id.searchEditText).setText(str)
    }

    fun showKeyboard() {
        root.findViewById<EditText>(R.id.searchEditText).apply {
            // Focus is requested before the keyboard call so the field is the focused view when
            // that call runs.
            requestFocus()
            showKeyboard()
        }

    }

}
