/*
 * Drives a profile tab screen that switches between a signed-in layout and a signed-out layout.
 * onViewCreated wires click handlers to navigation or MainActivity calls, and observes three live
 * data sources. localViewModel.userData picks showProfile or showUnregistered, which show and hide
 * the same widgets in opposite ways and rebind the header click. onResume picks a new avatar
 * number before asking the view model to populate, so any profile render that follows uses it. The
 * Intercom listener is added in onResume and removed in onPause, so each registration is paired
 * with a removal.
 */
package com.cymevo.retail.more

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import com.cymevo.retail.R
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.setSafeOnClickListener
import com.cymevo.retail.utils.visible
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import kotlin.random.Random
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileFragment : com.cymevo.retail.architecture.BaseFragment2() {
    /**
     * Avatar number used when the user has no picture. It is redrawn on every resume, and stays 1
     * only until the first onResume runs.
     */
    private var randomProfileImage = 1

    override val layoutId: Int = R.layout.profile_fragment
    /**
     * Built directly rather than injected, so it belongs to this fragment instance;
     * sharedViewModel, in contrast, is shared through the activity.
     */
    private val localViewModel = com.cymevo.retail.more.viewmodel.ProfileFragmentViewModel()
    private val sharedViewModel by sharedViewModel<com.cymevo.retail.main.viewModels.MainActivityViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1207 -> {
                // Only a successful result for request 1207 resets the back stack; the hard cast
                // needs the host activity to be MainActivity.
                if (resultCode == Activity.RESULT_OK) {
                    (activity as com.cymevo.retail.main.MainActivity).resetBackStack()
                }
            }
        }
    }

    /**
     * Kept in a field so that onResume and onPause add and remove the very same listener instance.
     */
    private val unreadConversationCountListener =
        UnreadConversationCountListener { _ ->
            // the unread count is not shown on this screen
        }

    override fun onPause() {
        super.onPause()
        Intercom.client().removeUnreadConversationCountListener(unreadConversationCountListener)
    }

    override fun onResume() {
        super.onResume()
        // The upper bound is exclusive, so this yields 1 to 8. It is set before populateView so
        // the render that follows sees the new value.
        randomProfileImage = Random.nextInt(1, 9)
        localViewModel.populateView()
        Intercom.client().addUnreadConversationCountListener(unreadConversationCountListener)
        Intercom.client().handlePushMessage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call skips wiring when the layout lacks this view.
        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(R.id.scanAndGo)?.let {
            it.setSafeOnClickListener {
                (activity as? com.cymevo.retail.main.MainActivity)?.showBottomSheetDialogFragment()
            }
        }

        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(R.id.about)?.let { view ->
            view.setSafeOnClickListener {
                findNavController().navigate(R.id.aboutFragment)
            }
        }

        requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.createAccount)?.let {
            it.setSafeOnClickListener {
                // The prefs flag is written before navigating so the login flow can read
                // CREATE_NEW when it starts.
                com.cymevo.retail.App.prefs.loginFlow = com.cymevo.retail.model.LoginFlow.CREATE_NEW.ordinal
                findNavController().navigate(
                    TabProfileDirections.openLoginFlow(LoginTypeFlow.PROFILE)
                )
            }
        }

        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(R.id.contactUs)?.setSafeOnClickListener {
            findNavController().navigate(R.id.contactUsFragment)
        }

        // The badge is hidden when there is no user info or it is completed, and shown only for
        // present, uncompleted info.
        com.cymevo.retail.App.prefs.userInfoLiveData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                requireView().findViewById<android.widget.ImageView>(R.id.notificationBadge)
                    .run {

                        if (it == null || it.isCompleted) {
                            gone()
                        } else {
                            visible()
                        }
                    }
            }
        )

        // Unlike the other items, this uses the plain click listener and no null check, so the
        // view must exist in the layout.
        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(R.id.languagePicker)
            .setOnClickListener {
                findNavController().navigate(R.id.languagePickerDialog)
            }

        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(R.id.payments)?.setSafeOnClickListener {
            findNavController().navigate(ProfileFragmentDirections.openPayments())
        }

        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(R.id.orderHistory).setSafeOnClickListener {
            (requireActivity() as? com.cymevo.retail.main.MainActivity)?.goToReorder()
        }

        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(R.id.rateUs).setSafeOnClickListener {
            (requireActivity() as? com.cymevo.retail.main.MainActivity)?.rateApp()
        }

        // A null user means no one is signed in, which selects the signed-out layout.
        localViewModel.userData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null) {
                showProfile(it)
            } else {
                showUnregistered()
            }
        })

        requireView().findViewById<View>(R.id.referall)?.setSafeOnClickListener {
            findNavController().navigate(ProfileFragmentDirections.openInviteFriends())
        }

        // Only logs the unread count and list size; nothing on screen changes.
        sharedViewModel.inAppNotifications.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            Log.d("InAppProfile", "${it.unreadCount}, ${it.data.size}")
        })
    }

    private fun showProfile(user: com.cymevo.retail.model.User) {
        requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.createAccount)
            .run { gone() }

        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(R.id.orderHistory)
            .run { visible() }

        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(
            R.id.payments
        )
            .run { visible() }

        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(R.id.scanAndGo)
            .run { visible() }

        requireView().findViewById<View>(R.id.referall)
            .run { visible() }

        // A stored picture id names the image file; without one the random number is used, so
        // randomProfileImage 3 picks image 3.
        val profileImage = if (user.profilePicture != null) {
            "https://images.example/profile-pictures/${user.profilePicture}.png"
        } else {
            "https://images.example/profile-pictures/$randomProfileImage.png"
        }

        requireView().findViewById<android.widget.ImageView>(R.id.profileImage)
            .loadCircleImage(profileImage, placeholder = 0, skipCache = true)

        // Both names present gives "First Last". If only one is present, it is passed to
        // hello_text, so firstName "Ana" with an empty lastName fills hello_text with "Ana". With
        // neither name, the text falls back to hello_there.
        requireView().findViewById<android.widget.TextView>(R.id.profileName).text =
            if (user.firstName.isNullOrEmpty().not() && user.lastName.isNullOrEmpty().not()) {
                "${user.firstName} ${user.lastName}"
            } else if (user.firstName.isNullOrEmpty().not()) {
                getString(R.string.hello_text, user.firstName)
            } else if (user.lastName.isNullOrEmpty().not()) {
                getString(R.string.hello_text, user.lastName)
            } else {
                getString(R.string.hello_there)
            }

        requireView().findViewById<android.widget.TextView>(R.id.profileSubTitle).text =
            getString(R.string.view_and_edit_profile)

        // Each render replaces the header listener, so a tap follows whichever layout was shown
        // last.
        requireView().findViewById<View>(R.id.profile_header).setOnClickListener {
            findNavController().navigate(ProfileFragmentDirections.openProfileSettings())
        }
    }

    /**
     * Mirrors showProfile: shows createAccount, hides the signed-in items, and always uses the
     * random avatar.
     */
    private fun showUnregistered() {
        requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.createAccount)
            .run { visible() }

        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(R.id.orderHistory)
            .run { gone() }

        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(
            R.id.payments
        )
            .run { gone() }

        requireView().findViewById<com.cymevo.retail.views.ProfileItem>(
            R.id.scanAndGo
        )
            .run { gone() }

        val profileImage = "https://images.example/profile-pictures/$randomProfileImage.png"

        requireView().findViewById<android.widget.ImageView>(R.id.profileImage)
            .loadCircleImage(profileImage, placeholder = 0, skipCache = true)

        requireView().findViewById<View>(R.id.referall)
            .run { gone() }

        requireView().findViewById<android.widget.TextView>(R.id.profileName).text =
            getString(R.string.hello_there)

        requireView().findViewById<android.widget.TextView>(R.id.profileSubTitle).text =
            getString(R.string.enter_phone_number_to_login)

        requireView().findViewById<View>(R.id.profile_header).setOnClickListener {
            // Writes the same prefs flag as the createAccount button before opening the same login
            // flow.
            com.cymevo.retail.App.prefs.loginFlow = com.cymevo.retail.model.LoginFlow.CREATE_NEW.ordinal
            findNavController().navigate(
                ProfileFragmentDirections.openLoginFlow(LoginTypeFlow.PROFILE)
            )
        }
    }

    companion object {
        /**
         * Takes no arguments, so a new instance carries no bundle.
         */
        fun newInstance(): com.cymevo.retail.more.ProfileFragment {
            return com.cymevo.retail.more.ProfileFragment()
        }
    }
}
