/*
 * Predicate that is true only for store-info sections, usable as a filter ahead of
 * StoreIdSelector's unchecked cast.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import kotlin.jvm.functions.Function1

internal object StoreInfoPredicate : Function1<SubstitutionOrderSection, Boolean> {
    override fun invoke(section: SubstitutionOrderSection) = section is SubstitutionOrderSection.StoreInfo
}
