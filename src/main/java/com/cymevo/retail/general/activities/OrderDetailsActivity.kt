package com.cymevo.retail.general.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseActivity
import com.cymevo.retail.general.adapter.ProductsAdapter
import com.cymevo.retail.general.contracts.OrderDetailsActivityContract
import com.cymevo.retail.general.presenter.OrderDetailsActivityPresenter
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.model.OrderPromotionDetails
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.getQuantity
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.IntercomUtils
import com.cymevo.retail.utils.getDrawable
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.openInChromeTab
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import kotlinx.android.synthetic.main.activity_order_details.*
import java.util.Locale

class OrderDetailsActivity : BaseActivity<OrderDetailsActivityContract.View, OrderDetailsActivityContract.Presenter>(), OrderDetailsActivityContract.View {

    private val unreadConversationCountListener = UnreadConversationCountListener { }
    private var productsAdapter = ProductsAdapter()
    override var presenter: OrderDetailsActivityContract.Presenter = OrderDetailsActivityPresenter()

    companion object {
        fun getActivityIntent(context: Context, order: Order?): Intent {
            val intent = Intent(context, OrderDetailsActivity::class.java)
            intent.putExtra("Order", order)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_details)
        // The "Order" key must match the one written in getActivityIntent.
        val order = intent?.extras?.getParcelable<Order>("Order")
        populateActivity(order)
        IntercomUtils.initIntercom()
        // Promo grouping runs only when there are applied promotions; otherwise the products are
        // shown as they are.
        val list = (if (order != null && order.promotions?.appliedItems != null && order.promotions?.appliedItems.isNullOrEmpty().not())
            populatePromos(order.products, order.promotions?.appliedItems) else
            order?.products)
            ?.toList()

        productsAdapter.setPromotionList(order?.promotions?.appliedItems?.toList() ?: arrayListOf()).setCurrency(order?.currency
                ?: "").setList(list ?: arrayListOf())
        //Setting up the adapter
        val itemDecor = DividerItemDecoration(basketRecyclerView.context, DividerItemDecoration.VERTICAL)
        getDrawable(R.drawable.product_order_details_divider, this)?.let { itemDecor.setDrawable(it) }
        basketRecyclerView.addItemDecoration(itemDecor)
        basketRecyclerView.adapter = productsAdapter

        //Generating the order's QR code
        presenter.generateQR(orderId = order?.id)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        helpButton.setOnClickListener {
            openInChromeTab("http://help.store.example/legal/refund-policy", this)
        }
        // Moves the scroll view back to the top once the content has been filled.
        scrollView?.smoothScrollTo(0, 0)
    }

    /**
     * Groups products by brandId and appends one promo line per brand that has a matching brand
     * promotion. The result follows HashMap iteration order, not the incoming product order.
     */
    private fun populatePromos(products: List<OrderProduct>?, promos: List<OrderPromotionDetails>?): List<OrderProduct>? {
        val productsMap = products?.let { list ->
            return@let hashMapOf<Int?, MutableList<OrderProduct>>().apply {
                list.forEach {
                    getOrPut(it.brandId) { arrayListOf() }.add(it)
                }
            }
        }

        // Each brand's list only exists after a product was added to it, so products[0] always
        // exists and supplies the brand name. Only the first brand promo whose target matches the
        // brandId is used, and its line goes after that brand's products.
        productsMap?.forEach { (brandId, products) ->
            promos?.let { promos ->
                promos.firstOrNull { it.promoType == PromoType.brand && it.target?.toInt() == brandId }?.let {
                    it.toOrderProductPromo(products[0].brandName)?.let { products.add(it) }
                }
            }
        }

        // Null when products is null; the caller then falls back to an empty list.
        return productsMap?.values?.flatten()?.toList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Removing the listener here balances the add in onResume, so it is never registered twice.
     */
    override fun onPause() {
        super.onPause()
        Intercom.client().removeUnreadConversationCountListener(unreadConversationCountListener)
    }

    public override fun onResume() {
        super.onResume()
        Intercom.client().addUnreadConversationCountListener(unreadConversationCountListener)
        Intercom.client().handlePushMessage()
    }

    @SuppressLint("SetTextI18n")
    fun populateActivity(order: Order?) {
        toolbar.title = order?.paymentDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("EEEE, dd MMMM", Locale.getDefault())
        supportActionBar?.title = toolbar.title
        // With no products the count is 0, and it still selects the plural form.
        val itemCount = order?.products?.getQuantity()?.toInt() ?: 0
        mQuantity.text = resources.getQuantityString(R.plurals.item_quantity, itemCount, itemCount)
        numberOfItems.text = resources.getQuantityString(R.plurals.item_quantity, itemCount, itemCount)

        topTotal.text = "${order?.totalGross?.formatNumber()} ${order?.currency}"
        mTotalBeforeVAT.text = "${order?.totalNet?.formatNumber()} ${order?.currency}"
        // VAT is gross minus net, with a null net counted as 0: 12.0 gross and 10.0 net give 2.0.
        mVAT.text = "${order?.totalGross?.minus(order?.totalNet ?: 0.0)?.formatNumber()} ${order?.currency}"

        order?.promotions?.let {
            // Savings are shown only when totalWithDiscounts differs from grandTotal. A grandTotal
            // of 50.0 and totalWithDiscounts of 45.0 show 5.0.
            if ((it.totalWithDiscounts - (it.grandTotal ?: 0.0)) != 0.0) {
                mSavings.text = "${(it.grandTotal ?: 0.0).minus(it.totalWithDiscounts).formatNumber()} ${order.currency}".also { mSavings.visible() }
                mSavingsLabel.visible()
            }
        }

        creditCard.text = "${getString(R.string.four_dots)} ${order?.cardNumber}"
        // Card brands other than these two fall back to the generic card icon.
        val paymentLogo = when (order?.cardBrand) {
            "Visa" -> R.drawable.ic_visa
            "Mastercard" -> R.drawable.ic_mastercard
            else -> R.drawable.ic_cards_mastercard
        }
        creditCard.setCompoundDrawablesRelativeWithIntrinsicBounds(paymentLogo, 0, 0, 0)
        creditCardLabel.text = "${showDate(order?.paymentDate)}"
        orderTitle.text = order?.store?.localize("name")
        orderSubtitle?.text = order?.store?.localize("address")
        orderImage.loadCircleImage(
                link = order?.store?.logoUrl,
                suffix = ImageSuffixType.RECEIPT,
                placeholder = R.drawable.ic_store_logo_placeholder)

        mGrandTotal.text = "${order?.totalGross?.formatNumber()} ${order?.currency}"

        orderId.text = getString(R.string.order_id_text, order?.id)

    }

    private fun showDate(time: String?): String? {
        return time?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("dd.MM.yyyy, hh:mm aa", Locale.getDefault())
    }

    override fun showQR(qrCode: Bitmap?) {
        QRCodeImage.setImageBitmap(qrCode)
    }

    /**
     * Negates totalDiscount so the promo line lowers the total: a discount of 5.0 gives price
     * -5.0. The name uses promoName, or the brand name when promoName is null.
     */
    private fun OrderPromotionDetails.toOrderProductPromo(brandName: String?): OrderProduct {
        return OrderProduct(
                price = this.totalDiscount?.times(-1),
                name = this@OrderDetailsActivity.getString(R.string.order_promo_details_text, this.promoName
                        ?: brandName, totalDiscount.formatNumber()))
    }

    override fun initPresenter(): OrderDetailsActivityContract.Presenter {
        return presenter
    }
}
