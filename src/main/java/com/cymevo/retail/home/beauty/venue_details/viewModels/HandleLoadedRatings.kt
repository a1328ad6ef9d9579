/*
 * Appends one page of loaded comments to the view model's list, and starts the list with that page
 * when it is null.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.model.venues.BeautyCommentInfo

suspend fun handleLoadedRatings(
    viewModel: VenueDetailViewModel,
    comments: List<BeautyCommentInfo>
) {
    viewModel._userComments.value =
        viewModel._userComments.value?.plus(comments)
            ?: comments
    // An empty page marks the end of paging; otherwise the page counter moves to the next page.
    if (comments.isEmpty()) {
        viewModel.isReachedEndOfList = true
    } else {
        viewModel.currentPage++
    }
}
