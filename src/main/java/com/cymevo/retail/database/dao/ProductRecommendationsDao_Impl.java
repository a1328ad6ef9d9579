/*
 * Maps ProductRecommendation objects to rows of the product_recommendations table and back, behind
 * the abstract ProductRecommendationsDao. The constructor builds one statement adapter per write
 * kind: an ignoring insert, an aborting insert, delete-by-barcode, update-by-barcode and a
 * clear-table statement. Each public write method wraps its adapter call in its own transaction on
 * the shared RoomDatabase. Nested and list-typed columns are flattened to TEXT or REAL through the
 * converter fields on write and rebuilt through the same converters on read. getAllRecommendations
 * walks a cursor over the whole table and builds one object per row.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.database.converters.BigDecimalConverter;
import com.cymevo.retail.database.converters.BrandsTypeConverter;
import com.cymevo.retail.database.converters.ImageUrlsTypeConverter;
import com.cymevo.retail.database.converters.LocalizedStringConverter;
import com.cymevo.retail.database.converters.PromotionTypeConverter;
import com.cymevo.retail.model.LocalizedString;
import com.cymevo.retail.model.Promotion;
import com.cymevo.retail.model.response.Brands;
import com.cymevo.retail.model.response.ProductRecommendation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductRecommendationsDao_Impl extends ProductRecommendationsDao {
  // Shared database handle that every method uses to open, mark and close its transaction and to
  // run queries.
  private final RoomDatabase __db;

  // Ignoring insert adapter used by the single-object and list insert overloads. A row whose key
  // already exists is skipped rather than raising, and SQLite's executeInsert then reports -1 for
  // it.
  private final EntityInsertionAdapter<ProductRecommendation> __insertionAdapterOfProductRecommendation;

  // Aborting insert adapter used only by the varargs insert. A conflicting row throws instead of
  // being skipped.
  private final EntityInsertionAdapter<ProductRecommendation> __insertionAdapterOfProductRecommendation_1;

  // Delete adapter whose statement matches rows by barcode alone, so only the key of the passed
  // object matters.
  private final EntityDeletionOrUpdateAdapter<ProductRecommendation> __deletionAdapterOfProductRecommendation;

  // Update adapter that rewrites all seventeen columns of the row whose barcode matches the
  // object's barcode.
  private final EntityDeletionOrUpdateAdapter<ProductRecommendation> __updateAdapterOfProductRecommendation;

  // Reusable DELETE-all statement that clearTable acquires and releases around each call.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // The converter instances are created once per DAO and shared by every bind and read below, so
  // they must not keep per-call state.
  private final LocalizedStringConverter __localizedStringConverter = new LocalizedStringConverter();

  private final BrandsTypeConverter __brandsTypeConverter = new BrandsTypeConverter();

  private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  private final ImageUrlsTypeConverter __imageUrlsTypeConverter = new ImageUrlsTypeConverter();

  private final PromotionTypeConverter __promotionTypeConverter = new PromotionTypeConverter();

  public ProductRecommendationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method fills placeholders 1 to 17 in exactly the column order of the INSERT text,
    // so a column added or moved must change both together.
    this.__insertionAdapterOfProductRecommendation = new EntityInsertionAdapter<ProductRecommendation>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a primary-key or unique conflict a silent no-op for that row.
        return "INSERT OR IGNORE INTO `product_recommendations` (`barcode`,`name`,`nameLocalized`,`description`,`descriptionLocalized`,`brand`,`price`,`currency`,`currencyLocalized`,`quantity`,`sizeUnit`,`sizeUnitLocalized`,`dimensions`,`dimensionsLocalized`,`imageUrls`,`storeId`,`promotion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductRecommendation value) {
        // Boxed fields are tested for null first because unboxing a null Long into bindLong would
        // throw; null becomes SQL NULL instead.
        if (value.getBarcode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBarcode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The converter turns the LocalizedString into a single TEXT value; a null result,
        // whatever input produced it, is stored as NULL.
        final String _tmp = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getDescriptionLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Brands are flattened to one TEXT column by their converter, and toBrands rebuilds them
        // on read.
        final String _tmp_2 = __brandsTypeConverter.fromBrands(value.getBrand());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // Price is stored as REAL directly from its Double, with no converter.
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPrice());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrency());
        }
        final String _tmp_3 = __localizedStringConverter.fromLocalizedString(value.getCurrencyLocalized());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        // Quantity is held as a BigDecimal but stored as REAL, so only what survives the
        // converter's Double form is kept. On read, toBigDecimal rebuilds it from that Double.
        final Double _tmp_4 = __bigDecimalConverter.fromBigDecimal(value.getQuantity());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, _tmp_4);
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSizeUnit());
        }
        final String _tmp_5 = __localizedStringConverter.fromLocalizedString(value.getSizeUnitLocalized());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getDimensions() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDimensions());
        }
        final String _tmp_6 = __localizedStringConverter.fromLocalizedString(value.getDimensionsLocalized());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        // The image URL list is stored as one TEXT value, and toImageUrls splits it back into a
        // List on read.
        final String _tmp_7 = __imageUrlsTypeConverter.fromImageUrls(value.getImageUrls());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        // storeId is bound through bindLong here but read back with getInt in
        // getAllRecommendations.
        if (value.getStoreId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStoreId());
        }
        // The promotion object is serialized to TEXT by its converter. A null promotion is stored
        // as NULL only if the converter returns null for it.
        final String _tmp_8 = __promotionTypeConverter.fromPromotion(value.getPromotion());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
      }
    };
    // Identical binding to the ignoring adapter; only the conflict clause in the SQL text differs.
    this.__insertionAdapterOfProductRecommendation_1 = new EntityInsertionAdapter<ProductRecommendation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT rolls back the failing statement and raises, which then stops the surrounding
        // insert call.
        return "INSERT OR ABORT INTO `product_recommendations` (`barcode`,`name`,`nameLocalized`,`description`,`descriptionLocalized`,`brand`,`price`,`currency`,`currencyLocalized`,`quantity`,`sizeUnit`,`sizeUnitLocalized`,`dimensions`,`dimensionsLocalized`,`imageUrls`,`storeId`,`promotion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductRecommendation value) {
        if (value.getBarcode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBarcode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getDescriptionLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __brandsTypeConverter.fromBrands(value.getBrand());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPrice());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrency());
        }
        final String _tmp_3 = __localizedStringConverter.fromLocalizedString(value.getCurrencyLocalized());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final Double _tmp_4 = __bigDecimalConverter.fromBigDecimal(value.getQuantity());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, _tmp_4);
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSizeUnit());
        }
        final String _tmp_5 = __localizedStringConverter.fromLocalizedString(value.getSizeUnitLocalized());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getDimensions() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDimensions());
        }
        final String _tmp_6 = __localizedStringConverter.fromLocalizedString(value.getDimensionsLocalized());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7 = __imageUrlsTypeConverter.fromImageUrls(value.getImageUrls());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStoreId());
        }
        final String _tmp_8 = __promotionTypeConverter.fromPromotion(value.getPromotion());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
      }
    };
    // Only the barcode is bound. A null barcode binds NULL, and since NULL = NULL is never true in
    // SQL, that delete matches no row.
    this.__deletionAdapterOfProductRecommendation = new EntityDeletionOrUpdateAdapter<ProductRecommendation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `product_recommendations` WHERE `barcode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductRecommendation value) {
        if (value.getBarcode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBarcode());
        }
      }
    };
    // Update binding repeats the insert binding for placeholders 1 to 17 and then binds the WHERE
    // key as placeholder 18.
    this.__updateAdapterOfProductRecommendation = new EntityDeletionOrUpdateAdapter<ProductRecommendation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means that if the new values violate a constraint, the statement fails and
        // raises instead of skipping the row.
        return "UPDATE OR ABORT `product_recommendations` SET `barcode` = ?,`name` = ?,`nameLocalized` = ?,`description` = ?,`descriptionLocalized` = ?,`brand` = ?,`price` = ?,`currency` = ?,`currencyLocalized` = ?,`quantity` = ?,`sizeUnit` = ?,`sizeUnitLocalized` = ?,`dimensions` = ?,`dimensionsLocalized` = ?,`imageUrls` = ?,`storeId` = ?,`promotion` = ? WHERE `barcode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductRecommendation value) {
        if (value.getBarcode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBarcode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getDescriptionLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __brandsTypeConverter.fromBrands(value.getBrand());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPrice());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrency());
        }
        final String _tmp_3 = __localizedStringConverter.fromLocalizedString(value.getCurrencyLocalized());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final Double _tmp_4 = __bigDecimalConverter.fromBigDecimal(value.getQuantity());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, _tmp_4);
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSizeUnit());
        }
        final String _tmp_5 = __localizedStringConverter.fromLocalizedString(value.getSizeUnitLocalized());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getDimensions() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDimensions());
        }
        final String _tmp_6 = __localizedStringConverter.fromLocalizedString(value.getDimensionsLocalized());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7 = __imageUrlsTypeConverter.fromImageUrls(value.getImageUrls());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStoreId());
        }
        final String _tmp_8 = __promotionTypeConverter.fromPromotion(value.getPromotion());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        // The WHERE key is the same barcode value written into SET, so an update never changes a
        // row's barcode. An object whose barcode is absent from the table updates nothing and
        // raises nothing.
        if (value.getBarcode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getBarcode());
        }
      }
    };
    // Shared statement: acquire hands out a compiled statement and release must return it, which
    // clearTable does in its finally block.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_recommendations";
        return _query;
      }
    };
  }

  // Returns an empty list because this DAO constructs its converters itself in its field
  // initializers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearTable() {
    // Throws if called from inside a suspending (coroutine) transaction, before any statement is
    // acquired.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released after it ends, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction is what commits the delete. An exception skips this
      // line, and the finally block then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void insert(final ProductRecommendation... productRecommendations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the other inserts, this uses the aborting adapter. On the first conflicting row the
      // exception propagates, success is never set, and endTransaction rolls back every row of
      // this call. For example, with three objects where the second duplicates an existing
      // barcode, none of the three is kept.
      __insertionAdapterOfProductRecommendation_1.insert(productRecommendations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ProductRecommendation productRecommendation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because its key already
      // exists.
      final long _result = __insertionAdapterOfProductRecommendation.insertAndReturnId(productRecommendation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends ProductRecommendation> productRecommendations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input element in input order, with -1 at each position whose row was
      // ignored. An empty list inserts nothing and returns an empty list.
      final List<Long> _result = __insertionAdapterOfProductRecommendation.insertAndReturnIdsList(productRecommendations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProductRecommendation productRecommendation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that count is dropped here, so callers
      // cannot tell whether the barcode existed.
      __deletionAdapterOfProductRecommendation.handle(productRecommendation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ProductRecommendation> productRecommendations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is deleted inside the one transaction, so either all deletions commit or, on
      // an exception, none do.
      __deletionAdapterOfProductRecommendation.handleMultiple(productRecommendations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProductRecommendation products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so an update of a missing barcode looks
      // the same to the caller as a successful one.
      __updateAdapterOfProductRecommendation.handle(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends ProductRecommendation> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction. An OR ABORT failure on any element rolls back the
      // updates already applied in this call.
      __updateAdapterOfProductRecommendation.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final ProductRecommendation productRecommendation) {
    // Delegates to the base class's upsert and wraps whatever statements it runs in one
    // transaction. Inner beginTransaction calls nest inside this one, so they commit or roll back
    // together.
    __db.beginTransaction();
    try {
      super.upsert(productRecommendation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends ProductRecommendation> productRecommendations) {
    __db.beginTransaction();
    try {
      // The list variant likewise lets the base class handle every element inside this single
      // outer transaction.
      super.upsert(productRecommendations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProductRecommendation> getAllRecommendations() {
    // No ORDER BY, so the list follows whatever order SQLite returns and callers should not rely
    // on insertion order.
    final String _sql = "SELECT * FROM product_recommendations";
    // A pooled query with zero bind arguments; it is released back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. If the table lacks any named
      // column, the call throws before any row is read.
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalized");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
      final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
      final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
      final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
      final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion");
      // Presizes the list to the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<ProductRecommendation> _result = new ArrayList<ProductRecommendation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpBarcode;
        // Each nullable column is checked with isNull first, because getLong, getDouble and getInt
        // would otherwise turn NULL into 0 rather than null.
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        // The converter receives null for a NULL column, so what comes back for missing localized
        // text depends on toLocalizedString.
        final LocalizedString _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionLocalized);
        }
        final LocalizedString _tmpDescriptionLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBrand);
        }
        final Brands _tmpBrand = __brandsTypeConverter.toBrands(_tmp_2);
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          // Price comes back as the REAL that was stored, boxed into a Double, or null.
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
        }
        final LocalizedString _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_3);
        final Double _tmp_4;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getDouble(_cursorIndexOfQuantity);
        }
        final BigDecimal _tmpQuantity = __bigDecimalConverter.toBigDecimal(_tmp_4);
        final String _tmpSizeUnit;
        if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
          _tmpSizeUnit = null;
        } else {
          _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
        }
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
        }
        final LocalizedString _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_5);
        final String _tmpDimensions;
        if (_cursor.isNull(_cursorIndexOfDimensions)) {
          _tmpDimensions = null;
        } else {
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
        }
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
        }
        final LocalizedString _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfImageUrls)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfImageUrls);
        }
        final List<String> _tmpImageUrls = __imageUrlsTypeConverter.toImageUrls(_tmp_7);
        final Integer _tmpStoreId;
        if (_cursor.isNull(_cursorIndexOfStoreId)) {
          _tmpStoreId = null;
        } else {
          // storeId is read as an int into an Integer, even though it was written through
          // bindLong.
          _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        }
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPromotion)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPromotion);
        }
        final Promotion _tmpPromotion = __promotionTypeConverter.toPromotion(_tmp_8);
        // Constructor arguments are positional and must follow the entity's parameter order.
        // Swapping two same-typed values, such as name and description, would compile but store
        // data in the wrong fields.
        final ProductRecommendation _item = new ProductRecommendation(_tmpBarcode,_tmpName,_tmpNameLocalized,_tmpDescription,_tmpDescriptionLocalized,_tmpBrand,_tmpPrice,_tmpCurrency,_tmpCurrencyLocalized,_tmpQuantity,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpDimensions,_tmpDimensionsLocalized,_tmpImageUrls,_tmpStoreId,_tmpPromotion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if a converter or a column
      // lookup throws midway.
      _cursor.close();
      _statement.release();
    }
  }
}
