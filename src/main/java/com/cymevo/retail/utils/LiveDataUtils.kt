/*
 * Derives filtered LiveData views from shared lists: banners picked from display units by
 * comma-separated customExtras values, plus per-store categories, subcategories, tags and
 * promotions, and keyed lookups of product and loading entries. Most functions wrap a source in
 * Transformations.map, so the result is recomputed on each source emission while it is observed;
 * the functions returning plain values read the current value once and give a snapshot. The list
 * helpers append or remove items, some on the main looper and others through postValue after
 * reading the value at once. zipLiveData joins two to four sources, while debounce, mapAsync and
 * mutableMapAsync delay or move work off the source callback.
 */
package com.cymevo.retail.utils

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.App
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.BaseStore
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.Category.CategoryEnum
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.SubcategoryLoadingModel
import com.cymevo.retail.model.SubcategoryReloadKey
import com.cymevo.retail.model.preloading.CategoryInfo
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.Tag
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Read only through getAllStoresMockedId.
 */
private val allStoresMockedId = -5002

/**
 * Snapshot of the current value, not a live view; it gives an empty list when the LiveData holds
 * null. getStoreSubcategories is the reactive form of the same filter.
 */
fun LiveData<List<SubcategoryInfo>>.safeFilterSubcategories(storeId: Int, categoryId: Int): List<SubcategoryInfo> {
    return getSafeValue().filter {
        it.categoryId == categoryId && it.storeId == storeId
    }
}

/**
 * Returns the first match, or null when nothing matches or the value is null.
 */
fun LiveData<List<CategoryInfo>>.findProperCategory(storeId: Int, categoryId: Int): CategoryInfo? {
    return getSafeValue().firstOrNull {
        it.storeId == storeId && it.category.id == categoryId
    }
}

// A unit that targets neither stores nor chains is shown for every store
private fun checkStoreBanner(unit: CleverTapDisplayUnit, storeId: Int, chainId: Int): Boolean {
    // When customExtras is null every comparison below is false, so the unit is rejected rather than shown
    // everywhere. Only the whole value is trimmed before splitting on ",", so ids must be listed
    // without spaces: "3,7" matches 7 but "3, 7" does not.
    if (unit.customExtras?.containsKey("storeId") == false && unit.customExtras?.containsKey("chainId") == false) return true
    // The chain is checked before the store, so a unit listing both keys is shown when either one
    // matches. For example, with chainId "4" and storeId "12", store 12 of chain 9 passes at the
    // store check, and any store of chain 4 passes here.
    if (unit.customExtras?.containsKey("chainId") == true &&
        unit.customExtras?.get("chainId")?.trim()?.split(",")
            ?.contains(chainId.toString()) == true
    ) return true
    // A unit listing only chainId that did not match reaches this check with no storeId key, so it
    // is rejected.
    if (unit.customExtras?.containsKey("storeId") == true &&
        unit.customExtras?.get("storeId")?.trim()?.split(",")
            ?.contains(storeId.toString()) == true
    ) return true
    return false
}

/**
 * Each source emission cancels the pending job and starts a new delay, so only a value followed by
 * `duration` ms of quiet is posted. If 1, 2 and 3 arrive within 500 ms, only 3 is posted, 500 ms
 * after it arrived. Emissions reach the mediator only while it is observed.
 */
fun<T> MutableLiveData<T>.debounce(coroutineScope: CoroutineScope, duration: Long = 500): MediatorLiveData<T> {
    return MediatorLiveData<T>().also { mld ->
        var job: Job? = null
        mld.addSource(this) {
            job?.cancel()
            job = coroutineScope.launch {
                delay(duration)
                // Posts the source's value at the end of the delay, not the value captured at
                // emission. postValue is used because the scope's dispatcher need not be the main
                // thread.
                mld.postValue(value)
            }
        }
    }
}

fun getAllStoresMockedId() = allStoresMockedId

/**
 * A unit with no "screen" key, or with null customExtras, counts as a home banner. Screen names
 * are not trimmed, so "store, home" yields " home" and does not match. Each entry in a unit's
 * contents becomes one BannerData tagged with the unit id, so one unit can give several banners.
 */
fun getHomeBanners(liveData: LiveData<List<CleverTapDisplayUnit>>): LiveData<List<BannerData>> {
    return Transformations.map(liveData) {
        it.asSequence()
            .filter { unit -> unit.customExtras?.get("screen")?.split(",")?.contains("home") == true || (unit.customExtras?.get("screen") == null) }
            .flatMap { unit ->
                unit.contents.map { b ->
                    b.toBannerData(unit.unitID)
                }
            }
            .toList()
    }
}

