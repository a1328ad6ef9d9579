/*
 * Shows a vertical list of sections, each a key paired with a horizontal product list, and keeps
 * one nested product adapter for each section position. Rows arrive through addItem, which removes
 * duplicate store rows by id and other rows by pair equality; getItemViewType then picks a view
 * holder from the key's type or the online-shopping flag. onBindViewHolder creates or reuses the
 * nested adapter for that position, gives it the row's products and passes the row to the holder's
 * bind. Quantity updates, item notifications and stepper closing go out to every cached nested
 * adapter.
 */
package com.cymevo.retail.home.grocery.storelisting.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.px
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.decorators.ItemOffsetDecoration

import java.math.BigDecimal

/**
 * Each row pairs a section key with its products. getProducts finds a row by its key's equals.
 */
class SectionProductsAdapter<T> : BaseAdapter<SectionProductsAdapter<T>, Pair<T, List<RecommendedProduct>>, AbstractSectionViewHolder>() {

    /**
     * Stays null until setSectionClickListener is called; while it is null, onBindViewHolder skips
     * the holder's bind and nested clicks do nothing.
     */
    private var sectionClickListener: OnStoreProductClickListener<T, RecommendedProduct>? = null
    /**
     * Read only when a position's nested adapter is first created, so changing it later does not
     * reach adapters that are already cached.
     */
    private var showStoreLogo = true
    /**
     * One nested adapter per row position, so rows with the same key keep their own products. This
     * class never removes entries, so an adapter is reused whenever the same position is bound again.
     */
    private val productAdapters: MutableMap<Int, OnlineShoppingProductAdapter> = mutableMapOf()
    /**
     * When true, every row uses the online-shopping holder, whatever the type of its key.
     */
    private var isOnlineShopping: Boolean = false

    /**
     * Every callback defaults to a no-op, so callers pass only the ones they handle.
     */
    open class OnStoreProductClickListener<T, H>(
        val onSeeAllClicked: (item: T?, products: List<H>?) -> Unit = { _, _ -> },
        val onProductClicked: (item: RecommendedProduct) -> Unit = {},
        val onProductQuantityChanged: (
            product: RecommendedProduct,
            qty: Int,
            newPrice: BigDecimal
        ) -> Unit = { _, _, _ -> }
    )

    override fun addItem(item: Pair<T, List<RecommendedProduct>>) {
        if (item.first is StoreListing) {
            addStoreItem(item)
        } else {
            // Pair equality compares both the key and the product list, so the same key with a
            // different list is added as a new row.
            if (!itemList.contains(item)) {
                itemList.add(item)
                notifyItemInserted(itemCount - 1)
            }
        }
    }


    /**
     * Positions that have not been bound yet have no nested adapter and are skipped here.
     */
    fun setProductsQuantity(products: List<OnlineBasketModel.BasketProductEntity>) {
        itemList.indices.forEach {
            productAdapters[it]?.setProductsQuantity(products)
        }
    }


    fun setSectionClickListener(storeProductClickListener: OnStoreProductClickListener<T, RecommendedProduct>): SectionProductsAdapter<T> {
        sectionClickListener = storeProductClickListener
        return this
    }

    fun setNeedToShowStoreLogo(needToShowLogo: Boolean): SectionProductsAdapter<T> {
        showStoreLogo = needToShowLogo
        return this
    }

    /**
     * The casts assume that the key of every existing row is a StoreListing.
     */
    private fun addStoreItem(item: Pair<T, List<RecommendedProduct>>) {

        // An entry for the same store is replaced instead of being added twice
        val containsOldItem = itemList.any {
            (it.first as StoreListing).id == (item.first as StoreListing).id
        }
        if (containsOldItem) {
            // Example: with rows for ids 7 and 9, a new row for id 9 replaces position 1, and only
            // that row is notified.
            val positionToUpdate = itemList.indexOfFirst {
                (it.first as StoreListing).id == (item.first as StoreListing).id
            }
            itemList[positionToUpdate] = item
            notifyItemChanged(positionToUpdate)
        } else {
            itemList.add(item)
            notifyItemInserted(itemCount - 1)
        }
    }


    fun setIsOnlineShopping(isOnlineShop: Boolean): SectionProductsAdapter<T> {
        isOnlineShopping = isOnlineShop
        return this
    }

    override fun getItemViewType(position: Int): Int {
        return if (isOnlineShopping) {
            SectionTypeHolder.ONLINE_SHOPPING_CATEGORY
        } else {
            if (itemList[position].first is StoreListing) {
                SectionTypeHolder.STORE
            } else if (itemList[position].first == null || itemList[position].first is Category) {
                SectionTypeHolder.CATEGORY
            } else {
                SectionTypeHolder.STORE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AbstractSectionViewHolder {
        val itemView = parent.inflateView(R.layout.store_product_item)
        return when (viewType) {
            SectionTypeHolder.CATEGORY -> CategorySectionViewHolder(itemView)
            SectionTypeHolder.ONLINE_SHOPPING_CATEGORY -> OnlineShoppingCategorySectionViewHolder(
                itemView
            )

            else -> StoreSectionViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(
        holderSection: AbstractSectionViewHolder, position: Int
    ) {
        // Holders are recycled, so the decoration is added only when the inner list has none yet;
        // otherwise the offsets would stack.
        if (holderSection.itemView.findViewById<RecyclerView>(R.id.mProducts).itemDecorationCount < 1) {
            holderSection.itemView.findViewById<RecyclerView>(R.id.mProducts)
                .addItemDecoration(ItemOffsetDecoration(20.px, 10.px))
        }
        var productsAdapter =
            productAdapters[position]
        // A nested adapter is created only on the first bind of a position, so its state survives
        // rebinding.
        if (productsAdapter == null) {
            // These callbacks read sectionClickListener when they are invoked, so a listener set
            // after this adapter is created is still used.
            productsAdapter =
                OnlineShoppingProductAdapter().isHomeScreen(true).isStoreVisible(showStoreLogo)
                    .setRemoveNumberPicker(showStoreLogo)
                    .setOnItemCLickListener(
                        OnlineShoppingProductAdapter.OnProductClickListener(
                            onProductClicked = {
                                sectionClickListener?.onProductClicked?.invoke(it)
                            },
                            onNumberChanged = { product, quantity, newPrice ->
                                sectionClickListener?.onProductQuantityChanged?.invoke(
                                    product,
                                    quantity,
                                    newPrice
                                )
                            }
                        )
                    )
        }


        productAdapters[position] = productsAdapter

        if (productAdapters.isNotEmpty()) {
            productsAdapter.setList(itemList[position].second)
            // Only the online-shopping holder gets this nested adapter; store holders install
            // their own adapter in bind.
            if (holderSection is OnlineShoppingCategorySectionViewHolder) {
                holderSection.adapter = productsAdapter
            }

        }

        sectionClickListener?.let {
            holderSection.bind(
                itemList[position],
                it,
                showStoreLogo
            )
        }
    }

    /**
     * Returns an empty list when no row's key equals item.
     */
    fun getProducts(item: T): List<RecommendedProduct> {
        return itemList.firstOrNull { it.first == item }?.second ?: listOf()
    }

    /**
     * Notifies the same child position in every nested adapter, not in just one section.
     */
    fun notifyItem(position: Int) {
        productAdapters.forEach {
            it.value.notifyItemChanged(position)
        }
    }

    fun findOpenedStepperAndCloseIt() {
        // Asks every cached nested adapter, including those for rows off screen, to close its open
        // stepper.
        productAdapters.toList().forEach {
            it.second.findOpenedStepperAndCloseIt()
        }
    }

}
