/*
 * Shows a promo in a bottom-sheet dialog and copies its code to the clipboard on tap. The title,
 * subtitle, localized description and code all come from the navigation argument. Android calls
 * onCreate, then onCreateView, then onViewCreated. The first sets the dialog theme, the second
 * removes the title bar and inflates the layout, and the third sets up the sheet behavior and
 * binds the views.
 */
package com.cymevo.retail.home.restaurant.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.utils.localize
import kotlinx.android.synthetic.main.item_restaurant_details_promo.*

class PromoDialog : BaseBottomSheetDialog2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set here because the style must be in place before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before content is added; the null-safe call does
        // nothing when there is no dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.item_restaurant_details_promo, container, false)
    }

    private val args: PromoDialogArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)

        tv_title.text = args.promo.title
        tv_sub_title.text = args.promo.subTitle
        tv_description.text = args.promo.localize("description")
        tv_offer_tag.text = args.promo.conditions.code

        // Copies the promo code to the clipboard
        tv_tap_copy.setOnClickListener {
            Toast.makeText(requireContext(), "Copied", Toast.LENGTH_LONG).show()
            // Reads the code back from the view, so what is copied is exactly the text shown in
            // the tag.
            val copiedText = tv_offer_tag.text
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", copiedText)
            clipboard.setPrimaryClip(clip)
        }
    }
}
