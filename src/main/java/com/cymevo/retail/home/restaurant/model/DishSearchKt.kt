/*
 * Copies each field of a DishSearchNetworkDao one-to-one into a DishSearch, with no conversion or
 * defaults; JvmName fixes the generated Java class name.
 */
@file:JvmName("DishSearchKt")

package com.cymevo.retail.home.restaurant.model

fun DishSearchNetworkDao.toDishSearch(): DishSearch {
    return DishSearch(
            name = this.name,
            nameLocalized = this.nameLocalized,
            dishId = this.dishId,
            imageUrls = this.imageUrls,
            available = this.available,
            price = this.price,
            dishType = this.dishType,
            restaurant = this.restaurant
    )
}
