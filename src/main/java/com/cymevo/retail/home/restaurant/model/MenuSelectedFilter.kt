/*
 * Holds menu filter choices. By default EGG, NON_VEG, VEG and NONE are selected and the search
 * query is blank.
 */
package com.cymevo.retail.home.restaurant.model

data class MenuSelectedFilter(
    val dishTypes: List<DishTypeEnum> = listOf(
        DishTypeEnum.EGG,
        DishTypeEnum.NON_VEG,
        DishTypeEnum.VEG,
        DishTypeEnum.NONE
    ),
    val searchQuery: String = ""
)
