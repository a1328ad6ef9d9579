/*
 * Shows the signed-in user's wallet credits. On view creation it builds a WalletViewModel from an
 * optional deep-link argument and switches between the credit layout and a login placeholder. For
 * a stored user it also asks the model to fetch the wallet. The walletState observer drives the
 * modal progress, an error pop-up, an analytics event and the total, referral, redeem and reward
 * rows. The referral row's image opens a help dialog kept in the dialog property, and the invite
 * button, or a share deep link reported by the model while a user is stored, launches the invite
 * link.
 */
package com.cymevo.retail.swanwallet

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.general.NotificationDialog
import com.cymevo.retail.model.NotificationDialogModel
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.swanwallet.viewmodel.WalletViewModel
import com.cymevo.retail.utils.callInviteLink
import com.cymevo.retail.utils.createDialog
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.openInChrome
import com.cymevo.retail.utils.setSafeOnClickListener
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.LabelPriceItem
import com.cymevo.retail.views.PopUpNotificationView
import com.google.android.material.button.MaterialButton

import java.math.BigDecimal

/**
 * Bound to fragment_swan_credits through layoutId; every view lookup goes through requireView, so
 * these methods only work between view creation and view destruction.
 */
class SwanCreditsFragment : BaseFragment2() {

    override val layoutId: Int
        get() = R.layout.fragment_swan_credits

    /**
     * Assigned in onViewCreated, so a new model is built for every new view; any use before that
     * call throws because the property is lateinit.
     */
    private lateinit var viewModel: WalletViewModel

