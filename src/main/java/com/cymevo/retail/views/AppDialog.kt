/*
 * Builds and shows the app's dialogs as extension functions on Activity or Context. Custom-layout
 * dialogs inflate a layout, fill its title, subtitle, image and buttons, and forward button taps
 * to a DialogClickListener. generateAlertDialog is the shared builder for the promo-style layout,
 * and the two-button variants repeat similar wiring on their own layouts. Standard AlertDialog and
 * DatePickerDialog variants use the platform's built-in buttons and report through
 * DialogClickListener or DialogClickCallback. Most click lambdas read a dialog variable that is
 * assigned only after builder.create(), which works because a click can only arrive once the
 * dialog is shown.
 */
package com.cymevo.retail.views

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.cymevo.retail.R
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.toSpannableString
import com.cymevo.retail.utils.visible
import com.google.android.material.button.MaterialButton
import java.util.Calendar

/**
 * Creates the promo-layout dialog but does not show it, so callers that take the return value must
 * call show() themselves. Arguments left null keep whatever the inflated layout already holds for
 * that view.
 */
private fun Activity.generateAlertDialog(
    title: String,
    subTitle: SpannableString? = null,
    primaryButtonText: String? = null,
    secondaryButtonText: String? = null,
    promoImageRes: Int? = null,
    promoImageDrawable: Drawable? = null,
    cancelable: Boolean = true,
    listener: DialogClickListener? = null
): AlertDialog? {
    val builder = AlertDialog.Builder(this)
    // The click lambdas below capture this variable while it is still null. They read it only at
    // click time, after it has been assigned, so dialog!! is non-null by then.
    var dialog: AlertDialog? = null
    val customDialog = layoutInflater.inflate(R.layout.order_promo_dialog, null)
    builder.setView(customDialog)
    customDialog.apply {
        findViewById<TextView>(R.id.title).text = title
        if (subTitle != null) {
            findViewById<TextView>(R.id.subTitle).text = subTitle
            findViewById<TextView>(R.id.subTitle).visible()
        } else {
            findViewById<TextView>(R.id.subTitle).gone()
        }
        // The same flag also decides whether a primary-button tap closes the dialog.
        builder.setCancelable(cancelable)
        if (primaryButtonText != null)
            findViewById<MaterialButton>(R.id.primaryButton).text = primaryButtonText
        // The secondary button becomes visible only when a label is supplied, so one text argument
        // decides whether the dialog offers a second action.
        if (secondaryButtonText != null) {
            findViewById<MaterialButton>(R.id.secondaryButton).text = secondaryButtonText
            findViewById<MaterialButton>(R.id.secondaryButton).visibility = View.VISIBLE
        }
        if (promoImageRes != null)
            findViewById<ImageView>(R.id.promoImage).setImageResource(promoImageRes)
        // When both image arguments are given, the drawable is applied second and replaces the
        // resource image.
        if (promoImageDrawable != null)
            findViewById<ImageView>(R.id.promoImage).setImageDrawable(promoImageDrawable)
        findViewById<MaterialButton>(R.id.primaryButton).setOnClickListener {
            listener?.onPositiveClicked?.invoke(dialog!!)
            // With cancelable = false, a primary tap runs onPositiveClicked but leaves the dialog
            // open. The listener must dismiss it through the DialogInterface it receives.
            if (cancelable)
                dialog?.dismiss()
        }
        // This button never dismisses the dialog itself; the dialog closes only if
        // onNeutralClicked does it.
        findViewById<MaterialButton>(R.id.secondaryButton).setOnClickListener {
            listener?.onNeutralClicked?.invoke(dialog!!)
        }
    }
    dialog = builder.create()
    // Runs on every dismissal, whether from the primary button, a back press or code, so
    // onDismissed can follow onPositiveClicked on the same tap.
    dialog?.setOnDismissListener {
        listener?.onDismissed?.invoke()
    }
    dialog?.window?.setBackgroundDrawableResource(
        android.R.color.transparent
    );
    return dialog
}

