/*
 * Shows a horizontal or grid list of product cards, plus an optional "see all" tile, and keeps
 * each card's quantity stepper in step with the basket. getItemViewType picks the cell kind for
 * each row, onCreateViewHolder inflates the matching holder, and onBindViewHolder hands the row's
 * product, the adapter-wide flags and the click listener to the holder. Callers set the flags and
 * listener through chained setters before items bind, then push data through setList and push
 * basket quantities through setProductsQuantity. The stepper of a card that is open is kept in
 * popUpStepper, so the screen can close it through findOpenedStepperAndCloseIt.
 */
package com.cymevo.retail.home.grocery.storelisting.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.diffutilscallback.ProductDiffUtilsCallback
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.SafeClickListener
import com.cymevo.retail.utils.checkIfDiscountNotEnded
import com.cymevo.retail.utils.checkIfDiscountStarted
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.formatWeight
import com.cymevo.retail.utils.getProductsApproxSize
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.px
import com.cymevo.retail.utils.pureWeightedPrice
import com.cymevo.retail.utils.getSafeIncrementalStep
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.getWeightedDiscountAmount
import com.cymevo.retail.utils.weightedProductPrice
import com.cymevo.retail.views.NumberChangeListener
import com.cymevo.retail.views.OnlineShoppingNumberPicker
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.utils.applyStrikeThrough
import com.cymevo.retail.utils.colorizeText
import java.math.BigDecimal

