/*
 * Shows a notification banner as a view inserted into a caller-supplied layout, with a message, a
 * background that marks error or success, and a close button. Each constructor inflates the same
 * layout into this view and forwards taps on the message and on the close button to whatever
 * PopUpChangeListener was set last. The companion's showError and showMessage build the view, add
 * it to the layout and, when a non-zero delay is given, remove it again through Run.after.
 */
package com.cymevo.retail.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.utils.Run
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.setSafeOnClickListener
import kotlinx.android.synthetic.main.popup_notification.view.*

class PopUpNotificationView : LinearLayout {
    // Both callbacks default to no-ops, so a caller can supply just one of them.
    data class PopUpChangeListener(
        val onPopUpClick: () -> Unit = {},
        val onCloseClick: (PopUpNotificationView) -> Unit = {},
    )

    // Stays null until setListener is called; taps before then do nothing because of the safe
    // calls.
    private var mPopUpChangeListener: PopUpChangeListener? = null


    // All four constructors share this body: inflate, then wire both click handlers.
    constructor(context: Context?) : super(context) {
        inflateView(this, R.layout.popup_notification, true)

        this.textViewMessage.setSafeOnClickListener {
            mPopUpChangeListener?.onPopUpClick?.invoke()
        }

        this.buttonClose.setSafeOnClickListener {
            // The close button does not remove the view itself; it only hands this view to
            // onCloseClick, which must remove it.
            mPopUpChangeListener?.onCloseClick?.invoke(this)
        }
    }

    // True selects the failed background, false the success background.
    fun setIsError(value: Boolean) {
        if (value) {
            this.mainLayout.setBackgroundResource(R.drawable.bg_for_failed_notification)
        } else {
            this.mainLayout.setBackgroundResource(R.drawable.bg_for_success_notification)
        }
    }

    fun setListener(listener: PopUpChangeListener) {
        this.mPopUpChangeListener = listener
    }

    fun setMessage(message: String) {
        this.textViewMessage.text = message
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(this, R.layout.popup_notification, true)

        this.textViewMessage.setSafeOnClickListener {
            mPopUpChangeListener?.onPopUpClick?.invoke()
        }

        this.buttonClose.setSafeOnClickListener {
            mPopUpChangeListener?.onCloseClick?.invoke(this)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView(this, R.layout.popup_notification, true)

        this.textViewMessage.setSafeOnClickListener {
            mPopUpChangeListener?.onPopUpClick?.invoke()
        }

        this.buttonClose.setSafeOnClickListener {
            mPopUpChangeListener?.onCloseClick?.invoke(this)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        inflateView(this, R.layout.popup_notification, true)

        this.textViewMessage.setSafeOnClickListener {
            mPopUpChangeListener?.onPopUpClick?.invoke()
        }

        this.buttonClose.setSafeOnClickListener {
            mPopUpChangeListener?.onCloseClick?.invoke(this)
        }
    }

    companion object {

        fun showError(
            mMainLayout: ViewGroup,
            mContext: Context?,
            message: String,
            removeAfter: Long,
            listener: PopUpChangeListener = PopUpChangeListener()
        ): PopUpNotificationView {
            return showDialog(mMainLayout, mContext, message, true, removeAfter, listener)
        }

        fun showMessage(
            mMainLayout: ViewGroup,
            mContext: Context?,
            message: String,
            removeAfter: Long,
            listener: PopUpChangeListener = PopUpChangeListener()
        ): PopUpNotificationView {
            return showDialog(mMainLayout, mContext, message, false, removeAfter, listener)
        }

        private fun showDialog(
            mMainLayout: ViewGroup,
            mContext: Context?,
            msg: String,
            isError: Boolean,
            removeAfter: Long,
            listener: PopUpChangeListener
        ): PopUpNotificationView {
            // Built with the one-argument constructor, so no XML attributes or styles apply.
            val dialog = PopUpNotificationView(mContext).apply {
                setListener(listener)
                setMessage(msg)
                setIsError(isError)
            }

            // Inserted at child index 1, so mMainLayout must already hold at least one child,
            // otherwise ViewGroup.addView throws IndexOutOfBoundsException.
            mMainLayout.addView(
                dialog,
                1,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            // A delay of 0 keeps the banner until the caller removes it, for example from
            // onCloseClick; any other value is handed to Run.after.
            if (removeAfter != 0L) {
                Run.after(removeAfter) {
                    mMainLayout.removeView(dialog)
                }
            }
            return dialog
        }
    }

}
