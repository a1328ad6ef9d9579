/*
 * Stores and reads basket product rows of the online_cart table on behalf of the abstract
 * OnlineBasketDao, using the RoomDatabase passed to the constructor. The constructor prepares
 * reusable SQL: three insert adapters that differ only in their conflict rule, a delete adapter
 * and an update adapter matched on _id, and eight shared update or delete statements matched by
 * store, barcode or both. Each write binds its values, runs inside a transaction that commits only
 * when the work succeeds, and returns pooled statements afterwards. Reads turn every row into
 * BasketProductEntity or a small summary object through the same three converters, and the
 * LiveData variants rerun their query whenever online_cart changes.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.database.converters.BigDecimalConverter;
import com.cymevo.retail.database.converters.DiscountTypeConverter;
import com.cymevo.retail.database.converters.LocalizedStringConverter;
import com.cymevo.retail.model.DiscountType;
import com.cymevo.retail.model.LocalizedString;
import com.cymevo.retail.model.OnlineBasketModel.BasketProductEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Overrides the abstract queries of OnlineBasketDao with direct SQL. Methods that the base class
 * implements itself, such as upsert and updateProductDetails, are not reimplemented here; they are
 * only wrapped in a transaction around a call to super, so their row logic lives in the base
 * class.
 */
public final class OnlineBasketDao_Impl extends OnlineBasketDao {
  /**
   * Every adapter, shared statement and LiveData in this class is built against this one database.
   * Each write method begins and ends its transaction on it, so nested calls made from the base
   * class join the same outer transaction rather than opening independent ones.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with the IGNORE rule. insert(item) and insert(List) use it, so a row whose key
   * already exists is skipped silently and the reported row id for it is -1 instead of an
   * exception being thrown.
   */
  private final EntityInsertionAdapter<BasketProductEntity> __insertionAdapterOfBasketProductEntity;

  /**
   * Insert adapter with the ABORT rule. Only the varargs insert uses it; a key conflict throws,
   * and because that throw happens before setTransactionSuccessful, every row of the same call is
   * rolled back.
   */
  private final EntityInsertionAdapter<BasketProductEntity> __insertionAdapterOfBasketProductEntity_1;

  /**
   * Insert adapter with the REPLACE rule, used only by addProducts. A conflicting row is removed
   * and the new values take its place, so any column not carried in the new entity is lost rather
   * than merged.
   */
  private final EntityInsertionAdapter<BasketProductEntity> __insertionAdapterOfBasketProductEntity_2;

  /**
   * Deletes one row per entity by matching the _id column only; no other field of the passed
   * entity is consulted.
   */
  private final EntityDeletionOrUpdateAdapter<BasketProductEntity> __deletionAdapterOfBasketProductEntity;

  /**
   * Rewrites every column of the row whose _id matches the entity's _id, so the entity must hold a
   * complete, current set of values, not just the changed fields.
   */
  private final EntityDeletionOrUpdateAdapter<BasketProductEntity> __updateAdapterOfBasketProductEntity;

  /**
   * Turns LocalizedString into the TEXT stored in the four *Localized columns and back. The same
   * instance serves both directions, so whatever fromLocalizedString writes must be readable by
   * toLocalizedString, or rows read back differently from how they were saved.
   */
  private final LocalizedStringConverter __localizedStringConverter = new LocalizedStringConverter();

  /**
   * Moves every BigDecimal field through a Double. The column therefore holds a binary floating
   * value, and decimal digits a double cannot represent exactly are not preserved between write
   * and read.
   */
  private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  /**
   * Converts DiscountType to the text in the discountType column. The basket total queries compare
   * that text against 'percent' and 'valueType', so the strings this converter produces decide
   * which discount branch a row falls into.
   */
  private final DiscountTypeConverter __discountTypeConverter = new DiscountTypeConverter();

