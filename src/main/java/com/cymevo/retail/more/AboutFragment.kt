/*
 * Shows the About screen: a back arrow that navigates up, rows that each open a fixed web page
 * through openInChrome, and a version label cut from APP_VERSION. All wiring happens once in
 * onViewCreated, after the base fragment has the view, so every lookup goes through requireView().
 * A check on BUILD_ENVIRONMENT decides whether the version label also counts taps and navigates to
 * the environment switch action on the fourth counted tap.
 */
package com.cymevo.retail.more

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.openInChrome
import com.cymevo.retail.views.ProfileItem

private const val APP_VERSION = "4.5.2-prod"
private const val BUILD_ENVIRONMENT = "prod"

/**
 * Legal and social pages opened by the rows below; each listener passes one of these with the
 * fragment's context to openInChrome, so changing a link needs no other edit.
 */
private const val TERMS_AND_CONDITIONS = "https://info.retailer.example/faqs/?p=terms-conditions#tab4"
private const val PRIVACY_POLICY = "https://info.retailer.example/faqs/?p=privacy-policy#tab2"
private const val REFUND_CANCELLATION_POLICY = "https://info.retailer.example/faqs/?p=refund-cancellation#tab3"
private const val COOKIES_POLICY = "https://info.retailer.example/faqs/?p=cookies-policy#tab5"
private const val FACEBOOK_URL = "https://www.facebook.com/exampleshop"
private const val INSTAGRAM_URL = "https://instagram.com/exampleshop"
private const val TWITTER_URL = "https://twitter.com/exampleshop"
private const val LINKEDIN_URL = "https://www.linkedin.com/company/exampleshop/"
private const val YOUTUBE_URL = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"
private const val TIKTOK_URL = "https://www.tiktok.com/@exampleshop"

class AboutFragment : BaseFragment2(){
    override val layoutId: Int get() = R.layout.activity_legal

    /**
     * Counts version-label taps for this fragment instance; nothing in this code resets it, so
     * after the fourth tap each further tap calls navigate again.
     */
    var tapCounter = 0
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back arrow goes through the navigation controller's up action rather than finishing
        // the activity.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        requireView().findViewById<ProfileItem>(R.id.termsAndConditions).setOnClickListener {
            openInChrome(TERMS_AND_CONDITIONS,requireContext())
        }
        requireView().findViewById<ProfileItem>(R.id.privacyPolicy).setOnClickListener {
            openInChrome(PRIVACY_POLICY,requireContext())
        }
        requireView().findViewById<ProfileItem>(R.id.refundAndCancelationPolicy).setOnClickListener {
            openInChrome(REFUND_CANCELLATION_POLICY,requireContext())
        }

        requireView().findViewById<ProfileItem>(R.id.cookiesPolicy).setOnClickListener {
            openInChrome(COOKIES_POLICY,requireContext())
        }

        requireView().findViewById<ProfileItem>(R.id.likeUsOnFacebook).setOnClickListener {
            openInChrome(FACEBOOK_URL,requireContext())
        }

        requireView().findViewById<ProfileItem>(R.id.likeUsOnInstagram).setOnClickListener {
            openInChrome(INSTAGRAM_URL,requireContext())
        }

        requireView().findViewById<ProfileItem>(R.id.likeUsOnTwitter).setOnClickListener {
            openInChrome(TWITTER_URL,requireContext())
        }

        requireView().findViewById<ProfileItem>(R.id.likeUsOnLinkedin).setOnClickListener {
            openInChrome(LINKEDIN_URL,requireContext())
        }

        requireView().findViewById<ProfileItem>(R.id.likeUsOnYoutube).setOnClickListener {
            openInChrome(YOUTUBE_URL,requireContext())
        }

        requireView().findViewById<ProfileItem>(R.id.likeUsOnTiktok).setOnClickListener {
            openInChrome(TIKTOK_URL,requireContext())
        }
        // Keeps the text before the first hyphen: "4.5.2-prod" gives indexOf 5 and shows "App
        // Version: 4.5.2". With no hyphen, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException when the screen opens.
        requireView().findViewById<TextView>(R.id.tvBuildId).text = "App Version: " + APP_VERSION.substring(0, APP_VERSION.indexOf('-'))

        // Outside prod, tapping the build id more than three times opens the environment switch
        if(BUILD_ENVIRONMENT != "prod"){
            requireView().findViewById<TextView>(R.id.tvBuildId).setOnClickListener {
                // The test is > 3, so taps one to three only count and the fourth is the first to
                // reach navigate.
                tapCounter++
                if(tapCounter > 3){
                    // Passes the action id straight to navigate;
                    // AboutFragmentDirections.goToEnvironmentSwitch() wraps the same id.
                    findNavController().navigate(R.id.go_to_environment_switch)
                }
            }
        }
    }
}
