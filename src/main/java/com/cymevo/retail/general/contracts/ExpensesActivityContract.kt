/*
 * Defines the view/presenter pair for expenses. The presenter loads expanses data and details for
 * a month and year that may each be null; the view shows a diagram of ExpensesModel items and a
 * ListExpenses detail list.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.ExpensesModel
import com.cymevo.retail.model.ListExpenses

interface ExpensesActivityContract {

    interface View : BaseContract.View {
        fun showDiagram(expanses: List<ExpensesModel>)
        fun showExpansesDetails(listExpanses: List<ListExpenses>)

    }

    interface Presenter : BaseContract.Presenter<ExpensesActivityContract.View> {

        fun loadExpanses()
        fun loadExpansesDetails(month: Int?, year: Int?)

    }

}
