/*
 * Callback that writes a fetched chain's logo URL, in place, onto every store entry in the
 * substitution sections whose id matches the paired store id.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.network.Result
import kotlinx.coroutines.Deferred

internal class OrderSubstitutionChainHandler(
    private val sections: List<SubstitutionOrderSection>,
    private val pair: Pair<Int, Deferred<Result<ChainInfo>>>,
) : Function1<ChainInfo, Unit> {
    override fun invoke(chain: ChainInfo) {
        sections.asSequence().filterIsInstance<SubstitutionOrderSection.StoreInfo>().forEach {
            // Several entries may share one id; each of them gets the logo.
            if (it.store.id == pair.first) {
                it.store.logoUrl = chain.logoUrl
            }
        }
    }
}
