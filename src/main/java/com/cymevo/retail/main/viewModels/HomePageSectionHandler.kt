/*
 * Converts the section response with setUpHomeSection and posts the result to _homeSection.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.home.HomeSectionItemNetworkDao

internal fun MainActivityHomeViewModel.handleHomePageSection(response: List<HomeSectionItemNetworkDao>) {
    _homeSection.postValue(setUpHomeSection(response))
}
