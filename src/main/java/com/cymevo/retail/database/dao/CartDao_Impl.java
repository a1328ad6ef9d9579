/*
 * Stores and reads cart products in the Room products table. Reads run a RoomSQLiteQuery and turn
 * each cursor row into a Product through readProduct, while writes bind a product's fields through
 * bindProduct or bindId. The adapters and shared statements are built once in the constructor over
 * the same RoomDatabase and are reused on every call. Each shared statement is acquired and
 * released around its use. upsert runs the parent CartDao's logic inside one transaction.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cymevo.retail.database.converters.ImageUrlsTypeConverter;
import com.cymevo.retail.database.converters.PromotionTypeConverter;
import com.cymevo.retail.model.Product;
import com.cymevo.retail.model.Promotion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of CartDao over the products table the database creates, keyed by the
 * product's barcode. Image URLs and the promotion are stored as JSON through their converters;
 * isEnabled, totalSum, prepareToRemove, the error and animate are not stored. Each write runs in
 * its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CartDao_Impl extends CartDao {
  // Every adapter, statement and query in this class goes through this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct_1;

  // The converters are plain instances created per DAO; nothing is registered with Room for them.
  private final ImageUrlsTypeConverter __imageUrlsTypeConverter = new ImageUrlsTypeConverter();

  private final PromotionTypeConverter __promotionTypeConverter = new PromotionTypeConverter();

  // Deletion matches on barcode only; the other fields of the product passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  // A SharedSQLiteStatement hands back the same compiled statement when it is free, so each
  // acquire must be followed by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // The eleven column names and placeholders follow the order bindProduct binds, 1 to 11.
  // Reordering either side alone would write values into the wrong columns.
  private static final String COLUMNS = "(`barcode`,`name`,`chain`,`brandId`,`categoryId`,`categoryName`,`imageUrls`,`price`,`currency`,`quantity`,`promotion`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";

  public CartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Used by insert(Product) and insert(List): a product already in the cart is skipped (-1), so
    // upsert updates it instead.
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a constraint without raising an error.
        return "INSERT OR IGNORE INTO `products` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        bindProduct(stmt, value);
      }
    };
    // Used only by the vararg insert: a conflict raises.
    this.__insertionAdapterOfProduct_1 = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict raise an exception, which rolls back the
        // surrounding transaction.
        return "INSERT OR ABORT INTO `products` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        bindProduct(stmt, value);
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // The deletion adapter binds only the barcode, at index 1.
        return "DELETE FROM `products` WHERE `barcode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // A null barcode binds NULL, and "barcode = NULL" never matches in SQL, so such a delete
        // removes nothing.
        bindId(stmt, 1, value);
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // The barcode is written back to itself, and the row is found by the twelfth parameter.
        return "UPDATE OR ABORT `products` SET `barcode` = ?,`name` = ?,`chain` = ?,`brandId` = ?,`categoryId` = ?,`categoryName` = ?,`imageUrls` = ?,`price` = ?,`currency` = ?,`quantity` = ?,`promotion` = ? WHERE `barcode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        bindProduct(stmt, value);
        // Index 12 fills the WHERE clause, while indexes 1 to 11 are the SET values from
        // bindProduct.
        bindId(stmt, 12, value);
      }
    };
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes a primitive id, so unlike the adapter delete it can never bind NULL.
        return "DELETE FROM products WHERE barcode = ?";
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause, this removes every row in products.
        return "DELETE FROM products";
      }
    };
  }

  // Shared by the insert, update and delete bindings, with the index passed in: 1 for insert and
  // delete, 12 for the update's WHERE.
  private static void bindId(SupportSQLiteStatement stmt, int index, Product value) {
    if (value.getBarcode() == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value.getBarcode());
    }
  }

  /** Binds the eleven columns of a product at indexes 1 to 11. */
  private void bindProduct(SupportSQLiteStatement stmt, Product value) {
    // Every nullable field binds NULL when absent, so the columns need to accept NULL.
    bindId(stmt, 1, value);
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getChain() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getChain());
    }
    if (value.getBrandId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getBrandId());
    }
    if (value.getCategoryId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.getCategoryId());
    }
    if (value.getCategoryName() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getCategoryName());
    }
    // The converter may return null, for example when there are no image URLs, and that is stored
    // as NULL.
    final String _tmp = __imageUrlsTypeConverter.fromImageUrls(value.getImageUrls());
    if (_tmp == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmp);
    }
    if (value.getPrice() == null) {
      stmt.bindNull(8);
    } else {
      // The price goes in as a REAL, and readProduct reads it back with getDouble.
      stmt.bindDouble(8, value.getPrice());
    }
    if (value.getCurrency() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getCurrency());
    }
    // The quantity is a primitive int and never binds NULL.
    stmt.bindLong(10, value.getQuantity());
    final String _tmp_1 = __promotionTypeConverter.fromPromotion(value.getPromotion());
    if (_tmp_1 == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, _tmp_1);
    }
  }

  /** Reads the product at the cursor's current row. */
  private Product readProduct(Cursor _cursor) {
    // The indexes are looked up by name on every call, so the result does not depend on the
    // table's column order. A missing column throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "chain");
    final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
    final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
    final int _cursorIndexOfPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion");
    // The isNull checks keep absent values as null; without them SQLite's cursor would give 0 for
    // a NULL number.
    final Long _tmpBarcode = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
    final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
    final Integer _tmpChain = _cursor.isNull(_cursorIndexOfChain) ? null : _cursor.getInt(_cursorIndexOfChain);
    final Long _tmpBrandId = _cursor.isNull(_cursorIndexOfBrandId) ? null : _cursor.getLong(_cursorIndexOfBrandId);
    final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
    final String _tmpCategoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
    final String _tmp = _cursor.isNull(_cursorIndexOfImageUrls) ? null : _cursor.getString(_cursorIndexOfImageUrls);
    final List<String> _tmpImageUrls = __imageUrlsTypeConverter.toImageUrls(_tmp);
    final Double _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getDouble(_cursorIndexOfPrice);
    final String _tmpCurrency = _cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency);
    // There is no null check, so a NULL quantity would read back as 0.
    final int _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
    final String _tmp_1 = _cursor.isNull(_cursorIndexOfPromotion) ? null : _cursor.getString(_cursorIndexOfPromotion);
    // toPromotion receives null when the column is NULL.
    final Promotion _tmpPromotion = __promotionTypeConverter.toPromotion(_tmp_1);
    // The arguments are positional and follow Product's constructor, not the column order: the
    // name comes first and the barcode third. The false and null constants fill the fields that
    // are not stored.
    return new Product(_tmpName, _tmpChain, _tmpBarcode, _tmpBrandId, _tmpCategoryId,
        _tmpCategoryName, _tmpImageUrls, _tmpPrice, _tmpCurrency, _tmpQuantity, false,
        _tmpPromotion, null, false, null, false);
  }

  public static List<Class<?>> getRequiredConverters() {
    // The converters are created directly in this class, so no converter types are listed as
    // required.
    return Collections.emptyList();
  }

  @Override
  public Product getProduct(final Long productId) {
    // The query comes from Room's pool with one argument slot and must be released, which the
    // finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE barcode = ?", 1);
    if (productId == null) {
      // A null id binds NULL, matches no row, and so makes the method return null.
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, productId);
    }
    // Room's check fails when this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied, and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read; an empty result gives null.
      return _cursor.moveToFirst() ? readProduct(_cursor) : null;
    } finally {
      _cursor.close();
      // The query goes back to the pool only after the cursor is closed, so it is not reused while
      // still in use.
      _statement.release();
    }
  }

  @Override
  public void deleteProduct(final long productId) {
    __db.assertNotSuspendingTransaction();
    // The bound id replaces whatever the previous caller bound to the shared statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    _stmt.bindLong(1, productId);
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded; deleting an absent barcode is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so it is freed even when the delete
      // throws.
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // The delete commits only if setTransactionSuccessful is reached; an exception leaves the
      // table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<Product> getAllProducts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM products", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readProduct(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final Product obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This returns the new row id, or -1 when OR IGNORE skipped a product that conflicts with an
      // existing row.
      long _result = __insertionAdapterOfProduct.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Product... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR ABORT, a conflict throws before setTransactionSuccessful, so endTransaction rolls
      // back every product from this call, including those inserted before the conflict.
      __insertionAdapterOfProduct_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Product> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back in input order, with -1 for each product that was skipped, so the list
      // has one entry per product.
      List<Long> _result = __insertionAdapterOfProduct.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Product obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here; a product whose barcode
      // is not stored changes nothing.
      __updateAdapterOfProduct.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Product> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction and commit together.
      __updateAdapterOfProduct.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Product obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A product whose barcode is absent or null deletes no row, and no error is raised.
      __deletionAdapterOfProduct.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Product> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each product is deleted by its barcode, and the whole list commits or rolls back together.
      __deletionAdapterOfProduct.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final Product obj) {
    // This skips assertNotSuspendingTransaction. The transaction wraps whatever writes CartDao's
    // upsert makes, and Room's transactions nest, so those writes commit or roll back as one unit.
    __db.beginTransaction();
    try {
      super.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends Product> objList) {
    // The whole list is handled in one transaction, so a failure on any product undoes the writes
    // already made for the others in the same call.
    __db.beginTransaction();
    try {
      super.upsert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
