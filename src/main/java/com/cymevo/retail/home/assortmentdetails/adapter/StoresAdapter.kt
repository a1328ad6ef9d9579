/*
 * Binds online shopping stores into cards that show delivery fees, minimum order, delivery time,
 * opening hours and logos. The adapter inflates a layout chosen by the caller, can force a fixed
 * width from Mode, and replaces its list through a DiffUtil pass so only changed rows are
 * notified. Each RegularStoreViewHolder looks up its views once. In bind it sets label text and
 * visibility from the store, choosing express or scheduled wording through isExpressDeliveryDate.
 * Because holders are recycled, most views are shown or hidden in both branches rather than left
 * to layout defaults. Taps reach the item click listener only for active stores that are not
 * upcoming.
 */
package com.cymevo.retail.home.assortmentdetails.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.Mode
import com.cymevo.retail.home.beauty.utils.displayPriceWithoutStrike
import com.cymevo.retail.model.diffutilscallback.StoreDiffUtilsCallback
import com.cymevo.retail.model.enums.StoreStatus
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.prod.R as ProdR
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.convertMsToMinutes
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getNextDeliveryDateTextForHome
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.isExpressDeliveryDate
import com.cymevo.retail.utils.isGreaterThan
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.loadImageWithRoundedCornersAndColorFilter
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import java.math.BigDecimal

/**
 * layoutId picks the card layout, so one holder can serve several layouts. Each layout must
 * contain every id the holder looks up, because the fields are non-null and would fail on a
 * missing view.
 */
