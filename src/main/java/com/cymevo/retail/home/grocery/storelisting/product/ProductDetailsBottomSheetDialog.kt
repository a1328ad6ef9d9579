/*
 * Shows a product's details in a bottom sheet whose fragment_container holds a details fragment,
 * with a full-screen image carousel stacked over it on request. The navigation arguments supply
 * the stores, the flow type, and either a product or a barcode, which build the view model. The
 * view model emits commands that the dialog observes to open or close the carousel, dismiss
 * itself, or navigate to the deposit screen. fullScreenOpened records whether the carousel is on
 * top, so a system back press either returns to details through the view model or dismisses the
 * dialog. While resumed, the status bar turns white after a delay, and it is reset to transparent
 * when the view is destroyed.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.architecture.PermissionGrantedActivity
import com.cymevo.retail.home.grocery.storelisting.deposit.DepositFragmentDirections
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProductDetailsBottomSheetDialog : BaseBottomSheetDialog2(
	skipCollapseState = true,
	fitToContent = true,
	needToHandleSystemBackPress = true
) {

		/**
		 * Uses WithProduct when the arguments carry a product, otherwise WithBarcode; the store id
		 * is the first store's id, or -1 without stores or arguments. For example, stores with ids
		 * 7 and 9 give 7.
		 */
		private val localViewModel: ProductDetailsViewModel by viewModel(
		parameters = {
			val navArgs = arguments?.let { ProductDetailsBottomSheetDialogArgs.fromBundle(it) }
			val storeId = navArgs?.stores?.firstOrNull()?.id ?: -1
			navArgs?.product?.let {
				parametersOf(
					ProductDetailsViewModel.ProductDetailsVMParameters.WithProduct(it, storeId)
				)
			} ?: run {
				// Without a product, a barcode must have been passed
				if (navArgs?.productBarcode == -1L) {
					// Only a barcode of exactly -1 throws; if the arguments are missing, navArgs
					// is null, the comparison is false, and -1 reaches WithBarcode below.
					throw Exception("You should have product info")
				}
				val productBarcode = navArgs?.productBarcode ?: -1L
				parametersOf(
					ProductDetailsViewModel.ProductDetailsVMParameters.WithBarcode(productBarcode, storeId)
				)
			}
		}
	)

	/**
	 * Assigned in onCreateDialog, then used by the Dismiss command and by the back-press handler.
	 */
	private lateinit var localDialog: Dialog
	private lateinit var stores: List<StoreListing>
	/**
	 * True only between opening the carousel and popping it; this is what the back-press handler
	 * checks.
	 */
	private var fullScreenOpened = false

	private var appFlowType = SearchFlowType.DISCOUNT

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NORMAL, R.style.OverlappedDialogTheme)
		// Copies stores and flow type once, so every child fragment built later gets the same
		// arguments.
		val bundle = arguments ?: throw Exception("You should define parameters for fragments")
		with(ProductDetailsBottomSheetDialogArgs.fromBundle(bundle)) {
			this@ProductDetailsBottomSheetDialog.stores = stores?.toList() ?: emptyList()
			this@ProductDetailsBottomSheetDialog.appFlowType = searchFlowType
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		this.localDialog = dialog
		return dialog
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
		return inflater.inflate(
			R.layout.fragment_product_details_bottom_sheet,
			container,
			false
		)
	}

	/**
	 * Uses add rather than replace, so the details fragment stays underneath; the back stack entry
	 * lets popBackStackImmediate reveal it again.
	 */
	private fun openCarouselDetails(position: Int, sharedView: View) {
		val fragment = ProductDetailsImageCarouselFragment().apply {
			arguments = ProductDetailsBottomSheetDialogArgs(
				searchFlowType = appFlowType,
				product = this@ProductDetailsBottomSheetDialog.localViewModel.product.value,
				stores = this@ProductDetailsBottomSheetDialog.stores.toTypedArray(),
				imagePosition = position
			).toBundle()
			sharedElementEnterTransition = ProductDetailsImageCarouselFragment.Transition()
			sharedElementReturnTransition = ProductDetailsImageCarouselFragment.Transition()
		}
		childFragmentManager.beginTransaction()
			.addToBackStack(null)
			.addSharedElement(sharedView, sharedView.transitionName)
			.add(R.id.fragment_container, fragment)
			.commit()
	}

	/**
	 * Replaces the container with a new details fragment; the shared element is added only when a
	 * view is given.
	 */
	private fun closeCarouselDetails(position: Int, sharedView: View?) {
		val fragment = ProductDetailsFragment().apply {
			arguments = ProductDetailsBottomSheetDialogArgs(
				searchFlowType = appFlowType,
				product = this@ProductDetailsBottomSheetDialog.localViewModel.product.value,
				stores = this@ProductDetailsBottomSheetDialog.stores.toTypedArray(),
				imagePosition = position
			).toBundle()
			sharedElementEnterTransition = ProductDetailsImageCarouselFragment.Transition()
			sharedElementReturnTransition = ProductDetailsImageCarouselFragment.Transition()
		}
		childFragmentManager.beginTransaction()
			.also { transaction ->
				if (sharedView != null) {
					transaction.addSharedElement(sharedView, sharedView.transitionName)
				}
			}
			.addToBackStack(null)
			.replace(R.id.fragment_container, fragment)
			.commit()
	}
	/**
	 * Bound to the looper of the thread that constructs the fragment.
	 */
	private val handlerStatusBar = Handler()
	private val colorizeStatusBar = Runnable {
		requireActivity().window.statusBarColor = ContextCompat.getColor(
			requireContext(),
			android.R.color.white
		)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops a pending white colouring so it cannot run after the transparent reset below.
		handlerStatusBar.removeCallbacks(colorizeStatusBar)
		(activity as? MainActivity)?.setupInsets()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			requireActivity().window.statusBarColor = ContextCompat.getColor(
				requireContext(),
				android.R.color.transparent
			)
		}
	}
	/**
	 * Each resume posts the colouring again after 300 ms; onDestroyView removes any still pending.
	 */
	override fun onResume() {
		super.onResume()
		handlerStatusBar.postDelayed(colorizeStatusBar, 300)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The analytics event is sent each time the view is created, including after recreation.
		initBottomSheetBehavior(dialog, view)
		(requireActivity() as PermissionGrantedActivity).analyticsManager.sendEvent(
			AnalyticsEvent(
				eventName = "View_By_Product",
				sendTo = arrayOf(AnalyticsProviderType.ADJUST)
			).with("adjustKey",getString(R.string.adjust_view_by_product))
		)
		localViewModel.navigationCommand.observe(viewLifecycleOwner) {
			when (it) {
				ProductDetailsViewModel.Command.Dismiss -> {
					this.localDialog.dismiss()
				}
				is ProductDetailsViewModel.Command.OpenFullScreenCarousel -> {
					openCarouselDetails(it.position, it.sharedView)
					fullScreenOpened = true
				}
				is ProductDetailsViewModel.Command.CloseFullScreenCarousel -> {
					// Pops the carousel's back stack entry, leaving the details fragment visible.
					childFragmentManager.popBackStackImmediate()
					fullScreenOpened = false
				}
				// The back press's request; this observer takes the single event before the
				// carousel's, so the carousel is closed here.
				ProductDetailsViewModel.Command.RequestOpenProductDetails -> {
					childFragmentManager.popBackStackImmediate()
					fullScreenOpened = false
				}
				is ProductDetailsViewModel.Command.OpenDeposit -> {
					val recommendedProduct: RecommendedProduct? = it.product
					// Picks the first passed store, else the recommended product's store, else an
					// empty StoreListing.
					val storesDatas = stores.firstOrNull() ?: recommendedProduct?.store ?: StoreListing()
					findNavController().navigate(DepositFragmentDirections.actionDepositeWaterFragment(recommendedProduct,storesDatas))
				}
			}

		}

		// With the carousel open, the view model is asked to return to details; its command then
		// pops the carousel. Otherwise the dialog closes.
		setOnSystemBackPressListener {
			if (fullScreenOpened) {
				localViewModel.openProductDetails()
			} else {
				localDialog.dismiss()
			}
		}
		// Puts the first details fragment in place, at image position 0, with no shared element.
		closeCarouselDetails(0, null)
	}
}
