/*
 * Wires the Contact Us screen: back arrow, live chat, phone, email and FAQ rows. The call row
 * reads the support number from the app version stored in App.prefs twice, once to set visibility
 * when the view is built and again at click time to build the dial URI. The email recipient and
 * the FAQ link are fixed values.
 */
package com.cymevo.retail.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.utils.IntercomUtils
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.openInChrome
import com.cymevo.retail.utils.setSafeOnClickListener
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.ProfileItem
import io.intercom.android.sdk.Intercom

private const val FAQ = "https://info.retailer.example/faqs/"

class ContactUsFragment : BaseFragment2() {
    override val layoutId: Int get() = R.layout.fragment_contact_us

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        requireView().findViewById<ProfileItem>(R.id.liveChat).setSafeOnClickListener {
            // initIntercom runs before Intercom.client() on every tap, keeping that order whether
            // or not chat was opened earlier.
            IntercomUtils.initIntercom()
            Intercom.client().displayMessenger()
        }

        // When no app version is stored, the let block is skipped and the call row keeps its
        // visibility from the layout; a stored number of 0 hides it.
        App.prefs.getAppVersion()?.let {
            if(it.supportPhoneNumber != 0L){
                requireView().findViewById<ProfileItem>(R.id.callUs).visible()
            }else{
                requireView().findViewById<ProfileItem>(R.id.callUs).gone()
            }
        }


        requireView().findViewById<ProfileItem>(R.id.callUs).setSafeOnClickListener {
            // A stored 123456789 gives "tel:+123456789"; the plus is always added, and a null app
            // version at click time yields "tel:+null". ACTION_DIAL only fills in the dialer and
            // places no call.
            val phNum: Uri = Uri.parse("tel:+"+ App.prefs.getAppVersion()?.supportPhoneNumber)
            val dial = Intent(Intent.ACTION_DIAL, phNum)
            startActivity(dial)
        }

        requireView().findViewById<ProfileItem>(R.id.writeUs).setSafeOnClickListener {
            // The mailto: selector limits the chooser to apps that handle email, while the
            // ACTION_SEND intent carries the recipient address.
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse("mailto:")

            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@retailer.example"))
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            emailIntent.selector = selectorIntent

            startActivity(Intent.createChooser(emailIntent, "Email"))
        }

        requireView().findViewById<ProfileItem>(R.id.faq).setSafeOnClickListener {
            openInChrome(FAQ,requireContext())
        }
    }
}
