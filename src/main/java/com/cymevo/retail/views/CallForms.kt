package com.cymevo.retail.views

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/* The other call form (receiver or argument) of functions in this package, for the callers
   using it. */

fun showConfirmReplacementDialog(activity: Activity, dialogTitle: String): AlertDialog? =
    activity.showConfirmReplacementDialog(dialogTitle)
