/*
 * Holds the offer tab's state: home sections fetched for the selected place, and offer banners
 * derived from CleverTap display units. loadSection reads the selected place and fetches sections
 * for its coordinates. It posts them after setUpHomeSection has given each section either a store
 * list or a venue list. setBannerData accumulates display units, and getOfferBanners recomputes
 * the banner list whenever they change.
 */
package com.cymevo.retail.offers

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.toBeautyAvailableLocations
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.home.HomeSectionItem
import com.cymevo.retail.model.home.HomeSectionItemNetworkDao
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.BannerData
import com.cymevo.retail.utils.checkResultSuspWithoutMain
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.toBannerData
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import kotlinx.coroutines.launch

class TabOfferViewModel : BaseViewModel2() {

    /**
     * Coordinates of the last load; they are 0.0 before any load, and also when the place lacks a
     * value.
     */
    private var lat: Double = 0.0
    private var lon: Double = 0.0

    private val _bannerLiveData = MutableLiveData<List<CleverTapDisplayUnit>>(emptyList())

    val placeLiveData: LiveData<Place> = DataProvider.observablePlace
    internal val _homeSection = MutableLiveData<List<HomeSectionItem>>()
    val homeSection: LiveData<List<HomeSectionItem>> = _homeSection

    /**
     * Keeps units whose screen extra lists offer and flattens each unit's contents in order,
     * tagging every banner with its unit's id; a unit with two contents yields two banners that
     * share one id.
     */
    val getOfferBanners: LiveData<List<BannerData>> = Transformations.map(_bannerLiveData){ displayUnits->
        displayUnits.asSequence()
            .filter(OfferScreenFilter)
            .flatMap { unit->
                unit.contents.map {content -> content.toBannerData(unit.unitID) }.asSequence()
            }
            .toList()
    }

    /**
     * Set up sections based on store type and stores and venues
     *
     */
    internal fun setUpHomeSection(listOfSections: List<HomeSectionItemNetworkDao>): List<HomeSectionItem> = listOfSections.map {  homeSectionItem ->
            // Channels 1, 3 and 4 list venues instead of stores
            if (homeSectionItem.channelId == 1L ||
                homeSectionItem.channelId == 3L ||
                homeSectionItem.channelId == 4L){

                // Null venues become an empty list below; the result keeps the input's size and
                // order.
                val listOfSaloons: List<BeautyAvailableLocations>? = homeSectionItem.venues?.map {  venueDto ->
                    venueDto.toBeautyAvailableLocations()
                }

                HomeSectionItem(
                    homeSectionItem.id,
                    homeSectionItem.channelId,
                    homeSectionItem.name,
                    homeSectionItem.nameLocalized,
                    emptyList(),
                    listOfSaloons ?: emptyList()
                )
            }else{
                HomeSectionItem(
                    homeSectionItem.id,
                    homeSectionItem.channelId,
                    homeSectionItem.name,
                    homeSectionItem.nameLocalized,
                    homeSectionItem.stores ?: emptyList(),
                    emptyList()
                )
            }
        }

    fun loadSection() {
        // Without a selected place the coroutine returns before any request, so homeSection is
        // left unchanged.
        launch {  val place =
            App.buyNGoDatabase.placeDao().getSelectedPlace(true) ?: return@launch

            lat = place.lat ?: 0.0
            lon = place.lon ?: 0.0

            DataProvider.getHomeSection(lat, lon, true)
                .checkResultSuspWithoutMain(
                    {
                        // postValue can be called from any thread, unlike setting value directly.
                        _homeSection.postValue(setUpHomeSection(it))
                    },
                    {
                        // On failure only a log line is written, so observers keep the previous
                        // sections.
                        Log.e(
                            "TabOfferViewModel",
                            "loadSection"
                        )
                    }
                )
        }
    }

    fun setBannerData(data: List<CleverTapDisplayUnit>){
        // Setting value must happen on the main thread. distinctBy keeps the first occurrence, so
        // a stored unit wins over an incoming one with the same unitID: stored [A] plus incoming
        // [A', B] gives [A, B].
        _bannerLiveData.value = (_bannerLiveData.getSafeValue() + data).distinctBy { it.unitID }
    }
}
