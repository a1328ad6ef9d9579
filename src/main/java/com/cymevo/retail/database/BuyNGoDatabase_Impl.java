/*
 * Connects the BuyNGoDatabase type to SQLite through Room. It supplies the open helper whose
 * callback creates, drops and checks 22 tables, the invalidation tracker that watches those
 * tables, a method that empties them, and one lazily built DAO object per accessor. RoomOpenHelper
 * drives that callback: a new file gets createAllTables and then onCreate, an upgrade runs
 * onPreMigrate before the migrations and checks the result with onValidateSchema, and every
 * successful open ends in onOpen, which stores the connection and starts the tracker before user
 * callbacks run. The same 22 table names are spelled out in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding or renaming a table
 * means changing all of them together. The DAO accessors share this object's monitor for their
 * one-time construction and build each DAO around this database instance.
 */
package com.cymevo.retail.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import com.cymevo.retail.database.dao.AddedProductsDAO;
import com.cymevo.retail.database.dao.AddedProductsDAO_Impl;
import com.cymevo.retail.database.dao.BeautyRecentSearchesDao;
import com.cymevo.retail.database.dao.BeautyRecentSearchesDao_Impl;
import com.cymevo.retail.database.dao.CartDao;
import com.cymevo.retail.database.dao.CartDao_Impl;
import com.cymevo.retail.database.dao.InstructionsDao;
import com.cymevo.retail.database.dao.InstructionsDao_Impl;
import com.cymevo.retail.database.dao.LowInStockDao;
import com.cymevo.retail.database.dao.LowInStockDao_Impl;
import com.cymevo.retail.database.dao.OnlineBasketDao;
import com.cymevo.retail.database.dao.OnlineBasketDao_Impl;
import com.cymevo.retail.database.dao.OnlineCheckoutDao;
import com.cymevo.retail.database.dao.OnlineCheckoutDao_Impl;
import com.cymevo.retail.database.dao.OnlinePromotionsDao;
import com.cymevo.retail.database.dao.OnlinePromotionsDao_Impl;
import com.cymevo.retail.database.dao.OnlineShoppingStoresDao;
import com.cymevo.retail.database.dao.OnlineShoppingStoresDao_Impl;
import com.cymevo.retail.database.dao.OnlineStoreDao;
import com.cymevo.retail.database.dao.OnlineStoreDao_Impl;
import com.cymevo.retail.database.dao.OrderDao;
import com.cymevo.retail.database.dao.OrderDao_Impl;
import com.cymevo.retail.database.dao.PCRDocuments;
import com.cymevo.retail.database.dao.PCRDocuments_Impl;
import com.cymevo.retail.database.dao.PlaceDao;
import com.cymevo.retail.database.dao.PlaceDao_Impl;
import com.cymevo.retail.database.dao.ProductRecommendationsDao;
import com.cymevo.retail.database.dao.ProductRecommendationsDao_Impl;
import com.cymevo.retail.database.dao.PromotionsDao;
import com.cymevo.retail.database.dao.PromotionsDao_Impl;
import com.cymevo.retail.database.dao.SearchedProductDao;
import com.cymevo.retail.database.dao.SearchedProductDao_Impl;
import com.cymevo.retail.database.dao.ShoppingListAutoCompleteProductDao;
import com.cymevo.retail.database.dao.ShoppingListAutoCompleteProductDao_Impl;
import com.cymevo.retail.database.dao.StoreDao;
import com.cymevo.retail.database.dao.StoreDao_Impl;
import com.cymevo.retail.database.dao.StoreListingDao;
import com.cymevo.retail.database.dao.StoreListingDao_Impl;
import com.cymevo.retail.database.dao.beauty.BeautyBookingDao;
import com.cymevo.retail.database.dao.beauty.BeautyBookingDao_Impl;
import com.cymevo.retail.database.dao.restaurants.RestaurantOrderCheckoutDao;
import com.cymevo.retail.database.dao.restaurants.RestaurantOrderCheckoutDao_Impl;
import com.cymevo.retail.database.dao.restaurants.RestaurantSearched;
import com.cymevo.retail.database.dao.restaurants.RestaurantSearched_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class BuyNGoDatabase_Impl extends BuyNGoDatabase {
  /**
   * Holds the OrderDao made by orderDao() and stays null until the first call. It is volatile so
   * that a thread reading a non-null reference outside the lock also sees the fully built object.
   * Every DAO field below follows the same rule and is written only inside its accessor's
   * synchronized block.
   */
  private volatile OrderDao _orderDao;

  private volatile PlaceDao _placeDao;

  /**
   * Filled by promotionDao(), whose name is singular while the type is PromotionsDao.
   */
  private volatile PromotionsDao _promotionsDao;

  /**
   * Filled by productRecommendationDao().
   */
  private volatile ProductRecommendationsDao _productRecommendationsDao;

  private volatile AddedProductsDAO _addedProductsDAO;

  /**
   * Filled by shoppingListAutoCompleteDao().
   */
  private volatile ShoppingListAutoCompleteProductDao _shoppingListAutoCompleteProductDao;

  private volatile StoreListingDao _storeListingDao;

  private volatile StoreDao _storeDao;

  private volatile CartDao _cartDao;

  /**
   * Filled by searchedProductsDao().
   */
  private volatile SearchedProductDao _searchedProductDao;

  /**
   * Filled by onlineShoppingStoreDao().
   */
  private volatile OnlineShoppingStoresDao _onlineShoppingStoresDao;

  private volatile OnlineBasketDao _onlineBasketDao;

  /**
   * Filled by onlineCheckedInStoreDao(), so the accessor name and the type name differ.
   */
  private volatile OnlineStoreDao _onlineStoreDao;

  /**
   * Filled by onlineInstructionsDao().
   */
  private volatile InstructionsDao _instructionsDao;

  private volatile LowInStockDao _lowInStockDao;

  private volatile OnlinePromotionsDao _onlinePromotionsDao;

  private volatile OnlineCheckoutDao _onlineCheckoutDao;

  private volatile BeautyRecentSearchesDao _beautyRecentSearchesDao;

  /**
   * Filled by restaurantSearch(); the type is RestaurantSearched, with no Dao suffix.
   */
  private volatile RestaurantSearched _restaurantSearched;

  private volatile RestaurantOrderCheckoutDao _restaurantOrderCheckoutDao;

  private volatile BeautyBookingDao _beautyBookingDao;

  /**
   * Filled by pcrDocumentsDao().
   */
  private volatile PCRDocuments _pCRDocuments;

  /**
   * Nothing in this method touches the database. It wraps the callback and the two literal
   * strings, then hands them, with configuration.context and configuration.name, to configuration.sqliteOpenHelperFactory to
   * build the helper. Table creation, validation and the callback loops run only when the
   * callback's methods are invoked.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 62 given to the Delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file: it creates tables on a new file and looks for migrations when
    // the stored number is lower. The two strings after the delegate are the values RoomOpenHelper
    // accepts in room_master_table, and the first must equal the one written at the end of
    // createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(62) {
      // Called for a new file, and again right after dropAllTables during a destructive migration.
      // Every statement uses IF NOT EXISTS, so on a file that already holds some of these tables
      // it leaves those tables and their rows alone and only adds what is absent.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // barcode is the single key and is declared INTEGER, so SQLite makes it an alias of the
        // rowid. Inserting a row with a null barcode assigns the next rowid instead of storing
        // null, and no two rows can share a barcode. quantity is the only NOT NULL column, which
        // is why its expected column below passes true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`name` TEXT, `chain` INTEGER, `barcode` INTEGER, `brandId` INTEGER, `categoryId` INTEGER, `categoryName` TEXT, `imageUrls` TEXT, `price` REAL, `currency` TEXT, `quantity` INTEGER NOT NULL, `promotion` TEXT, PRIMARY KEY(`barcode`))");
        // A unique index on the same column as the primary key, so it adds no new constraint.
        // onValidateSchema still expects it by this exact name, so dropping or renaming it makes
        // validation fail.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_products_barcode` ON `products` (`barcode`)");
        // id is the single INTEGER key, so like products.barcode it aliases the rowid and a null
        // id gets a generated value. CardNumber, CardBrand and TransactionID keep a capital first
        // letter, and the validation map uses the same spelling for its keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`message` TEXT, `code` TEXT, `products` TEXT, `vat` REAL, `currency` TEXT, `currencyLocalized` TEXT, `totalGross` REAL, `CardNumber` TEXT, `CardBrand` TEXT, `totalNet` REAL, `paymentDate` TEXT, `recurrencePayment` INTEGER, `id` INTEGER, `TransactionID` TEXT, `status` TEXT, `store` TEXT, `promotions` TEXT, PRIMARY KEY(`id`))");
        // id is TEXT, so unlike the INTEGER keys it is not a rowid alias. Because of NOT NULL, an
        // insert without an id fails instead of receiving a generated value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `places` (`id` TEXT NOT NULL, `name` TEXT, `tag` TEXT, `address` TEXT, `lat` REAL, `lon` REAL, `isSelected` INTEGER NOT NULL, `isSynchronized` INTEGER NOT NULL, `userInput` TEXT, `timeStamp` INTEGER, PRIMARY KEY(`id`))");
        // storeId is TEXT here, while online_promo declares its storeId as INTEGER. The two
        // promotion tables are separate, and their validators expect those different types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `promotions` (`id` TEXT NOT NULL, `priority` INTEGER, `status` TEXT, `enabled` INTEGER NOT NULL, `storeId` TEXT, `type` TEXT, `name` TEXT, `nameLocalized` TEXT, `title` TEXT, `titleLocalized` TEXT, `subTitle` TEXT, `subTitleLocalized` TEXT, `description` TEXT, `descriptionLocalized` TEXT, `discountValueDiff` REAL, `discountAmountDiff` INTEGER, `imageUrls` TEXT, `color` TEXT, `endDate` TEXT, `popupImageUrl` TEXT, `conditions` TEXT, `tempImage` TEXT, PRIMARY KEY(`id`))");
        // quantity is a nullable REAL here, whereas products stores quantity as INTEGER NOT NULL,
        // so the two columns are validated differently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_recommendations` (`barcode` INTEGER, `name` TEXT, `nameLocalized` TEXT, `description` TEXT, `descriptionLocalized` TEXT, `brand` TEXT, `price` REAL, `currency` TEXT, `currencyLocalized` TEXT, `quantity` REAL, `sizeUnit` TEXT, `sizeUnitLocalized` TEXT, `dimensions` TEXT, `dimensionsLocalized` TEXT, `imageUrls` TEXT, `storeId` INTEGER, `promotion` TEXT, PRIMARY KEY(`barcode`))");
        // With 38 columns this is the widest product table. barcode is the key, while id is an
        // ordinary nullable TEXT column, so two rows may share an id but never a barcode.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `added_products` (`id` TEXT, `barcode` INTEGER, `price` REAL, `quantity` REAL NOT NULL, `name` TEXT, `nameLocalized` TEXT, `description` TEXT, `descriptionLocalized` TEXT, `origin` TEXT, `originLocalized` TEXT, `dimensions` TEXT, `dimensionsLocalized` TEXT, `sizeUnit` TEXT, `sizeUnitLocalized` TEXT, `brand` INTEGER, `category` INTEGER, `subCategory` INTEGER, `ingredients` TEXT, `ingredientsLocalized` TEXT, `tags` TEXT, `imageUrls` TEXT, `store` TEXT, `discountType` TEXT, `discountAmount` REAL, `discountStartDate` TEXT, `discountEndDate` TEXT, `isAdded` INTEGER NOT NULL, `isLowInStock` INTEGER NOT NULL, `isWeighted` INTEGER NOT NULL, `retailerSize` REAL NOT NULL, `swanSize` REAL NOT NULL, `sellingBy` TEXT, `incrementalStep` REAL, `available` INTEGER NOT NULL, `isPromotionItem` INTEGER NOT NULL, `depositRequired` INTEGER NOT NULL, `depositAmount` REAL, `depositQuantity` REAL, PRIMARY KEY(`barcode`))");
        // With AUTOINCREMENT on id, SQLite records the highest id ever used in sqlite_sequence and
        // never hands out a smaller one again, even after rows are deleted. The key is declared
        // inline on the last column rather than in a PRIMARY KEY clause.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shoppingListProducts` (`productName` TEXT NOT NULL, `isFromDatabase` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `brand` TEXT, `subCategory` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // These 22 columns are the first 22 columns of stores, in the same order; stores adds
        // seven more, from status to isCurrent. paymentMethods is NOT NULL TEXT, so a row without
        // a value for it is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `nearby_stores` (`id` INTEGER NOT NULL, `logoUrl` TEXT, `address` TEXT, `addressLocalized` TEXT, `name` TEXT, `nameLocalized` TEXT, `chain` INTEGER, `minimalBasketValue` INTEGER, `distance` REAL, `location` TEXT, `qrCode` TEXT, `createAt` TEXT, `updatedAt` TEXT, `schedule` TEXT, `imageUrl` TEXT, `chainInfo` TEXT, `selectedStore` INTEGER NOT NULL, `phoneNumber` TEXT, `paymentMethods` TEXT NOT NULL, `storeDeliveryAreaId` INTEGER, `cantOrderBelowMinimum` INTEGER NOT NULL, `country` TEXT, PRIMARY KEY(`id`))");
        // Same leading columns as nearby_stores, plus status, mode and five NOT NULL integer
        // columns. A change to the shared columns has to be made in both statements and in both
        // validation maps.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stores` (`id` INTEGER NOT NULL, `logoUrl` TEXT, `address` TEXT, `addressLocalized` TEXT, `name` TEXT, `nameLocalized` TEXT, `chain` INTEGER, `minimalBasketValue` INTEGER, `distance` REAL, `location` TEXT, `qrCode` TEXT, `createAt` TEXT, `updatedAt` TEXT, `schedule` TEXT, `imageUrl` TEXT, `chainInfo` TEXT, `selectedStore` INTEGER NOT NULL, `phoneNumber` TEXT, `paymentMethods` TEXT NOT NULL, `storeDeliveryAreaId` INTEGER, `cantOrderBelowMinimum` INTEGER NOT NULL, `country` TEXT, `status` TEXT, `mode` TEXT, `active` INTEGER NOT NULL, `activeForOffline` INTEGER NOT NULL, `activeForOnline` INTEGER NOT NULL, `activeForPromotions` INTEGER NOT NULL, `isCurrent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same five columns and constraints as restaurant_search. Each table has its own
        // AUTOINCREMENT counter, so ids in the two tables advance independently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searched_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `isFromDataBase` INTEGER NOT NULL)");
        // The widest table, with 64 columns. Its first 21 match nearby_stores up to
        // cantOrderBelowMinimum; then country is absent and delivery, fee, slot and flag columns
        // follow. Many of those are NOT NULL, so an insert must supply a value for each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `online_shopping_stores` (`id` INTEGER NOT NULL, `logoUrl` TEXT, `address` TEXT, `addressLocalized` TEXT, `name` TEXT, `nameLocalized` TEXT, `chain` INTEGER, `minimalBasketValue` INTEGER, `distance` REAL, `location` TEXT, `qrCode` TEXT, `createAt` TEXT, `updatedAt` TEXT, `schedule` TEXT, `imageUrl` TEXT, `chainInfo` TEXT, `selectedStore` INTEGER NOT NULL, `phoneNumber` TEXT, `paymentMethods` TEXT NOT NULL, `storeDeliveryAreaId` INTEGER, `cantOrderBelowMinimum` INTEGER NOT NULL, `editableOrders` TEXT NOT NULL, `openDeliveryTime` TEXT, `closeDeliveryTime` TEXT, `instantDeliveryTime` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `instantDeliveryFee` REAL NOT NULL, `serviceFee` REAL, `minOrderAmount` REAL, `storeMinOrderAmount` REAL, `skipDay` INTEGER NOT NULL, `skipTime` INTEGER, `skipSlot` INTEGER, `skipDayCount` INTEGER, `timeslot` TEXT, `sheduledDeliveryFee` REAL NOT NULL, `sheduledDeliveryOption` INTEGER NOT NULL, `belowMinimumDeliveryFee` REAL NOT NULL, `constantDeliveryFee` REAL NOT NULL, `status` TEXT, `active` INTEGER NOT NULL, `activeForOffline` INTEGER NOT NULL, `activeForOnline` INTEGER NOT NULL, `activeForPromotions` INTEGER NOT NULL, `updateStoreData` INTEGER NOT NULL, `lastAvailableSlot` TEXT, `lastAvailableSlotLocalized` TEXT, `freeText` TEXT, `freeTextLocalized` TEXT, `allDay` INTEGER, `isPremium` INTEGER NOT NULL, `isOnSale` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `storeAssortments` TEXT, `storeAssortmentIds` TEXT, `storeAssortmentsLocalized` TEXT, `labels` TEXT, `workingInstantDeliveryHours` TEXT, `isTopTrending` INTEGER NOT NULL, `isNewlyAdded` INTEGER NOT NULL, `cutOffEnabled` INTEGER NOT NULL, `belowInstantDeliveryFee` REAL NOT NULL, `codFee` REAL, `isAddToOrderChecked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is the INTEGER _id, separate from the TEXT id column. barcode and storeId are
        // indexed without uniqueness, so the same barcode may appear in several rows, for example
        // once per storeId. updatedAt is NOT NULL INTEGER here, unlike the TEXT updatedAt columns
        // of other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `online_cart` (`_id` INTEGER, `id` TEXT, `added` INTEGER NOT NULL, `name` TEXT, `nameLocalized` TEXT, `barcode` INTEGER, `categoryId` INTEGER, `brandId` INTEGER, `subCategoryId` INTEGER, `price` REAL, `currency` TEXT, `currencyLocalized` TEXT, `sizeUnit` TEXT, `sizeUnitLocalized` TEXT, `confirmedQuantity` REAL NOT NULL, `desiredQuantity` REAL NOT NULL, `deleted` INTEGER NOT NULL, `imageUrl` TEXT, `discountType` TEXT, `discountAmount` REAL, `discountStartDate` TEXT, `discountEndDate` TEXT, `isWeighted` INTEGER NOT NULL, `sellingBy` TEXT, `dimensions` TEXT, `dimensionsLocalized` TEXT, `retailerSize` REAL NOT NULL, `swanSize` REAL NOT NULL, `storeId` INTEGER NOT NULL, `incrementalStep` REAL, `available` INTEGER NOT NULL, `depositRequired` INTEGER NOT NULL, `depositAmount` REAL, `depositQuantity` REAL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // A non-unique index; the online_cart validator lists it with unique set to false.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_online_cart_barcode` ON `online_cart` (`barcode`)");
        // The second non-unique index. Both index names are part of the expected layout, and a
        // missing one fails validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_online_cart_storeId` ON `online_cart` (`storeId`)");
        // Shares many column names with online_shopping_stores but not always their constraints:
        // instantDeliveryFee is NOT NULL there and nullable here. This table also has chainId,
        // chainName, chainLogoUrl, ageChecked and current, which that table lacks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `online_store` (`id` INTEGER, `name` TEXT, `nameLocalized` TEXT, `address` TEXT, `addressLocalized` TEXT, `chainId` INTEGER, `logoUrl` TEXT, `imageUrl` TEXT, `chainName` TEXT, `chainLogoUrl` TEXT, `openDeliveryTime` TEXT, `closeDeliveryTime` TEXT, `minOrderAmount` REAL, `storeMinOrderAmount` REAL, `instantDeliveryTime` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `instantDeliveryFee` REAL, `serviceFee` REAL, `timeslot` TEXT, `skipTime` INTEGER, `skipDay` INTEGER NOT NULL, `allDay` INTEGER, `lastAvailableSlot` TEXT, `lastAvailableSlotLocalized` TEXT, `freeText` TEXT, `freeTextLocalized` TEXT, `skipSlot` INTEGER, `isPremium` INTEGER NOT NULL, `isOnSale` INTEGER NOT NULL, `storeAssortments` TEXT, `storeAssortmentsLocalized` TEXT, `storeDeliveryAreaId` INTEGER, `paymentMethods` TEXT NOT NULL, `sheduledDeliveryFee` REAL, `sheduledDeliveryOption` INTEGER NOT NULL, `belowMinimumDeliveryFee` REAL, `constantDeliveryFee` REAL, `ageChecked` INTEGER NOT NULL, `current` INTEGER NOT NULL, `cantOrderBelowMinimum` INTEGER NOT NULL, `active` INTEGER NOT NULL, `activeForOffline` INTEGER NOT NULL, `activeForOnline` INTEGER NOT NULL, `isAddToOrderChecked` INTEGER NOT NULL, `activeForPromotions` INTEGER NOT NULL, `workingInstantDeliveryHours` TEXT, `isTopTrending` INTEGER NOT NULL, `isNewlyAdded` INTEGER NOT NULL, `skipDayCount` INTEGER, `cutOffEnabled` INTEGER NOT NULL, `belowInstantDeliveryFee` REAL NOT NULL, PRIMARY KEY(`id`))");
        // No unique constraint covers barcode and storeId, so several rows with the same pair can
        // exist and only _id tells them apart.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_instructions` (`_id` INTEGER, `barcode` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `instruction` TEXT, `synced` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // storeId is the key, so at most one row exists per store. basketBarcodeHistory is NOT
        // NULL TEXT and must be supplied on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_low_in_stock` (`storeId` INTEGER NOT NULL, `numberOfDialogs` INTEGER NOT NULL, `instruction` TEXT, `useEverywhere` INTEGER NOT NULL, `basketBarcodeHistory` TEXT NOT NULL, PRIMARY KEY(`storeId`))");
        // Like promotions but with fewer text fields and storeId as INTEGER. There is no
        // imageUrls, popupImageUrl, tempImage or descriptionLocalized column here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `online_promo` (`id` TEXT NOT NULL, `priority` INTEGER, `status` TEXT, `enabled` INTEGER NOT NULL, `storeId` INTEGER, `type` TEXT, `name` TEXT, `nameLocalized` TEXT, `title` TEXT, `titleLocalized` TEXT, `subTitle` TEXT, `subTitleLocalized` TEXT, `description` TEXT, `discountValueDiff` REAL, `discountAmountDiff` INTEGER, `color` TEXT, `endDate` TEXT, `conditions` TEXT, PRIMARY KEY(`id`))");
        // Keyed by storeId, so the table keeps at most one row per store. instantDeliveryOption
        // and instantDeliveryOptionSelected are its only NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `online_order_checkout` (`storeId` INTEGER, `userFirstName` TEXT, `paymentType` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `deliveryTimeSlot` TEXT, `deliveryComments` TEXT, `orderId` INTEGER, `deliveryAddressComponents` TEXT, `deliveryAddress` TEXT, `couponCode` TEXT, `isTodayOrder` INTEGER, `useWallet` INTEGER, `instantDeliveryOptionSelected` INTEGER NOT NULL, PRIMARY KEY(`storeId`))");
        // Three columns, all NOT NULL. id is AUTOINCREMENT, so deleted ids are not handed out
        // again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `beauty_recent_searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `searchType` INTEGER NOT NULL)");
        // Layout identical to searched_products; only the table name differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `isFromDataBase` INTEGER NOT NULL)");
        // The first 13 columns repeat online_order_checkout with the key renamed restaurantId,
        // followed by cartTotal, tomorrowDeliveryTimeSlot and restaurantStatus. There is one row
        // per restaurantId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant_order_checkout` (`restaurantId` INTEGER, `userFirstName` TEXT, `paymentType` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `deliveryTimeSlot` TEXT, `deliveryComments` TEXT, `orderId` INTEGER, `deliveryAddressComponents` TEXT, `deliveryAddress` TEXT, `couponCode` TEXT, `isTodayOrder` INTEGER, `useWallet` INTEGER, `instantDeliveryOptionSelected` INTEGER NOT NULL, `cartTotal` REAL, `tomorrowDeliveryTimeSlot` TEXT, `restaurantStatus` TEXT, PRIMARY KEY(`restaurantId`))");
        // locationId is an INTEGER NOT NULL key, so there is one row per location and every other
        // column is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `beauty_booking_entity` (`locationId` INTEGER NOT NULL, `chainId` INTEGER, `timeSlot` TEXT, `userFirstName` TEXT, `redeemWallet` INTEGER, `useWallet` INTEGER, `swanExclusive` INTEGER, `paymentMethod` TEXT, `deliveryComments` TEXT, `orderId` INTEGER, `walletPointsToRedeem` REAL, `deliveryAddressComponents` TEXT, `deliveryAddress` TEXT, `couponCode` TEXT, `bookingComments` TEXT, `recurrenceId` TEXT, `selectedStaffId` TEXT, `cartTotal` REAL, PRIMARY KEY(`locationId`))");
        // appointmentId and docs are both NOT NULL, and nothing stops two rows from sharing an
        // appointmentId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pcrdocuments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appointmentId` TEXT NOT NULL, `docs` TEXT NOT NULL)");
        // Room's bookkeeping table. dropAllTables does not drop it, clearAllTables does not empty
        // it and the invalidation tracker is not given it, so the identity row survives all three
        // operations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under key 42 and overwrites it when createAllTables
        // runs again after a destructive drop. The stored string is the same literal passed first
        // to RoomOpenHelper below; if one changes without the other, the identity check on the
        // next open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d9d08a547ceedc8bdd3fef931a5a31d')");
      }

      // Drops the 22 entity tables in creation order; since no foreign keys are declared, the
      // order has no effect. RoomOpenHelper follows this with createAllTables on the destructive
      // path.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `orders`");
        _db.execSQL("DROP TABLE IF EXISTS `places`");
        _db.execSQL("DROP TABLE IF EXISTS `promotions`");
        _db.execSQL("DROP TABLE IF EXISTS `product_recommendations`");
        _db.execSQL("DROP TABLE IF EXISTS `added_products`");
        _db.execSQL("DROP TABLE IF EXISTS `shoppingListProducts`");
        _db.execSQL("DROP TABLE IF EXISTS `nearby_stores`");
        _db.execSQL("DROP TABLE IF EXISTS `stores`");
        _db.execSQL("DROP TABLE IF EXISTS `searched_products`");
        _db.execSQL("DROP TABLE IF EXISTS `online_shopping_stores`");
        _db.execSQL("DROP TABLE IF EXISTS `online_cart`");
        _db.execSQL("DROP TABLE IF EXISTS `online_store`");
        _db.execSQL("DROP TABLE IF EXISTS `product_instructions`");
        _db.execSQL("DROP TABLE IF EXISTS `cart_low_in_stock`");
        _db.execSQL("DROP TABLE IF EXISTS `online_promo`");
        _db.execSQL("DROP TABLE IF EXISTS `online_order_checkout`");
        _db.execSQL("DROP TABLE IF EXISTS `beauty_recent_searches`");
        _db.execSQL("DROP TABLE IF EXISTS `restaurant_search`");
        _db.execSQL("DROP TABLE IF EXISTS `restaurant_order_checkout`");
        _db.execSQL("DROP TABLE IF EXISTS `beauty_booking_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `pcrdocuments`");
        // mCallbacks is null when no RoomDatabase.Callback was registered, and then the loop is
        // skipped. Otherwise each callback hears onDestructiveMigration after every table is gone
        // but before createAllTables rebuilds them.
        if (mCallbacks != null) {
          // Callbacks are called in list order, and the size is read once before the loop starts.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a new file, so callbacks see the
      // freshly made, empty tables. mDatabase is not set here; onOpen fills it later for the same
      // connection.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs at the end of every successful open, after any create or migration work.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, so RoomDatabase methods used by the tracker and by
        // callbacks have a database to work with.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection before any callback code runs, so
        // the tracker is ready by the time a callback touches the database.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, once the connection and the tracker are in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Called by RoomOpenHelper before the migration steps run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS content-sync triggers so migrations can change tables freely.
        // createAllTables declares no FTS table, so none of the tables created here carries such
        // triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // There is nothing to restore after migrations, because no FTS triggers are recreated for
      // this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one at a time, in creation order. For each table it builds the expected
      // TableInfo from literal columns, indices and foreign keys, reads the actual TableInfo from
      // the connection and compares the two. The first mismatch returns a failed result at once,
      // so later tables are not checked and the message names only that table.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 11 matches the 11 put calls below. The map is keyed by column name, so the
        // order of the puts does not need to follow the CREATE order.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(11);
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProducts.put("chain", new TableInfo.Column("chain", "INTEGER", false, 0, null, 1));
        // barcode has key position 1 but not-null false, because the CREATE declares the key
        // without NOT NULL. Adding NOT NULL to the statement without flipping this flag would fail
        // validation.
        _columnsProducts.put("barcode", new TableInfo.Column("barcode", "INTEGER", false, 1, null, 1));
        _columnsProducts.put("brandId", new TableInfo.Column("brandId", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsProducts.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, 1));
        _columnsProducts.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        _columnsProducts.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        // The arguments are name, declared type, not-null flag, position in the primary key,
        // default value and a trailing 1. For quantity, INTEGER NOT NULL gives true; it is not
        // part of the key, so its position is 0; and the CREATE has no DEFAULT clause, so the
        // default is null.
        _columnsProducts.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("promotion", new TableInfo.Column("promotion", "TEXT", false, 0, null, 1));
        // The CREATE has no REFERENCES clause, so the expected foreign-key set is empty. A table
        // on disk that had a foreign key would not compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(1);
        // The arguments are the index name, the unique flag, the column list and the sort order.
        // This mirrors the CREATE UNIQUE INDEX on barcode with ascending order.
        _indicesProducts.add(new TableInfo.Index("index_products_barcode", true, Arrays.asList("barcode"), Arrays.asList("ASC")));
        // The expected description is built from the table name and the three collections; equals
        // compares every part of it against the copy read back from the file.
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        // TableInfo.read inspects the table as it exists on this connection. A table that is
        // absent reads back with no columns, which fails the comparison just like a changed column
        // does.
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (! _infoProducts.equals(_existingProducts)) {
          // The message is the table name, the entity class in parentheses, then the expected and
          // found descriptions. RoomOpenHelper turns an invalid result into an error, so the open
          // or migration does not complete.
          return new RoomOpenHelper.ValidationResult(false, "products(com.cymevo.retail.model.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // Capacity 17 matches the 17 columns of orders.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(17);
        _columnsOrders.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsOrders.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsOrders.put("products", new TableInfo.Column("products", "TEXT", false, 0, null, 1));
        _columnsOrders.put("vat", new TableInfo.Column("vat", "REAL", false, 0, null, 1));
        _columnsOrders.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsOrders.put("currencyLocalized", new TableInfo.Column("currencyLocalized", "TEXT", false, 0, null, 1));
        _columnsOrders.put("totalGross", new TableInfo.Column("totalGross", "REAL", false, 0, null, 1));
        _columnsOrders.put("CardNumber", new TableInfo.Column("CardNumber", "TEXT", false, 0, null, 1));
        _columnsOrders.put("CardBrand", new TableInfo.Column("CardBrand", "TEXT", false, 0, null, 1));
        _columnsOrders.put("totalNet", new TableInfo.Column("totalNet", "REAL", false, 0, null, 1));
        _columnsOrders.put("paymentDate", new TableInfo.Column("paymentDate", "TEXT", false, 0, null, 1));
        _columnsOrders.put("recurrencePayment", new TableInfo.Column("recurrencePayment", "INTEGER", false, 0, null, 1));
        // The only key column of orders. not-null is false because the CREATE omits NOT NULL on
        // id.
        _columnsOrders.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsOrders.put("TransactionID", new TableInfo.Column("TransactionID", "TEXT", false, 0, null, 1));
        _columnsOrders.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsOrders.put("store", new TableInfo.Column("store", "TEXT", false, 0, null, 1));
        _columnsOrders.put("promotions", new TableInfo.Column("promotions", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(_db, "orders");
        if (! _infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.cymevo.retail.model.Order).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // Ten columns for places, checked the same way as products.
        final HashMap<String, TableInfo.Column> _columnsPlaces = new HashMap<String, TableInfo.Column>(10);
        // id is TEXT with not-null true and key position 1, matching `id` TEXT NOT NULL together
        // with PRIMARY KEY(`id`).
        _columnsPlaces.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPlaces.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, 1));
        _columnsPlaces.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, 1));
        _columnsPlaces.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("isSynchronized", new TableInfo.Column("isSynchronized", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("userInput", new TableInfo.Column("userInput", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaces = new TableInfo("places", _columnsPlaces, _foreignKeysPlaces, _indicesPlaces);
        final TableInfo _existingPlaces = TableInfo.read(_db, "places");
        if (! _infoPlaces.equals(_existingPlaces)) {
          return new RoomOpenHelper.ValidationResult(false, "places(com.cymevo.retail.model.Place).\n"
                  + " Expected:\n" + _infoPlaces + "\n"
                  + " Found:\n" + _existingPlaces);
        }
        // 22 columns. The storeId entry below is expected as TEXT.
        final HashMap<String, TableInfo.Column> _columnsPromotions = new HashMap<String, TableInfo.Column>(22);
        _columnsPromotions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPromotions.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, 1));
        _columnsPromotions.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        // Expected as TEXT. The online_promo validator expects INTEGER for its storeId, so the two
        // maps cannot be swapped.
        _columnsPromotions.put("storeId", new TableInfo.Column("storeId", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("nameLocalized", new TableInfo.Column("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("titleLocalized", new TableInfo.Column("titleLocalized", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("subTitleLocalized", new TableInfo.Column("subTitleLocalized", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("descriptionLocalized", new TableInfo.Column("descriptionLocalized", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("discountValueDiff", new TableInfo.Column("discountValueDiff", "REAL", false, 0, null, 1));
        _columnsPromotions.put("discountAmountDiff", new TableInfo.Column("discountAmountDiff", "INTEGER", false, 0, null, 1));
        _columnsPromotions.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("popupImageUrl", new TableInfo.Column("popupImageUrl", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("conditions", new TableInfo.Column("conditions", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("tempImage", new TableInfo.Column("tempImage", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotions = new TableInfo("promotions", _columnsPromotions, _foreignKeysPromotions, _indicesPromotions);
        final TableInfo _existingPromotions = TableInfo.read(_db, "promotions");
        if (! _infoPromotions.equals(_existingPromotions)) {
          return new RoomOpenHelper.ValidationResult(false, "promotions(com.cymevo.retail.model.Promotion).\n"
                  + " Expected:\n" + _infoPromotions + "\n"
                  + " Found:\n" + _existingPromotions);
        }
        // Recommendation table check; its key is barcode, with the same nullable-key pattern as
        // products.
        final HashMap<String, TableInfo.Column> _columnsProductRecommendations = new HashMap<String, TableInfo.Column>(17);
        _columnsProductRecommendations.put("barcode", new TableInfo.Column("barcode", "INTEGER", false, 1, null, 1));
        _columnsProductRecommendations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("nameLocalized", new TableInfo.Column("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("descriptionLocalized", new TableInfo.Column("descriptionLocalized", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        _columnsProductRecommendations.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("currencyLocalized", new TableInfo.Column("currencyLocalized", "TEXT", false, 0, null, 1));
        // quantity is expected as a nullable REAL here, unlike products.
        _columnsProductRecommendations.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0, null, 1));
        _columnsProductRecommendations.put("sizeUnit", new TableInfo.Column("sizeUnit", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("sizeUnitLocalized", new TableInfo.Column("sizeUnitLocalized", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("dimensions", new TableInfo.Column("dimensions", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("dimensionsLocalized", new TableInfo.Column("dimensionsLocalized", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("storeId", new TableInfo.Column("storeId", "INTEGER", false, 0, null, 1));
        _columnsProductRecommendations.put("promotion", new TableInfo.Column("promotion", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductRecommendations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductRecommendations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductRecommendations = new TableInfo("product_recommendations", _columnsProductRecommendations, _foreignKeysProductRecommendations, _indicesProductRecommendations);
        final TableInfo _existingProductRecommendations = TableInfo.read(_db, "product_recommendations");
        if (! _infoProductRecommendations.equals(_existingProductRecommendations)) {
          return new RoomOpenHelper.ValidationResult(false, "product_recommendations(com.cymevo.retail.model.response.ProductRecommendation).\n"
                  + " Expected:\n" + _infoProductRecommendations + "\n"
                  + " Found:\n" + _existingProductRecommendations);
        }
        // Capacity 38 matches the 38 columns of added_products.
        final HashMap<String, TableInfo.Column> _columnsAddedProducts = new HashMap<String, TableInfo.Column>(38);
        _columnsAddedProducts.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("barcode", new TableInfo.Column("barcode", "INTEGER", false, 1, null, 1));
        _columnsAddedProducts.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        // quantity must be REAL and NOT NULL here, while products expects INTEGER for its
        // quantity.
        _columnsAddedProducts.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0, null, 1));
        _columnsAddedProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("nameLocalized", new TableInfo.Column("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("descriptionLocalized", new TableInfo.Column("descriptionLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("originLocalized", new TableInfo.Column("originLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("dimensions", new TableInfo.Column("dimensions", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("dimensionsLocalized", new TableInfo.Column("dimensionsLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("sizeUnit", new TableInfo.Column("sizeUnit", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("sizeUnitLocalized", new TableInfo.Column("sizeUnitLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("brand", new TableInfo.Column("brand", "INTEGER", false, 0, null, 1));
        _columnsAddedProducts.put("category", new TableInfo.Column("category", "INTEGER", false, 0, null, 1));
        _columnsAddedProducts.put("subCategory", new TableInfo.Column("subCategory", "INTEGER", false, 0, null, 1));
        _columnsAddedProducts.put("ingredients", new TableInfo.Column("ingredients", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("ingredientsLocalized", new TableInfo.Column("ingredientsLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("store", new TableInfo.Column("store", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("discountType", new TableInfo.Column("discountType", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", false, 0, null, 1));
        _columnsAddedProducts.put("discountStartDate", new TableInfo.Column("discountStartDate", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("discountEndDate", new TableInfo.Column("discountEndDate", "TEXT", false, 0, null, 1));
        // From isAdded onward, each column declared NOT NULL in the CREATE gets true. The nullable
        // sellingBy, incrementalStep, depositAmount and depositQuantity get false.
        _columnsAddedProducts.put("isAdded", new TableInfo.Column("isAdded", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("isLowInStock", new TableInfo.Column("isLowInStock", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("isWeighted", new TableInfo.Column("isWeighted", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("retailerSize", new TableInfo.Column("retailerSize", "REAL", true, 0, null, 1));
        _columnsAddedProducts.put("swanSize", new TableInfo.Column("swanSize", "REAL", true, 0, null, 1));
        _columnsAddedProducts.put("sellingBy", new TableInfo.Column("sellingBy", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("incrementalStep", new TableInfo.Column("incrementalStep", "REAL", false, 0, null, 1));
        _columnsAddedProducts.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("isPromotionItem", new TableInfo.Column("isPromotionItem", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("depositRequired", new TableInfo.Column("depositRequired", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("depositAmount", new TableInfo.Column("depositAmount", "REAL", false, 0, null, 1));
        _columnsAddedProducts.put("depositQuantity", new TableInfo.Column("depositQuantity", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddedProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddedProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddedProducts = new TableInfo("added_products", _columnsAddedProducts, _foreignKeysAddedProducts, _indicesAddedProducts);
        final TableInfo _existingAddedProducts = TableInfo.read(_db, "added_products");
        if (! _infoAddedProducts.equals(_existingAddedProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "added_products(com.cymevo.retail.model.response.RecommendedProduct).\n"
                  + " Expected:\n" + _infoAddedProducts + "\n"
                  + " Found:\n" + _existingAddedProducts);
        }
        // Six columns, with the key declared last in both the CREATE and this map.
        final HashMap<String, TableInfo.Column> _columnsShoppingListProducts = new HashMap<String, TableInfo.Column>(6);
        _columnsShoppingListProducts.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, 1));
        _columnsShoppingListProducts.put("isFromDatabase", new TableInfo.Column("isFromDatabase", "INTEGER", true, 0, null, 1));
        _columnsShoppingListProducts.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1));
        _columnsShoppingListProducts.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
        _columnsShoppingListProducts.put("subCategory", new TableInfo.Column("subCategory", "TEXT", false, 0, null, 1));
        // id gets not-null true and key position 1, as the inline INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL reads back as a non-null key column. AUTOINCREMENT itself is not
        // part of the compared data.
        _columnsShoppingListProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppingListProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingListProducts = new TableInfo("shoppingListProducts", _columnsShoppingListProducts, _foreignKeysShoppingListProducts, _indicesShoppingListProducts);
        final TableInfo _existingShoppingListProducts = TableInfo.read(_db, "shoppingListProducts");
        if (! _infoShoppingListProducts.equals(_existingShoppingListProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "shoppingListProducts(com.cymevo.retail.model.AutoCompleteProductResponse).\n"
                  + " Expected:\n" + _infoShoppingListProducts + "\n"
                  + " Found:\n" + _existingShoppingListProducts);
        }
        // 22 columns, the same set that opens the stores map below.
        final HashMap<String, TableInfo.Column> _columnsNearbyStores = new HashMap<String, TableInfo.Column>(22);
        _columnsNearbyStores.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNearbyStores.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("addressLocalized", new TableInfo.Column("addressLocalized", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("nameLocalized", new TableInfo.Column("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("chain", new TableInfo.Column("chain", "INTEGER", false, 0, null, 1));
        _columnsNearbyStores.put("minimalBasketValue", new TableInfo.Column("minimalBasketValue", "INTEGER", false, 0, null, 1));
        _columnsNearbyStores.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, 1));
        _columnsNearbyStores.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("qrCode", new TableInfo.Column("qrCode", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("schedule", new TableInfo.Column("schedule", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("chainInfo", new TableInfo.Column("chainInfo", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("selectedStore", new TableInfo.Column("selectedStore", "INTEGER", true, 0, null, 1));
        _columnsNearbyStores.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        // paymentMethods is expected as NOT NULL TEXT here and in every other store table that has
        // it.
        _columnsNearbyStores.put("paymentMethods", new TableInfo.Column("paymentMethods", "TEXT", true, 0, null, 1));
        _columnsNearbyStores.put("storeDeliveryAreaId", new TableInfo.Column("storeDeliveryAreaId", "INTEGER", false, 0, null, 1));
        _columnsNearbyStores.put("cantOrderBelowMinimum", new TableInfo.Column("cantOrderBelowMinimum", "INTEGER", true, 0, null, 1));
        _columnsNearbyStores.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNearbyStores = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNearbyStores = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNearbyStores = new TableInfo("nearby_stores", _columnsNearbyStores, _foreignKeysNearbyStores, _indicesNearbyStores);
        final TableInfo _existingNearbyStores = TableInfo.read(_db, "nearby_stores");
        if (! _infoNearbyStores.equals(_existingNearbyStores)) {
          return new RoomOpenHelper.ValidationResult(false, "nearby_stores(com.cymevo.retail.model.response.StoreListing).\n"
                  + " Expected:\n" + _infoNearbyStores + "\n"
                  + " Found:\n" + _existingNearbyStores);
        }
        // Capacity 29 matches the 29 columns of stores: the 22 shared with nearby_stores plus
        // seven.
        final HashMap<String, TableInfo.Column> _columnsStores = new HashMap<String, TableInfo.Column>(29);
        _columnsStores.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStores.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        _columnsStores.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsStores.put("addressLocalized", new TableInfo.Column("addressLocalized", "TEXT", false, 0, null, 1));
        _columnsStores.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsStores.put("nameLocalized", new TableInfo.Column("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsStores.put("chain", new TableInfo.Column("chain", "INTEGER", false, 0, null, 1));
        _columnsStores.put("minimalBasketValue", new TableInfo.Column("minimalBasketValue", "INTEGER", false, 0, null, 1));
        _columnsStores.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, 1));
        _columnsStores.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsStores.put("qrCode", new TableInfo.Column("qrCode", "TEXT", false, 0, null, 1));
        _columnsStores.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, 1));
        _columnsStores.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsStores.put("schedule", new TableInfo.Column("schedule", "TEXT", false, 0, null, 1));
        _columnsStores.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsStores.put("chainInfo", new TableInfo.Column("chainInfo", "TEXT", false, 0, null, 1));
        _columnsStores.put("selectedStore", new TableInfo.Column("selectedStore", "INTEGER", true, 0, null, 1));
        _columnsStores.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsStores.put("paymentMethods", new TableInfo.Column("paymentMethods", "TEXT", true, 0, null, 1));
        _columnsStores.put("storeDeliveryAreaId", new TableInfo.Column("storeDeliveryAreaId", "INTEGER", false, 0, null, 1));
        _columnsStores.put("cantOrderBelowMinimum", new TableInfo.Column("cantOrderBelowMinimum", "INTEGER", true, 0, null, 1));
        _columnsStores.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsStores.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsStores.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, 1));
        _columnsStores.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsStores.put("activeForOffline", new TableInfo.Column("activeForOffline", "INTEGER", true, 0, null, 1));
        _columnsStores.put("activeForOnline", new TableInfo.Column("activeForOnline", "INTEGER", true, 0, null, 1));
        _columnsStores.put("activeForPromotions", new TableInfo.Column("activeForPromotions", "INTEGER", true, 0, null, 1));
        _columnsStores.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStores = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStores = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStores = new TableInfo("stores", _columnsStores, _foreignKeysStores, _indicesStores);
        final TableInfo _existingStores = TableInfo.read(_db, "stores");
        if (! _infoStores.equals(_existingStores)) {
          return new RoomOpenHelper.ValidationResult(false, "stores(com.cymevo.retail.model.Store).\n"
                  + " Expected:\n" + _infoStores + "\n"
                  + " Found:\n" + _existingStores);
        }
        // Same five columns as the restaurant_search check later on.
        final HashMap<String, TableInfo.Column> _columnsSearchedProducts = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchedProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSearchedProducts.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, 1));
        _columnsSearchedProducts.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        _columnsSearchedProducts.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
        _columnsSearchedProducts.put("isFromDataBase", new TableInfo.Column("isFromDataBase", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchedProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchedProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchedProducts = new TableInfo("searched_products", _columnsSearchedProducts, _foreignKeysSearchedProducts, _indicesSearchedProducts);
        final TableInfo _existingSearchedProducts = TableInfo.read(_db, "searched_products");
        if (! _infoSearchedProducts.equals(_existingSearchedProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "searched_products(com.cymevo.retail.model.SearchableProduct).\n"
                  + " Expected:\n" + _infoSearchedProducts + "\n"
                  + " Found:\n" + _existingSearchedProducts);
        }
        // The 64-column map. The HashMap argument is an initial capacity, not a limit; with 64
        // entries the map resizes once while filling, which does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsOnlineShoppingStores = new HashMap<String, TableInfo.Column>(64);
        _columnsOnlineShoppingStores.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOnlineShoppingStores.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("addressLocalized", new TableInfo.Column("addressLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("nameLocalized", new TableInfo.Column("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("chain", new TableInfo.Column("chain", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("minimalBasketValue", new TableInfo.Column("minimalBasketValue", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("qrCode", new TableInfo.Column("qrCode", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("schedule", new TableInfo.Column("schedule", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("chainInfo", new TableInfo.Column("chainInfo", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("selectedStore", new TableInfo.Column("selectedStore", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("paymentMethods", new TableInfo.Column("paymentMethods", "TEXT", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("storeDeliveryAreaId", new TableInfo.Column("storeDeliveryAreaId", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("cantOrderBelowMinimum", new TableInfo.Column("cantOrderBelowMinimum", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("editableOrders", new TableInfo.Column("editableOrders", "TEXT", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("openDeliveryTime", new TableInfo.Column("openDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("closeDeliveryTime", new TableInfo.Column("closeDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("instantDeliveryTime", new TableInfo.Column("instantDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("instantDeliveryOption", new TableInfo.Column("instantDeliveryOption", "INTEGER", true, 0, null, 1));
        // instantDeliveryFee has not-null true here, while the online_store map expects false for
        // its column of the same name.
        _columnsOnlineShoppingStores.put("instantDeliveryFee", new TableInfo.Column("instantDeliveryFee", "REAL", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("serviceFee", new TableInfo.Column("serviceFee", "REAL", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("minOrderAmount", new TableInfo.Column("minOrderAmount", "REAL", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("storeMinOrderAmount", new TableInfo.Column("storeMinOrderAmount", "REAL", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("skipDay", new TableInfo.Column("skipDay", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("skipTime", new TableInfo.Column("skipTime", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("skipSlot", new TableInfo.Column("skipSlot", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("skipDayCount", new TableInfo.Column("skipDayCount", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("timeslot", new TableInfo.Column("timeslot", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("sheduledDeliveryFee", new TableInfo.Column("sheduledDeliveryFee", "REAL", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("sheduledDeliveryOption", new TableInfo.Column("sheduledDeliveryOption", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("belowMinimumDeliveryFee", new TableInfo.Column("belowMinimumDeliveryFee", "REAL", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("constantDeliveryFee", new TableInfo.Column("constantDeliveryFee", "REAL", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("activeForOffline", new TableInfo.Column("activeForOffline", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("activeForOnline", new TableInfo.Column("activeForOnline", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("activeForPromotions", new TableInfo.Column("activeForPromotions", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("updateStoreData", new TableInfo.Column("updateStoreData", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("lastAvailableSlot", new TableInfo.Column("lastAvailableSlot", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("lastAvailableSlotLocalized", new TableInfo.Column("lastAvailableSlotLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("freeText", new TableInfo.Column("freeText", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("freeTextLocalized", new TableInfo.Column("freeTextLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("allDay", new TableInfo.Column("allDay", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("isOnSale", new TableInfo.Column("isOnSale", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("storeAssortments", new TableInfo.Column("storeAssortments", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("storeAssortmentIds", new TableInfo.Column("storeAssortmentIds", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("storeAssortmentsLocalized", new TableInfo.Column("storeAssortmentsLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("labels", new TableInfo.Column("labels", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("workingInstantDeliveryHours", new TableInfo.Column("workingInstantDeliveryHours", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("isTopTrending", new TableInfo.Column("isTopTrending", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("isNewlyAdded", new TableInfo.Column("isNewlyAdded", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("cutOffEnabled", new TableInfo.Column("cutOffEnabled", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("belowInstantDeliveryFee", new TableInfo.Column("belowInstantDeliveryFee", "REAL", true, 0, null, 1));
        // codFee is nullable, and only this table has it.
        _columnsOnlineShoppingStores.put("codFee", new TableInfo.Column("codFee", "REAL", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("isAddToOrderChecked", new TableInfo.Column("isAddToOrderChecked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineShoppingStores = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlineShoppingStores = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlineShoppingStores = new TableInfo("online_shopping_stores", _columnsOnlineShoppingStores, _foreignKeysOnlineShoppingStores, _indicesOnlineShoppingStores);
        final TableInfo _existingOnlineShoppingStores = TableInfo.read(_db, "online_shopping_stores");
        if (! _infoOnlineShoppingStores.equals(_existingOnlineShoppingStores)) {
          return new RoomOpenHelper.ValidationResult(false, "online_shopping_stores(com.cymevo.retail.model.response.OnlineShoppingStore).\n"
                  + " Expected:\n" + _infoOnlineShoppingStores + "\n"
                  + " Found:\n" + _existingOnlineShoppingStores);
        }
        // Capacity 35 matches the 35 columns of online_cart.
        final HashMap<String, TableInfo.Column> _columnsOnlineCart = new HashMap<String, TableInfo.Column>(35);
        // _id has key position 1 and not-null false, as declared.
        _columnsOnlineCart.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsOnlineCart.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("added", new TableInfo.Column("added", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("nameLocalized", new TableInfo.Column("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("barcode", new TableInfo.Column("barcode", "INTEGER", false, 0, null, 1));
        _columnsOnlineCart.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1));
        _columnsOnlineCart.put("brandId", new TableInfo.Column("brandId", "INTEGER", false, 0, null, 1));
        _columnsOnlineCart.put("subCategoryId", new TableInfo.Column("subCategoryId", "INTEGER", false, 0, null, 1));
        _columnsOnlineCart.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        _columnsOnlineCart.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("currencyLocalized", new TableInfo.Column("currencyLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("sizeUnit", new TableInfo.Column("sizeUnit", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("sizeUnitLocalized", new TableInfo.Column("sizeUnitLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("confirmedQuantity", new TableInfo.Column("confirmedQuantity", "REAL", true, 0, null, 1));
        _columnsOnlineCart.put("desiredQuantity", new TableInfo.Column("desiredQuantity", "REAL", true, 0, null, 1));
        _columnsOnlineCart.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("discountType", new TableInfo.Column("discountType", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", false, 0, null, 1));
        _columnsOnlineCart.put("discountStartDate", new TableInfo.Column("discountStartDate", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("discountEndDate", new TableInfo.Column("discountEndDate", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("isWeighted", new TableInfo.Column("isWeighted", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("sellingBy", new TableInfo.Column("sellingBy", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("dimensions", new TableInfo.Column("dimensions", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("dimensionsLocalized", new TableInfo.Column("dimensionsLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("retailerSize", new TableInfo.Column("retailerSize", "REAL", true, 0, null, 1));
        _columnsOnlineCart.put("swanSize", new TableInfo.Column("swanSize", "REAL", true, 0, null, 1));
        // storeId is not-null true and is also covered by one of the two indices below.
        _columnsOnlineCart.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("incrementalStep", new TableInfo.Column("incrementalStep", "REAL", false, 0, null, 1));
        _columnsOnlineCart.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("depositRequired", new TableInfo.Column("depositRequired", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("depositAmount", new TableInfo.Column("depositAmount", "REAL", false, 0, null, 1));
        _columnsOnlineCart.put("depositQuantity", new TableInfo.Column("depositQuantity", "REAL", false, 0, null, 1));
        // updatedAt is expected as INTEGER here.
        _columnsOnlineCart.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineCart = new HashSet<TableInfo.ForeignKey>(0);
        // Two index entries, one per CREATE INDEX statement for online_cart.
        final HashSet<TableInfo.Index> _indicesOnlineCart = new HashSet<TableInfo.Index>(2);
        // unique is false for both because the CREATE INDEX statements lack UNIQUE. Making one
        // unique in SQL requires flipping this flag too.
        _indicesOnlineCart.add(new TableInfo.Index("index_online_cart_barcode", false, Arrays.asList("barcode"), Arrays.asList("ASC")));
        _indicesOnlineCart.add(new TableInfo.Index("index_online_cart_storeId", false, Arrays.asList("storeId"), Arrays.asList("ASC")));
        final TableInfo _infoOnlineCart = new TableInfo("online_cart", _columnsOnlineCart, _foreignKeysOnlineCart, _indicesOnlineCart);
        final TableInfo _existingOnlineCart = TableInfo.read(_db, "online_cart");
        if (! _infoOnlineCart.equals(_existingOnlineCart)) {
          return new RoomOpenHelper.ValidationResult(false, "online_cart(com.cymevo.retail.model.OnlineBasketModel.BasketProductEntity).\n"
                  + " Expected:\n" + _infoOnlineCart + "\n"
                  + " Found:\n" + _existingOnlineCart);
        }
        // Capacity 51 matches the 51 columns of online_store.
        final HashMap<String, TableInfo.Column> _columnsOnlineStore = new HashMap<String, TableInfo.Column>(51);
        _columnsOnlineStore.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsOnlineStore.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("nameLocalized", new TableInfo.Column("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("addressLocalized", new TableInfo.Column("addressLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("chainId", new TableInfo.Column("chainId", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("chainName", new TableInfo.Column("chainName", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("chainLogoUrl", new TableInfo.Column("chainLogoUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("openDeliveryTime", new TableInfo.Column("openDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("closeDeliveryTime", new TableInfo.Column("closeDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("minOrderAmount", new TableInfo.Column("minOrderAmount", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("storeMinOrderAmount", new TableInfo.Column("storeMinOrderAmount", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("instantDeliveryTime", new TableInfo.Column("instantDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("instantDeliveryOption", new TableInfo.Column("instantDeliveryOption", "INTEGER", true, 0, null, 1));
        // This instantDeliveryFee is nullable, unlike the online_shopping_stores column of the
        // same name.
        _columnsOnlineStore.put("instantDeliveryFee", new TableInfo.Column("instantDeliveryFee", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("serviceFee", new TableInfo.Column("serviceFee", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("timeslot", new TableInfo.Column("timeslot", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("skipTime", new TableInfo.Column("skipTime", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("skipDay", new TableInfo.Column("skipDay", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("allDay", new TableInfo.Column("allDay", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("lastAvailableSlot", new TableInfo.Column("lastAvailableSlot", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("lastAvailableSlotLocalized", new TableInfo.Column("lastAvailableSlotLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("freeText", new TableInfo.Column("freeText", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("freeTextLocalized", new TableInfo.Column("freeTextLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("skipSlot", new TableInfo.Column("skipSlot", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("isOnSale", new TableInfo.Column("isOnSale", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("storeAssortments", new TableInfo.Column("storeAssortments", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("storeAssortmentsLocalized", new TableInfo.Column("storeAssortmentsLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("storeDeliveryAreaId", new TableInfo.Column("storeDeliveryAreaId", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("paymentMethods", new TableInfo.Column("paymentMethods", "TEXT", true, 0, null, 1));
        _columnsOnlineStore.put("sheduledDeliveryFee", new TableInfo.Column("sheduledDeliveryFee", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("sheduledDeliveryOption", new TableInfo.Column("sheduledDeliveryOption", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("belowMinimumDeliveryFee", new TableInfo.Column("belowMinimumDeliveryFee", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("constantDeliveryFee", new TableInfo.Column("constantDeliveryFee", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("ageChecked", new TableInfo.Column("ageChecked", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("cantOrderBelowMinimum", new TableInfo.Column("cantOrderBelowMinimum", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("activeForOffline", new TableInfo.Column("activeForOffline", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("activeForOnline", new TableInfo.Column("activeForOnline", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("isAddToOrderChecked", new TableInfo.Column("isAddToOrderChecked", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("activeForPromotions", new TableInfo.Column("activeForPromotions", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("workingInstantDeliveryHours", new TableInfo.Column("workingInstantDeliveryHours", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("isTopTrending", new TableInfo.Column("isTopTrending", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("isNewlyAdded", new TableInfo.Column("isNewlyAdded", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("skipDayCount", new TableInfo.Column("skipDayCount", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("cutOffEnabled", new TableInfo.Column("cutOffEnabled", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("belowInstantDeliveryFee", new TableInfo.Column("belowInstantDeliveryFee", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlineStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlineStore = new TableInfo("online_store", _columnsOnlineStore, _foreignKeysOnlineStore, _indicesOnlineStore);
        final TableInfo _existingOnlineStore = TableInfo.read(_db, "online_store");
        if (! _infoOnlineStore.equals(_existingOnlineStore)) {
          return new RoomOpenHelper.ValidationResult(false, "online_store(com.cymevo.retail.model.OnlineStoreModel.CheckedInStore).\n"
                  + " Expected:\n" + _infoOnlineStore + "\n"
                  + " Found:\n" + _existingOnlineStore);
        }
        // barcode and storeId are not-null; _id is the key with not-null false.
        final HashMap<String, TableInfo.Column> _columnsProductInstructions = new HashMap<String, TableInfo.Column>(5);
        _columnsProductInstructions.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsProductInstructions.put("barcode", new TableInfo.Column("barcode", "INTEGER", true, 0, null, 1));
        _columnsProductInstructions.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, 1));
        _columnsProductInstructions.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0, null, 1));
        _columnsProductInstructions.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductInstructions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductInstructions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductInstructions = new TableInfo("product_instructions", _columnsProductInstructions, _foreignKeysProductInstructions, _indicesProductInstructions);
        final TableInfo _existingProductInstructions = TableInfo.read(_db, "product_instructions");
        if (! _infoProductInstructions.equals(_existingProductInstructions)) {
          return new RoomOpenHelper.ValidationResult(false, "product_instructions(com.cymevo.retail.model.substitution.Instruction).\n"
                  + " Expected:\n" + _infoProductInstructions + "\n"
                  + " Found:\n" + _existingProductInstructions);
        }
        // storeId is both the key and not-null true, because the column is INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCartLowInStock = new HashMap<String, TableInfo.Column>(5);
        _columnsCartLowInStock.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 1, null, 1));
        _columnsCartLowInStock.put("numberOfDialogs", new TableInfo.Column("numberOfDialogs", "INTEGER", true, 0, null, 1));
        _columnsCartLowInStock.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0, null, 1));
        _columnsCartLowInStock.put("useEverywhere", new TableInfo.Column("useEverywhere", "INTEGER", true, 0, null, 1));
        _columnsCartLowInStock.put("basketBarcodeHistory", new TableInfo.Column("basketBarcodeHistory", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartLowInStock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartLowInStock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartLowInStock = new TableInfo("cart_low_in_stock", _columnsCartLowInStock, _foreignKeysCartLowInStock, _indicesCartLowInStock);
        final TableInfo _existingCartLowInStock = TableInfo.read(_db, "cart_low_in_stock");
        if (! _infoCartLowInStock.equals(_existingCartLowInStock)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_low_in_stock(com.cymevo.retail.model.substitution.LowInStockModel).\n"
                  + " Expected:\n" + _infoCartLowInStock + "\n"
                  + " Found:\n" + _existingCartLowInStock);
        }
        // 18 columns; storeId below is INTEGER.
        final HashMap<String, TableInfo.Column> _columnsOnlinePromo = new HashMap<String, TableInfo.Column>(18);
        _columnsOnlinePromo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsOnlinePromo.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, 1));
        _columnsOnlinePromo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        _columnsOnlinePromo.put("storeId", new TableInfo.Column("storeId", "INTEGER", false, 0, null, 1));
        _columnsOnlinePromo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("nameLocalized", new TableInfo.Column("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("titleLocalized", new TableInfo.Column("titleLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("subTitleLocalized", new TableInfo.Column("subTitleLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("discountValueDiff", new TableInfo.Column("discountValueDiff", "REAL", false, 0, null, 1));
        _columnsOnlinePromo.put("discountAmountDiff", new TableInfo.Column("discountAmountDiff", "INTEGER", false, 0, null, 1));
        _columnsOnlinePromo.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("conditions", new TableInfo.Column("conditions", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlinePromo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlinePromo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlinePromo = new TableInfo("online_promo", _columnsOnlinePromo, _foreignKeysOnlinePromo, _indicesOnlinePromo);
        final TableInfo _existingOnlinePromo = TableInfo.read(_db, "online_promo");
        if (! _infoOnlinePromo.equals(_existingOnlinePromo)) {
          return new RoomOpenHelper.ValidationResult(false, "online_promo(com.cymevo.retail.model.OnlinePromoModel.Promotion).\n"
                  + " Expected:\n" + _infoOnlinePromo + "\n"
                  + " Found:\n" + _existingOnlinePromo);
        }
        // 13 columns, keyed by a nullable storeId.
        final HashMap<String, TableInfo.Column> _columnsOnlineOrderCheckout = new HashMap<String, TableInfo.Column>(13);
        _columnsOnlineOrderCheckout.put("storeId", new TableInfo.Column("storeId", "INTEGER", false, 1, null, 1));
        _columnsOnlineOrderCheckout.put("userFirstName", new TableInfo.Column("userFirstName", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("instantDeliveryOption", new TableInfo.Column("instantDeliveryOption", "INTEGER", true, 0, null, 1));
        _columnsOnlineOrderCheckout.put("deliveryTimeSlot", new TableInfo.Column("deliveryTimeSlot", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("deliveryComments", new TableInfo.Column("deliveryComments", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("deliveryAddressComponents", new TableInfo.Column("deliveryAddressComponents", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("deliveryAddress", new TableInfo.Column("deliveryAddress", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("couponCode", new TableInfo.Column("couponCode", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("isTodayOrder", new TableInfo.Column("isTodayOrder", "INTEGER", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("useWallet", new TableInfo.Column("useWallet", "INTEGER", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("instantDeliveryOptionSelected", new TableInfo.Column("instantDeliveryOptionSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineOrderCheckout = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlineOrderCheckout = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlineOrderCheckout = new TableInfo("online_order_checkout", _columnsOnlineOrderCheckout, _foreignKeysOnlineOrderCheckout, _indicesOnlineOrderCheckout);
        final TableInfo _existingOnlineOrderCheckout = TableInfo.read(_db, "online_order_checkout");
        if (! _infoOnlineOrderCheckout.equals(_existingOnlineOrderCheckout)) {
          return new RoomOpenHelper.ValidationResult(false, "online_order_checkout(com.cymevo.retail.model.request.OnlineOrderCheckoutEntity).\n"
                  + " Expected:\n" + _infoOnlineOrderCheckout + "\n"
                  + " Found:\n" + _existingOnlineOrderCheckout);
        }
        // All three columns are not-null, and id is the key.
        final HashMap<String, TableInfo.Column> _columnsBeautyRecentSearches = new HashMap<String, TableInfo.Column>(3);
        _columnsBeautyRecentSearches.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBeautyRecentSearches.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBeautyRecentSearches.put("searchType", new TableInfo.Column("searchType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeautyRecentSearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeautyRecentSearches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeautyRecentSearches = new TableInfo("beauty_recent_searches", _columnsBeautyRecentSearches, _foreignKeysBeautyRecentSearches, _indicesBeautyRecentSearches);
        final TableInfo _existingBeautyRecentSearches = TableInfo.read(_db, "beauty_recent_searches");
        if (! _infoBeautyRecentSearches.equals(_existingBeautyRecentSearches)) {
          return new RoomOpenHelper.ValidationResult(false, "beauty_recent_searches(com.cymevo.retail.model.beauty.BeautySearchQueryEntity).\n"
                  + " Expected:\n" + _infoBeautyRecentSearches + "\n"
                  + " Found:\n" + _existingBeautyRecentSearches);
        }
        // Identical expectations to searched_products, under another table name.
        final HashMap<String, TableInfo.Column> _columnsRestaurantSearch = new HashMap<String, TableInfo.Column>(5);
        _columnsRestaurantSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRestaurantSearch.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, 1));
        _columnsRestaurantSearch.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        _columnsRestaurantSearch.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
        _columnsRestaurantSearch.put("isFromDataBase", new TableInfo.Column("isFromDataBase", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurantSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestaurantSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRestaurantSearch = new TableInfo("restaurant_search", _columnsRestaurantSearch, _foreignKeysRestaurantSearch, _indicesRestaurantSearch);
        final TableInfo _existingRestaurantSearch = TableInfo.read(_db, "restaurant_search");
        if (! _infoRestaurantSearch.equals(_existingRestaurantSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "restaurant_search(com.cymevo.retail.database.dao.restaurants.RestaurantSearch).\n"
                  + " Expected:\n" + _infoRestaurantSearch + "\n"
                  + " Found:\n" + _existingRestaurantSearch);
        }
        // 16 columns: the 13 of the online checkout layout with restaurantId as key, plus three.
        final HashMap<String, TableInfo.Column> _columnsRestaurantOrderCheckout = new HashMap<String, TableInfo.Column>(16);
        _columnsRestaurantOrderCheckout.put("restaurantId", new TableInfo.Column("restaurantId", "INTEGER", false, 1, null, 1));
        _columnsRestaurantOrderCheckout.put("userFirstName", new TableInfo.Column("userFirstName", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("instantDeliveryOption", new TableInfo.Column("instantDeliveryOption", "INTEGER", true, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("deliveryTimeSlot", new TableInfo.Column("deliveryTimeSlot", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("deliveryComments", new TableInfo.Column("deliveryComments", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("deliveryAddressComponents", new TableInfo.Column("deliveryAddressComponents", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("deliveryAddress", new TableInfo.Column("deliveryAddress", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("couponCode", new TableInfo.Column("couponCode", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("isTodayOrder", new TableInfo.Column("isTodayOrder", "INTEGER", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("useWallet", new TableInfo.Column("useWallet", "INTEGER", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("instantDeliveryOptionSelected", new TableInfo.Column("instantDeliveryOptionSelected", "INTEGER", true, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("cartTotal", new TableInfo.Column("cartTotal", "REAL", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("tomorrowDeliveryTimeSlot", new TableInfo.Column("tomorrowDeliveryTimeSlot", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("restaurantStatus", new TableInfo.Column("restaurantStatus", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurantOrderCheckout = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestaurantOrderCheckout = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRestaurantOrderCheckout = new TableInfo("restaurant_order_checkout", _columnsRestaurantOrderCheckout, _foreignKeysRestaurantOrderCheckout, _indicesRestaurantOrderCheckout);
        final TableInfo _existingRestaurantOrderCheckout = TableInfo.read(_db, "restaurant_order_checkout");
        if (! _infoRestaurantOrderCheckout.equals(_existingRestaurantOrderCheckout)) {
          return new RoomOpenHelper.ValidationResult(false, "restaurant_order_checkout(com.cymevo.retail.home.restaurant.model.RestaurantOrderCheckoutEntity).\n"
                  + " Expected:\n" + _infoRestaurantOrderCheckout + "\n"
                  + " Found:\n" + _existingRestaurantOrderCheckout);
        }
        // locationId is the only not-null column and the key.
        final HashMap<String, TableInfo.Column> _columnsBeautyBookingEntity = new HashMap<String, TableInfo.Column>(18);
        _columnsBeautyBookingEntity.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 1, null, 1));
        _columnsBeautyBookingEntity.put("chainId", new TableInfo.Column("chainId", "INTEGER", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("timeSlot", new TableInfo.Column("timeSlot", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("userFirstName", new TableInfo.Column("userFirstName", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("redeemWallet", new TableInfo.Column("redeemWallet", "INTEGER", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("useWallet", new TableInfo.Column("useWallet", "INTEGER", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("swanExclusive", new TableInfo.Column("swanExclusive", "INTEGER", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("deliveryComments", new TableInfo.Column("deliveryComments", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("walletPointsToRedeem", new TableInfo.Column("walletPointsToRedeem", "REAL", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("deliveryAddressComponents", new TableInfo.Column("deliveryAddressComponents", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("deliveryAddress", new TableInfo.Column("deliveryAddress", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("couponCode", new TableInfo.Column("couponCode", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("bookingComments", new TableInfo.Column("bookingComments", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("recurrenceId", new TableInfo.Column("recurrenceId", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("selectedStaffId", new TableInfo.Column("selectedStaffId", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("cartTotal", new TableInfo.Column("cartTotal", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeautyBookingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeautyBookingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeautyBookingEntity = new TableInfo("beauty_booking_entity", _columnsBeautyBookingEntity, _foreignKeysBeautyBookingEntity, _indicesBeautyBookingEntity);
        final TableInfo _existingBeautyBookingEntity = TableInfo.read(_db, "beauty_booking_entity");
        if (! _infoBeautyBookingEntity.equals(_existingBeautyBookingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "beauty_booking_entity(com.cymevo.retail.home.beauty.model.BeautyBookingEntity).\n"
                  + " Expected:\n" + _infoBeautyBookingEntity + "\n"
                  + " Found:\n" + _existingBeautyBookingEntity);
        }
        // Three columns, all not-null, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsPcrdocuments = new HashMap<String, TableInfo.Column>(3);
        _columnsPcrdocuments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPcrdocuments.put("appointmentId", new TableInfo.Column("appointmentId", "TEXT", true, 0, null, 1));
        _columnsPcrdocuments.put("docs", new TableInfo.Column("docs", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPcrdocuments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPcrdocuments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPcrdocuments = new TableInfo("pcrdocuments", _columnsPcrdocuments, _foreignKeysPcrdocuments, _indicesPcrdocuments);
        final TableInfo _existingPcrdocuments = TableInfo.read(_db, "pcrdocuments");
        if (! _infoPcrdocuments.equals(_existingPcrdocuments)) {
          // The class named in this message is only text in the error and plays no part in the
          // comparison.
          return new RoomOpenHelper.ValidationResult(false, "pcrdocuments(com.cymevo.retail.database.dao.PCRDocumentsDao).\n"
                  + " Expected:\n" + _infoPcrdocuments + "\n"
                  + " Found:\n" + _existingPcrdocuments);
        }
        // Reached only when all 22 tables matched; a successful result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7d9d08a547ceedc8bdd3fef931a5a31d", "bdd39624309b13ae5d29959bb55cbb62");
    // Passes on the context and file name from DatabaseConfiguration and installs _openCallback,
    // so every create, upgrade and open of this file runs through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from DatabaseConfiguration, so the helper is whatever implementation the
    // database builder was given. Nothing is opened yet.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    // The caller keeps this helper, and later getWritableDatabase calls open the file and fire the
    // callback.
    return _helper;
  }

  /**
   * Both maps are empty because no CREATE VIEW appears in createAllTables. The 22 names passed
   * after them are the tables of createAllTables, in the same order. A table left out of this list
   * is not passed to InvalidationTracker.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Shadow tables are listed only for FTS tables, and createAllTables declares none.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Passing this ties the tracker to this database. The tracker can report changes only for the
    // tables named in this list.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "products","orders","places","promotions","product_recommendations","added_products","shoppingListProducts","nearby_stores","stores","searched_products","online_shopping_stores","online_cart","online_store","product_instructions","cart_low_in_stock","online_promo","online_order_checkout","beauty_recent_searches","restaurant_search","restaurant_order_checkout","beauty_booking_entity","pcrdocuments");
  }

  /**
   * Deletes every row from all 22 entity tables in one transaction, then checkpoints and compacts
   * the file. It must not run on the main thread, and it leaves room_master_table intact.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    // Getting the writable database may open the file for the first time, which runs the create,
    // migration and open callbacks above before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through RoomDatabase rather than directly on _db, so the
      // matching super.endTransaction also does the database's own end-of-transaction work, such
      // as refreshing the invalidation tracker.
      super.beginTransaction();
      // No foreign keys link the tables, so the order of the deletes below has no effect on the
      // outcome.
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `orders`");
      _db.execSQL("DELETE FROM `places`");
      _db.execSQL("DELETE FROM `promotions`");
      _db.execSQL("DELETE FROM `product_recommendations`");
      _db.execSQL("DELETE FROM `added_products`");
      _db.execSQL("DELETE FROM `shoppingListProducts`");
      _db.execSQL("DELETE FROM `nearby_stores`");
      _db.execSQL("DELETE FROM `stores`");
      // DELETE without WHERE empties the table but leaves sqlite_sequence alone. If
      // searched_products last used id 5, its next insert after clearing still gets 6, not 1. The
      // same holds for the other four AUTOINCREMENT tables.
      _db.execSQL("DELETE FROM `searched_products`");
      _db.execSQL("DELETE FROM `online_shopping_stores`");
      _db.execSQL("DELETE FROM `online_cart`");
      _db.execSQL("DELETE FROM `online_store`");
      _db.execSQL("DELETE FROM `product_instructions`");
      _db.execSQL("DELETE FROM `cart_low_in_stock`");
      _db.execSQL("DELETE FROM `online_promo`");
      _db.execSQL("DELETE FROM `online_order_checkout`");
      _db.execSQL("DELETE FROM `beauty_recent_searches`");
      _db.execSQL("DELETE FROM `restaurant_search`");
      _db.execSQL("DELETE FROM `restaurant_order_checkout`");
      _db.execSQL("DELETE FROM `beauty_booking_entity`");
      _db.execSQL("DELETE FROM `pcrdocuments`");
      // Reached only if all 22 deletes succeed. If any delete throws, this is skipped and
      // endTransaction rolls back every delete made so far, leaving all tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded. On failure it ends the transaction with a
      // rollback, and the exception continues once the finally block finishes.
      super.endTransaction();
      // Forces a full checkpoint so changes held in the write-ahead log are copied into the main
      // file before VACUUM. The result cursor is not needed and is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction
      if (!_db.inTransaction()) {
        // If the caller was already inside its own transaction, the endTransaction above closed
        // only the inner level; inTransaction stays true and VACUUM is skipped. Otherwise VACUUM
        // rebuilds the file to release the space left by the deleted rows.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No automatic migrations are declared, so the spec map passed in is never read and the result
   * is empty.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList over a zero-length array gives a fixed-size empty list, so adding to it
    // throws.
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Empty because no automatic migration needs a spec class. Each call returns a new mutable
   * HashSet.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so the database
   * can check during initialization that any converters those DAOs need were supplied. The map
   * holds 22 entries, one for each DAO field above.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the interfaces returned by the accessors. Values come from the static
    // getRequiredConverters of each matching _Impl class.
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaceDao.class, PlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PromotionsDao.class, PromotionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductRecommendationsDao.class, ProductRecommendationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddedProductsDAO.class, AddedProductsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShoppingListAutoCompleteProductDao.class, ShoppingListAutoCompleteProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoreListingDao.class, StoreListingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoreDao.class, StoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CartDao.class, CartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchedProductDao.class, SearchedProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OnlineShoppingStoresDao.class, OnlineShoppingStoresDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OnlineBasketDao.class, OnlineBasketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OnlineStoreDao.class, OnlineStoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InstructionsDao.class, InstructionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LowInStockDao.class, LowInStockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OnlinePromotionsDao.class, OnlinePromotionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OnlineCheckoutDao.class, OnlineCheckoutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BeautyRecentSearchesDao.class, BeautyRecentSearchesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RestaurantSearched.class, RestaurantSearched_Impl.getRequiredConverters());
    _typeConvertersMap.put(RestaurantOrderCheckoutDao.class, RestaurantOrderCheckoutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BeautyBookingDao.class, BeautyBookingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PCRDocuments.class, PCRDocuments_Impl.getRequiredConverters());
    // Each call builds and returns a new map.
    return _typeConvertersMap;
  }

  /**
   * Returns the single OrderDao for this database, creating it on first use with double-checked
   * locking.
   */
  @Override
  public OrderDao orderDao() {
    // Fast path: once the volatile field is set, callers return it without taking the lock.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      // The lock is this database object, the same monitor every accessor below uses, so the first
      // construction of different DAOs is serialized as well.
      synchronized(this) {
        // Checked again under the lock. If two threads both saw null, the first creates the DAO,
        // and the second finds it set here and returns the same instance.
        if(_orderDao == null) {
          // The DAO is built around this database instance.
          _orderDao = new OrderDao_Impl(this);
        }
        // Returned inside the lock, so the value read is the one just written or the one already
        // seen under the lock.
        return _orderDao;
      }
    }
  }

  /**
   * Same steps as orderDao, for PlaceDao. PlaceDao_Impl is built at most once per database object,
   * on the first call from any thread.
   */
  @Override
  public PlaceDao placeDao() {
    if (_placeDao != null) {
      return _placeDao;
    } else {
      synchronized(this) {
        if(_placeDao == null) {
          _placeDao = new PlaceDao_Impl(this);
        }
        return _placeDao;
      }
    }
  }

  /**
   * The accessor name promotionDao differs from the type, and the cached object lives in
   * _promotionsDao.
   */
  @Override
  public PromotionsDao promotionDao() {
    if (_promotionsDao != null) {
      return _promotionsDao;
    } else {
      synchronized(this) {
        if(_promotionsDao == null) {
          _promotionsDao = new PromotionsDao_Impl(this);
        }
        return _promotionsDao;
      }
    }
  }

  /**
   * Builds ProductRecommendationsDao_Impl on the first call; later calls read the volatile field
   * without locking.
   */
  @Override
  public ProductRecommendationsDao productRecommendationDao() {
    if (_productRecommendationsDao != null) {
      return _productRecommendationsDao;
    } else {
      synchronized(this) {
        if(_productRecommendationsDao == null) {
          _productRecommendationsDao = new ProductRecommendationsDao_Impl(this);
        }
        return _productRecommendationsDao;
      }
    }
  }

  /**
   * The field and the type spell DAO in capitals, but the accessor addedProductsDao still fills
   * _addedProductsDAO.
   */
  @Override
  public AddedProductsDAO addedProductsDao() {
    if (_addedProductsDAO != null) {
      return _addedProductsDAO;
    } else {
      synchronized(this) {
        if(_addedProductsDAO == null) {
          _addedProductsDAO = new AddedProductsDAO_Impl(this);
        }
        return _addedProductsDAO;
      }
    }
  }

  /**
   * Constructed lazily like the others; until this method is called, no
   * ShoppingListAutoCompleteProductDao_Impl exists.
   */
  @Override
  public ShoppingListAutoCompleteProductDao shoppingListAutoCompleteDao() {
    if (_shoppingListAutoCompleteProductDao != null) {
      return _shoppingListAutoCompleteProductDao;
    } else {
      synchronized(this) {
        if(_shoppingListAutoCompleteProductDao == null) {
          _shoppingListAutoCompleteProductDao = new ShoppingListAutoCompleteProductDao_Impl(this);
        }
        return _shoppingListAutoCompleteProductDao;
      }
    }
  }

  /**
   * Returns the StoreListingDao. A thread that enters the lock after another has created it
   * returns that object rather than making a second one.
   */
  @Override
  public StoreListingDao storeListingDao() {
    if (_storeListingDao != null) {
      return _storeListingDao;
    } else {
      synchronized(this) {
        if(_storeListingDao == null) {
          _storeListingDao = new StoreListingDao_Impl(this);
        }
        return _storeListingDao;
      }
    }
  }

  /**
   * StoreDao accessor; StoreDao_Impl is created while holding the database monitor.
   */
  @Override
  public StoreDao storeDao() {
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new StoreDao_Impl(this);
        }
        return _storeDao;
      }
    }
  }

  /**
   * CartDao accessor. The instance is kept for the life of this database object, since nothing
   * here resets the field.
   */
  @Override
  public CartDao cartDao() {
    if (_cartDao != null) {
      return _cartDao;
    } else {
      synchronized(this) {
        if(_cartDao == null) {
          _cartDao = new CartDao_Impl(this);
        }
        return _cartDao;
      }
    }
  }

  /**
   * Named searchedProductsDao, with a plural, while the type is SearchedProductDao.
   */
  @Override
  public SearchedProductDao searchedProductsDao() {
    if (_searchedProductDao != null) {
      return _searchedProductDao;
    } else {
      synchronized(this) {
        if(_searchedProductDao == null) {
          _searchedProductDao = new SearchedProductDao_Impl(this);
        }
        return _searchedProductDao;
      }
    }
  }

  /**
   * onlineShoppingStoreDao returns the OnlineShoppingStoresDao cached in _onlineShoppingStoresDao.
   */
  @Override
  public OnlineShoppingStoresDao onlineShoppingStoreDao() {
    if (_onlineShoppingStoresDao != null) {
      return _onlineShoppingStoresDao;
    } else {
      synchronized(this) {
        if(_onlineShoppingStoresDao == null) {
          _onlineShoppingStoresDao = new OnlineShoppingStoresDao_Impl(this);
        }
        return _onlineShoppingStoresDao;
      }
    }
  }

  /**
   * OnlineBasketDao accessor, with the same lock-and-recheck steps as orderDao.
   */
  @Override
  public OnlineBasketDao onlineBasketDao() {
    if (_onlineBasketDao != null) {
      return _onlineBasketDao;
    } else {
      synchronized(this) {
        if(_onlineBasketDao == null) {
          _onlineBasketDao = new OnlineBasketDao_Impl(this);
        }
        return _onlineBasketDao;
      }
    }
  }

  /**
   * Named onlineCheckedInStoreDao, but returns the OnlineStoreDao held in _onlineStoreDao.
   */
  @Override
  public OnlineStoreDao onlineCheckedInStoreDao() {
    if (_onlineStoreDao != null) {
      return _onlineStoreDao;
    } else {
      synchronized(this) {
        if(_onlineStoreDao == null) {
          _onlineStoreDao = new OnlineStoreDao_Impl(this);
        }
        return _onlineStoreDao;
      }
    }
  }

  /**
   * Named onlineInstructionsDao; returns the InstructionsDao cached in _instructionsDao.
   */
  @Override
  public InstructionsDao onlineInstructionsDao() {
    if (_instructionsDao != null) {
      return _instructionsDao;
    } else {
      synchronized(this) {
        if(_instructionsDao == null) {
          _instructionsDao = new InstructionsDao_Impl(this);
        }
        return _instructionsDao;
      }
    }
  }

  /**
   * LowInStockDao accessor. Concurrent first calls wait briefly on this object's monitor and then
   * share one instance.
   */
  @Override
  public LowInStockDao lowInStockDao() {
    if (_lowInStockDao != null) {
      return _lowInStockDao;
    } else {
      synchronized(this) {
        if(_lowInStockDao == null) {
          _lowInStockDao = new LowInStockDao_Impl(this);
        }
        return _lowInStockDao;
      }
    }
  }

  /**
   * OnlinePromotionsDao accessor, built on first use and then reused.
   */
  @Override
  public OnlinePromotionsDao onlinePromotionsDao() {
    if (_onlinePromotionsDao != null) {
      return _onlinePromotionsDao;
    } else {
      synchronized(this) {
        if(_onlinePromotionsDao == null) {
          _onlinePromotionsDao = new OnlinePromotionsDao_Impl(this);
        }
        return _onlinePromotionsDao;
      }
    }
  }

  /**
   * OnlineCheckoutDao accessor; OnlineCheckoutDao_Impl is created once and returned on every later
   * call.
   */
  @Override
  public OnlineCheckoutDao onlineCheckoutDao() {
    if (_onlineCheckoutDao != null) {
      return _onlineCheckoutDao;
    } else {
      synchronized(this) {
        if(_onlineCheckoutDao == null) {
          _onlineCheckoutDao = new OnlineCheckoutDao_Impl(this);
        }
        return _onlineCheckoutDao;
      }
    }
  }

  /**
   * BeautyRecentSearchesDao accessor, following the same double-checked pattern.
   */
  @Override
  public BeautyRecentSearchesDao beautyRecentSearchesDao() {
    if (_beautyRecentSearchesDao != null) {
      return _beautyRecentSearchesDao;
    } else {
      synchronized(this) {
        if(_beautyRecentSearchesDao == null) {
          _beautyRecentSearchesDao = new BeautyRecentSearchesDao_Impl(this);
        }
        return _beautyRecentSearchesDao;
      }
    }
  }

  /**
   * Named restaurantSearch and returns RestaurantSearched; the implementation class is
   * RestaurantSearched_Impl.
   */
  @Override
  public RestaurantSearched restaurantSearch() {
    if (_restaurantSearched != null) {
      return _restaurantSearched;
    } else {
      synchronized(this) {
        if(_restaurantSearched == null) {
          _restaurantSearched = new RestaurantSearched_Impl(this);
        }
        return _restaurantSearched;
      }
    }
  }

  /**
   * RestaurantOrderCheckoutDao accessor, built lazily under this object's monitor.
   */
  @Override
  public RestaurantOrderCheckoutDao restaurantOrderCheckoutDao() {
    if (_restaurantOrderCheckoutDao != null) {
      return _restaurantOrderCheckoutDao;
    } else {
      synchronized(this) {
        if(_restaurantOrderCheckoutDao == null) {
          _restaurantOrderCheckoutDao = new RestaurantOrderCheckoutDao_Impl(this);
        }
        return _restaurantOrderCheckoutDao;
      }
    }
  }

  /**
   * BeautyBookingDao accessor; its first call creates BeautyBookingDao_Impl.
   */
  @Override
  public BeautyBookingDao beautyBookingDao() {
    if (_beautyBookingDao != null) {
      return _beautyBookingDao;
    } else {
      synchronized(this) {
        if(_beautyBookingDao == null) {
          _beautyBookingDao = new BeautyBookingDao_Impl(this);
        }
        return _beautyBookingDao;
      }
    }
  }

  /**
   * Named pcrDocumentsDao and returns PCRDocuments, cached in _pCRDocuments. Like every accessor
   * here, it never returns null, because a null field is filled before the return inside the lock.
   */
  @Override
  public PCRDocuments pcrDocumentsDao() {
    if (_pCRDocuments != null) {
      return _pCRDocuments;
    } else {
      synchronized(this) {
        if(_pCRDocuments == null) {
          _pCRDocuments = new PCRDocuments_Impl(this);
        }
        return _pCRDocuments;
      }
    }
  }
}
