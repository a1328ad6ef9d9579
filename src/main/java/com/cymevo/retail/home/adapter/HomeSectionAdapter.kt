/*
 * Builds the home screen's list of sections, where each row is either a titled horizontal carousel
 * or a single profile row. setList takes the section items and can insert a profile placeholder.
 * It diffs the result against the current list and dispatches the changes. getItemViewType sends
 * the placeholder to the profile layout and every other item to the section layout. Binding a
 * section row creates a new nested adapter, chosen by channelId, for venues or stores. Card clicks
 * and profile-row clicks go to listeners set through the chainable setters.
 */
package com.cymevo.retail.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.cymevo.retail.R
import com.cymevo.retail.home.Mode
import com.cymevo.retail.home.adapter.HomeSectionAdapter.HomeSectionViewType.VIEW_TYPE_PROFILE
import com.cymevo.retail.home.adapter.HomeSectionAdapter.HomeSectionViewType.VIEW_TYPE_SECTION
import com.cymevo.retail.home.assortmentdetails.adapter.StoresAdapter
import com.cymevo.retail.home.beauty.home.insalon.adapter.AvailableBeautyAdapter
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.model.home.HomeSectionItem
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.toOnlineShoppingStores
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.screenWidth
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration

class HomeSectionAdapter : BaseAdapter<HomeSectionAdapter, HomeSectionItem, RecyclerView.ViewHolder>() {

    object HomeSectionViewType {
        const val VIEW_TYPE_SECTION = 1
        const val VIEW_TYPE_PROFILE = 2
    }

    /**
     * The listeners default to no-ops, so a click that happens before the matching setter is
     * called does nothing.
     */
    private var venueItemClickListener: (BeautyAvailableLocations) -> Unit = {}

    private var groceryItemClickListener: (OnlineShoppingStore) -> Unit = {}

    private var profileItemClickListener: () -> Unit = {}

    private var isProfileEnabled = false

    /**
     * Card width is 90% of the screen width minus an xs padding on each side. For example, a
     * 1080px screen with 16px padding gives (1080 - 32) * 0.9 = 943.2, which truncates to 943px.
     */
    private fun Context.cardSizeConfig(): Int =
        this.let {
            val padding = this.resources.getDimensionPixelSize(R.dimen.xs)
            (this.screenWidth().minus(padding * 2).times(0.9)).toInt()
        }

    /**
     * Any other id, including every real section, uses the section layout.
     */
    override fun getItemViewType(position: Int): Int {
        // The profile placeholder item is marked by id -10
        return if (getItem(position).id == -10) VIEW_TYPE_PROFILE
        else VIEW_TYPE_SECTION
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (getItemViewType(position)) {
            VIEW_TYPE_SECTION -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_section_title).text =
                    item.localize("name")
                val recyclerView: RecyclerView =
                    holder.itemView.findViewById(R.id.rv_section_item)
                // attachToRecyclerView fails if the RecyclerView already has a fling listener.
                // Recycled rows keep the helper attached on their first bind, so it is attached
                // only once per view.
                val snapHelper = GravitySnapHelper(Gravity.START)
                if (recyclerView.onFlingListener == null) {
                    snapHelper.attachToRecyclerView(recyclerView)
                }
                val adapter: RecyclerView.Adapter<*>
                // Channel ids 1, 3 and 4 show venue cards. Every other channelId falls through to
                // the store branch.
                when (item.channelId) {
                    1L, 4L, 3L -> {
                        val venueAdapter = AvailableBeautyAdapter(
                            Mode.ExactSize(holder.itemView.context.cardSizeConfig())
                        )
                        venueAdapter.setList(item.venues)
                        venueAdapter.setItemListener { venueItemClickListener(it) }
                        // Recycled rows already carry the spacing decoration
                        if (recyclerView.itemDecorationCount == 0) {
                            recyclerView.addItemDecoration(
                                LinearSpacingItemDecoration(
                                    spacing = 20,
                                    orientation = LinearSpacingItemDecoration.Orientation.HORIZONTAL
                                )
                            )
                        }
                        adapter = venueAdapter
                    }

                    else -> {
                        // The threshold is read from remote config on every bind, so a changed
                        // value applies the next time a row is bound.
                        val storeFlashThreshold =
                            RemoteConfigManager.getNumber("store_lastOrder_flash_threshold_in_min")
                        // map returns each store unchanged after calling animateLastOrder on it.
                        // If the conversion yields null, the carousel gets an empty list.
                        val list = item.stores.toOnlineShoppingStores
                            ?.map { it.animateLastOrder(storeFlashThreshold); it }.orEmpty()

                        val storesAdapter =
                            StoresAdapter(
                                R.layout.item_home_section_grocery,
                                Mode.ExactSize(holder.itemView.context.cardSizeConfig())
                            )
                        storesAdapter.setList(list)
                        storesAdapter.setItemListener { groceryItemClickListener(it) }
                        // Recycled rows already carry the spacing decoration
                        if (recyclerView.itemDecorationCount == 0) {
                            recyclerView.addItemDecoration(
                                LinearSpacingItemDecoration(
                                    spacing = 20,
                                    orientation = LinearSpacingItemDecoration.Orientation.HORIZONTAL
                                )
                            )
                        }
                        adapter = storesAdapter
                    }
                }
                // Each bind installs a new adapter, replacing the one a recycled row held for its
                // previous item.
                recyclerView.adapter = adapter
            }

