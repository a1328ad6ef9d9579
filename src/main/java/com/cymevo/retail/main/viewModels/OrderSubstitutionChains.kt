/*
 * Fetches chain info for each store id concurrently, then awaits the results in list order and
 * hands each successful one to a handler that patches the logos of matching store sections.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.ifResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal suspend fun loadOrderSubstitutionChains(
    scope: CoroutineScope,
    storeIds: List<Int>,
    deferredPair: MutableList<Pair<Int, Deferred<Result<ChainInfo>>>>,
    sections: List<SubstitutionOrderSection>,
) {
    for (index in storeIds.indices) {
        // All requests start before any await, so they run in parallel within the scope.
        val deferred = scope.async { DataProvider.getChains(storeIds[index]) }
        deferredPair.add(Pair(storeIds[index], deferred))
    }
    deferredPair.forEach { pair ->
        val response = pair.second.await()
        response.ifResultSuccess(OrderSubstitutionChainHandler(sections, pair))
    }
}
