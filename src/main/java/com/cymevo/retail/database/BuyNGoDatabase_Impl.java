package com.cymevo.retail.database;

import androidx.room.n_2;
import androidx.room.r0_2;
import androidx.room.t0_2;
import androidx.room.w_2;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l3.g_2;
import l3.h_2;

public final class BuyNGoDatabase_Impl extends BuyNGoDatabase {
  /**
   * Every DAO field is volatile so that the unlocked null check in its accessor sees either null
   * or a fully built instance. Without volatile, the double-checked creation below could hand
   * another thread a reference to an object whose construction it has not yet seen complete.
   */
  private volatile OrderDao _orderDao;

  private volatile PlaceDao _placeDao;

  private volatile PromotionsDao _promotionsDao;

  private volatile ProductRecommendationsDao _productRecommendationsDao;

  private volatile AddedProductsDAO _addedProductsDAO;

  private volatile ShoppingListAutoCompleteProductDao _shoppingListAutoCompleteProductDao;

  private volatile StoreListingDao _storeListingDao;

  private volatile StoreDao _storeDao;

  private volatile CartDao _cartDao;

  private volatile SearchedProductDao _searchedProductDao;

  private volatile OnlineShoppingStoresDao _onlineShoppingStoresDao;

  private volatile OnlineBasketDao _onlineBasketDao;

  private volatile OnlineStoreDao _onlineStoreDao;

  private volatile InstructionsDao _instructionsDao;

  private volatile LowInStockDao _lowInStockDao;

  private volatile OnlinePromotionsDao _onlinePromotionsDao;

  private volatile OnlineCheckoutDao _onlineCheckoutDao;

  private volatile BeautyRecentSearchesDao _beautyRecentSearchesDao;

  private volatile RestaurantSearched _restaurantSearched;

  private volatile RestaurantOrderCheckoutDao _restaurantOrderCheckoutDao;

  private volatile BeautyBookingDao _beautyBookingDao;

  private volatile PCRDocuments _pCRDocuments;