/**
 * Unlike the home banners, a unit without a "screen" key is never shown here; it must list "store"
 * and pass the store and chain check.
 */
fun getStoreBanners(storeId: Int, chainId: Int, liveData: LiveData<List<CleverTapDisplayUnit>>): LiveData<List<BannerData>> {
    return Transformations.map(liveData) {
        it.filter { unit ->
            unit.customExtras?.get("screen")?.split(",")?.contains("store") == true && checkStoreBanner(unit, storeId, chainId)
        }
            .flatMap { unit ->
                unit.contents.map { b ->
                    b.toBannerData(unit.unitID)
                }
            }
    }
}

/**
 * A unit without a subCategoryId key is shown for every subcategory. For example, subCategoryId
 * "5,9" matches subcategory 9, but "5, 9" does not, because only the whole value is trimmed.
 */
fun getSubCategoryBanners(storeId: Int, chainId: Int, subCategoryId: Int, liveData: LiveData<List<CleverTapDisplayUnit>>, categoryId: Int? = null): LiveData<List<BannerData>> {
    return Transformations.map(liveData) {
        it.filter { unit ->
            val isScreenIncluded = unit.customExtras?.get("screen")?.split(",")?.contains("subcategory") == true
            val isSubCategoryIncluded =
                unit.customExtras?.get("subCategoryId")?.trim()?.split(",")?.contains(subCategoryId.toString()) == true ||
                        unit.customExtras?.containsKey("subCategoryId") == false
            isScreenIncluded &&
                    isSubCategoryIncluded &&
                    checkStoreBanner(unit, storeId, chainId)
        }
            .flatMap { unit ->
                unit.contents.map { b ->
                    b.toBannerData(unit.unitID)
                }
            }
    }
}

/**
 * Same rules as the subcategory banners, keyed on categoryId: an absent key means every category.
 */
fun getCategoryBanners(storeId: Int, chainId: Int, categoryId: Int, liveData: LiveData<List<CleverTapDisplayUnit>>): LiveData<List<BannerData>> {
    return Transformations.map(liveData) {
        it.filter { unit ->
            val isScreenIncluded = unit.customExtras?.get("screen")?.split(",")?.contains("category") == true
            val isCategoryIncluded = unit.customExtras?.get("categoryId")?.trim()?.split(",")?.contains(categoryId.toString()) == true || unit.customExtras?.containsKey("categoryId") == false
            isScreenIncluded &&
                    isCategoryIncluded &&
                    checkStoreBanner(unit, storeId, chainId)
        }
            .flatMap { unit ->
                unit.contents.map { b ->
                    b.toBannerData(unit.unitID)
                }
            }
    }
}

/**
 * The vertical comes from App.prefs at each mapping, so a change of preference only takes effect
 * on the next source emission. No store or chain check is applied here.
 */
fun getAssortmentBanners(assortmentId: Int, liveData: LiveData<List<CleverTapDisplayUnit>>): LiveData<List<BannerData>> {
    return Transformations.map(liveData) {
        it.filter { unit ->
            val isScreenIncluded = unit.customExtras?.get("screen")?.split(",")?.contains("assortment") == true
            val isAssortmentIncluded = unit.customExtras?.get("assortmentId")?.trim()?.split(",")?.contains(assortmentId.toString()) == true || unit.customExtras?.containsKey("assortmentId") == false
            val isVerticalIncluded =
                unit.customExtras?.get("verticalId")?.trim()?.split(",")?.contains(App.prefs.selectedVerticalId.toString()) == true || unit.customExtras?.containsKey("verticalId") == false

            isScreenIncluded &&
                    isAssortmentIncluded &&
                    isVerticalIncluded
        }
            .flatMap { unit ->
                unit.contents.map { b ->
                    b.toBannerData(unit.unitID)
                }
            }
    }
}

/**
 * No assortmentId check is applied, so assortment-screen units are kept whatever assortmentId they
 * list, if the vertical matches.
 */
fun getRestaurantAssortmentBanners(verticalId: Int, liveData: LiveData<List<CleverTapDisplayUnit>>): LiveData<List<BannerData>> {
    return Transformations.map(liveData) {
        it.filter { unit ->
            val isScreenIncluded = unit.customExtras?.get("screen")?.split(",")?.contains("assortment") == true
            val isVerticalIncluded =
                unit.customExtras?.get("verticalId")?.trim()?.split(",")?.contains(verticalId.toString()) == true || unit.customExtras?.containsKey("verticalId") == false

            isScreenIncluded &&
                    isVerticalIncluded
        }
            .flatMap { unit ->
                unit.contents.map { b ->
                    b.toBannerData(unit.unitID)
                }
            }
    }
}

