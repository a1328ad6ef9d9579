/*
 * Builds NotificationDialogModel values for four fixed dialogs: one-choice and two-choice
 * nearby-store prompts, a location-disabled prompt and a checkout help notice. Each function reads
 * its texts from string resources through the given Context, or from the store, then fills a model
 * and hands the caller's callbacks through unchanged. Callbacks left out default to empty lambdas,
 * so clicking or dismissing does nothing unless the caller supplies an action. The store prompts
 * show a remote logo URL, while the other two show a bundled drawable.
 */
package com.cymevo.retail.utils

import android.content.Context
import com.cymevo.retail.R
import com.cymevo.retail.model.NotificationDialogModel
import com.cymevo.retail.model.response.StoreListing

object NotificationDialogUtils {

    /**
     * Builds the same dialog as getNearbyStoreDialogModel minus secondaryButtonText, so the
     * model's default for that argument applies.
     */
    fun getSingleNearbyStoreDialogModel(
        context: Context,
        store: StoreListing,
        primaryAction: () -> Unit = {},
        secondaryAction: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) : NotificationDialogModel {
        // The store name becomes a question by appending "?", so a name of "Mall Store" gives the
        // title "Mall Store?".
        val title = store.localize("name") + "?"
        val subtitle = store.localize("address").toString()
        val primaryButtonText = context.getString(R.string.yes_start_shopping)

        // The safe call on chainInfo passes a null image URL when the store has no chain info,
        // instead of throwing.
        return NotificationDialogModel(
            dialogTitle = title,
            dialogSubtitle = subtitle,
            primaryButtonText = primaryButtonText,
            imageResource = store.chainInfo?.logoUrl,
            onDismiss = onDismiss,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction
        )
    }

    fun getNearbyStoreDialogModel(
        context: Context,
        store: StoreListing,
        primaryAction: () -> Unit = {},
        secondaryAction: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) : NotificationDialogModel {
        val title = store.localize("name") + "?"
        val subtitle = store.localize("address").toString()
        val primaryButtonText = context.getString(R.string.yes_start_shopping)
        val secondaryButtonText = context.getString(R.string.no_choose_another_store)

        return NotificationDialogModel(
            dialogTitle = title,
            dialogSubtitle = subtitle,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            imageResource = store.chainInfo?.logoUrl,
            onDismiss = onDismiss,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction
        )
    }

    /**
     * Uses one string for both the title and the primary button, and offers scanning a store QR
     * code as the alternative.
     */
    fun getNoLocationDialogModel(
        context: Context,
        primaryAction: () -> Unit = {},
        secondaryAction: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) : NotificationDialogModel {
        val title = context.getString(R.string.enable_location)
        val subtitle = context.getString(R.string.please_enable_location_services_to_start_shopping)
        val primaryButtonText = context.getString(R.string.enable_location)

        return NotificationDialogModel(
            dialogTitle = title,
            dialogSubtitle = subtitle,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = context.getString(R.string.scan_store_qr_code),
            imageDrawable = R.drawable.ic_opps_we_lost_you,
            onDismiss = onDismiss,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction
        )
    }

    /**
     * Takes no secondary callback, and no secondary button text is set.
     */
    fun getCheckoutHelpDialogModel(
        context: Context,
        primaryAction: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) : NotificationDialogModel {
        val title = context.getString(R.string.proceed_to_checkout)
        val subtitle = context.getString(R.string.go_to_the_swan_checkout_counter)
        val primaryButtonText = context.getString(R.string.ok)

        return NotificationDialogModel(
            dialogTitle = title,
            dialogSubtitle = subtitle,
            primaryButtonText = primaryButtonText,
            imageDrawable = R.drawable.ic_proceed_to_checkout,
            onDismiss = onDismiss,
            primaryAction = primaryAction
        )
    }
}
