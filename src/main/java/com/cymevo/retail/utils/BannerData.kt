/*
 * Models three kinds of banner content as one closed hierarchy, so code handling a BannerData can
 * branch over every subtype. Promotion and image banners also implement Localizable, while the
 * CleverTap banner does not.
 */
package com.cymevo.retail.utils

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.PromoCondition
import com.cymevo.retail.model.PromoType

/**
 * Because the class is sealed, a when over BannerData that covers all three subclasses needs no
 * else branch.
 */
sealed class BannerData {
    data class PromotionBanner(
        var id: String = "",
        var priority: Int? = null,
        var status: String? = null,
        var enabled: Boolean = false,
        var storeId: String? = null,
        var type: PromoType? = null,
        @field:LocalizedField(name = "name") var name: String? = null,
        var nameLocalized: LocalizedString? = null,
        @field:LocalizedField(name = "title") var title: String? = null,
        var titleLocalized: LocalizedString? = null,
        @field:LocalizedField(name = "subTitle") var subTitle: String? = null,
        var subTitleLocalized: LocalizedString? = null,
        @field:LocalizedField(name = "description") var description: String? = null,
        var descriptionLocalized: LocalizedString? = null,
        var discountValueDiff: Double? = null,
        var discountAmountDiff: Int? = null,
        var imageUrls: List<String>? = null,
        var color: String? = null,
        var endDate: String? = null,
        var popupImageUrl: String? = null,
        var conditions: PromoCondition? = null,
        var tempImage: String? = null
    ) : BannerData(), Localizable

    /**
     * Only title can be reassigned here. actionUrl and unitId default to an empty string rather
     * than null.
     */
    data class CleverTapBanner(
        var title: String? = null,
        val titleColor: String? = null,
        val message: String? = null,
        val messageColor: String? = null,
        val media: String? = null,
        val contentType: String? = null,
        val posterUrl: String? = null,
        val actionUrl: String = "",
        val icon: String? = null,
        val error: String? = null,
        val unitId: String = ""
    ) : BannerData()

    /**
     * Implements Localizable even though it has no field marked with LocalizedField.
     */
    data class ImageBanner(
        var imageUrls: List<String>? = null
    ) : BannerData(), Localizable
}
