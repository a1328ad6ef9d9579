/*
 * Builds a combining function with the same signature as the other banner combiners. It returns
 * only the given banners.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.Promotion
import com.cymevo.retail.utils.BannerData

/**
 * The promos argument is ignored. The result is a new mutable list holding the banners in their
 * given order.
 */
fun restaurantAssortmentBannersCombiner(): Function2<List<BannerData>, List<Promotion>, List<BannerData>> =
    { banners: List<BannerData>, promos: List<Promotion> ->

        // Promotions are not applied to restaurant banners
        val concat = mutableListOf<BannerData>()
        concat.addAll(banners)

        concat
    }
