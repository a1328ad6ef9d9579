/*
 * Stores and reads recent beauty searches in the beauty_recent_searches table of a Room database,
 * mapping each BeautySearchQueryEntity to the columns id, name and searchType. The constructor
 * builds one statement adapter per write form: two inserts with different conflict rules, delete
 * by entity, update, and delete by id. Every write runs its statement inside a transaction that
 * commits only when no exception escapes; otherwise endTransaction rolls it back. Reads return the
 * rows with the three highest ids, either once as a list or as LiveData that re-queries whenever
 * the table changes. add and both upsert methods run the base class logic inside one such
 * transaction.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.model.beauty.BeautySearchQueryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * All adapters share the one RoomDatabase given to the constructor and reuse their compiled
 * statements across calls.
 */
public final class BeautyRecentSearchesDao_Impl extends BeautyRecentSearchesDao {
  private final RoomDatabase __db;

  /**
   * Used by the single and list inserts: a row whose key already exists is skipped instead of
   * raising an error.
   */
  private final EntityInsertionAdapter<BeautySearchQueryEntity> __insertionAdapterOfBeautySearchQueryEntity;

  /**
   * Used only by the varargs insert: a key conflict throws, so the whole batch is rolled back.
   */
  private final EntityInsertionAdapter<BeautySearchQueryEntity> __insertionAdapterOfBeautySearchQueryEntity_1;

  private final EntityDeletionOrUpdateAdapter<BeautySearchQueryEntity> __deletionAdapterOfBeautySearchQueryEntity;

  private final EntityDeletionOrUpdateAdapter<BeautySearchQueryEntity> __updateAdapterOfBeautySearchQueryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BeautyRecentSearchesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeautySearchQueryEntity = new EntityInsertionAdapter<BeautySearchQueryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that has not been saved gets a key
        // chosen by SQLite instead of row 0.
        return "INSERT OR IGNORE INTO `beauty_recent_searches` (`id`,`name`,`searchType`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeautySearchQueryEntity value) {
        stmt.bindLong(1, value.getId());
        // name may be null, and bindString rejects null, so SQL NULL is bound explicitly.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getSearchType());
      }
    };
    this.__insertionAdapterOfBeautySearchQueryEntity_1 = new EntityInsertionAdapter<BeautySearchQueryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `beauty_recent_searches` (`id`,`name`,`searchType`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeautySearchQueryEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getSearchType());
      }
    };
    this.__deletionAdapterOfBeautySearchQueryEntity = new EntityDeletionOrUpdateAdapter<BeautySearchQueryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `beauty_recent_searches` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeautySearchQueryEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBeautySearchQueryEntity = new EntityDeletionOrUpdateAdapter<BeautySearchQueryEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches rows only by id. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `beauty_recent_searches` SET `id` = ?,`name` = ?,`searchType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeautySearchQueryEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getSearchType());
        // The same id fills both SET and WHERE, so an update can never move a row to a different
        // key.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by key alone, so callers holding only an id need not build an entity.
        return "DELETE FROM beauty_recent_searches WHERE id=?";
      }
    };
  }

  /**
   * All columns are long or String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void add(final BeautySearchQueryEntity value) {
    // Everything super.add writes commits or rolls back as one unit.
    __db.beginTransaction();
    try {
      super.add(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BeautySearchQueryEntity> getRecentSearches() {
    // Newest first by the AUTOINCREMENT id (the table keeps no timestamp), three at most.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM beauty_recent_searches ORDER BY id DESC LIMIT 3", 0);
    // Room throws here if the thread is inside a suspending transaction, because a blocking query
    // would deadlock it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      // The count is at most 3 because of LIMIT, so the list never needs to grow.
      final List<BeautySearchQueryEntity> _result = new ArrayList<BeautySearchQueryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BeautySearchQueryEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // Keeps a NULL name as Java null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSearchType;
        _tmpSearchType = _cursor.getLong(_cursorIndexOfSearchType);
        _item = new BeautySearchQueryEntity(_tmpId,_tmpName,_tmpSearchType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to Room's shared pool, which may hand the
      // query out again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BeautySearchQueryEntity>> observeRecentSearches() {
    // The query is acquired once and reused every time the LiveData re-runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM beauty_recent_searches ORDER BY id DESC LIMIT 3", 0);
    // Watches only beauty_recent_searches; false means the re-query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"beauty_recent_searches"}, false, new Callable<List<BeautySearchQueryEntity>>() {
      @Override
      public List<BeautySearchQueryEntity> call() throws Exception {
        // Runs on Room's query executor while the LiveData has active observers, and again after
        // each change to the table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
          final List<BeautySearchQueryEntity> _result = new ArrayList<BeautySearchQueryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BeautySearchQueryEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpSearchType;
            _tmpSearchType = _cursor.getLong(_cursorIndexOfSearchType);
            _item = new BeautySearchQueryEntity(_tmpId,_tmpName,_tmpSearchType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The reused query is returned to the pool only when this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final BeautySearchQueryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id only. An entity whose id is not in the table deletes nothing.
      __deletionAdapterOfBeautySearchQueryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BeautySearchQueryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies the single-row update; a throw skips setTransactionSuccessful, so nothing is
      // written.
      __updateAdapterOfBeautySearchQueryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final BeautySearchQueryEntity entity) {
    __db.beginTransaction();
    try {
      // A failure anywhere in super.upsert rolls back every step it took.
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final BeautySearchQueryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the IGNORE rule skipped a conflicting row.
      long _result = __insertionAdapterOfBeautySearchQueryEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends BeautySearchQueryEntity> list) {
    __db.beginTransaction();
    try {
      // All entities in the list are written in one transaction, so a failure leaves none of them
      // applied.
      super.upsert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends BeautySearchQueryEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity, all in one transaction, so a failure part-way leaves
      // every row in place.
      __deletionAdapterOfBeautySearchQueryEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends BeautySearchQueryEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id; a missing id is skipped silently.
      __updateAdapterOfBeautySearchQueryEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends BeautySearchQueryEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in input order, with -1 in each slot whose row was skipped; for example,
      // three entities where the second conflicts give [n, -1, m].
      List<Long> _result = __insertionAdapterOfBeautySearchQueryEntity.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE, binding the id before the transaction opens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting an absent id looks the same as a
      // success.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released last, even on failure, so the next caller can reuse it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void insert(final BeautySearchQueryEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single conflict throws, skipping setTransactionSuccessful, so entities already inserted
      // in this call are rolled back too.
      __insertionAdapterOfBeautySearchQueryEntity_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
