/*
 * A product search box that waits for typing to pause, then passes the query to a suspend callback
 * set by the caller and switches between a results list and a shadow overlay. Each text change
 * cancels the pending job and starts a new one on the main dispatcher, which waits 500 ms and then
 * calls performSearch. performSearch picks the empty or non-empty callback, awaits the query
 * callback, then clears the adapter list. Results come back through setProducts, and each setter
 * swaps one callback and returns the view for chaining.
 */
package com.cymevo.retail.general.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.cymevo.retail.R
import com.cymevo.retail.model.AutoCompleteProductResponse
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.ClearableEditText
import com.cymevo.retail.views.adapter.AutoCompleteSearchAdapter

import kotlinx.android.synthetic.main.custom_shopping_list_autocomplete_layout.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomShoppingListAutocompleteView @kotlin.jvm.JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds only the latest pending search. If "a" and then "ab" are typed within 500 ms, the "a"
     * job is cancelled and only "ab" reaches performSearch.
     */
    private var queryTextChangedJob: Job? = null

    private lateinit var mHandler: Handler
    private lateinit var listener: suspend (String) -> Unit
    private lateinit var emptyStringListener: () -> Unit
    private lateinit var notEmptyStringListener: () -> Unit
    private var adapter = AutoCompleteSearchAdapter()
    private lateinit var root: View

    private lateinit var autoSearchItemClickListener: (item: AutoCompleteProductResponse) -> Unit

    private fun initView() {
        root = inflateView(this, R.layout.custom_shopping_list_autocomplete_layout, true)

        mHandler = Handler()

        initListeners(root)
        initAdapter(root)
    }

    init {
        initView()
    }

    private lateinit var shadowClickListener: () -> Unit

    /**
     * Initializers run in declaration order, so initView runs before these defaults are set. That
     * works because the listeners it registers read these fields only when an event arrives.
     */
    init {
        listener = {}
        // This default hides the list and clears the search. A callback passed to
        // setEmptyStringListener replaces it, so that behaviour is lost unless the new callback
        // calls hideListAndShowShadow itself.
        emptyStringListener = { hideListAndShowShadow() }
        notEmptyStringListener = { hideShadowAndShowList() }

        autoSearchItemClickListener = {}

        shadowClickListener = {}
    }

    private fun initAdapter(root: View) {
        // On an item tap, the search component is cleared before the caller's item callback
        // receives the item.
        root.seachResultsRV.adapter = adapter.setListener {
            root.searchComponent.clearSearch()
            autoSearchItemClickListener(it)
        }
    }

    private fun initListeners(root: View) {
        val et = root.searchComponent.findViewById<ClearableEditText>(R.id.clearableAutocompleteET)
                .findViewById<EditText>(R.id.searchEditText)
        et.afterTextChanged({
            queryTextChangedJob?.cancel()
            // Wait for typing to pause before searching
            queryTextChangedJob = GlobalScope.launch(Dispatchers.Main) {
                delay(500)
                performSearch(it)
            }
        })
        root.shadowView.setOnClickListener {
            shadowClickListener()
        }
    }

    /**
     * Runs inside the debounce job, so cancelling that job also cancels a query callback that is
     * still suspended.
     */
    private suspend fun performSearch(query: String) {
        if (query.isEmpty()) {
            emptyStringListener()
        } else {
            notEmptyStringListener()
        }
        listener(query)
        adapter.clearList()
    }

    fun getText(): String {
        // Looks up the edit field directly under searchComponent, without first finding the
        // ClearableEditText as initListeners does.
        return root.searchComponent.findViewById<EditText>(R.id.searchEditText).text.toString()
    }

    fun showKeyboard() {
        root.searchComponent.showKeyboard()
    }

    fun hideKeyboard() {
        root.searchComponent.hideKeyboard()
    }

    fun setProducts(products: List<AutoCompleteProductResponse>, searchByWord: String) {
        adapter.setList(products)
        adapter.setSearchedWord(searchByWord)
    }

    fun setNotEmptyStringListener(listener: () -> Unit): CustomShoppingListAutocompleteView {
        this.notEmptyStringListener = listener
        return this
    }

    fun setShadowClickListener(listener: () -> Unit): CustomShoppingListAutocompleteView {
        this.shadowClickListener = listener
        return this
    }

    fun setAutoSearchItemClickListener(listener: (item: AutoCompleteProductResponse) -> Unit): CustomShoppingListAutocompleteView {
        this.autoSearchItemClickListener = listener
        return this
    }

    fun addListener(listener: suspend (String) -> Unit): CustomShoppingListAutocompleteView {
        this.listener = listener
        return this
    }

    fun hideListAndShowShadow() {
        root.seachResultsRV.gone()
        root.shadowView.visible()
        root.searchComponent.clearSearch()
    }

    fun hideShadowAndShowList() {
        root.seachResultsRV.visible()
        root.shadowView.gone()
    }

    fun setEmptyStringListener(listener: () -> Unit): CustomShoppingListAutocompleteView {
        this.emptyStringListener = listener
        return this
    }

    fun cancelSearch() {
        // Cancels the job whether it is still in its 500 ms delay or already inside performSearch.
        queryTextChangedJob?.cancel()
    }
}
