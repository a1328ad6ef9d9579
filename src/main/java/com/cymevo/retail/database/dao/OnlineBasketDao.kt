/*
 * Room DAO for the online_cart table, whose rows are scoped by storeId and soft-deleted through
 * the deleted flag, so most reads filter deleted = 0. Writes mark rows unsynced with
 * isUpdatedOnline = 0 and record local edits in localUpdatedAt, and the three-argument
 * confirmed-quantity update resets both. Per-store totals come from the shared basketInfoQuery and
 * are mapped into BasketInfo, while per-store row counts are mapped into CartInfo.
 */
package com.cymevo.retail.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.cymevo.retail.model.OnlineBasketModel
import java.math.BigDecimal

@Dao
abstract class OnlineBasketDao : BaseDao<OnlineBasketModel.BasketProductEntity>() {


    /**
     * Rows come oldest timestamp first; Room re-runs the query and emits a new list whenever
     * online_cart changes.
     */
    @Transaction
    @Query("SELECT * FROM online_cart WHERE storeId = :storeId AND deleted == 0 ORDER BY timestamp ASC")
    abstract fun getAllProducts(storeId: Int): LiveData<List<OnlineBasketModel.BasketProductEntity>>


    /**
     * productId is matched against the id column within the given store.
     */
    @Transaction
    @Query("SELECT * FROM online_cart WHERE id = :productId AND storeId = :storeId LIMIT 1")
    abstract fun getProduct(storeId: Int, productId: Long): OnlineBasketModel.BasketProductEntity?


    @Query("SELECT COALESCE(SUM(desiredQuantity),0) as quantity FROM online_cart WHERE id = :productId AND storeId = :storeId")
    abstract fun getProductQuantity(storeId: Int, productId: Long): Int


    /**
     * Returns rows in any store with localUpdatedAt > 0. updateProductDesiredQuantity and
     * updateDepositQuantity set such a value, and the three-argument
     * updateProductConfirmedQuantity resets it to 0.
     */
    @Transaction
    @Query("SELECT * FROM online_cart WHERE localUpdatedAt > 0")
    abstract fun getAllAllLocalProductsLiveData(): LiveData<List<OnlineBasketModel.BasketProductEntity>>


    @Transaction
    @Query("SELECT * FROM online_cart WHERE localUpdatedAt > 0")
    abstract fun getAllAllLocalProducts(): List<OnlineBasketModel.BasketProductEntity>

    @Query("SELECT * FROM online_cart WHERE storeId = :storeId AND deleted == 0")
    abstract fun getBasketProducts(storeId: Int): MutableList<OnlineBasketModel.BasketProductEntity>

    @Insert
    abstract fun addProducts(vararg products: OnlineBasketModel.BasketProductEntity)

    @Query("DELETE FROM online_cart WHERE id = :productId AND storeId = :storeId  ")
    abstract fun deleteProduct(storeId: Int, productId: Long)

    @Query("DELETE FROM online_cart ")
    abstract fun deleteAll()

    /**
     * Returns how many rows were deleted, which is 0 when the store has no cart of that type.
     */
    @Query("DELETE FROM online_cart WHERE storeId = :storeId AND cartType = :cartType ")
    abstract fun deleteCart(storeId: Int, cartType: Int): Int

    /**
     * Rows still at isUpdatedOnline 0 for one store, in id order; getAllUnsyncProducts below drops
     * the store filter.
     */
    @Query("SELECT * FROM online_cart WHERE isUpdatedOnline == 0 AND storeId = :storeId ORDER BY id ASC ")
    abstract fun getAllUnsyncProductsForStore(storeId: Int): MutableList<OnlineBasketModel.BasketProductEntity>

    @Query("SELECT * FROM online_cart WHERE isUpdatedOnline == 0")
    abstract fun getAllUnsyncProducts(): MutableList<OnlineBasketModel.BasketProductEntity>


