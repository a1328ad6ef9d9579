/*
 * Bundles the callbacks a basket row can raise as function properties; each defaults to a no-op,
 * so a caller passes only the handlers it needs, by name.
 */
package com.cymevo.retail.home.grocery.cart.adapter

import com.cymevo.retail.model.response.BasketProductItem
import java.math.BigDecimal

data class OnBucketItemsClickListener(
    val onNumberChanged: (BasketProductItem, BigDecimal) -> Unit = { _, _ -> },
    val onPrepareToRemove: (BasketProductItem) -> Unit = { },
    val onItemClicked: (BasketProductItem) -> Unit = { },
    val onInstructionsClicked: (BasketProductItem) -> Unit = { },
    val onRemoveClicked: (BasketProductItem) -> Unit = { },
    val onItemSelected: (BasketProductItem) -> Unit = { },
    val onDepositeRequiredSelected: (BasketProductItem) -> Unit = { }
)
