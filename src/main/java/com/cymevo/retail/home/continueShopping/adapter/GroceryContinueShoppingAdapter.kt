/*
 * Shows the user's stores in the continue-shopping list, one card per OnlineShoppingStore, each
 * with a logo, a background image, the localized name and a basket item-count badge. setList
 * replaces the list through a DiffUtil diff. The basketInfo setter takes a map from store id to
 * item count and rebinds only the rows whose count changed. onBindViewHolder passes the current
 * item, basketInfo and BaseAdapter's click listener to RegularStoreViewHolder.bind. bind fills the
 * card and ignores clicks on stores whose status is UPCOMING.
 */
package com.cymevo.retail.home.continueShopping.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.diffutilscallback.StoreDiffUtilsCallback
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.loadImageWithRoundedCornersAndColorFilter
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.google.android.material.card.MaterialCardView

class GroceryContinueShoppingAdapter :
    BaseAdapter<GroceryContinueShoppingAdapter, OnlineShoppingStore, GroceryContinueShoppingAdapter.RegularStoreViewHolder>() {

    override fun setList(list: List<OnlineShoppingStore>) {
        // The diff must be computed against the old itemList before it is replaced, because
        // dispatchUpdatesTo then notifies the adapter, and the binds that follow read the new
        // list.
        val diffResultCallback = StoreDiffUtilsCallback(itemList, list)

        val diffResult = DiffUtil.calculateDiff(diffResultCallback)
        // Copying into a new ArrayList stops later changes to the caller's list from altering the
        // adapter's contents without a diff.
        this.itemList = ArrayList(list)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RegularStoreViewHolder, position: Int) {
        holder.bind(itemList[position], basketInfo, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegularStoreViewHolder {
        val root = parent.inflateView(R.layout.bottom_sheet_continue_shopping_item)
        return RegularStoreViewHolder(root)
    }

    // Only rebinds the stores whose basket item count actually changed
    var basketInfo: Map<Int, Int> = emptyMap()
        set(value) {
            // Missing ids count as 0. For old {5:2} and new {5:3, 7:0}, only store 5's row is
            // notified, since store 7 goes from absent to 0.
            if (field != value) {
                itemList.forEachIndexed { i, onlineShoppingStore ->
                    if ((value[onlineShoppingStore.id] ?: 0) != (field[onlineShoppingStore.id] ?: 0)) {
                        notifyItemChanged(i)
                    }
                }
                // This is assigned after the loop because the loop compares against the old map.
                // notifyItemChanged only schedules a rebind, and that rebind later reads the new
                // map through onBindViewHolder.
                field = value
            }
        }

    class RegularStoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            store: OnlineShoppingStore,
            basketInfo: Map<Int, Int>,
            listener: (OnlineShoppingStore) -> Unit
        ) {
            // The chain logo is tried first, then the store's own logo. With neither, the image is
            // cleared so a recycled row does not keep another store's logo.
            store.chainInfo?.logoUrl?.let {
                itemView.findViewById<AppCompatImageView>(R.id.iv_home_cart_store_logo)
                    .loadImageWithRoundedCorners(
                        it,
                        ImageSuffixType.HOME_NEW,
                        R.drawable.ic_placeholder_app_inbox_rectangle,
                        RoundedCornersTransformation.CornerType.ALL,
                        itemView.context.resources.getDimension(R.dimen.xs)
                    )
            } ?: run {
                store.logoUrl?.let {
                    itemView.findViewById<AppCompatImageView>(R.id.iv_home_cart_store_logo)
                        .loadImageWithRoundedCorners(
                            it,
                            ImageSuffixType.HOME_NEW,
                            R.drawable.ic_placeholder_app_inbox_rectangle,
                            RoundedCornersTransformation.CornerType.ALL,
                            itemView.context.resources.getDimension(R.dimen.xs)
                        )
                } ?: itemView.findViewById<AppCompatImageView>(R.id.iv_home_cart_store_logo)
                    .setImageDrawable(null)
            }
            itemView.findViewById<AppCompatImageView>(R.id.iv_home_continue_shopping_item_background)
                .loadImageWithRoundedCornersAndColorFilter(
                    store.imageUrl,
                    ImageSuffixType.LANDING,
                    R.drawable.rounded_background,
                    RoundedCornersTransformation.CornerType.ALL,
                    itemView.context.resources.getDimension(R.dimen.xs),
                    ContextCompat.getColor(itemView.context, R.color.black_with_alpha),
                    true
                )
            itemView.findViewById<AppCompatTextView>(R.id.tv_home_cart_store_name).text =
                store.localize("name")
            // The listener is set on every bind and replaces the one from the view's previous
            // store, so a click reports the store currently shown.
            itemView.setOnClickListener {
                if (store.status != "UPCOMING") {
                    listener.invoke(store)
                }
            }
            (basketInfo[store.id] ?: 0).let {
                // A count of 3, for example, sets the itemsCount plural for quantity 3, formatted
                // with 3. A count of 0 or a missing entry hides the badge, which a recycled row
                // may still be showing.
                if (it > 0) {
                    itemView.findViewById<AppCompatTextView>(R.id.tv_home_cart_store_bucket).text =
                        itemView.context.resources.getQuantityString(R.plurals.itemsCount, it, it)
                    itemView.findViewById<MaterialCardView>(R.id.tv_home_cart_store_bucket_container)
                        .visible()
                } else {
                    itemView.findViewById<MaterialCardView>(R.id.tv_home_cart_store_bucket_container)
                        .gone()
                }
            }
        }

    }
}
