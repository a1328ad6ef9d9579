/*
 * Reports whether a product still needs an age check, passing the result to the given callback.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.AgeRestriction
import kotlin.jvm.internal.Ref

inline fun checkProhibitedCategory(
  product: RecommendedProduct,
  didCheckAge: Ref.BooleanRef,
  code: (AgeRestriction) -> Unit
) {
  // A null category calls no callback; a prohibited category gives Unknown until didCheckAge is
  // true, then Confirmed.
  product.category?.toInt()?.let {
    if (App.brandsAndCategoriesDataSource.prohibitedCategories.contains(it) && !didCheckAge.element) {
      code(AgeRestriction.Unknown)
    } else {
      code(AgeRestriction.Confirmed)
    }
  }

}
