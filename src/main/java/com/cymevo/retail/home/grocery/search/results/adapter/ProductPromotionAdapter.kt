/*
 * Turns RecommendedProduct items into promotion cards for a RecyclerView on top of BaseAdapter,
 * which supplies itemList and itemClickListener. Three flags, set through chained setters, shape
 * each card: home-screen sizing, whether the store row shows, and the image size. onBindViewHolder
 * applies the home-screen sizes, then passes the item, the flags and the listener to the view
 * holder. The holder's bind fills in the image, store row, discount countdown, prices, badge,
 * weight text and title. Several views are hidden first and shown only when the data calls for
 * them, so a recycled row does not keep an earlier item's badge or weight.
 */
package com.cymevo.retail.home.grocery.search.results.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.dp
import com.cymevo.retail.utils.px
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.applyColor
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.product_promotion_item.view.*
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ProductPromotionAdapter : BaseAdapter<ProductPromotionAdapter, RecommendedProduct, ProductPromotionAdapter.ProductPromotionViewHolder>() {

    /**
     * When true, bind loads the first image with the LARGE suffix instead of REGULAR.
     */
    private var isGreedLayout: Boolean = false
    /**
     * When true, onBindViewHolder sets a fixed card width of 120.px and a 100 by 100 image.
     */
    private var isHomeScreen: Boolean = false
    /**
     * Passed to bind as isShopVisible: false hides the store row and gives the card a minimum
     * height of 243 dp.
     */
    private var isStoreVisible: Boolean = false

    /**
     * Each setter returns the adapter so the setters can be chained. Flags are read only at bind
     * time, so a change affects only rows bound after it.
     */
    fun isGridLayout(flag: Boolean): ProductPromotionAdapter {
        isGreedLayout = flag
        return this
    }

    fun isHomeScreen(flag: Boolean): ProductPromotionAdapter {
        isHomeScreen = flag
        return this
    }

    fun isStoreVisible(flag: Boolean): ProductPromotionAdapter {
        isStoreVisible = flag
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductPromotionViewHolder {
        // Inflating with a null parent leaves the root view's XML layout params unapplied. The
        // home-screen layoutParams are assigned later, in onBindViewHolder.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_promotion_item, null)
        return ProductPromotionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductPromotionViewHolder, position: Int) {
        // The sizes are set only when the flag is true and are never restored, so the flag should
        // stay fixed for the adapter's whole life.
        if (isHomeScreen){
            holder.itemView.mMain.layoutParams = RelativeLayout.LayoutParams(120.px, RelativeLayout.LayoutParams.WRAP_CONTENT)
            holder.itemView.backgroundPageImage.layoutParams = RelativeLayout.LayoutParams(100.px, 100.px)
        }
        holder.bind(itemList[position], isStoreVisible, isGreedLayout,  itemClickListener)
    }

    class ProductPromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(
            data: RecommendedProduct?,
            isShopVisible: Boolean,
            isGreed: Boolean,
            listener: (RecommendedProduct) -> Unit
        ) {
            // A click on a card with null data does nothing.
            itemView.setOnClickListener { data?.let { listener(data) } }
            val imageUrls = data?.imageUrls
            // A null or empty URL list shows the placeholder; otherwise only the first URL is
            // loaded.
            if (imageUrls.isNullOrEmpty()) {
                itemView.backgroundPageImage.setImageResource(R.drawable.ic_product_picture_placeholder)
            } else
                itemView.backgroundPageImage.loadImage(imageUrls.first(), suffix = if(isGreed) ImageSuffixType.LARGE else  ImageSuffixType.REGULAR, placeholder = R.drawable.ic_product_picture_placeholder)

            if (!isShopVisible) itemView.mMain.minimumHeight = 243.dp
            // The row is hidden when the product has no store or isShopVisible is false. Otherwise
            // it shows the chain logo as a circle, plus the store's localized name.
            itemView.shopCell.let {  data?.store?.let { store ->

                if (isShopVisible){
                    it.visible()
                    itemView.shopLogo.visible()
                    itemView.shopName.visible()
                    itemView.shopLogo.loadCircleImage(
                        store.chainInfo?.logoUrl,
                        suffix = ImageSuffixType.SMALL,
                        placeholder = R.drawable.ic_store_logo_placeholder
                    )

                    itemView.shopName.text=store.localize("name")
                }else  it.gone()
            } ?: it.gone() }

            // A product without a discount end date hides the countdown label.
            data?.discountEndDate?.let {

                val currentDate = Calendar.getInstance().time
                // Remaining time in milliseconds; an end date already passed hides the label.
                // Example: 36 hours gives diff 1 day (truncated) and hour 36.
                val timeDiff = it.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").time - currentDate.time
                if (timeDiff <= 0) {
                    itemView.mDiscountDuration.gone()
                    return@let
                }
                // DAYS.convert truncates, and hour is the total number of hours, not the remainder
                // after whole days.
                val diff = TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS)
                val hour = TimeUnit.HOURS.convert(timeDiff, TimeUnit.MILLISECONDS)
                // The colour depends on whole days left. For example, 1 day gives E200, exactly 2
                // days gives H300 and 3 or more give N300.
                val color =  if (diff < 2) R.color.E200 else if (diff < 3) R.color.H300 else R.color.N300
                // diff 0 means under 24 hours remain, so the label counts hours in E200 instead of
                // days.
                if (diff > 0) {
                    itemView.mDiscountDuration.visible()
                    itemView.mDiscountDuration.text = itemView.context.resources.getQuantityString(R.plurals.daysLeft,diff.toInt(),diff.toInt())
                    itemView.mDiscountDuration.setTextColor(ContextCompat.getColor(itemView.context, color))
                }else {
                    itemView.mDiscountDuration.visible()
                    var hourElapsed = hour;
                    // For example, 40 minutes left gives hour 0, which is raised to 1 so the label
                    // never reads zero hours.
                    if (hour < 1) hourElapsed =1

                    itemView.mDiscountDuration.text = itemView.context.resources.getQuantityString(
                        R.plurals.hoursLeft,hourElapsed.toInt(),hourElapsed.toInt())

                    itemView.mDiscountDuration.setTextColor(ContextCompat.getColor(itemView.context, R.color.E200))
                }
            } ?: itemView.mDiscountDuration.gone()

            // The undiscounted price is shown first and is replaced below when a discount amount
            // exists.
            itemView.tvPrice.text = itemView.context.getString(R.string.money_aed, data?.price?.formatNumber())
            itemView.mDiscount.gone()
            itemView.mPriceBeforeDiscount.gone()
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG, added to the view's other paint flags.
            itemView.mPriceBeforeDiscount.paintFlags = itemView.mPriceBeforeDiscount.paintFlags or 16

            // With a discount amount, the badge is tinted H300, the struck-through old price is
            // shown, and the new price is coloured H300. Unknown discount types leave the badge
            // and the price empty.
            data?.discountAmount?.let {
                itemView.mDiscount.setBackgroundTint(ContextCompat.getColor(itemView.context, R.color.H300))

                itemView.mDiscount.visible()
                itemView.mPriceBeforeDiscount.visible()
                itemView.mDiscount.text = when (data.discountType) {
                    DiscountType.valueType -> {
                        itemView.context.getString(R.string.save_aed_text, data.discountAmount?.formatNumber())
                    }
                    DiscountType.percent -> {
                        itemView.context.getString(R.string.percent_discount_off_text, data.discountAmount?.formatNumber(true))
                    }
                    else -> ""
                }
                itemView.tvPrice.text = when (data.discountType) {
                    DiscountType.valueType -> {
                        // A value discount subtracts the amount from the price; for example, price
                        // 50 with amount 10 shows 40.
                        itemView.context.getString(R.string.money_aed, data.price?.minus(it)?.formatNumber()).applyColor(ContextCompat.getColor(itemView.context, R.color.H300))
                    }
                    DiscountType.percent -> {
                        val newPrice = data.price?.times((100 - it) / 100)?.formatNumber()
                        itemView.context.getString(R.string.money_aed, newPrice).applyColor(ContextCompat.getColor(itemView.context, R.color.H300))
                    }
                    else -> ""
                }
                itemView.mPriceBeforeDiscount.text =  itemView.context.getString(R.string.money_aed, data.price?.formatNumber())
            } ?: if (data?.isPromotionItem == true) {
                itemView.mDiscount.visible()
                itemView.mDiscount.text = itemView.context.getString(R.string.sale)
                itemView.mDiscount.setBackgroundTint(ContextCompat.getColor(itemView.context, R.color.S400))

            } else {
                itemView.mDiscount.gone()
            }

            itemView.mWeight.gone()
            // The weight line appears only for a non-empty localized sizeUnit. Localized
            // dimensions, when present, are appended after a space.
            data?.let {
                it.localize("sizeUnit", true)?.let { sizeUnit ->
                    if (sizeUnit.isNotEmpty()) {
                        itemView.mWeight.visible()
                        itemView.mWeight.text = sizeUnit
                        it.localize("dimensions")?.let { dimensions ->
                            itemView.mWeight.text = "$sizeUnit $dimensions"
                        }
                    }
                }
            }

            // The title is set last and becomes null when data is null.
            itemView.mProductTitle.text = data?.localize("name")
        }
    }
}
