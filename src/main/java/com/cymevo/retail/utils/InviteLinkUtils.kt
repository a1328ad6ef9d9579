package com.cymevo.retail.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cymevo.retail.App
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * Builds the user's invite link (the dynamic link to DYNAMIC_LINK_BASE_URL with their referral
 * code), keeps it as the saved referral link, and shares it when [share] is true. Without a
 * referral code there is no link.
 */
fun Context.generateInviteLink(share: Boolean) {
    val referralCode = App.prefs.userInfo?.referralCode ?: return
    val link = FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse(DYNAMIC_LINK_BASE_URL + referralCode))
        .setDomainUriPrefix(DOMAIN)
        .setAndroidParameters(DynamicLink.AndroidParameters.Builder(ANDROID_BUNDLE_ID).build())
        .setIosParameters(DynamicLink.IosParameters.Builder(IOS_BUNDLE_ID).build())
        .buildDynamicLink()
        .uri
        .toString()
    App.prefs.referralLink = link
    if (share) shareInviteLink(link)
}

/** Shares the saved invite link, building it first when there is none yet. */
fun Context.callInviteLink() {
    val link = App.prefs.referralLink
    if (link.isNullOrEmpty()) {
        generateInviteLink(true)
    } else {
        shareInviteLink(link)
    }
}

@JvmName("callInviteLinkOf")
fun callInviteLink(context: Context) = context.callInviteLink()

private fun Context.shareInviteLink(link: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, link)
    }
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
