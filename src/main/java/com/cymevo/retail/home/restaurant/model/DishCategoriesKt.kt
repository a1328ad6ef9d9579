package com.cymevo.retail.home.restaurant.model

/**
 *  extension function to transform networkDao category data to dish category data
 */
fun DishCategoriesNetworkDao.toDishCategories(): DishCategories =
    DishCategories(categoryId, name, nameLocalized, dishes.map {
        // Each network dish is converted in order, and an empty dishes list gives an empty list.
        it.toDishes()
    })
