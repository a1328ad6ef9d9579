/*
 * Fetches chain info for the store id at the given index; an index out of range throws.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result

suspend fun getChainLogoAt(storeIds: List<Int>, index: Int): Result<ChainInfo> {
    return DataProvider.getChainLogo(storeIds[index])
}
