/*
 * Shows the images passed as navigation arguments in a full-screen gallery, starting with the
 * image at the chosen position. On view creation it lets the window draw behind a transparent
 * status bar, fills the list with the reordered images and makes the back button navigate up. On
 * view destruction it asks MainActivity to restore its insets and clears the no-limits flag, so
 * the edge-to-edge layout lasts only while this screen's view exists.
 */
package com.cymevo.retail.home.beauty.venue_details.gallery

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.venue_details.gallery.adapter.BeautyGalleryDetailAdapter
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.toArrayList
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import java.util.Collections

class BeautyGalleryDetailsFragment : BaseFragment2() {
    /**
     * The adapter is created with the fragment and outlives each view, so setupRecyclerView
     * attaches it again every time the view is recreated.
     */
    private val galleryAdapter = BeautyGalleryDetailAdapter()

    private val args by navArgs<BeautyGalleryDetailsFragmentArgs>()

    override val layoutId = R.layout.fragment_venue_gallery_details

    private fun setupInsets() {
        // statusBarColor needs this API level. FLAG_LAYOUT_NO_LIMITS lets the content extend under
        // the system bars, and the transparent bar lets the images show beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().window.run {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                )
                statusBarColor = ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent
                )
            }
        }
    }

    private fun setupRecyclerView() {
        with(requireView().findViewById<RecyclerView>(R.id.venue_gallery_detail_recycler_view)) {
            // The count check stops a second spacing decoration from being added when one is
            // already attached.
            if (itemDecorationCount == 0) {
                val tinyPadding =
                    resources.getDimensionPixelSize(R.dimen.tiny)
                val decorator = LinearSpacingItemDecoration(tinyPadding)
                addItemDecoration(decorator)
            }
            adapter = galleryAdapter
        }

        // Move the image at the selected position to the front of the list
        val images = args.galleryImages.toArrayList().also { list ->
            Collections.swap(list, args.position, 0)
        }
        // This is a swap, not a move. With images a, b, c, d and position 2 the list becomes c, b,
        // a, d, so the old first image takes the selected slot. A position outside the array
        // throws IndexOutOfBoundsException.
        galleryAdapter.setList(images.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back button is brought to the front among its siblings so the full-screen list does
        // not draw over it.
        requireView().findViewById<ImageView>(R.id.mBackButton).bringToFront()

        setupInsets()
        setupRecyclerView()

        requireView().findViewById<ImageView>(R.id.mBackButton).setOnClickListener { findNavController().navigateUp() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val activity = activity
        // The cast uses as?, so a host that is not MainActivity skips the inset reset instead of
        // throwing.
        val mainActivity = activity as? MainActivity
        mainActivity?.setupInsets()

        // This undoes the no-limits flag set in setupInsets, so screens shown afterwards lay out
        // inside the system bars again.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().window.statusBarColor =
                ContextCompat.getColor(requireContext(), android.R.color.transparent)
        }
    }
}
