/*
 * Lists the services from AtHomeViewModel.bookAgainServices so the user can check them, and shows
 * a cart bar once at least one is checked. The view model is scoped to the activity, so selections
 * made here outlive this fragment and are seen by other screens. Leaving through the system back
 * press or the toolbar arrow clears every selection first. The cart button keeps the selections,
 * sets an empty fragment result under "BOOK_AGAIN_SERVICES_KEY" and then navigates up.
 */
package com.cymevo.retail.home.beauty.home.athome

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.home.adapter.BookAgainOverviewAdapter
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible

class BookAgainServicesOverview : BaseFragment2() {

  override val layoutId: Int = R.layout.fragment_book_again_overview

  /**
   * activityViewModels returns the instance shared by every fragment in the same activity, which
   * is how the checked services reach the screen that receives the fragment result.
   */
  private val atHomeViewModel: AtHomeViewModel by activityViewModels()

  /**
   * Each click casts the item to ServiceToBook and passes its service to selectService, so the
   * adapter's items must be ServiceToBook.
   */
  private var bookAgainServicesAdapter: BookAgainOverviewAdapter = BookAgainOverviewAdapter()
    .setItemListener {
      atHomeViewModel.selectService((it as ServiceToBook).service)
    }

  /**
   * Clears the selections before navigating up, so backing out leaves nothing checked in the
   * shared view model.
   */
  private fun goBack() {
    atHomeViewModel.unselectAllService()
    findNavController().navigateUp()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (requireView()
      .findViewById<RecyclerView>(R.id.rvBookAgainList)
      .itemAnimator as SimpleItemAnimator
      ).supportsChangeAnimations = false

    requireView()
      .findViewById<Button>(R.id.text_with_button_button)
      .text = getString(R.string.view_cart)

    requireView()
      .findViewById<RecyclerView>(R.id.rvBookAgainList)
      .adapter = bookAgainServicesAdapter

    requireView()
      .findViewById<RecyclerView>(R.id.rvBookAgainList)
      .itemAnimator = null

    // A non-empty list shows the RecyclerView and hands the items to the adapter; an empty list
    // only hides the RecyclerView.
    atHomeViewModel.bookAgainServices.observe(viewLifecycleOwner, Observer {
      if (it.isNotEmpty()) {
        requireView()
          .findViewById<RecyclerView>(R.id.rvBookAgainList)
          .visible()

        bookAgainServicesAdapter.setList(it)
      } else {
        requireView()
          .findViewById<RecyclerView>(R.id.rvBookAgainList)
          .gone()
      }
    })

    atHomeViewModel.servicesCheckedCount.observe(
      viewLifecycleOwner,
      Observer {
        // A count of 0 hides the cart bar. Otherwise, for example with 3, getQuantityString picks
        // the plural form for 3 and formats 3 into it.
        if (it == 0) {
          requireView()
            .findViewById<View>(R.id.at_home_bookings_cart_view)
            .gone()
        } else {
          requireView()
            .findViewById<View>(R.id.at_home_bookings_cart_view)
            .visible()

          requireView()
            .findViewById<TextView>(R.id.text_with_button_secondary_text)
            .text =
              resources.getQuantityString(R.plurals.services_count, it, it)
        }
      }
    )

    // The system back press takes the same path as the toolbar arrow, so both clear the
    // selections.
    setOnSystemBackPressListener {
      goBack()
    }

    requireView()
      .findViewById<Toolbar>(R.id.bookings_toolbar)
      .setNavigationOnClickListener {
        goBack()
      }

    requireView()
      .findViewById<Button>(R.id.text_with_button_button)
      .setOnClickListener {
        // The empty bundle only signals that the cart was chosen; the listener reads the
        // selections from the shared view model. unselectAllService is not called on this path.
        setFragmentResult("BOOK_AGAIN_SERVICES_KEY", bundleOf())
        findNavController().navigateUp()
      }

  }
}
