/*
 * Each toggle asks the view model to check the category, passing a new age-restriction handler
 * bound to this fragment.
 */
package com.cymevo.retail.home.grocery.storelisting.product

class InitListenersCategoryHandler(
    private val fragment: ProductDetailsFragment
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.localViewModel.checkCategory(
            InitListenersAgeRestrictionHandler(fragment),
        )
    }
}
