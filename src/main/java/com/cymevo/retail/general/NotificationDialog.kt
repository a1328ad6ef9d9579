/*
 * Shows a bottom-sheet dialog with an optional image, title, subtitle, two buttons and an optional
 * terms-and-conditions button, and reports taps and dismissal through a listener. A newInstance
 * factory packs the values into the arguments Bundle, onCreate copies them into fields via
 * populateDialog, and the framework's setupDialog(dialog, style) inflates the layout, wires the
 * buttons and calls the private setupDialog to push the fields into the views. setImageResource
 * and setText change fields later and render again. The listener is not stored in the arguments,
 * so setListener must be called on each instance.
 */
package com.cymevo.retail.general

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.cymevo.retail.R
import com.cymevo.retail.model.NotificationDialogModel
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.NotificationDialogResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

class NotificationDialog : BottomSheetDialogFragment() {
    private var notificationDialogResponse: NotificationDialogResponse? = null
    private var dialogImage: ImageView? = null
    private var imageResource: String? = null
    private var imageDrawable: Int? = null
    private var title: String? = null
    private var subTitle: String? = null
    private var primaryButtonText: String? = null
    private var secondaryButtonText: String? = null
    /**
     * Only the model-based newInstance writes this flag; otherwise the key is absent and
     * populateDialog reads false.
     */
    private var showTermsAndConditions: Boolean? = false
    private var suffixType: ImageSuffixType? = null
    private var dialogLayout: Int = R.layout.fragment_bottom_sheet_dialog

    companion object {
        private const val SHOW_TERMS_AND_CONDITIONS = "show_terms_and_conditions"
        private const val IMAGE_RES = "image_res"
        private const val IMAGE_DRAWABLE = "image_drawable"
        private const val LAYOUT = "layout"

        private const val DIALOG_TITLE = "dialog_title"
        private const val DIALOG_SUBTITLE = "dialog_subtitle"
        private const val DIALOG_PRIMARY_BUTTON = "dialog_primary_button"
        private const val DIALOG_SECONDARY_BUTTON = "dialog_secondary_button"

        /**
         * This factory has no image URL or terms flag, so those keys stay absent and read back as
         * null and false.
         */
        fun newInstance(
            imageRes: Int? = null,
            title: String? = null,
            subTitle: String? = null,
            primaryButtonText: String? = null,
            secondaryButtonText: String? = null
        ) = NotificationDialog().apply {
            arguments = Bundle().apply {
                // A drawable id is read back as an int under IMAGE_DRAWABLE
                imageRes?.let { putInt(IMAGE_DRAWABLE, it) }
                putString(DIALOG_TITLE, title)
                putString(DIALOG_SUBTITLE, subTitle)
                putString(DIALOG_PRIMARY_BUTTON, primaryButtonText)
                putString(DIALOG_SECONDARY_BUTTON, secondaryButtonText)
            }
        }

        /**
         * With a null model, every string key holds null, the flag is false, and the two image
         * keys are absent.
         */
        fun newInstance(model: NotificationDialogModel?) = NotificationDialog().apply {
            arguments = Bundle().apply {
                model?.imageDrawable?.let { putInt(IMAGE_DRAWABLE, it) }
                model?.imageResource?.let { putString(IMAGE_RES, it) }
                putBoolean(SHOW_TERMS_AND_CONDITIONS, model?.showTermsAndConditions ?: false)
                putString(DIALOG_TITLE, model?.dialogTitle)
                putString(DIALOG_SUBTITLE, model?.dialogSubtitle)
                putString(DIALOG_PRIMARY_BUTTON, model?.primaryButtonText)
                putString(DIALOG_SECONDARY_BUTTON, model?.secondaryButtonText)
            }
        }
    }

    private fun populateDialog() {
        // The elvis keeps a value already set by setImageResource, so arguments only fill a gap;
        // title and subtitle work the same way.
        imageResource = imageResource ?: arguments?.getString(IMAGE_RES)
        // A missing key yields -1, which the private setupDialog skips; for example,
        // newInstance(imageRes = null) stores nothing and reads -1. With no arguments at all the
        // field is null and is also skipped.
        imageDrawable = arguments?.getInt(IMAGE_DRAWABLE, -1)
        title = title ?: arguments?.getString(DIALOG_TITLE)
        subTitle = subTitle ?: arguments?.getString(DIALOG_SUBTITLE)
        // The button texts and the drawable are always overwritten from arguments, unlike the
        // image URL, title and subtitle.
        primaryButtonText = arguments?.getString(DIALOG_PRIMARY_BUTTON)
        secondaryButtonText = arguments?.getString(DIALOG_SECONDARY_BUTTON)
        // Null arguments give null here, which the dialog treats as hidden because it compares
        // with == true.
        showTermsAndConditions = arguments?.getBoolean(SHOW_TERMS_AND_CONDITIONS, false)
    }

    fun getListener(): NotificationDialogResponse? {
        return notificationDialogResponse
    }

