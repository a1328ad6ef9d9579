/*
 * Displays a list of image links as document previews and passes a tapped row's link to the
 * adapter's itemClickListener. onCreateViewHolder inflates list_item_doc_preview rows, and
 * onBindViewHolder loads the link at that position into img_doc with a placeholder image.
 */
package com.cymevo.retail.mybookings.beauty.details

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageGallery
import com.cymevo.retail.views.adapter.BaseAdapter

class SavedDocsAdapter : BaseAdapter<SavedDocsAdapter, String, SavedDocsAdapter.AdapterViewHolder>() {

    override fun onBindViewHolder(holder: AdapterViewHolder, index: Int) {
        val imageUrl = itemList.get(index)
        holder.itemView.findViewById<ImageView>(R.id.img_doc).loadImageGallery(
            link = imageUrl,
            placeholder = R.drawable.ic_placeholder_app_inbox_rectangle,
        )
        // The listener is set again on every bind so that a recycled row reports the link it now
        // shows rather than an earlier one.
        holder.itemView.setOnClickListener {
            itemClickListener.invoke(imageUrl)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val rowView = parent.inflateView(R.layout.list_item_doc_preview, attachToRoot = false)
        return AdapterViewHolder(rowView)
    }

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
