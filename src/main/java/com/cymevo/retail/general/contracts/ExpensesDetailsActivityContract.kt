/*
 * Defines an empty view/presenter pair for expense details, adding nothing beyond BaseContract.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract

interface ExpensesDetailsActivityContract {

    interface View : BaseContract.View {

    }

    interface Presenter : BaseContract.Presenter<ExpensesDetailsActivityContract.View> {


    }

}
