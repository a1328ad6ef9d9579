/*
 * Turns a list of BeautyAvailableLocations into salon cards for a RecyclerView. onCreateViewHolder
 * inflates the card and, in Mode.ExactSize only, fixes its width. onBindViewHolder reads the item
 * at the given position from the inherited itemList and fills in the image, name, promo tag,
 * opening text, address, free text, rating, gender icon, distance and starting price. Each
 * optional view is shown or hidden on every bind, because a recycled holder keeps whatever state
 * the previous item left. Tapping a card passes its item to itemClickListener.
 */
package com.cymevo.retail.home.beauty.home.insalon.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.home.Mode
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.LocationTypeEnum
import com.cymevo.retail.home.beauty.model.displayGender
import com.cymevo.retail.home.beauty.model.getNearestStoreOpening
import com.cymevo.retail.home.beauty.utils.addressString
import com.cymevo.retail.home.beauty.utils.displayPriceWithoutStrike
import com.cymevo.retail.home.beauty.utils.formatDistanceText
import com.cymevo.retail.utils.formatNumberOneDigit
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation


/**
 * mode defaults to Mode.MatchParent, which leaves the inflated layout params as the layout file
 * defines them; only Mode.ExactSize changes them.
 */
class AvailableBeautyAdapter(val mode: Mode = Mode.MatchParent) : BaseAdapter<AvailableBeautyAdapter, BeautyAvailableLocations, AvailableBeautyAdapter.AdapterViewHolder>() {

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_beauty_available_salons, attachToRoot = false)
        // In exact-size mode every item gets a fixed width
        if (mode is Mode.ExactSize) {
            // The smart cast to Mode.ExactSize makes sizeInPx readable; only the width is
            // replaced, so the height stays as the layout sets it.
            view.layoutParams = view.layoutParams.apply {
                width = mode.sizeInPx
            }
        }
        return AdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val item = itemList[position]
        // A null or empty imageUrls skips the load entirely, so ivStoreImage shows the placeholder
        // for that item.
        if(!item.imageUrls.isNullOrEmpty()){
            val storeImage =  holder.itemView.findViewById<ImageView>(R.id.ivStoreImage)
            storeImage.loadImageWithRoundedCorners((item.imageUrls.firstOrNull()),
                placeholder = R.drawable.ic_store_picture_placeholder,
                cornersType = RoundedCornersTransformation.CornerType.ALL,
                cornersRadius = holder.itemView.context.resources.getDimension(
                    R.dimen.xs)
            )
        } else {
            // Resetting to the placeholder matters for recycled holders: without it, a card with
            // no images would keep the previous item's picture.
            holder.itemView.findViewById<ImageView>(R.id.ivStoreImage).setImageResource(R.drawable.ic_store_picture_placeholder)
        }

        holder.itemView.findViewById<TextView>(R.id.tvAvailableStoreName).text = item.localize("name")

        // Both promo views are made visible before the locationType check, because the final else
        // branch may have hidden them when this holder last showed another item.
        holder.itemView.findViewById<RelativeLayout>(R.id.layout_promo).visible()
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvPromotag).visible()

        // getNearestStoreOpening is called with the holder's context; a null schedule or a null
        // result hides tv_closing_time, and any other result becomes its text.
        if((item.schedule?.getNearestStoreOpening(holder.itemView.context) != null)){
            holder.itemView.findViewById<TextView>(R.id.tv_closing_time).visible()
            holder.itemView.findViewById<TextView>(R.id.tv_closing_time).text = item.schedule.getNearestStoreOpening(holder.itemView.context)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_closing_time).gone()
        }

        // locationType is compared with the locationType values of VALUE, PREMIUM and LUXURY in
        // turn. Each match sets its own label, background tint, text colour and leading drawable;
        // all four are set in every branch so that a recycled card's previous styling is
        // overwritten.
        if (item.locationType == LocationTypeEnum.VALUE.locationType){
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPromotag).text = holder.itemView.context.getText(R.string.in_salon_tag_value)
            holder.itemView.findViewById<RelativeLayout>(R.id.layout_promo).setBackgroundTint(ContextCompat.getColor(holder.itemView.context, R.color.S200))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPromotag).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.S400))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPromotag).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_beauty_ptomo_tag,0,0, 0)
        } else if (item.locationType == LocationTypeEnum.PREMIUM.locationType){
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPromotag).text = holder.itemView.context.getText(R.string.in_salon_tag_premium)
            holder.itemView.findViewById<RelativeLayout>(R.id.layout_promo).setBackgroundTint(ContextCompat.getColor(holder.itemView.context, R.color.aqua))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPromotag).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.premium_blue))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPromotag).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_premium,0,0, 0)
        } else if (item.locationType == LocationTypeEnum.LUXURY.locationType){
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPromotag).text = holder.itemView.context.getText(R.string.in_salon_tag_luxury)
            holder.itemView.findViewById<RelativeLayout>(R.id.layout_promo).setBackgroundTint(ContextCompat.getColor(holder.itemView.context, R.color.gold))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPromotag).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.gold_linear))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPromotag).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_luxury,0,0, 0)
        } else {
            // A locationType that matches none of the three hides both promo views.
            holder.itemView.findViewById<RelativeLayout>(R.id.layout_promo).gone()
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvPromotag).gone()
        }

        // addressString() is used only when both area and city are non-null; for example, an
        // addressDetail with an area but a null city falls back to the raw address field.
        if(item.addressDetail?.area != null && item.addressDetail?.city != null){
            holder.itemView.findViewById<TextView>(R.id.tv_address).text = item.addressDetail?.addressString()
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_address).text = item.address
        }

        // A null or an empty localized freeText both hide tv_store_discount_info.
        if(item.localize("freeText")?.isNotEmpty() == true){
            holder.itemView.findViewById<TextView>(R.id.tv_store_discount_info).visible()
            holder.itemView.findViewById<TextView>(R.id.tv_store_discount_info).text = item.localize("freeText")
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_store_discount_info).gone()
        }

        // A rating of 0 or less is treated as unrated and hides layout_rating; a positive rating
        // is shown through formatNumberOneDigit.
        if(item.averageRating > 0){
            holder.itemView.findViewById<LinearLayout>(R.id.layout_rating).visible()
            holder.itemView.findViewById<AppCompatTextView>(R.id.rating_value).text = item.averageRating.formatNumberOneDigit()
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.layout_rating).gone()
        }

        holder.itemView.findViewById<TextView>(R.id.tv_closing_time).text = item.schedule?.getNearestStoreOpening(holder.itemView.context)

        holder.itemView.findViewById<ImageView>(R.id.ivGender).setImageDrawable(displayGender(item, holder.itemView.context))

        // A null distance is passed as 0.0 rather than hiding tv_distance, so these items still
        // get a distance text.
        holder.itemView.findViewById<TextView>(R.id.tv_distance).text = formatDistanceText(holder.itemView.context,
            item.distance?.toDouble() ?: 0.0
        )

        // tvPriceFrom appears only for a positive averagePrice; displayPriceWithoutStrike builds
        // its text from the prices_starting string and the amount.
        if (item.averagePrice > 0.0) {
            holder.itemView.findViewById<TextView>(R.id.tvPriceFrom).visible()
            holder.itemView.findViewById<TextView>(R.id.tvPriceFrom).text =
                displayPriceWithoutStrike(holder.itemView.context
                    .getString(R.string.prices_starting),
                    holder.itemView.context, item.averagePrice)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvPriceFrom).gone()

        }

        // The listener is set on every bind, so the lambda captures the item now at this position
        // rather than one a recycled holder showed before.
        holder.itemView.setOnClickListener { itemClickListener.invoke(item) }
    }
}
