/*
 * Progress dialog that shows the progress layout on a transparent window and cannot be dismissed
 * by the back button or by touching outside it. Dimming of the screen behind can be turned off.
 */
package com.cymevo.retail.architecture

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.cymevo.retail.R

class ModalProgressDialog(context: Context, private val dimBackground: Boolean = true) :
    AppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.progress_layout)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dialogs dim the screen behind them by default, so FLAG_DIM_BEHIND is cleared only when
        // the caller turns dimming off.
        if (!dimBackground)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
