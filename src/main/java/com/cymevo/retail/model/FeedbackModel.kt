/*
 * Holds a rating (default from Feedback.DEFAULT), chip labels, a comment and a skipped flag;
 * getNotRatedFeedback returns defaults marked skipped.
 */
package com.cymevo.retail.model

import com.cymevo.retail.model.enums.Feedback

class FeedbackModel(
    var rate: Int? = Feedback.DEFAULT.rate,
    var rateChips: Array<String> = emptyArray(),
    var rateSkipped: Boolean = false,
    var rateComment: String = ""
) {

    companion object {
        fun getNotRatedFeedback(): FeedbackModel {
            return FeedbackModel().also {
                it.rateSkipped = true
            }
        }
    }
}