/**
 * Starts with the tags of every entry for the store, then inserts special tags at the front.
 * Counts come only from the first entry for the store. Each insert goes to index 0, so the final
 * order is NewlyAdded, OnSale, TopTrending, then the store's own tags. TopTrending needs only a
 * positive count; the other two also need the store's flag.
 */
fun getStoreTags(store: OnlineShoppingStore, liveData: LiveData<List<MainActivityViewModel.TagInfo>>): LiveData<List<Tag>> {
    return Transformations.map(liveData) { tagsInfo ->
        val storeTags = tagsInfo.filter {
            it.storeId == store.id
        }.mapNotNull { it.tag }.toMutableList()

        if ((tagsInfo.firstOrNull {
                it.storeId == store.id
            }?.trendingCount ?: 0) > 0) {
            storeTags.add(0, Tag(CategoryEnum.TopTrending.id))
        }
        if (store.isOnSale && (tagsInfo.firstOrNull {
                it.storeId == store.id
            }?.onSaleItemsCount ?: 0) > 0) {
            storeTags.add(0, Tag(CategoryEnum.OnSale.id))
        }
        if (store.isNewlyAdded && (tagsInfo.firstOrNull {
                it.storeId == store.id
            }?.newlyAddedCount ?: 0) > 0) {
            storeTags.add(0, Tag(CategoryEnum.NewlyAdded.id))
        }

        storeTags
    }
}

/**
 * Keys are compared with equals. The result is null both when no pair matches and when the
 * matching pair holds null, so observers cannot tell these apart.
 */
fun getSubcategoryProductLiveData(
        liveData: LiveData<List<Pair<SubcategoryReloadKey, List<RecommendedProduct>?>>>,
        key: SubcategoryReloadKey
): LiveData<List<RecommendedProduct>?> {
    return Transformations.map(liveData) {
        it.firstOrNull { it.first == key }?.second
    }
}

/**
 * The first pair with the given key wins when keys repeat; null when none matches.
 */
fun getSubcategoryLoadingLiveData(
        liveData: LiveData<List<Pair<Int, SubcategoryLoadingModel>>>,
        key: Int
): LiveData<SubcategoryLoadingModel?> {
    return Transformations.map(liveData) {
        it.firstOrNull {
            it.first == key
        }?.second
    }
}

fun getStoreCategories(
        storeId: Int,
        liveData: LiveData<List<CategoryInfo>>
): LiveData<List<Category>> {
    return Transformations.map(liveData) {
        it.filter {
            it.storeId == storeId
        }.map {
            it.category
        }
    }
}

/**
 * Snapshot rather than a LiveData; null when the store has no category with that id.
 */
fun getStoreCategory(
        storeId: Int,
        categoryId: Int,
        liveData: LiveData<List<CategoryInfo>>
): Category? {
    return liveData.getSafeValue().filter {
        it.storeId == storeId
    }.find {
        it.category.id == categoryId
    }?.category
}

/**
 * The special sections are found by comparing subcategory ids with CategoryEnum ids; the first
 * match for the store wins.
 */
fun getStoreTopTrending(storeId: Int, liveData: LiveData<List<SubcategoryInfo>>): LiveData<SubcategoryInfo?> {
    return Transformations.map(liveData) {
        it.firstOrNull { subcategoryInfo ->
            subcategoryInfo.storeId == storeId && subcategoryInfo.subcategory.id == CategoryEnum.TopTrending.id
        }
    }
}

fun getStoreNewlyAdded(storeId: Int, liveData: LiveData<List<SubcategoryInfo>>): LiveData<SubcategoryInfo?> {
    return Transformations.map(liveData) {
        it.firstOrNull { subcategoryInfo ->
            subcategoryInfo.storeId == storeId && subcategoryInfo.subcategory.id == CategoryEnum.NewlyAdded.id
        }
    }
}

fun getStoreOnSale(storeId: Int, liveData: LiveData<List<SubcategoryInfo>>): LiveData<SubcategoryInfo?> {
    return Transformations.map(liveData) {
        it.firstOrNull { subcategoryInfo ->
            subcategoryInfo.storeId == storeId && subcategoryInfo.subcategory.id == CategoryEnum.OnSale.id
        }
    }
}

