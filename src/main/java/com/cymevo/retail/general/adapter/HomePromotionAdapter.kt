/*
 * Shows promotions in a list, each row with a circular image, a title and a subtitle. Items enter
 * either by appending straight to the base adapter's list through addItems, or by merging in only
 * unseen promotions and handing the result to setList through addNewItems. Binding fills the row
 * from the Promotion and wires a tap to the base adapter's itemClickListener with that row's
 * promotion.
 */
package com.cymevo.retail.general.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter

class HomePromotionAdapter :
	BaseAdapter<HomePromotionAdapter, Promotion, HomePromotionAdapter.PromotionViewHolder>() {
	
	/**
	 * Appends to the backing list in place; this method makes no notify call itself.
	 */
	fun addItems(promotions: ArrayList<Promotion>) {
		itemList.addAll(promotions)
		
	}
	
	fun addNewItems(promotions: List<Promotion>) {
		// Only promotions not already in the list survive the subtraction below, so the new list
		// is the current items followed by those new promotions.
		val oldList = itemList.toList()
		val mutableList = oldList.toMutableList()
		// Matching uses Promotion equality: current [A, B] and incoming [B, C] give [A, B, C].
		val newList = promotions - oldList
		mutableList.addAll(newList.toMutableList())
		setList(mutableList)
	}
	
	/**
	 * Returns the backing list itself, not a copy, so changes made through it change what the
	 * adapter holds.
	 */
	fun getModel() = itemList
	
	override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
		holder.bind(itemList[position])
		// The listener captures position at bind time and looks the item up again when tapped.
		holder.itemView.setOnClickListener { itemClickListener.invoke(itemList[position]) }
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
		val view = parent.inflateView(R.layout.promotion_home_item)
		return PromotionViewHolder(view)
	}
	
	class PromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		@SuppressLint("SetTextI18n")
		fun bind(promotion: Promotion?) {
			// Only the first image URL is shown; an empty list gives no URL.
			setPromoImage(promotion?.imageUrls?.firstOrNull())
			// A null promotion leaves both text fields empty.
			itemView.findViewById<TextView>(R.id.title).text = promotion?.localize("title") ?: ""
			itemView.findViewById<TextView>(R.id.subTitle).text = promotion?.localize("subTitle") ?: ""
		}
		
		private fun setPromoImage(logoUrl: String?) {
			itemView.findViewById<ImageView>(R.id.promoImage).visible()
			// A null URL is passed on as is, together with the placeholder drawable.
			itemView.findViewById<ImageView>(R.id.promoImage).loadCircleImage(
				logoUrl, ImageSuffixType.OFFER, R.drawable.ic_brand_logo_placeholder
			)
		}
	}
}
