/*
 * Holds the wallet screen's UI state. getWallet moves walletState from Initial to Fetching, then
 * to WalletDataFetched or WalletError depending on DataProvider.getWalletInfo. The constructor's
 * deep link only sets shareDeepLinkFound, and the two message getters read localized texts from
 * RemoteConfigManager.
 */
package com.cymevo.retail.swanwallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.response.WalletResponse
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.utils.checkResultSusp

import kotlinx.coroutines.launch

class WalletViewModel(deepLinkEnum: DeepLinkEnum) : BaseViewModel2(){

    sealed class WalletViewState {
        object Initial : WalletViewState()
        object Fetching: WalletViewState()
        data class WalletDataFetched(val walletInfo: WalletResponse): WalletViewState()
        data class WalletError(val error: Throwable): WalletViewState()
    }

    private val _walletState = MutableLiveData<WalletViewState>(WalletViewState.Initial)
    val walletState: LiveData<WalletViewState> = _walletState

    fun getWallet(detail:Boolean) {
        // postValue allows posting from any thread, but rapid posts coalesce, so observers may
        // miss Fetching if the result arrives first.
        _walletState.postValue(WalletViewState.Fetching)
        // Each call starts a new request; overlapping calls may finish in any order, and the last
        // one to post wins.
        launch {
            DataProvider.getWalletInfo(detail).checkResultSusp(
                {
                    _walletState.postValue(WalletViewState.WalletDataFetched(it))
                },
                {
                    _walletState.postValue(WalletViewState.WalletError(it))
                }
            )
        }
    }

    /**
     * Computed once from the constructor argument; it changes only when something writes to this
     * LiveData or reassigns the var.
     */
    var shareDeepLinkFound: MutableLiveData<Boolean> = MutableLiveData(deepLinkEnum == DeepLinkEnum.SHARE_WITH_FRIENDS_DEEP_LINK)

    fun getReferralMessage(): String = RemoteConfigManager.geLanguageString("RecommendApp_inviteAFriendToJoinSwanText")

    fun getWalletInfoMessage(): String = RemoteConfigManager.geLanguageString("SwanWallet_pleaseNotDescriptionText")

}
