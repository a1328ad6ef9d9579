/*
 * Shows a bottom sheet listing nearby stores so the user can pick one or several and send the
 * choice back to the host screen. Arguments are written by one of the two newInstance overloads,
 * read in onCreate by populateDialog, and pushed into a single NearbyStoreSelectedAdapter.
 * onCreateDialog then inflates the layout, wires the title, list and starting selection through
 * setupDialog, and forces the sheet open fully expanded. Confirming puts the adapter's current
 * selection into a result Bundle and hands it to MainActivity.navigateBackWithResult; cancelling,
 * tapping the handle or swiping the sheet away only dismisses it.
 */
package com.cymevo.retail.general

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.general.adapter.NearbyStoreSelectedAdapter
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.enums.CategoryBackResult
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.HorizontalButtons
import com.cymevo.retail.views.dialogs.NotificationStoresDialogArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotificationStoresDialog : BottomSheetDialogFragment() {

    private var dialogLayout: Int = R.layout.picked_for_you_bottom_sheet
    private var notificationDialogResponse: NotificationStoresDialogResponse? = null
    private var nearbyStoreList: List<StoreListing>? = null
    private var selectedStoreList: List<StoreListing>? = null
    private var dialogTitle: String? = null
    /**
     * Overwritten in populateDialog from the arguments, so it is null when no arguments were set;
     * later readers treat null as multi-select.
     */
    private var multipleSelectValue: Boolean? = false
    private val nearbyStoresAdapter: NearbyStoreSelectedAdapter =
        NearbyStoreSelectedAdapter()

    private fun populateDialog() {
        // Runs from onCreate, before onCreateDialog, so the adapter already holds the list and its
        // mode flags when setupDialog reads itemList.
        val args: NotificationStoresDialogArgs? = arguments?.let { NotificationStoresDialogArgs.fromBundle(it) }
        nearbyStoreList = args?.nearbyStores?.toList()
        dialogTitle = args?.dialogTitle
        selectedStoreList = args?.selectedStore?.toList()
        multipleSelectValue = args?.multipleSelect
        val disableClosedStores = args?.disableClosedStores ?: false
        nearbyStoreList?.let { stores ->
            nearbyStoresAdapter
                .isMultipleSelect(multipleSelectValue ?: true)
                .isDisableClosedStores(disableClosedStores)
                .setList(stores)
        }
    }

    /**
     * Only shows the title and the list when their values exist, because views start hidden and
     * the visible() extension reveals them.
     */
    private fun setupDialog(dialog: Dialog?) {
        if (dialogTitle != null) {
            dialog?.findViewById<TextView>(R.id.mStore)?.visible()
            dialog?.findViewById<TextView>(R.id.mStore)?.text = dialogTitle
        }
        if (nearbyStoreList != null) {
            dialog?.findViewById<RecyclerView>(R.id.nearbyStores)?.visible()
            dialog?.findViewById<RecyclerView>(R.id.nearbyStores)?.adapter = nearbyStoresAdapter
        }
        // With exactly one preselected store the adapter selects that store's row by id, unless
        // its current selected item already equals it; any other count selects every row, so the
        // list-based newInstance called with null selectedStore gives an empty list and starts
        // with all stores selected.
        selectedStoreList?.let { selected ->
            if (selected.size == 1) {
                val selectedStore = nearbyStoresAdapter.itemList.find { it.selectedStore }
                if (selectedStore != selected[0])
                    nearbyStoresAdapter.setSelection(
                        nearbyStoreList?.indexOfFirst {
                            it.id == selected.last().id
                        } ?: run { 0 })
            } else {
                nearbyStoresAdapter.setAllSelection()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        populateDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout is inflated here rather than in onCreateView so it becomes the
        // BottomSheetDialog's content and sits inside the sheet container.
        val contentView = View.inflate(context, dialogLayout, null)
        dialog.setContentView(contentView)

        // The content view's parent is the sheet container inside a CoordinatorLayout, and its
        // layout params carry the BottomSheetBehavior that the callback attaches to.
        val layoutParam = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behaviour = layoutParam.behavior

        if (behaviour is BottomSheetBehavior<*>) {
            val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // React to dragging events
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // React to state change
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {}
                        BottomSheetBehavior.STATE_COLLAPSED -> dialog.findViewById<ImageView>(R.id.mPopupHandle)?.setImageResource(R.drawable.ic_popup_handle_top_position)
                        BottomSheetBehavior.STATE_EXPANDED -> dialog.findViewById<ImageView>(R.id.mPopupHandle)?.setImageResource(R.drawable.ic_popup_handle_top_position)
                        // Swiping the sheet fully down hides it, and the dialog is then dismissed
                        // so it does not stay open without a visible sheet.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            dialog.findViewById<ImageView>(R.id.mPopupHandle)?.setImageResource(R.drawable.ic_popup_handle_bottom_position)
                            dialog.dismiss()
                        }
                        BottomSheetBehavior.STATE_SETTLING -> {}
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
                    }
                }
            }

            behaviour.addBottomSheetCallback(bottomSheetCallback)
        }

        // Clearing the container background lets the inflated layout's own background and shape
        // show through.
        dialog.window?.decorView
            ?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)

        // Must come after setContentView, because setupDialog looks its views up through the
        // dialog.
        setupDialog(dialog)


        dialog.findViewById<HorizontalButtons>(R.id.horizontalButtons).setPrimaryListener {
            val selected = nearbyStoresAdapter.getSelection()
            // The cast requires the fragment to be hosted by MainActivity; any other host throws
            // ClassCastException on confirm.
            val activity = (activity as MainActivity)
            val bundle = Bundle()
            bundle.putParcelableArrayList(BACK_SELECTED_STORES, ArrayList(selected))
            nearbyStoreList?.let {
                bundle.putParcelableArrayList(NEAR_BY_STORES, ArrayList(it))
            }
            bundle.putString("BACK_RESULT", CategoryBackResult.STORE_PICKER.name)
            // isCheckIn is the inverse of multi-select: with multipleSelect false the result
            // carries isCheckIn true, and with no arguments the flag is left out.
            if(multipleSelectValue != null){
                bundle.putBoolean(IS_CHECK_IN, !multipleSelectValue!!)
            }
            activity.navigateBackWithResult(bundle)
            dialog.dismiss()
        }
        dialog.findViewById<HorizontalButtons>(R.id.horizontalButtons).setSecondaryListener{
            dialog.dismiss()
        }
        dialog.findViewById<ImageView>(R.id.mPopupHandle).setOnClickListener {
            dialog.dismiss()
        }

        // Skipping the collapsed state and starting expanded opens the sheet at full height, and a
        // downward drag goes straight to hidden.
        return (dialog as BottomSheetDialog).apply {
            (findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).let { sheet ->
                (BottomSheetBehavior.from(sheet)).apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The isAdded check keeps the callback from running once the fragment is detached from its
        // host.
        if (isAdded) {
            notificationDialogResponse?.onDismiss?.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val LAYOUT = "layout"
        /**
         * Argument keys; nearbyStores ("nearbyStores") differs from NEAR_BY_STORES
         * ("nearByStores"), which names the list in the result bundle instead.
         */
        const val nearbyStores = "nearbyStores"
        const val selectedStore = "selectedStore"
        const val title = "dialogTitle"
        const val multipleSelect = "multipleSelect"
        const val disableStores = "disableClosedStores"
        const val NEAR_BY_STORES = "nearByStores"
        const val BACK_SELECTED_STORES = "BACK_SELECTED_STORES"
        const val IS_CHECK_IN = "isCheckIn"
        fun newInstance(
            title: String? = null, nearbyStores: Array<StoreListing>? = null, selectedStore: StoreListing? = null,
            disableClosedStore: Boolean = true, multipleSelect: Boolean = true,
        ): NotificationStoresDialog {
            val dialog = NotificationStoresDialog()
            dialog.arguments = Bundle().apply {
                putString(this@Companion.title, title)
                putParcelableArray(this@Companion.nearbyStores, nearbyStores)
                // The single store is always wrapped in a one-element array, even when null, so
                // setupDialog takes its single-selection branch.
                putParcelableArray(this@Companion.selectedStore, arrayOf(selectedStore))
                putBoolean(disableStores, disableClosedStore)
                putBoolean(this@Companion.multipleSelect, multipleSelect)
            }
            return dialog
        }

        fun newInstance(
            title: String? = null, nearbyStores: java.util.ArrayList<StoreListing>? = null,
            selectedStore: MutableList<StoreListing>? = null,
            disableClosedStore: Boolean = true, multipleSelect: Boolean = true,
        ): NotificationStoresDialog {
            val dialog = NotificationStoresDialog()
            dialog.arguments = Bundle().apply {
                putString(this@Companion.title, title)
                putParcelableArrayList(this@Companion.nearbyStores, nearbyStores)
                putParcelableArrayList(
                    this@Companion.selectedStore,
                    ArrayList(selectedStore?.toMutableList() ?: listOf())
                )
                putBoolean(disableStores, disableClosedStore)
                putBoolean(this@Companion.multipleSelect, multipleSelect)
            }
            return dialog
        }
    }
}
