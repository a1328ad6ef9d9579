/*
 * Shows a vertical filter panel: an optional search field above a RecyclerView of FilterOption
 * rows drawn by FilterAdapter. The full list lives in options, while adapter.list holds what is on
 * screen, which the search field narrows by prefix. A row click comes back through
 * handleItemClick, which rewrites options by selection mode, pushes the result to the adapter and
 * reports it to itemChangedListener. Callers fill the list with setFilterOptions and read checked
 * options back with getSelectedFilterOption.
 */
package com.cymevo.retail.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.cymevo.retail.R
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.replace
import com.cymevo.retail.views.adapter.FilterAdapter
import kotlinx.android.synthetic.main.view_venue_filter.view.*

class VenueFilterView : LinearLayout {
  private val adapter: FilterAdapter = FilterAdapter().setItemListener { handleItemClick(it) }
  // Full, unfiltered list and the source of truth for checked state; adapter.list may be a
  // search-narrowed subset of it.
  private var options: List<FilterView.FilterOption> = mutableListOf()
  // Set by setSearch; handleItemClick uses it to decide whether the adapter keeps its narrowed
  // list or gets all options back.
  private var searchEnabled: Boolean = false
  internal var itemChangedListener: ((List<FilterView.FilterOption>) -> Unit)? = null
  private var searchCloseListener: (() -> Unit)? = null
  private var mode = FilterSelectionMode.MULTIPLE

  constructor(context: Context) : super(context) {
    init(null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
      context, attrs, defStyle
  ) {
    init(attrs)
  }

  enum class FilterSelectionMode(val value: Int) {
    MULTIPLE(0),
    SINGLE(1)
  }

  private fun init(attrs: AttributeSet?) {
    this.orientation = VERTICAL
    inflate(context, R.layout.view_venue_filter, this)

    context.theme.obtainStyledAttributes(
            attrs, R.styleable.VenueFilterView, 0, 0).apply {
      try {
        // Reads attribute index 0 of the VenueFilterView styleable, defaulting to MULTIPLE's value
        // 0.
        mode = typeFromInt(getInt(0, mode.value))
      } finally {
        recycle()
      }
    }

    rvFilterOptions.apply {
      adapter = this@VenueFilterView.adapter
      // Adds the divider only while the list has no decoration, so it is never stacked twice.
      if (itemDecorationCount == 0) {
        val dividerItemDecoration =
            DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            ).apply {
              setDrawable(
                  ContextCompat.getDrawable(
                      context,
                      R.drawable.line_divider_filter
                  )!!
              )
            }
        addItemDecoration(dividerItemDecoration)
      }

      itemAnimator = null
    }

    et_search.addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

          override fun afterTextChanged(s: Editable?) {
            val input = s.toString()

            // Filtering starts at two non-blank characters, but the prefix test uses the untrimmed
            // text: "co" keeps "Coffee" and "Cosmetics", while "c" shows every option.
            if (input.trim().length >= 2) {
              adapter.list = options.filter { it.title.startsWith(input, true) }
            } else {
              adapter.list = options
            }
          }
        }
    )

    // Every editor action is consumed by returning true; only unspecified and send also hide the
    // keyboard.
    et_search.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEND) {
        et_search.hideSoftKeyboard()
      }
      true
    }

    searchCloseButton.setOnClickListener { et_search.text?.clear() }
  }

  private fun onCloseClicked() {
    et_search.text = null
  }

  private fun sortItems(items: List<FilterView.FilterOption>): List<FilterView.FilterOption> {
    return items.sortedBy { it.title }.sortedByDescending { it.isChecked }
  }

  // Unchecks every option and shows the whole list, even if search text is still typed.
  fun clearFilters() {
    options = options.map { it.copy(isChecked = false) }
    adapter.list = options
  }

  fun getSelectedFilterOption(): List<FilterView.FilterOption> = options.filter { it.isChecked }

  // Reads adapter.list, so during a search only visible rows count, unlike
  // getSelectedFilterOption, which reads all options.
  fun isAnyFilteredSelected(): Boolean {
    return adapter.list.any { it.isChecked }
  }

  fun setFilterOptions(options: List<FilterView.FilterOption>) {
    this.options = options
    adapter.list = options
  }

  fun setItemChangedListener(listener: (List<FilterView.FilterOption>) -> Unit) {
    itemChangedListener = listener
  }

  fun setListener(listener: () -> Unit) {
    adapter.setItemEmptyListener(listener)
  }

  fun setSearch(searchEnabled: Boolean) {
    this.searchEnabled = searchEnabled
    searchCloseButton.visibility = if (this.searchEnabled) View.VISIBLE else View.GONE
    et_search.visibility = if (this.searchEnabled) View.VISIBLE else View.GONE
    invalidate()
  }

  fun setSelectionMode(mode: FilterSelectionMode) {
    this.mode = mode
    invalidate()
  }

  internal fun handleItemClick(item: FilterView.FilterOption) {
    when (mode) {
      FilterSelectionMode.SINGLE -> {
        // Only the option with the clicked item stays checked: for A, B, C and a click on B the
        // result is unchecked, checked, unchecked, and the listener gets just B.
        options = options.map { it.copy(isChecked = it.item == item.item) }
        adapter.list = options
        itemChangedListener?.invoke(listOf(item.copy(isChecked = true)))
      }
      FilterSelectionMode.MULTIPLE -> {
        // Flips the clicked option and writes it into options by matching item; with search on,
        // the shown subset gets the same replacement so the narrowing stays, and the listener
        // receives the full list.
        val updatedItem = item.copy(isChecked = !item.isChecked)
        options = options.replace(updatedItem) { it.item == updatedItem.item }
        adapter.list = if (searchEnabled) {
          adapter.list.replace(updatedItem) { it.item == updatedItem.item }
        } else {
          options
        }
        itemChangedListener?.invoke(options)
      }
    }
  }

  companion object {
    private val map by lazy {
      FilterSelectionMode.values().associateBy { it.value }
    }

    /**
     * Values other than 0 and 1 throw IllegalStateException.
     */
    fun typeFromInt(value: Int) = map[value] ?: throw IllegalStateException()
  }
}
