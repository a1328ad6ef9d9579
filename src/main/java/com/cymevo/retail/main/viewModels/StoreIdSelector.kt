/*
 * Maps a section to its store's id; the cast throws ClassCastException for any non-store section.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import kotlin.jvm.functions.Function1

internal object StoreIdSelector : Function1<SubstitutionOrderSection, Int> {
    override fun invoke(section: SubstitutionOrderSection) = (section as SubstitutionOrderSection.StoreInfo).store.id
}
