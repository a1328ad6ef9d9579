package com.cymevo.retail.home.restaurant.model

/** The diet type of a dish, as the backend names it; written to parcels by name. */
enum class DishTypeEnum {
    VEG, EGG, NON_VEG, NONE
}
