/*
 * Exposes a suspending call that fetches the chain info for one store id through DataProvider and
 * returns its Result unchanged.
 */
package com.cymevo.retail.more.orderhistory.presenter

import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result

suspend fun chainLogoProductCall(storeId: Int): Result<ChainInfo> =
    DataProvider.getChainLogo(storeId)
