/*
 * Shows each CustomizationNetworkResponse in the list as an inflated customization_item view,
 * which is cast to CustomizationItemView. The adapter's choiceSelectionListener is handed to every
 * view holder when it is created, so all rows report choice validation through the same callback.
 * Binding only pushes the customization for the position into the view.
 */
package com.cymevo.retail.home.restaurant.customization.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.CustomizationNetworkResponse
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.CustomizationItemView
import com.cymevo.retail.views.adapter.BaseAdapter

/**
 * Adapter for customization item component in restaurant customization view
 */
class CustomizationBottomDialogAdapter constructor(
    private val choiceSelectionListener: (CustomizationItemView.ChoiceValidation) -> Unit
) : BaseAdapter<CustomizationBottomDialogAdapter, CustomizationNetworkResponse, CustomizationBottomDialogAdapter.AdapterViewHolder>() {

    class AdapterViewHolder constructor(
        view: View,
        choiceSelectionListener: (CustomizationItemView.ChoiceValidation) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The safe cast means a root view that is not a CustomizationItemView gets no listener
         * here, while onBindViewHolder uses a hard cast on the same view.
         */
        init {
            (view as? CustomizationItemView)?.choiceSelectionListener = choiceSelectionListener
        }

    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val customization = getItemList()[position]
        (holder.itemView as CustomizationItemView).setCustomization(customization)
    }

    /**
     * The listener is attached once per holder at creation, so a recycled holder keeps it and
     * binding never has to set it again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.customization_item, false)
        return AdapterViewHolder(view, choiceSelectionListener)
    }

}
