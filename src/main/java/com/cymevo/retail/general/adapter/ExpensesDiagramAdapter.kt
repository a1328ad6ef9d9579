/*
 * Draws a bar chart of monthly expenses in a list, one row per month with a spend bar and a
 * discount bar. setMax first writes one shared scale into every ExpensesModel's percent field.
 * Each bind then divides the item's spend and discounts by that scale to get bar values, and
 * starts a ProgressBarAnimation from the value it computes with the previous scale kept in
 * percentOld. setSelection and a tap on a row both mark items active. The tap also redraws the
 * bars and reports the holder's adapter position to the listener set through
 * setOnClickListenerAdapterPosition.
 */
package com.cymevo.retail.general.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.model.ExpensesModel
import com.cymevo.retail.utils.getShortMonthName
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.ProgressBarAnimation
import com.cymevo.retail.views.adapter.BaseAdapter

class ExpensesDiagramAdapter :
	BaseAdapter<ExpensesDiagramAdapter, ExpensesModel, ExpensesDiagramAdapter.ExpensesDiagram>() {
	
	/**
	 * Defaults to a no-op, so taps are harmless until setOnClickListenerAdapterPosition replaces
	 * it.
	 */
	private var adapterPositionListener: (Int) -> Unit = {}
	override fun getItemCount(): Int = itemList.size
	
	// Scales every item to the largest spend in [start, end], never below 1000
	fun setMax(start: Int?, end: Int?, isAnimate: Boolean): Double {
		// The 1000 floor means small months are drawn against 1000: spends 200 and 500 give max
		// 1000 and a scale of 10, so bars of 20 and 50.
		var max = 1000.0
		// Both bounds must be non-null and valid indices of itemList, or this throws; when start >
		// end the range is empty and max stays 1000.
		for (i in start!!..end!!) {
			max = if (max < itemList[i].spend) itemList[i].spend else max
		}
		
		val oneHundred = 100.0
		// Example: spends 500, 2500 and 1800 in the range give max 2500 and scale 25, which every
		// item then stores, including items outside the range.
		val result = max / oneHundred
		itemList.forEach { expensesModel ->
			expensesModel.percent = result.toFloat()
			expensesModel.isAnimate = isAnimate
		}
		notifyDataSetChanged()
		return max / oneHundred * oneHundred
	}
	
	/**
	 * Returns the adapter itself so the call can be chained after construction.
	 */
	fun setOnClickListenerAdapterPosition(listener: (Int) -> Unit): ExpensesDiagramAdapter {
		adapterPositionListener = listener
		return this
	}
	
	fun setSelection(position: Int) {
		itemList.forEach { expensesModel ->
			expensesModel.isActive = false
		}
		// After this only the item at position is active; the lookup goes through the base
		// adapter's getItem.
		getItem(position).isActive = true
		notifyDataSetChanged()
	}
	
	override fun onBindViewHolder(holder: ExpensesDiagram, position: Int) {
		holder.bind(itemList[position], adapterPositionListener)
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		ExpensesDiagram(parent.inflateView(R.layout.diagram_list_item))
	
	data class DiagramClickListener(val onDiagramClickListener: (Int) -> Unit = {})
	
	class ExpensesDiagram(itemView: View) : RecyclerView.ViewHolder(itemView) {
		@SuppressLint("SetTextI18n")
		fun bind(item: ExpensesModel, listener: (Int) -> Unit) {
			itemView.findViewById<TextView>(R.id.mMonth).text = getShortMonthName(item.month!!)
			itemView.findViewById<TextView>(R.id.mMonth)
				.setTextColor(ContextCompat.getColor(itemView.context, if (item.isActive) R.color.N0 else R.color.deselect_blue))
			val anim = arrayOf(
				ProgressBarAnimation(itemView.findViewById(R.id.mDiagramSpend)),
				ProgressBarAnimation(itemView.findViewById(R.id.mDiagramDiscount))
			)
			anim.get(0).setActive(item.isActive)
			val oldSpend: Float
			// percentOld holds the scale from the last bind, so this recovers the bar value shown
			// before and the animation starts from it; zero means no earlier scale, so it starts
			// from 0.
			oldSpend = if (item.percentOld != 0F) item.spend.toFloat() / item.percentOld else 0.toFloat()
			if (item.percent != 0F) {
				anim.get(0).setValue(item.spend.toFloat() / item.percent.toFloat(), oldSpend)
			} else {
				anim.get(0).setValue(0.toFloat(), 0.toFloat())
			}
			if (item.isAnimate) {
				// Duration grows with the bar value: spend 1800 at scale 25 is 72, giving 72 / 100
				// * 2000 = 1440 ms; a negative spend gives a negative time, which is clamped to 0.
				val time = (item.spend.toFloat() / item.percent.toFloat() / 100) * 2000
				if (time < 0) anim[0].setDuration(0) else anim[0].setDuration(time.toLong())
			} else {
				anim[0].setDuration(0)
			}
			itemView.findViewById<ProgressBar>(R.id.mDiagramSpend).startAnimation(anim[0])
			
			anim.get(1).setActive(item.isActive)
			val oldDiscount: Float
			oldDiscount = if (item.percentOld != 0F) item.discounts.toFloat() / item.percentOld else 0.toFloat()
			if (item.percent != 0F) {
				anim.get(1)
					.setValue(item.discounts.toFloat() / item.percent.toFloat(), oldDiscount)
			} else {
				anim.get(1).setValue(0.toFloat(), 0.toFloat())
			}
			if (item.isAnimate) {
				val time = (item.spend.toFloat() / item.percent.toFloat() / 100) * 2000
				if (time < 0) anim[1].setDuration(0) else anim[1].setDuration(time.toLong())
			} else {
				anim[1].setDuration(0)
			}
			// Saving the scale here makes the next bind, for example after another setMax, animate
			// from this bind's values.
			item.percentOld = item.percent
			
			itemView.findViewById<ProgressBar>(R.id.mDiagramDiscount).startAnimation(anim.get(1))
			itemView.setOnClickListener {
				// The tap rebuilds the spend animation from 0 with duration 0 and does not clear
				// isActive on other items.
				item.isActive = true
				anim.get(0).apply {
					anim[0] = ProgressBarAnimation(itemView.findViewById(R.id.mDiagramSpend))
					anim.get(0).setActive(item.isActive)
					anim.get(0).setValue(item.spend.toFloat() / item.percent.toFloat(), 0.toFloat())
					anim[0].setDuration(0)
					itemView.findViewById<ProgressBar>(R.id.mDiagramSpend)
						.startAnimation(anim.get(0))
				}
				
				// The discount bar is redrawn on tap only when there is a discount.
				if (item.discounts != 0.0) {
					anim[1] = ProgressBarAnimation(itemView.findViewById(R.id.mDiagramDiscount))
					anim.get(1).setActive(item.isActive)
					anim.get(1)
						.setValue(item.discounts.toFloat() / item.percent.toFloat(), 0.toFloat())
					itemView.findViewById<ProgressBar>(R.id.mDiagramDiscount).startAnimation(anim.get(1))
				}
				// adapterPosition is read at tap time, so it reflects the holder's current place
				// in the list.
				listener.invoke(adapterPosition)
			}
		}
	}
}
