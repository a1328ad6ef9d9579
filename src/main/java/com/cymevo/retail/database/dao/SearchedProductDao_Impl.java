/*
 * Keeps SearchableProduct rows in the searched_products table, using SQLite statements that are
 * built once in the constructor and reused by every call. Each write runs between beginTransaction
 * and endTransaction and commits only if setTransactionSuccessful is reached, so an exception
 * rolls the change back. addProduct and both upsert overloads wrap the superclass logic in the
 * same way. Single and list inserts skip rows whose key already exists, while the varargs insert
 * aborts on them. Reads rebuild each SearchableProduct from its columns by name and turn the
 * stored 1/0 back into the boolean flag.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.model.SearchableProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class SearchedProductDao_Impl extends SearchedProductDao {
  /**
   * Database handle used by every adapter and method; all transactions and queries go through it.
   */
  private final RoomDatabase __db;

  /**
   * Insert that quietly skips a row whose key already exists; used by the single and list insert
   * methods.
   */
  private final EntityInsertionAdapter<SearchableProduct> __insertionAdapterOfSearchableProduct;

  /**
   * Same column binding as the adapter above, but with ABORT on conflict; only the varargs insert
   * uses it.
   */
  private final EntityInsertionAdapter<SearchableProduct> __insertionAdapterOfSearchableProduct_1;

  private final EntityDeletionOrUpdateAdapter<SearchableProduct> __deletionAdapterOfSearchableProduct;

  private final EntityDeletionOrUpdateAdapter<SearchableProduct> __updateAdapterOfSearchableProduct;

  /**
   * Reusable delete-by-id statement; each acquire must be matched by a release so that later calls
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItemByPreviousId;

  public SearchedProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchableProduct = new EntityInsertionAdapter<SearchableProduct>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL rather than 0; any other id is stored as given.
        return "INSERT OR IGNORE INTO `searched_products` (`id`,`productName`,`createdAt`,`updatedAt`,`isFromDataBase`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchableProduct value) {
        stmt.bindLong(1, value.getId());
        // Nullable text fields are bound as SQL NULL, since bindString does not accept a null
        // value.
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        // The flag is stored as 1 or 0; getProducts maps any non-zero value back to true.
        final int _tmp = value.isFromDataBase() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfSearchableProduct_1 = new EntityInsertionAdapter<SearchableProduct>(__db) {
      @Override
      public String createQuery() {
        // With ABORT a duplicate key throws, so the varargs insert never reaches
        // setTransactionSuccessful and its whole batch rolls back.
        return "INSERT OR ABORT INTO `searched_products` (`id`,`productName`,`createdAt`,`updatedAt`,`isFromDataBase`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchableProduct value) {
        stmt.bindLong(1, value.getId());
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        final int _tmp = value.isFromDataBase() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfSearchableProduct = new EntityDeletionOrUpdateAdapter<SearchableProduct>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed product play no part in the
        // delete.
        return "DELETE FROM `searched_products` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchableProduct value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSearchableProduct = new EntityDeletionOrUpdateAdapter<SearchableProduct>(__db) {
      @Override
      public String createQuery() {
        // The id is written with the same value it is matched on, so the key never changes; a
        // product whose id matches no row updates nothing.
        return "UPDATE OR ABORT `searched_products` SET `id` = ?,`productName` = ?,`createdAt` = ?,`updatedAt` = ?,`isFromDataBase` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchableProduct value) {
        stmt.bindLong(1, value.getId());
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        final int _tmp = value.isFromDataBase() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Parameter 6 fills WHERE id = ?, which picks the row by the product's current id.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteItemByPreviousId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM searched_products where id=?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list; every column here is a long, a string or an int flag.
    return Collections.emptyList();
  }

  @Override
  public void addProduct(final SearchableProduct product) {
    // Runs the superclass addProduct in one transaction, so all of its writes commit together, or
    // none do if it throws.
    __db.beginTransaction();
    try {
      super.addProduct(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItemByPreviousId(final long id) {
    // Throws if called from a thread that does not own an open coroutine-based Room transaction,
    // before any statement is touched.
    __db.assertNotSuspendingTransaction();
    // Acquire hands out the shared compiled statement, which must be released in finally or later
    // calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemByPreviousId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // An id with no matching row is not an error; nothing changes and the transaction still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned whether or not the delete
      // threw.
      __preparedStmtOfDeleteItemByPreviousId.release(_stmt);
    }
  }

  @Override
  public List<SearchableProduct> getProducts() {
    final String _sql = "SELECT * FROM searched_products";
    // Takes a pooled query object with zero bind arguments; the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false and null mean the cursor is not copied into memory and no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * works whatever the column order is; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfIsFromDataBase = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDataBase");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<SearchableProduct> _result = new ArrayList<SearchableProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchableProduct _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final boolean _tmpIsFromDataBase;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromDataBase);
        _tmpIsFromDataBase = _tmp != 0;
        // Constructor arguments are positional and must stay in this order: id, name, createdAt,
        // updatedAt, flag.
        _item = new SearchableProduct(_tmpId,_tmpProductName,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsFromDataBase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final SearchableProduct product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the product's id into the delete statement and runs it once.
      __deletionAdapterOfSearchableProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SearchableProduct product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchableProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final SearchableProduct product) {
    __db.beginTransaction();
    try {
      // The insert-or-update steps live in the superclass; wrapping them here makes them atomic.
      super.upsert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final SearchableProduct product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under INSERT OR IGNORE a conflicting row is skipped, and the returned id is -1 rather than
      // an exception.
      final long _result = __insertionAdapterOfSearchableProduct.insertAndReturnId(product);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends SearchableProduct> products) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure partway through leaves no partial
      // upsert.
      super.upsert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends SearchableProduct> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction and commit or roll back together.
      __deletionAdapterOfSearchableProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends SearchableProduct> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each product is updated by its id; one failure rolls back the whole list.
      __updateAdapterOfSearchableProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends SearchableProduct> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input in the same order, with -1 for each row skipped because of a key
      // conflict.
      final List<Long> _result = __insertionAdapterOfSearchableProduct.insertAndReturnIdsList(products);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SearchableProduct... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, so one duplicate key throws and nothing from this call is
      // committed.
      __insertionAdapterOfSearchableProduct_1.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
