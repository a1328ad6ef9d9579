/*
 * Predicate object that accepts only StoreInfo sections, usable wherever a
 * (SubstitutionOrderSection) -> Boolean function is expected.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import kotlin.jvm.functions.Function1

private object StoreInfoSectionFilter : Function1<SubstitutionOrderSection, Boolean> {
    override fun invoke(section: SubstitutionOrderSection): Boolean {
        return section is SubstitutionOrderSection.StoreInfo
    }
}
