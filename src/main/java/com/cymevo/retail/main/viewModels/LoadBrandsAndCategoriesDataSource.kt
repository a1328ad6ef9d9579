package com.cymevo.retail.main.viewModels

import com.cymevo.retail.App

/**
 * Loads the shared brands and categories data source.
 */
suspend fun loadBrandsAndCategoriesDataSource() {
    // Loading goes through the single App-level instance, so every caller fills the same source.
    App.brandsAndCategoriesDataSource.loadDataSource()
}
