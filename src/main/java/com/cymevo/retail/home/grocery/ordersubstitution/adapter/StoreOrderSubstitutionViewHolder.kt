/*
 * Binds the store header of the order substitution list: the store logo with rounded corners, the
 * store name with the order ID, and a delivery line. The delivery line comes from the time slot
 * when one is present. Otherwise it comes from the order's delivery date string, which getDayText
 * turns into today, tomorrow or dated wording.
 */
package com.cymevo.retail.home.grocery.ordersubstitution.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.deliveryDay
import com.cymevo.retail.utils.getNextDeliveryDate
import com.cymevo.retail.utils.isToday
import com.cymevo.retail.utils.isTomorrow
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.views.transformations.RoundedCornersTransformation

import java.util.Locale

class StoreOrderSubstitutionViewHolder(
  itemView: View,
  listener: OrderSubstitutionAdapter.SubstitutionsTypeHolder.OrderSubstitutionInternalListener
) : AbstractOrderSubstitutionViewHolder(itemView, listener) {

  /**
   * Parses dateString with the fixed ISO-style pattern and picks the today or tomorrow string
   * resource with text filled in, otherwise deferring to deliveryDay. For example, a date falling
   * tomorrow with text "3:30 PM" gives delivery_tomorrow formatted with "3:30 PM".
   */
  private fun getDayText(dateString: String, text: String, context: Context): String {
    val deliveryDate = dateString.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    return when {
      deliveryDate.isToday() ->
        context.getString(R.string.delivery_today, text)
      deliveryDate.isTomorrow() ->
        context.getString(R.string.delivery_tomorrow, text)
      else -> deliveryDate.deliveryDay(context, text)
    }
  }

  @SuppressLint("SetTextI18n")
  override fun <T : SubstitutionOrderSection> bind(item: T) {
    // The cast smart-casts item for the rest of bind and throws ClassCastException if any other
    // section type is passed.
    item as SubstitutionOrderSection.StoreInfo
    itemView.findViewById<AppCompatImageView>(R.id.ivStoreLogo).loadImageWithRoundedCorners(
      item.store.logoUrl,
      ImageSuffixType.HOME_NEW,
      R.drawable.ic_placeholder_app_inbox_rectangle,
      RoundedCornersTransformation.CornerType.ALL,
      itemView.resources.getDimension(R.dimen.xs)
    )
    itemView.findViewById<TextView>(R.id.tvStoreName).text = "${item.store.localize("name")} - Order ID: ${item.orderId}"
    // A non-null timeSlot takes precedence: also returns it, so the elvis branch runs only when
    // timeSlot is null.
    item.timeSlot?.also {
      itemView.findViewById<TextView>(R.id.tvStoreNextDelivery).text = it.getNextDeliveryDate(itemView.context)
    } ?: item.deliveryDate?.also {
      // The same date string is parsed twice: once here to format the time as h:mm a in the
      // default locale, and once in getDayText to choose the day wording.
      itemView.findViewById<TextView>(R.id.tvStoreNextDelivery).text = getDayText(
        dateString = it,
        text = "${
          it.simpleParse(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
          ).simpleUIFormat("h:mm a", Locale.getDefault())
        }", context = itemView.context
      )
    }
  }
}
