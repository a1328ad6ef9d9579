/*
 * Shows a paged strip of weeks with a month-and-year title, and reports the day the user picks
 * through a listener. The outer view owns a DatesAdapter that builds one page per week. Each page
 * is a TabLayout with a hidden tab followed by seven day tabs, counted from the date the view was
 * created. A tab selection flows from the adapter's tab listener into onSelectedDateChanged, which
 * stores the date and calls the registered listener, while paging updates the title. setWeeks must
 * run before any page is built, because it supplies both the page count and the disabled-day
 * callback that page building reads.
 */
package com.cymevo.retail.views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cymevo.retail.R
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.setTextAppearance
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

class SelectDateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DAYS_IN_WEEK = 7
        /**
         * With zero weeks the pager has no pages, so no page is built until setWeeks supplies a
         * count.
         */
        private const val DEFAULT_WEEK_COUNT = 0
    }

    /**
     * Full month name and year in the device locale, used for the title above the pager.
     */
    private val titleDateFormatter = DateTimeFormatter.ofPattern("MMMM y", Locale.getDefault())

    private lateinit var initialDate: LocalDate

    private var onDateChangedListener: (LocalDate) -> Unit = {}

    private lateinit var localContext: Context
    private var selectedDate : LocalDate? = null

    private val adapter: DatesAdapter

    init {
        // Fixed when the view is built; page N of the pager starts N weeks after this date, and
        // the adapter is given the same start.
        initialDate = LocalDate.now()
        inflateView(R.layout.view_select_date, true)
        this.localContext = context

        adapter = DatesAdapter(
            initialDate,
            ::onSelectedDateChanged,
            findViewById<WrapContentViewPager>(R.id.select_date_week_pager)
        )
        findViewById<WrapContentViewPager>(R.id.select_date_week_pager).adapter = adapter
        findViewById<WrapContentViewPager>(R.id.select_date_week_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The title follows the first day of the newly selected week, so a week that spans
                // two months shows the month it starts in.
                updateMonthTextView(initialDate.plusWeeks(position.toLong()))

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun invalidateButtonsState() {
        findViewById<WrapContentViewPager>(R.id.select_date_week_pager).currentItem
        adapter.count
    }

    /**
     * Reached from the adapter only when a tab selection yields a date different from the
     * adapter's stored one.
     */
    private fun onSelectedDateChanged(date: LocalDate) {
        this.selectedDate = date
        onDateChangedListener(date)
    }

    private fun updateMonthTextView(date: LocalDate) {
        findViewById<TextView>(R.id.select_date_month_title).text =
            date.format(titleDateFormatter).localizeArabicNumbers()
    }

    fun setDate(date: LocalDate?) {
        // The adapter stores the date before selecting its tab, so the tab listener sees no change
        // and the date listener is not called for this programmatic selection.
        adapter.setDate(date)
    }

    fun setOnDateChangedListener(onDateChanged: (LocalDate) -> Unit) {
        onDateChangedListener = onDateChanged
    }

    fun setWeeks(weeks: Int, isDisabled: (LocalDate) -> Boolean) {
        adapter.setWeeks(weeks, isDisabled)
        // Resets the title to the starting week's month, matching page 0.
        updateMonthTextView(initialDate)
        invalidateButtonsState()
    }

    private class DatesAdapter(
        val startDate: LocalDate,
        val onSelectedDateChanged: (LocalDate) -> Unit,
        val viewPager: ViewPager
    ) :
        PagerAdapter() {
        /**
         * Number of week pages reported to the ViewPager through getCount.
         */
        private var weekCount = DEFAULT_WEEK_COUNT

        private val tabDateFormatter = DateTimeFormatter.ofPattern("EEE\nd", Locale.getDefault())
        private var selectedDate : LocalDate? = null
        /**
         * Set by setWeeks and read for every day while a page is built, so it must be set before
         * the first page is instantiated.
         */
        private lateinit var isDisabledCallback: (LocalDate) -> Boolean

        /**
         * The tab that last took selection on a page different from the one before; its TabLayout
         * is used to clear that page's highlight when a tab on another page is picked.
         */
        private var selectedTab : TabLayout.Tab?= null

        /**
         * Builds a two-line label: the first three characters of the formatted day name, a
         * newline, then the text after the newline in bold at 1.2 times size; for a formatted
         * value of Mon\n5 only the 5 is styled.
         */
        private fun formatDate(date: LocalDate): SpannedString {
            val formattedDate = date.format(tabDateFormatter).localizeArabicNumbers()
            val dayOfWeek = formattedDate.substringAfter('\n')
            val builder = SpannableStringBuilder()
            builder.append(formattedDate.substring(0, 3) + '\n')
            val sizeStart = builder.length
            val boldStart = builder.length
            builder.append(dayOfWeek)
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                RelativeSizeSpan(1.2f),
                sizeStart,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return SpannedString(builder)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return weekCount
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var selectedTabItem : TabLayout.Tab ? = null
            // Each page covers seven consecutive days starting position weeks after startDate;
            // page 2, for example, starts 14 days in.
            var date = startDate.plusWeeks(position.toLong())

            val view = container.inflateView(R.layout.view_select_date_week)

            // hidden first tab, so that no day is selected by default
            view.findViewById<TabLayout>(R.id.select_date_tab_layout).addTab(
                view.findViewById<TabLayout>(R.id.select_date_tab_layout).newTab()
                    .apply { this.view.visibility = View.GONE })
            // Day tabs take indices 1 to 7 because index 0 is the hidden tab.
            repeat(DAYS_IN_WEEK) {
                val isDisabled = isDisabledCallback(date)
                val tab = view.findViewById<TabLayout>(R.id.select_date_tab_layout).newTab().apply {
                        text = formatDate(date)
                        setTextAppearance(R.style.TabDate)

                        if (isDisabled) {
                            this.view.background =
                                ContextCompat.getDrawable(
                                    view.context,
                                    R.drawable.bg_selectable_view_disabled
                                )
                            setTextAppearance(R.style.TabDateDisabled)
                            // Consuming every touch keeps a disabled day from being selected by
                            // tapping.
                            this.view.setOnTouchListener { _, _ ->
                                true
                            }

                        }
                        // Remembered so that a date stored by setDate before this page existed is
                        // selected once the page is attached.
                        if(date == selectedDate){
                            selectedTabItem = this
                        }
                    }
                view.findViewById<TabLayout>(R.id.select_date_tab_layout).addTab(tab)
                date = date.plusDays(1)
            }
            // The tab strip is the TabLayout's first child; every tab view in it, the hidden one
            // included, gets 5 pixel left and right margins.
            for( i in 0 until  view.findViewById<TabLayout>(R.id.select_date_tab_layout).tabCount){
                val tabLayout = view.findViewById<TabLayout>(R.id.select_date_tab_layout).getChildAt(0) as ViewGroup
                val tabView : View = tabLayout.getChildAt(i)
                val veWLP = tabView.layoutParams as ViewGroup.MarginLayoutParams
                veWLP.setMargins(5,0,5,0)
                tabView.requestLayout()
            }

            view.findViewById<TabLayout>(R.id.select_date_tab_layout).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.setTextAppearance(R.style.TabDate)

                }
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // When the selection moves to another page, the previous page's layout selects
                    // its hidden tab, so only one page shows a highlighted day.
                    if(tab.parent != selectedTab?.parent){
                        selectedTab?.parent?.getTabAt(0)?.select()
                        selectedTab = tab
                    }
                    tab.setTextAppearance(R.style.TabDateSelected)
                    // Selecting the hidden tab only clears the highlight and never reports a date.
                    if(tab.position == 0) return
                    // Tab index minus one is the day offset within this page's week; page 1 with
                    // tab 3 gives startDate plus 7 plus 2, which is 9 days.
                    val selectedDate = startDate.plusWeeks(position.toLong()).plusDays(tab.position - 1L)

                    // Only a new date is stored and forwarded, so reselecting a day, or a
                    // selection made through setDate, does not call back.
                    if(this@DatesAdapter.selectedDate.toString() != selectedDate.toString()) {
                        this@DatesAdapter.selectedDate = selectedDate
                        onSelectedDateChanged(selectedDate)
                    }

                }
            })
            // The tag lets setDate find the built page for a given week index among the pager's
            // children.
            view.tag = position
            container.addView(view)
            // This runs the tab listener, which does not call back because the date already
            // matches the stored one.
            selectedTabItem?.select()
            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page object is its own inflated view, which destroyItem later removes from the
            // container.
            return view == obj
        }

        fun setDate(date: LocalDate?) {

            // A repeated date is ignored; null is stored and leaves the on-screen selection as it
            // is.
            if(date == selectedDate) return
            selectedDate = date
            if(selectedDate == null) return
            // Ten days after startDate, for example, gives page 1 and day offset 3, selected at
            // tab index 4 because of the hidden tab.
            val currentIndex = ChronoUnit.DAYS.between(startDate,date).toInt()
            val pageIndex = currentIndex / DAYS_IN_WEEK
            // If no page at that position is built, the date stays stored and instantiateItem selects
            // it when the page is built.
            val view = (0 until viewPager.childCount).map { viewPager.getChildAt(it) }
                .firstOrNull { it.tag == pageIndex } ?: return
            val dayTabIndex = currentIndex % DAYS_IN_WEEK
            val viewTab = view.findViewById<TabLayout>(R.id.select_date_tab_layout).getTabAt(dayTabIndex + 1)


            // Clears the highlight on the page that last held the selection by selecting its
            // hidden tab.
            selectedTab?.parent?.selectTab(selectedTab?.parent?.getTabAt(0))

            viewTab?.select()
        }

        fun setWeeks(weeks: Int, isDisabled: (LocalDate) -> Boolean) {
            weekCount = weeks
            isDisabledCallback = isDisabled
            // Makes the ViewPager read getCount again so pages for the new range can be built.
            notifyDataSetChanged()
        }
    }
}