  /**
   * Shared statements are compiled once and reused; every method that acquires one releases it in
   * a finally block so the next caller can take it again. Acquiring without releasing would make
   * later calls compile a fresh statement each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDepositQuantity;

  /**
   * Statement behind updateProductQuantity$app_prod; it writes desiredQuantity, deleted and
   * updatedAt together for one barcode in one store.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductQuantity$app_prod;

  /**
   * Statement behind deleteCart; despite removing nothing, it zeroes quantities and sets the
   * deleted flag for every row of a store.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCart;

  /**
   * Statement behind the three-argument updateProductConfirmedQuantity; it also clears the deleted
   * flag.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductConfirmedQuantity;

  /**
   * Statement behind the four-argument updateProductConfirmedQuantity, which additionally
   * overwrites the id column.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductConfirmedQuantity_1;

  /**
   * Statement behind deleteProduct; it removes rows physically by barcode and store.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  /**
   * Statement behind clearBasketForStore; it removes every row of one store physically.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearBasketForStore;

  /**
   * Statement behind deleteAll; it empties the whole table regardless of store or flags.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds adapter and statement objects; no SQL runs here, and each statement is prepared on
   * its first use. The database must already be configured with the online_cart table because
   * every query names its columns directly.
   */
  public OnlineBasketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Used where duplicate inserts should be tolerated: when a row with the same key exists,
    // SQLite skips the insert without error.
    this.__insertionAdapterOfBasketProductEntity = new EntityInsertionAdapter<BasketProductEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder positions 1 to 35; bind below must fill exactly these
        // indexes in this order, and adding a column means updating both the list and every bind.
        return "INSERT OR IGNORE INTO `online_cart` (`_id`,`id`,`added`,`name`,`nameLocalized`,`barcode`,`categoryId`,`brandId`,`subCategoryId`,`price`,`currency`,`currencyLocalized`,`sizeUnit`,`sizeUnitLocalized`,`confirmedQuantity`,`desiredQuantity`,`deleted`,`imageUrl`,`discountType`,`discountAmount`,`discountStartDate`,`discountEndDate`,`isWeighted`,`sellingBy`,`dimensions`,`dimensionsLocalized`,`retailerSize`,`swanSize`,`storeId`,`incrementalStep`,`available`,`depositRequired`,`depositAmount`,`depositQuantity`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketProductEntity value) {
        // A null _id is bound as NULL, leaving the key for SQLite to supply; the row id returned
        // by insertAndReturnId then tells the caller which key was used.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        // added is a primitive long, so it is always bound; a freshly built entity without a set
        // value stores 0, which sorts last in the added DESC queries.
        stmt.bindLong(3, value.getAdded());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final String _tmp;
        // The converter may return null, and that is checked after conversion, so a
        // LocalizedString the converter cannot represent is stored as NULL rather than failing the
        // insert.
        _tmp = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(6);
        } else {
          // Barcode is stored as an integer. Later updates and lookups match on barcode = ?, so a
          // row inserted with a null barcode is never found by those barcode-based methods.
          stmt.bindLong(6, value.getBarcode());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCategoryId());
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBrandId());
        }
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSubCategoryId());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(10);
        } else {
          // Price is already a Double on the entity, so it is bound directly without the
          // BigDecimal converter used for quantities and sizes.
          stmt.bindDouble(10, value.getPrice());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrency());
        }
        final String _tmp_1;
        _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getCurrencyLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSizeUnit());
        }
        final String _tmp_2;
        _tmp_2 = __localizedStringConverter.fromLocalizedString(value.getSizeUnitLocalized());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final Double _tmp_3;
        // The quantity passes BigDecimal to Double before binding; for example 0.1 is stored as
        // the nearest double, so equality checks in SQL such as desiredQuantity !=
        // confirmedQuantity compare those stored doubles, not the original decimals.
        _tmp_3 = __bigDecimalConverter.fromBigDecimal(value.getConfirmedQuantity());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, _tmp_3);
        }
        final Double _tmp_4;
        _tmp_4 = __bigDecimalConverter.fromBigDecimal(value.getDesiredQuantity());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, _tmp_4);
        }
        final int _tmp_5;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read paths turn
        // any non-zero value back into true, and the queries test deleted = 0 or deleted > 0.
        _tmp_5 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImageUrl());
        }
        final String _tmp_6;
        // The stored text is what the CASE branches in getBasketInfo match against; a DiscountType
        // whose text is neither 'percent' nor 'valueType' is priced as if undiscounted.
        _tmp_6 = __discountTypeConverter.fromDiscountType(value.getDiscountType());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getDiscountAmount());
        }
        if (value.getDiscountStartDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDiscountStartDate());
        }
        if (value.getDiscountEndDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDiscountEndDate());
        }
        final int _tmp_7;
        _tmp_7 = value.isWeighted() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        if (value.getSellingBy() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSellingBy());
        }
        if (value.getDimensions() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDimensions());
        }
        final String _tmp_8;
        _tmp_8 = __localizedStringConverter.fromLocalizedString(value.getDimensionsLocalized());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        final Double _tmp_9;
        _tmp_9 = __bigDecimalConverter.fromBigDecimal(value.getRetailerSize());
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, _tmp_9);
        }
        final Double _tmp_10;
        _tmp_10 = __bigDecimalConverter.fromBigDecimal(value.getSwanSize());
        if (_tmp_10 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, _tmp_10);
        }
        // storeId is a primitive int and always bound; every store-scoped query and update filters
        // on it, so a row saved with the default 0 belongs to store 0.
        stmt.bindLong(29, value.getStoreId());
        final Double _tmp_11;
        _tmp_11 = __bigDecimalConverter.fromBigDecimal(value.getIncrementalStep());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, _tmp_11);
        }
        final int _tmp_12;
        _tmp_12 = value.getAvailable() ? 1 : 0;
        stmt.bindLong(31, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getDepositRequired() ? 1 : 0;
        stmt.bindLong(32, _tmp_13);
        final Double _tmp_14;
        _tmp_14 = __bigDecimalConverter.fromBigDecimal(value.getDepositAmount());
        if (_tmp_14 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, _tmp_14);
        }
        final Double _tmp_15;
        _tmp_15 = __bigDecimalConverter.fromBigDecimal(value.getDepositQuantity());
        if (_tmp_15 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, _tmp_15);
        }
        // updatedAt is always bound; getRecentFirstStoreInCart orders stores by the largest
        // updatedAt among their rows, so leaving it at 0 pushes a store to the end of that list.
        stmt.bindLong(35, value.getUpdatedAt());
      }
    };
    // Same column binding as the IGNORE adapter; only the conflict rule in the statement differs,
    // so both bind methods must be changed together.
    this.__insertionAdapterOfBasketProductEntity_1 = new EntityInsertionAdapter<BasketProductEntity>(__db) {
      @Override
      public String createQuery() {
        // ABORT makes a uniqueness conflict throw an exception, which the calling insert lets
        // escape after its finally block ends the transaction without committing.
        return "INSERT OR ABORT INTO `online_cart` (`_id`,`id`,`added`,`name`,`nameLocalized`,`barcode`,`categoryId`,`brandId`,`subCategoryId`,`price`,`currency`,`currencyLocalized`,`sizeUnit`,`sizeUnitLocalized`,`confirmedQuantity`,`desiredQuantity`,`deleted`,`imageUrl`,`discountType`,`discountAmount`,`discountStartDate`,`discountEndDate`,`isWeighted`,`sellingBy`,`dimensions`,`dimensionsLocalized`,`retailerSize`,`swanSize`,`storeId`,`incrementalStep`,`available`,`depositRequired`,`depositAmount`,`depositQuantity`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketProductEntity value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getAdded());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final String _tmp;
        _tmp = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBarcode());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCategoryId());
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBrandId());
        }
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSubCategoryId());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPrice());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrency());
        }
        final String _tmp_1;
        _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getCurrencyLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSizeUnit());
        }
        final String _tmp_2;
        _tmp_2 = __localizedStringConverter.fromLocalizedString(value.getSizeUnitLocalized());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final Double _tmp_3;
        _tmp_3 = __bigDecimalConverter.fromBigDecimal(value.getConfirmedQuantity());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, _tmp_3);
        }
        final Double _tmp_4;
        _tmp_4 = __bigDecimalConverter.fromBigDecimal(value.getDesiredQuantity());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImageUrl());
        }
        final String _tmp_6;
        _tmp_6 = __discountTypeConverter.fromDiscountType(value.getDiscountType());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getDiscountAmount());
        }
        if (value.getDiscountStartDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDiscountStartDate());
        }
        if (value.getDiscountEndDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDiscountEndDate());
        }
        final int _tmp_7;
        _tmp_7 = value.isWeighted() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        if (value.getSellingBy() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSellingBy());
        }
        if (value.getDimensions() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDimensions());
        }
        final String _tmp_8;
        _tmp_8 = __localizedStringConverter.fromLocalizedString(value.getDimensionsLocalized());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        final Double _tmp_9;
        _tmp_9 = __bigDecimalConverter.fromBigDecimal(value.getRetailerSize());
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, _tmp_9);
        }
        final Double _tmp_10;
        _tmp_10 = __bigDecimalConverter.fromBigDecimal(value.getSwanSize());
        if (_tmp_10 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, _tmp_10);
        }
        stmt.bindLong(29, value.getStoreId());
        final Double _tmp_11;
        _tmp_11 = __bigDecimalConverter.fromBigDecimal(value.getIncrementalStep());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, _tmp_11);
        }
        final int _tmp_12;
        _tmp_12 = value.getAvailable() ? 1 : 0;
        stmt.bindLong(31, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getDepositRequired() ? 1 : 0;
        stmt.bindLong(32, _tmp_13);
        final Double _tmp_14;
        _tmp_14 = __bigDecimalConverter.fromBigDecimal(value.getDepositAmount());
        if (_tmp_14 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, _tmp_14);
        }
        final Double _tmp_15;
        _tmp_15 = __bigDecimalConverter.fromBigDecimal(value.getDepositQuantity());
        if (_tmp_15 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, _tmp_15);
        }
        stmt.bindLong(35, value.getUpdatedAt());
      }
    };
    // REPLACE adapter behind addProducts, with the same 35-column binding as the other two insert
    // adapters.
    this.__insertionAdapterOfBasketProductEntity_2 = new EntityInsertionAdapter<BasketProductEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict SQLite deletes the existing row and inserts this one; with _id bound to an
        // existing key the old row is fully overwritten, and with a NULL _id the row receives a
        // new key.
        return "INSERT OR REPLACE INTO `online_cart` (`_id`,`id`,`added`,`name`,`nameLocalized`,`barcode`,`categoryId`,`brandId`,`subCategoryId`,`price`,`currency`,`currencyLocalized`,`sizeUnit`,`sizeUnitLocalized`,`confirmedQuantity`,`desiredQuantity`,`deleted`,`imageUrl`,`discountType`,`discountAmount`,`discountStartDate`,`discountEndDate`,`isWeighted`,`sellingBy`,`dimensions`,`dimensionsLocalized`,`retailerSize`,`swanSize`,`storeId`,`incrementalStep`,`available`,`depositRequired`,`depositAmount`,`depositQuantity`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketProductEntity value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getAdded());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final String _tmp;
        _tmp = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBarcode());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCategoryId());
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBrandId());
        }
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSubCategoryId());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPrice());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrency());
        }
        final String _tmp_1;
        _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getCurrencyLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSizeUnit());
        }
        final String _tmp_2;
        _tmp_2 = __localizedStringConverter.fromLocalizedString(value.getSizeUnitLocalized());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final Double _tmp_3;
        _tmp_3 = __bigDecimalConverter.fromBigDecimal(value.getConfirmedQuantity());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, _tmp_3);
        }
        final Double _tmp_4;
        _tmp_4 = __bigDecimalConverter.fromBigDecimal(value.getDesiredQuantity());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImageUrl());
        }
        final String _tmp_6;
        _tmp_6 = __discountTypeConverter.fromDiscountType(value.getDiscountType());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getDiscountAmount());
        }
        if (value.getDiscountStartDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDiscountStartDate());
        }
        if (value.getDiscountEndDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDiscountEndDate());
        }
        final int _tmp_7;
        _tmp_7 = value.isWeighted() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        if (value.getSellingBy() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSellingBy());
        }
        if (value.getDimensions() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDimensions());
        }
        final String _tmp_8;
        _tmp_8 = __localizedStringConverter.fromLocalizedString(value.getDimensionsLocalized());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        final Double _tmp_9;
        _tmp_9 = __bigDecimalConverter.fromBigDecimal(value.getRetailerSize());
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, _tmp_9);
        }
        final Double _tmp_10;
        _tmp_10 = __bigDecimalConverter.fromBigDecimal(value.getSwanSize());
        if (_tmp_10 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, _tmp_10);
        }
        stmt.bindLong(29, value.getStoreId());
        final Double _tmp_11;
        _tmp_11 = __bigDecimalConverter.fromBigDecimal(value.getIncrementalStep());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, _tmp_11);
        }
        final int _tmp_12;
        _tmp_12 = value.getAvailable() ? 1 : 0;
        stmt.bindLong(31, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getDepositRequired() ? 1 : 0;
        stmt.bindLong(32, _tmp_13);
        final Double _tmp_14;
        _tmp_14 = __bigDecimalConverter.fromBigDecimal(value.getDepositAmount());
        if (_tmp_14 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, _tmp_14);
        }
        final Double _tmp_15;
        _tmp_15 = __bigDecimalConverter.fromBigDecimal(value.getDepositQuantity());
        if (_tmp_15 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, _tmp_15);
        }
        // updatedAt is bound last at index 35, matching its place at the end of the column list.
        stmt.bindLong(35, value.getUpdatedAt());
      }
    };
    // Deletes by primary key only; the entity's barcode and storeId are ignored, unlike
    // deleteProduct which matches by barcode and store.
    this.__deletionAdapterOfBasketProductEntity = new EntityDeletionOrUpdateAdapter<BasketProductEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `online_cart` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketProductEntity value) {
        // With a null _id the statement becomes WHERE _id = NULL, which matches no row in SQL, so
        // deleting an entity never saved with a key changes nothing.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
      }
    };
    // Update by _id with the ABORT rule; an update that would break a uniqueness constraint throws
    // and the surrounding transaction is not committed.
    this.__updateAdapterOfBasketProductEntity = new EntityDeletionOrUpdateAdapter<BasketProductEntity>(__db) {
      @Override
      public String createQuery() {
        // SET lists all 35 columns in insert order, including _id itself, and a 36th placeholder
        // in the WHERE clause selects the row to change.
        return "UPDATE OR ABORT `online_cart` SET `_id` = ?,`id` = ?,`added` = ?,`name` = ?,`nameLocalized` = ?,`barcode` = ?,`categoryId` = ?,`brandId` = ?,`subCategoryId` = ?,`price` = ?,`currency` = ?,`currencyLocalized` = ?,`sizeUnit` = ?,`sizeUnitLocalized` = ?,`confirmedQuantity` = ?,`desiredQuantity` = ?,`deleted` = ?,`imageUrl` = ?,`discountType` = ?,`discountAmount` = ?,`discountStartDate` = ?,`discountEndDate` = ?,`isWeighted` = ?,`sellingBy` = ?,`dimensions` = ?,`dimensionsLocalized` = ?,`retailerSize` = ?,`swanSize` = ?,`storeId` = ?,`incrementalStep` = ?,`available` = ?,`depositRequired` = ?,`depositAmount` = ?,`depositQuantity` = ?,`updatedAt` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketProductEntity value) {
        // Indexes 1 to 35 receive the new values in the same order as the insert adapters; only
        // index 36 below is extra.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getAdded());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final String _tmp;
        _tmp = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBarcode());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCategoryId());
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBrandId());
        }
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSubCategoryId());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPrice());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrency());
        }
        final String _tmp_1;
        _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getCurrencyLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSizeUnit());
        }
        final String _tmp_2;
        _tmp_2 = __localizedStringConverter.fromLocalizedString(value.getSizeUnitLocalized());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final Double _tmp_3;
        _tmp_3 = __bigDecimalConverter.fromBigDecimal(value.getConfirmedQuantity());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, _tmp_3);
        }
        final Double _tmp_4;
        _tmp_4 = __bigDecimalConverter.fromBigDecimal(value.getDesiredQuantity());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImageUrl());
        }
        final String _tmp_6;
        _tmp_6 = __discountTypeConverter.fromDiscountType(value.getDiscountType());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getDiscountAmount());
        }
        if (value.getDiscountStartDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDiscountStartDate());
        }
        if (value.getDiscountEndDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDiscountEndDate());
        }
        final int _tmp_7;
        _tmp_7 = value.isWeighted() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        if (value.getSellingBy() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSellingBy());
        }
        if (value.getDimensions() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDimensions());
        }
        final String _tmp_8;
        _tmp_8 = __localizedStringConverter.fromLocalizedString(value.getDimensionsLocalized());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        final Double _tmp_9;
        _tmp_9 = __bigDecimalConverter.fromBigDecimal(value.getRetailerSize());
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, _tmp_9);
        }
        final Double _tmp_10;
        _tmp_10 = __bigDecimalConverter.fromBigDecimal(value.getSwanSize());
        if (_tmp_10 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, _tmp_10);
        }
        stmt.bindLong(29, value.getStoreId());
        final Double _tmp_11;
        _tmp_11 = __bigDecimalConverter.fromBigDecimal(value.getIncrementalStep());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, _tmp_11);
        }
        final int _tmp_12;
        _tmp_12 = value.getAvailable() ? 1 : 0;
        stmt.bindLong(31, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getDepositRequired() ? 1 : 0;
        stmt.bindLong(32, _tmp_13);
        final Double _tmp_14;
        _tmp_14 = __bigDecimalConverter.fromBigDecimal(value.getDepositAmount());
        if (_tmp_14 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, _tmp_14);
        }
        final Double _tmp_15;
        _tmp_15 = __bigDecimalConverter.fromBigDecimal(value.getDepositQuantity());
        if (_tmp_15 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, _tmp_15);
        }
        // The last placeholder repeats _id for the WHERE clause, so the row found is the one whose
        // key equals the entity's current _id; a null _id again matches nothing.
        stmt.bindLong(35, value.getUpdatedAt());
        if (value.get_id() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.get_id());
        }
      }
    };
    // Matches on barcode and storeId, not on _id, so every row sharing that barcode in that store
    // receives the same depositQuantity.
    this.__preparedStmtOfUpdateDepositQuantity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE online_cart SET depositQuantity = ? WHERE barcode = ? AND storeId=?";
        return _query;
      }
    };
    // Writes three columns in one statement so quantity, deletion flag and timestamp change
    // together; placeholders are desiredQuantity, deleted, updatedAt, barcode, storeId in that
    // order.
    this.__preparedStmtOfUpdateProductQuantity$app_prod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE online_cart SET desiredQuantity = ?, deleted = ?, updatedAt = ? WHERE barcode = ? AND storeId=?";
        return _query;
      }
    };
    // Keeps the rows but sets desiredQuantity to 0 and deleted to the given value for a whole
    // store. Such rows then fall out of the desiredQuantity > 0 queries and into the
    // marked-for-deletion queries.
    this.__preparedStmtOfDeleteCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE online_cart SET desiredQuantity = 0, deleted = ? WHERE storeId=?";
        return _query;
      }
    };
    // Setting confirmedQuantity also resets deleted to 0, so a row flagged as deleted becomes
    // active again with its desiredQuantity left unchanged.
    this.__preparedStmtOfUpdateProductConfirmedQuantity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE online_cart SET confirmedQuantity = ?, deleted = 0 WHERE barcode = ? AND storeId=?";
        return _query;
      }
    };
    // Same as the previous statement but also stores the given id text, with the placeholders
    // ordered confirmedQuantity, id, barcode, storeId.
    this.__preparedStmtOfUpdateProductConfirmedQuantity_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE online_cart SET confirmedQuantity = ?, deleted = 0, id = ? WHERE barcode = ? AND storeId=?";
        return _query;
      }
    };
    // Physical delete by barcode and store; unlike deleteCart the rows are gone and cannot be
    // found by the deletion queries afterwards.
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM online_cart WHERE barcode=? AND storeId=?";
        return _query;
      }
    };
    // Physical delete of all rows for one store, leaving other stores untouched.
    this.__preparedStmtOfClearBasketForStore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM online_cart WHERE storeId=?";
        return _query;
      }
    };
    // Physical delete of every row in the table, for all stores.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM online_cart";
        return _query;
      }
    };
  }

  /**
   * The three converters are created as fields of this class, so nothing has to be supplied from
   * outside and the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one entity with the IGNORE rule and returns its row id, or -1 when an existing row
   * caused the insert to be skipped.
   */
  @Override
  public long insert(final BasketProductEntity item) {
    // Throws when this thread is inside a suspending transaction, where a blocking call like this
    // one could deadlock; the same check opens every blocking read and write below except the
    // super-delegating methods.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id comes from the insert statement itself; for a skipped row SQLite reports no new row
      // and the adapter returns -1.
      long _result = __insertionAdapterOfBasketProductEntity.insertAndReturnId(item);
      // Marking success before the finally block is what makes endTransaction commit; if the
      // insert throws, this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and failure alike, so the transaction is always closed even when binding
      // or the insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Inserts any number of entities with the ABORT rule and returns nothing. An empty array runs no
   * insert and commits an empty transaction; a conflict on any element throws and none of the
   * elements is kept.
   */
  @Override
  public void insert(final BasketProductEntity... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn on the same compiled statement, all inside the
      // transaction opened above.
      __insertionAdapterOfBasketProductEntity_1.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a list with the IGNORE rule and returns one row id per element, so a list with an
   * already stored key yields -1 at that position while the others are inserted.
   */
  @Override
  public List<Long> insert(final List<? extends BasketProductEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids follow the order of the input list; for example inserting [a, b] where b
      // already exists gives [newIdOfA, -1].
      List<Long> _result = __insertionAdapterOfBasketProductEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores entities with the REPLACE rule, so existing rows with the same key are overwritten
   * instead of skipped or rejected; all elements commit together or not at all.
   */
  @Override
  public void addProducts(final BasketProductEntity... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBasketProductEntity_2.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose _id equals the entity's _id; an entity without _id deletes nothing.
   */
  @Override
  public void delete(final BasketProductEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is discarded here, so callers cannot tell
      // a hit from a miss.
      __deletionAdapterOfBasketProductEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each list element by _id inside one transaction, so an exception part way leaves all
   * rows in place.
   */
  @Override
  public void delete(final List<? extends BasketProductEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same compiled DELETE is rebound once per element; duplicates in the list simply match
      // nothing the second time.
      __deletionAdapterOfBasketProductEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites one stored row with the entity's values, matched by _id; no row changes when the
   * key is absent.
   */
  @Override
  public void update(final BasketProductEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows returned by handle is not passed back to the caller.
      __updateAdapterOfBasketProductEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each element by _id within a single transaction, so either all updates commit or, if
   * one throws, none do.
   */
  @Override
  public void update(final List<? extends BasketProductEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBasketProductEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the base class upsert inside a transaction so whatever reads and writes it makes commit
   * or roll back together. Unlike the other writes it skips the suspending-transaction check.
   */
  @Override
  public void upsert(final BasketProductEntity item) {
    __db.beginTransaction();
    try {
      // Calls into OnlineBasketDao; any adapter methods it calls here open nested transactions
      // that only commit when this outer one does.
      super.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of upsert, with every element handled inside one transaction; an exception from any
   * element rolls back the work for all of them.
   */
  @Override
  public void upsert(final List<? extends BasketProductEntity> items) {
    __db.beginTransaction();
    try {
      super.upsert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the base class updateProductDetails within one transaction, so its steps take effect
   * together or not at all.
   */
  @Override
  public void updateProductDetails(final BasketProductEntity item) {
    __db.beginTransaction();
    try {
      super.updateProductDetails(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets depositQuantity for every row with this barcode in this store and returns how many rows
   * changed; 0 means no row matched.
   */
  @Override
  public int updateDepositQuantity(final int storeID, final long barcode,
      final BigDecimal depositQuantity) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; it is given back in the finally block, after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDepositQuantity.acquire();
    int _argIndex = 1;
    final Double _tmp;
    // A null BigDecimal, or a null from the converter, is bound as NULL, clearing the stored
    // deposit quantity.
    _tmp = __bigDecimalConverter.fromBigDecimal(depositQuantity);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _tmp);
    }
    // Placeholder 2 is barcode and 3 is storeId, matching the order in the SQL text, which is the
    // reverse of the method's parameter order.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, barcode);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, storeID);
    // Binding happens before the transaction starts; only the execution itself runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE touched, which becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is free again whether the update succeeded
      // or threw.
      __preparedStmtOfUpdateDepositQuantity.release(_stmt);
    }
  }

  /**
   * Writes desired quantity, deletion flag and update time for one barcode in one store and
   * returns the number of rows changed. deleted is taken as an int and stored as is, so the
   * deletion queries treat any positive value as deleted.
   */
  @Override
  public int updateProductQuantity$app_prod(final int storeID, final long barcode,
      final BigDecimal desiredQuantity, final int deleted, final long updatedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductQuantity$app_prod.acquire();
    int _argIndex = 1;
    final Double _tmp;
    _tmp = __bigDecimalConverter.fromBigDecimal(desiredQuantity);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The flag is bound as the given int; for example passing 1 makes the row match deleted > 0,
    // while 0 keeps it in the basket queries that require deleted = 0.
    _stmt.bindLong(_argIndex, deleted);
    _argIndex = 3;
    // The caller supplies updatedAt; it is stored unchanged and decides this store's position in
    // getRecentFirstStoreInCart.
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, barcode);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, storeID);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProductQuantity$app_prod.release(_stmt);
    }
  }

  /**
   * Sets desiredQuantity to 0 and deleted to the given value for every row of the store, returning
   * the count of rows changed. For example deleteCart(5, 1) makes all store-5 rows appear in
   * getAllProductsMarkedForDeletionForStore(5) and vanish from getBasketProducts(5).
   */
  @Override
  public int deleteCart(final int storeID, final int deleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCart.acquire();
    int _argIndex = 1;
    // Only two placeholders: the deleted value first, then storeId; desiredQuantity = 0 is literal
    // in the SQL.
    _stmt.bindLong(_argIndex, deleted);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, storeID);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCart.release(_stmt);
    }
  }

  /**
   * Records confirmedQuantity for one barcode in one store and clears its deleted flag; returns
   * the number of rows changed.
   */
  @Override
  public int updateProductConfirmedQuantity(final int storeID, final long barcode,
      final BigDecimal confirmedQuantity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductConfirmedQuantity.acquire();
    int _argIndex = 1;
    final Double _tmp;
    // Null converts to NULL, which also makes the row drop out of getAllUnsyncProducts because
    // desiredQuantity != NULL is never true.
    _tmp = __bigDecimalConverter.fromBigDecimal(confirmedQuantity);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, barcode);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, storeID);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProductConfirmedQuantity.release(_stmt);
    }
  }

  /**
   * Variant that also stores the id text in the same UPDATE, so quantity and id change together
   * for the matched rows.
   */
  @Override
  public int updateProductConfirmedQuantity(final int storeID, final long barcode,
      final BigDecimal confirmedQuantity, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductConfirmedQuantity_1.acquire();
    int _argIndex = 1;
    final Double _tmp;
    _tmp = __bigDecimalConverter.fromBigDecimal(confirmedQuantity);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null id is stored as NULL, overwriting any id the row had.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Placeholder 3 is barcode and 4 is storeId, after the two value placeholders.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, barcode);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, storeID);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProductConfirmedQuantity_1.release(_stmt);
    }
  }

  /**
   * Physically removes the rows with this barcode in this store; nothing is returned and no flag
   * is set first.
   */
  @Override
  public void deleteProduct(final int storeID, final long barcode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, barcode);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, storeID);
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so deleting an absent product completes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  /**
   * Physically removes all rows of one store inside a single transaction.
   */
  @Override
  public void clearBasketForStore(final int storeID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBasketForStore.acquire();
    int _argIndex = 1;
    // storeId is the only placeholder.
    _stmt.bindLong(_argIndex, storeID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearBasketForStore.release(_stmt);
    }
  }

  /**
   * Empties online_cart for every store; no parameters are bound.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The row count is discarded; an empty table completes without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row with a positive desiredQuantity across all stores, newest added first. Rows
   * flagged deleted are still returned if their quantity is positive, since the query does not
   * test deleted.
   */
  @Override
  public List<BasketProductEntity> getAllAllLocalProducts() {
    // desiredQuantity > 0 is false for NULL, so rows with no stored quantity are excluded along
    // with those at 0.
    final String _sql = "SELECT * FROM online_cart WHERE desiredQuantity > 0 ORDER BY added DESC";
    // Takes a pooled query object sized for zero arguments; it is returned to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, so rows are
    // read straight from the open cursor until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the SQL uses SELECT *, column positions are looked up by name once before the
      // loop; a column missing from the table throws IllegalArgumentException before any row is
      // read.
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The table has both _id, the numeric key used by the delete and update adapters, and id, a
      // text column; the suffix _1 only keeps the two index variables apart.
      final int _cursorIndexOf_id_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
      final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
      final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
      final int _cursorIndexOfConfirmedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedQuantity");
      final int _cursorIndexOfDesiredQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredQuantity");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountStartDate");
      final int _cursorIndexOfDiscountEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEndDate");
      final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
      final int _cursorIndexOfSellingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingBy");
      final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
      final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
      final int _cursorIndexOfRetailerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerSize");
      final int _cursorIndexOfSwanSize = CursorUtil.getColumnIndexOrThrow(_cursor, "swanSize");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfIncrementalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalStep");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "depositRequired");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfDepositQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "depositQuantity");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // The list is presized to the row count; a query with no matches returns an empty list,
      // never null.
      final List<BasketProductEntity> _result = new ArrayList<BasketProductEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass reads one row and the loop ends after
      // the last.
      while(_cursor.moveToNext()) {
        final BasketProductEntity _item;
        final Long _tmp_id;
        // _id is nullable on the entity, so a NULL cell is kept as null instead of becoming 0
        // through getLong.
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOf_id_1)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOf_id_1);
        }
        final long _tmpAdded;
        // added is primitive; a NULL cell would read as 0 here rather than null.
        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        // The converter receives null when the cell is NULL, so how an absent localized name is
        // represented is decided by toLocalizedString.
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
        final Long _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        }
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          // Category, brand and subcategory ids are Integer fields, so each NULL stays null
          // instead of turning into 0.
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final Integer _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        final Integer _tmpSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
          _tmpSubCategoryId = null;
        } else {
          _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final LocalizedString _tmpCurrencyLocalized;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
        }
        _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final String _tmpSizeUnit;
        if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
          _tmpSizeUnit = null;
        } else {
          _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
        }
        final LocalizedString _tmpSizeUnitLocalized;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
        }
        _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
        final BigDecimal _tmpConfirmedQuantity;
        final Double _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConfirmedQuantity)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getDouble(_cursorIndexOfConfirmedQuantity);
        }
        // Stored doubles become BigDecimal again; a value written as 0.1 comes back from the
        // nearest double, not necessarily as the original decimal.
        _tmpConfirmedQuantity = __bigDecimalConverter.toBigDecimal(_tmp_3);
        final BigDecimal _tmpDesiredQuantity;
        final Double _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDesiredQuantity)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getDouble(_cursorIndexOfDesiredQuantity);
        }
        _tmpDesiredQuantity = __bigDecimalConverter.toBigDecimal(_tmp_4);
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
        // Any non-zero stored value reads as true, so a deleted value of 2 written by
        // updateProductQuantity$app_prod still yields true here.
        _tmpDeleted = _tmp_5 != 0;
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final DiscountType _tmpDiscountType;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDiscountType);
        }
        // Discount type text is turned back into the enum by the converter, NULL included.
        _tmpDiscountType = __discountTypeConverter.toDiscountType(_tmp_6);
        final Double _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        }
        final String _tmpDiscountStartDate;
        if (_cursor.isNull(_cursorIndexOfDiscountStartDate)) {
          _tmpDiscountStartDate = null;
        } else {
          _tmpDiscountStartDate = _cursor.getString(_cursorIndexOfDiscountStartDate);
        }
        final String _tmpDiscountEndDate;
        if (_cursor.isNull(_cursorIndexOfDiscountEndDate)) {
          _tmpDiscountEndDate = null;
        } else {
          _tmpDiscountEndDate = _cursor.getString(_cursorIndexOfDiscountEndDate);
        }
        final boolean _tmpIsWeighted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWeighted);
        _tmpIsWeighted = _tmp_7 != 0;
        final String _tmpSellingBy;
        if (_cursor.isNull(_cursorIndexOfSellingBy)) {
          _tmpSellingBy = null;
        } else {
          _tmpSellingBy = _cursor.getString(_cursorIndexOfSellingBy);
        }
        final String _tmpDimensions;
        if (_cursor.isNull(_cursorIndexOfDimensions)) {
          _tmpDimensions = null;
        } else {
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
        }
        final LocalizedString _tmpDimensionsLocalized;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
        }
        _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
        final BigDecimal _tmpRetailerSize;
        final Double _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRetailerSize)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getDouble(_cursorIndexOfRetailerSize);
        }
        _tmpRetailerSize = __bigDecimalConverter.toBigDecimal(_tmp_9);
        final BigDecimal _tmpSwanSize;
        final Double _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSwanSize)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(_cursorIndexOfSwanSize);
        }
        _tmpSwanSize = __bigDecimalConverter.toBigDecimal(_tmp_10);
        final int _tmpStoreId;
        // storeId is primitive on the entity; a NULL cell would surface as store 0.
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final BigDecimal _tmpIncrementalStep;
        final Double _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIncrementalStep)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getDouble(_cursorIndexOfIncrementalStep);
        }
        _tmpIncrementalStep = __bigDecimalConverter.toBigDecimal(_tmp_11);
        final boolean _tmpAvailable;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_12 != 0;
        final boolean _tmpDepositRequired;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfDepositRequired);
        _tmpDepositRequired = _tmp_13 != 0;
        final BigDecimal _tmpDepositAmount;
        final Double _tmp_14;
        if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getDouble(_cursorIndexOfDepositAmount);
        }
        _tmpDepositAmount = __bigDecimalConverter.toBigDecimal(_tmp_14);
        final BigDecimal _tmpDepositQuantity;
        final Double _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDepositQuantity)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getDouble(_cursorIndexOfDepositQuantity);
        }
        _tmpDepositQuantity = __bigDecimalConverter.toBigDecimal(_tmp_15);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        // Values are passed positionally, so they must keep the order of BasketProductEntity's
        // constructor parameters; several neighbours share a type, such as the three Integer ids
        // or the BigDecimal sizes, so a swap would compile and silently mix fields.
        _item = new BasketProductEntity(_tmp_id,_tmpId,_tmpAdded,_tmpName,_tmpNameLocalized,_tmpBarcode,_tmpCategoryId,_tmpBrandId,_tmpSubCategoryId,_tmpPrice,_tmpCurrency,_tmpCurrencyLocalized,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpConfirmedQuantity,_tmpDesiredQuantity,_tmpDeleted,_tmpImageUrl,_tmpDiscountType,_tmpDiscountAmount,_tmpDiscountStartDate,_tmpDiscountEndDate,_tmpIsWeighted,_tmpSellingBy,_tmpDimensions,_tmpDimensionsLocalized,_tmpRetailerSize,_tmpSwanSize,_tmpStoreId,_tmpIncrementalStep,_tmpAvailable,_tmpDepositRequired,_tmpDepositAmount,_tmpDepositQuantity,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when mapping throws, so neither
      // leaks on failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same rows as getAllAllLocalProducts, delivered as LiveData that is refreshed whenever
   * online_cart is written.
   */
  @Override
  public LiveData<List<BasketProductEntity>> getAllAllLocalProductsLiveData() {
    final String _sql = "SELECT * FROM online_cart WHERE desiredQuantity > 0 ORDER BY added DESC";
    // The query object is kept for the life of the LiveData, because the callable below reruns it
    // on every refresh; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches only online_cart and runs the callable outside a transaction; observers
    // receive a new list after each change to the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"online_cart"}, false, new Callable<List<BasketProductEntity>>() {
      @Override
      public List<BasketProductEntity> call() throws Exception {
        // Each refresh opens a new cursor on the same bound statement, so results always reflect
        // the table at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOf_id_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
          final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
          final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
          final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
          final int _cursorIndexOfConfirmedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedQuantity");
          final int _cursorIndexOfDesiredQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredQuantity");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
          final int _cursorIndexOfDiscountStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountStartDate");
          final int _cursorIndexOfDiscountEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEndDate");
          final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
          final int _cursorIndexOfSellingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingBy");
          final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
          final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
          final int _cursorIndexOfRetailerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerSize");
          final int _cursorIndexOfSwanSize = CursorUtil.getColumnIndexOrThrow(_cursor, "swanSize");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfIncrementalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalStep");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "depositRequired");
          final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
          final int _cursorIndexOfDepositQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "depositQuantity");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<BasketProductEntity> _result = new ArrayList<BasketProductEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BasketProductEntity _item;
            final Long _tmp_id;
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getLong(_cursorIndexOf_id);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOf_id_1)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOf_id_1);
            }
            final long _tmpAdded;
            _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final LocalizedString _tmpNameLocalized;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
            }
            _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
            final Long _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
            }
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            final Integer _tmpBrandId;
            if (_cursor.isNull(_cursorIndexOfBrandId)) {
              _tmpBrandId = null;
            } else {
              _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
            }
            final Integer _tmpSubCategoryId;
            if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
              _tmpSubCategoryId = null;
            } else {
              _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final LocalizedString _tmpCurrencyLocalized;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
            }
            _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
            final String _tmpSizeUnit;
            if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
              _tmpSizeUnit = null;
            } else {
              _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
            }
            final LocalizedString _tmpSizeUnitLocalized;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
            }
            _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
            final BigDecimal _tmpConfirmedQuantity;
            final Double _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfirmedQuantity)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getDouble(_cursorIndexOfConfirmedQuantity);
            }
            _tmpConfirmedQuantity = __bigDecimalConverter.toBigDecimal(_tmp_3);
            final BigDecimal _tmpDesiredQuantity;
            final Double _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDesiredQuantity)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getDouble(_cursorIndexOfDesiredQuantity);
            }
            _tmpDesiredQuantity = __bigDecimalConverter.toBigDecimal(_tmp_4);
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final DiscountType _tmpDiscountType;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDiscountType);
            }
            _tmpDiscountType = __discountTypeConverter.toDiscountType(_tmp_6);
            final Double _tmpDiscountAmount;
            if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
              _tmpDiscountAmount = null;
            } else {
              _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            }
            final String _tmpDiscountStartDate;
            if (_cursor.isNull(_cursorIndexOfDiscountStartDate)) {
              _tmpDiscountStartDate = null;
            } else {
              _tmpDiscountStartDate = _cursor.getString(_cursorIndexOfDiscountStartDate);
            }
            final String _tmpDiscountEndDate;
            if (_cursor.isNull(_cursorIndexOfDiscountEndDate)) {
              _tmpDiscountEndDate = null;
            } else {
              _tmpDiscountEndDate = _cursor.getString(_cursorIndexOfDiscountEndDate);
            }
            final boolean _tmpIsWeighted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsWeighted);
            _tmpIsWeighted = _tmp_7 != 0;
            final String _tmpSellingBy;
            if (_cursor.isNull(_cursorIndexOfSellingBy)) {
              _tmpSellingBy = null;
            } else {
              _tmpSellingBy = _cursor.getString(_cursorIndexOfSellingBy);
            }
            final String _tmpDimensions;
            if (_cursor.isNull(_cursorIndexOfDimensions)) {
              _tmpDimensions = null;
            } else {
              _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
            }
            final LocalizedString _tmpDimensionsLocalized;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
            }
            _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
            final BigDecimal _tmpRetailerSize;
            final Double _tmp_9;
            if (_cursor.isNull(_cursorIndexOfRetailerSize)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getDouble(_cursorIndexOfRetailerSize);
            }
            _tmpRetailerSize = __bigDecimalConverter.toBigDecimal(_tmp_9);
            final BigDecimal _tmpSwanSize;
            final Double _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSwanSize)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getDouble(_cursorIndexOfSwanSize);
            }
            _tmpSwanSize = __bigDecimalConverter.toBigDecimal(_tmp_10);
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            final BigDecimal _tmpIncrementalStep;
            final Double _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIncrementalStep)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getDouble(_cursorIndexOfIncrementalStep);
            }
            _tmpIncrementalStep = __bigDecimalConverter.toBigDecimal(_tmp_11);
            final boolean _tmpAvailable;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable);
            _tmpAvailable = _tmp_12 != 0;
            final boolean _tmpDepositRequired;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfDepositRequired);
            _tmpDepositRequired = _tmp_13 != 0;
            final BigDecimal _tmpDepositAmount;
            final Double _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getDouble(_cursorIndexOfDepositAmount);
            }
            _tmpDepositAmount = __bigDecimalConverter.toBigDecimal(_tmp_14);
            final BigDecimal _tmpDepositQuantity;
            final Double _tmp_15;
            if (_cursor.isNull(_cursorIndexOfDepositQuantity)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getDouble(_cursorIndexOfDepositQuantity);
            }
            _tmpDepositQuantity = __bigDecimalConverter.toBigDecimal(_tmp_15);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new BasketProductEntity(_tmp_id,_tmpId,_tmpAdded,_tmpName,_tmpNameLocalized,_tmpBarcode,_tmpCategoryId,_tmpBrandId,_tmpSubCategoryId,_tmpPrice,_tmpCurrency,_tmpCurrencyLocalized,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpConfirmedQuantity,_tmpDesiredQuantity,_tmpDeleted,_tmpImageUrl,_tmpDiscountType,_tmpDiscountAmount,_tmpDiscountStartDate,_tmpDiscountEndDate,_tmpIsWeighted,_tmpSellingBy,_tmpDimensions,_tmpDimensionsLocalized,_tmpRetailerSize,_tmpSwanSize,_tmpStoreId,_tmpIncrementalStep,_tmpAvailable,_tmpDepositRequired,_tmpDepositAmount,_tmpDepositQuantity,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement must stay usable for the next
          // refresh.
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable itself is garbage collected, which is the only
      // point where no further refresh can need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Like getAllAllLocalProducts but limited to one store: rows with positive desiredQuantity in
   * storeId, newest added first, including rows flagged deleted.
   */
  @Override
  public List<BasketProductEntity> getAllLocalProducts(final int storeId) {
    final String _sql = "SELECT * FROM online_cart WHERE desiredQuantity > 0 AND storeId = ? ORDER BY added DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // storeId is the single placeholder, bound before the query runs.
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_id_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
      final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
      final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
      final int _cursorIndexOfConfirmedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedQuantity");
      final int _cursorIndexOfDesiredQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredQuantity");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountStartDate");
      final int _cursorIndexOfDiscountEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEndDate");
      final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
      final int _cursorIndexOfSellingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingBy");
      final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
      final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
      final int _cursorIndexOfRetailerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerSize");
      final int _cursorIndexOfSwanSize = CursorUtil.getColumnIndexOrThrow(_cursor, "swanSize");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfIncrementalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalStep");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "depositRequired");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfDepositQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "depositQuantity");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Presized to the number of matching rows for this store; a store with nothing in the basket
      // yields an empty list.
      final List<BasketProductEntity> _result = new ArrayList<BasketProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketProductEntity _item;
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOf_id_1)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOf_id_1);
        }
        final long _tmpAdded;
        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
        final Long _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        }
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final Integer _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        final Integer _tmpSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
          _tmpSubCategoryId = null;
        } else {
          _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final LocalizedString _tmpCurrencyLocalized;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
        }
        _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final String _tmpSizeUnit;
        if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
          _tmpSizeUnit = null;
        } else {
          _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
        }
        final LocalizedString _tmpSizeUnitLocalized;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
        }
        _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
        final BigDecimal _tmpConfirmedQuantity;
        final Double _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConfirmedQuantity)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getDouble(_cursorIndexOfConfirmedQuantity);
        }
        _tmpConfirmedQuantity = __bigDecimalConverter.toBigDecimal(_tmp_3);
        final BigDecimal _tmpDesiredQuantity;
        final Double _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDesiredQuantity)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getDouble(_cursorIndexOfDesiredQuantity);
        }
        _tmpDesiredQuantity = __bigDecimalConverter.toBigDecimal(_tmp_4);
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_5 != 0;
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final DiscountType _tmpDiscountType;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDiscountType);
        }
        _tmpDiscountType = __discountTypeConverter.toDiscountType(_tmp_6);
        final Double _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        }
        final String _tmpDiscountStartDate;
        if (_cursor.isNull(_cursorIndexOfDiscountStartDate)) {
          _tmpDiscountStartDate = null;
        } else {
          _tmpDiscountStartDate = _cursor.getString(_cursorIndexOfDiscountStartDate);
        }
        final String _tmpDiscountEndDate;
        if (_cursor.isNull(_cursorIndexOfDiscountEndDate)) {
          _tmpDiscountEndDate = null;
        } else {
          _tmpDiscountEndDate = _cursor.getString(_cursorIndexOfDiscountEndDate);
        }
        final boolean _tmpIsWeighted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWeighted);
        _tmpIsWeighted = _tmp_7 != 0;
        final String _tmpSellingBy;
        if (_cursor.isNull(_cursorIndexOfSellingBy)) {
          _tmpSellingBy = null;
        } else {
          _tmpSellingBy = _cursor.getString(_cursorIndexOfSellingBy);
        }
        final String _tmpDimensions;
        if (_cursor.isNull(_cursorIndexOfDimensions)) {
          _tmpDimensions = null;
        } else {
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
        }
        final LocalizedString _tmpDimensionsLocalized;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
        }
        _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
        final BigDecimal _tmpRetailerSize;
        final Double _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRetailerSize)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getDouble(_cursorIndexOfRetailerSize);
        }
        _tmpRetailerSize = __bigDecimalConverter.toBigDecimal(_tmp_9);
        final BigDecimal _tmpSwanSize;
        final Double _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSwanSize)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(_cursorIndexOfSwanSize);
        }
        _tmpSwanSize = __bigDecimalConverter.toBigDecimal(_tmp_10);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final BigDecimal _tmpIncrementalStep;
        final Double _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIncrementalStep)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getDouble(_cursorIndexOfIncrementalStep);
        }
        _tmpIncrementalStep = __bigDecimalConverter.toBigDecimal(_tmp_11);
        final boolean _tmpAvailable;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_12 != 0;
        final boolean _tmpDepositRequired;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfDepositRequired);
        _tmpDepositRequired = _tmp_13 != 0;
        final BigDecimal _tmpDepositAmount;
        final Double _tmp_14;
        if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getDouble(_cursorIndexOfDepositAmount);
        }
        _tmpDepositAmount = __bigDecimalConverter.toBigDecimal(_tmp_14);
        final BigDecimal _tmpDepositQuantity;
        final Double _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDepositQuantity)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getDouble(_cursorIndexOfDepositQuantity);
        }
        _tmpDepositQuantity = __bigDecimalConverter.toBigDecimal(_tmp_15);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        // Builds the entity from the mapped values in the same positional order as the other
        // readers.
        _item = new BasketProductEntity(_tmp_id,_tmpId,_tmpAdded,_tmpName,_tmpNameLocalized,_tmpBarcode,_tmpCategoryId,_tmpBrandId,_tmpSubCategoryId,_tmpPrice,_tmpCurrency,_tmpCurrencyLocalized,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpConfirmedQuantity,_tmpDesiredQuantity,_tmpDeleted,_tmpImageUrl,_tmpDiscountType,_tmpDiscountAmount,_tmpDiscountStartDate,_tmpDiscountEndDate,_tmpIsWeighted,_tmpSellingBy,_tmpDimensions,_tmpDimensionsLocalized,_tmpRetailerSize,_tmpSwanSize,_tmpStoreId,_tmpIncrementalStep,_tmpAvailable,_tmpDepositRequired,_tmpDepositAmount,_tmpDepositQuantity,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData version of getAllLocalProducts for one store, refreshed on every write to
   * online_cart, including writes that only touch other stores.
   */
  @Override
  public LiveData<List<BasketProductEntity>> getAllProducts(final int storeId) {
    final String _sql = "SELECT * FROM online_cart WHERE desiredQuantity > 0 AND storeId = ? ORDER BY added DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The store is bound once here; every refresh reuses that binding, so a different store needs
    // a new LiveData.
    _statement.bindLong(_argIndex, storeId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"online_cart"}, false, new Callable<List<BasketProductEntity>>() {
      @Override
      public List<BasketProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOf_id_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
          final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
          final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
          final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
          final int _cursorIndexOfConfirmedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedQuantity");
          final int _cursorIndexOfDesiredQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredQuantity");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
          final int _cursorIndexOfDiscountStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountStartDate");
          final int _cursorIndexOfDiscountEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEndDate");
          final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
          final int _cursorIndexOfSellingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingBy");
          final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
          final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
          final int _cursorIndexOfRetailerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerSize");
          final int _cursorIndexOfSwanSize = CursorUtil.getColumnIndexOrThrow(_cursor, "swanSize");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfIncrementalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalStep");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "depositRequired");
          final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
          final int _cursorIndexOfDepositQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "depositQuantity");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<BasketProductEntity> _result = new ArrayList<BasketProductEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BasketProductEntity _item;
            final Long _tmp_id;
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getLong(_cursorIndexOf_id);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOf_id_1)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOf_id_1);
            }
            final long _tmpAdded;
            _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final LocalizedString _tmpNameLocalized;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
            }
            _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
            final Long _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
            }
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            final Integer _tmpBrandId;
            if (_cursor.isNull(_cursorIndexOfBrandId)) {
              _tmpBrandId = null;
            } else {
              _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
            }
            final Integer _tmpSubCategoryId;
            if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
              _tmpSubCategoryId = null;
            } else {
              _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final LocalizedString _tmpCurrencyLocalized;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
            }
            _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
            final String _tmpSizeUnit;
            if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
              _tmpSizeUnit = null;
            } else {
              _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
            }
            final LocalizedString _tmpSizeUnitLocalized;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
            }
            _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
            final BigDecimal _tmpConfirmedQuantity;
            final Double _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfirmedQuantity)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getDouble(_cursorIndexOfConfirmedQuantity);
            }
            _tmpConfirmedQuantity = __bigDecimalConverter.toBigDecimal(_tmp_3);
            final BigDecimal _tmpDesiredQuantity;
            final Double _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDesiredQuantity)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getDouble(_cursorIndexOfDesiredQuantity);
            }
            _tmpDesiredQuantity = __bigDecimalConverter.toBigDecimal(_tmp_4);
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final DiscountType _tmpDiscountType;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDiscountType);
            }
            _tmpDiscountType = __discountTypeConverter.toDiscountType(_tmp_6);
            final Double _tmpDiscountAmount;
            if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
              _tmpDiscountAmount = null;
            } else {
              _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            }
            final String _tmpDiscountStartDate;
            if (_cursor.isNull(_cursorIndexOfDiscountStartDate)) {
              _tmpDiscountStartDate = null;
            } else {
              _tmpDiscountStartDate = _cursor.getString(_cursorIndexOfDiscountStartDate);
            }
            final String _tmpDiscountEndDate;
            if (_cursor.isNull(_cursorIndexOfDiscountEndDate)) {
              _tmpDiscountEndDate = null;
            } else {
              _tmpDiscountEndDate = _cursor.getString(_cursorIndexOfDiscountEndDate);
            }
            final boolean _tmpIsWeighted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsWeighted);
            _tmpIsWeighted = _tmp_7 != 0;
            final String _tmpSellingBy;
            if (_cursor.isNull(_cursorIndexOfSellingBy)) {
              _tmpSellingBy = null;
            } else {
              _tmpSellingBy = _cursor.getString(_cursorIndexOfSellingBy);
            }
            final String _tmpDimensions;
            if (_cursor.isNull(_cursorIndexOfDimensions)) {
              _tmpDimensions = null;
            } else {
              _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
            }
            final LocalizedString _tmpDimensionsLocalized;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
            }
            _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
            final BigDecimal _tmpRetailerSize;
            final Double _tmp_9;
            if (_cursor.isNull(_cursorIndexOfRetailerSize)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getDouble(_cursorIndexOfRetailerSize);
            }
            _tmpRetailerSize = __bigDecimalConverter.toBigDecimal(_tmp_9);
            final BigDecimal _tmpSwanSize;
            final Double _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSwanSize)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getDouble(_cursorIndexOfSwanSize);
            }
            _tmpSwanSize = __bigDecimalConverter.toBigDecimal(_tmp_10);
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            final BigDecimal _tmpIncrementalStep;
            final Double _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIncrementalStep)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getDouble(_cursorIndexOfIncrementalStep);
            }
            _tmpIncrementalStep = __bigDecimalConverter.toBigDecimal(_tmp_11);
            final boolean _tmpAvailable;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable);
            _tmpAvailable = _tmp_12 != 0;
            final boolean _tmpDepositRequired;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfDepositRequired);
            _tmpDepositRequired = _tmp_13 != 0;
            final BigDecimal _tmpDepositAmount;
            final Double _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getDouble(_cursorIndexOfDepositAmount);
            }
            _tmpDepositAmount = __bigDecimalConverter.toBigDecimal(_tmp_14);
            final BigDecimal _tmpDepositQuantity;
            final Double _tmp_15;
            if (_cursor.isNull(_cursorIndexOfDepositQuantity)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getDouble(_cursorIndexOfDepositQuantity);
            }
            _tmpDepositQuantity = __bigDecimalConverter.toBigDecimal(_tmp_15);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new BasketProductEntity(_tmp_id,_tmpId,_tmpAdded,_tmpName,_tmpNameLocalized,_tmpBarcode,_tmpCategoryId,_tmpBrandId,_tmpSubCategoryId,_tmpPrice,_tmpCurrency,_tmpCurrencyLocalized,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpConfirmedQuantity,_tmpDesiredQuantity,_tmpDeleted,_tmpImageUrl,_tmpDiscountType,_tmpDiscountAmount,_tmpDiscountStartDate,_tmpDiscountEndDate,_tmpIsWeighted,_tmpSellingBy,_tmpDimensions,_tmpDimensionsLocalized,_tmpRetailerSize,_tmpSwanSize,_tmpStoreId,_tmpIncrementalStep,_tmpAvailable,_tmpDepositRequired,_tmpDepositAmount,_tmpDepositQuantity,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each refresh while the bound statement stays alive for the
          // next one.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected, since no later refresh can use
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns rows from all stores that are either flagged deleted or have no positive quantity, for
   * example those left behind by deleteCart.
   */
  @Override
  public List<BasketProductEntity> getAllProductsMarkedForDeletion() {
    // A row qualifies when deleted > 0 or desiredQuantity <= 0; with deleted 0 and a NULL
    // desiredQuantity both tests are not true, so such a row is left out.
    final String _sql = "SELECT * FROM online_cart WHERE (deleted > 0 OR desiredQuantity<=0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_id_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
      final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
      final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
      final int _cursorIndexOfConfirmedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedQuantity");
      final int _cursorIndexOfDesiredQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredQuantity");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountStartDate");
      final int _cursorIndexOfDiscountEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEndDate");
      final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
      final int _cursorIndexOfSellingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingBy");
      final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
      final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
      final int _cursorIndexOfRetailerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerSize");
      final int _cursorIndexOfSwanSize = CursorUtil.getColumnIndexOrThrow(_cursor, "swanSize");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfIncrementalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalStep");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "depositRequired");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfDepositQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "depositQuantity");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // An empty list is returned when no row is marked; the method never returns null.
      final List<BasketProductEntity> _result = new ArrayList<BasketProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketProductEntity _item;
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOf_id_1)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOf_id_1);
        }
        final long _tmpAdded;
        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
        final Long _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        }
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final Integer _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        final Integer _tmpSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
          _tmpSubCategoryId = null;
        } else {
          _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final LocalizedString _tmpCurrencyLocalized;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
        }
        _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final String _tmpSizeUnit;
        if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
          _tmpSizeUnit = null;
        } else {
          _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
        }
        final LocalizedString _tmpSizeUnitLocalized;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
        }
        _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
        final BigDecimal _tmpConfirmedQuantity;
        final Double _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConfirmedQuantity)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getDouble(_cursorIndexOfConfirmedQuantity);
        }
        _tmpConfirmedQuantity = __bigDecimalConverter.toBigDecimal(_tmp_3);
        final BigDecimal _tmpDesiredQuantity;
        final Double _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDesiredQuantity)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getDouble(_cursorIndexOfDesiredQuantity);
        }
        _tmpDesiredQuantity = __bigDecimalConverter.toBigDecimal(_tmp_4);
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_5 != 0;
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final DiscountType _tmpDiscountType;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDiscountType);
        }
        _tmpDiscountType = __discountTypeConverter.toDiscountType(_tmp_6);
        final Double _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        }
        final String _tmpDiscountStartDate;
        if (_cursor.isNull(_cursorIndexOfDiscountStartDate)) {
          _tmpDiscountStartDate = null;
        } else {
          _tmpDiscountStartDate = _cursor.getString(_cursorIndexOfDiscountStartDate);
        }
        final String _tmpDiscountEndDate;
        if (_cursor.isNull(_cursorIndexOfDiscountEndDate)) {
          _tmpDiscountEndDate = null;
        } else {
          _tmpDiscountEndDate = _cursor.getString(_cursorIndexOfDiscountEndDate);
        }
        final boolean _tmpIsWeighted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWeighted);
        _tmpIsWeighted = _tmp_7 != 0;
        final String _tmpSellingBy;
        if (_cursor.isNull(_cursorIndexOfSellingBy)) {
          _tmpSellingBy = null;
        } else {
          _tmpSellingBy = _cursor.getString(_cursorIndexOfSellingBy);
        }
        final String _tmpDimensions;
        if (_cursor.isNull(_cursorIndexOfDimensions)) {
          _tmpDimensions = null;
        } else {
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
        }
        final LocalizedString _tmpDimensionsLocalized;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
        }
        _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
        final BigDecimal _tmpRetailerSize;
        final Double _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRetailerSize)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getDouble(_cursorIndexOfRetailerSize);
        }
        _tmpRetailerSize = __bigDecimalConverter.toBigDecimal(_tmp_9);
        final BigDecimal _tmpSwanSize;
        final Double _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSwanSize)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(_cursorIndexOfSwanSize);
        }
        _tmpSwanSize = __bigDecimalConverter.toBigDecimal(_tmp_10);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final BigDecimal _tmpIncrementalStep;
        final Double _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIncrementalStep)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getDouble(_cursorIndexOfIncrementalStep);
        }
        _tmpIncrementalStep = __bigDecimalConverter.toBigDecimal(_tmp_11);
        final boolean _tmpAvailable;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_12 != 0;
        final boolean _tmpDepositRequired;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfDepositRequired);
        _tmpDepositRequired = _tmp_13 != 0;
        final BigDecimal _tmpDepositAmount;
        final Double _tmp_14;
        if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getDouble(_cursorIndexOfDepositAmount);
        }
        _tmpDepositAmount = __bigDecimalConverter.toBigDecimal(_tmp_14);
        final BigDecimal _tmpDepositQuantity;
        final Double _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDepositQuantity)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getDouble(_cursorIndexOfDepositQuantity);
        }
        _tmpDepositQuantity = __bigDecimalConverter.toBigDecimal(_tmp_15);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item = new BasketProductEntity(_tmp_id,_tmpId,_tmpAdded,_tmpName,_tmpNameLocalized,_tmpBarcode,_tmpCategoryId,_tmpBrandId,_tmpSubCategoryId,_tmpPrice,_tmpCurrency,_tmpCurrencyLocalized,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpConfirmedQuantity,_tmpDesiredQuantity,_tmpDeleted,_tmpImageUrl,_tmpDiscountType,_tmpDiscountAmount,_tmpDiscountStartDate,_tmpDiscountEndDate,_tmpIsWeighted,_tmpSellingBy,_tmpDimensions,_tmpDimensionsLocalized,_tmpRetailerSize,_tmpSwanSize,_tmpStoreId,_tmpIncrementalStep,_tmpAvailable,_tmpDepositRequired,_tmpDepositAmount,_tmpDepositQuantity,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same selection as getAllProductsMarkedForDeletion, restricted to one store.
   */
  @Override
  public List<BasketProductEntity> getAllProductsMarkedForDeletionForStore(final int storeId) {
    // The parentheses make the store filter apply to both alternatives; without them a deleted row
    // from any store would match.
    final String _sql = "SELECT * FROM online_cart WHERE (deleted > 0 OR desiredQuantity<=0) AND storeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // storeId fills the only placeholder, at the end of the WHERE clause.
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_id_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
      final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
      final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
      final int _cursorIndexOfConfirmedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedQuantity");
      final int _cursorIndexOfDesiredQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredQuantity");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountStartDate");
      final int _cursorIndexOfDiscountEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEndDate");
      final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
      final int _cursorIndexOfSellingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingBy");
      final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
      final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
      final int _cursorIndexOfRetailerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerSize");
      final int _cursorIndexOfSwanSize = CursorUtil.getColumnIndexOrThrow(_cursor, "swanSize");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfIncrementalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalStep");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "depositRequired");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfDepositQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "depositQuantity");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<BasketProductEntity> _result = new ArrayList<BasketProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketProductEntity _item;
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOf_id_1)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOf_id_1);
        }
        final long _tmpAdded;
        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
        final Long _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        }
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final Integer _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        final Integer _tmpSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
          _tmpSubCategoryId = null;
        } else {
          _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final LocalizedString _tmpCurrencyLocalized;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
        }
        _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final String _tmpSizeUnit;
        if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
          _tmpSizeUnit = null;
        } else {
          _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
        }
        final LocalizedString _tmpSizeUnitLocalized;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
        }
        _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
        final BigDecimal _tmpConfirmedQuantity;
        final Double _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConfirmedQuantity)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getDouble(_cursorIndexOfConfirmedQuantity);
        }
        _tmpConfirmedQuantity = __bigDecimalConverter.toBigDecimal(_tmp_3);
        final BigDecimal _tmpDesiredQuantity;
        final Double _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDesiredQuantity)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getDouble(_cursorIndexOfDesiredQuantity);
        }
        _tmpDesiredQuantity = __bigDecimalConverter.toBigDecimal(_tmp_4);
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_5 != 0;
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final DiscountType _tmpDiscountType;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDiscountType);
        }
        _tmpDiscountType = __discountTypeConverter.toDiscountType(_tmp_6);
        final Double _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        }
        final String _tmpDiscountStartDate;
        if (_cursor.isNull(_cursorIndexOfDiscountStartDate)) {
          _tmpDiscountStartDate = null;
        } else {
          _tmpDiscountStartDate = _cursor.getString(_cursorIndexOfDiscountStartDate);
        }
        final String _tmpDiscountEndDate;
        if (_cursor.isNull(_cursorIndexOfDiscountEndDate)) {
          _tmpDiscountEndDate = null;
        } else {
          _tmpDiscountEndDate = _cursor.getString(_cursorIndexOfDiscountEndDate);
        }
        final boolean _tmpIsWeighted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWeighted);
        _tmpIsWeighted = _tmp_7 != 0;
        final String _tmpSellingBy;
        if (_cursor.isNull(_cursorIndexOfSellingBy)) {
          _tmpSellingBy = null;
        } else {
          _tmpSellingBy = _cursor.getString(_cursorIndexOfSellingBy);
        }
        final String _tmpDimensions;
        if (_cursor.isNull(_cursorIndexOfDimensions)) {
          _tmpDimensions = null;
        } else {
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
        }
        final LocalizedString _tmpDimensionsLocalized;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
        }
        _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
        final BigDecimal _tmpRetailerSize;
        final Double _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRetailerSize)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getDouble(_cursorIndexOfRetailerSize);
        }
        _tmpRetailerSize = __bigDecimalConverter.toBigDecimal(_tmp_9);
        final BigDecimal _tmpSwanSize;
        final Double _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSwanSize)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(_cursorIndexOfSwanSize);
        }
        _tmpSwanSize = __bigDecimalConverter.toBigDecimal(_tmp_10);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final BigDecimal _tmpIncrementalStep;
        final Double _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIncrementalStep)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getDouble(_cursorIndexOfIncrementalStep);
        }
        _tmpIncrementalStep = __bigDecimalConverter.toBigDecimal(_tmp_11);
        final boolean _tmpAvailable;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_12 != 0;
        final boolean _tmpDepositRequired;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfDepositRequired);
        _tmpDepositRequired = _tmp_13 != 0;
        final BigDecimal _tmpDepositAmount;
        final Double _tmp_14;
        if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getDouble(_cursorIndexOfDepositAmount);
        }
        _tmpDepositAmount = __bigDecimalConverter.toBigDecimal(_tmp_14);
        final BigDecimal _tmpDepositQuantity;
        final Double _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDepositQuantity)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getDouble(_cursorIndexOfDepositQuantity);
        }
        _tmpDepositQuantity = __bigDecimalConverter.toBigDecimal(_tmp_15);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item = new BasketProductEntity(_tmp_id,_tmpId,_tmpAdded,_tmpName,_tmpNameLocalized,_tmpBarcode,_tmpCategoryId,_tmpBrandId,_tmpSubCategoryId,_tmpPrice,_tmpCurrency,_tmpCurrencyLocalized,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpConfirmedQuantity,_tmpDesiredQuantity,_tmpDeleted,_tmpImageUrl,_tmpDiscountType,_tmpDiscountAmount,_tmpDiscountStartDate,_tmpDiscountEndDate,_tmpIsWeighted,_tmpSellingBy,_tmpDimensions,_tmpDimensionsLocalized,_tmpRetailerSize,_tmpSwanSize,_tmpStoreId,_tmpIncrementalStep,_tmpAvailable,_tmpDepositRequired,_tmpDepositAmount,_tmpDepositQuantity,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns active rows whose desired quantity differs from the confirmed one, across all stores,
   * in no guaranteed order.
   */
  @Override
  public List<BasketProductEntity> getAllUnsyncProducts() {
    // A row is included when desiredQuantity differs from confirmedQuantity, desiredQuantity is
    // above 0 and deleted is 0. For example desired 3, confirmed 2 is included; desired 3,
    // confirmed 3 is not; desired 3 with confirmed NULL is not, because comparing with NULL is
    // never true.
    final String _sql = "SELECT * FROM online_cart WHERE (desiredQuantity != confirmedQuantity and desiredQuantity>0 and deleted = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_id_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
      final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
      final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
      final int _cursorIndexOfConfirmedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedQuantity");
      final int _cursorIndexOfDesiredQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredQuantity");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountStartDate");
      final int _cursorIndexOfDiscountEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEndDate");
      final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
      final int _cursorIndexOfSellingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingBy");
      final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
      final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
      final int _cursorIndexOfRetailerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerSize");
      final int _cursorIndexOfSwanSize = CursorUtil.getColumnIndexOrThrow(_cursor, "swanSize");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfIncrementalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalStep");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "depositRequired");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfDepositQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "depositQuantity");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Empty when every active row's quantities agree.
      final List<BasketProductEntity> _result = new ArrayList<BasketProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketProductEntity _item;
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOf_id_1)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOf_id_1);
        }
        final long _tmpAdded;
        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
        final Long _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        }
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final Integer _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        final Integer _tmpSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
          _tmpSubCategoryId = null;
        } else {
          _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final LocalizedString _tmpCurrencyLocalized;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
        }
        _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final String _tmpSizeUnit;
        if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
          _tmpSizeUnit = null;
        } else {
          _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
        }
        final LocalizedString _tmpSizeUnitLocalized;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
        }
        _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
        final BigDecimal _tmpConfirmedQuantity;
        final Double _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConfirmedQuantity)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getDouble(_cursorIndexOfConfirmedQuantity);
        }
        _tmpConfirmedQuantity = __bigDecimalConverter.toBigDecimal(_tmp_3);
        final BigDecimal _tmpDesiredQuantity;
        final Double _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDesiredQuantity)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getDouble(_cursorIndexOfDesiredQuantity);
        }
        _tmpDesiredQuantity = __bigDecimalConverter.toBigDecimal(_tmp_4);
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_5 != 0;
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final DiscountType _tmpDiscountType;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDiscountType);
        }
        _tmpDiscountType = __discountTypeConverter.toDiscountType(_tmp_6);
        final Double _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        }
        final String _tmpDiscountStartDate;
        if (_cursor.isNull(_cursorIndexOfDiscountStartDate)) {
          _tmpDiscountStartDate = null;
        } else {
          _tmpDiscountStartDate = _cursor.getString(_cursorIndexOfDiscountStartDate);
        }
        final String _tmpDiscountEndDate;
        if (_cursor.isNull(_cursorIndexOfDiscountEndDate)) {
          _tmpDiscountEndDate = null;
        } else {
          _tmpDiscountEndDate = _cursor.getString(_cursorIndexOfDiscountEndDate);
        }
        final boolean _tmpIsWeighted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWeighted);
        _tmpIsWeighted = _tmp_7 != 0;
        final String _tmpSellingBy;
        if (_cursor.isNull(_cursorIndexOfSellingBy)) {
          _tmpSellingBy = null;
        } else {
          _tmpSellingBy = _cursor.getString(_cursorIndexOfSellingBy);
        }
        final String _tmpDimensions;
        if (_cursor.isNull(_cursorIndexOfDimensions)) {
          _tmpDimensions = null;
        } else {
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
        }
        final LocalizedString _tmpDimensionsLocalized;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
        }
        _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
        final BigDecimal _tmpRetailerSize;
        final Double _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRetailerSize)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getDouble(_cursorIndexOfRetailerSize);
        }
        _tmpRetailerSize = __bigDecimalConverter.toBigDecimal(_tmp_9);
        final BigDecimal _tmpSwanSize;
        final Double _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSwanSize)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(_cursorIndexOfSwanSize);
        }
        _tmpSwanSize = __bigDecimalConverter.toBigDecimal(_tmp_10);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final BigDecimal _tmpIncrementalStep;
        final Double _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIncrementalStep)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getDouble(_cursorIndexOfIncrementalStep);
        }
        _tmpIncrementalStep = __bigDecimalConverter.toBigDecimal(_tmp_11);
        final boolean _tmpAvailable;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_12 != 0;
        final boolean _tmpDepositRequired;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfDepositRequired);
        _tmpDepositRequired = _tmp_13 != 0;
        final BigDecimal _tmpDepositAmount;
        final Double _tmp_14;
        if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getDouble(_cursorIndexOfDepositAmount);
        }
        _tmpDepositAmount = __bigDecimalConverter.toBigDecimal(_tmp_14);
        final BigDecimal _tmpDepositQuantity;
        final Double _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDepositQuantity)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getDouble(_cursorIndexOfDepositQuantity);
        }
        _tmpDepositQuantity = __bigDecimalConverter.toBigDecimal(_tmp_15);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item = new BasketProductEntity(_tmp_id,_tmpId,_tmpAdded,_tmpName,_tmpNameLocalized,_tmpBarcode,_tmpCategoryId,_tmpBrandId,_tmpSubCategoryId,_tmpPrice,_tmpCurrency,_tmpCurrencyLocalized,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpConfirmedQuantity,_tmpDesiredQuantity,_tmpDeleted,_tmpImageUrl,_tmpDiscountType,_tmpDiscountAmount,_tmpDiscountStartDate,_tmpDiscountEndDate,_tmpIsWeighted,_tmpSellingBy,_tmpDimensions,_tmpDimensionsLocalized,_tmpRetailerSize,_tmpSwanSize,_tmpStoreId,_tmpIncrementalStep,_tmpAvailable,_tmpDepositRequired,_tmpDepositAmount,_tmpDepositQuantity,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same selection as getAllUnsyncProducts, restricted to one store.
   */
  @Override
  public List<BasketProductEntity> getAllUnsyncProductsForStore(final int storeId) {
    // The unsync conditions are grouped in parentheses and combined with the store filter by AND,
    // so all four must hold.
    final String _sql = "SELECT * FROM online_cart WHERE (desiredQuantity != confirmedQuantity and desiredQuantity>0 and deleted = 0 ) AND storeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // storeId is bound to the only placeholder.
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_id_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
      final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
      final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
      final int _cursorIndexOfConfirmedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedQuantity");
      final int _cursorIndexOfDesiredQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredQuantity");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountStartDate");
      final int _cursorIndexOfDiscountEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEndDate");
      final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
      final int _cursorIndexOfSellingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingBy");
      final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
      final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
      final int _cursorIndexOfRetailerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerSize");
      final int _cursorIndexOfSwanSize = CursorUtil.getColumnIndexOrThrow(_cursor, "swanSize");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfIncrementalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalStep");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "depositRequired");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfDepositQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "depositQuantity");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<BasketProductEntity> _result = new ArrayList<BasketProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketProductEntity _item;
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOf_id_1)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOf_id_1);
        }
        final long _tmpAdded;
        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
        final Long _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        }
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final Integer _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        final Integer _tmpSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
          _tmpSubCategoryId = null;
        } else {
          _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final LocalizedString _tmpCurrencyLocalized;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
        }
        _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final String _tmpSizeUnit;
        if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
          _tmpSizeUnit = null;
        } else {
          _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
        }
        final LocalizedString _tmpSizeUnitLocalized;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
        }
        _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
        final BigDecimal _tmpConfirmedQuantity;
        final Double _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConfirmedQuantity)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getDouble(_cursorIndexOfConfirmedQuantity);
        }
        _tmpConfirmedQuantity = __bigDecimalConverter.toBigDecimal(_tmp_3);
        final BigDecimal _tmpDesiredQuantity;
        final Double _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDesiredQuantity)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getDouble(_cursorIndexOfDesiredQuantity);
        }
        _tmpDesiredQuantity = __bigDecimalConverter.toBigDecimal(_tmp_4);
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_5 != 0;
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final DiscountType _tmpDiscountType;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDiscountType);
        }
        _tmpDiscountType = __discountTypeConverter.toDiscountType(_tmp_6);
        final Double _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        }
        final String _tmpDiscountStartDate;
        if (_cursor.isNull(_cursorIndexOfDiscountStartDate)) {
          _tmpDiscountStartDate = null;
        } else {
          _tmpDiscountStartDate = _cursor.getString(_cursorIndexOfDiscountStartDate);
        }
        final String _tmpDiscountEndDate;
        if (_cursor.isNull(_cursorIndexOfDiscountEndDate)) {
          _tmpDiscountEndDate = null;
        } else {
          _tmpDiscountEndDate = _cursor.getString(_cursorIndexOfDiscountEndDate);
        }
        final boolean _tmpIsWeighted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWeighted);
        _tmpIsWeighted = _tmp_7 != 0;
        final String _tmpSellingBy;
        if (_cursor.isNull(_cursorIndexOfSellingBy)) {
          _tmpSellingBy = null;
        } else {
          _tmpSellingBy = _cursor.getString(_cursorIndexOfSellingBy);
        }
        final String _tmpDimensions;
        if (_cursor.isNull(_cursorIndexOfDimensions)) {
          _tmpDimensions = null;
        } else {
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
        }
        final LocalizedString _tmpDimensionsLocalized;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
        }
        _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
        final BigDecimal _tmpRetailerSize;
        final Double _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRetailerSize)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getDouble(_cursorIndexOfRetailerSize);
        }
        _tmpRetailerSize = __bigDecimalConverter.toBigDecimal(_tmp_9);
        final BigDecimal _tmpSwanSize;
        final Double _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSwanSize)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(_cursorIndexOfSwanSize);
        }
        _tmpSwanSize = __bigDecimalConverter.toBigDecimal(_tmp_10);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final BigDecimal _tmpIncrementalStep;
        final Double _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIncrementalStep)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getDouble(_cursorIndexOfIncrementalStep);
        }
        _tmpIncrementalStep = __bigDecimalConverter.toBigDecimal(_tmp_11);
        final boolean _tmpAvailable;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_12 != 0;
        final boolean _tmpDepositRequired;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfDepositRequired);
        _tmpDepositRequired = _tmp_13 != 0;
        final BigDecimal _tmpDepositAmount;
        final Double _tmp_14;
        if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getDouble(_cursorIndexOfDepositAmount);
        }
        _tmpDepositAmount = __bigDecimalConverter.toBigDecimal(_tmp_14);
        final BigDecimal _tmpDepositQuantity;
        final Double _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDepositQuantity)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getDouble(_cursorIndexOfDepositQuantity);
        }
        _tmpDepositQuantity = __bigDecimalConverter.toBigDecimal(_tmp_15);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item = new BasketProductEntity(_tmp_id,_tmpId,_tmpAdded,_tmpName,_tmpNameLocalized,_tmpBarcode,_tmpCategoryId,_tmpBrandId,_tmpSubCategoryId,_tmpPrice,_tmpCurrency,_tmpCurrencyLocalized,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpConfirmedQuantity,_tmpDesiredQuantity,_tmpDeleted,_tmpImageUrl,_tmpDiscountType,_tmpDiscountAmount,_tmpDiscountStartDate,_tmpDiscountEndDate,_tmpIsWeighted,_tmpSellingBy,_tmpDimensions,_tmpDimensionsLocalized,_tmpRetailerSize,_tmpSwanSize,_tmpStoreId,_tmpIncrementalStep,_tmpAvailable,_tmpDepositRequired,_tmpDepositAmount,_tmpDepositQuantity,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Computes the item count and price total for one store's non-deleted rows. An aggregate without
   * GROUP BY always yields one row, so for an empty store the result carries store 0 and whatever
   * the converter makes of two NULL sums.
   */
  @Override
  public BasketInfo getBasketInfo(final int storeId) {
    // quantity adds 1 per row sold by 'WEIGHT' and desiredQuantity otherwise. sum takes the first
    // matching CASE: unavailable rows give 0, percent discounts subtract price*discountAmount/100,
    // 'valueType' subtracts discountAmount, and weighted rows are scaled by swanSize/retailerSize.
    // For example price 10, 20 percent off, quantity 2 unweighted gives 2*(10-2)=16; weighted
    // quantity 1.5 at price 10 with swanSize 0.5 and retailerSize 1 gives 7.5. A NULL in any
    // factor makes that row's term NULL, which SUM skips.
    final String _sql = "SELECT storeId, SUM(CASE WHEN sellingBy == 'WEIGHT' THEN 1 ELSE desiredQuantity END) as quantity,SUM(CASE            WHEN available = 0 THEN 0           WHEN isWeighted = 1 AND discountType = 'percent' THEN (desiredQuantity * (price-price*(discountAmount/100)))*(swanSize/retailerSize)           WHEN isWeighted = 0 AND discountType = 'percent' THEN (desiredQuantity * (price-price*(discountAmount/100)))           WHEN isWeighted = 1 AND discountType = 'valueType'   THEN (desiredQuantity * (price-discountAmount)) *(swanSize/retailerSize)           WHEN isWeighted = 0 AND discountType = 'valueType'   THEN (desiredQuantity * (price-discountAmount))            WHEN isWeighted = 1 THEN  (desiredQuantity*price)*(swanSize/retailerSize)           ELSE desiredQuantity*price    END)   as sum FROM online_cart WHERE deleted == 0 AND storeId = ?";
    // One argument, the store, fills the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BasketInfo _result;
      // With no GROUP BY this succeeds even when no row matches, so the populated branch runs for
      // an empty basket as well.
      if(_cursor.moveToFirst()) {
        final int _tmpStoreId;
        // storeId is read by position; every contributing row has the requested store, so it
        // equals that store, while a NULL cell for an empty basket reads as 0.
        _tmpStoreId = _cursor.getInt(0);
        final BigDecimal _tmpQuantity;
        final Double _tmp;
        // SUM over no rows, or over only NULL terms, is NULL, and that null is handed to the
        // converter instead of a zero.
        if (_cursor.isNull(1)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(1);
        }
        // The quantity comes back through the BigDecimal converter, so a weighted mix such as 2
        // pieces plus one 'WEIGHT' row yields 3.
        _tmpQuantity = __bigDecimalConverter.toBigDecimal(_tmp);
        final BigDecimal _tmpSum;
        final Double _tmp_1;
        if (_cursor.isNull(2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(2);
        }
        // The sum is converted the same way; the stored doubles make it a floating result, for
        // example 16.0 rather than a fixed-scale decimal.
        _tmpSum = __bigDecimalConverter.toBigDecimal(_tmp_1);
        // Column positions 0, 1 and 2 follow the SELECT list order storeId, quantity, sum.
        _result = new BasketInfo(_tmpStoreId,_tmpQuantity,_tmpSum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of getBasketInfo; it recomputes count and total after every write to
   * online_cart.
   */
  @Override
  public LiveData<BasketInfo> getBasketInfoLiveData(final int storeId) {
    final String _sql = "SELECT storeId, SUM(CASE WHEN sellingBy == 'WEIGHT' THEN 1 ELSE desiredQuantity END) as quantity,SUM(CASE            WHEN available = 0 THEN 0           WHEN isWeighted = 1 AND discountType = 'percent' THEN (desiredQuantity * (price-price*(discountAmount/100)))*(swanSize/retailerSize)           WHEN isWeighted = 0 AND discountType = 'percent' THEN (desiredQuantity * (price-price*(discountAmount/100)))           WHEN isWeighted = 1 AND discountType = 'valueType'   THEN (desiredQuantity * (price-discountAmount)) *(swanSize/retailerSize)           WHEN isWeighted = 0 AND discountType = 'valueType'   THEN (desiredQuantity * (price-discountAmount))            WHEN isWeighted = 1 THEN  (desiredQuantity*price)*(swanSize/retailerSize)           ELSE desiredQuantity*price    END)   as sum FROM online_cart WHERE deleted == 0 AND storeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    // Each refresh runs the same aggregate with the store bound once at creation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"online_cart"}, false, new Callable<BasketInfo>() {
      @Override
      public BasketInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BasketInfo _result;
          if(_cursor.moveToFirst()) {
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(0);
            final BigDecimal _tmpQuantity;
            final Double _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getDouble(1);
            }
            _tmpQuantity = __bigDecimalConverter.toBigDecimal(_tmp);
            final BigDecimal _tmpSum;
            final Double _tmp_1;
            if (_cursor.isNull(2)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getDouble(2);
            }
            _tmpSum = __bigDecimalConverter.toBigDecimal(_tmp_1);
            _result = new BasketInfo(_tmpStoreId,_tmpQuantity,_tmpSum);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is collected, after all refreshes are
      // done.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the item count for one store's non-deleted rows, counting each 'WEIGHT' row as 1 and
   * other rows by desiredQuantity.
   */
  @Override
  public int getItemsCount(final int storeId) {
    // Rows with desiredQuantity 0 add nothing unless sold by 'WEIGHT', where they still add 1 as
    // long as deleted is 0.
    final String _sql = "SELECT SUM(CASE WHEN sellingBy = 'WEIGHT' THEN 1 ELSE desiredQuantity END) FROM online_cart WHERE deleted == 0 AND storeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // getInt reads only the whole-number part of the REAL sum, so 2.5 pieces plus one weighted
        // row gives 3.
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        // Not reached for an empty store, since the aggregate always returns one row; a NULL sum
        // there reads as 0 through getInt.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one CartInfo per store that has non-deleted rows, each with the same count rule as
   * getItemsCount(storeId).
   */
  @Override
  public List<CartInfo> getItemsCount() {
    // GROUP BY gives one row per store; a store whose rows are all deleted yields no row at all
    // rather than a zero.
    final String _sql = "SELECT storeId,SUM(CASE WHEN sellingBy = 'WEIGHT' THEN 1 ELSE desiredQuantity END) as quantity FROM online_cart WHERE deleted == 0 GROUP BY storeId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The query names exactly two columns, so fixed positions 0 and 1 are used instead of name
      // lookups.
      final int _cursorIndexOfStoreId = 0;
      final int _cursorIndexOfQuantity = 1;
      final List<CartInfo> _result = new ArrayList<CartInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CartInfo _item;
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final int _tmpQuantity;
        // The count is read with getInt, dropping any fraction of the summed quantities.
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item = new CartInfo(_tmpStoreId,_tmpQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of the per-store counts, rerun on every write to online_cart.
   */
  @Override
  public LiveData<List<CartInfo>> getItemsCountLiveData() {
    final String _sql = "SELECT storeId,SUM(CASE WHEN sellingBy = 'WEIGHT' THEN 1 ELSE desiredQuantity END) as quantity FROM online_cart WHERE deleted == 0 GROUP BY storeId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"online_cart"}, false, new Callable<List<CartInfo>>() {
      @Override
      public List<CartInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreId = 0;
          final int _cursorIndexOfQuantity = 1;
          final List<CartInfo> _result = new ArrayList<CartInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartInfo _item;
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            _item = new CartInfo(_tmpStoreId,_tmpQuantity);
            _result.add(_item);
          }
          // A fresh list is built on each refresh and handed to observers.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns the active basket of one store: rows with positive desiredQuantity and deleted 0. No
   * ORDER BY is given, so row order is not defined.
   */
  @Override
  public List<BasketProductEntity> getBasketProducts(final int storeId) {
    // Unlike getAllLocalProducts, rows flagged deleted are excluded even when their quantity is
    // positive.
    final String _sql = "SELECT * FROM online_cart WHERE desiredQuantity > 0 AND deleted = 0 AND storeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_id_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
      final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
      final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
      final int _cursorIndexOfConfirmedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedQuantity");
      final int _cursorIndexOfDesiredQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredQuantity");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountStartDate");
      final int _cursorIndexOfDiscountEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEndDate");
      final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
      final int _cursorIndexOfSellingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingBy");
      final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
      final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
      final int _cursorIndexOfRetailerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerSize");
      final int _cursorIndexOfSwanSize = CursorUtil.getColumnIndexOrThrow(_cursor, "swanSize");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfIncrementalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalStep");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "depositRequired");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfDepositQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "depositQuantity");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<BasketProductEntity> _result = new ArrayList<BasketProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketProductEntity _item;
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOf_id_1)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOf_id_1);
        }
        final long _tmpAdded;
        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
        final Long _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        }
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final Integer _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        final Integer _tmpSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
          _tmpSubCategoryId = null;
        } else {
          _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final LocalizedString _tmpCurrencyLocalized;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
        }
        _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final String _tmpSizeUnit;
        if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
          _tmpSizeUnit = null;
        } else {
          _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
        }
        final LocalizedString _tmpSizeUnitLocalized;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
        }
        _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
        final BigDecimal _tmpConfirmedQuantity;
        final Double _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConfirmedQuantity)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getDouble(_cursorIndexOfConfirmedQuantity);
        }
        _tmpConfirmedQuantity = __bigDecimalConverter.toBigDecimal(_tmp_3);
        final BigDecimal _tmpDesiredQuantity;
        final Double _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDesiredQuantity)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getDouble(_cursorIndexOfDesiredQuantity);
        }
        _tmpDesiredQuantity = __bigDecimalConverter.toBigDecimal(_tmp_4);
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_5 != 0;
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final DiscountType _tmpDiscountType;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDiscountType);
        }
        _tmpDiscountType = __discountTypeConverter.toDiscountType(_tmp_6);
        final Double _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        }
        final String _tmpDiscountStartDate;
        if (_cursor.isNull(_cursorIndexOfDiscountStartDate)) {
          _tmpDiscountStartDate = null;
        } else {
          _tmpDiscountStartDate = _cursor.getString(_cursorIndexOfDiscountStartDate);
        }
        final String _tmpDiscountEndDate;
        if (_cursor.isNull(_cursorIndexOfDiscountEndDate)) {
          _tmpDiscountEndDate = null;
        } else {
          _tmpDiscountEndDate = _cursor.getString(_cursorIndexOfDiscountEndDate);
        }
        final boolean _tmpIsWeighted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWeighted);
        _tmpIsWeighted = _tmp_7 != 0;
        final String _tmpSellingBy;
        if (_cursor.isNull(_cursorIndexOfSellingBy)) {
          _tmpSellingBy = null;
        } else {
          _tmpSellingBy = _cursor.getString(_cursorIndexOfSellingBy);
        }
        final String _tmpDimensions;
        if (_cursor.isNull(_cursorIndexOfDimensions)) {
          _tmpDimensions = null;
        } else {
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
        }
        final LocalizedString _tmpDimensionsLocalized;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
        }
        _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
        final BigDecimal _tmpRetailerSize;
        final Double _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRetailerSize)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getDouble(_cursorIndexOfRetailerSize);
        }
        _tmpRetailerSize = __bigDecimalConverter.toBigDecimal(_tmp_9);
        final BigDecimal _tmpSwanSize;
        final Double _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSwanSize)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(_cursorIndexOfSwanSize);
        }
        _tmpSwanSize = __bigDecimalConverter.toBigDecimal(_tmp_10);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final BigDecimal _tmpIncrementalStep;
        final Double _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIncrementalStep)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getDouble(_cursorIndexOfIncrementalStep);
        }
        _tmpIncrementalStep = __bigDecimalConverter.toBigDecimal(_tmp_11);
        final boolean _tmpAvailable;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_12 != 0;
        final boolean _tmpDepositRequired;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfDepositRequired);
        _tmpDepositRequired = _tmp_13 != 0;
        final BigDecimal _tmpDepositAmount;
        final Double _tmp_14;
        if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getDouble(_cursorIndexOfDepositAmount);
        }
        _tmpDepositAmount = __bigDecimalConverter.toBigDecimal(_tmp_14);
        final BigDecimal _tmpDepositQuantity;
        final Double _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDepositQuantity)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getDouble(_cursorIndexOfDepositQuantity);
        }
        _tmpDepositQuantity = __bigDecimalConverter.toBigDecimal(_tmp_15);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item = new BasketProductEntity(_tmp_id,_tmpId,_tmpAdded,_tmpName,_tmpNameLocalized,_tmpBarcode,_tmpCategoryId,_tmpBrandId,_tmpSubCategoryId,_tmpPrice,_tmpCurrency,_tmpCurrencyLocalized,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpConfirmedQuantity,_tmpDesiredQuantity,_tmpDeleted,_tmpImageUrl,_tmpDiscountType,_tmpDiscountAmount,_tmpDiscountStartDate,_tmpDiscountEndDate,_tmpIsWeighted,_tmpSellingBy,_tmpDimensions,_tmpDimensionsLocalized,_tmpRetailerSize,_tmpSwanSize,_tmpStoreId,_tmpIncrementalStep,_tmpAvailable,_tmpDepositRequired,_tmpDepositAmount,_tmpDepositQuantity,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row for one barcode in one store, or null when none exists. If several rows share
   * that pair, only the first one the cursor yields is returned, in no defined order.
   */
  @Override
  public BasketProductEntity getProduct(final int storeId, final long barcode) {
    // Flags and quantities are not filtered, so a row flagged deleted or with quantity 0 is still
    // returned.
    final String _sql = "SELECT * FROM online_cart WHERE barcode =? AND storeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is barcode and 2 is storeId, in the order they appear in the SQL.
    _statement.bindLong(_argIndex, barcode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_id_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
      final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
      final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
      final int _cursorIndexOfConfirmedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedQuantity");
      final int _cursorIndexOfDesiredQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredQuantity");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountStartDate");
      final int _cursorIndexOfDiscountEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEndDate");
      final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
      final int _cursorIndexOfSellingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingBy");
      final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
      final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
      final int _cursorIndexOfRetailerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerSize");
      final int _cursorIndexOfSwanSize = CursorUtil.getColumnIndexOrThrow(_cursor, "swanSize");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfIncrementalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalStep");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "depositRequired");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfDepositQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "depositQuantity");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final BasketProductEntity _result;
      // Only the first row is mapped; the mapping is the same field-by-field conversion used by
      // the list readers.
      if(_cursor.moveToFirst()) {
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOf_id_1)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOf_id_1);
        }
        final long _tmpAdded;
        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
        final Long _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        }
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final Integer _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        }
        final Integer _tmpSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
          _tmpSubCategoryId = null;
        } else {
          _tmpSubCategoryId = _cursor.getInt(_cursorIndexOfSubCategoryId);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final LocalizedString _tmpCurrencyLocalized;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
        }
        _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final String _tmpSizeUnit;
        if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
          _tmpSizeUnit = null;
        } else {
          _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
        }
        final LocalizedString _tmpSizeUnitLocalized;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
        }
        _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
        final BigDecimal _tmpConfirmedQuantity;
        final Double _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConfirmedQuantity)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getDouble(_cursorIndexOfConfirmedQuantity);
        }
        _tmpConfirmedQuantity = __bigDecimalConverter.toBigDecimal(_tmp_3);
        final BigDecimal _tmpDesiredQuantity;
        final Double _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDesiredQuantity)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getDouble(_cursorIndexOfDesiredQuantity);
        }
        _tmpDesiredQuantity = __bigDecimalConverter.toBigDecimal(_tmp_4);
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_5 != 0;
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final DiscountType _tmpDiscountType;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDiscountType);
        }
        _tmpDiscountType = __discountTypeConverter.toDiscountType(_tmp_6);
        final Double _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        }
        final String _tmpDiscountStartDate;
        if (_cursor.isNull(_cursorIndexOfDiscountStartDate)) {
          _tmpDiscountStartDate = null;
        } else {
          _tmpDiscountStartDate = _cursor.getString(_cursorIndexOfDiscountStartDate);
        }
        final String _tmpDiscountEndDate;
        if (_cursor.isNull(_cursorIndexOfDiscountEndDate)) {
          _tmpDiscountEndDate = null;
        } else {
          _tmpDiscountEndDate = _cursor.getString(_cursorIndexOfDiscountEndDate);
        }
        final boolean _tmpIsWeighted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWeighted);
        _tmpIsWeighted = _tmp_7 != 0;
        final String _tmpSellingBy;
        if (_cursor.isNull(_cursorIndexOfSellingBy)) {
          _tmpSellingBy = null;
        } else {
          _tmpSellingBy = _cursor.getString(_cursorIndexOfSellingBy);
        }
        final String _tmpDimensions;
        if (_cursor.isNull(_cursorIndexOfDimensions)) {
          _tmpDimensions = null;
        } else {
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
        }
        final LocalizedString _tmpDimensionsLocalized;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
        }
        _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
        final BigDecimal _tmpRetailerSize;
        final Double _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRetailerSize)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getDouble(_cursorIndexOfRetailerSize);
        }
        _tmpRetailerSize = __bigDecimalConverter.toBigDecimal(_tmp_9);
        final BigDecimal _tmpSwanSize;
        final Double _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSwanSize)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(_cursorIndexOfSwanSize);
        }
        _tmpSwanSize = __bigDecimalConverter.toBigDecimal(_tmp_10);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final BigDecimal _tmpIncrementalStep;
        final Double _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIncrementalStep)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getDouble(_cursorIndexOfIncrementalStep);
        }
        _tmpIncrementalStep = __bigDecimalConverter.toBigDecimal(_tmp_11);
        final boolean _tmpAvailable;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_12 != 0;
        final boolean _tmpDepositRequired;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfDepositRequired);
        _tmpDepositRequired = _tmp_13 != 0;
        final BigDecimal _tmpDepositAmount;
        final Double _tmp_14;
        if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getDouble(_cursorIndexOfDepositAmount);
        }
        _tmpDepositAmount = __bigDecimalConverter.toBigDecimal(_tmp_14);
        final BigDecimal _tmpDepositQuantity;
        final Double _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDepositQuantity)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getDouble(_cursorIndexOfDepositQuantity);
        }
        _tmpDepositQuantity = __bigDecimalConverter.toBigDecimal(_tmp_15);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result = new BasketProductEntity(_tmp_id,_tmpId,_tmpAdded,_tmpName,_tmpNameLocalized,_tmpBarcode,_tmpCategoryId,_tmpBrandId,_tmpSubCategoryId,_tmpPrice,_tmpCurrency,_tmpCurrencyLocalized,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpConfirmedQuantity,_tmpDesiredQuantity,_tmpDeleted,_tmpImageUrl,_tmpDiscountType,_tmpDiscountAmount,_tmpDiscountStartDate,_tmpDiscountEndDate,_tmpIsWeighted,_tmpSellingBy,_tmpDimensions,_tmpDimensionsLocalized,_tmpRetailerSize,_tmpSwanSize,_tmpStoreId,_tmpIncrementalStep,_tmpAvailable,_tmpDepositRequired,_tmpDepositAmount,_tmpDepositQuantity,_tmpUpdatedAt);
      } else {
        // An empty result gives null, so callers must check before using the entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stored desiredQuantity for one barcode in one store as an int, or 0 when there is
   * no such row.
   */
  @Override
  public int getProductQuantity(final int storeId, final long barcode) {
    // Deleted rows are not filtered, so a flagged row still reports its stored quantity.
    final String _sql = "SELECT desiredQuantity FROM online_cart WHERE barcode =? AND storeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, barcode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // getInt reads only the whole-number part of the REAL column, so a stored 1.5 returns 1
        // and a NULL returns 0.
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        // An absent product also gives 0, so a result of 0 does not tell a missing row from one
        // with zero quantity.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists each store that has at least one non-deleted row, each store once, in no defined order.
   */
  @Override
  public List<Integer> getBasketStores() {
    // DISTINCT collapses many rows of the same store into one entry; stores whose rows are all
    // deleted are omitted.
    final String _sql = "SELECT DISTINCT storeId FROM online_cart WHERE deleted == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL storeId cell becomes a null list element instead of 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of store ids ordered by most recent activity, refreshed on every write to
   * online_cart. Deleted rows count too, since no flag is checked.
   */
  @Override
  public LiveData<List<Integer>> getRecentFirstStoreInCart() {
    // Each store is ranked by the largest updatedAt among its rows; for example store 5 with rows
    // at 100 and 300 and store 7 with a row at 200 give [5, 7].
    final String _sql = "SELECT storeId FROM online_cart GROUP BY storeId order by MAX(updatedAt) desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"online_cart"}, false, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A fresh list is built on each refresh; an empty table gives an empty list.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // A NULL storeId would appear as a null element of the list.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when the callable is collected, after which the LiveData can no
        // longer refresh.
        _statement.release();
      }
    });
  }
}
