/*
 * Keeps in-memory lookup tables of brands, categories, prohibited category ids and tags, keyed by
 * id and filled from one network fetch. loadDataSource runs that fetch for the selected place's
 * country and, on success, replaces every table at once. On error it only logs, so earlier
 * contents stay. The by-id lookups turn an entry into its localized name, or "Unavailable" when
 * there is none.
 */
package com.cymevo.retail.service

import android.util.Log
import com.cymevo.retail.App
import com.cymevo.retail.model.response.BrandsAndCategoriesAndTags
import com.cymevo.retail.model.response.Name
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.localize

class BrandsAndCategoriesDataSource {

    private var _brands: MutableMap<Int, Name> = mutableMapOf()
    val brands: Map<Int, Name>
        get() = _brands

    private var _categories: MutableMap<Int, Name> = mutableMapOf()
    val categories: Map<Int, Name>
        get() = _categories

    private var _prohibitedCategories: MutableList<Int> = mutableListOf()
    val prohibitedCategories: List<Int>
        get() = _prohibitedCategories

    private var _tags: MutableMap<Int, Name> = mutableMapOf()
    val tags: Map<Int, Name>
        get() = _tags

    /**
     * Each table is cleared before it is refilled, so ids missing from the new response disappear;
     * a repeated id keeps its last entry because putAll overwrites.
     */
    private fun updateDataSource(brandsAndCategoriesAndTags: BrandsAndCategoriesAndTags) {
        _brands.clear()
        _brands.putAll(brandsAndCategoriesAndTags.brands.map {
            it.id to Name(it.name, it.nameLocalized)
        })

        _categories.clear()
        _categories.putAll(brandsAndCategoriesAndTags.categories.map {
            it.id to Name(it.name, it.nameLocalized)
        })

        _prohibitedCategories.clear()
        // Prohibited categories still stay in _categories; this list only records their ids.
        _prohibitedCategories.addAll(brandsAndCategoriesAndTags.categories.filter { it.prohibited }.map { it.id })

        _tags.clear()
        _tags.putAll(brandsAndCategoriesAndTags.tags.map {
            it.id to Name(it.name, it.nameLocalized)
        })
    }

    /**
     * A null id, an unknown id or a null localized name all yield "Unavailable".
     */
    fun brandById(id: Int?) = brands[id]?.localize("name") ?: "Unavailable"
    fun categoryById(id: Int?) = categories[id]?.localize("name") ?: "Unavailable"
    /**
     * Each key is checked against the list with a linear contains, and the result keeps the
     * categories map's order.
     */
    fun getCategoriesByIds(ids: List<Int>) = categories.filterKeys { ids.contains(it) }
    /**
     * Only categories are checked, so empty brands or tags still count as loaded.
     */
    fun isEmpty() = _categories.isEmpty()

    suspend fun loadDataSource() {
        // The fetch is skipped only when both values are null; either one is enough to proceed.
        if (App.prefs.accessToken == null && App.prefs.deviceId == null)
            return
        val countryCode =
                App.buyNGoDatabase.placeDao().getSelectedPlace(true)?.address?.countryCode
                        ?: ""
        val result =
                DataProvider.getAllBrandsAndCategoriesAndTags(countryCode = countryCode)
        when (result) {
            is Result.Error -> Log.d("BR_AND_CAT", "FAILED")
            is Result.Success -> {
                Log.d("BR_AND_CAT", "SUCCESS")
                updateDataSource(result.data)
            }
        }
    }

    fun tagById(id: Int?) = tags[id]?.localize("name") ?: "Unavailable"

    fun List<Int>.toProductTags() =
            toTagsList().joinToString(", ")

    /**
     * Declared inside the class, so these extensions can only be called where an instance is in
     * scope; null or blank localized names are dropped.
     */
    fun List<Int>.toTagsList() =
            _tags.toMap().filterKeys { this.contains(it) }.map {
                it.value.localize(name = "name")
            }.filter { !it.isNullOrBlank() }
}