class StoresAdapter(
    val layoutId: Int,
    val mode: Mode = Mode.MatchParent
): BaseAdapter<StoresAdapter, OnlineShoppingStore, StoresAdapter.RegularStoreViewHolder>() {


    override fun onBindViewHolder(holder: RegularStoreViewHolder, position: Int) {
        holder.bind(itemList[position], itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RegularStoreViewHolder(parent.inflateView(layoutId).apply {
            // ExactSize overwrites only the width of the inflated view's layout params; a sizeInPx
            // of 320 makes every card 320 px wide. MatchParent keeps whatever the layout file
            // declares.
            when(mode) {
                is Mode.ExactSize -> {
                    layoutParams = layoutParams.apply {
                        width = mode.sizeInPx
                    }
                }
                else -> {
                    //MatchParent - no action.
                }
            }
        })

    override fun setList(list: List<OnlineShoppingStore>) {
        // The diff is computed between the current itemList and the incoming list before the field
        // is replaced, since the callback needs both versions.
        val diffResult = DiffUtil.calculateDiff(StoreDiffUtilsCallback(itemList,list))
        // A copy is stored so later changes to the caller's list cannot drift from the diff that
        // was dispatched.
        itemList = list.toMutableList()
        // Dispatching only after itemList holds the new data means rows rebound by these
        // notifications read the new stores.
        diffResult.dispatchUpdatesTo(this@StoresAdapter)
    }

    class RegularStoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val storeImage: ImageView = view.findViewById(ProdR.id.ivStoreImage)
        val storeDeliveryStatus: TextView = view.findViewById(R.id.tv_store_delivery_status)
        val availableStoreName: TextView = view.findViewById(ProdR.id.tvAvailableStoreName)
        private val storeDiscountInfo: TextView = view.findViewById(ProdR.id.tv_store_discount_info)
        private val tvExpressDelivery: TextView = view.findViewById(ProdR.id.tvExpressDelivery)
        val tvStoreDeliveryInfo: TextView = view.findViewById(R.id.tv_store_delivery_info)
        val storeLogo: ImageView = view.findViewById(ProdR.id.ivStoreLogo)
        private val layoutInstantDelivery: RelativeLayout = view.findViewById(R.id.layout_instant_delivery)
        private val layoutStoreTimingInfo: RelativeLayout = view.findViewById(R.id.layout_store_timing_info)
        private val tvStoreTimingInfo: TextView = view.findViewById(R.id.tv_store_timing_info)
        private val tvStoreTiming: TextView = view.findViewById(ProdR.id.tv_store_timing)
        /**
         * Looks up the same id as storeDeliveryStatus, so both fields refer to one TextView and
         * setDeliveryLabel uses them interchangeably.
         */
        val tvStoreDeliveryStatus: TextView = view.findViewById(R.id.tv_store_delivery_status)
        val tv_isNew: TextView = view.findViewById(ProdR.id.tv_isNew)
        val tv_storeMinOrderAmount: TextView = view.findViewById(R.id.tv_storeMinOrderAmount)

        /**
         * Shows free delivery, free delivery above the minimum order, or nothing, depending on
         * which of two fee totals is zero; each total adds constantDeliveryFee to a variable fee.
         * Express stores compare the below-instant and scheduled totals, and other stores compare
         * the scheduled and below-minimum totals. Exactly one zero total gives the free-above
         * label: with constant 0.0, belowInstant 5.0 and scheduled 0.0, an express store shows
         * free delivery above minOrderAmount. Comparisons use exact double equality.
         */
        private fun setDeliveryLabel(store: OnlineShoppingStore, view: View) {
            val storeFixedFeeBelow =
                store.belowInstantDeliveryFee + store.constantDeliveryFee
            val storeSheduledFeeBelow =
                store.sheduledDeliveryFee + store.constantDeliveryFee
            val storeMinimumFeeBelow = store.belowMinimumDeliveryFee + store.constantDeliveryFee
            if (store.isExpressDeliveryDate()){
                if (storeFixedFeeBelow == 0.0 && storeSheduledFeeBelow == 0.0) {
                    storeDeliveryStatus.visible()
                    storeDeliveryStatus.text = view.context.getString(R.string.free_delivery)
                } else if (storeFixedFeeBelow != 0.0 && storeSheduledFeeBelow != 0.0) {
                    // When both totals are charged the label is hidden without clearing its text,
                    // so stale text from a recycled row stays invisible.
                    tvStoreDeliveryStatus.gone()
                } else {
                    tvStoreDeliveryStatus.visible()
                    tvStoreDeliveryStatus.text = view.context.getString(
                        R.string.free_delivery_above,
                        formatNumber(store.minOrderAmount, true)).toString()
                }
            }else{
                if (storeSheduledFeeBelow == 0.0 && storeMinimumFeeBelow == 0.0) {
                    tvStoreDeliveryStatus.visible()
                    tvStoreDeliveryStatus.text = view.context.getString(R.string.free_delivery)
                } else if (storeSheduledFeeBelow != 0.0 && storeMinimumFeeBelow != 0.0) {
                    tvStoreDeliveryStatus.gone()
                } else {
                    tvStoreDeliveryStatus.visible()
                    tvStoreDeliveryStatus.text = view.context.getString(
                        R.string.free_delivery_above,
                        formatNumber(store.minOrderAmount, true)).toString()
                }
            }
        }
        fun bind(
            store: OnlineShoppingStore,
            listener: (storeData: OnlineShoppingStore) -> Unit
        ) {
            setDeliveryLabel(store, itemView)
            // A null or empty freeText hides the discount line; otherwise the localized value of
            // the freeText field is shown.
            if(store.freeText.isNullOrEmpty().not()){
                storeDiscountInfo.visible()
                storeDiscountInfo.text = store.localize("freeText")
            }else{
                storeDiscountInfo.gone()
            }

            if (store.isNew){
                tv_isNew.visible()
            }else{
                tv_isNew.gone()
            }

            // The minimum-order line is always visible. Only amounts above zero show a price,
            // while zero, negative or null amounts show the no-minimum text.
            tv_storeMinOrderAmount.visible()
            val storeMinOrderAmount = store.storeMinOrderAmount
            if (storeMinOrderAmount != null){
                if (storeMinOrderAmount.isGreaterThan(BigDecimal.ZERO)) {
                    tv_storeMinOrderAmount.text = displayPriceWithoutStrike(
                            itemView.context.getString(R.string.min_order),
                            itemView.context, storeMinOrderAmount.toDouble()
                        )
                }else{
                    tv_storeMinOrderAmount.text = itemView.context.getString(R.string.no_min_oerder)
                }
            }else{
                tv_storeMinOrderAmount.text = itemView.context.getString(R.string.no_min_oerder)
            }

            // Express stores show the instant delivery time in minutes and hide the slot text.
            // Other stores show the next delivery slot built from timeslot and the skip settings,
            // with null skip values treated as 0.
            if (store.isExpressDeliveryDate()) {
                tvExpressDelivery.visible()
                tvExpressDelivery.text = itemView.context.getString(R.string.time_format_minute, store.instantDeliveryTime?.convertMsToMinutes())
                    .localizeArabicNumbers()
                tvStoreDeliveryInfo.gone()

            }else{
                tvExpressDelivery.gone()
                tvStoreDeliveryInfo.visible()
                layoutInstantDelivery.visible()
                tvStoreDeliveryInfo.text = getNextDeliveryDateTextForHome(
                    store.timeslot,  itemView.context, store.skipTime ?: 0, store.skipSlot ?: 0, store.skipDay,
                    store.skipDayCount ?: 0, store.cutOffEnabled
                )
            }

            // allDay is nullable, so only an explicit true shows the 24-hour label. The animation
            // is cleared because a recycled holder may still carry the blink set for a last-order
            // store.
            if (store.allDay == true){
                layoutStoreTimingInfo.visible()
                layoutStoreTimingInfo.animation = null
                tvStoreTimingInfo.text = itemView.context.getString(R.string.open)
                tvStoreTiming.text = "24".localizeArabicNumbers() + itemView.context.getString(R.string.hrs)
            }else{
                if (store.isLastSlotVisible()){
                    visible(layoutStoreTimingInfo)
                    tvStoreTiming.text = store.localize("lastAvailableSlot")
                    tvStoreTimingInfo.text = itemView.context.getString(R.string.last_order)
                    // Blinks only for stores flagged animateLastOrder; otherwise any animation
                    // left on the recycled view is removed.
                    if (store.animateLastOrder) {
                        layoutStoreTimingInfo.animation =
                            AnimationUtils.loadAnimation(
                                itemView.context,
                                R.anim.blink
                            )
                    }else{
                        layoutStoreTimingInfo.animation = null
                    }
                }else{
                    layoutStoreTimingInfo.gone()
                }
            }

            // The store image always loads with rounded corners and the black_with_alpha color
            // filter, whatever the store's status.
            storeImage.loadImageWithRoundedCornersAndColorFilter(
                store.imageUrl,
                ImageSuffixType.LANDING,
                R.color.N300,
                RoundedCornersTransformation.CornerType.ALL,
                itemView.context.resources.getDimension(R.dimen.xs),
                ContextCompat.getColor(itemView.context, R.color.black_with_alpha)
            )


            // The chain logo takes priority over the store's own logo. If both are null, no image
            // load is requested and the logo view is cleared.
            store.chainInfo?.logoUrl?.let {
                storeLogo.loadImageWithRoundedCorners(
                    link = it,
                    suffix = ImageSuffixType.HOME_NEW,
                    placeholder = R.drawable.ic_placeholder_app_inbox_rectangle,
                    cornersType = RoundedCornersTransformation.CornerType.ALL,
                    cornersRadius = itemView.context.resources.getDimension(R.dimen.xs)
                )
            } ?: run {
                if (store.logoUrl == null) storeLogo.setImageDrawable(null)
                store.logoUrl?.let {
                    storeLogo.loadImageWithRoundedCorners(
                        link = it,
                        suffix = ImageSuffixType.HOME_NEW,
                        placeholder = R.drawable.ic_placeholder_app_inbox_rectangle,
                        cornersType = RoundedCornersTransformation.CornerType.ALL,
                        cornersRadius = itemView.context.resources.getDimension(R.dimen.xs)
                    )
                }
            }
            itemView.setOnClickListener {
                // Status is compared by enum name, so an inactive or UPCOMING store ignores taps.
                // The listener is set again on every bind so it captures the current store.
                if (store.active && store.status != StoreStatus.UPCOMING.name) {
                    listener.invoke(store)
                }
            }
            availableStoreName.text = store.localize("name")
        }

    }
}
