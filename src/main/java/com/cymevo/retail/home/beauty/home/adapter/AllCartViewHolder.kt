/*
 * Shows one saved cart as a row: the location's first image dimmed by a color filter as the
 * background, its logo, its localized name and a plural count of booked items. A tap on the whole
 * row reports that cart. Rows are built only through create, then filled by bind each time they
 * are reused.
 */
package com.cymevo.retail.home.beauty.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAllCartResponse
import com.cymevo.retail.home.beauty.model.LocationForCart
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.loadImageWithRoundedCornersAndColorFilter
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.bottom_sheet_continue_shopping_item.view.*

class AllCartViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
  fun bind(cart: BeautyAllCartResponse, itemClickListener: (BeautyAllCartResponse) -> Unit) {
    with(itemView) {
      // Passes the first image URL, or null when imageUrls is null or empty.
      iv_home_continue_shopping_item_background.loadImageWithRoundedCornersAndColorFilter(
          link = cart.location.imageUrls?.firstOrNull(),
          suffix = ImageSuffixType.HOME_NEW,
          placeholder = R.drawable.rounded_background,
          cornersType = RoundedCornersTransformation.CornerType.ALL,
          cornersRadius = context.resources.getDimension(R.dimen.xs),
          filter = ContextCompat.getColor(context, R.color.black_with_alpha),
          disablePrepareImageScale = true
      )
      iv_home_cart_store_logo.loadImageWithRoundedCorners(
          link = cart.location.logoUrl,
          placeholder = R.drawable.ic_placeholder_app_inbox_rectangle,
          cornersType = RoundedCornersTransformation.CornerType.ALL,
          cornersRadius = context.resources.getDimension(R.dimen.xs)
      )

      tv_home_cart_store_name.text = cart.location?.localize(LocationForCart::name.name)

      // Sums quantities across services and bundles. For example, services of quantity 2 and 1
      // plus a bundle of 3 give 6, which also picks the plural form.
      var count = 0
      cart.services.forEach { count += it.quantity }
      cart.bundles.forEach { count += it.quantity }
      if (count > 0) {
        tv_home_cart_store_bucket.text = context.resources.getQuantityString(
            R.plurals.services_count,
            count,
            count
        )
        // Visibility is set in both branches so a recycled row does not keep the container state
        // from a previous cart.
        tv_home_cart_store_bucket_container.visible()
      } else {
        tv_home_cart_store_bucket_container.gone()
      }
      // Replaces any earlier listener, so a reused view reports the cart it is now bound to.
      setOnClickListener {
        itemClickListener(cart)
      }
    }
  }

  companion object {
    fun create(parent: ViewGroup): AllCartViewHolder =
        AllCartViewHolder(parent.inflateView(R.layout.bottom_sheet_continue_shopping_item))
  }
}
