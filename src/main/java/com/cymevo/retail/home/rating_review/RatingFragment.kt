/*
 * Lets a user rate the item titled by args.title with a star bar, five toggleable chips and a
 * review text field, and hands every input to RatingViewModel, which keeps the values until
 * postRating is called. The rating listener enables submit and sets the score and a comment, and
 * the ratingComment LiveData writes that comment back into tv_rating. Both the toolbar arrow and
 * the submit button call postRating, with true and false respectively as its second argument.
 * Leaving the screen happens only when canGoBack emits a value: the fragment then sets the
 * BOOKING_UPDATE_KEY result and pops the back stack.
 */
package com.cymevo.retail.home.rating_review

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.visible
import com.google.android.material.button.MaterialButton

import kotlinx.android.synthetic.main.fragment_rating.view.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class RatingFragment : BaseFragment2() {
  override val layoutId: Int = R.layout.fragment_rating

  private val args: RatingFragmentArgs by navArgs()
  private val reviewModel: RatingViewModel by viewModel()

  /**
   * Gives a chip its unselected look, an N0 card with N600 text; changeChipBackgroundSelected is
   * the inverse, a P300 card with N0 text.
   */
  private fun changeChipBackground(cardView: CardView, textView: TextView) {
    cardView.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.N0))
    cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.N0))
    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
  }

  private fun changeChipBackgroundSelected(cardView: CardView, textView: TextView) {
    cardView.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.P300))
    cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.P300))
    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))
  }

  /**
   * Holds the state of the chip tapped last; each chip keeps its own state in its isSelected flag.
   */
  private var selected = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Submit starts disabled and only the rating listener turns it on; a rating outside the whole
    // numbers 1 to 5 turns it off again.
    requireView().btn_submit_review.disable()
    requireView().tv_restaurant_name.text = getString(R.string.with, args.title)

    // Focus is cleared and the keyboard hidden only when the review field holds focus. The arrow
    // does not navigate by itself; it waits for canGoBack like submit does.
    requireView().toolbar.setNavigationOnClickListener {
      val textInputEditText =
        if (requireView().tvReview.hasFocus()) requireView().tvReview else null
      textInputEditText?.apply {
        hideSoftKeyboard(textInputEditText)
        textInputEditText.clearFocus()
      }
      reviewModel.postRating(args.id, true, args.isBeautyFlow)
    }

    // Labels are set before the chip listeners exist, and onCardClick reports chipText.text, so
    // the tags sent to the view model follow this flow choice.
    if (args.isBeautyFlow) {
      requireView().tv_chip1.text = getString(R.string.rating_expertise)
      requireView().tv_chip2.text = getString(R.string.rating_communication)
      requireView().tv_chip3.text = getString(R.string.rating_punctuality)
      requireView().tv_chip4.text = getString(R.string.rating_product_Quality)
      requireView().tv_chip5.text = getString(R.string.rating_price)
    } else {
      requireView().tv_chip1.text = getString(R.string.rating_food_quality)
      requireView().tv_chip2.text = getString(R.string.rating_delivery_time)
      requireView().tv_chip3.text = getString(R.string.rating_safety)
      requireView().tv_chip4.text = getString(R.string.rating_value_money)
      requireView().tv_chip5.text = getString(R.string.rating_swan_app)
    }

    // Toggles the tapped chip's selection, restyles the tapped chip and reports its label
    fun onCardClick(chip: CardView, chipText: TextView) {
      // State is read from the tapped chip, so the shared field carries nothing between chips.
      // Example: an unselected chip gives false, so it becomes true, is painted P300 and reports
      // setSelectedChips(true, label). A second tap reverses this to false.
      selected = chip.isSelected
      if (selected) {
        run {
          changeChipBackground(chip, chipText)
        }
        selected = false
      } else {
        selected = true
        run {
          changeChipBackgroundSelected(chip, chipText)
        }
      }
      chip.isSelected = selected
      reviewModel.setSelectedChips(selected, chipText.text.toString())
    }

    requireView().chip1.setOnClickListener { onCardClick(requireView().chip1, requireView().tv_chip1) }
    requireView().chip2.setOnClickListener { onCardClick(requireView().chip2, requireView().tv_chip2) }
    requireView().chip3.setOnClickListener { onCardClick(requireView().chip3, requireView().tv_chip3) }
    requireView().chip4.setOnClickListener { onCardClick(requireView().chip4, requireView().tv_chip4) }
    requireView().chip5.setOnClickListener { onCardClick(requireView().chip5, requireView().tv_chip5) }

    // Every edit of the review text is passed to setUserName.
    requireView().tvReview.afterTextChanged {
      reviewModel.setUserName(it)
    }

    requireView().btn_submit_review.setOnClickListener {
      reviewModel.postRating(args.id, false, args.isBeautyFlow)
      hideSoftKeyboard(requireView().tvReview)
      hideKeyboard(requireView().tvReview)
    }
    // tv_rating shows whatever setRatingComment stored, so its text comes from the view model and
    // not straight from the listener.
    reviewModel.ratingComment.observe(viewLifecycleOwner) {
      requireView().tv_rating.text = it
    }

    // Null values are skipped, and any non-null value closes the screen. Because
    // viewLifecycleOwner is used, the observers end with the view.
    reviewModel.canGoBack.observe(viewLifecycleOwner) {
      it?.let {
        setFragmentResult("BOOKING_UPDATE_KEY", bundleOf())
        findNavController().popBackStack()
      }
    }

    // The button is tinted and enabled before the value is checked. Example: rating 3f calls
    // setRating(3), stores the good string and sets the what_did_you_like prompt.
    requireView().rating.onRatingBarChangeListener =
      RatingBar.OnRatingBarChangeListener { _, rating, _ ->
        requireView().btn_submit_review.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.P300))
        requireView().btn_submit_review.enable()
        requireView().tv_rating.visible()
        if (rating == 1f) {
          reviewModel.setRating(rating.toInt())
          reviewModel.setRatingComment(getString(R.string.bad_restaurant))
          requireView().tv_title2.text = getString(R.string.rating_dislike)
        } else if (rating == 2f) {
          reviewModel.setRating(rating.toInt())
          reviewModel.setRatingComment(getString(R.string.average))
          requireView().tv_title2.text = getString(R.string.rating_improve)
        } else if (rating == 3f) {
          reviewModel.setRating(rating.toInt())
          reviewModel.setRatingComment(getString(R.string.good))
          requireView().tv_title2.text = getString(R.string.what_did_you_like)
        } else if (rating == 4f) {
          reviewModel.setRating(rating.toInt())
          reviewModel.setRatingComment(getString(R.string.very_good))
          requireView().tv_title2.text = getString(R.string.what_did_you_like)
        } else if (rating == 5f) {
          reviewModel.setRating(rating.toInt())
          reviewModel.setRatingComment(getString(R.string.excellent))
          requireView().tv_title2.text = getString(R.string.what_did_you_like)
        } else {
          // Any other value, such as 0f, lands here without calling setRating. It undoes the
          // enabling above: the button goes back to N300 and is disabled, and tv_rating is hidden.
          requireView().tv_title2.text = getString(R.string.what_did_you_like)
          requireView().btn_submit_review.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.N300))
          requireView().btn_submit_review.disable()
          requireView().tv_rating.gone()
        }
      }
  }
}
