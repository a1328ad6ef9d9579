/*
 * Builds the combining function that merges promotions with existing banners into one list.
 * Promotions are converted to banner data first and placed ahead of the given banners.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.Promotion
import com.cymevo.retail.utils.BannerData
import com.cymevo.retail.utils.toBannerData
import com.cymevo.retail.utils.toImageBannerData

fun assortmentBannersCombiner(): Function2<List<BannerData>, List<Promotion>, List<BannerData>> =
    { banners: List<BannerData>, promos: List<Promotion> ->
        val promosData = promos.map {
            // A blank promotion id selects the image-only banner form; any other id selects the
            // regular banner form.
            if (it.id.isBlank()) it.toImageBannerData else it.toBannerData
        }

        val concat = mutableListOf<BannerData>()
        concat.addAll(promosData)
        concat.addAll(banners)

        concat
    }
