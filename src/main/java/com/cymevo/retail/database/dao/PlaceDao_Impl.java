/*
 * Reads and writes Place rows in the SQLite table places through Room. Every entity query binds
 * its parameters to a pooled RoomSQLiteQuery and maps rows with readPlace. bindPlace fills the ten
 * columns for both insert adapters and for the update adapter, so all three share one column
 * order. One-shot reads go through queryPlace, which closes the cursor and returns the statement
 * to the pool. Observable reads go through observePlace, whose LiveData runs the same query again
 * whenever the places table changes. The two upsert methods put the superclass logic inside one
 * transaction on the same database.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cymevo.retail.database.converters.AddressTypeConverter;
import com.cymevo.retail.model.Address;
import com.cymevo.retail.model.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of PlaceDao over the places table (key `id`); the address is stored as JSON
 * through AddressTypeConverter. Each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceDao_Impl extends PlaceDao {
  // The database behind every statement here; it supplies the transactions, the statement pool and
  // the invalidation tracker that observePlace uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Place> __insertionAdapterOfPlace;

  private final EntityInsertionAdapter<Place> __insertionAdapterOfPlace_1;

  // One converter instance serves both directions: bindPlace turns an Address into the stored
  // string, and readPlace turns it back.
  private final AddressTypeConverter __addressTypeConverter = new AddressTypeConverter();

  private final EntityDeletionOrUpdateAdapter<Place> __deletionAdapterOfPlace;

  private final EntityDeletionOrUpdateAdapter<Place> __updateAdapterOfPlace;

  // Compiled once and reused across calls; each use must pair acquire with release, as
  // clearServerSynchronization does.
  private final SharedSQLiteStatement __preparedStmtOfClearServerSynchronization;

  public PlaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Used by insert(Place) and insert(List): a row whose id is taken is skipped (-1), so upsert
    // updates it instead.
    this.__insertionAdapterOfPlace = new EntityInsertionAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `places` (`id`,`name`,`tag`,`address`,`lat`,`lon`,`isSelected`,`isSynchronized`,`userInput`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        bindPlace(stmt, value);
      }
    };
    // Used only by the vararg insert: a conflict raises.
    this.__insertionAdapterOfPlace_1 = new EntityInsertionAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `places` (`id`,`name`,`tag`,`address`,`lat`,`lon`,`isSelected`,`isSynchronized`,`userInput`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        bindPlace(stmt, value);
      }
    };
    // Binds only the key. A place with a null id binds NULL, and `id = NULL` is never true in SQL,
    // so no row is deleted.
    this.__deletionAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `places` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Binds the new values at 1 to 10 and the key again at 11 from the same object, so the key
    // itself never changes. OR ABORT makes a constraint conflict throw instead of being skipped.
    this.__updateAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `places` SET `id` = ?,`name` = ?,`tag` = ?,`address` = ?,`lat` = ?,`lon` = ?,`isSelected` = ?,`isSynchronized` = ?,`userInput` = ?,`timeStamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        bindPlace(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
    // Only selected rows are reset. Unselected rows keep their isSynchronized flag.
    this.__preparedStmtOfClearServerSynchronization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE places SET isSynchronized=0 WHERE isSelected=1";
      }
    };
  }

  /** Binds the ten columns of a place at indexes 1 to 10. */
  private void bindPlace(SupportSQLiteStatement stmt, Place value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getTag() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTag());
    }
    // The converter's result decides between a string and NULL, so a converter that returns null
    // for an address stores NULL.
    final String _tmp = __addressTypeConverter.fromAddress(value.getAddress());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp);
    }
    if (value.getLat() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindDouble(5, value.getLat());
    }
    if (value.getLon() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindDouble(6, value.getLon());
    }
    stmt.bindLong(7, value.isSelected() ? 1 : 0);
    stmt.bindLong(8, value.isSynchronized() ? 1 : 0);
    if (value.getUserInput() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getUserInput());
    }
    if (value.getTimeStamp() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindLong(10, value.getTimeStamp());
    }
  }

  /** Reads the place at the cursor's current row. */
  private Place readPlace(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
    final int _cursorIndexOfIsSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronized");
    final int _cursorIndexOfUserInput = CursorUtil.getColumnIndexOrThrow(_cursor, "userInput");
    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
    final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
    final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
    final String _tmpTag = _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag);
    final String _tmp = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
    final Address _tmpAddress = __addressTypeConverter.toAddress(_tmp);
    final Double _tmpLat = _cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getDouble(_cursorIndexOfLat);
    final Double _tmpLon = _cursor.isNull(_cursorIndexOfLon) ? null : _cursor.getDouble(_cursorIndexOfLon);
    // Any stored value other than 0 reads as true. For example, 1 gives true and 0 gives false.
    final boolean _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
    final boolean _tmpIsSynchronized = _cursor.getInt(_cursorIndexOfIsSynchronized) != 0;
    final String _tmpUserInput = _cursor.isNull(_cursorIndexOfUserInput) ? null : _cursor.getString(_cursorIndexOfUserInput);
    final Long _tmpTimeStamp = _cursor.isNull(_cursorIndexOfTimeStamp) ? null : _cursor.getLong(_cursorIndexOfTimeStamp);
    // checked, addressName and houseNumber are not stored; a place read back is unchecked and
    // has neither.
    return new Place(_tmpId, _tmpName, _tmpTag, _tmpAddress, _tmpLat, _tmpLon, _tmpIsSelected,
        _tmpIsSynchronized, false, _tmpUserInput, _tmpTimeStamp, null, null);
  }

  // Returns the first row or null when the query matches nothing. The finally block closes the
  // cursor and releases the statement even if reading throws, so the statement must not be used
  // again afterwards.
  private Place queryPlace(final RoomSQLiteQuery _statement) {
    // Room rejects this blocking read if it is made while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readPlace(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The LiveData runs the callable on each invalidation of places, so the statement is reused
  // across runs. Only the cursor is closed per run, and the statement is released when the
  // callable is finalized.
  private LiveData<Place> observePlace(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"places"}, false, new Callable<Place>() {
      @Override
      public Place call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readPlace(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: the DAO asks the database for no converters, because it builds its own
  // AddressTypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Place getSelectedPlace(final boolean selected) {
    // Returns the matching row with the newest timeStamp. SQLite sorts NULL below every value, so
    // with timestamps 100, 250 and NULL the row with 250 is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM places WHERE isSelected=? ORDER BY timeStamp DESC LIMIT 1", 1);
    _statement.bindLong(1, selected ? 1 : 0);
    return queryPlace(_statement);
  }

  @Override
  public LiveData<Place> getObservablePlace(final boolean selected) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM places WHERE isSelected=? ORDER BY timeStamp DESC LIMIT 1", 1);
    _statement.bindLong(1, selected ? 1 : 0);
    return observePlace(_statement);
  }

  @Override
  public Place getPlace(final String id) {
    // A null id binds NULL, which matches no row, so the result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM places WHERE id=?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return queryPlace(_statement);
  }

  @Override
  public Place getPlaceByName(final String name) {
    // Without ORDER BY, SQLite decides which row comes first when several places share a name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM places WHERE name=?", 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    return queryPlace(_statement);
  }

  @Override
  public LiveData<Place> getObservablePlaceByName(final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM places WHERE name=?", 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    return observePlace(_statement);
  }

  @Override
  public List<Place> getAllPlaces() {
    // An empty table gives an empty list, not null. The list is sized from the row count before
    // reading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM places", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readPlace(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The shared statement is acquired before the transaction starts and released only after it
  // ends, on success or failure.
  @Override
  public void clearServerSynchronization() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearServerSynchronization.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearServerSynchronization.release(_stmt);
    }
  }

  @Override
  public String findPlace(final String name) {
    // Selects only the name column, so a non-null result is the matching name itself. A missing
    // name, or a stored NULL name, returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM places WHERE name=?", 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getString(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final Place obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPlace.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Place... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate id throws from INSERT OR ABORT. The transaction is then never marked
      // successful, so any rows already inserted by this call roll back too.
      __insertionAdapterOfPlace_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Place> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back in list order, with -1 for each place that was skipped. For example,
      // [new, taken] gives [rowid, -1].
      List<Long> _result = __insertionAdapterOfPlace.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Place obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row whose id equals the place's id. If no row has that id, nothing changes.
      __updateAdapterOfPlace.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Place> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlace.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Place obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id only; the other fields of the place play no part.
      __deletionAdapterOfPlace.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Place> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlace.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final Place obj) {
    // Whatever super.upsert writes on this database commits together. An exception before
    // setTransactionSuccessful rolls all of it back.
    __db.beginTransaction();
    try {
      super.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends Place> objList) {
    // The same as the single form, but the whole list shares one transaction, so a failure on any
    // element undoes the writes for the whole list.
    __db.beginTransaction();
    try {
      super.upsert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
