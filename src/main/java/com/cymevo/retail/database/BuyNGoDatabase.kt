/*
 * Holds one lazily built Room database for the app and exposes a DAO accessor for each group of
 * tables, whose implementations Room generates. Callers go through getInstance, which builds the
 * database on the first call with every schema migration registered and returns that same instance
 * afterwards. Upgrades run through the registered migrations in sequence. A device whose stored
 * version has no registered path is wiped and recreated rather than failing to open.
 */
package com.cymevo.retail.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cymevo.retail.database.dao.AddedProductsDAO
import com.cymevo.retail.database.dao.BeautyRecentSearchesDao
import com.cymevo.retail.database.dao.CartDao
import com.cymevo.retail.database.dao.InstructionsDao
import com.cymevo.retail.database.dao.LowInStockDao
import com.cymevo.retail.database.dao.OnlineBasketDao
import com.cymevo.retail.database.dao.OnlineCheckoutDao
import com.cymevo.retail.database.dao.OnlinePromotionsDao
import com.cymevo.retail.database.dao.OnlineShoppingStoresDao
import com.cymevo.retail.database.dao.OnlineStoreDao
import com.cymevo.retail.database.dao.OrderDao
import com.cymevo.retail.database.dao.PCRDocuments
import com.cymevo.retail.database.dao.PlaceDao
import com.cymevo.retail.database.dao.ProductRecommendationsDao
import com.cymevo.retail.database.dao.PromotionsDao
import com.cymevo.retail.database.dao.SearchedProductDao
import com.cymevo.retail.database.dao.ShoppingListAutoCompleteProductDao
import com.cymevo.retail.database.dao.StoreDao
import com.cymevo.retail.database.dao.StoreListingDao
import com.cymevo.retail.database.dao.beauty.BeautyBookingDao
import com.cymevo.retail.database.dao.restaurants.RestaurantOrderCheckoutDao
import com.cymevo.retail.database.dao.restaurants.RestaurantSearched
import com.cymevo.retail.database.migrations.*

abstract class BuyNGoDatabase: RoomDatabase() {

    companion object {
        /**
         * The file name Room opens on disk; changing it would start a new, empty database instead
         * of migrating the existing one.
         */
        private const val databaseName = "buy_n_go_database"
        /**
         * Cached instance, which stays null until the first getInstance call and is then shared by
         * every later caller.
         */
        private var db: BuyNGoDatabase? = null
        var TEST_MODE = false

        private fun close() {
            db?.close()
        }

        /**
         * The context is used only on the first call; later calls return the cached instance
         * whatever context they pass.
         */
        fun getInstance(context: Context): BuyNGoDatabase {
            if(db == null) {
                // Room chains these by start and end version, so a device at schema 30 runs 30_31,
                // then 31_32, and so on through 59_60 in order. A stored version that no migration
                // starts from has no path, for example 14, 6, or anything below 5. In that case
                // fallbackToDestructiveMigration drops every table and recreates them empty.
                db = Room.databaseBuilder(context, BuyNGoDatabase::class.java, databaseName)
                    .addMigrations(MIGRATION_5_11)
                    .addMigrations(MIGRATION_11_12)
                    .addMigrations(MIGRATION_12_13)
                    .addMigrations(MIGRATION_13_15)
                    .addMigrations(MIGRATION_15_16)
                    .addMigrations(MIGRATION_16_17)
                    .addMigrations(MIGRATION_17_18)
                    .addMigrations(MIGRATION_18_19)
                    .addMigrations(MIGRATION_19_20)
                    .addMigrations(MIGRATION_20_21)
                    .addMigrations(MIGRATION_21_22)
                    .addMigrations(MIGRATION_22_23)
                    .addMigrations(MIGRATION_23_24)
                    .addMigrations(MIGRATION_24_25)
                    .addMigrations(MIGRATION_25_26)
                    .addMigrations(MIGRATION_26_27)
                    .addMigrations(MIGRATION_27_28)
                    .addMigrations(MIGRATION_28_29)
                    .addMigrations(MIGRATION_29_30)
                    .addMigrations(MIGRATION_30_31)
                    .addMigrations(MIGRATION_31_32)
                    .addMigrations(MIGRATION_32_33)
                    .addMigrations(MIGRATION_33_34)
                    .addMigrations(MIGRATION_34_35)
                    .addMigrations(MIGRATION_35_36)
                    .addMigrations(MIGRATION_36_37)
                    .addMigrations(MIGRATION_37_38)
                    .addMigrations(MIGRATION_38_39)
                    .addMigrations(MIGRATION_39_40)
                    .addMigrations(MIGRATION_40_41)
                    .addMigrations(MIGRATION_41_42)
                    .addMigrations(MIGRATION_42_43)
                    .addMigrations(MIGRATION_43_44)
                    .addMigrations(MIGRATION_44_45)
                    .addMigrations(MIGRATION_45_46)
                    .addMigrations(MIGRATION_46_47)
                    .addMigrations(MIGRATION_47_48)
                    .addMigrations(MIGRATION_48_49)
                    .addMigrations(MIGRATION_49_50)
                    .addMigrations(MIGRATION_50_51)
                    .addMigrations(MIGRATION_51_52)
                    .addMigrations(MIGRATION_52_53)
                    .addMigrations(MIGRATION_53_54)
                    .addMigrations(MIGRATION_54_55)
                    .addMigrations(MIGRATION_55_56)
                    .addMigrations(MIGRATION_56_57)
                    .addMigrations(MIGRATION_57_58)
                    .addMigrations(MIGRATION_58_59)
                    .addMigrations(MIGRATION_59_60)
                    .fallbackToDestructiveMigration()
                    .build()
            }

            // db is non-null here because the branch above assigns it whenever it was null.
            return db!!
        }
    }

    // Each accessor is implemented by Room's generated subclass, so callers reach DAOs only
    // through an instance obtained from getInstance.
    abstract fun onlineInstructionsDao(): InstructionsDao
    abstract fun cartDao(): CartDao
    abstract fun onlineBasketDao(): OnlineBasketDao
    abstract fun placeDao(): PlaceDao
    abstract fun orderDao(): OrderDao
    abstract fun promotionDao(): PromotionsDao
    abstract fun onlinePromotionsDao(): OnlinePromotionsDao
    abstract fun storeListingDao(): StoreListingDao
    abstract fun onlineShoppingStoreDao(): OnlineShoppingStoresDao
    abstract fun onlineCheckedInStoreDao(): OnlineStoreDao
    abstract fun onlineCheckoutDao(): OnlineCheckoutDao
    abstract fun searchedProductsDao(): SearchedProductDao
    abstract fun pcrDocumentsDao(): PCRDocuments
    abstract fun addedProductsDao(): AddedProductsDAO
    abstract fun lowInStockDao(): LowInStockDao
    abstract fun storeDao(): StoreDao
    abstract fun beautyRecentSearchesDao(): BeautyRecentSearchesDao
    abstract fun beautyBookingDao(): BeautyBookingDao
    abstract fun restaurantOrderCheckoutDao(): RestaurantOrderCheckoutDao
    abstract fun restaurantSearch(): RestaurantSearched
    abstract fun shoppingListAutoCompleteDao(): ShoppingListAutoCompleteProductDao
    abstract fun productRecommendationDao(): ProductRecommendationsDao
}
