/*
 * Presents monthly and per-category expense data for the expenses screen, fetched through
 * DataProvider inside uiScope coroutines. The monthly path takes the stored month entries, fills
 * every gap between them and up to the current month with empty ExpensesModel entries, and gives
 * the sorted series to the view's diagram. The details path loads one month's expenses by category
 * and adds to each the icon, colour and name of its category, taken from a category list cached in
 * mListCategory. It then passes them to the view on the main dispatcher; the view reference is
 * nullable, so results that arrive without a view are dropped.
 */
package com.cymevo.retail.general.presenter

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.ExpensesActivityContract
import com.cymevo.retail.model.ExpensesModel
import com.cymevo.retail.model.ListCategory
import com.cymevo.retail.model.ListExpenses
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.ifResultSuccessSusp
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExpensesActivityPresenter : BasePresenter<ExpensesActivityContract.View>(),
    ExpensesActivityContract.Presenter {

    /**
     * Category list cached after the first successful emoji category fetch; later detail loads
     * reuse it without another request, and nothing in this class clears it.
     */
    private var mListCategory: ListCategory? = null

    override fun loadExpanses() {

        uiScope.launch {
                // The block gets the list of monthly entries; the gap filling below assumes the
                // list is ordered by year and then month, oldest first.
                ifResultSuccessSusp(DataProvider.getExpensesPerMonth()) { it ->
                    if (it.isNotEmpty()) {

                        val completedData = it.toMutableList()

                        // Insert the missing months between consecutive entries; the list grows while iterating
                        var i = 0
                        while (i < completedData.size - 1) {
                            // When the next entry is in a later year, the gap is counted in months
                            // across the year boundary. For 2021-11 followed by 2022-02 it is 12 +
                            // 2 - 11 = 3, so 2021-12 is inserted. On the next pass, 2021-12 to
                            // 2022-02 gives 2 and, since the month is 12, 2022-01 is inserted.
                            if (completedData[i + 1].year!! > completedData[i].year!!) {

                                if ((((completedData[i + 1].year!! - completedData[i].year!!) * 12 + completedData[i + 1].month!!) - (completedData[i].month!!))
                                    > 1
                                ) {

                                    if (completedData[i].month!! < 12) {
                                        completedData.add(
                                            i + 1,
                                            ExpensesModel(
                                                year = completedData[i].year,
                                                month = completedData[i].month?.inc()
                                            )
                                        )
                                    } else {
                                        completedData.add(
                                            i + 1,
                                            ExpensesModel(year = completedData[i + 1].year, month = 1)
                                        )
                                    }
                                }
                            } else {
                                // Same-year case: a gap of more than one month, such as 3 to 6,
                                // gets month 4 inserted now and month 5 on the following pass.
                                if (completedData[i + 1].month!! - completedData[i].month!! > 1) {
                                    completedData.add(
                                        i + 1,
                                        ExpensesModel(
                                            year = completedData[i].year,
                                            month = completedData[i].month?.inc()
                                        )
                                    )
                                }
                            }
                            // Stepping onto a just-inserted month makes it the new left side, so a
                            // gap of several months is filled one entry per pass until the two
                            // neighbours are adjacent.
                            i++
                        }

                        // Calendar.MONTH is zero-based, so one is added to match the 1 to 12
                        // months used by ExpensesModel.
                        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
                        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

                        // Pad the tail of the list with empty months
                        while (currentYear > completedData.last().year!!) {

                            // Completes the last stored year through December before the outer
                            // loop opens the next year at January, repeating until the list
                            // reaches the current year.
                            while (completedData.last().month!! < 12) {
                                completedData.add(
                                    ExpensesModel(
                                        year = completedData.last().year,
                                        month = completedData.last().month?.inc()
                                    )
                                )
                            }
                            completedData.add(
                                ExpensesModel(year = completedData.last().year?.inc(), month = 1)
                            )
                        }
                        // Appends months until the difference drops to 0. With currentMonth 5 and
                        // a last month of 2, months 3, 4 and 5 are added.
                        while (currentMonth - completedData.last().month!! > 0) {
                            completedData.add(
                                ExpensesModel(
                                    year = completedData.last().year,
                                    month = completedData.last().month?.inc()
                                )
                            )
                        }

                        // Orders the series by year and then month before drawing; a null year or
                        // month sorts first.
                        val data = completedData.sortedWith(
                            compareBy(
                                { it.year },
                                { it.month })
                        )
                        view?.showDiagram(data)
                    } else {
                        // With no monthly data, the diagram still gets one empty entry for the
                        // current month.
                        val defaultList: MutableList<ExpensesModel> = mutableListOf(
                            ExpensesModel(
                                year = Calendar.getInstance().get(Calendar.YEAR),
                                month = Calendar.getInstance().get(Calendar.MONTH) + 1
                            )
                        )
                        view?.showDiagram(defaultList)
                    }
                }
        }
    }

    override fun loadExpansesDetails(year: Int?, month: Int?) {
        uiScope.launch {
                // The !! operators throw a NullPointerException inside the coroutine when either
                // argument is null.
                with(DataProvider.getExpensesPerCategory(year!!, month!!)) {
                    // A failed result or an empty month returns without updating the view.
                    if (this is Result.Success && data.isNotEmpty()) {
                        if (mListCategory != null) {
                            // setDataForCategory calls into the view, so it runs on the main
                            // dispatcher.
                            withContext(Dispatchers.Main) {
                                setDataForCategory(mListCategory, data)
                            }
                        } else {
                            // Categories are fetched only while none are cached; if this fetch
                            // fails, nothing is shown and the next call tries again.
                            val categories = DataProvider.getExpensesPerCategoryEmoji()
                            if (categories is Result.Success) {
                                mListCategory = categories.data
                                withContext(Dispatchers.Main) { setDataForCategory(mListCategory, data) }
                            }
                        }
                    } else {
                        return@launch
                    }
                }
        }
    }

    private fun setDataForCategory(
        category: ListCategory?,
        expenses: List<ListExpenses>
    ) {

         // Each expense is checked against every category, and the matching category's icon URL,
         // colour and name are written into the expense object itself before the same list goes to
         // the view. Expenses without a category id or without a match keep their fields. A null
         // category or category list throws here.
         expenses.forEach { expense ->
             category?.categories!!.forEach { category ->
                if (expense.categoryId != null && expense.categoryId == category.id) {
                    expense.icon = category.iconUrl
                    expense.color = category.color
                    expense.categoryName = category.name
                }
            }
        }
        view?.showExpansesDetails(expenses)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isViewAttached()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isViewAttached()
    }

    /**
     * The lint suppression covers the tag, which is longer than the 23 characters Android lint
     * allows for log tags; the base teardown runs before the log line.
     */
    @SuppressLint("LongLogTag")
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    companion object {
        private const val TAG = "ExpensesActivityPresenter"
    }
}