fun Activity.showAlertDialog(
    dialogTitle: String,
    subTitle: SpannableString?,
    primaryButtonText: String? = null,
    secondaryButtonText: String? = null,
    promoImageRes: Int? = null,
    promoImageDrawable: Drawable? = null,
    cancelable: Boolean = true,
    listener: DialogClickListener? = null
) {
    val alertDialog = generateAlertDialog(
        title = dialogTitle,
        subTitle = subTitle,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        promoImageRes = promoImageRes,
        promoImageDrawable = promoImageDrawable,
        cancelable = cancelable,
        listener = listener
    )
    // Shows the built dialog and applies the transparent window background again after show().
    alertDialog?.show()
    alertDialog?.window?.setBackgroundDrawableResource(
        android.R.color.transparent
    )
}

/**
 * Converts the plain-text subtitle and passes no button labels, so the primary button keeps the
 * layout's own text and the secondary button is never made visible.
 */
fun Activity.showOrderPromoDialog(dialogTitle: String, dialogSubTitle: String) {
    showAlertDialog(
        dialogTitle,
        dialogSubTitle.toSpannableString(),
        null,
        null,
        promoImageRes = R.drawable.ic_offer_popup
    )
}

fun Activity.showOrderPromoDialog(
    dialogTitle: String,
    dialogSubTitle: SpannableString
) {
    showAlertDialog(
        dialogTitle,
        dialogSubTitle,
        null,
        null,
        promoImageRes = R.drawable.ic_offer_popup
    )
}


/**
 * With cancelable left true, a primary tap calls dialogListener.onPositiveClicked and then closes
 * the dialog.
 */
fun Activity.showProductNotInStoreDialog(
    dialogTitle: String,
    dialogSubTitle: String,
    dialogListener: DialogClickListener
) {
    showAlertDialog(
        dialogTitle,
        dialogSubTitle.toSpannableString(),
        null,
        null,
        promoImageRes = R.drawable.product_not_in_store_picture,
        listener = dialogListener
    )
}

fun Activity.showProhibitedProductDialog(
    dialogTitle: String,
    dialogSubTitle: String,
    dialogListener: DialogClickListener
) {
    showAlertDialog(
        dialogTitle,
        dialogSubTitle.toSpannableString(),
        null,
        null,
        promoImageRes = R.drawable.ic_no_alcohol,
        listener = dialogListener
    )
}

/**
 * Standard three-button dialog, shown immediately. Each reporting button calls the listener before
 * dismissing.
 */
fun Context.showUpdateDialog(dialogListener: DialogClickListener) {
    val builder = AlertDialog.Builder(this)
    builder.setMessage(getString(R.string.update_dialog_message))
    builder.setPositiveButton(
        getString(R.string.btn_update),
        { dialogInterface, i ->
            dialogListener.onPositiveClicked(dialogInterface)
            dialogInterface.dismiss()
        })
    // The "No" button reports through onNegativeClicked. The cancel button reports nothing.
    builder.setNegativeButton(
        getString(R.string.btn_no),
        { dialogInterface, i ->
            dialogListener.onNegativeClicked()
            dialogInterface.dismiss()
        })
    builder.setNeutralButton(
        getString(R.string.btn_canel),
        { dialogInterface, i ->
            dialogInterface.dismiss()
        })
    val alertDialog: AlertDialog = builder.create()
    alertDialog.show()
}


/**
 * Shows a titled confirm dialog. Closing it by back press or an outside tap calls neither listener
 * method, because those paths bypass the button handlers.
 */
fun Context.showDeleteDialog(
    dialogTitle: String,
    message: String?,
    positiveButtonText: String?,
    negativeButtonText: String?,
    dialogListener: DialogClickListener
) {
    val builder = AlertDialog.Builder(this)
    builder.setMessage(message)
    builder.setTitle(dialogTitle)
    builder.setPositiveButton(positiveButtonText) { dialog, _ ->
        dialogListener.onPositiveClicked.invoke(dialog)
        dialog.dismiss()
    }
    builder.setNegativeButton(negativeButtonText) { dialog, _ ->
        dialogListener.onNegativeClicked.invoke()
        dialog.dismiss()
    }

    val alertDialog: AlertDialog = builder.create()
    alertDialog.show()
    // getButton is called after show(), because the dialog's buttons exist only once it is shown.
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED)
}

