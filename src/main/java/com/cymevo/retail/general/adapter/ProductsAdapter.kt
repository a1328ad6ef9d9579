/*
 * Lists the products of an order with their names and prices. Products without a barcode show
 * their raw price in H300 colour and no unit line. The rest show a line total reduced by a
 * matching promotion, plus a quantity-times-unit line. setCurrency and setPromotionList are
 * chained before binding, and onBindViewHolder pairs each product with its promotion.
 */
package com.cymevo.retail.general.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.model.OrderPromotionDetails
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getSafeBigDecimal
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.product_item_view.view.*
import java.math.BigDecimal
import java.math.RoundingMode

class ProductsAdapter :
    BaseAdapter<ProductsAdapter, OrderProduct, ProductsAdapter.ProductViewHolder>() {

    /**
     * Stays null until setCurrency is called.
     */
    private var currency: String? = null

    private var promotionsList: List<OrderPromotionDetails>? = null

    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Default colours are taken when the holder is created, so a recycled row that was once
         * tinted H300 can get them back.
         */
        private val defaultTitleColors = itemView.title.textColors

        private val defaultTotalPriceColors = itemView.totalPrice.textColors

        @SuppressLint("SetTextI18n")
        fun bind(item: OrderProduct, promotion: OrderPromotionDetails?, currency: String?) {
            itemView.title.text = item.localize("name")

            if (item.barcode == null) {
                val price = item.price
                itemView.title.setTextColor(ContextCompat.getColor(itemView.context, R.color.H300))
                itemView.totalPrice.apply {

                    setTextColor(ContextCompat.getColor(itemView.context, R.color.H300))

                }
                itemView.totalPrice.text = "${price?.formatNumber()} $currency"
                itemView.price.gone()
            } else {
                itemView.title.setTextColor(defaultTitleColors)
                itemView.totalPrice.setTextColor(defaultTotalPriceColors)
                itemView.price.visibility = View.VISIBLE

                // Price times quantity, with a null quantity counted as one, minus the promotion's
                // totalDiscount: price 10, quantity 3 and discount 6 give 24.
                val totalPrice = item.price?.toBigDecimal()
                    ?.times(item.quantity ?: BigDecimal.ONE)?.minus(
                        promotion?.totalDiscount.getSafeBigDecimal()
                    )

                itemView.totalPrice.text = "${totalPrice?.formatNumber()} $currency"
                // The unit figure is the total divided by quantity, keeping the total's scale with
                // half-even rounding, so in the example it is 8. A zero quantity makes the
                // division throw.
                itemView.price.text =
                    "${item.quantity}x${totalPrice?.divide(item.quantity ?: BigDecimal.ONE, RoundingMode.HALF_EVEN)?.formatNumber()} $currency"
            }

        }

    }

    fun setCurrency(currency: String): ProductsAdapter {
        this.currency = currency
        return this
    }

    fun setPromotionList(promotionsList: List<OrderPromotionDetails>): ProductsAdapter {
        this.promotionsList = promotionsList
        return this
    }

    override fun onBindViewHolder(holder: ProductViewHolder, i: Int) {
        holder.bind(
            getItemList()[i],
            this.promotionsList?.firstOrNull {
                // The first product-type promotion whose trimmed target equals the barcode as
                // text; null when none match or no list was set.
                it.promoType == PromoType.product && it.target?.trim() == getItemList()[i].barcode?.toString()
            }, currency
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): ProductsAdapter.ProductViewHolder {

            return ProductViewHolder(parent.inflateView(R.layout.product_item_view))

    }

}
