/*
 * Base for inbox row holders, whose subclasses fill their views from one InAppMessage in bind.
 */
package com.cymevo.retail.home.clevertapappinbox

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class InAppInboxBaseMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(inAppMessage: InAppMessage)
}
