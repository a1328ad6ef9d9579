/*
 * Converts a received pre-booking summary from its network form and stores it as the view model's
 * current summary.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.home.beauty.model.PreBookingSummaryNetWorkDao
import com.cymevo.retail.home.beauty.model.toPreBookingSummary

private suspend fun ReviewAndConfirmViewModel.preBookingSummarySuccess (dao: PreBookingSummaryNetWorkDao) {
    _preBookingSummary.value = dao.toPreBookingSummary()
}