    /**
     * Hides the modal progress first so the error pop-up is not left behind a spinner, then
     * attaches the pop-up to the activity's content root rather than this fragment's view; a null
     * message becomes an empty string.
     */
    private fun showError(errorMessage: String?) {
        hideModalProgress()
        requireActivity()
            .findViewById<ViewGroup>(android.R.id.content)
            .also { viewGroup ->
                PopUpNotificationView.showError(
                    mMainLayout = viewGroup,
                    mContext = requireContext(),
                    message = errorMessage ?: "",
                    removeAfter = 0,
                    listener = PopUpNotificationView.PopUpChangeListener {
                        // The listener removes the reported view from the same content root that
                        // was passed as mMainLayout.
                        viewGroup.removeView(it)
                    }
                )
            }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The deep link is read only when the arguments hold a deepLink key; the cast throws if
        // the stored value is not a DeepLinkEnum.
        if (arguments?.isEmpty == false && arguments?.containsKey("deepLink") == true) {
            val deepLinkEnum: DeepLinkEnum = arguments?.get("deepLink") as DeepLinkEnum

            viewModel = WalletViewModel(deepLinkEnum)
            // Clearing the arguments means a later view recreation takes the else branch and
            // builds the model with NONE, so the deep link is handled once.
            arguments?.clear()
        } else {
            viewModel = WalletViewModel(DeepLinkEnum.NONE)
        }

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<MaterialButton>(R.id.inviteFriendsButton)
            .setSafeOnClickListener {
                callInviteLink(requireContext())
            }

        requireView().findViewById<LabelPriceItem>(R.id.referralValue).setImageClickListener {
            showHelpDialog()
        }

        // Login is judged once, from App.prefs.userInfo at view creation; the wallet is requested
        // only for a stored user.
        if (App.prefs.userInfo != null) {
            showLoggedInState(true)
            viewModel.getWallet(true)
        } else {
            showLoggedInState(false)
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and the
        // requireView calls inside stay valid.
        viewModel.walletState.observe(viewLifecycleOwner) {
            when {
                it is WalletViewModel.WalletViewState.Initial -> {
                    //Initial state
                }
                it is WalletViewModel.WalletViewState.Fetching -> {
                    // Each later state hides this progress again: WalletDataFetched directly and
                    // WalletError through showError.
                    showModalProgress(true)
                }

                it is WalletViewModel.WalletViewState.WalletError -> {
                    showError(it.error.localizedMessage)
                }

                it is WalletViewModel.WalletViewState.WalletDataFetched -> {
                    hideModalProgress()
                    // The analytics event carries the points figure, while the screen shows the
                    // money figure.
                    App.analyticsManager.sendEvent(
                        AnalyticsEvent(
                            AnalyticsEventName.Event.SEGMENT_EVENT_WALLET_OPENED.eventName,
                            arrayOf(AnalyticsProviderType.SEGMENT)
                        )
                            .with(
                                "walletCredits", it.walletInfo.walletCredits.points
                            )
                    )
                    requireView().findViewById<LabelPriceItem>(R.id.totalCreditValue)
                        .setPrice(
                            getString(
                                R.string.money_aed,
                                it.walletInfo.walletCredits.money.formatNumber()
                            )
                        )
                    // The breakdown rows change only when details is non-null; when it is null
                    // they keep whatever visibility they had.
                    it.walletInfo.details?.let { walletCreditSource ->
                        if (walletCreditSource.referral.money > BigDecimal.ZERO) {
                            requireView().findViewById<LabelPriceItem>(R.id.referralValue)
                                .run {
                                    visible()
                                    setPrice(
                                        getString(
                                            R.string.money_aed,
                                            walletCreditSource.referral.money.formatNumber()
                                        )
                                    )
                                }
                        } else {
                            requireView().findViewById<LabelPriceItem>(R.id.referralValue)
                                .gone()
                        }
                        // Redeem compares the absolute value, so a negative amount such as -20
                        // still shows the row, while the referral and reward rows appear only for
                        // amounts above zero; the redeem amount goes to formatNumber with its
                        // sign.
                        if (walletCreditSource.redeem.money.abs() > BigDecimal.ZERO) {
                            requireView().findViewById<LabelPriceItem>(R.id.redeemValue).run {
                                visible()
                                setPrice(
                                    getString(
                                        R.string.money_aed,
                                        walletCreditSource.redeem.money.formatNumber()
                                    )
                                )
                            }
                        } else {
                            requireView().findViewById<LabelPriceItem>(R.id.redeemValue)
                                .gone()
                        }
                        if (walletCreditSource.reward.money > BigDecimal.ZERO) {
                            requireView().findViewById<LabelPriceItem>(R.id.rewardsValue).run {
                                visible()
                                setPrice(
                                    getString(
                                        R.string.money_aed,
                                        walletCreditSource.reward.money.formatNumber()
                                    )
                                )
                            }
                        } else {
                            requireView().findViewById<LabelPriceItem>(R.id.rewardsValue)
                                .gone()
                        }
                    }
                }
            }


        }

        // The message is taken from the model once, at view creation, not from walletState, so it
        // does not change when the wallet loads.
        requireView().findViewById<TextView>(R.id.tvPaymentMessage).let { message ->
            message.text = viewModel.getWalletInfoMessage()
        }

        // Opens the login flow tagged SWAN_CREDIT; this button is visible only in the logged-out
        // state.
        requireView().findViewById<MaterialButton>(R.id.btnLogin).setOnClickListener {
            findNavController().navigate(
                SwanCreditsFragmentDirections.openLoginFlow(
                    LoginTypeFlow.SWAN_CREDIT
                )
            )
        }

        // The invite link is launched only when the emitted value is true and a user is stored at
        // the moment it arrives.
        viewModel.shareDeepLinkFound.observe(viewLifecycleOwner) {
            if (App.prefs.userInfo != null && it) {
                callInviteLink(requireContext())
            }
        }
    }

    /**
     * Both callbacks default to no-ops; the subtitle comes from viewModel, which is already
     * assigned because this is reached only from the referral row's click, set up after the model
     * is built.
     */
    private fun getReferralDialogModel(
        context: Context,
        onDismiss: () -> Unit = {},
        onLinkClick: () -> Unit = {}
    ): NotificationDialogModel {
        return NotificationDialogModel(
            dialogTitle = context.getString(R.string.referral_credit),
            dialogSubtitle = viewModel.getReferralMessage(),
            primaryButtonText = context.getString(R.string.ok_got_it),
            showTermsAndConditions = true,
            onTermsAndConditionsAction = onLinkClick,
            primaryAction = onDismiss
        )
    }

    // Held as a property so that a second tap finds the dialog the first one opened, and the
    // onDismiss lambda can dismiss it.
    private var dialog: NotificationDialog? = null

    private fun showHelpDialog() {
        // The dialog is shown only when the one opened before is no longer added.
        if (dialog?.isAdded == true) return
        dialog = createDialog(getReferralDialogModel(
            context = requireContext(),
            onDismiss = {
                dialog?.dismiss()
            },
            onLinkClick = {
                openInChrome(
                    "http://help.store.example/legal/terms-and-conditions",
                    requireContext()
                )
            }
        ))

        // showNow adds the dialog synchronously, so isAdded is already true if the user taps again
        // at once.
        dialog?.let { helpDialog ->
            helpDialog.showNow(parentFragmentManager, helpDialog.tag)
        }
    }

    /**
     * Toggles two opposite pairs, the placeholder and login button against the credit layout and
     * invite button, so only one pair is visible at a time.
     */
    private fun showLoggedInState(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            requireView().findViewById<LinearLayout>(R.id.emptyListPlaceHolder).gone()
            requireView().findViewById<MaterialButton>(R.id.btnLogin).gone()
            requireView().findViewById<LinearLayout>(R.id.credit_layout).visible()
            requireView().findViewById<MaterialButton>(R.id.inviteFriendsButton).visible()
        } else {
            requireView().findViewById<LinearLayout>(R.id.emptyListPlaceHolder).visible()
            requireView().findViewById<MaterialButton>(R.id.btnLogin).visible()
            requireView().findViewById<LinearLayout>(R.id.credit_layout).gone()
            requireView().findViewById<MaterialButton>(R.id.inviteFriendsButton).gone()
        }
    }
}