class OnlineShoppingProductAdapter :
    BaseAdapter<OnlineShoppingProductAdapter, RecommendedProduct, OnlineShoppingProductAdapter.DailyEssentialViewHolder>() {

    companion object {
        /**
         * Duration in milliseconds of the alpha fades run when a card's stepper opens or closes.
         */
        private const val FADE_ANIMATION_SPEED: Long = 300

        /**
         * View type keys passed from getItemViewType to onCreateViewHolder; the two values only
         * have to differ from each other.
         */
        const val productCell = 7193
        const val seeAllCell = 7194
    }

    /**
     * Set through setOnItemCLickListener; rows do not bind until it is set, so callers must set it
     * before data arrives.
     */
    private var onItemCLickListener: OnProductClickListener? = null
    /**
     * Holds the stepper of the card whose picker is open: onPickerSelected sets it and
     * onPickerDismiss clears it back to null.
     */
    internal var popUpStepper: OnlineShoppingNumberPicker? = null

    private var isStoreVisible: Boolean = false
    private var isHomeScreen: Boolean = false
    /**
     * Passed to each product holder as isLargePicture, where it chooses the LARGE image suffix
     * over REGULAR.
     */
    private var isGreedLayout: Boolean = false
    /**
     * When true, every product card hides its stepper after binding, even when the card is in
     * stock.
     */
    private var removeNumberPicker = false

    /**
     * Does nothing when no picker is open, because popUpStepper is null then.
     */
    fun findOpenedStepperAndCloseIt() {
        popUpStepper?.dismissPopUp()
    }

    override fun getItemViewType(position: Int): Int {
        // A row whose barcode equals the barcode of RecommendedProduct.getMockedProduct() is drawn
        // as the see-all tile, and every other row as a product card, so a real product must never
        // share that barcode.
        return if (itemList[position].barcode == RecommendedProduct.getMockedProduct().barcode) {
            seeAllCell
        } else {
            productCell
        }
    }

    /**
     * This setter and the other flag setters return the adapter, so a caller can chain them in one
     * expression while building it.
     */
    fun isGridLayout(isGreedLayout: Boolean): OnlineShoppingProductAdapter {
        this.isGreedLayout = isGreedLayout
        return this
    }

    fun isHomeScreen(isHomeScreen: Boolean): OnlineShoppingProductAdapter {
        this.isHomeScreen = isHomeScreen
        return this
    }

    fun isStoreVisible(isStoreVisible: Boolean): OnlineShoppingProductAdapter {
        this.isStoreVisible = isStoreVisible
        return this
    }

    override fun onBindViewHolder(holder: DailyEssentialViewHolder, position: Int) {
        if (holder is ProductPromotionViewHolder) {
            // The flag is set for the whole adapter, so every product row gets the same 120 dp
            // wide card with a 100 dp image; otherwise the layout's own sizes are kept.
            if (isHomeScreen) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.main).layoutParams =
                    ConstraintLayout.LayoutParams(120.px, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder.itemView.findViewById<ImageView>(R.id.ivProduct).layoutParams =
                    ConstraintLayout.LayoutParams(100.px, 100.px)
            }

            // The click uses the row's current adapter position.
            holder.itemView.setOnClickListener(SafeClickListener {
                val currentPosition = holder.adapterPosition
                // During a removal animation the position is NO_POSITION, and indexing itemList
                // with it would throw, so such clicks are dropped.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemCLickListener?.onProductClicked?.invoke(itemList[currentPosition])
                }
            })
            // With no listener set, the card is not bound and keeps whatever the layout or an
            // earlier binding left in it.
            onItemCLickListener?.let {
                holder.bind(
                    itemList[position], isStoreVisible,
                    removeNumberPicker, it, isGreedLayout
                )
            }
        } else if (holder is DailyEssentialSeeAllViewHolder) {
            onItemCLickListener?.let {
                holder.bind(it)
            }
        }
    }

    override fun setList(list: List<RecommendedProduct>) {
        // The diff runs on the caller's thread against the old itemList, and only then is the new
        // copy stored and the changes sent out; storing first would leave nothing to compare
        // against. Only the list is copied, so its products are the same objects the caller holds.
        DiffUtil.calculateDiff(ProductDiffUtilsCallback(itemList, list)).also {
            itemList = list.toMutableList()
            it.dispatchUpdatesTo(this)
        }
    }

    fun setOnItemCLickListener(onItemCLickListener: OnProductClickListener): OnlineShoppingProductAdapter {
        this.onItemCLickListener = onItemCLickListener
        return this
    }

    /**
     * Copies the basket's desired quantities onto the shown products in place and redraws only the
     * rows whose value changes.
     */
    fun setProductsQuantity(products: List<OnlineBasketModel.BasketProductEntity>) {
        itemList.forEachIndexed { i, product ->
            val quantity = products.firstOrNull {
                // A basket entry matches only on both barcode and store, so the same barcode sold
                // by two stores keeps two separate quantities.
                it.barcode == product.barcode && product.store?.id == it.storeId
            }?.let {
                // compareTo ignores scale, so 2 and 2.00 count as equal and do not cause a redraw.
                if (product.quantity.compareTo(it.desiredQuantity) != 0) {
                    product.quantity = it.desiredQuantity
                    notifyItemChanged(i)
                }
                true
            } ?: false
            // A product missing from the basket is reset to zero, but only when it held a positive
            // amount. For example, a card at 3 with no basket entry drops to 0 and redraws, while
            // a card already at 0 is left alone.
            if (!quantity && product.quantity > BigDecimal.ZERO) {
                product.quantity = BigDecimal.ZERO
                notifyItemChanged(i)
            }
        }
    }

    fun setRemoveNumberPicker(removeNumberPicker: Boolean): OnlineShoppingProductAdapter {
        this.removeNumberPicker = removeNumberPicker
        return this
    }

    /**
     * Any view type other than the two keys throws, so getItemViewType must only return
     * productCell or seeAllCell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyEssentialViewHolder =
        when (viewType) {
            productCell -> ProductPromotionViewHolder(
                parent.inflateView(R.layout.online_shopping_product_item)
            )
            seeAllCell -> DailyEssentialSeeAllViewHolder(
                parent.inflateView(R.layout.item_daily_essential_see_all_cell)
            )
            else -> {
                throw RuntimeException("Unknown type")
            }
        }

    /**
     * Common base type, so that the adapter's one holder type parameter covers both the product
     * card and the see-all tile.
     */
    abstract class DailyEssentialViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ProductPromotionViewHolder(itemView: View) : DailyEssentialViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(
            product: RecommendedProduct?,
            isStoreVisible: Boolean,
            removeNumberPicker: Boolean,
            listener: OnProductClickListener,
            isLargePicture: Boolean
        ) {
            // Only an explicit false takes the out-of-stock path; a null product or a null
            // availability goes through the in-stock branch.
            if (product?.available == false) {
                itemView.findViewById<TextView>(R.id.tvPrice).gone()
                val imageUrls = product.imageUrls
                if (imageUrls.isNullOrEmpty()) {
                    itemView.findViewById<ImageView>(R.id.ivProduct).setImageResource(
                        R.drawable.ic_product_picture_placeholder
                    )
                } else {
                    // Grid layouts ask for the larger image variant; the first URL is the one
                    // shown.
                    val imageSize = if (isLargePicture) {
                        ImageSuffixType.LARGE
                    } else {
                        ImageSuffixType.REGULAR
                    }
                    itemView.findViewById<ImageView>(R.id.ivProduct).loadImage(
                        imageUrls[0], imageSize, R.drawable.ic_product_picture_placeholder
                    )
                }
                itemView.findViewById<TextView>(R.id.tv_view_alternatives).visible()
                itemView.findViewById<TextView>(R.id.tv_oos).visible()
                itemView.findViewById<TextView>(R.id.tv_oos).text =
                    itemView.context.getString(R.string.out_of_stock)
                itemView.findViewById<TextView>(R.id.tv_view_alternatives).text =
                    itemView.context.getString(R.string.view_alternatives)
                // Out-of-stock cards never offer a stepper or price. They show a faded image at
                // 0.3 alpha and a title tinted N500 instead.
                itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberPicker).gone()
                itemView.findViewById<TextView>(R.id.tvDiscount).gone()
                itemView.findViewById<TextView>(R.id.tvPriceBeforeDiscount).gone()
                itemView.findViewById<TextView>(R.id.tvProductTitle).text =
                    product.localize("name")
                        ?.colorizeText(ContextCompat.getColor(itemView.context, R.color.N500))
                itemView.findViewById<ImageView>(R.id.ivProduct).alpha = 0.3f
                // Weighted products show their approximate size. Other products show their size
                // unit, with their dimensions added after a space when those exist, and the line
                // is hidden when there is no size unit.
                if (product.isWeighted) {
                    itemView.findViewById<TextView>(R.id.tvWeight).visible()
                    itemView.findViewById<TextView>(R.id.tvWeight).text =
                        product.getProductsApproxSize(itemView.context)
                } else {
                    val sizeUnitText = product.localize("sizeUnit", true)

                    if (sizeUnitText?.isNotEmpty() == true) {
                        itemView.findViewById<TextView>(R.id.tvWeight).visible()
                        itemView.findViewById<TextView>(R.id.tvWeight).text = sizeUnitText
                        product.localize("dimensions")?.let { dimensions ->
                            itemView.findViewById<TextView>(R.id.tvWeight).text =
                                "$sizeUnitText $dimensions"
                        }
                    } else {
                        itemView.findViewById<TextView>(R.id.tvWeight).gone()
                    }
                }
            } else {
                // A recycled holder may have shown an out-of-stock product, so every view that
                // path changes is reset here before the card is filled in again.
                itemView.findViewById<ImageView>(R.id.ivProduct).alpha = 1f
                itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberPicker).visible()
                itemView.findViewById<TextView>(R.id.tvPrice).visible()
                itemView.findViewById<TextView>(R.id.tvDiscount).gone()
                itemView.findViewById<TextView>(R.id.tvPriceBeforeDiscount).gone()
                itemView.findViewById<TextView>(R.id.tv_view_alternatives).gone()
                itemView.findViewById<TextView>(R.id.tv_oos).gone()
                val imageUrls = product?.imageUrls
                if (imageUrls.isNullOrEmpty()) {
                    itemView.findViewById<ImageView>(R.id.ivProduct).setImageResource(
                        R.drawable.ic_product_picture_placeholder
                    )
                } else {
                    val imageSize = if (isLargePicture) {
                        ImageSuffixType.LARGE
                    } else {
                        ImageSuffixType.REGULAR
                    }

                    itemView.findViewById<ImageView>(R.id.ivProduct)
                        .loadImage(imageUrls[0], imageSize, R.drawable.ic_product_picture_placeholder)
                }

                // Weighted products show a per-weight price; others show the plain price inside
                // the money string.
                val productPrice = if (product?.isWeighted == true) {
                    product.pureWeightedPrice(itemView.context)
                } else {
                    itemView.context.getString(
                        R.string.money_aed,
                        product?.price?.formatNumber()
                    )
                }
                itemView.findViewById<TextView>(R.id.tvPrice).text = productPrice
                // The discount tint is applied whenever an amount exists. The badge and the
                // struck-through old price appear only inside the discount's start and end window;
                // outside it they stay hidden from the reset above.
                if (product?.discountAmount != null) {
                    itemView.findViewById<TextView>(R.id.tvDiscount).setBackgroundTint(
                        ContextCompat.getColor(itemView.context, R.color.H300)
                    )
                    if (product.checkIfDiscountStarted && product.checkIfDiscountNotEnded) {
                        itemView.findViewById<TextView>(R.id.tvDiscount).visible()
                        itemView.findViewById<TextView>(R.id.tvPriceBeforeDiscount).visible()
                        itemView.findViewById<TextView>(R.id.tvDiscount).text = when (
                            product.discountType
                        ) {
                            DiscountType.percent -> {
                                itemView.context.getString(
                                    R.string.percent_discount_off_text,
                                    product.discountAmount?.formatNumber(true)
                                )
                            }
                            DiscountType.valueType -> {
                                // Value discounts on weighted products use the amount from
                                // getWeightedDiscountAmount, shown with two digits. Other products
                                // show the raw discount amount.
                                val formattedNumberText = if (product.isWeighted) {
                                    product.getWeightedDiscountAmount().formatNumberTwoDigits(true)
                                } else {
                                    product.discountAmount?.formatNumber()
                                }
                                itemView.context.getString(
                                    R.string.save_aed_text, formattedNumberText
                                )
                            }
                            else -> ""
                        }
                        // For weighted products the discounted and original prices both come from
                        // the weighted helpers instead of being worked out here.
                        if (product.isWeighted) {
                            itemView.findViewById<TextView>(R.id.tvPrice).text =
                                product.weightedProductPrice(itemView.context).colorizeText(
                                    ContextCompat.getColor(itemView.context, R.color.H300)
                                )
                            itemView.findViewById<TextView>(R.id.tvPriceBeforeDiscount).text =
                                product.pureWeightedPrice(itemView.context)
                            itemView.findViewById<TextView>(R.id.tvPriceBeforeDiscount)
                                .applyStrikeThrough()
                        } else {
                            itemView.findViewById<TextView>(R.id.tvPrice).text = when (
                                product.discountType
                            ) {
                                DiscountType.percent -> {
                                    // Percent discount: price times (100 − amount) / 100. For
                                    // example, price 20 with amount 25 gives 20 × 75 / 100 = 15,
                                    // and a missing amount counts as 0, giving the full price.
                                    itemView.context.getString(
                                        R.string.money_aed,
                                        product.price
                                            ?.times(
                                                (100 - (product.discountAmount?.toDouble() ?: 0.0)) / 100
                                            )
                                            ?.formatNumber()
                                    ).colorizeText(ContextCompat.getColor(itemView.context, R.color.H300))
                                }
                                DiscountType.valueType -> {
                                    // Value discount: the amount is subtracted from the price. For
                                    // example, 20 − 5 = 15.
                                    itemView.context.getString(
                                        R.string.money_aed,
                                        product.price?.minus(product.discountAmount?.toDouble() ?: 0.0)
                                            ?.formatNumber()
                                    ).colorizeText(ContextCompat.getColor(itemView.context, R.color.H300))
                                }
                                else -> "".colorizeText(ContextCompat.getColor(itemView.context, R.color.H300))
                            }

                            itemView.findViewById<TextView>(R.id.tvPriceBeforeDiscount).text =
                                itemView.context.getString(
                                    R.string.money_aed,
                                    product.price?.formatNumber()
                                )
                            itemView.findViewById<TextView>(R.id.tvPriceBeforeDiscount)
                                .applyStrikeThrough()
                        }
                    }
                }
                // With no discount amount, a promotion item gets a "sale" badge tinted S400 and
                // any other product hides the badge. When an amount exists, the discount block
                // above already decided the badge.
                if (product?.discountAmount == null && product?.isPromotionItem == true) {
                    itemView.findViewById<TextView>(R.id.tvDiscount).visible()
                    itemView.findViewById<TextView>(R.id.tvDiscount).text =
                        itemView.context.getString(R.string.sale)
                    itemView.findViewById<TextView>(R.id.tvDiscount).setBackgroundTint(
                        ContextCompat.getColor(itemView.context, R.color.S400)
                    )
                } else if (product?.discountAmount == null) {
                    itemView.findViewById<TextView>(R.id.tvDiscount).gone()
                }

                if (product?.isWeighted == true) {
                    itemView.findViewById<TextView>(R.id.tvWeight).visible()
                    itemView.findViewById<TextView>(R.id.tvWeight).text =
                        product.getProductsApproxSize(itemView.context)
                } else if (product != null) {
                    val sizeUnitText = product.localize("sizeUnit", true)

                    if (sizeUnitText?.isNotEmpty() == true) {
                        itemView.findViewById<TextView>(R.id.tvWeight).visible()
                        itemView.findViewById<TextView>(R.id.tvWeight).text = sizeUnitText
                        product.localize("dimensions")?.let { dimensions ->
                            itemView.findViewById<TextView>(R.id.tvWeight).text =
                                "$sizeUnitText $dimensions"
                        }
                    } else {
                        itemView.findViewById<TextView>(R.id.tvWeight).gone()
                    }
                }
                itemView.findViewById<TextView>(R.id.tvProductTitle).text =
                    product?.localize("name")
                val isWeightedProduct = product?.isWeighted == true
                val sellingByWeighted = product?.sellingBy == WeightedProductsSellingBy.WEIGHT.name

                // Each bind configures the stepper for this product: whether it is weighted, its
                // pack size (one by default), its step, whether it sells by weight, and its
                // dimensions. The current quantity is then shown, or one when it is null.
                itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberPicker).apply {
                    setClickListener()
                    setIsWeightedProduct(isWeightedProduct)
                    setProductsSwanSize(product?.swanSize ?: BigDecimal.ONE)
                    product?.getSafeIncrementalStep()?.let { setChangeSize(it) }
                    setIsSellingByWeighted(sellingByWeighted)

                    product?.localize("dimensions")?.let {
                        setDimensions(it)
                    }
                    setNumber(product?.quantity ?: BigDecimal.ONE)
                    // The weight label never uses zero. An item not in the basket (quantity 0) is
                    // labeled with the weight of one step, so the user sees what the first tap
                    // adds.
                    val quantity = if (product?.quantity?.isEquals(BigDecimal.ZERO) == true) {
                        BigDecimal.ONE
                    } else {
                        product?.quantity ?: BigDecimal.ONE
                    }

                    if (isWeightedProduct && sellingByWeighted) {
                        val size = product?.swanSize
                        val dimensions = product?.localize("dimensions") ?: ""
                        setWeight(formatWeight(quantity, size, dimensions))
                    }

                    // The listener is built anew on each bind and holds this bind's product, so
                    // its callbacks act on whatever product the card shows now.
                    setEventListener(object : NumberChangeListener {
                        override fun onPickerDismiss() {
                            // Restores the card faded by onPickerSelected and clears popUpStepper,
                            // so findOpenedStepperAndCloseIt has nothing left to close.
                            val layout = itemView.findViewById<ConstraintLayout>(R.id.main)
                            layout.enable()
                            layout.setBackgroundColor(Color.TRANSPARENT)
                            layout.animate()
                                .alpha(1f)
                                .setDuration(FADE_ANIMATION_SPEED)
                                .start()
                            popUpStepper = null
                        }

                        override fun onPickerSelected() {
                            // Disables the card, gives it an N0 background and fades it to half
                            // alpha while the picker pops up, and records this stepper as the open
                            // one.
                            val layout = itemView.findViewById<ConstraintLayout>(R.id.main)
                            layout.disable()
                            layout.setBackgroundColor(ContextCompat.getColor(layout.context, R.color.N0))
                            layout.animate()
                                .alpha(.5f)
                                .setDuration(FADE_ANIMATION_SPEED)
                                .start()
                            popUpStepper = itemView.findViewById(R.id.numberPicker)
                        }

                        override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {
                            Log.d(
                                "numberPicker",
                                "${product?.name} number changed from:$number to:$quantityChange"
                            )
                            // The position passed on is the product's index in itemList found by
                            // indexOf, which is −1 if the list no longer holds this object. The
                            // quantity is reported before it is stored on the product.
                            listener.onNumberChanged(
                                product!!, itemList.indexOf(product), number
                            )
                            // Storing the quantity on the shared product object lets a later
                            // rebind or setProductsQuantity see the value the user picked.
                            product!!.quantity = number
                            // For products sold by weight, the label is redrawn from the new
                            // count. For example, a count of 3 is passed with the pack size and
                            // dimensions to formatWeight.
                            if (isWeightedProduct && sellingByWeighted) {
                                findViewById<OnlineShoppingNumberPicker>(R.id.numberPicker).apply {
                                    val size = product.swanSize
                                    val dimensions = product.localize("dimensions") ?: ""
                                    setWeight(formatWeight(number, size, dimensions))
                                }
                            }
                        }

                        override fun onNumberClicked() {
                            Log.d("numberPicker", "${product?.name} numberClicked")
                        }

                        override fun onDeleteClicked() {
                            Log.d("numberPicker", "${product?.name} numberDeleted")
                            // Deleting is reported to the listener as a change to zero, and the
                            // product's quantity is zeroed to match.
                            listener.onNumberChanged(product!!, itemList.indexOf(product), BigDecimal.ZERO)
                            product!!.quantity = BigDecimal.ZERO
                        }

                    })
                }
            }
            // The store row shows only when the product has a store and the adapter-wide flag is
            // on; the logo is loaded as a small circular image from the chain info.
            product?.store?.let {
                if (isStoreVisible) {
                    itemView.findViewById<Group>(R.id.shopCell).visible()
                    itemView.findViewById<ImageView>(R.id.shopLogo).loadCircleImage(
                        it.chainInfo?.logoUrl, ImageSuffixType.SMALL,
                        R.drawable.ic_store_logo_placeholder
                    )
                    itemView.findViewById<TextView>(R.id.shopName).text =
                        it.localize("name")
                } else {
                    itemView.findViewById<Group>(R.id.shopCell).gone()
                }
            }
            // A recycled card may have shown a store row, so a product with no store hides it
            // explicitly.
            if (product?.store == null) {
                itemView.findViewById<Group>(R.id.shopCell).gone()
            }

            // Runs last, so it overrides the stepper being made visible in the in-stock branch.
            if (removeNumberPicker) {
                itemView.findViewById<OnlineShoppingNumberPicker>(R.id.numberPicker).gone()
            }
        }
    }

    class DailyEssentialSeeAllViewHolder(view: View) :
        DailyEssentialViewHolder(view) {

        fun bind(
            listener: OnProductClickListener
        ) {
            // The see-all tile reacts only to taps on its image, and it carries no product data.
            itemView.findViewById<ImageView>(R.id.ivSeeAllDailyEssential).setOnClickListener {
                listener.seeAllEssentials()
            }
        }
    }

    /**
     * Holds the callbacks as lambdas with no-op defaults, so a caller supplies only the ones it
     * needs.
     */
    data class OnProductClickListener(
        val onProductClicked: (RecommendedProduct) -> Unit = {},
        val onNumberChanged: (RecommendedProduct, position: Int, number: BigDecimal) -> Unit = { _, _, _ -> },
        val seeAllEssentials: () -> Unit = {}
    )
}
