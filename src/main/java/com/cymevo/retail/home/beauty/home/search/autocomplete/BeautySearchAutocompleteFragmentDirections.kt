/*
 * Builds the NavDirections that lead from the autocomplete screen to the beauty search results
 * screen. The only public entry is the companion factory. It wraps its parameters in a private
 * data class whose arguments getter packs them into a Bundle under fixed keys, next to the action
 * id.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyServiceCategory

public class BeautySearchAutocompleteFragmentDirections private constructor() {
    /**
     * As a data class, two directions with the same values compare equal, except that groupList is
     * an Array and is compared by reference.
     */
    private data class OpenBeautySearchResultsFragment(
        val searchQuery: String,
        val searchType: Long,
        val groupList: Array<BeautyServiceCategory>,
        val isAtHomeVenue: Boolean = false,
        val isSwanEXclusiveEnabledForSalon : Boolean =  false,
        val channelId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.open_beauty_search_results_fragment

        /**
         * A new Bundle is built on every read, so changing one returned Bundle does not affect
         * later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("searchQuery", this.searchQuery)
                result.putLong("searchType", this.searchType)
                result.putParcelableArray("groupList", this.groupList)
                // These last three keys match the ones BeautySearchAutocompleteFragmentArgs writes
                // and reads.
                result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
                result.putBoolean("isSwanEXclusiveEnabledForSalon", this.isSwanEXclusiveEnabledForSalon)
                result.putInt("channelId", this.channelId)
                return result
            }
    }

    public companion object {
        public fun openBeautySearchResultsFragment(
            searchQuery: String,
            searchType: Long,
            groupList: Array<BeautyServiceCategory>,
            isAtHomeVenue: Boolean = false,
            isSwanEXclusiveEnabledForSalon: Boolean = false,
            channelId: Int = -1
        ): NavDirections = OpenBeautySearchResultsFragment(searchQuery, searchType, groupList,
            isAtHomeVenue,isSwanEXclusiveEnabledForSalon, channelId)
    }
}
