/*
 * Backs the payments screen with one PaymentsViewState stream and the stored user's info. Card add
 * and delete calls go through DataProvider in coroutines: each posts Fetching, then a result state
 * or PaymentsError. A completed delete runs clearCreditCard, which removes the card from the
 * stored user, the last used payment method and saved online checkouts.
 */
package com.cymevo.retail.more.payment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.RecurrenceId
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.request.OnlineOrderCheckoutEntity
import com.cymevo.retail.model.response.PlaceOrderResponse
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.checkResultSuspWithoutMain
import kotlinx.coroutines.launch

class PaymentsFragmentViewModel : BaseViewModel2() {
    /**
     * Starts at Initial so observers get a defined state before any call.
     */
    private val _paymentsState = MutableLiveData<PaymentsViewState>(PaymentsViewState.Initial)
    val paymentsState: LiveData<PaymentsViewState> get() = _paymentsState
    private val _creditCardsLiveData = MutableLiveData<List<CreditCard>>()
    val creditCardsLiveData: LiveData<List<CreditCard>> get() = _creditCardsLiveData
    val userInfo = App.prefs.userInfoLiveData


    /**
     * Works on a copy of the card list and saves the changed user to prefs in one write at the
     * end; remove drops only the first element equal to card.
     */
    suspend fun clearCreditCard(card: CreditCard) {
        val user = App.prefs.userInfo
        val cardsList = user?.creditCards?.toMutableList()
        cardsList?.remove(card)
        val paymentType: PaymentType? = App.prefs.lastUsedPaymentMethod
        // A null lastUsedPaymentMethod yields null here, which never equals card, so nothing is
        // cleared.
        if (paymentType?.card == card) {
            App.prefs.lastUsedPaymentMethod = null
        }
        // A user with no card list gets an empty one.
        user?.creditCards = cardsList ?: mutableListOf()
        // Saved checkouts that used the removed card fall back to entering a new card
        val onlineOrderCheckoutEntitiesDb: Iterable<OnlineOrderCheckoutEntity>? =
            App.buyNGoDatabase.onlineCheckoutDao().getAllCheckoutInfo()
        if (onlineOrderCheckoutEntitiesDb != null) {
            for (item in onlineOrderCheckoutEntitiesDb) {
                if (item.paymentType?.card == card) {
                    item.paymentType = PaymentType(PaymentMethods.NEW_CARD, null)
                    App.buyNGoDatabase.onlineCheckoutDao().saveCheckoutInfo(item)
                }
            }
        }
        App.prefs.userInfo = user
    }

    companion object {
        private const val TAG = "PaymentsFragmentViewModel"
    }

    sealed class PaymentsViewState {
        object Initial : PaymentsViewState()
        object Fetching : PaymentsViewState()
        /**
         * executed is mutable and defaults to false; nothing in this class sets it.
         */
        data class PaymentsError(val error: Throwable, var executed: Boolean = false) :
            PaymentsViewState()

        data class AddCreditCard(val order: PlaceOrderResponse) : PaymentsViewState()
    }

    fun addCreditCard() {
        _paymentsState.postValue(PaymentsViewState.Fetching)
        launch {
            checkResultSusp(DataProvider.addCardOnline(), { order ->
                _paymentsState.postValue(PaymentsViewState.AddCreditCard(order))
            }, {
                _paymentsState.postValue(PaymentsViewState.PaymentsError(it))
            })
        }
    }

    fun deleteCreditCard(creditCard: CreditCard) {
        _paymentsState.postValue(PaymentsViewState.Fetching)
        launch {
            val recurrenceId = RecurrenceId(creditCard.recurrenceId)
            // Local cleanup runs from the success and last callbacks; the error callback only
            // posts PaymentsError.
            checkResultSuspWithoutMain(
                DataProvider.deleteCreditCard(recurrenceId), { clearCreditCard(creditCard) },
                {
                    _paymentsState.postValue(PaymentsViewState.PaymentsError(it))
                }, { clearCreditCard(creditCard) })
        }
    }

    fun getUser() {
        launch {
            checkResultSusp(DataProvider.getUser(), {
                App.prefs.userInfo = it
                it.creditCards = it.creditCards
            }, {
            })

        }
    }

    fun resetPaymentState(){
        // Uses value rather than postValue, so it applies at once and must run on the main thread.
        _paymentsState.value = PaymentsViewState.Initial
    }


}
