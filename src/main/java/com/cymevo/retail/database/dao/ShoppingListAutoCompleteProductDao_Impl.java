/*
 * Stores AutoCompleteProductResponse items in the shoppingListProducts table, turning the brand
 * and subCategory objects into strings and back through the two converter fields. Each write
 * statement is compiled once in the constructor. Each write method wraps its adapter or superclass
 * call in a transaction that commits only if setTransactionSuccessful is reached. Single and list
 * inserts ignore key conflicts, the varargs insert aborts on them, and updates and deletes find
 * rows by id. Reading rebuilds each item from its non-key columns and then sets the id separately,
 * because the constructor does not take it.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.cymevo.retail.database.converters.BrandsTypeConverter;
import com.cymevo.retail.database.converters.CategoryTypeConverter;
import com.cymevo.retail.model.AutoCompleteProductResponse;
import com.cymevo.retail.model.Category;
import com.cymevo.retail.model.response.Brands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class ShoppingListAutoCompleteProductDao_Impl extends ShoppingListAutoCompleteProductDao {
  /**
   * Database handle shared by all adapters and query methods.
   */
  private final RoomDatabase __db;

  /**
   * Insert that skips a row whose key already exists; backs the single and list insert methods.
   */
  private final EntityInsertionAdapter<AutoCompleteProductResponse> __insertionAdapterOfAutoCompleteProductResponse;

  /**
   * Same binding as the adapter above but with ABORT on conflict; used only by the varargs insert.
   */
  private final EntityInsertionAdapter<AutoCompleteProductResponse> __insertionAdapterOfAutoCompleteProductResponse_1;

  private final EntityDeletionOrUpdateAdapter<AutoCompleteProductResponse> __deletionAdapterOfAutoCompleteProductResponse;

  private final EntityDeletionOrUpdateAdapter<AutoCompleteProductResponse> __updateAdapterOfAutoCompleteProductResponse;

  /**
   * One converter object, reused for every bind and every read, turns Brands into the text of the
   * brand column and back.
   */
  private final BrandsTypeConverter __brandsTypeConverter = new BrandsTypeConverter();

  /**
   * Turns a Category into the text of the subCategory column and back, for both writes and reads.
   */
  private final CategoryTypeConverter __categoryTypeConverter = new CategoryTypeConverter();

  public ShoppingListAutoCompleteProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutoCompleteProductResponse = new EntityInsertionAdapter<AutoCompleteProductResponse>(__db) {
      @Override
      public String createQuery() {
        // id is the last column here; nullif(?, 0) stores an id of 0 as NULL instead of 0 and any
        // other id as given.
        return "INSERT OR IGNORE INTO `shoppingListProducts` (`productName`,`isFromDatabase`,`isChecked`,`brand`,`subCategory`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoCompleteProductResponse value) {
        if (value.getProductName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductName());
        }
        // Both flags are stored as 1 or 0, and reading treats any non-zero value as true.
        final int _tmp = value.isFromDatabase() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1 = value.isChecked() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // If the converter returns null, the column is bound as SQL NULL, since bindString does
        // not accept null.
        final String _tmp_2 = __brandsTypeConverter.fromBrands(value.getBrand());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __categoryTypeConverter.fromCategory(value.getSubCategory());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        // Parameter 6 is the id, matching its place at the end of the column list in the SQL.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__insertionAdapterOfAutoCompleteProductResponse_1 = new EntityInsertionAdapter<AutoCompleteProductResponse>(__db) {
      @Override
      public String createQuery() {
        // With ABORT a duplicate key throws, and the varargs insert rolls back all of its items.
        return "INSERT OR ABORT INTO `shoppingListProducts` (`productName`,`isFromDatabase`,`isChecked`,`brand`,`subCategory`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoCompleteProductResponse value) {
        if (value.getProductName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductName());
        }
        final int _tmp = value.isFromDatabase() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1 = value.isChecked() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final String _tmp_2 = __brandsTypeConverter.fromBrands(value.getBrand());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __categoryTypeConverter.fromCategory(value.getSubCategory());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__deletionAdapterOfAutoCompleteProductResponse = new EntityDeletionOrUpdateAdapter<AutoCompleteProductResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `shoppingListProducts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoCompleteProductResponse value) {
        // The delete matches on id only; the rest of the item is not read.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAutoCompleteProductResponse = new EntityDeletionOrUpdateAdapter<AutoCompleteProductResponse>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE; parameters 6 and 7 carry the same value, so the key
        // is kept.
        return "UPDATE OR ABORT `shoppingListProducts` SET `productName` = ?,`isFromDatabase` = ?,`isChecked` = ?,`brand` = ?,`subCategory` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoCompleteProductResponse value) {
        if (value.getProductName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductName());
        }
        final int _tmp = value.isFromDatabase() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1 = value.isChecked() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final String _tmp_2 = __brandsTypeConverter.fromBrands(value.getBrand());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __categoryTypeConverter.fromCategory(value.getSubCategory());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        stmt.bindLong(6, value.getId());
        // Parameter 7 fills the WHERE clause, so the row is found by the item's current id.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list; the converters this class uses are created directly as the fields
    // above.
    return Collections.emptyList();
  }

  @Override
  public List<AutoCompleteProductResponse> getShoppingListAutoCompleteProducts() {
    final String _sql = "Select * from shoppingListProducts";
    // Takes a pooled query with no bind arguments; the finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false and null mean no in-memory copy of the cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the column order of the table does not matter; a
      // missing column throws.
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfIsFromDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDatabase");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count; an empty table gives an empty list.
      final List<AutoCompleteProductResponse> _result = new ArrayList<AutoCompleteProductResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AutoCompleteProductResponse _item;
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final boolean _tmpIsFromDatabase;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromDatabase);
        _tmpIsFromDatabase = _tmp != 0;
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        final Brands _tmpBrand;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBrand);
        }
        // The converter is called even when the column is NULL, with null as its input; what it
        // returns then becomes the item's brand.
        _tmpBrand = __brandsTypeConverter.toBrands(_tmp_2);
        final Category _tmpSubCategory;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSubCategory)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSubCategory);
        }
        // Same pattern as brand: a NULL column reaches toCategory as null.
        _tmpSubCategory = __categoryTypeConverter.toCategory(_tmp_3);
        // Constructor arguments are the five non-key columns in this order; any change to its
        // signature must keep this order.
        _item = new AutoCompleteProductResponse(_tmpProductName,_tmpIsFromDatabase,_tmpIsChecked,_tmpBrand,_tmpSubCategory);
        // The id is read as an int and set after construction, because the constructor has no id
        // parameter.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final AutoCompleteProductResponse item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item's id and runs the delete once; an id with no row changes nothing.
      __deletionAdapterOfAutoCompleteProductResponse.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AutoCompleteProductResponse item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites every column of the row with this item's id; no matching row means no change.
      __updateAdapterOfAutoCompleteProductResponse.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final AutoCompleteProductResponse item) {
    __db.beginTransaction();
    try {
      // The upsert steps live in the superclass; the transaction makes them commit or roll back as
      // one unit.
      super.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final AutoCompleteProductResponse item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under INSERT OR IGNORE a conflicting item is skipped, and the result is -1 rather than an
      // exception.
      final long _result = __insertionAdapterOfAutoCompleteProductResponse.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends AutoCompleteProductResponse> items) {
    __db.beginTransaction();
    try {
      // The whole list runs in one transaction, so a throw midway leaves no partial upsert.
      super.upsert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends AutoCompleteProductResponse> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes in the list commit together or are rolled back together.
      __deletionAdapterOfAutoCompleteProductResponse.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends AutoCompleteProductResponse> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is updated by its id inside a single transaction.
      __updateAdapterOfAutoCompleteProductResponse.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends AutoCompleteProductResponse> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per item in input order, with -1 for each item skipped because of a key
      // conflict.
      final List<Long> _result = __insertionAdapterOfAutoCompleteProductResponse.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final AutoCompleteProductResponse... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, so one duplicate key throws and none of the items are committed.
      __insertionAdapterOfAutoCompleteProductResponse_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