fun getStoreDailyEssentialForYou(storeId: Int, liveData: LiveData<List<SubcategoryInfo>>): LiveData<SubcategoryInfo?> {
    return Transformations.map(liveData) {
        it.firstOrNull { subcategoryInfo ->
            subcategoryInfo.storeId == storeId && subcategoryInfo.subcategory.id == CategoryEnum.DailyEssentials.id
        }
    }
}

fun getStoreSubcategories(
        storeId: Int,
        categoryId: Int,
        liveData: LiveData<List<SubcategoryInfo>>
): LiveData<List<SubcategoryInfo>> {
    return Transformations.map(liveData) {
        it.filter {
            it.categoryId == categoryId &&
                    it.storeId == storeId
        }
    }
}

/**
 * Two chained maps: the store and category filter runs first, then the id lookup, both on each
 * source emission.
 */
fun getStoreSubcategory(subcategoryId: Int, storeId: Int, categoryId: Int, liveData: LiveData<List<SubcategoryInfo>>): LiveData<SubcategoryInfo?> {
    val categories = getStoreSubcategories(
            storeId,
            categoryId,
            liveData
    )
    return Transformations.map(categories) {
        it.firstOrNull {
            it.subcategory.id == subcategoryId
        }
    }
}

/**
 * Drops subcategories whose product list is empty.
 */
fun List<SubcategoryInfo>.filterSubcategoriesWithProducts(): List<SubcategoryInfo> {
    return this.filter {
        it.products.isNotEmpty()
    }
}

/**
 * A null value reads as a new empty list. The list helpers below other than postNewValuesToList
 * and postNewUniqueStoresToList read value now but postValue applies later, so two calls before
 * the main thread runs both start from the same list and the later one wins.
 */
fun<T> LiveData<out List<T>?>.getSafeValue() = this.value ?: arrayListOf()

/**
 * The extension above compiles to a static method with the same JVM signature, so this one needs a
 * different JVM name to coexist.
 */
@JvmName("getSafeValueOf")
fun <T> getSafeValue(liveData: LiveData<List<T>>): List<T> = liveData.getSafeValue()

/** Adds to the list on the main thread, where it is read, so that adds from several threads all stay. */
fun<T : Any> MutableLiveData<List<T>>.postNewValuesToList(new: T) {
    Handler(Looper.getMainLooper()).post { value = getSafeValue() + new }
}

/**
 * distinctBy keeps the first item for each id, so a store already in the list wins over a new one
 * with the same id. For example, [A(id 1)] plus [A'(id 1), B(id 2)] gives [A, B].
 */
fun<T: BaseStore> MutableLiveData<List<T>>.postNewUniqueStoresToList(new: List<T>) {
    Handler(Looper.getMainLooper()).post {
        val mergedStores = this.getSafeValue() + new
        value = mergedStores.distinctBy { it.id }
    }
}

/**
 * union keeps the current order, appends only new items not yet present, and also collapses
 * duplicates already in the list: [1, 2, 2] with [2, 3] gives [1, 2, 3].
 */
fun<T> MutableLiveData<List<T>>.postNewUniqueValuesToList(new: List<T>) {
    this.postValue(this.getSafeValue().union(new).toList())
}

/**
 * Removing a single element drops only its first occurrence.
 */
fun<T : Any> MutableLiveData<List<T>>.removeNewValuesFromList(new: T) {
    this.postValue(this.getSafeValue() - new)
}

/**
 * Removing a list drops every occurrence of each of its elements.
 */
fun<T> MutableLiveData<List<T>>.removeNewValuesFromList(new: List<T>) {
    this.postValue(this.getSafeValue() - new)
}

/**
 * Duplicates are kept, since + only concatenates.
 */
fun<T> MutableLiveData<List<T>>.postNewValuesToList(new: List<T>) {
    Handler(Looper.getMainLooper()).post { value = getSafeValue() + new }
}

/**
 * The current value of liveData is not read; the caller supplies the base list.
 */
fun<T> postNewValuesToList(previous: List<T>,
                           new: List<T>,
                           liveData: MutableLiveData<List<T>>) {
    liveData.postValue(previous + new)
}

/**
 * Every source value is mapped; none is skipped or cancelled. AsyncTask.execute runs tasks one at
 * a time, so results are posted in source order.
 */
fun<X, Y> mapAsync(source: LiveData<X>, mapFunction: Function<X, Y>) : LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(source) { x ->
        AsyncTask.execute {
            result.postValue(mapFunction.apply(x))
        }
    }
    return result
}

