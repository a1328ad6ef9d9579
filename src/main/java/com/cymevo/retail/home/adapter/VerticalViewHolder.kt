/*
 * A plain holder; VerticalAdapter reaches its views through itemView.
 */
package com.cymevo.retail.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
