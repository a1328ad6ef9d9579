/*
 * Bottom sheet with one button per backend host; a tap stores that host's URL in
 * App.prefs.baseURL. The style is set in onCreate, the title is dropped and the layout inflated in
 * onCreateView, and then onViewCreated applies the bottom sheet behaviour and attaches the
 * listeners. The sheet stays open after a tap, and this code does not apply the new URL to
 * anything itself.
 */
package com.cymevo.retail.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.google.android.material.button.MaterialButton

class EnvironmentSwitchDialog : BaseBottomSheetDialog2(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which DialogFragment does after
        // onCreate, so it cannot move to onViewCreated.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The safe call skips this when there is no dialog. The title feature must be requested
        // before content is set, which is why it comes before inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(
            R.layout.bottom_sheet_envirnoment_switch,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so that the dialog and the inflated view both exist.
        initBottomSheetBehavior(dialog, view)

        // Each button overwrites the stored base URL, so the last tap wins.
        requireView().findViewById<MaterialButton>(R.id.bt_dev1).setOnClickListener {
            App.prefs.baseURL = "https://backend-dev1.example/"
        }

        requireView().findViewById<MaterialButton>(R.id.bt_dev2).setOnClickListener {
            App.prefs.baseURL = "https://backend-dev2.example/"
        }

        requireView().findViewById<MaterialButton>(R.id.bt_replica).setOnClickListener {
            App.prefs.baseURL = "https://backend-replica.example/"
        }

        requireView().findViewById<MaterialButton>(R.id.bt_prod).setOnClickListener {
            App.prefs.baseURL = "https://backend.example/"
        }

        requireView().findViewById<MaterialButton>(R.id.btn_stage).setOnClickListener {
            App.prefs.baseURL = "https://backend-stage.example/"
        }
    }
}
