/*
 * Displays a titled, selectable list of filter options and keeps the current selection in
 * `options`, pushing each new list to `FilterAdapter`. The adapter reports clicks back to
 * `handleItemClick`, which rebuilds `options` according to the `SelectionMode` read from XML
 * attributes. In DEFAULT mode long lists start collapsed to `showMoreLimit` rows, and the
 * show-more label toggles between that and the full list. Call `setFilterOptions` before the user
 * interacts, since `options` starts empty.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.utils.replace
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.FilterAdapter
import kotlinx.android.synthetic.main.view_filter.view.*

class FilterView : LinearLayout {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    // Marker item with a fixed id of -1, usable as the `item` of an option that does not stand for
    // a real entity.
    object OnlyDiscounts : Filterable {
        override val itemId: Int
            get() {
                return -1
            }
    }

    interface Filterable {
        val itemId: Int
    }

    // Options are matched by `item` equality, not by title, both when toggling and when selecting.
    data class FilterOption(
        @LocalizedField(name = "title") val title: String,
        val titleLocalized: LocalizedString?,
        val item: Filterable?,
        val isChecked: Boolean = false
    ) : Localizable

    // `value` is the integer expected in the `selection_mode` XML attribute and is resolved
    // through `typeFromInt`.
    enum class SelectionMode(val value: Int) {
        DEFAULT(0),
        SINGLE(1),
        SINGLE_SELECTION_NOT_REQUIRED(2)
    }

    private val adapter = FilterAdapter().setItemListener { handleItemClick(it) }
    private var options: List<FilterOption> = mutableListOf()
    // Invoked only in the two single-selection modes, never in DEFAULT.
    private var itemChangedListener: ((FilterOption) -> Unit?)? = null
    // True while a long list is collapsed to `showMoreLimit` rows.
    private var loadMore = true
    private var showMoreLimit = 5
    private var mode: SelectionMode = SelectionMode.DEFAULT

    internal fun handleItemClick(option: FilterOption) {
        when (mode) {
            SelectionMode.DEFAULT -> {
                // Toggles just the clicked option and leaves the others as they are, so several
                // can be checked at once.
                val newOption = option.copy(isChecked = !option.isChecked)
                options = options.replace(newOption) { it.item == newOption.item }
                // With 7 options and a limit of 5, a collapsed list is re-sorted and trimmed, so a
                // newly checked option moves into the visible five.
                if (loadMore && options.size > showMoreLimit) loadFiveItems() else adapter.setList(options)
            }

            SelectionMode.SINGLE -> {
                // Checks exactly the clicked option, even if it was already checked, so one option
                // always stays selected.
                options = options.map { it.copy(isChecked = it.item == option.item) }
                adapter.setList(options)
                itemChangedListener?.invoke(option)
            }

            SelectionMode.SINGLE_SELECTION_NOT_REQUIRED -> {
                // Clicking the checked option unchecks it and leaves none selected, while clicking
                // another one moves the selection to it.
                val newOption = option.copy(isChecked = !option.isChecked)

                options = options.map {
                    if (it.item == newOption.item) newOption else it.copy(isChecked = false)
                }

                adapter.setList(options)
                itemChangedListener?.invoke(newOption)
            }
        }
    }

    private fun init(attrs: AttributeSet?) {
        orientation = VERTICAL

        inflate(context, R.layout.view_filter, this)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FilterView,
            0, 0
        ).apply {
            // The typed array is recycled in `finally`, so it is released even if reading an
            // attribute throws.
            try {
                tvSectionTitle.text = getString(R.styleable.FilterView_title)
                showMoreLimit = getInt(R.styleable.FilterView_show_more_limit, 5)
                // An unknown `selection_mode` value makes `typeFromInt` throw, which fails view
                // inflation.
                mode = typeFromInt(getInt(R.styleable.FilterView_selection_mode, mode.value))
            } finally {
                recycle()
            }
        }

        with(rvFilterOptions) {
            adapter = this@FilterView.adapter

            // Adds the divider only if none is present, so dividers are not stacked.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        RecyclerView.VERTICAL
                    ).apply {
                        setDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.line_divider_filter
                            )!!
                        )
                    })
            }
            // Removes item animations, so each `setList` replaces the rows without change
            // animations.
            itemAnimator = null
        }

        tvShowMore.setOnClickListener {
            // Expands to the full sorted list, or collapses back to the first `showMoreLimit`
            // sorted rows.
            if (loadMore) {
                adapter.setList(sortItems(options))
                tvShowMore.text = resources.getString(R.string.show_less)
                loadMore = false
            } else {
                loadFiveItems()
                loadMore = true
                tvShowMore.text = resources.getString(R.string.show_more)
            }
        }
    }

    // Callers reach this only when `options` has more than `showMoreLimit` entries.
    private fun loadFiveItems() {
        sortItems(options).subList(0, showMoreLimit).let {
            adapter.setList(it)
        }
    }

    // The second sort keeps the alphabetical order within each group, so checked options come
    // first, alphabetically, followed by unchecked ones.
    private fun sortItems(list: List<FilterOption>): List<FilterOption> =
        list.sortedBy { it.title }.sortedByDescending { it.isChecked }

    fun clearFilters() {
        options = options.map { it.copy(isChecked = false) }
        adapter.setList(options)
    }

    fun getSelectedFilterOption(): List<FilterOption> = options.filter { it.isChecked }
    // Reads the adapter's list rather than `options`.
    fun isAnyFilteredSelected(): Boolean = adapter.list.any { it.isChecked }

    fun setFilterOptions(options: List<FilterOption>) {
        when (mode) {
            SelectionMode.DEFAULT -> {
                this.options = options

                // Only a list longer than the limit shows the show-more label and starts
                // collapsed.
                if (options.size > showMoreLimit) {
                    tvShowMore.visible()
                    loadFiveItems()
                } else {
                    adapter.setList(sortItems(options))
                }
            }

            SelectionMode.SINGLE -> {
                this.options = options
                // SINGLE mode requires one preselected option and throws otherwise.
                if (!this.options.any { it.isChecked }) {
                    throw RuntimeException("Please, check one item")
                }
                adapter.setList(this.options)
            }

            SelectionMode.SINGLE_SELECTION_NOT_REQUIRED -> {
                this.options = options
                adapter.setList(this.options)
            }
        }
    }

    fun setItemChangedListener(callback: (FilterOption) -> Unit) {
        itemChangedListener = callback
    }

    fun setListener(callback: () -> Unit) {
        adapter.setItemEmptyListener(callback)
    }

    fun setTitle(title: String) {
        tvSectionTitle.text = title
    }

    fun showTitle() {
        tvSectionTitle.visible()
    }

    companion object {
        private val map by lazy { SelectionMode.values().associateBy { it.value } }

        /**
         * Maps an attribute integer to its mode; for example, 2 gives
         * SINGLE_SELECTION_NOT_REQUIRED, and unmapped values such as 3 throw
         * `IllegalStateException`.
         */
        fun typeFromInt(value: Int) = map[value] ?: throw IllegalStateException()
    }
}
