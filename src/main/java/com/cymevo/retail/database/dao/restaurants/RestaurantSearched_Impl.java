/*
 * Stores and reads RestaurantSearch rows in the restaurant_search table through a Room database.
 * Each write method runs inside its own transaction. The constructor builds the statement adapters
 * once, and each adapter turns a RestaurantSearch into bound SQL parameters; inserts, updates and
 * deletes go through those adapters. deleteItemByPreviousId reuses one shared compiled statement,
 * and getProducts reads rows back into new RestaurantSearch objects. addProduct and both upsert
 * overloads only wrap the parent's own logic in a transaction, so whatever statements it issues
 * commit or roll back together.
 */
package com.cymevo.retail.database.dao.restaurants;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RestaurantSearched_Impl extends RestaurantSearched {
  private final RoomDatabase __db;

  // Insert adapter with OR IGNORE, used by the single and list insert methods: a row whose key
  // clashes is skipped rather than failing.
  private final EntityInsertionAdapter<RestaurantSearch> __insertionAdapterOfRestaurantSearch;

  // Binds the same columns as the adapter above but with OR ABORT, so a clash throws; only the
  // varargs insert uses it.
  private final EntityInsertionAdapter<RestaurantSearch> __insertionAdapterOfRestaurantSearch_1;

  // Deletes by id only; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<RestaurantSearch> __deletionAdapterOfRestaurantSearch;

  private final EntityDeletionOrUpdateAdapter<RestaurantSearch> __updateAdapterOfRestaurantSearch;

  // One compiled DELETE reused across calls; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItemByPreviousId;

  public RestaurantSearched_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRestaurantSearch = new EntityInsertionAdapter<RestaurantSearch>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is not written
        // with a literal 0 id; id 0 binds NULL, id 7 binds 7.
        return "INSERT OR IGNORE INTO `restaurant_search` (`id`,`productName`,`createdAt`,`updatedAt`,`isFromDataBase`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantSearch value) {
        // Parameter positions must match the column list in createQuery: 1 id, 2 productName, 3
        // createdAt, 4 updatedAt, 5 isFromDataBase.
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
        // The boolean is stored as an integer: true becomes 1, false becomes 0.
        final int _tmp = value.isFromDataBase() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfRestaurantSearch_1 = new EntityInsertionAdapter<RestaurantSearch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `restaurant_search` (`id`,`productName`,`createdAt`,`updatedAt`,`isFromDataBase`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantSearch value) {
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
    this.__deletionAdapterOfRestaurantSearch = new EntityDeletionOrUpdateAdapter<RestaurantSearch>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `restaurant_search` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantSearch value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRestaurantSearch = new EntityDeletionOrUpdateAdapter<RestaurantSearch>(__db) {
      @Override
      public String createQuery() {
        // Both the SET id and the WHERE id come from getId, so the row is matched by its id and
        // the id never changes. An entity with no matching row updates nothing, and OR ABORT makes
        // a constraint clash throw.
        return "UPDATE OR ABORT `restaurant_search` SET `id` = ?,`productName` = ?,`createdAt` = ?,`updatedAt` = ?,`isFromDataBase` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantSearch value) {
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
        // Parameter 6 is the WHERE key, bound from the same id as parameter 1.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteItemByPreviousId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM restaurant_search where id=?";
        return _query;
      }
    };
  }

  // No type converters are needed because each column maps directly to a long, String or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addProduct(final RestaurantSearch entry) {
    // Runs the parent's addProduct in one transaction, so all its writes commit together or none
    // do if it throws.
    __db.beginTransaction();
    try {
      super.addProduct(entry);
      // Marking success before endTransaction is what commits; an exception skips this line, and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItemByPreviousId(final long id) {
    // Room check that throws when this blocking call is made while a suspending transaction
    // belongs to another thread, since the call could not join it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemByPreviousId.acquire();
    int _argIndex = 1;
    // Binding index 1 overwrites any value left from an earlier use of the shared statement.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally, after the transaction ends, returns the shared statement even when
      // the delete throws.
      __preparedStmtOfDeleteItemByPreviousId.release(_stmt);
    }
  }

  // Returns at most three rows, with no filter or ordering. An empty table gives an empty list,
  // never null.
  @Override
  public List<RestaurantSearch> getProducts() {
    final String _sql = "SELECT * FROM restaurant_search LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false reads the live cursor rather than an in-memory copy, and there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a table missing any of them throws here before any row
      // is read; the table's column order does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfIsFromDataBase = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDataBase");
      // Sized from getCount, which LIMIT 3 caps at three.
      final List<RestaurantSearch> _result = new ArrayList<RestaurantSearch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RestaurantSearch _item;
        final long _item_id;
        _item_id = _cursor.getLong(_cursorIndexOfId);
        final String _item_productName;
        // SQL NULL stays Java null and is not turned into an empty string.
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item_productName = null;
        } else {
          _item_productName = _cursor.getString(_cursorIndexOfProductName);
        }
        final String _item_createdAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item_createdAt = null;
        } else {
          _item_createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _item_updatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item_updatedAt = null;
        } else {
          _item_updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final boolean _item_isFromDataBase;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromDataBase);
        // Any nonzero stored value reads as true, for example 1 or 2; only 0 reads as false.
        _item_isFromDataBase = _tmp != 0;
        _item = new RestaurantSearch(_item_id,_item_productName,_item_createdAt,_item_updatedAt,_item_isFromDataBase);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final RestaurantSearch entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose id matches the entity; if no row matches, nothing is deleted and no
      // error is raised.
      __deletionAdapterOfRestaurantSearch.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RestaurantSearch entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRestaurantSearch.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final RestaurantSearch entry) {
    // The parent's upsert runs inside one transaction, so whatever statements it issues apply as
    // one unit.
    __db.beginTransaction();
    try {
      super.upsert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final RestaurantSearch entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
      final long _result = __insertionAdapterOfRestaurantSearch.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends RestaurantSearch> items) {
    __db.beginTransaction();
    try {
      super.upsert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends RestaurantSearch> entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its id inside the one transaction; a failure part way rolls back
      // the rows already deleted.
      __deletionAdapterOfRestaurantSearch.handleMultiple(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends RestaurantSearch> entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity updates its own row by id; if one throws under OR ABORT, the updates before it
      // are rolled back too.
      __updateAdapterOfRestaurantSearch.handleMultiple(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends RestaurantSearch> entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per input item, in input order; an item skipped by OR IGNORE shows as -1.
      List<Long> _result = __insertionAdapterOfRestaurantSearch.insertAndReturnIdsList(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RestaurantSearch... entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the OR ABORT adapter, so the first conflicting item throws and success is never
      // marked. endTransaction then rolls back the items inserted before it: for (a, b, c) with b
      // clashing, none of the three remain.
      __insertionAdapterOfRestaurantSearch_1.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
