/*
 * Shows home banners of three BannerData kinds in one layout, each with its own rule for picking
 * an image URL. resetList turns a null list into an empty one before handing it to setList.
 * onBindViewHolder binds the image and wires the click to itemClickListener and, when present, the
 * touch listener.
 */
package com.cymevo.retail.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.utils.BannerData
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.getUserLanguage
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.setSafeOnClickListener
import com.cymevo.retail.views.adapter.BaseAdapter

class BannerAdapter : BaseAdapter<BannerAdapter, BannerData, BannerAdapter.BannerViewHolder>() {

    /**
     * Replaces the banners with the given ones; a null list leaves none.
     */
    override fun resetList(list: List<BannerData>?) {
        setList(list.orEmpty())
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(itemList[position])
        // The click looks up itemList[position] when the tap happens, using the position captured
        // at bind time.
        holder.itemView.setSafeOnClickListener { itemClickListener(itemList[position]) }
        // When itemTouchListener is null, no touch listener is attached here.
        itemTouchListener?.let { holder.itemView.setOnTouchListener(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(parent.inflateView(R.layout.banner_home_item))
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Branches on the banner subtype. A subtype not matched here leaves the image view
         * unchanged.
         */
        fun bind(item: BannerData) {
            //cleverTap
            if(item is BannerData.CleverTapBanner) {
                // CleverTap banners load their media URL with the loader's default suffix.
                itemView.findViewById<AppCompatImageView>(R.id.bannerImage).loadImageWithRoundedCorners(
                    item.media,
                    cornersRadius = itemView.resources.getDimension(R.dimen.xs),
                    placeholder = R.drawable.ic_placeholder_app_inbox_rectangle
                )
            }
            else if(item is BannerData.PromotionBanner){
                if (!item.imageUrls.isNullOrEmpty()) {
                    // prefer the image whose name matches the user's language
                    val logo = if (getUserLanguage().name == PreferredLocaleEnum.ar.name) {
                        // For example, with imageUrls ["a_en", "a_ar"] an Arabic user gets "a_ar"
                        // and anyone else gets "a_en". If no entry ends with the expected suffix,
                        // the first URL is used.
                        item.imageUrls?.find { it?.endsWith("_ar") == true }
                    } else
                        item.imageUrls?.find { it?.endsWith("_en") == true }
                    itemView.findViewById<AppCompatImageView>(R.id.bannerImage).loadImageWithRoundedCorners(
                        logo ?: item.imageUrls?.get(0),
                        suffix = ImageSuffixType.REGULAR,
                        cornersRadius = itemView.resources.getDimension(R.dimen.xs),
                        placeholder = R.drawable.ic_placeholder_app_inbox_rectangle
                    )
                }
                else
                    itemView.findViewById<AppCompatImageView>(R.id.bannerImage).setImageResource(R.drawable.ic_placeholder_app_inbox_rectangle)
            }
            else if(item is BannerData.ImageBanner){
                // Image banners use the first URL. A null or empty list passes null to the loader.
                itemView.findViewById<AppCompatImageView>(R.id.bannerImage).loadImageWithRoundedCorners(
                    item.imageUrls?.firstOrNull(),
                    suffix = ImageSuffixType.REGULAR,
                    cornersRadius = itemView.resources.getDimension(R.dimen.xs),
                    placeholder = R.drawable.ic_placeholder_app_inbox_rectangle
                )
            }
        }
    }
}
