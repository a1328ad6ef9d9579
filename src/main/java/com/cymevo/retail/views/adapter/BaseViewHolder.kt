package com.cymevo.retail.views.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the header rows of sectioned lists; CategoryListDecoration opens a section above each
 * of them.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
