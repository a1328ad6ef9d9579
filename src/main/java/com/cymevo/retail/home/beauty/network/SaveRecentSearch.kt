/*
 * Suspends while handing one beauty search query entity to the recent-searches DAO's add method.
 */
package com.cymevo.retail.home.beauty.network

import com.cymevo.retail.App
import com.cymevo.retail.model.beauty.BeautySearchQueryEntity

suspend fun saveRecentSearch(search: BeautySearchQueryEntity) {
    App.buyNGoDatabase.beautyRecentSearchesDao().add(search)
}