@Suppress("EXPERIMENTAL_API_USAGE")
fun<X, Y> mutableMapAsync(coroutineScope: CoroutineScope, source: LiveData<X>, mapFunction: Function<X, Y>) : MutableLiveData<Y> {
    val result = MediatorLiveData<Y>()
    var job: Job? = null
    result.addSource(source) { x ->
        // A newer source value supersedes the mapping still in progress
        job?.cancel()
        // Launched in the caller's scope, so cancelling that scope also stops mappings that have
        // not yet run.
        job = coroutineScope.launch {
            withContext(Dispatchers.Default) {
                result.postValue(mapFunction.apply(x))
            }
        }
    }
    return result
}

/**
 * Emits nothing until both sources have held a non-null value, then recombines on each later
 * emission with the other's latest value. If a emits 1, b emits "x", then a emits 2, the results
 * are combine(1, "x") and combine(2, "x"). A source that later emits null pauses output until it
 * is non-null again.
 */
fun<A, B, T> zipLiveData(a: LiveData<A>, b: LiveData<B>, combine: (a: A, b: B) -> T): LiveData<T> {
    val result = MediatorLiveData<T>()

    var lastA: A? = null
    var lastB: B? = null

    fun update() {
        val la = lastA
        val lb = lastB

        if (la != null && lb != null) {
            // Setting value directly works because addSource callbacks run on the main thread.
            result.value = combine(la, lb)
        }
    }

    result.addSource(a) {
        lastA = it
        update()
    }
    result.addSource(b) {
        lastB = it
        update()
    }

    return result
}

/**
 * Same rule with three sources: all three must be non-null before anything is emitted.
 */
fun<A, B, C, T> zipLiveData(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, combine: (a: A, b: B, c: C) -> T): LiveData<T> {
    val result = MediatorLiveData<T>()

    var lastA: A? = null
    var lastB: B? = null
    var lastC: C? = null

    fun update() {
        val la = lastA
        val lb = lastB
        val lc = lastC

        if (la != null && lb != null && lc != null) {
            result.value = combine(la, lb, lc)
        }
    }

    result.addSource(a) {
        lastA = it
        update()
    }
    result.addSource(b) {
        lastB = it
        update()
    }
    result.addSource(c) {
        lastC = it
        update()
    }

    return result
}

/**
 * Same rule with four sources.
 */
fun<A, B, C, D, T> zipLiveData(a: LiveData<A>,
                               b: LiveData<B>,
                               c: LiveData<C>,
                               d: LiveData<D>,
                               combine: (a: A, b: B, c: C, d: D) -> T): LiveData<T> {
    val result = MediatorLiveData<T>()

    var lastA: A? = null
    var lastB: B? = null
    var lastC: C? = null
    var lastD: D? = null

    fun update() {
        val la = lastA
        val lb = lastB
        val lc = lastC
        val ld = lastD

        if (la != null && lb != null && lc != null && ld != null) {
            result.value = combine(la, lb, lc, ld)
        }
    }

    result.addSource(a) {
        lastA = it
        update()
    }
    result.addSource(b) {
        lastB = it
        update()
    }
    result.addSource(c) {
        lastC = it
        update()
    }
    result.addSource(d) {
        lastD = it
        update()
    }

    return result
}

/**
 * Matches by comparing text: store 7 matches "7" but not "07", and a null storeId becomes "",
 * which matches no store. Only the first matching promotion is returned.
 */
fun getStorePromotions(liveData: LiveData<List<Promotion>>, storeId: Int): LiveData<Promotion?> {
    return Transformations.map(liveData) {
        it.firstOrNull {
            (it.storeId ?: "") == storeId.toString()
        }
    }
}

/**
 * Order promotions are kept for every store, whatever their conditions list.
 */
fun getStorePromotions(storeId: Int, liveData: LiveData<List<Promotion>>): LiveData<List<Promotion>> {
    return Transformations.map(liveData) {
        it.filter {
            it.conditions?.storeIds?.contains(storeId) == true || it.type == PromoType.order
        }
    }
}

/**
 * The branch is chosen once, from loadedStore's value at call time. If it is null then, later
 * loaded stores never reach the returned LiveData.
 */
fun getAvailableStoresData(loadedStore: LiveData<List<OnlineShoppingStore>>,
                           checkedInStores: LiveData<List<OnlineShoppingStore>>,
                           storeIds: LiveData<IntArray>): LiveData<StoreData> {
    if (loadedStore.value == null) {
        return zipLiveData(checkedInStores, storeIds) { a, b -> StoreData(a.toList(), b) }
    }
    // union puts loaded stores first and drops checked-in stores equal to one of them, compared by
    // equals rather than by id.
    return zipLiveData(loadedStore, checkedInStores, storeIds) { a, b, c -> StoreData((a union b).toList(), c) }
}
