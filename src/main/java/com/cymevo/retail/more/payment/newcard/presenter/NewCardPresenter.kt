/*
 * Adds a new card for the user and verifies or updates an order, reporting results to the attached
 * view. Card saving edits the user info kept in App.prefs. Order calls run in coroutines on
 * uiScope through DataProvider. setAddCardTypeFlow should be called before verifyOrder, since the
 * stored flow type picks which verification endpoint is used.
 */
package com.cymevo.retail.more.payment.newcard.presenter

import android.util.Log
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.model.AddCardFlowType
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.response.VerifyOrderResponse
import com.cymevo.retail.more.payment.newcard.NewCardContract
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getErrorMessage
import com.cymevo.retail.utils.getSafeErrorMessage
import kotlinx.coroutines.launch

class NewCardPresenter : BasePresenter<NewCardContract.View>(), NewCardContract.Presenter {

    /**
     * Defaults to PAYMENT, so verifyOrder uses DataProvider.verifyOrder unless another flow was
     * set.
     */
    private var cardTypeFlow = AddCardFlowType.PAYMENT

    override fun saveNewCard(card: CreditCard, setAsLastUsedPayment: Boolean) {

        // The card is appended in place to the stored user's list; with no stored user info
        // nothing is added, the last-used method stays as it was and null is written back.
        val userInfo = App.prefs.userInfo?.also {
            (it.creditCards as ArrayList).add(card)
            if (setAsLastUsedPayment) {
                App.prefs.lastUsedPaymentMethod = PaymentType(PaymentMethods.ONLINE_PAYMENTS, card)
            }
        }
        // Assigning back passes the changed object through the prefs setter.
        App.prefs.userInfo = userInfo
    }

    override fun setAddCardTypeFlow(cardTypeFlow: AddCardFlowType) {
        this.cardTypeFlow = cardTypeFlow
    }

    override fun updateOrder(response: VerifyOrderResponse) {
        uiScope.launch {
            // The update result is not examined, and the view gets no callback.
            DataProvider.updateOrder(response.order)
        }
    }

    override fun verifyOrder(orderId: Long) {
        uiScope.launch {
            when(cardTypeFlow){
                AddCardFlowType.PAYMENT -> {
                    val result = DataProvider.verifyOrder(orderId)

                    result.checkResultSusp({
                        view?.hideProgress()
                        // A null code makes the comparison false, so a success response without a
                        // code still shows the error popup.
                        if (it.code?.toInt() == 0) {
                            view?.checkPaymentFlow(it)
                        } else {
                            view?.showPopUpError(it.message.orEmpty(), true)
                        }

                    }, {
                        // In this flow a failed request logs, hides progress and shows a popup.
                        Log.e("Error", it.getErrorMessage())
                        view?.hideProgress()
                        // The server's own message is preferred; getSafeErrorMessage is only the
                        // fallback.
                        if (it.errorResponse.message != null) view?.showPopUpError(it.errorResponse.message!!, true)
                        else view?.showPopUpError(it.getSafeErrorMessage(), true)
                    })
                }

                AddCardFlowType.ONLINE_PAYMENT,
                AddCardFlowType.PROFILE,
                AddCardFlowType.ADD_NEW_CARD -> {
                    // orderId is narrowed to Int for this endpoint, so ids beyond Int range wrap
                    // to a different value.
                    val result = DataProvider.verifyOnlineOrder(orderId.toInt())

                    result.checkResultSusp({
                        view?.hideProgress()
                        if (it.code?.toInt() == 0) {
                            view?.checkPaymentFlow(it)
                        } else {
                            view?.showPopUpError(it.message.orEmpty(), true)
                        }

                    }, {
                        // Unlike the PAYMENT branch, this logs getSafeErrorMessage rather than
                        // getErrorMessage.
                        Log.e("Error", it.getSafeErrorMessage())
                        view?.hideProgress()
                        if (it.errorResponse.message != null) view?.showPopUpError(it.errorResponse.message!!, true)
                        else view?.showPopUpError(it.getSafeErrorMessage(), true)
                    })
                }
            }
        }
    }
}
