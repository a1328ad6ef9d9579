/*
 * Shows a bottom sheet grid of verticals taken from the activity-scoped home view model and
 * reports the one the user taps back to its caller. The list is read once when the view is
 * created. A tap closes the sheet by navigating up and then posts the chosen Verticals as a
 * fragment result under VERTICAL_SELECTED_REQUEST_KEY. Tapping the handle image only dismisses, so
 * no result is set.
 */
package com.cymevo.retail.home.more_verticals

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.adapter.VerticalAdapter
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.model.response.Verticals
import com.cymevo.retail.utils.findNavController

class MoreVerticalsDialog : BaseBottomSheetDialog2() {
    /**
     * Built with the fragment rather than in onViewCreated, so the same adapter is attached again
     * if the view is recreated.
     */
    private val verticalAdapter =
        VerticalAdapter().setItemClickListener { vertical: Verticals ->
            findNavController().navigateUp()
            // The vertical is stored under VERTICAL_SELECTED_RESULT_KEY; a listener registered for
            // the request key reads it back from the bundle.
            setFragmentResult(VERTICAL_SELECTED_REQUEST_KEY, bundleOf(VERTICAL_SELECTED_RESULT_KEY to vertical))
        }

    /**
     * Activity-scoped, so it is the same instance the home screen filled with verticals.
     */
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because the style must be set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val dialog: Dialog? = dialog
        // Title removal is requested before the inflated view becomes the dialog content; the call
        // is skipped if no dialog exists.
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_more_verticals_layout, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheetBehavior(dialog, view)
        val layoutManager =
            GridLayoutManager(
                requireContext(),
                3,
            )

        requireView().findViewById<RecyclerView>(R.id.rv_more_verticals).apply {
            this.layoutManager = layoutManager
        }.also {
            it.adapter = verticalAdapter
        }

        requireView().findViewById<ImageView>(R.id.popupHandle).setOnClickListener { dismiss() }

        // Takes a snapshot of currentVerticals; later changes to the LiveData do not refresh this
        // grid.
        verticalAdapter.submitList(sharedHomeViewModel.currentVerticals.value)
    }

    companion object {
        /**
         * The caller's result listener must use these exact strings.
         */
        const val VERTICAL_SELECTED_REQUEST_KEY = "VERTICAL_SELECTED_REQUEST_KEY"
        const val VERTICAL_SELECTED_RESULT_KEY = "VERTICAL_SELECTED_RESULT_KEY"
    }
}
