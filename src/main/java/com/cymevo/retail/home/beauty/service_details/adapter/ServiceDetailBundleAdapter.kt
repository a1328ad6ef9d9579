/*
 * Shows the services inside a bundle as checkable rows and caps how many of them can be selected
 * at once. Selection state lives on each Selectable; the adapter counts it across its list, and
 * each row's checkbox click reads that count through its bound adapter before it accepts a check.
 * Accepted changes go to the listener given to setItemOnClickListener. Offer and price views are
 * hidden on every row.
 */
package com.cymevo.retail.home.beauty.service_details.adapter

import android.view.View
import android.view.ViewGroup
import java.util.Collections
import java.util.IdentityHashMap
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.Selectable
import com.cymevo.retail.home.beauty.model.ServiceInsideBundle
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_service_detail_bundle.view.*

class ServiceDetailBundleAdapter : BaseAdapter<ServiceDetailBundleAdapter, Selectable<ServiceInsideBundle>, ServiceDetailBundleAdapter.VenueBundleServiceItemViewHolder>() {

    // Being lateinit, setItemOnClickListener must run before the first onCreateViewHolder, or
    // reading this throws UninitializedPropertyAccessException.
    private lateinit var itemListener: (Selectable<ServiceInsideBundle>, Int) -> Unit

    // Upper bound checked on each click; with the default 0, a check is undone whenever nothing is
    // selected yet, since the count 0 equals 0.
    var maxServices = 0
    var selectedHeader = ""
    // Selectables whose preselection has already been applied, tracked by identity.
    private val preselectionApplied: MutableSet<Selectable<ServiceInsideBundle>> =
        Collections.newSetFromMap(IdentityHashMap<Selectable<ServiceInsideBundle>, Boolean>())
    // Counts selectables across the whole list, not just visible rows, so the cap holds for rows
    // scrolled off screen.
    fun getSelectedCount(): Int {
        return itemList.count { it.isSelected }
    }

    // Returns the adapter itself so it can be chained after construction.
    fun setItemOnClickListener(listener: (Selectable<ServiceInsideBundle>, Int) -> Unit): ServiceDetailBundleAdapter {
        itemListener = listener
        return this
    }

    override fun onBindViewHolder(holder: ServiceDetailBundleAdapter.VenueBundleServiceItemViewHolder, position: Int) {
        val bundle = getItem(position)
        // Passes the adapter's item count so the row can tell when every service must be taken.
        holder.bind(bundle, maxServices, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceDetailBundleAdapter.VenueBundleServiceItemViewHolder {
        val view = parent.inflateView(R.layout.item_service_detail_bundle)
        return VenueBundleServiceItemViewHolder(view, itemListener)
    }

    class VenueBundleServiceItemViewHolder(itemView: View, val itemClickListener: (Selectable<ServiceInsideBundle>, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private fun bindSelection(selectable: Selectable<ServiceInsideBundle>, maxServices: Int) {

            itemView.cbFilterCheck.isChecked = selectable.isSelected

            // Runs after the checkbox has toggled itself, so isChecked already holds the new
            // state. Example: with maxServices 2 and two rows selected, checking a third finds 2
            // == 2, is unchecked again, and the listener is not told.
            itemView.cbFilterCheck.setOnClickListener {
                if (itemView.cbFilterCheck.isChecked) {
                    // Undo the check once the maximum number of services is already selected
                    if ((bindingAdapter as ServiceDetailBundleAdapter).getSelectedCount() == maxServices) {
                        itemView.cbFilterCheck.isChecked = false
                    } else {
                        selectable.isSelected = itemView.cbFilterCheck.isChecked
                        itemClickListener.invoke(selectable, bindingAdapterPosition)
                    }
                } else {
                    selectable.isSelected = itemView.cbFilterCheck.isChecked
                    itemClickListener.invoke(selectable, bindingAdapterPosition)
                }
            }
        }

        fun bind(bundle: Selectable<ServiceInsideBundle>, maxServices: Int, itemCount: Int) {
            // A service that comes preselected marks its selectable on its first bind only. This
            // step only sets the flag and never clears it.
            if (bundle.item.isSelected && (bindingAdapter as ServiceDetailBundleAdapter).preselectionApplied.add(bundle)) {
                bundle.isSelected = true
            }

            itemView.cbFilterCheck.text = bundle.item.localize("name")
            itemView.tvServiceTime.text = itemView.context.getString(R.string.time_format_minute, bundle.item.duration).localizeArabicNumbers()
            // When the cap equals the number of services, for example 3 of 3, every row is forced
            // selected, locked, and reported to the listener on each bind.
            if (maxServices == itemCount) {
                bundle.isSelected = true
                itemView.cbFilterCheck.isEnabled = false
                itemClickListener.invoke(bundle, bindingAdapterPosition)
            }
            itemView.layout_available_include_offers.gone()
            itemView.tvPrice.gone()
            bindSelection(bundle, maxServices)

        }

    }

}