    /**
     * Unlike the other store reads, this one includes soft-deleted rows, newest id first.
     */
    @Query("SELECT * FROM online_cart WHERE storeId = :storeId ORDER BY id DESC ")
    abstract fun getAllLocalProducts(storeId: Int): MutableList<OnlineBasketModel.BasketProductEntity>


    //Update basket product quantity
    @Transaction
    open fun updateProductDesiredQuantity(
        storeId: Int,
        productId: Long,
        quantity: BigDecimal,
        status: Int,
    ): Int {
        // Stamps localUpdatedAt with the current time in milliseconds so the row shows up in
        // getAllAllLocalProducts; returns the updated row count, which is 0 when no row matches.
        return updateProductQuantity(
            storeId,
            productId,
            quantity,
            status,
            System.currentTimeMillis()
        )
    }

    @Transaction
    open fun updateProductDetails(product: OnlineBasketModel.BasketProductEntity) {
        // Any row of the same store whose id equals the barcode is removed first, then the entity
        // is upserted in the same transaction; a null barcode skips the delete.
        product.barcode?.let { deleteProduct(product.storeId, it.toLong()) }
        upsert(product)
    }

    /**
     * Module-internal; updateProductDesiredQuantity calls it with the current time as updatedAt.
     */
    @Transaction
    @Query("UPDATE online_cart SET desiredQuantity =:quantity,isUpdatedOnline = :status,localUpdatedAt = :updatedAt WHERE id = :productId AND storeId = :storeId")
    internal abstract fun updateProductQuantity(
        storeId: Int,
        productId: Long,
        quantity: BigDecimal,
        status: Int,
        updatedAt: Long,
    ): Int

    /**
     * Marks the row synced: desired, available and confirmed quantities all take the given value,
     * localUpdatedAt goes back to 0, and subsQuantity and subsDescription are cleared.
     */
    @Transaction
    @Query("UPDATE online_cart SET localUpdatedAt =0, isUpdatedOnline = 1,desiredQuantity =:quantity,availableQuantity =:quantity,confirmedQuantity =:quantity, localUpdatedAt =0 ,subsQuantity =0 ,subsDescription =''  WHERE id = :productId AND storeId = :storeId")
    abstract fun updateProductConfirmedQuantity(
        storeId: Int,
        productId: Long,
        quantity: BigDecimal,
    ): Int

    /**
     * Marks the row unsynced and records the confirmed quantity with a reason in userMessage,
     * leaving desiredQuantity and localUpdatedAt as they are.
     */
    @Transaction
    @Query("UPDATE online_cart SET isUpdatedOnline = 0,  confirmedQuantity =:quantity, userMessage =:reason  WHERE id = :productId AND storeId = :storeId")
    abstract fun updateProductConfirmedQuantity(
        storeId: Int,
        productId: Long,
        quantity: BigDecimal,
        reason: String
    ): Int

    /**
     * Sets localUpdatedAt to 1, a positive value, so the row counts as locally changed, and marks
     * it unsynced.
     */
    @Transaction
    @Query("UPDATE online_cart SET localUpdatedAt =1,isUpdatedOnline = 0,  confirmedQuantity =:quantity WHERE id = :productId AND storeId = :storeId")
    abstract fun updateDepositQuantity(
        storeId: Int,
        productId: Long,
        quantity: BigDecimal
    ): Int

    @Query(
        basketInfoQuery
    )
    /**
     * Observable form of basketInfoQuery for one store; getBasketInfo below runs the same query
     * once.
     */
    abstract fun getBasketInfoLiveData(storeId: Int): LiveData<BasketInfo?>


    @Query(
        basketInfoQuery
    )
    abstract fun getBasketInfo(storeId: Int): BasketInfo?


    @Transaction
    @Query("SELECT storeId ,COUNT(*)  as quantity FROM online_cart WHERE deleted = 0 GROUP BY storeId")
    abstract fun getItemsCount(): MutableList<CartInfo>

