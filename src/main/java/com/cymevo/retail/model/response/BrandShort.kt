/*
 * Compact brand record where Gson fills id from the JSON key "_id"; it exposes that id as itemId
 * to satisfy FilterView.Filterable.
 */
package com.cymevo.retail.model.response

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.views.FilterView
import com.google.gson.annotations.SerializedName

data class BrandShort(@SerializedName("_id") val id: Int,
                      @LocalizedField(name = "name") val name: String,
                      val nameLocalized: LocalizedString?) : Localizable, FilterView.Filterable {

    override val itemId get() = id
}