    fun setListener(listener: NotificationDialogResponse) {
        notificationDialogResponse = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        populateDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The dismiss callback fires only while the fragment is still attached.
        if(this.isAdded){
            notificationDialogResponse?.onDismiss?.invoke()
        }
    }

    /**
     * If the dialog does not exist yet, the render does nothing, but the stored values are used
     * when the dialog is built.
     */
    fun setImageResource(imageResource: String?, suffixType: ImageSuffixType) {
        this.imageResource = imageResource
        this.suffixType = suffixType
        setupDialog()
    }


    /**
     * A null argument keeps the current text, so this method cannot clear a title or subtitle.
     */
    fun setText(title: String? = null, subTitle: String? = null) {
        title?.let{this.title = it}
        subTitle?.let{this.subTitle = it}
        setupDialog()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // The inflated view replaces the dialog's content, and every later lookup searches this
        // layout.
        val contentView = View.inflate(context, dialogLayout, null)
        dialog.setContentView(contentView)
        dialogImage = dialog.findViewById(com.cymevo.retail.prod.R.id.dialogImage)

        // The content's parent is the sheet container, whose layout params carry the
        // BottomSheetBehavior; the cast throws if they are not CoordinatorLayout params.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        (params.behavior as? BottomSheetBehavior<*>)?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        dialog.findViewById<ImageView>(R.id.dialogArrow)?.setImageResource(R.drawable.ic_popup_handle_top_position)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        dialog.findViewById<ImageView>(R.id.dialogArrow)?.setImageResource(R.drawable.ic_popup_handle_top_position)
                    }
                    // Dragging the sheet away dismisses the dialog, which runs onDismiss and so
                    // the listener's onDismiss.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dialog.findViewById<ImageView>(R.id.dialogArrow)?.setImageResource(R.drawable.ic_popup_handle_bottom_position)
                        dialog.dismiss()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                return
            }
        })
        // Clearing the container background leaves only the inflated layout's own background
        // visible.
        dialog.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        // The fields were filled in onCreate, which runs before the dialog is built, so the views
        // can be populated here.
        setupDialog()
        // These lookups return non-null types and throw if the layout lacks an id. Button taps
        // only invoke the listener and do not dismiss the dialog.
        dialog.findViewById<MaterialButton>(R.id.primaryButton).setOnClickListener {
            notificationDialogResponse?.positive?.invoke()
        }

        dialog.findViewById<MaterialButton>(R.id.secondaryButton).setOnClickListener {
            notificationDialogResponse?.negative?.invoke()
        }
        dialog.findViewById<ImageView>(R.id.dialogArrow).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<MaterialButton>(R.id.termsAndConditions).setOnClickListener {
            notificationDialogResponse?.termsAndConditionsClicked?.invoke()
        }
        if (showTermsAndConditions == true) {
            dialog.findViewById<MaterialButton>(R.id.termsAndConditions).visible()
        } else {
            dialog.findViewById<MaterialButton>(R.id.termsAndConditions).gone()
        }
        // The fragment builds a BottomSheetDialog, so the cast holds. Forcing STATE_EXPANDED opens
        // the sheet at full height instead of at its peek height.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Views are only made visible for non-null values and are never hidden, so a null value leaves
     * the layout's default visibility. Before the dialog exists, dialog is null and every step is
     * skipped.
     */
    private fun setupDialog() {
        imageDrawable?.let {
            if (it != -1) {
                dialog?.findViewById<ImageView>(R.id.dialogImage)?.visible()
                dialog?.findViewById<ImageView>(R.id.dialogImage)?.setImageResource(it)
            }
        }
        title?.let {
            dialog?.findViewById<TextView>(R.id.dialogTitle)?.visible()
            dialog?.findViewById<TextView>(R.id.dialogTitle)?.text = it
        }
        subTitle?.let {
            dialog?.findViewById<TextView>(R.id.dialogSubtitle)?.visible()
            dialog?.findViewById<TextView>(R.id.dialogSubtitle)?.text = it
        }
        primaryButtonText?.let {
            dialog?.findViewById<MaterialButton>(R.id.primaryButton)?.visible()
            dialog?.findViewById<MaterialButton>(R.id.primaryButton)?.text = it
        }
        secondaryButtonText?.let {
            dialog?.findViewById<MaterialButton>(R.id.secondaryButton)?.visible()
            dialog?.findViewById<MaterialButton>(R.id.secondaryButton)?.text = it
        }
        // The URL image is applied after the drawable, so when both are set the URL load is
        // applied last.
        imageResource?.let { imageResource ->
            dialog?.findViewById<ImageView>(R.id.dialogImage)?.visible()
            dialog?.findViewById<ImageView>(R.id.dialogImage)?.let{
                it.loadCircleImage(
                    link = imageResource,
                    suffix = suffixType?: ImageSuffixType.CARD,
                    placeholder = R.drawable.ic_store_logo_placeholder
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
