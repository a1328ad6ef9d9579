/*
 * Drives a RecyclerView-style list of substitution orders, where each order contributes a store
 * header, original products, candidate replacement rows, labels and a confirm button, all sharing
 * an orderId. getItemViewType maps each section subtype to a constant that onCreateViewHolder
 * turns into a holder, and every holder gets the same internalListener. Holder callbacks go
 * through that listener either into checkItem, which moves the selected replacement for one
 * original product of one order, or out to the externally set OrderSubstitutionListener for
 * confirmation. The selection flags stored on the items are later read back for one orderId by
 * getSelectedItems and getAnalyticsOrderData, and removeItems drops that order's rows.
 */
package com.cymevo.retail.home.grocery.ordersubstitution.adapter

import android.view.ViewGroup
import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection.Button
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection.Label
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection.Product
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection.ReplaceProduct
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection.StoreInfo
import com.cymevo.retail.model.enums.OrderSubstitutionProductStatusEnum
import com.cymevo.retail.model.request.ConfirmSubstitutionRequest
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.BaseAdapter

class OrderSubstitutionAdapter :
    BaseAdapter<OrderSubstitutionAdapter, SubstitutionOrderSection, AbstractOrderSubstitutionViewHolder>() {

    /**
     * The when has no else branch, so it compiles only while these five subtypes cover every
     * section; a new subtype needs a constant here and a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (itemList[position]) {
        is StoreInfo -> STORE
        is Product -> PRODUCT
        is ReplaceProduct -> REPLACEMENT_PRODUCT
        is Button -> BUTTON
        is Label -> LABEL
    }


    /**
     * Stays null until setListener is called, and the safe call drops confirm clicks until then.
     */
    private var substitutionListener: OrderSubstitutionListener? = null
    /**
     * Shared by every view holder; its lambdas read itemList when they run, so they see the list
     * as it is after any removals.
     */
    private val internalListener = OrderSubstitutionInternalListener(
        onButtonClicked = { orderId ->
            substitutionListener?.OnConfirmButtonClicked?.invoke(orderId)
        },
        onProductRemoved = { product ->
            if (product.isSelected) {
                // fall back to the "no replacement" entry (barcode -1) of the same original product
                val noReplaceItem = itemList.firstOrNull { toFind ->
                    toFind.orderId == product.orderId
                            && toFind is ReplaceProduct && toFind.product.barcode == -1L
                            && toFind.originalProductId == product.originalProductId
                } as ReplaceProduct?
                if (noReplaceItem != null) {
                    // The fallback runs only when the removed row was selected; if no barcode -1
                    // row exists for that order and original product, the selection is left as it
                    // was.
                    checkItem(noReplaceItem)
                }
            }
        },
        onProductChecked = { product ->
            if (product.isSelected.not()) {
                // Checking an already selected row is ignored, because checkItem would find the
                // row as its own old selection, set it and then clear it.
                checkItem(product)
            }
        })

    /**
     * Moves the selection within one group of rows sharing orderId and originalProductId: for
     * example, if the selected row is at index 4 and the tapped row at index 6, index 4 is
     * cleared, index 6 is set, and both rows are redrawn.
     */
    fun checkItem(product: ReplaceProduct) {
        // The old index is searched before product is marked, otherwise the search could stop at
        // product itself when it comes earlier in the list.
        val oldSelectedIndex = itemList.indexOfFirst { oldSelected ->
            oldSelected.isSelected && oldSelected.orderId == product.orderId
                    && (oldSelected as? ReplaceProduct)?.originalProductId == product.originalProductId
        }
        product.isSelected = true
        itemList.get(oldSelectedIndex).isSelected = false

        // The tapped row is located by field match rather than identity, comparing the wrapped
        // product by equality together with the order and original product ids.
        val newSelectedIndex = itemList.indexOfFirst { newSelected ->
            newSelected.orderId == product.orderId
                    && newSelected is ReplaceProduct
                    && newSelected.product == product.product
                    && newSelected.originalProductId == product.originalProductId
        }
        // Only the two affected rows are rebound instead of the whole list.
        notifyItemChanged(oldSelectedIndex)
        notifyItemChanged(newSelectedIndex)
    }



    /**
     * Each holder type inflates its own layout, except the two product kinds, which share one item
     * layout and differ only in holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractOrderSubstitutionViewHolder {
        return when (viewType) {
            STORE -> StoreOrderSubstitutionViewHolder(
                parent.inflateView(R.layout.store_header_layout),
                internalListener
            )
            PRODUCT -> ProductOrderSubstitutionViewHolder(
                parent.inflateView(R.layout.order_substitution_product_item),
                internalListener
            )
            REPLACEMENT_PRODUCT -> ReplacementProductOrderSubstitutionViewHolder(
                parent.inflateView(R.layout.order_substitution_product_item),
                internalListener
            )
            BUTTON -> ConfirmButtonOrderSubstitutionViewHolder(
                parent.inflateView(R.layout.single_button_layout),
                internalListener
            )
            LABEL -> LabelOrderSubstitutionViewHolder(
                parent.inflateView(R.layout.order_substitution_label),
                internalListener
            )
            else -> throw IllegalArgumentException("Cannot create viewHolder for itemViewType")
        }
    }

    override fun onBindViewHolder(holder: AbstractOrderSubstitutionViewHolder, position: Int) {
        holder.bind(itemList[position])
    }


    /**
     * Holds one order's analytics fields; the -1 barcodes and nulls remain when no matching row is
     * found.
     */
    data class ReplacementOrderAnalyticsData(
        var storeName: String? = null,
        var storeId: Int? = null,
        var parentProductName: String? = null,
        var parentProductBarcode: Long = -1,
        var childProductName: String? = null,
        var childProductBarcode: Long = -1
    )

    /**
     * Scans the order's rows in list order and lets later rows overwrite earlier ones: if order 3
     * has products with barcodes 100 and 200, the parent fields end as 200 and its name. Child
     * fields come only from selected replacement rows, where the last one also wins.
     */
    fun getAnalyticsOrderData(orderId: Int): ReplacementOrderAnalyticsData {
        val data: ReplacementOrderAnalyticsData = ReplacementOrderAnalyticsData()
        itemList.asSequence().filter { it.orderId == orderId }.forEach {
            when (it) {
                is StoreInfo -> {
                    data.storeName = it.store.name
                    data.storeId = it.store.id
                }
                is Product -> {
                    data.parentProductBarcode = it.product.barcode
                    data.parentProductName = it.product.name
                }
                is ReplaceProduct -> {
                    if (it.isSelected) {
                        data.childProductBarcode = it.product.barcode
                        data.childProductName = it.product.name
                    }
                }
            }
        }

        return data
    }

    /**
     * Builds the confirmation payload for one order: one request for each selected replacement
     * row, followed by one for each NO_REPLACEMENT label.
     */
    fun getSelectedItems(orderId: Int): List<ConfirmSubstitutionRequest> {
        val allItems = itemList.asSequence()
            .filter {
                it is ReplaceProduct
                        && it.orderId == orderId
                        && it.isSelected
            }.map { selectedProduct ->
                if ((selectedProduct as ReplaceProduct).product.barcode == -1L) {
                    // A selected barcode -1 row is the no replacement choice, so it is sent
                    // without barcode or quantity.
                    ConfirmSubstitutionRequest(selectedProduct.originalProductId, null, null)
                } else {
                    // Any other selected row sends its own barcode and quantity along with the
                    // original product id.
                    ConfirmSubstitutionRequest(
                        selectedProduct.originalProductId,
                        selectedProduct.product.barcode,
                        selectedProduct.product.quantity
                    )
                }
            }.toMutableList()
        // Labels whose status is NO_REPLACEMENT add a request with null barcode and quantity for
        // their original product, appended after the selected rows.
        itemList.filter {
            it is Label
                    && it.orderId == orderId
                    && it.status == OrderSubstitutionProductStatusEnum.NO_REPLACEMENT
        }.forEach {
            allItems.add(
                ConfirmSubstitutionRequest(
                    (it as Label).originalProductId,
                    null,
                    null
                )
            )
        }

        return allItems
    }

    /**
     * Drops every section of the order, header and button included, then redraws the full list
     * rather than notifying specific positions.
     */
    fun removeItems(orderId: Int) {
        val itemsToRemove = itemList.filter { it.orderId == orderId }
        itemList.removeAll(itemsToRemove)
        notifyDataSetChanged()
    }

    /**
     * Replaces any earlier listener; only the confirm callback is forwarded to it.
     */
    fun setListener(listener: OrderSubstitutionListener) {
        substitutionListener = listener
    }


    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder, so they
     * must stay distinct.
     */
    companion object SubstitutionsTypeHolder {
        const val STORE = 0
        const val PRODUCT = 1
        const val REPLACEMENT_PRODUCT = 2
        const val BUTTON = 3
        const val LABEL = 4

        /**
         * Callbacks that the holders invoke; the defaults do nothing, and the adapter supplies its
         * own lambdas in internalListener.
         */
        data class OrderSubstitutionInternalListener(
            var onButtonClicked: (orderId: Int) -> Unit = {},
            var onProductRemoved: (product: ReplaceProduct) -> Unit = {},
            var onProductChecked: (product: ReplaceProduct) -> Unit = {}
        )

        data class OrderSubstitutionListener(
            var OnConfirmButtonClicked: (orderId: Int) -> Unit = {}
        )
    }
}