    /**
     * One CartInfo per store with its number of non-deleted rows, re-emitted when the table
     * changes.
     */
    @Transaction
    @Query("SELECT storeId ,COUNT(*)  as quantity FROM online_cart WHERE deleted = 0 GROUP BY storeId")
    abstract fun getItemsCountLiveData(): LiveData<MutableList<CartInfo>>

    @Transaction
    @Query("SELECT COUNT(*)  as count FROM online_cart WHERE  deleted = 0 AND storeId = :storeId")
    abstract fun getItemsCount(storeId: Int): Int

    /**
     * Selects rows whose available flag is 0; the deleted flag is not checked.
     */
    @Query("SELECT * FROM online_cart WHERE storeId = :storeId AND available = 0 ")
    abstract fun getAllProductsMarkedForDeletionForStore(storeId: Int): MutableList<OnlineBasketModel.BasketProductEntity>

    @Query("SELECT * FROM online_cart WHERE deleted == 1 ORDER BY id ASC")
    abstract fun getAllProductsMarkedForDeletion(): MutableList<OnlineBasketModel.BasketProductEntity>

    //Basket stores
    @Query("SELECT DISTINCT storeId FROM online_cart WHERE deleted != 1 ORDER BY timestamp ASC")
    abstract fun getBasketStores(): List<Int>

    /**
     * Hard-deletes every row of the store, soft-deleted ones included.
     */
    @Query("DELETE FROM  online_cart WHERE  storeId = :storeId")
    abstract fun clearBasketForStore(storeId: Int)

    // Store ids in the cart, most recently added first
    @Transaction
    @Query("SELECT storeId FROM online_cart WHERE deleted == 0 ORDER BY timestamp DESC")
    abstract fun getRecentFirstStoreInCart(): LiveData<List<Int>>


    /**
     * Row shape of basketInfoQuery; quantity and sum are filled from the columns with the same
     * alias.
     */
    @Suppress("RoomWarnings.RECLASS")
    data class BasketInfo(
        val storeId: Int,
        val quantity: BigDecimal,
        val sum: BigDecimal,
    )

    /**
     * Row shape of the per-store counts; quantity holds the COUNT(*) alias.
     */
    @Suppress("RoomWarnings.RECLASS")
    data class CartInfo(
        val storeId: Int,
        val quantity: Int,
    )

    companion object {
        // Per-store totals over non-deleted rows. quantity adds 1 for each row sold by WEIGHT and
        // desiredQuantity for any other row, so 2 units plus one weighed item give 3. sum checks
        // the cases in order: unavailable rows add 0, a percent discount takes discountAmount
        // percent off price, and a valueType discount subtracts discountAmount from price.
        // Weighted rows are also multiplied by swanSize/retailerSize, and any other discountType
        // is priced undiscounted. For example, desiredQuantity 2, price 10 and a valueType
        // discount of 3 give 2*(10-3) = 14.
        const val basketInfoQuery =
            "SELECT storeId, SUM(CASE WHEN sellingBy == 'WEIGHT' THEN 1 ELSE desiredQuantity END) as quantity," +
                    "SUM(CASE            WHEN available = 0 THEN 0          " +
                    " WHEN isWeighted = 1 AND discountType = 'percent' THEN (desiredQuantity * (price-price*(discountAmount/100)))*(swanSize/retailerSize)           " +
                    "WHEN isWeighted = 0 AND discountType = 'percent' THEN (desiredQuantity * (price-price*(discountAmount/100)))           " +
                    "WHEN isWeighted = 1 AND discountType = 'valueType'   THEN (desiredQuantity * (price-discountAmount)) *(swanSize/retailerSize)           " +
                    "WHEN isWeighted = 0 AND discountType = 'valueType'   THEN (desiredQuantity * (price-discountAmount))            " +
                    "WHEN isWeighted = 1 THEN  (desiredQuantity*price)*(swanSize/retailerSize)           ELSE desiredQuantity*price    END)   as sum " +
                    "FROM online_cart WHERE deleted == 0 AND storeId = :storeId"

    }
}