/**
 * Same shape as the Context update dialog, but without a neutral button.
 */
fun Context.showEmptyInstructionDialog(
    dialogListener: DialogClickListener
) {
    val builder = AlertDialog.Builder(this)
    builder.setMessage(getString(R.string.empty_instruction_dialog_message))
    builder.setPositiveButton(
        getString(R.string.btn_search),
        { dialogInterface, i ->
            dialogListener.onPositiveClicked(dialogInterface)
            dialogInterface.dismiss()
        })
    builder.setNegativeButton(
        getString(R.string.btn_no),
        { dialogInterface, i ->
            dialogListener.onNegativeClicked()
            dialogInterface.dismiss()
        })
    val alertDialog: AlertDialog = builder.create()
    alertDialog.show()
}

/**
 * The caller's calendar is changed in place and the same instance is passed to onOkClick. The
 * picker opens on the date that calendar currently holds.
 */
fun Context.showBirthdayDatePicker(
    calendar: Calendar,
    maxDate: Long?,
    minDate: Long?,
    callback: DialogClickCallback<Calendar>
) {
    val datePickerDialog = DatePickerDialog(this,
        { _, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            // Calendar months count from zero, and the picker reports the same way. For example,
            // picking 5 March 1990 stores MONTH = 2 here.
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            callback.onOkClick(calendar)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    )
    // Limits are epoch milliseconds. A null argument leaves that side of the picker's range at its
    // default.
    if (maxDate != null)
        datePickerDialog.datePicker.maxDate = maxDate
    if (minDate != null)
        datePickerDialog.datePicker.minDate = minDate
    // Click one of the picker's touchable views; which one depends on the API level
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        datePickerDialog.datePicker.touchables[1].performClick()
    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        datePickerDialog.datePicker.touchables[0].performClick()
    datePickerDialog.show()
    // Recolours both buttons after show(), because getButton has nothing to return before then.
    datePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        .setTextColor(ContextCompat.getColor(datePickerDialog.context, R.color.P300));
    datePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        .setTextColor(ContextCompat.getColor(datePickerDialog.context, R.color.P300));
}

fun Context.showRadioButtonDialog(
    title: String?,
    selectedItem: String,
    stringArray: Array<String>,
    callback: DialogClickCallback<String>
) {
    // Until the user taps an item, OK reports selectedItem unchanged. This can be a value that is
    // not in stringArray.
    var chosenItem: String = selectedItem
    val dialogBuilder = AlertDialog.Builder(this)
    dialogBuilder.setTitle(title)
    // OK reports the latest tapped item, and Cancel reports nothing.
    dialogBuilder.setPositiveButton(getString(R.string.btn_ok)) { dialog, _ ->
        callback.onOkClick(chosenItem)
        dialog.dismiss()
    }
    dialogBuilder.setNegativeButton(R.string.cancel) { dialog, _ ->
        dialog.dismiss()
    }
    // The lookup lowercases only selectedItem, not the array entries. With ["Small", "Medium"] and
    // "Medium", indexOf("medium") returns -1, so no row starts checked.
    val checkedItem = stringArray.indexOf(selectedItem?.lowercase())
    // A tap only records the choice; the dialog stays open until OK or Cancel.
    dialogBuilder.setSingleChoiceItems(stringArray, checkedItem) { _, which ->
        chosenItem = stringArray[which]
    }

    val alertDialog = dialogBuilder.create()
    alertDialog.show()

}

/**
 * Returns the dialog unshown, so the caller must call show(). With no listener and cancelable
 * true, the "got it" button just dismisses it.
 */
fun Activity.showConfirmReplacementDialog(dialogTitle: String): AlertDialog? {
    return generateAlertDialog(
        dialogTitle,
        primaryButtonText = getString(R.string.got_it),
        promoImageRes = R.drawable.ic_replacement_success,
    )
}

fun Activity.showUpdateDialog(
    dialogTitle: String,
    dialogSubTitle: String,
    dialogListener: DialogClickListener
): AlertDialog? {
    // cancelable = false means back presses don't close it and the update button doesn't dismiss
    // it. The dialog stays until the listener or the caller dismisses it, and it is returned
    // unshown.
    return generateAlertDialog(
        dialogTitle,
        dialogSubTitle.toSpannableString(),
        primaryButtonText = getString(R.string.update),
        cancelable = false,
        promoImageRes = R.drawable.ic_app_update,
        listener = dialogListener,
    )
}

/**
 * Both buttons always dismiss after notifying the listener, whatever cancelable is. The flag
 * reaches the builder, which governs back presses.
 */
fun Activity.showTwoButtonDialog(
    title: String? = null,
    subTitle: SpannableString? = null,
    primaryButtonText: String? = null,
    secondaryButtonText: String? = null,
    promoImageRes: Int? = null,
    cancelable: Boolean = true,
    dialogListener: DialogClickListener
) {
    val builder = AlertDialog.Builder(this)
    // Captured by the button lambdas and assigned only at builder.create(), as in
    // generateAlertDialog.
    var dialog: AlertDialog? = null
    val customDialog = layoutInflater.inflate(R.layout.fragment_clear_cart_dialog, null)
    builder.setView(customDialog)
    builder.setCancelable(cancelable)
    customDialog?.apply {
        findViewById<MaterialButton>(R.id.text_button).setOnClickListener {
            dialogListener.onNegativeClicked.invoke()
            dialog?.dismiss()
        }
        if (primaryButtonText != null)
            findViewById<MaterialButton>(R.id.round_button).text = primaryButtonText
        if (secondaryButtonText != null)
            findViewById<MaterialButton>(R.id.text_button).text = secondaryButtonText
        // Title, subtitle and image are overwritten only when supplied; null keeps the layout's
        // content.
        if (title != null)
            findViewById<TextView>(R.id.title).text = title
        if (subTitle != null)
            findViewById<TextView>(R.id.subTitle).text = subTitle
        if (promoImageRes != null)
            findViewById<ImageView>(R.id.promoImage).setImageResource(promoImageRes)

        findViewById<MaterialButton>(R.id.round_button).setOnClickListener {
            dialogListener.onPositiveClicked.invoke(dialog!!)
            dialog?.dismiss()
        }
    }
    dialog?.setCanceledOnTouchOutside(cancelable)
    dialog = builder.create()
    dialog?.window?.setBackgroundDrawableResource(
        android.R.color.transparent
    );
    // Reaches show() without a null check because the assignment just above makes dialog a
    // non-null AlertDialog here.
    dialog.show()
}

/**
 * Same flow as showTwoButtonDialog on the same layout. It also recolours the text button and can
 * fill a second subtitle.
 */
fun Activity.showTwoButtonDialogForBeauty(
    title: String? = null,
    subTitle: SpannableString? = null,
    subTitle2: SpannableString? = null,
    primaryButtonText: String? = null,
    secondaryButtonText: String? = null,
    promoImageRes: Int? = null,
    cancelable: Boolean = true,
    dialogListener: DialogClickListener
) {
    val builder = AlertDialog.Builder(this)
    var dialog: AlertDialog? = null
    val customDialog = layoutInflater.inflate(R.layout.fragment_clear_cart_dialog, null)
    builder.setView(customDialog)
    builder.setCancelable(cancelable)
    customDialog?.apply {
        findViewById<MaterialButton>(R.id.text_button).apply {
            setTextColor(ContextCompat.getColor(context, R.color.E200))
            setOnClickListener {
                dialogListener.onNegativeClicked.invoke()
                dialog?.dismiss()
            }
        }
        if (primaryButtonText != null)
            findViewById<MaterialButton>(R.id.round_button).text = primaryButtonText
        if (secondaryButtonText != null)
            findViewById<MaterialButton>(R.id.text_button).text = secondaryButtonText
        if (title != null)
            findViewById<TextView>(R.id.title).text = title
        if (subTitle != null)
            findViewById<TextView>(R.id.subTitle).text = subTitle
        if (promoImageRes != null)
            findViewById<ImageView>(R.id.promoImage).setImageResource(promoImageRes)

        findViewById<MaterialButton>(R.id.round_button).setOnClickListener {
            dialogListener.onPositiveClicked.invoke(dialog!!)
            dialog?.dismiss()
        }
        // subTitle2 is made visible only when given; otherwise that view keeps the layout's
        // visibility.
        if (subTitle2 != null)
            findViewById<TextView>(R.id.subTitle2).apply {
                text = subTitle2
                visible()
            }
    }
    dialog?.setCanceledOnTouchOutside(cancelable)
    dialog = builder.create()
    dialog?.window?.setBackgroundDrawableResource(
        android.R.color.transparent
    );
    dialog.show()
}

fun Activity.showOrderOptionsDialog(
    addToOrderCall: () -> Unit,
    createNewOrderCall: () -> Unit,
) {
    val builder = AlertDialog.Builder(this)
    val customDialog = layoutInflater.inflate(R.layout.fragment_order_options, null)
    builder.setView(customDialog)
    // Created before the click listeners are attached, so the lambdas capture a ready non-null
    // dialog.
    val dialog = builder.create()
    customDialog.apply {
        findViewById<MaterialButton>(R.id.bAddToOrder).setOnClickListener {
            addToOrderCall.invoke()
            dialog.dismiss()
        }
        findViewById<MaterialButton>(R.id.bCreateNewOrder).setOnClickListener {
            createNewOrderCall.invoke()
            dialog.dismiss()
        }
    }

    // Back presses and outside taps are both disabled, so the only way out is one of the two
    // buttons, each of which runs its callback and then dismisses.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

    dialog.show()
}

/**
 * Same wiring as showTwoButtonDialog, but on the location-confirmation layout: the round button
 * reports positive, the text button reports negative, and both dismiss.
 */
fun Activity.showLocationConfirmationDialog(
    title: String? = null,
    subTitle: SpannableString? = null,
    primaryButtonText: String? = null,
    secondaryButtonText: String? = null,
    promoImageRes: Int? = null,
    cancelable: Boolean = true,
    dialogListener: DialogClickListener
) {
    val builder = AlertDialog.Builder(this)
    var dialog: AlertDialog? = null
    val customDialog =
        layoutInflater.inflate(R.layout.fragment_confirm_location_doalog, null)
    builder.setView(customDialog)
    builder.setCancelable(cancelable)
    customDialog?.apply {
        findViewById<MaterialButton>(R.id.text_button).apply {
            setOnClickListener {
                dialogListener.onNegativeClicked.invoke()
                dialog?.dismiss()
            }
        }
        if (primaryButtonText != null)
            findViewById<MaterialButton>(R.id.round_button).text = primaryButtonText
        if (secondaryButtonText != null)
            findViewById<MaterialButton>(R.id.text_button).text = secondaryButtonText
        if (title != null)
            findViewById<TextView>(R.id.title).text = title
        if (subTitle != null)
            findViewById<TextView>(R.id.subTitle).text = subTitle
        if (promoImageRes != null)
            findViewById<ImageView>(R.id.promoImage).setImageResource(promoImageRes)

        findViewById<MaterialButton>(R.id.round_button).setOnClickListener {
            dialogListener.onPositiveClicked.invoke(dialog!!)
            dialog?.dismiss()
        }
    }
    dialog?.setCanceledOnTouchOutside(cancelable)
    dialog = builder.create()
    dialog?.window?.setBackgroundDrawableResource(
        android.R.color.transparent
    );
    dialog.show()
}
