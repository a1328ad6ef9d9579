/*
 * Holds a data binding in a RecyclerView holder built on its root view.
 */
package com.cymevo.retail.utils

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class ListViewHolder(val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root)
