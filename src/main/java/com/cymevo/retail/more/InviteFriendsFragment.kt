/*
 * Shows the invite-friends screen to signed-in users. If no access token is stored, it navigates
 * back before building the view. Once the view exists, it wires the back arrow and the terms
 * button, and fills the invite text from remote-config language strings. It then uses the stored
 * referral code and link to decide between reloading the user and generating the link. Last, it
 * sends a Segment "invite friend opened" event.
 */
package com.cymevo.retail.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.more.settings.viewmodel.ProfileSettingsViewModel
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.utils.CustomPreferences
import com.cymevo.retail.utils.callInviteLink
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.generateInviteLink
import com.cymevo.retail.utils.openInChrome
import com.cymevo.retail.utils.setSafeOnClickListener
import com.google.android.material.button.MaterialButton

class InviteFriendsFragment : BaseFragment2() {

    override val layoutId: Int get() = R.layout.fragment_invite_freinds

    /**
     * Resolved lazily on first use in onViewCreated; it is the same App.prefs object read directly
     * in onCreateView.
     */
    private val sharedPrefs: CustomPreferences by lazy { App.prefs }

    private val viewModel: ProfileSettingsViewModel = ProfileSettingsViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Leave the screen when the user is not signed in
        val authToken = App.prefs.getAccessToken()
        // A null token and an empty token both count as signed out; super.onCreateView still runs
        // after navigateUp, so a view is returned either way.
        if (authToken.isNullOrEmpty()) {
            findNavController().navigateUp()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        requireView().findViewById<TextView>(R.id.textView2).text =
            RemoteConfigManager.geLanguageString("RecommendApp_inviteAFriendToJoinSwanText")

        requireView().findViewById<MaterialButton>(R.id.btnTermsAndConditions).setSafeOnClickListener {
            openInChrome("http://help.retailshop.example/legal/terms-and-conditions", requireContext())
        }

        // Without a referral code the user is reloaded; otherwise the invite link is generated once
        sharedPrefs.getUserInfo()?.referralCode.let {
            // Because let follows ?. without its own ?., the block also runs when getUserInfo()
            // returns null; then it is null and getUser is called, just as for an empty code.
            if (it.isNullOrEmpty())
                viewModel.getUser()
            else if (null == sharedPrefs.getReferralLink()) {
                requireContext().generateInviteLink(false)
            }
        }
        requireView().findViewById<MaterialButton>(R.id.materialButton).setSafeOnClickListener {
            requireContext().callInviteLink()
        }
        // Runs on every view creation, so the event is sent again each time the view is rebuilt;
        // only the Segment provider receives it.
        App.analyticsManager.sendEvent(
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_INVITE_FRIEND_OPENED.eventName,
                arrayOf(
                    AnalyticsProviderType.SEGMENT
                )
            )
        )
    }
}
