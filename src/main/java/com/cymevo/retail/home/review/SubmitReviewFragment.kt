/*
 * Lets the user rate a booking in five categories, add a comment and submit it, while the view
 * model does the work and this fragment only relays input and reacts to its LiveData. Each rating
 * view and the submit button call into the view model. Its streams drive the submit button's
 * enabled state, the modal progress overlay, a success dialog and navigating up on cancel. After a
 * successful submit and confirmation, the returned BookingRatingInfo is handed to MainActivity
 * under SUBMIT_REVIEW_BACK_RESULT before the screen is popped. All observers use
 * viewLifecycleOwner, so they are dropped together with the view.
 */
package com.cymevo.retail.home.review

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.venues.BookingRatingInfo
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.views.RatingView
import com.cymevo.retail.views.showAlertDialog
import com.google.android.material.button.MaterialButton

class SubmitReviewFragment : BaseFragment2() {

    private val args: SubmitReviewFragmentArgs by navArgs()
    /**
     * A custom factory is needed because the view model takes constructor arguments. The args are
     * read only when viewModel is first touched, which is inside onViewCreated. The unchecked cast
     * assumes the requested class is SubmitReviewViewModel.
     */
    private val viewModel: SubmitReviewViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SubmitReviewViewModel(
                    args.bookingId,
                    args.venueId,
                    args.appointments.asList()
                ) as T
            }
        }
    }

    override val layoutId: Int = R.layout.fragment_submit_review_detail

    private fun observeOnRating() {
        // The submit button's enabled state follows each value the view model emits.
        viewModel.isRatingEnabled.observe(viewLifecycleOwner) {
            requireView().findViewById<MaterialButton>(R.id.venue_review_submit).isEnabled = it
        }
    }

    private fun observeScreenLoading() {
        viewModel.showLoading.observe(viewLifecycleOwner) {
            if (it) {
                showModalProgress(true)
            } else {
                hideModalProgress()
            }
        }
    }

    private fun onReviewButtonClicked() {
        // The comment text is captured before the keyboard is hidden, and the same field is passed
        // to both keyboard helpers.
        val commentsText = requireView().findViewById<AppCompatEditText>(R.id.venue_review_rating_comment).text.toString()

        hideKeyboard(requireView().findViewById<AppCompatEditText>(R.id.venue_review_rating_comment))
        hideSoftKeyboard(requireView().findViewById<AppCompatEditText>(R.id.venue_review_rating_comment))
        viewModel.onReviewSubmitted(commentsText)
    }

    private fun onReviewCancelled() {
        viewModel.onReviewCancelled()
    }

    private fun onReviewSubmission() {
        // Every emission of onReviewSuccess opens a new confirmation dialog for the returned
        // booking info.
        viewModel.onReviewSuccess.observe(viewLifecycleOwner) { bookingInfo ->
            showReviewConfirmationDialog(bookingInfo)
        }
    }

    /**
     * The dialog cannot be cancelled, so its listener is the only way out: it publishes the
     * result, pops this screen and then dismisses itself.
     */
    private fun showReviewConfirmationDialog(bookingInfo: BookingRatingInfo) {
        (activity as Activity).showAlertDialog(getString(R.string.review_success), null, null, promoImageRes = R.drawable.ic_replacement_success, cancelable = false, listener = DialogClickListener({
            val mainActivity = requireActivity() as MainActivity
            val bundle = Bundle()
            bundle.putParcelable(SUBMIT_REVIEW_BACK_RESULT, bookingInfo)
            // The result goes to MainActivity before navigateUp, while this fragment is still the
            // current destination.
            mainActivity.navigateBackWithResult(bundle)

            findNavController().navigateUp()

            it.dismiss()
        }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout missing this view fail immediately. The subtitle is the
        // R.string.at format filled with the venue name from the arguments.
        requireView().findViewById<AppCompatTextView>(R.id.venue_review_subTitle)!!
            .text = getString(R.string.at, args.venueName)
        observeOnRating()
        observeScreenLoading()
        // Each rating view feeds exactly one category, and only the middle listener parameter, the
        // rating, is used.
        requireView().findViewById<RatingView>(R.id.rating_1)!!
            .setOnRatingListener { _, rating, _ ->
                viewModel.onCleanRated(rating)
            }
        requireView().findViewById<RatingView>(R.id.rating_2)!!
            .setOnRatingListener { _, rating, _ ->
                viewModel.onStaffRated(rating)
            }
        requireView().findViewById<RatingView>(R.id.rating_3)!!
            .setOnRatingListener { _, rating, _ ->
                viewModel.onExperienceRated(rating)
            }
        requireView().findViewById<RatingView>(R.id.rating_4)!!
            .setOnRatingListener { _, rating, _ ->
                viewModel.onSafetyRated(rating)
            }
        requireView().findViewById<RatingView>(R.id.rating_5)!!
            .setOnRatingListener { _, rating, _ ->
                viewModel.onMoneyRated(rating)
            }
        requireView().findViewById<MaterialButton>(R.id.venue_review_submit)
            .setOnClickListener {
                onReviewButtonClicked()
            }

        // The back arrow does not navigate directly: it goes through the view model, whose
        // onReviewCancel emission below performs the navigateUp.
        requireView().findViewById<Toolbar>(R.id.venue_review_services_toolbar)
            .setNavigationOnClickListener {
                onReviewCancelled()
            }

        onReviewSubmission()
        viewModel.onReviewCancel.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // Clears any modal progress still on screen when the view is created.
        hideModalProgress()
    }


    companion object {
        /**
         * The bundle key under which the submitted BookingRatingInfo is returned to the previous
         * screen.
         */
        const val SUBMIT_REVIEW_BACK_RESULT = "SUBMIT_REVIEW_BACK_RESULT"
        fun newInstance(): SubmitReviewFragment {
            return SubmitReviewFragment()
        }
    }

}
