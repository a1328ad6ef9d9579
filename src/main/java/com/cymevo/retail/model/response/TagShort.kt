/*
 * A tag with only an id and a name, which can be used as an entry in FilterView.
 */
package com.cymevo.retail.model.response

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.views.FilterView
import com.google.gson.annotations.SerializedName

data class TagShort(
    @SerializedName("_id")
    val id: Int,
    @field:LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString?
) : Localizable, FilterView.Filterable {
    /**
     * Filterable's itemId returns the same value as id, which is read from the "_id" key.
     */
    override val itemId: Int get() = id
}
