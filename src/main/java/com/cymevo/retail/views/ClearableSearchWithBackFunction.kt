/*
 * Combines a back button with a nested ClearableEditText and exposes search operations by
 * delegating to that inner view. Init inflates the layout and hooks the back button to a
 * replaceable callback. That callback starts as a no-op, so clicks before setBackListener do
 * nothing. The getters reach through the inner view to hand out its EditText and clear button
 * directly, so callers can attach their own listeners. Each call repeats the id lookups rather
 * than caching the views.
 */
package com.cymevo.retail.views

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.cymevo.retail.R
import com.cymevo.retail.utils.inflateView

class ClearableSearchWithBackFunction @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var root: View

    /**
     * Read at click time rather than captured at init, so a later setBackListener takes effect
     * without re-wiring; only the latest callback runs.
     */
    private var backListener: () -> Unit = {}

    init {
        initView()
    }

    private fun initListeners(root: View) {
        root.findViewById<ImageView>(R.id.searchBackBtn).setOnClickListener {
            backListener()
        }
    }

    private fun initView() {
        root = this.inflateView(R.layout.custom_clearable_search_with_back_function, true)
        initListeners(root)
    }

    fun clearSearch() {
        root.findViewById<ClearableEditText>(R.id.clearableSearchET).clearSearch()
    }

    fun getCloseButtonClick(): ImageView {
        // ClearableEditText already sets this button's click listener; setting another on the
        // returned view replaces it, so the text is then no longer cleared unless the new listener
        // calls clearSearch.
        return root.findViewById<ClearableEditText>(R.id.clearableSearchET).findViewById(R.id.searchCloseButton)
    }

    fun getSearch(): EditText = root.findViewById<ClearableEditText>(R.id.clearableSearchET).findViewById(R.id.searchEditText)

    fun getSearchedText(): Editable? {
        return root.findViewById<ClearableEditText>(R.id.clearableSearchET).findViewById<EditText>(R.id.searchEditText).text
    }

    fun hideKeyBoard() {
        root.findViewById<ClearableEditText>(R.id.clearableSearchET).hideKeyoboard()
    }

    // A zero resource hides the back button
    fun setBackButtonDrawableRes(@DrawableRes drawable: Int) {
        findViewById<ImageView>(R.id.searchBackBtn).visibility = if (drawable == 0) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.searchBackBtn).setImageResource(drawable)
    }

    fun setBackListener(callback: () -> Unit): ClearableSearchWithBackFunction {
        backListener = callback
        // Returns this so the call can be chained right after construction.
        return this
    }

    // Without an index the cursor is moved to the end of the text
    fun setSelection(index: Int? = null) {
        if (index != null){
            root.findViewById<ClearableEditText>(R.id.clearableSearchET).setSelection(index)
        } else {
            root.findViewById<ClearableEditText>(R.id.clearableSearchET).setSelectionToTheEnd()
        }
    }

    fun setText(str: String) {
        root.findViewById<ClearableEditText>(R.id.clearableSearchET).setText(str)
    }

    fun showKeyboard() {
        root.findViewById<ClearableEditText>(R.id.clearableSearchET).showKeyboard()
    }
}
