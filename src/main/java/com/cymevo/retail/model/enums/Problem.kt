/*
 * Holds one problem kind with title and description string resources and a sort position.
 * valueFrom finds a constant by exact name and returns null for null or unknown input.
 */
package com.cymevo.retail.model.enums

import com.cymevo.retail.R

enum class Problem(val titleRes: Int, val descriptionRes: Int, val sortOrder: Int) {
    OUT_OF_STOCK(R.string.problem_title_out_of_stock, R.string.problem_description_out_of_stock, sortOrder = 1);

    companion object {
        fun valueFrom(name : String ?): Problem? {
            return values().firstOrNull { it.name == name }
        }
    }
}
