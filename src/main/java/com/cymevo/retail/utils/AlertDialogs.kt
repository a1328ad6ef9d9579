/*
 * Builds the app's yes/no alert dialogs and routes button taps to an AlertDialogsClickListener.
 * Each method returns the dialog unshown, so the caller must call show().
 */
package com.cymevo.retail.utils

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cymevo.retail.R

object AlertDialogs {

    /**
     * Cancelable, so dismissing by back or an outside tap calls neither listener method. Yes maps
     * to setPositiveButton and No maps to setNegativeButton.
     */
    fun CancelEditOrderAlert(activity: AppCompatActivity, messageId: Int, param: AlertDialogsClickListener): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(true)
                .setMessage(activity.getString(messageId))
                .setPositiveButton(activity.getString(R.string.simple_yes_word)) { dialog, id ->
                    param.setPositiveButton()
                }.setNegativeButton(activity.getString(R.string.simple_no_word)) { dialog, id ->
                    param.setNegativeButton()
                }
        return builder.create()
    }

    /**
     * Not cancelable, so the user has to pick a button. The language string fills the placeholder
     * in the message resource.
     */
    fun LanguageSwitchAlert(activity: AppCompatActivity, language: String, listener: AlertDialogsClickListener): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.language_switch_dialog_title))
        builder.setCancelable(false)
                .setMessage(activity.getString(R.string.language_switch_dialog_message, language))
                .setPositiveButton(activity.getString(R.string.button_change)) { _: DialogInterface, _: Int -> listener.setPositiveButton() }
                .setNegativeButton(activity.getString(R.string.button_clear_promo_no)) { _: DialogInterface, _: Int -> listener.setNegativeButton() }
        return builder.create()
    }

    /**
     * Not cancelable. The positive button opens the notification settings itself and never calls
     * the listener. Only the negative button reaches it.
     */
    fun NotificationAlert(activity: AppCompatActivity, param: AlertDialogsClickListener): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.notification_dialog_title))
        builder.setCancelable(false)
                .setMessage(activity.getString(R.string.notification_dialog_message))
                .setPositiveButton(activity.getString(R.string.notification_dialog_positive_button_text)) { _, _ ->
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                        .putExtra(Settings.EXTRA_CHANNEL_ID, 0)
                    activity.startActivity(intent)
                }
                .setNegativeButton(activity.getString(R.string.notification_dialog_negative_button_text)) { _, _ ->
                    param.setNegativeButton()
                }
        return builder.create()
    }

}
