/*
 * Shows saved documents as selectable rows, each with front and back titles and images. The
 * adapter binds each itemList entry to a view holder. Tapping the row or its radio button flips
 * that item's isChecked in place and then reports the same SavedDocument object to
 * itemClickListener, so the listener sees the new state.
 */
package com.cymevo.retail.home.pcr.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageGallery
import com.cymevo.retail.utils.setSafeOnClickListener
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_saved_document.view.*

class SavedDocumentAdapter :
  BaseAdapter<SavedDocumentAdapter, SavedDocument, SavedDocumentAdapter.AdapterViewHolder>() {
  var radioUnCheck = false

  override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
    holder.bind(savedDocument = itemList[position], itemClickListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
    return AdapterViewHolder(parent.inflateView(R.layout.item_saved_document, false))
  }

  class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Expects docs to hold at least two SavedEmiratesIdDocument entries, front at 0 and back at 1;
     * fewer throws on the index.
     */
    fun bind(
      savedDocument: SavedDocument,
      itemClickListener: (SavedDocument) -> Unit
    ) = with(savedDocument) {
      with(itemView) {
        // Sets the radio from the model on every bind, because a recycled row would otherwise keep
        // the previous item's checked state.
        rdSavedDoc.isChecked = isChecked
        tv_doc_front_name.text = document.docs[0].title
        tv_doc_back_name.text = document.docs[1].title

        img_doc_front.loadImageGallery(
          document.docs[0].imageUrlSubString,
          placeholder = R.drawable.ic_store_picture_placeholder
        )

        img_doc_back.loadImageGallery(
          document.docs[1].imageUrlSubString,
          placeholder = R.drawable.ic_store_picture_placeholder
        )

        // The row handler and the radio handler do the same work, so either tap leaves the model
        // and the radio in agreement. The flag is toggled before the callback runs: a false flag
        // becomes true, and the listener receives the item with true.
        setOnClickListener {
          isChecked = !isChecked
          rdSavedDoc.isChecked = isChecked
          itemClickListener.invoke(savedDocument)
        }

        rdSavedDoc.setSafeOnClickListener {
          isChecked = !isChecked
          rdSavedDoc.isChecked = isChecked
          itemClickListener.invoke(savedDocument)
        }
      }
    }
  }
}
