/*
 * Close action for the age dialog opened from a quantity pick. It redraws the row at the given
 * position in all four product lists, then closes any open stepper in each.
 */
package com.cymevo.retail.home.grocery.storelisting.product

class ProductCountCloseAction(
    private val fragment: ProductDetailsFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // Only the position is passed in, not the list it came from, so the same position goes to
        // every adapter.
        fragment.similarItemsAdapter.notifyItemChanged(position)
        fragment.youMayAlsoLikeItemsAdapter.notifyItemChanged(position)
        fragment.viewAlternativesAdapter.notifyItemChanged(position)
        fragment.productInOtherStoresAdapter.notifyItemChanged(position)
        fragment.similarItemsAdapter.findOpenedStepperAndCloseIt()
        fragment.youMayAlsoLikeItemsAdapter.findOpenedStepperAndCloseIt()
        fragment.viewAlternativesAdapter.findOpenedStepperAndCloseIt()
        fragment.productInOtherStoresAdapter.findOpenedStepperAndCloseIt()
    }
}
