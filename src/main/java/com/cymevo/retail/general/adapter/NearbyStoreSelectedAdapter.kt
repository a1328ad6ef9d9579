/*
 * Shows stores as round logos with names and keeps the selection in the StoreListing items
 * themselves, through their selectedStore flag. Two chained setters configure it:
 * isDisableClosedStores makes stores that getStoreStatus reports as closed show a closed-shop icon
 * and ignore taps, and isMultipleSelect changes the tap rules. A tap goes through the listener set
 * in onBindViewHolder to setSelection, selectAnotherStore or setAllSelection. These change the
 * flags and then notify the adapter so the rows rebind.
 */
package com.cymevo.retail.general.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.diffutilscallback.StoreDiffUtilsCallback
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.getStoreStatus
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.nearby_store_selected_item.view.*

class NearbyStoreSelectedAdapter :
    BaseAdapter<NearbyStoreSelectedAdapter, StoreListing, NearbyStoreSelectedAdapter.NearbyStoreViewHolder>() {

    private var disableClosedStores: Boolean = false
    private var multipleSelect: Boolean = false

    class NearbyStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both branches set the logo, the background and the name, so a recycled holder keeps
         * nothing from the store it showed before.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: StoreListing, disableClosedStores: Boolean = false) {

            if (disableClosedStores) {
                if (!getStoreStatus(
                        item.schedule,
                        itemView.context
                    ).status
                ) {
                    itemView.mStoreImage.setImageResource(R.drawable.ic_shop_closed)
                } else {
                    itemView.mStoreImage.loadCircleImage(
                        item.chainInfo?.logoUrl,
                        ImageSuffixType.RECEIPT,
                        R.drawable.ic_store_logo_placeholder
                    )
                }

            } else {
                itemView.mStoreImage.loadCircleImage(
                    item.chainInfo?.logoUrl,
                    ImageSuffixType.RECEIPT,
                    R.drawable.ic_store_logo_placeholder
                )

            }

            if(item.selectedStore) {
                itemView.mStoreBackground.background = ContextCompat.getDrawable(itemView.context, R.drawable.ic_oval)
            }
            else{
                itemView.mStoreBackground.background = null
            }


            itemView.mStoreName.text = item.localize(
                "name"
            )

        }

    }

    fun isDisableClosedStores(disableClosedStores: Boolean): NearbyStoreSelectedAdapter {
        this.disableClosedStores = disableClosedStores
        return this
    }

    // The diff is taken against the current list before that list is replaced, and it is
    // dispatched afterwards, so rebound rows read the new items.
    override fun setList(list: List<StoreListing>) {
        val diffCallback = StoreDiffUtilsCallback(getItemList(), list)

        val diffResult = DiffUtil.calculateDiff(diffCallback)

        setItemList(list.toMutableList())

        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: NearbyStoreViewHolder, i: Int) {

        holder.bind(getItemList()[i], disableClosedStores)

        // Reads adapterPosition at tap time because i goes stale once rows move; a holder with no
        // position drops the tap.
        holder.itemView.setOnClickListener {

            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }

            // Closed stores are checked again at tap time, so tapping one changes nothing.
            if (disableClosedStores) {
                if (!getStoreStatus(
                        getItemList()[pos].schedule,
                        holder.itemView.context
                    ).status
                ) {
                    return@setOnClickListener
                }
            }

            // In multi-select mode, tapping a selected store while not all are selected selects every store
            if (multipleSelect) {
                // Example with A selected and B and C not: tapping B moves the mark from A to B,
                // and tapping A selects all three. Once all are selected, any tap keeps only the
                // tapped store.
                if (!getItemList()[pos].selectedStore) {
                    setSelection(pos)
                } else if (areAllSelected()) {
                    setSelection(pos)
                } else if (getItemList()[pos].selectedStore) {
                    setAllSelection()
                }
            } else {
                setSelection(pos)
            }

        }

    }


    // Negative indices are ignored; with multi-select on and every store selected, only i stays
    // flagged.
    fun setSelection(i: Int) {
        if (i >= 0) {
            if (multipleSelect) {
                if (getItemList().all { it.selectedStore }) {
                    getItemList().forEach { it.selectedStore = false }
                    getItemList()[i].selectedStore = true
                    notifyDataSetChanged()
                } else {
                    selectAnotherStore(i)
                }
            } else {
                selectAnotherStore(i)
            }
        }


    }

    // Flagged stores in list order; empty when none is selected.
    fun getSelection() = getItemList().filter { it.selectedStore }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ) = NearbyStoreViewHolder(parent.inflateView(R.layout.nearby_store_selected_item))

    // Flags i and clears the first store that was flagged before. If that store is i itself, it
    // ends up cleared, so in single-select mode tapping the selected store unselects it.
    private fun selectAnotherStore(i: Int) {
        val selected = getItemList().firstOrNull { it.selectedStore }
        val storeNum = selected?.let { getItemList().indexOf(it) }
        getItemList()[i].selectedStore = true
        notifyItemChanged(i)

        storeNum?.let {
            getItemList()[it].selectedStore = false
            notifyItemChanged(it)
        }
    }

    fun isMultipleSelect(multipleSelect: Boolean): NearbyStoreSelectedAdapter {
        this.multipleSelect = multipleSelect
        return this
    }

    fun setAllSelection() {
        getItemList().forEach { it.selectedStore = true }
        notifyDataSetChanged()
    }

    private fun areAllSelected() = getItemList().all { it.selectedStore }
}
