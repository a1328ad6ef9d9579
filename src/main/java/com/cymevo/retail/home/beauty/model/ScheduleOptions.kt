/*
 * Holds a schedule option that is Parcelable and Localizable; @Parcelize generates its parcel
 * code. The title field carries the LocalizedField marker named "title", and the last three
 * properties are mutable and have defaults.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleOptions(
    val _id: String,
    val discountPercent: Double? ,
    val isMultiSelect: Boolean?,
    val scheduleType: String?,
    @field:LocalizedField(name = "title")
    val title: String?,
    var titleLocalized: LocalizedString? = null,
    var isSelected: Boolean = false,
    var selectedDays: MutableList<SelectedDay>? = ArrayList()
) :Parcelable, Localizable