            VIEW_TYPE_PROFILE -> {
                // Profile rows bind nothing from the item. They only forward the click.
                holder.itemView.setOnClickListener { profileItemClickListener.invoke() }
            }
        }
    }

    /**
     * The placeholder always lands at index 2 or at the end. For example, 5 sections give 6 rows
     * with the profile third, 2 sections give it third by appending, and 0 sections give a single
     * profile row.
     */
    fun setList(list: List<HomeSectionItem>, isProfileEnabled: Boolean) {
        this.isProfileEnabled = isProfileEnabled
        // When enabled, a profile placeholder item is inserted as the third entry (or appended)
        val finalList = if (isProfileEnabled) {
            val newItemList = mutableListOf<HomeSectionItem>()
            newItemList.addAll(list)
            if (newItemList.count() > 2) {
                newItemList.add(
                    2,
                    HomeSectionItem(
                        -10,
                        -1,
                        "User Profile",
                        null,
                        emptyList(),
                        emptyList()
                    )
                )
            } else {
                newItemList.add(
                    HomeSectionItem(
                        -10,
                        -1,
                        "User Profile",
                        null,
                        emptyList(),
                        emptyList()
                    )
                )
            }
            newItemList
        } else {
            list as MutableList<HomeSectionItem>
        }
        // The diff compares the current itemList against finalList, placeholder included.
        val diffResult = DiffUtil.calculateDiff(HomeSectionDiffCallback(itemList, finalList))
        // itemList is replaced only after the diff has read the old contents. dispatchUpdatesTo
        // then notifies the list against the new one.
        this.itemList = finalList
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Each setter returns the adapter so that calls can be chained.
     */
    fun setVenueItemClickListener(listener: (BeautyAvailableLocations) -> Unit): HomeSectionAdapter {
        this.venueItemClickListener = listener
        return this
    }

    fun setGroceryItemClickListener(listener: (OnlineShoppingStore) -> Unit): HomeSectionAdapter {
        this.groceryItemClickListener = listener
        return this
    }

    fun setProfileItemClickListener(listener: () -> Unit): HomeSectionAdapter {
        this.profileItemClickListener = listener
        return this
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every view type other than VIEW_TYPE_SECTION gets the profile layout and holder.
        return if (viewType == VIEW_TYPE_SECTION) {
            HomeSectionViewHolder(
                parent.inflateView(
                    R.layout.item_home_section
                )
            )
        } else {
            HomeSectionUserProfileViewHolder(
                parent.inflateView(
                    R.layout.item_home_section_profile
                )
            )
        }
    }

    class HomeSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class HomeSectionUserProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
