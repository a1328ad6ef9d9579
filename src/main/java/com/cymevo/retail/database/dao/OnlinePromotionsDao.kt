/*
 * Room data access for the online_promotions table: reads promotions in full or filtered by promo
 * type, store or current date, deletes them by type, id, store or all at once, and inserts them
 * with replacement. The two LiveData queries re-emit whenever the table changes, so observers see
 * later inserts and deletes without querying again.
 */
package com.cymevo.retail.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cymevo.retail.model.OnlinePromoModel
import com.cymevo.retail.model.PromoType

@Dao
abstract class OnlinePromotionsDao : BaseDao<OnlinePromoModel.Promotion>() {

    @Query("SELECT * FROM online_promotions")
    abstract fun getPromotions(): List<OnlinePromoModel.Promotion>

    @Query("SELECT * FROM online_promotions WHERE promoType=:type")
    abstract fun getPromotionsByPromoType(type: PromoType): List<OnlinePromoModel.Promotion>

    @Query("DELETE FROM online_promotions WHERE promoType=:type")
    abstract fun deletePromoByType(type: PromoType)

    @Query("SELECT * FROM online_promotions WHERE storeID=:storeId")
    abstract fun getPromotionsForStore(storeId: Int): List<OnlinePromoModel.Promotion>

    /**
     * Rows with platformId 2 or 3 are returned for every storeId, so a store with no own rows can
     * still get a non-empty list.
     */
    @Query(
        "SELECT * FROM online_promotions WHERE storeID=:storeId " +
                "OR platformId=2 OR platformId=3"
    )
    abstract fun getPromotionsForStoreLiveData(storeId: Int): LiveData<List<OnlinePromoModel.Promotion>>

    @Query("SELECT * FROM online_promotions")
    abstract fun getAllPromotionsForStoreLiveData(): LiveData<List<OnlinePromoModel.Promotion>>

    /**
     * Both date bounds are inclusive; date('now') gives the current UTC date as YYYY-MM-DD text,
     * which each row's startDate and endDate are compared against.
     */
    @Query(
        "SELECT * FROM online_promotions WHERE storeID=:storeId AND " +
                "startDate <= date('now') AND endDate>= date('now')"
    )
    abstract fun getAllAvailablePromosForStore(storeId: Int): List<OnlinePromoModel.Promotion>

    @Query("DELETE FROM online_promotions WHERE id=:id")
    abstract fun deletePromotionsById(id: String)

    @Query("DELETE FROM online_promotions WHERE storeID=:storeId")
    abstract fun deletePromotionsForStore(storeId: Int)

    @Query("DELETE FROM online_promotions")
    abstract fun clearTable()

    /**
     * A promotion whose primary key already exists overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addPromotions(vararg promotions: OnlinePromoModel.Promotion)

}