  /**
   * Nothing in this method touches the database. It wraps the callback and the two literal
   * strings, then hands them, with configuration.b and configuration.c, to configuration.a to
   * build the helper. Table creation, validation and the callback loops run only when the
   * callback's methods are invoked.
   */
  @Override
  protected h_2 createOpenHelper(n_2 configuration) {
    final t0_2 _openCallback = new t0_2(configuration, new t0_2.a_2(62) {
      @Override
      public void createAllTables(g_2 _db) {
        // barcode is the sole primary-key column and is declared exactly INTEGER without NOT NULL.
        // SQLite therefore treats it as the rowid, and an insert with a null barcode is given a
        // new rowid instead of being rejected. The matching validation entry carries false for
        // barcode for the same reason.
        _db.y("CREATE TABLE IF NOT EXISTS `products` (`name` TEXT, `chain` INTEGER, `barcode` INTEGER, `brandId` INTEGER, `categoryId` INTEGER, `categoryName` TEXT, `imageUrls` TEXT, `price` REAL, `currency` TEXT, `quantity` INTEGER NOT NULL, `promotion` TEXT, PRIMARY KEY(`barcode`))");
        // This unique index sits beside PRIMARY KEY(barcode). The products validation block
        // expects it under this exact name and as unique, so renaming or dropping it here alone
        // makes the schema check fail.
        _db.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_products_barcode` ON `products` (`barcode`)");
        // id is the sole INTEGER key without NOT NULL, so it aliases the rowid and a null id on
        // insert is filled in by SQLite. The capitals in CardNumber, CardBrand and TransactionID
        // are repeated exactly in the orders validation map. No column here is NOT NULL.
        _db.y("CREATE TABLE IF NOT EXISTS `orders` (`message` TEXT, `code` TEXT, `products` TEXT, `vat` REAL, `currency` TEXT, `currencyLocalized` TEXT, `totalGross` REAL, `CardNumber` TEXT, `CardBrand` TEXT, `totalNet` REAL, `paymentDate` TEXT, `recurrencePayment` INTEGER, `id` INTEGER, `TransactionID` TEXT, `status` TEXT, `store` TEXT, `promotions` TEXT, PRIMARY KEY(`id`))");
        // The TEXT primary key is not a rowid alias. id must be non-null, and a plain insert with
        // an existing id is rejected. isSelected and isSynchronized are NOT NULL, while lat and
        // lon may be null.
        _db.y("CREATE TABLE IF NOT EXISTS `places` (`id` TEXT NOT NULL, `name` TEXT, `tag` TEXT, `address` TEXT, `lat` REAL, `lon` REAL, `isSelected` INTEGER NOT NULL, `isSynchronized` INTEGER NOT NULL, `userInput` TEXT, `timeStamp` INTEGER, PRIMARY KEY(`id`))");
        // id is TEXT NOT NULL, and storeId is TEXT, unlike the INTEGER storeId of online_promo.
        // enabled is the only other NOT NULL column.
        _db.y("CREATE TABLE IF NOT EXISTS `promotions` (`id` TEXT NOT NULL, `priority` INTEGER, `status` TEXT, `enabled` INTEGER NOT NULL, `storeId` TEXT, `type` TEXT, `name` TEXT, `nameLocalized` TEXT, `title` TEXT, `titleLocalized` TEXT, `subTitle` TEXT, `subTitleLocalized` TEXT, `description` TEXT, `descriptionLocalized` TEXT, `discountValueDiff` REAL, `discountAmountDiff` INTEGER, `imageUrls` TEXT, `color` TEXT, `endDate` TEXT, `popupImageUrl` TEXT, `conditions` TEXT, `tempImage` TEXT, PRIMARY KEY(`id`))");
        // quantity is a nullable REAL here, while products.quantity is INTEGER NOT NULL. brand is
        // TEXT here, while added_products.brand is INTEGER. Values copied between these tables
        // need converting.
        _db.y("CREATE TABLE IF NOT EXISTS `product_recommendations` (`barcode` INTEGER, `name` TEXT, `nameLocalized` TEXT, `description` TEXT, `descriptionLocalized` TEXT, `brand` TEXT, `price` REAL, `currency` TEXT, `currencyLocalized` TEXT, `quantity` REAL, `sizeUnit` TEXT, `sizeUnitLocalized` TEXT, `dimensions` TEXT, `dimensionsLocalized` TEXT, `imageUrls` TEXT, `storeId` INTEGER, `promotion` TEXT, PRIMARY KEY(`barcode`))");
        // 38 columns keyed by barcode, which aliases the rowid. id is TEXT and is not the key.
        // quantity, retailerSize, swanSize and the boolean-like flags are NOT NULL, so inserts
        // must supply them.
        _db.y("CREATE TABLE IF NOT EXISTS `added_products` (`id` TEXT, `barcode` INTEGER, `price` REAL, `quantity` REAL NOT NULL, `name` TEXT, `nameLocalized` TEXT, `description` TEXT, `descriptionLocalized` TEXT, `origin` TEXT, `originLocalized` TEXT, `dimensions` TEXT, `dimensionsLocalized` TEXT, `sizeUnit` TEXT, `sizeUnitLocalized` TEXT, `brand` INTEGER, `category` INTEGER, `subCategory` INTEGER, `ingredients` TEXT, `ingredientsLocalized` TEXT, `tags` TEXT, `imageUrls` TEXT, `store` TEXT, `discountType` TEXT, `discountAmount` REAL, `discountStartDate` TEXT, `discountEndDate` TEXT, `isAdded` INTEGER NOT NULL, `isLowInStock` INTEGER NOT NULL, `isWeighted` INTEGER NOT NULL, `retailerSize` REAL NOT NULL, `swanSize` REAL NOT NULL, `sellingBy` TEXT, `incrementalStep` REAL, `available` INTEGER NOT NULL, `isPromotionItem` INTEGER NOT NULL, `depositRequired` INTEGER NOT NULL, `depositAmount` REAL, `depositQuantity` REAL, PRIMARY KEY(`barcode`))");
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. The counter is kept in
        // sqlite_sequence, and a DELETE without WHERE does not reset it, so ids keep rising after
        // clearAllTables. For example, if the last id was 40 before a clear, the next insert gets
        // 41, not 1.
        _db.y("CREATE TABLE IF NOT EXISTS `shoppingListProducts` (`productName` TEXT NOT NULL, `isFromDatabase` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `brand` TEXT, `subCategory` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // nearby_stores has 22 columns. stores repeats all 22 with the same types and nullability,
        // then adds status, mode, active, activeForOffline, activeForOnline, activeForPromotions
        // and isCurrent, giving 29. A change to a shared column has to be made in both CREATE
        // statements and in both validation blocks. paymentMethods is NOT NULL in both tables, so
        // an empty list still needs a non-null value.
        _db.y("CREATE TABLE IF NOT EXISTS `nearby_stores` (`id` INTEGER NOT NULL, `logoUrl` TEXT, `address` TEXT, `addressLocalized` TEXT, `name` TEXT, `nameLocalized` TEXT, `chain` INTEGER, `minimalBasketValue` INTEGER, `distance` REAL, `location` TEXT, `qrCode` TEXT, `createAt` TEXT, `updatedAt` TEXT, `schedule` TEXT, `imageUrl` TEXT, `chainInfo` TEXT, `selectedStore` INTEGER NOT NULL, `phoneNumber` TEXT, `paymentMethods` TEXT NOT NULL, `storeDeliveryAreaId` INTEGER, `cantOrderBelowMinimum` INTEGER NOT NULL, `country` TEXT, PRIMARY KEY(`id`))");
        // 22 shared columns plus 7 of its own gives 29, the figure passed to the validation map.
        _db.y("CREATE TABLE IF NOT EXISTS `stores` (`id` INTEGER NOT NULL, `logoUrl` TEXT, `address` TEXT, `addressLocalized` TEXT, `name` TEXT, `nameLocalized` TEXT, `chain` INTEGER, `minimalBasketValue` INTEGER, `distance` REAL, `location` TEXT, `qrCode` TEXT, `createAt` TEXT, `updatedAt` TEXT, `schedule` TEXT, `imageUrl` TEXT, `chainInfo` TEXT, `selectedStore` INTEGER NOT NULL, `phoneNumber` TEXT, `paymentMethods` TEXT NOT NULL, `storeDeliveryAreaId` INTEGER, `cantOrderBelowMinimum` INTEGER NOT NULL, `country` TEXT, `status` TEXT, `mode` TEXT, `active` INTEGER NOT NULL, `activeForOffline` INTEGER NOT NULL, `activeForOnline` INTEGER NOT NULL, `activeForPromotions` INTEGER NOT NULL, `isCurrent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Also AUTOINCREMENT, so ids keep rising across clearAllTables. createdAt and updatedAt
        // are TEXT NOT NULL here, whereas online_cart stores updatedAt as an INTEGER.
        _db.y("CREATE TABLE IF NOT EXISTS `searched_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `isFromDataBase` INTEGER NOT NULL)");
        // Shares its first 21 columns with nearby_stores but has no country column. Unlike
        // online_store, instantDeliveryFee, sheduledDeliveryFee, belowMinimumDeliveryFee and
        // constantDeliveryFee are NOT NULL here. A null carried over from online_store's nullable
        // versions of these columns would be rejected. editableOrders is also NOT NULL.
        _db.y("CREATE TABLE IF NOT EXISTS `online_shopping_stores` (`id` INTEGER NOT NULL, `logoUrl` TEXT, `address` TEXT, `addressLocalized` TEXT, `name` TEXT, `nameLocalized` TEXT, `chain` INTEGER, `minimalBasketValue` INTEGER, `distance` REAL, `location` TEXT, `qrCode` TEXT, `createAt` TEXT, `updatedAt` TEXT, `schedule` TEXT, `imageUrl` TEXT, `chainInfo` TEXT, `selectedStore` INTEGER NOT NULL, `phoneNumber` TEXT, `paymentMethods` TEXT NOT NULL, `storeDeliveryAreaId` INTEGER, `cantOrderBelowMinimum` INTEGER NOT NULL, `editableOrders` TEXT NOT NULL, `openDeliveryTime` TEXT, `closeDeliveryTime` TEXT, `instantDeliveryTime` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `instantDeliveryFee` REAL NOT NULL, `serviceFee` REAL, `minOrderAmount` REAL, `storeMinOrderAmount` REAL, `skipDay` INTEGER NOT NULL, `skipTime` INTEGER, `skipSlot` INTEGER, `skipDayCount` INTEGER, `timeslot` TEXT, `sheduledDeliveryFee` REAL NOT NULL, `sheduledDeliveryOption` INTEGER NOT NULL, `belowMinimumDeliveryFee` REAL NOT NULL, `constantDeliveryFee` REAL NOT NULL, `status` TEXT, `active` INTEGER NOT NULL, `activeForOffline` INTEGER NOT NULL, `activeForOnline` INTEGER NOT NULL, `activeForPromotions` INTEGER NOT NULL, `updateStoreData` INTEGER NOT NULL, `lastAvailableSlot` TEXT, `lastAvailableSlotLocalized` TEXT, `freeText` TEXT, `freeTextLocalized` TEXT, `allDay` INTEGER, `isPremium` INTEGER NOT NULL, `isOnSale` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `storeAssortments` TEXT, `storeAssortmentIds` TEXT, `storeAssortmentsLocalized` TEXT, `labels` TEXT, `workingInstantDeliveryHours` TEXT, `isTopTrending` INTEGER NOT NULL, `isNewlyAdded` INTEGER NOT NULL, `cutOffEnabled` INTEGER NOT NULL, `belowInstantDeliveryFee` REAL NOT NULL, `codFee` REAL, `isAddToOrderChecked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the local _id, not by barcode. barcode is nullable and its index is not UNIQUE,
        // so the same barcode may appear on several rows, for example once for each storeId. _id
        // is declared exactly INTEGER without NOT NULL, so a null _id on insert receives a new
        // rowid. storeId and updatedAt are NOT NULL, and updatedAt is an INTEGER here.
        _db.y("CREATE TABLE IF NOT EXISTS `online_cart` (`_id` INTEGER, `id` TEXT, `added` INTEGER NOT NULL, `name` TEXT, `nameLocalized` TEXT, `barcode` INTEGER, `categoryId` INTEGER, `brandId` INTEGER, `subCategoryId` INTEGER, `price` REAL, `currency` TEXT, `currencyLocalized` TEXT, `sizeUnit` TEXT, `sizeUnitLocalized` TEXT, `confirmedQuantity` REAL NOT NULL, `desiredQuantity` REAL NOT NULL, `deleted` INTEGER NOT NULL, `imageUrl` TEXT, `discountType` TEXT, `discountAmount` REAL, `discountStartDate` TEXT, `discountEndDate` TEXT, `isWeighted` INTEGER NOT NULL, `sellingBy` TEXT, `dimensions` TEXT, `dimensionsLocalized` TEXT, `retailerSize` REAL NOT NULL, `swanSize` REAL NOT NULL, `storeId` INTEGER NOT NULL, `incrementalStep` REAL, `available` INTEGER NOT NULL, `depositRequired` INTEGER NOT NULL, `depositAmount` REAL, `depositQuantity` REAL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Non-unique. The online_cart validation block expects both of these indexes, by these
        // names, on barcode and on storeId.
        _db.y("CREATE INDEX IF NOT EXISTS `index_online_cart_barcode` ON `online_cart` (`barcode`)");
        _db.y("CREATE INDEX IF NOT EXISTS `index_online_cart_storeId` ON `online_cart` (`storeId`)");
        // id is the sole INTEGER key without NOT NULL, so it aliases the rowid. The column is
        // chainId here, not chain as in the other store tables. Its fee columns are nullable,
        // unlike in online_shopping_stores.
        _db.y("CREATE TABLE IF NOT EXISTS `online_store` (`id` INTEGER, `name` TEXT, `nameLocalized` TEXT, `address` TEXT, `addressLocalized` TEXT, `chainId` INTEGER, `logoUrl` TEXT, `imageUrl` TEXT, `chainName` TEXT, `chainLogoUrl` TEXT, `openDeliveryTime` TEXT, `closeDeliveryTime` TEXT, `minOrderAmount` REAL, `storeMinOrderAmount` REAL, `instantDeliveryTime` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `instantDeliveryFee` REAL, `serviceFee` REAL, `timeslot` TEXT, `skipTime` INTEGER, `skipDay` INTEGER NOT NULL, `allDay` INTEGER, `lastAvailableSlot` TEXT, `lastAvailableSlotLocalized` TEXT, `freeText` TEXT, `freeTextLocalized` TEXT, `skipSlot` INTEGER, `isPremium` INTEGER NOT NULL, `isOnSale` INTEGER NOT NULL, `storeAssortments` TEXT, `storeAssortmentsLocalized` TEXT, `storeDeliveryAreaId` INTEGER, `paymentMethods` TEXT NOT NULL, `sheduledDeliveryFee` REAL, `sheduledDeliveryOption` INTEGER NOT NULL, `belowMinimumDeliveryFee` REAL, `constantDeliveryFee` REAL, `ageChecked` INTEGER NOT NULL, `current` INTEGER NOT NULL, `cantOrderBelowMinimum` INTEGER NOT NULL, `active` INTEGER NOT NULL, `activeForOffline` INTEGER NOT NULL, `activeForOnline` INTEGER NOT NULL, `isAddToOrderChecked` INTEGER NOT NULL, `activeForPromotions` INTEGER NOT NULL, `workingInstantDeliveryHours` TEXT, `isTopTrending` INTEGER NOT NULL, `isNewlyAdded` INTEGER NOT NULL, `skipDayCount` INTEGER, `cutOffEnabled` INTEGER NOT NULL, `belowInstantDeliveryFee` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Keyed only by _id. Nothing here stops two rows with the same barcode and storeId, so
        // uniqueness of an instruction per product and store is not enforced by the table.
        _db.y("CREATE TABLE IF NOT EXISTS `product_instructions` (`_id` INTEGER, `barcode` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `instruction` TEXT, `synced` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // One row per storeId, which is NOT NULL. basketBarcodeHistory is NOT NULL, so an empty
        // history must still be stored as a non-null value.
        _db.y("CREATE TABLE IF NOT EXISTS `cart_low_in_stock` (`storeId` INTEGER NOT NULL, `numberOfDialogs` INTEGER NOT NULL, `instruction` TEXT, `useEverywhere` INTEGER NOT NULL, `basketBarcodeHistory` TEXT NOT NULL, PRIMARY KEY(`storeId`))");
        // Same layout as promotions minus descriptionLocalized, imageUrls, popupImageUrl and
        // tempImage: 22 − 4 = 18 columns. storeId is INTEGER here but TEXT in promotions, so
        // values are not interchangeable column for column.
        _db.y("CREATE TABLE IF NOT EXISTS `online_promo` (`id` TEXT NOT NULL, `priority` INTEGER, `status` TEXT, `enabled` INTEGER NOT NULL, `storeId` INTEGER, `type` TEXT, `name` TEXT, `nameLocalized` TEXT, `title` TEXT, `titleLocalized` TEXT, `subTitle` TEXT, `subTitleLocalized` TEXT, `description` TEXT, `discountValueDiff` REAL, `discountAmountDiff` INTEGER, `color` TEXT, `endDate` TEXT, `conditions` TEXT, PRIMARY KEY(`id`))");
        // One row per storeId. Being the sole INTEGER key without NOT NULL, storeId aliases the
        // rowid, so a null storeId gets a new rowid. instantDeliveryOption and
        // instantDeliveryOptionSelected are the only NOT NULL columns.
        _db.y("CREATE TABLE IF NOT EXISTS `online_order_checkout` (`storeId` INTEGER, `userFirstName` TEXT, `paymentType` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `deliveryTimeSlot` TEXT, `deliveryComments` TEXT, `orderId` INTEGER, `deliveryAddressComponents` TEXT, `deliveryAddress` TEXT, `couponCode` TEXT, `isTodayOrder` INTEGER, `useWallet` INTEGER, `instantDeliveryOptionSelected` INTEGER NOT NULL, PRIMARY KEY(`storeId`))");
        // AUTOINCREMENT table. Both name and searchType are NOT NULL, so a search must always
        // carry a type.
        _db.y("CREATE TABLE IF NOT EXISTS `beauty_recent_searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `searchType` INTEGER NOT NULL)");
        // Same five columns, types and nullability as searched_products. A change to one of these
        // tables has to be mirrored in the other only if the two are meant to stay alike; the two
        // validation blocks are checked separately.
        _db.y("CREATE TABLE IF NOT EXISTS `restaurant_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `isFromDataBase` INTEGER NOT NULL)");
        // The 13 columns of online_order_checkout, keyed by restaurantId instead of storeId, plus
        // cartTotal, tomorrowDeliveryTimeSlot and restaurantStatus: 13 + 3 = 16. restaurantId
        // aliases the rowid in the same way storeId does there.
        _db.y("CREATE TABLE IF NOT EXISTS `restaurant_order_checkout` (`restaurantId` INTEGER, `userFirstName` TEXT, `paymentType` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `deliveryTimeSlot` TEXT, `deliveryComments` TEXT, `orderId` INTEGER, `deliveryAddressComponents` TEXT, `deliveryAddress` TEXT, `couponCode` TEXT, `isTodayOrder` INTEGER, `useWallet` INTEGER, `instantDeliveryOptionSelected` INTEGER NOT NULL, `cartTotal` REAL, `tomorrowDeliveryTimeSlot` TEXT, `restaurantStatus` TEXT, PRIMARY KEY(`restaurantId`))");
        // One row per locationId, which is NOT NULL. Every other column is nullable.
        _db.y("CREATE TABLE IF NOT EXISTS `beauty_booking_entity` (`locationId` INTEGER NOT NULL, `chainId` INTEGER, `timeSlot` TEXT, `userFirstName` TEXT, `redeemWallet` INTEGER, `useWallet` INTEGER, `swanExclusive` INTEGER, `paymentMethod` TEXT, `deliveryComments` TEXT, `orderId` INTEGER, `walletPointsToRedeem` REAL, `deliveryAddressComponents` TEXT, `deliveryAddress` TEXT, `couponCode` TEXT, `bookingComments` TEXT, `recurrenceId` TEXT, `selectedStaffId` TEXT, `cartTotal` REAL, PRIMARY KEY(`locationId`))");
        // AUTOINCREMENT table. appointmentId and docs are both NOT NULL, and nothing prevents two
        // rows with the same appointmentId.
        _db.y("CREATE TABLE IF NOT EXISTS `pcrdocuments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appointmentId` TEXT NOT NULL, `docs` TEXT NOT NULL)");
        // Created without backticks. It is not in dropAllTables, clearAllTables or the table list
        // of createInvalidationTracker, so its row survives both a drop and a clear.
        _db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string stored in this row is the same literal passed as the first string argument
        // after the callback in createOpenHelper. The two copies are identical and have to be
        // edited together. INSERT OR REPLACE lets this statement run again without adding a second
        // row for the same id.
        _db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d9d08a547ceedc8bdd3fef931a5a31d')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        // Drops exactly the 22 tables createAllTables makes. No CREATE statement has a REFERENCES
        // clause, so the drop order does not matter. IF EXISTS lets this run on a database where
        // some of the tables were never created.
        _db.y("DROP TABLE IF EXISTS `products`");
        _db.y("DROP TABLE IF EXISTS `orders`");
        _db.y("DROP TABLE IF EXISTS `places`");
        _db.y("DROP TABLE IF EXISTS `promotions`");
        _db.y("DROP TABLE IF EXISTS `product_recommendations`");
        _db.y("DROP TABLE IF EXISTS `added_products`");
        _db.y("DROP TABLE IF EXISTS `shoppingListProducts`");
        _db.y("DROP TABLE IF EXISTS `nearby_stores`");
        _db.y("DROP TABLE IF EXISTS `stores`");
        _db.y("DROP TABLE IF EXISTS `searched_products`");
        _db.y("DROP TABLE IF EXISTS `online_shopping_stores`");
        _db.y("DROP TABLE IF EXISTS `online_cart`");
        _db.y("DROP TABLE IF EXISTS `online_store`");
        _db.y("DROP TABLE IF EXISTS `product_instructions`");
        _db.y("DROP TABLE IF EXISTS `cart_low_in_stock`");
        _db.y("DROP TABLE IF EXISTS `online_promo`");
        _db.y("DROP TABLE IF EXISTS `online_order_checkout`");
        _db.y("DROP TABLE IF EXISTS `beauty_recent_searches`");
        _db.y("DROP TABLE IF EXISTS `restaurant_search`");
        _db.y("DROP TABLE IF EXISTS `restaurant_order_checkout`");
        _db.y("DROP TABLE IF EXISTS `beauty_booking_entity`");
        _db.y("DROP TABLE IF EXISTS `pcrdocuments`");
        // Reached only after every drop has completed. The size is read once, so callbacks added
        // to mCallbacks during the loop are not visited, and removing one during the loop would
        // make get run past the end. A null mCallbacks means there is nothing to walk.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((r0_2.b_2) mCallbacks.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(g_2 _db) {
        // Runs no SQL itself. It only walks mCallbacks with the same single-read size loop used in
        // dropAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((r0_2.b_2) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        // Assigned before internalInitInvalidationTracker and before the callbacks, so both run
        // with mDatabase already set to _db.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((r0_2.b_2) mCallbacks.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
        k3.c_2.a(_db);
      }

      @Override
      public void onPostMigrate(g_2 _db) {
      }

      // Checks the 22 tables one at a time, in the same order createAllTables creates them, and
      // returns at the first mismatch. Once one table fails, the tables after it are not examined.
      // Each expected description repeats the column names, types, NOT NULL markers, primary key
      // and indexes of its CREATE statement. A column added, dropped, renamed or retyped in one
      // place but not the other makes this method report failure with the Expected and Found text.
      @Override
      protected t0_2.b_2 onValidateSchema(g_2 _db) {
        // The 11 is the column count of products, name through promotion. It only sizes the map:
        // HashMap(11) rounds up to 16 buckets with a resize threshold of 12, so all 11 puts fit
        // without growing. A wrong count changes allocation, never the comparison.
        final HashMap<String, k3.g_2.a_2> _columnsProducts = new HashMap<String, k3.g_2.a_2>(11);
        // In every entry below, the third argument is true exactly where the CREATE statement says
        // NOT NULL, and the fourth is 1 on the primary-key column and 0 everywhere else. Here
        // barcode carries 1 with false because products declares barcode without NOT NULL, while
        // quantity is the only column marked true.
        _columnsProducts.put("name", new k3.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsProducts.put("chain", new k3.g_2.a_2("chain", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("barcode", new k3.g_2.a_2("barcode", "INTEGER", false, 1, null, 1));
        _columnsProducts.put("brandId", new k3.g_2.a_2("brandId", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("categoryId", new k3.g_2.a_2("categoryId", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("categoryName", new k3.g_2.a_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsProducts.put("imageUrls", new k3.g_2.a_2("imageUrls", "TEXT", false, 0, null, 1));
        _columnsProducts.put("price", new k3.g_2.a_2("price", "REAL", false, 0, null, 1));
        _columnsProducts.put("currency", new k3.g_2.a_2("currency", "TEXT", false, 0, null, 1));
        _columnsProducts.put("quantity", new k3.g_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("promotion", new k3.g_2.a_2("promotion", "TEXT", false, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysProducts = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesProducts = new HashSet<k3.g_2.d_2>(1);
        // The second argument true matches the UNIQUE in the CREATE INDEX statement for products.
        // ASC is SQLite's default order for an index column declared without a direction.
        _indicesProducts.add(new k3.g_2.d_2("index_products_barcode", true, Arrays.asList("barcode"), Arrays.asList("ASC")));
        final k3.g_2 _infoProducts = new k3.g_2("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final k3.g_2 _existingProducts = k3.g_2.a(_db, "products");
        // The failure message names the table and its class, then both descriptions, so a mismatch
        // can be read column by column.
        if (! _infoProducts.equals(_existingProducts)) {
          return new t0_2.b_2(false, "products(com.cymevo.retail.model.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // 17 columns, none NOT NULL. id is the key and carries false for the same reason as
        // barcode in products. Both sets are empty because the CREATE has no REFERENCES clause and
        // no index.
        final HashMap<String, k3.g_2.a_2> _columnsOrders = new HashMap<String, k3.g_2.a_2>(17);
        _columnsOrders.put("message", new k3.g_2.a_2("message", "TEXT", false, 0, null, 1));
        _columnsOrders.put("code", new k3.g_2.a_2("code", "TEXT", false, 0, null, 1));
        _columnsOrders.put("products", new k3.g_2.a_2("products", "TEXT", false, 0, null, 1));
        _columnsOrders.put("vat", new k3.g_2.a_2("vat", "REAL", false, 0, null, 1));
        _columnsOrders.put("currency", new k3.g_2.a_2("currency", "TEXT", false, 0, null, 1));
        _columnsOrders.put("currencyLocalized", new k3.g_2.a_2("currencyLocalized", "TEXT", false, 0, null, 1));
        _columnsOrders.put("totalGross", new k3.g_2.a_2("totalGross", "REAL", false, 0, null, 1));
        _columnsOrders.put("CardNumber", new k3.g_2.a_2("CardNumber", "TEXT", false, 0, null, 1));
        _columnsOrders.put("CardBrand", new k3.g_2.a_2("CardBrand", "TEXT", false, 0, null, 1));
        _columnsOrders.put("totalNet", new k3.g_2.a_2("totalNet", "REAL", false, 0, null, 1));
        _columnsOrders.put("paymentDate", new k3.g_2.a_2("paymentDate", "TEXT", false, 0, null, 1));
        _columnsOrders.put("recurrencePayment", new k3.g_2.a_2("recurrencePayment", "INTEGER", false, 0, null, 1));
        _columnsOrders.put("id", new k3.g_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsOrders.put("TransactionID", new k3.g_2.a_2("TransactionID", "TEXT", false, 0, null, 1));
        _columnsOrders.put("status", new k3.g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsOrders.put("store", new k3.g_2.a_2("store", "TEXT", false, 0, null, 1));
        _columnsOrders.put("promotions", new k3.g_2.a_2("promotions", "TEXT", false, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysOrders = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesOrders = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoOrders = new k3.g_2("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final k3.g_2 _existingOrders = k3.g_2.a(_db, "orders");
        if (! _infoOrders.equals(_existingOrders)) {
          return new t0_2.b_2(false, "orders(com.cymevo.retail.model.Order).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // 10 columns. id is TEXT and the key, and is marked true because it is declared NOT NULL.
        final HashMap<String, k3.g_2.a_2> _columnsPlaces = new HashMap<String, k3.g_2.a_2>(10);
        _columnsPlaces.put("id", new k3.g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsPlaces.put("name", new k3.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("tag", new k3.g_2.a_2("tag", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("address", new k3.g_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("lat", new k3.g_2.a_2("lat", "REAL", false, 0, null, 1));
        _columnsPlaces.put("lon", new k3.g_2.a_2("lon", "REAL", false, 0, null, 1));
        _columnsPlaces.put("isSelected", new k3.g_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("isSynchronized", new k3.g_2.a_2("isSynchronized", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("userInput", new k3.g_2.a_2("userInput", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("timeStamp", new k3.g_2.a_2("timeStamp", "INTEGER", false, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysPlaces = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesPlaces = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoPlaces = new k3.g_2("places", _columnsPlaces, _foreignKeysPlaces, _indicesPlaces);
        final k3.g_2 _existingPlaces = k3.g_2.a(_db, "places");
        if (! _infoPlaces.equals(_existingPlaces)) {
          return new t0_2.b_2(false, "places(com.cymevo.retail.model.Place).\n"
                  + " Expected:\n" + _infoPlaces + "\n"
                  + " Found:\n" + _existingPlaces);
        }
        // 22 columns. storeId is TEXT in this map, matching the CREATE statement, not the INTEGER
        // used in online_promo.
        final HashMap<String, k3.g_2.a_2> _columnsPromotions = new HashMap<String, k3.g_2.a_2>(22);
        _columnsPromotions.put("id", new k3.g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsPromotions.put("priority", new k3.g_2.a_2("priority", "INTEGER", false, 0, null, 1));
        _columnsPromotions.put("status", new k3.g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("enabled", new k3.g_2.a_2("enabled", "INTEGER", true, 0, null, 1));
        _columnsPromotions.put("storeId", new k3.g_2.a_2("storeId", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("type", new k3.g_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("name", new k3.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("nameLocalized", new k3.g_2.a_2("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("title", new k3.g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("titleLocalized", new k3.g_2.a_2("titleLocalized", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("subTitle", new k3.g_2.a_2("subTitle", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("subTitleLocalized", new k3.g_2.a_2("subTitleLocalized", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("description", new k3.g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("descriptionLocalized", new k3.g_2.a_2("descriptionLocalized", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("discountValueDiff", new k3.g_2.a_2("discountValueDiff", "REAL", false, 0, null, 1));
        _columnsPromotions.put("discountAmountDiff", new k3.g_2.a_2("discountAmountDiff", "INTEGER", false, 0, null, 1));
        _columnsPromotions.put("imageUrls", new k3.g_2.a_2("imageUrls", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("color", new k3.g_2.a_2("color", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("endDate", new k3.g_2.a_2("endDate", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("popupImageUrl", new k3.g_2.a_2("popupImageUrl", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("conditions", new k3.g_2.a_2("conditions", "TEXT", false, 0, null, 1));
        _columnsPromotions.put("tempImage", new k3.g_2.a_2("tempImage", "TEXT", false, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysPromotions = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesPromotions = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoPromotions = new k3.g_2("promotions", _columnsPromotions, _foreignKeysPromotions, _indicesPromotions);
        final k3.g_2 _existingPromotions = k3.g_2.a(_db, "promotions");
        if (! _infoPromotions.equals(_existingPromotions)) {
          return new t0_2.b_2(false, "promotions(com.cymevo.retail.model.Promotion).\n"
                  + " Expected:\n" + _infoPromotions + "\n"
                  + " Found:\n" + _existingPromotions);
        }
        // 17 columns. barcode is the nullable key, and quantity is REAL here.
        final HashMap<String, k3.g_2.a_2> _columnsProductRecommendations = new HashMap<String, k3.g_2.a_2>(17);
        _columnsProductRecommendations.put("barcode", new k3.g_2.a_2("barcode", "INTEGER", false, 1, null, 1));
        _columnsProductRecommendations.put("name", new k3.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("nameLocalized", new k3.g_2.a_2("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("description", new k3.g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("descriptionLocalized", new k3.g_2.a_2("descriptionLocalized", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("brand", new k3.g_2.a_2("brand", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("price", new k3.g_2.a_2("price", "REAL", false, 0, null, 1));
        _columnsProductRecommendations.put("currency", new k3.g_2.a_2("currency", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("currencyLocalized", new k3.g_2.a_2("currencyLocalized", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("quantity", new k3.g_2.a_2("quantity", "REAL", false, 0, null, 1));
        _columnsProductRecommendations.put("sizeUnit", new k3.g_2.a_2("sizeUnit", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("sizeUnitLocalized", new k3.g_2.a_2("sizeUnitLocalized", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("dimensions", new k3.g_2.a_2("dimensions", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("dimensionsLocalized", new k3.g_2.a_2("dimensionsLocalized", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("imageUrls", new k3.g_2.a_2("imageUrls", "TEXT", false, 0, null, 1));
        _columnsProductRecommendations.put("storeId", new k3.g_2.a_2("storeId", "INTEGER", false, 0, null, 1));
        _columnsProductRecommendations.put("promotion", new k3.g_2.a_2("promotion", "TEXT", false, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysProductRecommendations = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesProductRecommendations = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoProductRecommendations = new k3.g_2("product_recommendations", _columnsProductRecommendations, _foreignKeysProductRecommendations, _indicesProductRecommendations);
        final k3.g_2 _existingProductRecommendations = k3.g_2.a(_db, "product_recommendations");
        if (! _infoProductRecommendations.equals(_existingProductRecommendations)) {
          return new t0_2.b_2(false, "product_recommendations(com.cymevo.retail.model.response.ProductRecommendation).\n"
                  + " Expected:\n" + _infoProductRecommendations + "\n"
                  + " Found:\n" + _existingProductRecommendations);
        }
        // 38 columns with barcode as the nullable key. Nine flags and sizes plus quantity are
        // marked true, matching their NOT NULL in the CREATE.
        final HashMap<String, k3.g_2.a_2> _columnsAddedProducts = new HashMap<String, k3.g_2.a_2>(38);
        _columnsAddedProducts.put("id", new k3.g_2.a_2("id", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("barcode", new k3.g_2.a_2("barcode", "INTEGER", false, 1, null, 1));
        _columnsAddedProducts.put("price", new k3.g_2.a_2("price", "REAL", false, 0, null, 1));
        _columnsAddedProducts.put("quantity", new k3.g_2.a_2("quantity", "REAL", true, 0, null, 1));
        _columnsAddedProducts.put("name", new k3.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("nameLocalized", new k3.g_2.a_2("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("description", new k3.g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("descriptionLocalized", new k3.g_2.a_2("descriptionLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("origin", new k3.g_2.a_2("origin", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("originLocalized", new k3.g_2.a_2("originLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("dimensions", new k3.g_2.a_2("dimensions", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("dimensionsLocalized", new k3.g_2.a_2("dimensionsLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("sizeUnit", new k3.g_2.a_2("sizeUnit", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("sizeUnitLocalized", new k3.g_2.a_2("sizeUnitLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("brand", new k3.g_2.a_2("brand", "INTEGER", false, 0, null, 1));
        _columnsAddedProducts.put("category", new k3.g_2.a_2("category", "INTEGER", false, 0, null, 1));
        _columnsAddedProducts.put("subCategory", new k3.g_2.a_2("subCategory", "INTEGER", false, 0, null, 1));
        _columnsAddedProducts.put("ingredients", new k3.g_2.a_2("ingredients", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("ingredientsLocalized", new k3.g_2.a_2("ingredientsLocalized", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("tags", new k3.g_2.a_2("tags", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("imageUrls", new k3.g_2.a_2("imageUrls", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("store", new k3.g_2.a_2("store", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("discountType", new k3.g_2.a_2("discountType", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("discountAmount", new k3.g_2.a_2("discountAmount", "REAL", false, 0, null, 1));
        _columnsAddedProducts.put("discountStartDate", new k3.g_2.a_2("discountStartDate", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("discountEndDate", new k3.g_2.a_2("discountEndDate", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("isAdded", new k3.g_2.a_2("isAdded", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("isLowInStock", new k3.g_2.a_2("isLowInStock", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("isWeighted", new k3.g_2.a_2("isWeighted", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("retailerSize", new k3.g_2.a_2("retailerSize", "REAL", true, 0, null, 1));
        _columnsAddedProducts.put("swanSize", new k3.g_2.a_2("swanSize", "REAL", true, 0, null, 1));
        _columnsAddedProducts.put("sellingBy", new k3.g_2.a_2("sellingBy", "TEXT", false, 0, null, 1));
        _columnsAddedProducts.put("incrementalStep", new k3.g_2.a_2("incrementalStep", "REAL", false, 0, null, 1));
        _columnsAddedProducts.put("available", new k3.g_2.a_2("available", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("isPromotionItem", new k3.g_2.a_2("isPromotionItem", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("depositRequired", new k3.g_2.a_2("depositRequired", "INTEGER", true, 0, null, 1));
        _columnsAddedProducts.put("depositAmount", new k3.g_2.a_2("depositAmount", "REAL", false, 0, null, 1));
        _columnsAddedProducts.put("depositQuantity", new k3.g_2.a_2("depositQuantity", "REAL", false, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysAddedProducts = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesAddedProducts = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoAddedProducts = new k3.g_2("added_products", _columnsAddedProducts, _foreignKeysAddedProducts, _indicesAddedProducts);
        final k3.g_2 _existingAddedProducts = k3.g_2.a(_db, "added_products");
        if (! _infoAddedProducts.equals(_existingAddedProducts)) {
          return new t0_2.b_2(false, "added_products(com.cymevo.retail.model.response.RecommendedProduct).\n"
                  + " Expected:\n" + _infoAddedProducts + "\n"
                  + " Found:\n" + _existingAddedProducts);
        }
        // 6 columns. id is listed last here, as in the CREATE, and is marked true because
        // AUTOINCREMENT is declared with NOT NULL. Entry order does not affect a map comparison.
        final HashMap<String, k3.g_2.a_2> _columnsShoppingListProducts = new HashMap<String, k3.g_2.a_2>(6);
        _columnsShoppingListProducts.put("productName", new k3.g_2.a_2("productName", "TEXT", true, 0, null, 1));
        _columnsShoppingListProducts.put("isFromDatabase", new k3.g_2.a_2("isFromDatabase", "INTEGER", true, 0, null, 1));
        _columnsShoppingListProducts.put("isChecked", new k3.g_2.a_2("isChecked", "INTEGER", true, 0, null, 1));
        _columnsShoppingListProducts.put("brand", new k3.g_2.a_2("brand", "TEXT", false, 0, null, 1));
        _columnsShoppingListProducts.put("subCategory", new k3.g_2.a_2("subCategory", "TEXT", false, 0, null, 1));
        _columnsShoppingListProducts.put("id", new k3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysShoppingListProducts = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesShoppingListProducts = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoShoppingListProducts = new k3.g_2("shoppingListProducts", _columnsShoppingListProducts, _foreignKeysShoppingListProducts, _indicesShoppingListProducts);
        final k3.g_2 _existingShoppingListProducts = k3.g_2.a(_db, "shoppingListProducts");
        if (! _infoShoppingListProducts.equals(_existingShoppingListProducts)) {
          return new t0_2.b_2(false, "shoppingListProducts(com.cymevo.retail.model.AutoCompleteProductResponse).\n"
                  + " Expected:\n" + _infoShoppingListProducts + "\n"
                  + " Found:\n" + _existingShoppingListProducts);
        }
        // 22 columns, the same list the stores block starts with.
        final HashMap<String, k3.g_2.a_2> _columnsNearbyStores = new HashMap<String, k3.g_2.a_2>(22);
        _columnsNearbyStores.put("id", new k3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNearbyStores.put("logoUrl", new k3.g_2.a_2("logoUrl", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("address", new k3.g_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("addressLocalized", new k3.g_2.a_2("addressLocalized", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("name", new k3.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("nameLocalized", new k3.g_2.a_2("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("chain", new k3.g_2.a_2("chain", "INTEGER", false, 0, null, 1));
        _columnsNearbyStores.put("minimalBasketValue", new k3.g_2.a_2("minimalBasketValue", "INTEGER", false, 0, null, 1));
        _columnsNearbyStores.put("distance", new k3.g_2.a_2("distance", "REAL", false, 0, null, 1));
        _columnsNearbyStores.put("location", new k3.g_2.a_2("location", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("qrCode", new k3.g_2.a_2("qrCode", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("createAt", new k3.g_2.a_2("createAt", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("updatedAt", new k3.g_2.a_2("updatedAt", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("schedule", new k3.g_2.a_2("schedule", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("imageUrl", new k3.g_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("chainInfo", new k3.g_2.a_2("chainInfo", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("selectedStore", new k3.g_2.a_2("selectedStore", "INTEGER", true, 0, null, 1));
        _columnsNearbyStores.put("phoneNumber", new k3.g_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsNearbyStores.put("paymentMethods", new k3.g_2.a_2("paymentMethods", "TEXT", true, 0, null, 1));
        _columnsNearbyStores.put("storeDeliveryAreaId", new k3.g_2.a_2("storeDeliveryAreaId", "INTEGER", false, 0, null, 1));
        _columnsNearbyStores.put("cantOrderBelowMinimum", new k3.g_2.a_2("cantOrderBelowMinimum", "INTEGER", true, 0, null, 1));
        _columnsNearbyStores.put("country", new k3.g_2.a_2("country", "TEXT", false, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysNearbyStores = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesNearbyStores = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoNearbyStores = new k3.g_2("nearby_stores", _columnsNearbyStores, _foreignKeysNearbyStores, _indicesNearbyStores);
        final k3.g_2 _existingNearbyStores = k3.g_2.a(_db, "nearby_stores");
        if (! _infoNearbyStores.equals(_existingNearbyStores)) {
          return new t0_2.b_2(false, "nearby_stores(com.cymevo.retail.model.response.StoreListing).\n"
                  + " Expected:\n" + _infoNearbyStores + "\n"
                  + " Found:\n" + _existingNearbyStores);
        }
        // 29 columns: the 22 of nearby_stores plus 7. Capacity 29 rounds to 32 buckets with a
        // threshold of 24, so this map also resizes once while filling.
        final HashMap<String, k3.g_2.a_2> _columnsStores = new HashMap<String, k3.g_2.a_2>(29);
        _columnsStores.put("id", new k3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsStores.put("logoUrl", new k3.g_2.a_2("logoUrl", "TEXT", false, 0, null, 1));
        _columnsStores.put("address", new k3.g_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsStores.put("addressLocalized", new k3.g_2.a_2("addressLocalized", "TEXT", false, 0, null, 1));
        _columnsStores.put("name", new k3.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsStores.put("nameLocalized", new k3.g_2.a_2("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsStores.put("chain", new k3.g_2.a_2("chain", "INTEGER", false, 0, null, 1));
        _columnsStores.put("minimalBasketValue", new k3.g_2.a_2("minimalBasketValue", "INTEGER", false, 0, null, 1));
        _columnsStores.put("distance", new k3.g_2.a_2("distance", "REAL", false, 0, null, 1));
        _columnsStores.put("location", new k3.g_2.a_2("location", "TEXT", false, 0, null, 1));
        _columnsStores.put("qrCode", new k3.g_2.a_2("qrCode", "TEXT", false, 0, null, 1));
        _columnsStores.put("createAt", new k3.g_2.a_2("createAt", "TEXT", false, 0, null, 1));
        _columnsStores.put("updatedAt", new k3.g_2.a_2("updatedAt", "TEXT", false, 0, null, 1));
        _columnsStores.put("schedule", new k3.g_2.a_2("schedule", "TEXT", false, 0, null, 1));
        _columnsStores.put("imageUrl", new k3.g_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsStores.put("chainInfo", new k3.g_2.a_2("chainInfo", "TEXT", false, 0, null, 1));
        _columnsStores.put("selectedStore", new k3.g_2.a_2("selectedStore", "INTEGER", true, 0, null, 1));
        _columnsStores.put("phoneNumber", new k3.g_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsStores.put("paymentMethods", new k3.g_2.a_2("paymentMethods", "TEXT", true, 0, null, 1));
        _columnsStores.put("storeDeliveryAreaId", new k3.g_2.a_2("storeDeliveryAreaId", "INTEGER", false, 0, null, 1));
        _columnsStores.put("cantOrderBelowMinimum", new k3.g_2.a_2("cantOrderBelowMinimum", "INTEGER", true, 0, null, 1));
        _columnsStores.put("country", new k3.g_2.a_2("country", "TEXT", false, 0, null, 1));
        _columnsStores.put("status", new k3.g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsStores.put("mode", new k3.g_2.a_2("mode", "TEXT", false, 0, null, 1));
        _columnsStores.put("active", new k3.g_2.a_2("active", "INTEGER", true, 0, null, 1));
        _columnsStores.put("activeForOffline", new k3.g_2.a_2("activeForOffline", "INTEGER", true, 0, null, 1));
        _columnsStores.put("activeForOnline", new k3.g_2.a_2("activeForOnline", "INTEGER", true, 0, null, 1));
        _columnsStores.put("activeForPromotions", new k3.g_2.a_2("activeForPromotions", "INTEGER", true, 0, null, 1));
        _columnsStores.put("isCurrent", new k3.g_2.a_2("isCurrent", "INTEGER", true, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysStores = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesStores = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoStores = new k3.g_2("stores", _columnsStores, _foreignKeysStores, _indicesStores);
        final k3.g_2 _existingStores = k3.g_2.a(_db, "stores");
        if (! _infoStores.equals(_existingStores)) {
          return new t0_2.b_2(false, "stores(com.cymevo.retail.model.Store).\n"
                  + " Expected:\n" + _infoStores + "\n"
                  + " Found:\n" + _existingStores);
        }
        // 5 columns, all marked true, because every column in searched_products is NOT NULL.
        final HashMap<String, k3.g_2.a_2> _columnsSearchedProducts = new HashMap<String, k3.g_2.a_2>(5);
        _columnsSearchedProducts.put("id", new k3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSearchedProducts.put("productName", new k3.g_2.a_2("productName", "TEXT", true, 0, null, 1));
        _columnsSearchedProducts.put("createdAt", new k3.g_2.a_2("createdAt", "TEXT", true, 0, null, 1));
        _columnsSearchedProducts.put("updatedAt", new k3.g_2.a_2("updatedAt", "TEXT", true, 0, null, 1));
        _columnsSearchedProducts.put("isFromDataBase", new k3.g_2.a_2("isFromDataBase", "INTEGER", true, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysSearchedProducts = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesSearchedProducts = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoSearchedProducts = new k3.g_2("searched_products", _columnsSearchedProducts, _foreignKeysSearchedProducts, _indicesSearchedProducts);
        final k3.g_2 _existingSearchedProducts = k3.g_2.a(_db, "searched_products");
        if (! _infoSearchedProducts.equals(_existingSearchedProducts)) {
          return new t0_2.b_2(false, "searched_products(com.cymevo.retail.model.SearchableProduct).\n"
                  + " Expected:\n" + _infoSearchedProducts + "\n"
                  + " Found:\n" + _existingSearchedProducts);
        }
        // This is the widest table, with 64 columns. HashMap(64) starts with 64 buckets and a
        // threshold of 48, so the map resizes once while it fills. That costs time only and does
        // not affect what is compared.
        final HashMap<String, k3.g_2.a_2> _columnsOnlineShoppingStores = new HashMap<String, k3.g_2.a_2>(64);
        _columnsOnlineShoppingStores.put("id", new k3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsOnlineShoppingStores.put("logoUrl", new k3.g_2.a_2("logoUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("address", new k3.g_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("addressLocalized", new k3.g_2.a_2("addressLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("name", new k3.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("nameLocalized", new k3.g_2.a_2("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("chain", new k3.g_2.a_2("chain", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("minimalBasketValue", new k3.g_2.a_2("minimalBasketValue", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("distance", new k3.g_2.a_2("distance", "REAL", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("location", new k3.g_2.a_2("location", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("qrCode", new k3.g_2.a_2("qrCode", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("createAt", new k3.g_2.a_2("createAt", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("updatedAt", new k3.g_2.a_2("updatedAt", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("schedule", new k3.g_2.a_2("schedule", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("imageUrl", new k3.g_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("chainInfo", new k3.g_2.a_2("chainInfo", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("selectedStore", new k3.g_2.a_2("selectedStore", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("phoneNumber", new k3.g_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("paymentMethods", new k3.g_2.a_2("paymentMethods", "TEXT", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("storeDeliveryAreaId", new k3.g_2.a_2("storeDeliveryAreaId", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("cantOrderBelowMinimum", new k3.g_2.a_2("cantOrderBelowMinimum", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("editableOrders", new k3.g_2.a_2("editableOrders", "TEXT", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("openDeliveryTime", new k3.g_2.a_2("openDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("closeDeliveryTime", new k3.g_2.a_2("closeDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("instantDeliveryTime", new k3.g_2.a_2("instantDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("instantDeliveryOption", new k3.g_2.a_2("instantDeliveryOption", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("instantDeliveryFee", new k3.g_2.a_2("instantDeliveryFee", "REAL", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("serviceFee", new k3.g_2.a_2("serviceFee", "REAL", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("minOrderAmount", new k3.g_2.a_2("minOrderAmount", "REAL", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("storeMinOrderAmount", new k3.g_2.a_2("storeMinOrderAmount", "REAL", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("skipDay", new k3.g_2.a_2("skipDay", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("skipTime", new k3.g_2.a_2("skipTime", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("skipSlot", new k3.g_2.a_2("skipSlot", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("skipDayCount", new k3.g_2.a_2("skipDayCount", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("timeslot", new k3.g_2.a_2("timeslot", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("sheduledDeliveryFee", new k3.g_2.a_2("sheduledDeliveryFee", "REAL", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("sheduledDeliveryOption", new k3.g_2.a_2("sheduledDeliveryOption", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("belowMinimumDeliveryFee", new k3.g_2.a_2("belowMinimumDeliveryFee", "REAL", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("constantDeliveryFee", new k3.g_2.a_2("constantDeliveryFee", "REAL", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("status", new k3.g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("active", new k3.g_2.a_2("active", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("activeForOffline", new k3.g_2.a_2("activeForOffline", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("activeForOnline", new k3.g_2.a_2("activeForOnline", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("activeForPromotions", new k3.g_2.a_2("activeForPromotions", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("updateStoreData", new k3.g_2.a_2("updateStoreData", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("lastAvailableSlot", new k3.g_2.a_2("lastAvailableSlot", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("lastAvailableSlotLocalized", new k3.g_2.a_2("lastAvailableSlotLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("freeText", new k3.g_2.a_2("freeText", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("freeTextLocalized", new k3.g_2.a_2("freeTextLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("allDay", new k3.g_2.a_2("allDay", "INTEGER", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("isPremium", new k3.g_2.a_2("isPremium", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("isOnSale", new k3.g_2.a_2("isOnSale", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("isNew", new k3.g_2.a_2("isNew", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("storeAssortments", new k3.g_2.a_2("storeAssortments", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("storeAssortmentIds", new k3.g_2.a_2("storeAssortmentIds", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("storeAssortmentsLocalized", new k3.g_2.a_2("storeAssortmentsLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("labels", new k3.g_2.a_2("labels", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("workingInstantDeliveryHours", new k3.g_2.a_2("workingInstantDeliveryHours", "TEXT", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("isTopTrending", new k3.g_2.a_2("isTopTrending", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("isNewlyAdded", new k3.g_2.a_2("isNewlyAdded", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("cutOffEnabled", new k3.g_2.a_2("cutOffEnabled", "INTEGER", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("belowInstantDeliveryFee", new k3.g_2.a_2("belowInstantDeliveryFee", "REAL", true, 0, null, 1));
        _columnsOnlineShoppingStores.put("codFee", new k3.g_2.a_2("codFee", "REAL", false, 0, null, 1));
        _columnsOnlineShoppingStores.put("isAddToOrderChecked", new k3.g_2.a_2("isAddToOrderChecked", "INTEGER", true, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysOnlineShoppingStores = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesOnlineShoppingStores = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoOnlineShoppingStores = new k3.g_2("online_shopping_stores", _columnsOnlineShoppingStores, _foreignKeysOnlineShoppingStores, _indicesOnlineShoppingStores);
        final k3.g_2 _existingOnlineShoppingStores = k3.g_2.a(_db, "online_shopping_stores");
        if (! _infoOnlineShoppingStores.equals(_existingOnlineShoppingStores)) {
          return new t0_2.b_2(false, "online_shopping_stores(com.cymevo.retail.model.response.OnlineShoppingStore).\n"
                  + " Expected:\n" + _infoOnlineShoppingStores + "\n"
                  + " Found:\n" + _existingOnlineShoppingStores);
        }
        // 35 columns. The index set holds two entries, both with false as the second argument,
        // matching the two non-unique CREATE INDEX statements. Dropping either index from the
        // table or from this set breaks the comparison.
        final HashMap<String, k3.g_2.a_2> _columnsOnlineCart = new HashMap<String, k3.g_2.a_2>(35);
        _columnsOnlineCart.put("_id", new k3.g_2.a_2("_id", "INTEGER", false, 1, null, 1));
        _columnsOnlineCart.put("id", new k3.g_2.a_2("id", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("added", new k3.g_2.a_2("added", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("name", new k3.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("nameLocalized", new k3.g_2.a_2("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("barcode", new k3.g_2.a_2("barcode", "INTEGER", false, 0, null, 1));
        _columnsOnlineCart.put("categoryId", new k3.g_2.a_2("categoryId", "INTEGER", false, 0, null, 1));
        _columnsOnlineCart.put("brandId", new k3.g_2.a_2("brandId", "INTEGER", false, 0, null, 1));
        _columnsOnlineCart.put("subCategoryId", new k3.g_2.a_2("subCategoryId", "INTEGER", false, 0, null, 1));
        _columnsOnlineCart.put("price", new k3.g_2.a_2("price", "REAL", false, 0, null, 1));
        _columnsOnlineCart.put("currency", new k3.g_2.a_2("currency", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("currencyLocalized", new k3.g_2.a_2("currencyLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("sizeUnit", new k3.g_2.a_2("sizeUnit", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("sizeUnitLocalized", new k3.g_2.a_2("sizeUnitLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("confirmedQuantity", new k3.g_2.a_2("confirmedQuantity", "REAL", true, 0, null, 1));
        _columnsOnlineCart.put("desiredQuantity", new k3.g_2.a_2("desiredQuantity", "REAL", true, 0, null, 1));
        _columnsOnlineCart.put("deleted", new k3.g_2.a_2("deleted", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("imageUrl", new k3.g_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("discountType", new k3.g_2.a_2("discountType", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("discountAmount", new k3.g_2.a_2("discountAmount", "REAL", false, 0, null, 1));
        _columnsOnlineCart.put("discountStartDate", new k3.g_2.a_2("discountStartDate", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("discountEndDate", new k3.g_2.a_2("discountEndDate", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("isWeighted", new k3.g_2.a_2("isWeighted", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("sellingBy", new k3.g_2.a_2("sellingBy", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("dimensions", new k3.g_2.a_2("dimensions", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("dimensionsLocalized", new k3.g_2.a_2("dimensionsLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineCart.put("retailerSize", new k3.g_2.a_2("retailerSize", "REAL", true, 0, null, 1));
        _columnsOnlineCart.put("swanSize", new k3.g_2.a_2("swanSize", "REAL", true, 0, null, 1));
        _columnsOnlineCart.put("storeId", new k3.g_2.a_2("storeId", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("incrementalStep", new k3.g_2.a_2("incrementalStep", "REAL", false, 0, null, 1));
        _columnsOnlineCart.put("available", new k3.g_2.a_2("available", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("depositRequired", new k3.g_2.a_2("depositRequired", "INTEGER", true, 0, null, 1));
        _columnsOnlineCart.put("depositAmount", new k3.g_2.a_2("depositAmount", "REAL", false, 0, null, 1));
        _columnsOnlineCart.put("depositQuantity", new k3.g_2.a_2("depositQuantity", "REAL", false, 0, null, 1));
        _columnsOnlineCart.put("updatedAt", new k3.g_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysOnlineCart = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesOnlineCart = new HashSet<k3.g_2.d_2>(2);
        _indicesOnlineCart.add(new k3.g_2.d_2("index_online_cart_barcode", false, Arrays.asList("barcode"), Arrays.asList("ASC")));
        _indicesOnlineCart.add(new k3.g_2.d_2("index_online_cart_storeId", false, Arrays.asList("storeId"), Arrays.asList("ASC")));
        final k3.g_2 _infoOnlineCart = new k3.g_2("online_cart", _columnsOnlineCart, _foreignKeysOnlineCart, _indicesOnlineCart);
        final k3.g_2 _existingOnlineCart = k3.g_2.a(_db, "online_cart");
        if (! _infoOnlineCart.equals(_existingOnlineCart)) {
          return new t0_2.b_2(false, "online_cart(com.cymevo.retail.model.OnlineBasketModel.BasketProductEntity).\n"
                  + " Expected:\n" + _infoOnlineCart + "\n"
                  + " Found:\n" + _existingOnlineCart);
        }
        // 51 columns. HashMap(51) rounds to 64 buckets with a threshold of 48, so one resize
        // happens. The fee columns are marked false here but true in the online_shopping_stores
        // block.
        final HashMap<String, k3.g_2.a_2> _columnsOnlineStore = new HashMap<String, k3.g_2.a_2>(51);
        _columnsOnlineStore.put("id", new k3.g_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsOnlineStore.put("name", new k3.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("nameLocalized", new k3.g_2.a_2("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("address", new k3.g_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("addressLocalized", new k3.g_2.a_2("addressLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("chainId", new k3.g_2.a_2("chainId", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("logoUrl", new k3.g_2.a_2("logoUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("imageUrl", new k3.g_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("chainName", new k3.g_2.a_2("chainName", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("chainLogoUrl", new k3.g_2.a_2("chainLogoUrl", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("openDeliveryTime", new k3.g_2.a_2("openDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("closeDeliveryTime", new k3.g_2.a_2("closeDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("minOrderAmount", new k3.g_2.a_2("minOrderAmount", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("storeMinOrderAmount", new k3.g_2.a_2("storeMinOrderAmount", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("instantDeliveryTime", new k3.g_2.a_2("instantDeliveryTime", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("instantDeliveryOption", new k3.g_2.a_2("instantDeliveryOption", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("instantDeliveryFee", new k3.g_2.a_2("instantDeliveryFee", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("serviceFee", new k3.g_2.a_2("serviceFee", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("timeslot", new k3.g_2.a_2("timeslot", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("skipTime", new k3.g_2.a_2("skipTime", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("skipDay", new k3.g_2.a_2("skipDay", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("allDay", new k3.g_2.a_2("allDay", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("lastAvailableSlot", new k3.g_2.a_2("lastAvailableSlot", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("lastAvailableSlotLocalized", new k3.g_2.a_2("lastAvailableSlotLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("freeText", new k3.g_2.a_2("freeText", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("freeTextLocalized", new k3.g_2.a_2("freeTextLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("skipSlot", new k3.g_2.a_2("skipSlot", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("isPremium", new k3.g_2.a_2("isPremium", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("isOnSale", new k3.g_2.a_2("isOnSale", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("storeAssortments", new k3.g_2.a_2("storeAssortments", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("storeAssortmentsLocalized", new k3.g_2.a_2("storeAssortmentsLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("storeDeliveryAreaId", new k3.g_2.a_2("storeDeliveryAreaId", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("paymentMethods", new k3.g_2.a_2("paymentMethods", "TEXT", true, 0, null, 1));
        _columnsOnlineStore.put("sheduledDeliveryFee", new k3.g_2.a_2("sheduledDeliveryFee", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("sheduledDeliveryOption", new k3.g_2.a_2("sheduledDeliveryOption", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("belowMinimumDeliveryFee", new k3.g_2.a_2("belowMinimumDeliveryFee", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("constantDeliveryFee", new k3.g_2.a_2("constantDeliveryFee", "REAL", false, 0, null, 1));
        _columnsOnlineStore.put("ageChecked", new k3.g_2.a_2("ageChecked", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("current", new k3.g_2.a_2("current", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("cantOrderBelowMinimum", new k3.g_2.a_2("cantOrderBelowMinimum", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("active", new k3.g_2.a_2("active", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("activeForOffline", new k3.g_2.a_2("activeForOffline", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("activeForOnline", new k3.g_2.a_2("activeForOnline", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("isAddToOrderChecked", new k3.g_2.a_2("isAddToOrderChecked", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("activeForPromotions", new k3.g_2.a_2("activeForPromotions", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("workingInstantDeliveryHours", new k3.g_2.a_2("workingInstantDeliveryHours", "TEXT", false, 0, null, 1));
        _columnsOnlineStore.put("isTopTrending", new k3.g_2.a_2("isTopTrending", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("isNewlyAdded", new k3.g_2.a_2("isNewlyAdded", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("skipDayCount", new k3.g_2.a_2("skipDayCount", "INTEGER", false, 0, null, 1));
        _columnsOnlineStore.put("cutOffEnabled", new k3.g_2.a_2("cutOffEnabled", "INTEGER", true, 0, null, 1));
        _columnsOnlineStore.put("belowInstantDeliveryFee", new k3.g_2.a_2("belowInstantDeliveryFee", "REAL", true, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysOnlineStore = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesOnlineStore = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoOnlineStore = new k3.g_2("online_store", _columnsOnlineStore, _foreignKeysOnlineStore, _indicesOnlineStore);
        final k3.g_2 _existingOnlineStore = k3.g_2.a(_db, "online_store");
        if (! _infoOnlineStore.equals(_existingOnlineStore)) {
          return new t0_2.b_2(false, "online_store(com.cymevo.retail.model.OnlineStoreModel.CheckedInStore).\n"
                  + " Expected:\n" + _infoOnlineStore + "\n"
                  + " Found:\n" + _existingOnlineStore);
        }
        // 5 columns. _id is the nullable key, and barcode and storeId are NOT NULL but not unique.
        final HashMap<String, k3.g_2.a_2> _columnsProductInstructions = new HashMap<String, k3.g_2.a_2>(5);
        _columnsProductInstructions.put("_id", new k3.g_2.a_2("_id", "INTEGER", false, 1, null, 1));
        _columnsProductInstructions.put("barcode", new k3.g_2.a_2("barcode", "INTEGER", true, 0, null, 1));
        _columnsProductInstructions.put("storeId", new k3.g_2.a_2("storeId", "INTEGER", true, 0, null, 1));
        _columnsProductInstructions.put("instruction", new k3.g_2.a_2("instruction", "TEXT", false, 0, null, 1));
        _columnsProductInstructions.put("synced", new k3.g_2.a_2("synced", "INTEGER", true, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysProductInstructions = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesProductInstructions = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoProductInstructions = new k3.g_2("product_instructions", _columnsProductInstructions, _foreignKeysProductInstructions, _indicesProductInstructions);
        final k3.g_2 _existingProductInstructions = k3.g_2.a(_db, "product_instructions");
        if (! _infoProductInstructions.equals(_existingProductInstructions)) {
          return new t0_2.b_2(false, "product_instructions(com.cymevo.retail.model.substitution.Instruction).\n"
                  + " Expected:\n" + _infoProductInstructions + "\n"
                  + " Found:\n" + _existingProductInstructions);
        }
        // 5 columns, with storeId as a non-null key.
        final HashMap<String, k3.g_2.a_2> _columnsCartLowInStock = new HashMap<String, k3.g_2.a_2>(5);
        _columnsCartLowInStock.put("storeId", new k3.g_2.a_2("storeId", "INTEGER", true, 1, null, 1));
        _columnsCartLowInStock.put("numberOfDialogs", new k3.g_2.a_2("numberOfDialogs", "INTEGER", true, 0, null, 1));
        _columnsCartLowInStock.put("instruction", new k3.g_2.a_2("instruction", "TEXT", false, 0, null, 1));
        _columnsCartLowInStock.put("useEverywhere", new k3.g_2.a_2("useEverywhere", "INTEGER", true, 0, null, 1));
        _columnsCartLowInStock.put("basketBarcodeHistory", new k3.g_2.a_2("basketBarcodeHistory", "TEXT", true, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysCartLowInStock = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesCartLowInStock = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoCartLowInStock = new k3.g_2("cart_low_in_stock", _columnsCartLowInStock, _foreignKeysCartLowInStock, _indicesCartLowInStock);
        final k3.g_2 _existingCartLowInStock = k3.g_2.a(_db, "cart_low_in_stock");
        if (! _infoCartLowInStock.equals(_existingCartLowInStock)) {
          return new t0_2.b_2(false, "cart_low_in_stock(com.cymevo.retail.model.substitution.LowInStockModel).\n"
                  + " Expected:\n" + _infoCartLowInStock + "\n"
                  + " Found:\n" + _existingCartLowInStock);
        }
        // 18 columns, the promotions list without the four image and localized-description
        // columns.
        final HashMap<String, k3.g_2.a_2> _columnsOnlinePromo = new HashMap<String, k3.g_2.a_2>(18);
        _columnsOnlinePromo.put("id", new k3.g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsOnlinePromo.put("priority", new k3.g_2.a_2("priority", "INTEGER", false, 0, null, 1));
        _columnsOnlinePromo.put("status", new k3.g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("enabled", new k3.g_2.a_2("enabled", "INTEGER", true, 0, null, 1));
        _columnsOnlinePromo.put("storeId", new k3.g_2.a_2("storeId", "INTEGER", false, 0, null, 1));
        _columnsOnlinePromo.put("type", new k3.g_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("name", new k3.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("nameLocalized", new k3.g_2.a_2("nameLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("title", new k3.g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("titleLocalized", new k3.g_2.a_2("titleLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("subTitle", new k3.g_2.a_2("subTitle", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("subTitleLocalized", new k3.g_2.a_2("subTitleLocalized", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("description", new k3.g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("discountValueDiff", new k3.g_2.a_2("discountValueDiff", "REAL", false, 0, null, 1));
        _columnsOnlinePromo.put("discountAmountDiff", new k3.g_2.a_2("discountAmountDiff", "INTEGER", false, 0, null, 1));
        _columnsOnlinePromo.put("color", new k3.g_2.a_2("color", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("endDate", new k3.g_2.a_2("endDate", "TEXT", false, 0, null, 1));
        _columnsOnlinePromo.put("conditions", new k3.g_2.a_2("conditions", "TEXT", false, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysOnlinePromo = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesOnlinePromo = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoOnlinePromo = new k3.g_2("online_promo", _columnsOnlinePromo, _foreignKeysOnlinePromo, _indicesOnlinePromo);
        final k3.g_2 _existingOnlinePromo = k3.g_2.a(_db, "online_promo");
        if (! _infoOnlinePromo.equals(_existingOnlinePromo)) {
          return new t0_2.b_2(false, "online_promo(com.cymevo.retail.model.OnlinePromoModel.Promotion).\n"
                  + " Expected:\n" + _infoOnlinePromo + "\n"
                  + " Found:\n" + _existingOnlinePromo);
        }
        // 13 columns, with storeId as a nullable key.
        final HashMap<String, k3.g_2.a_2> _columnsOnlineOrderCheckout = new HashMap<String, k3.g_2.a_2>(13);
        _columnsOnlineOrderCheckout.put("storeId", new k3.g_2.a_2("storeId", "INTEGER", false, 1, null, 1));
        _columnsOnlineOrderCheckout.put("userFirstName", new k3.g_2.a_2("userFirstName", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("paymentType", new k3.g_2.a_2("paymentType", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("instantDeliveryOption", new k3.g_2.a_2("instantDeliveryOption", "INTEGER", true, 0, null, 1));
        _columnsOnlineOrderCheckout.put("deliveryTimeSlot", new k3.g_2.a_2("deliveryTimeSlot", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("deliveryComments", new k3.g_2.a_2("deliveryComments", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("orderId", new k3.g_2.a_2("orderId", "INTEGER", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("deliveryAddressComponents", new k3.g_2.a_2("deliveryAddressComponents", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("deliveryAddress", new k3.g_2.a_2("deliveryAddress", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("couponCode", new k3.g_2.a_2("couponCode", "TEXT", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("isTodayOrder", new k3.g_2.a_2("isTodayOrder", "INTEGER", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("useWallet", new k3.g_2.a_2("useWallet", "INTEGER", false, 0, null, 1));
        _columnsOnlineOrderCheckout.put("instantDeliveryOptionSelected", new k3.g_2.a_2("instantDeliveryOptionSelected", "INTEGER", true, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysOnlineOrderCheckout = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesOnlineOrderCheckout = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoOnlineOrderCheckout = new k3.g_2("online_order_checkout", _columnsOnlineOrderCheckout, _foreignKeysOnlineOrderCheckout, _indicesOnlineOrderCheckout);
        final k3.g_2 _existingOnlineOrderCheckout = k3.g_2.a(_db, "online_order_checkout");
        if (! _infoOnlineOrderCheckout.equals(_existingOnlineOrderCheckout)) {
          return new t0_2.b_2(false, "online_order_checkout(com.cymevo.retail.model.request.OnlineOrderCheckoutEntity).\n"
                  + " Expected:\n" + _infoOnlineOrderCheckout + "\n"
                  + " Found:\n" + _existingOnlineOrderCheckout);
        }
        // 3 columns, all NOT NULL.
        final HashMap<String, k3.g_2.a_2> _columnsBeautyRecentSearches = new HashMap<String, k3.g_2.a_2>(3);
        _columnsBeautyRecentSearches.put("id", new k3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBeautyRecentSearches.put("name", new k3.g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsBeautyRecentSearches.put("searchType", new k3.g_2.a_2("searchType", "INTEGER", true, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysBeautyRecentSearches = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesBeautyRecentSearches = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoBeautyRecentSearches = new k3.g_2("beauty_recent_searches", _columnsBeautyRecentSearches, _foreignKeysBeautyRecentSearches, _indicesBeautyRecentSearches);
        final k3.g_2 _existingBeautyRecentSearches = k3.g_2.a(_db, "beauty_recent_searches");
        if (! _infoBeautyRecentSearches.equals(_existingBeautyRecentSearches)) {
          return new t0_2.b_2(false, "beauty_recent_searches(com.cymevo.retail.model.beauty.BeautySearchQueryEntity).\n"
                  + " Expected:\n" + _infoBeautyRecentSearches + "\n"
                  + " Found:\n" + _existingBeautyRecentSearches);
        }
        // The same 5 entries as the searched_products block, under a different table name.
        final HashMap<String, k3.g_2.a_2> _columnsRestaurantSearch = new HashMap<String, k3.g_2.a_2>(5);
        _columnsRestaurantSearch.put("id", new k3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRestaurantSearch.put("productName", new k3.g_2.a_2("productName", "TEXT", true, 0, null, 1));
        _columnsRestaurantSearch.put("createdAt", new k3.g_2.a_2("createdAt", "TEXT", true, 0, null, 1));
        _columnsRestaurantSearch.put("updatedAt", new k3.g_2.a_2("updatedAt", "TEXT", true, 0, null, 1));
        _columnsRestaurantSearch.put("isFromDataBase", new k3.g_2.a_2("isFromDataBase", "INTEGER", true, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysRestaurantSearch = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesRestaurantSearch = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoRestaurantSearch = new k3.g_2("restaurant_search", _columnsRestaurantSearch, _foreignKeysRestaurantSearch, _indicesRestaurantSearch);
        final k3.g_2 _existingRestaurantSearch = k3.g_2.a(_db, "restaurant_search");
        if (! _infoRestaurantSearch.equals(_existingRestaurantSearch)) {
          return new t0_2.b_2(false, "restaurant_search(com.cymevo.retail.database.dao.restaurants.RestaurantSearch).\n"
                  + " Expected:\n" + _infoRestaurantSearch + "\n"
                  + " Found:\n" + _existingRestaurantSearch);
        }
        // 16 columns: the 13 checkout columns plus three restaurant-specific ones.
        final HashMap<String, k3.g_2.a_2> _columnsRestaurantOrderCheckout = new HashMap<String, k3.g_2.a_2>(16);
        _columnsRestaurantOrderCheckout.put("restaurantId", new k3.g_2.a_2("restaurantId", "INTEGER", false, 1, null, 1));
        _columnsRestaurantOrderCheckout.put("userFirstName", new k3.g_2.a_2("userFirstName", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("paymentType", new k3.g_2.a_2("paymentType", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("instantDeliveryOption", new k3.g_2.a_2("instantDeliveryOption", "INTEGER", true, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("deliveryTimeSlot", new k3.g_2.a_2("deliveryTimeSlot", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("deliveryComments", new k3.g_2.a_2("deliveryComments", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("orderId", new k3.g_2.a_2("orderId", "INTEGER", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("deliveryAddressComponents", new k3.g_2.a_2("deliveryAddressComponents", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("deliveryAddress", new k3.g_2.a_2("deliveryAddress", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("couponCode", new k3.g_2.a_2("couponCode", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("isTodayOrder", new k3.g_2.a_2("isTodayOrder", "INTEGER", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("useWallet", new k3.g_2.a_2("useWallet", "INTEGER", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("instantDeliveryOptionSelected", new k3.g_2.a_2("instantDeliveryOptionSelected", "INTEGER", true, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("cartTotal", new k3.g_2.a_2("cartTotal", "REAL", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("tomorrowDeliveryTimeSlot", new k3.g_2.a_2("tomorrowDeliveryTimeSlot", "TEXT", false, 0, null, 1));
        _columnsRestaurantOrderCheckout.put("restaurantStatus", new k3.g_2.a_2("restaurantStatus", "TEXT", false, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysRestaurantOrderCheckout = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesRestaurantOrderCheckout = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoRestaurantOrderCheckout = new k3.g_2("restaurant_order_checkout", _columnsRestaurantOrderCheckout, _foreignKeysRestaurantOrderCheckout, _indicesRestaurantOrderCheckout);
        final k3.g_2 _existingRestaurantOrderCheckout = k3.g_2.a(_db, "restaurant_order_checkout");
        if (! _infoRestaurantOrderCheckout.equals(_existingRestaurantOrderCheckout)) {
          return new t0_2.b_2(false, "restaurant_order_checkout(com.cymevo.retail.home.restaurant.model.RestaurantOrderCheckoutEntity).\n"
                  + " Expected:\n" + _infoRestaurantOrderCheckout + "\n"
                  + " Found:\n" + _existingRestaurantOrderCheckout);
        }
        // 18 columns. Only locationId is marked true.
        final HashMap<String, k3.g_2.a_2> _columnsBeautyBookingEntity = new HashMap<String, k3.g_2.a_2>(18);
        _columnsBeautyBookingEntity.put("locationId", new k3.g_2.a_2("locationId", "INTEGER", true, 1, null, 1));
        _columnsBeautyBookingEntity.put("chainId", new k3.g_2.a_2("chainId", "INTEGER", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("timeSlot", new k3.g_2.a_2("timeSlot", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("userFirstName", new k3.g_2.a_2("userFirstName", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("redeemWallet", new k3.g_2.a_2("redeemWallet", "INTEGER", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("useWallet", new k3.g_2.a_2("useWallet", "INTEGER", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("swanExclusive", new k3.g_2.a_2("swanExclusive", "INTEGER", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("paymentMethod", new k3.g_2.a_2("paymentMethod", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("deliveryComments", new k3.g_2.a_2("deliveryComments", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("orderId", new k3.g_2.a_2("orderId", "INTEGER", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("walletPointsToRedeem", new k3.g_2.a_2("walletPointsToRedeem", "REAL", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("deliveryAddressComponents", new k3.g_2.a_2("deliveryAddressComponents", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("deliveryAddress", new k3.g_2.a_2("deliveryAddress", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("couponCode", new k3.g_2.a_2("couponCode", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("bookingComments", new k3.g_2.a_2("bookingComments", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("recurrenceId", new k3.g_2.a_2("recurrenceId", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("selectedStaffId", new k3.g_2.a_2("selectedStaffId", "TEXT", false, 0, null, 1));
        _columnsBeautyBookingEntity.put("cartTotal", new k3.g_2.a_2("cartTotal", "REAL", false, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysBeautyBookingEntity = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesBeautyBookingEntity = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoBeautyBookingEntity = new k3.g_2("beauty_booking_entity", _columnsBeautyBookingEntity, _foreignKeysBeautyBookingEntity, _indicesBeautyBookingEntity);
        final k3.g_2 _existingBeautyBookingEntity = k3.g_2.a(_db, "beauty_booking_entity");
        if (! _infoBeautyBookingEntity.equals(_existingBeautyBookingEntity)) {
          return new t0_2.b_2(false, "beauty_booking_entity(com.cymevo.retail.home.beauty.model.BeautyBookingEntity).\n"
                  + " Expected:\n" + _infoBeautyBookingEntity + "\n"
                  + " Found:\n" + _existingBeautyBookingEntity);
        }
        // 3 columns, all NOT NULL.
        final HashMap<String, k3.g_2.a_2> _columnsPcrdocuments = new HashMap<String, k3.g_2.a_2>(3);
        _columnsPcrdocuments.put("id", new k3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPcrdocuments.put("appointmentId", new k3.g_2.a_2("appointmentId", "TEXT", true, 0, null, 1));
        _columnsPcrdocuments.put("docs", new k3.g_2.a_2("docs", "TEXT", true, 0, null, 1));
        final HashSet<k3.g_2.b_2> _foreignKeysPcrdocuments = new HashSet<k3.g_2.b_2>(0);
        final HashSet<k3.g_2.d_2> _indicesPcrdocuments = new HashSet<k3.g_2.d_2>(0);
        final k3.g_2 _infoPcrdocuments = new k3.g_2("pcrdocuments", _columnsPcrdocuments, _foreignKeysPcrdocuments, _indicesPcrdocuments);
        final k3.g_2 _existingPcrdocuments = k3.g_2.a(_db, "pcrdocuments");
        if (! _infoPcrdocuments.equals(_existingPcrdocuments)) {
          return new t0_2.b_2(false, "pcrdocuments(com.cymevo.retail.database.dao.PCRDocumentsDao).\n"
                  + " Expected:\n" + _infoPcrdocuments + "\n"
                  + " Found:\n" + _existingPcrdocuments);
        }
        // Reached only when all 22 descriptions compared equal.
        return new t0_2.b_2(true, null);
      }
    }, "7d9d08a547ceedc8bdd3fef931a5a31d", "bdd39624309b13ae5d29959bb55cbb62");
    // A new builder is made on every call. configuration.b, configuration.c and the callback are
    // its only inputs.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Both maps are empty because no CREATE VIEW appears in createAllTables. The 22 names passed
   * after them are the tables of createAllTables, in the same order. A table left out of this list
   * is not passed to w_2.
   */
  @Override
  protected w_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new w_2(this, _shadowTablesMap, _viewTables, "products","orders","places","promotions","product_recommendations","added_products","shoppingListProducts","nearby_stores","stores","searched_products","online_shopping_stores","online_cart","online_store","product_instructions","cart_low_in_stock","online_promo","online_order_checkout","beauty_recent_searches","restaurant_search","restaurant_order_checkout","beauty_booking_entity","pcrdocuments");
  }

  /**
   * Empties every table inside one transaction, then checkpoints and possibly vacuums. It keeps
   * the schema and room_master_table.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().q0();
    try {
      // All 22 deletes share this transaction. If any one throws, setTransactionSuccessful is
      // never reached.
      super.beginTransaction();
      // A DELETE without WHERE removes every row but keeps the table definition and, for
      // AUTOINCREMENT tables, their sqlite_sequence counters. No delete order matters, since no
      // table references another.
      _db.y("DELETE FROM `products`");
      _db.y("DELETE FROM `orders`");
      _db.y("DELETE FROM `places`");
      _db.y("DELETE FROM `promotions`");
      _db.y("DELETE FROM `product_recommendations`");
      _db.y("DELETE FROM `added_products`");
      _db.y("DELETE FROM `shoppingListProducts`");
      _db.y("DELETE FROM `nearby_stores`");
      _db.y("DELETE FROM `stores`");
      _db.y("DELETE FROM `searched_products`");
      _db.y("DELETE FROM `online_shopping_stores`");
      _db.y("DELETE FROM `online_cart`");
      _db.y("DELETE FROM `online_store`");
      _db.y("DELETE FROM `product_instructions`");
      _db.y("DELETE FROM `cart_low_in_stock`");
      _db.y("DELETE FROM `online_promo`");
      _db.y("DELETE FROM `online_order_checkout`");
      _db.y("DELETE FROM `beauty_recent_searches`");
      _db.y("DELETE FROM `restaurant_search`");
      _db.y("DELETE FROM `restaurant_order_checkout`");
      _db.y("DELETE FROM `beauty_booking_entity`");
      _db.y("DELETE FROM `pcrdocuments`");
      // Reached only when every DELETE above returned normally.
      super.setTransactionSuccessful();
    } finally {
      // Runs after success or failure alike. The checkpoint and VACUUM below therefore also run
      // after a failed clear, and an exception thrown in this block replaces the one propagating
      // from the try.
      super.endTransaction();
      _db.t0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction
      if (!_db.b1()) {
        // VACUUM rebuilds the file and returns the pages freed by the deletes. When it is skipped,
        // the rows are still gone but the file keeps its size.
        _db.y("VACUUM");
      }
    }
  }

  /**
   * Arrays.asList over a zero-length array gives an empty fixed-size list, so calling add on the
   * result throws UnsupportedOperationException.
   */
  @Override
  public List<j3.b_2> getAutoMigrations(
      Map<Class<? extends j3.a_2>, j3.a_2> autoMigrationSpecsMap) {
    return Arrays.asList(new j3.b_2[0]);
  }

  /**
   * A new empty HashSet is returned on every call, so a caller that adds to it does not affect
   * later calls.
   */
  @Override
  public Set<Class<? extends j3.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends j3.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends j3.a_2>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * One entry per DAO interface, 22 in all. Each is keyed by the interface type its accessor below
   * returns and holds the list from the matching _Impl. The map is built fresh on every call.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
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
    return _typeConvertersMap;
  }

  /**
   * Creates OrderDao_Impl at most once per database instance. The fast path reads the volatile
   * field without locking. Only callers that find null take the lock on this. The second null
   * check inside the lock stops two threads that both saw null from each building an instance. All
   * 22 accessors lock the same object, so first-time creation of different DAOs happens one at a
   * time.
   */
  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        // Returned while still holding the lock, so the value is the one this block assigned or
        // the one another thread had already published.
        return _orderDao;
      }
    }
  }

  /**
   * Same once-per-instance, double-checked creation as orderDao, locking on the same object.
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
   * Named promotionDao but returns PromotionsDao. Uses the same double-checked creation as
   * orderDao.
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
   * Named productRecommendationDao and returns ProductRecommendationsDao. Same creation pattern as
   * orderDao.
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
   * Same creation pattern as orderDao. The type is spelled AddedProductsDAO, with capitals, while
   * the method is addedProductsDao.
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
   * Same creation pattern as orderDao.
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
   * Same creation pattern as orderDao.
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
   * Same creation pattern as orderDao.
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
   * Same creation pattern as orderDao.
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
   * Named searchedProductsDao and returns SearchedProductDao. Same creation pattern as orderDao.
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
   * Named onlineShoppingStoreDao and returns OnlineShoppingStoresDao. Same creation pattern as
   * orderDao.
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
   * Same creation pattern as orderDao.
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
   * Named onlineCheckedInStoreDao but returns OnlineStoreDao. Same creation pattern as orderDao.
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
   * Named onlineInstructionsDao but returns InstructionsDao. Same creation pattern as orderDao.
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
   * Same creation pattern as orderDao.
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
   * Same creation pattern as orderDao.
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
   * Same creation pattern as orderDao.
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
   * Same creation pattern as orderDao.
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
   * Named restaurantSearch but returns RestaurantSearched. Same creation pattern as orderDao.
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
   * Same creation pattern as orderDao.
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
   * Same creation pattern as orderDao.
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
   * Named pcrDocumentsDao but returns PCRDocuments. Same creation pattern as orderDao.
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
