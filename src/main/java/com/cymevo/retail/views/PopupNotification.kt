/*
 * Shows short-lived banners in a PopupWindow pinned to the top of an Activity's window. Each
 * public method only chooses a MessageTypeEnum and passes its duration, click callback and
 * vertical offset through to showPopup. showPopup inflates the layout and shows the window, then
 * sets the text and a background for the type, wires the close button and the banner tap, and
 * schedules a dismissal when the duration is positive. Nothing is shown unless the context is an
 * Activity that is not finishing.
 */
package com.cymevo.retail.views

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.model.enums.MessageTypeEnum
import com.cymevo.retail.utils.Run
import com.google.firebase.crashlytics.FirebaseCrashlytics

object PopupNotification {
    /**
     * The default duration of -1 means no automatic dismissal, because only positive durations
     * start a timer.
     */
    fun showError(context: Context, message: String?, duration: Long = -1,onClicked : () -> Unit = {},yoffset :Int = 0) {
        showPopup(context, message, MessageTypeEnum.ERROR, duration,onClicked,yOffset = yoffset)
    }
    /**
     * The only entry point whose default duration, 5000, makes the banner close on its own.
     */
    fun showBlueInfoPopUp(
        context: Context,
        message: String?,
        duration: Long = 5000,
        onClicked: () -> Unit = {},
        yOffset:Int= 0
    ) {
        showPopup(context, message, MessageTypeEnum.REORDER, duration, onClicked,yOffset)

    }
    fun showMessage(context: Context, message: String?, duration: Long = -1,onClicked : () -> Unit = {},yoffset :Int = 0) {
        showPopup(context, message, MessageTypeEnum.MESSAGE, duration,onClicked,yOffset = yoffset)
    }

    fun showWarningMessage(context: Context, message: String?, duration: Long = -1,onClicked : () -> Unit = {},yoffset :Int = 0) {
        showPopup(context, message, MessageTypeEnum.WARNING, duration,onClicked,yOffset = yoffset)
    }

    private fun showPopup(
        context: Context,
        message: String?,
        type: MessageTypeEnum,
        duration: Long = -1,
         onClicked: () -> Unit,
        yOffset: Int = 0
    ) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the wrapper LinearLayout is returned; findViewById still finds
        // the inflated views because it searches descendants.
        val layoutView = inflater.inflate(R.layout.popup_notification, LinearLayout(context), true)
        val popUp = PopupWindow(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popUp.animationStyle = android.R.style.Animation_Dialog
        // Returns before showing when the context is not a live Activity; the popup is created but
        // never displayed.
        if (!(context is Activity && !context.isFinishing)) return
        // A BadTokenException is logged and printed, and setup continues; the isShowing checks
        // further down keep the handlers from dismissing a window that was never shown.
        try {
            popUp.showAtLocation(layoutView, Gravity.TOP, 0, yOffset)
        } catch (e: WindowManager.BadTokenException) {
            FirebaseCrashlytics.getInstance().log(e.localizedMessage)
            e.printStackTrace()
        }
        var mainLayout: LinearLayout = layoutView.findViewById<View>(com.cymevo.retail.prod.R.id.mainLayout) as LinearLayout
        var textViewMessage: TextView = layoutView.findViewById<View>(com.cymevo.retail.prod.R.id.textViewMessage) as TextView

        if ((context is Activity && !context.isFinishing)) {

            popUp.isOutsideTouchable = true
            popUp.isTouchable = true
            popUp.isFocusable = true
            popUp.update()
            // Returning false lets every touch go through the popup's normal handling.
            popUp.setTouchInterceptor { _, _ ->
                return@setTouchInterceptor false
            }

            textViewMessage.text = message

            // Any other enum value keeps the layout's own background.
            when (type) {
                MessageTypeEnum.ERROR -> mainLayout.setBackgroundResource(R.drawable.bg_for_failed_notification)
                MessageTypeEnum.MESSAGE -> mainLayout.setBackgroundResource(R.drawable.bg_for_success_notification)
                MessageTypeEnum.REORDER-> mainLayout. setBackgroundResource(R.drawable.bg_for_reorder_notification)
                MessageTypeEnum.WARNING-> mainLayout. setBackgroundResource(R.drawable.bg_for_warning_notification)
                else -> {}
            }

            var mcloseButton: TextView = layoutView.findViewById<View>(com.cymevo.retail.prod.R.id.buttonClose) as TextView
            mcloseButton.setOnClickListener {
                // The check matters because the timer, the close button and a tap on the banner
                // can each try to dismiss the same popup.
                if (popUp.isShowing) {
                    popUp.dismiss()
                }
            }
            // A tap on the banner first calls OnlineShoppingNumberPickerHolder.dismiss, then the
            // caller's callback, and only then closes the banner.
            mainLayout.setOnClickListener {
                OnlineShoppingNumberPickerHolder.dismiss()
                onClicked()
                if (popUp.isShowing) {
                    popUp.dismiss()
                }
            }


            // A duration of zero or below leaves the banner up until the user taps it or the close
            // button.
            if (duration > 0) {
                Run.after(duration) {
                    if (popUp.isShowing) {
                        popUp.dismiss()
                    }
                }
            }
        }
    }
}
