/*
 * Implements the PCRDocuments data access for the pcrdocuments table on a RoomDatabase. Every
 * write method opens a transaction, passes the entities to a prepared adapter that binds id,
 * appointmentId and docs, marks the transaction successful, and ends it in a finally block. The
 * docs list is stored in one text column through SavedEmiratedIdDocumentConverter: fromList is
 * used on writes and toList on reads. The three insert adapters differ only in conflict policy
 * (ignore, abort or replace), so the public method a caller picks decides what happens on a
 * duplicate id.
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

import com.cymevo.retail.database.converters.beauty.SavedEmiratedIdDocumentConverter;
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PCRDocuments_Impl extends PCRDocuments {

  // Shared by all adapters and methods; each call begins and ends its transaction on this
  // database.
  private final RoomDatabase __database;

  // One converter instance serves every bind method and getSavedDocs, so writes and reads use the
  // same string form of the docs list.
  private final SavedEmiratedIdDocumentConverter __savedEmiratedIdDocumentConverter = new SavedEmiratedIdDocumentConverter();

  // OR IGNORE adapter, used by the single and list insert methods that return ids; a row whose id
  // already exists is skipped rather than failing.
  private final EntityInsertionAdapter<PCRDocumentsDao> __insertionAdapterOfPCRDocumentsDao;

  // OR ABORT adapter, used by the varargs insert; a duplicate id throws, setTransactionSuccessful
  // is never reached, and the whole batch rolls back.
  private final EntityInsertionAdapter<PCRDocumentsDao> __insertionAdapterOfPCRDocumentsDao_1;

  // OR REPLACE adapter, used by addNewDoc; a row with the same id is removed and the new one is
  // written in its place.
  private final EntityInsertionAdapter<PCRDocumentsDao> __insertionAdapterOfPCRDocumentsDao_2;

  private final EntityDeletionOrUpdateAdapter<PCRDocumentsDao> __deletionAdapterOfPCRDocumentsDao;

  private final EntityDeletionOrUpdateAdapter<PCRDocumentsDao> __updateAdapterOfPCRDocumentsDao;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public PCRDocuments_Impl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfPCRDocumentsDao = new EntityInsertionAdapter<PCRDocumentsDao>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL when the entity id is 0, so an unsaved entity lets SQLite choose
        // the key instead of storing 0; for example, id 0 becomes NULL and id 7 stays 7.
        return "INSERT OR IGNORE INTO `pcrdocuments` (`id`,`appointmentId`,`docs`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PCRDocumentsDao entity) {
        // The id is a primitive long, so it is always bound; the nullable appointmentId needs an
        // explicit bindNull because bindString rejects null.
        statement.bindLong(1, entity.getId());
        if (entity.getAppointmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppointmentId());
        }
        // The whole docs list becomes one string; a null result from the converter is stored as
        // SQL NULL.
        final String _tmp = __savedEmiratedIdDocumentConverter.fromList(entity.getDocs());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfPCRDocumentsDao_1 = new EntityInsertionAdapter<PCRDocumentsDao>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `pcrdocuments` (`id`,`appointmentId`,`docs`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PCRDocumentsDao entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getAppointmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppointmentId());
        }
        final String _tmp = __savedEmiratedIdDocumentConverter.fromList(entity.getDocs());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfPCRDocumentsDao_2 = new EntityInsertionAdapter<PCRDocumentsDao>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pcrdocuments` (`id`,`appointmentId`,`docs`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PCRDocumentsDao entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getAppointmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppointmentId());
        }
        final String _tmp = __savedEmiratedIdDocumentConverter.fromList(entity.getDocs());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPCRDocumentsDao = new EntityDeletionOrUpdateAdapter<PCRDocumentsDao>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; the other fields of the passed entity play no part.
        return "DELETE FROM `pcrdocuments` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PCRDocumentsDao entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfPCRDocumentsDao = new EntityDeletionOrUpdateAdapter<PCRDocumentsDao>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both in SET and in WHERE with the same value, so the key never changes;
        // an entity with no matching row updates nothing.
        return "UPDATE OR ABORT `pcrdocuments` SET `id` = ?,`appointmentId` = ?,`docs` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PCRDocumentsDao entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getAppointmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppointmentId());
        }
        final String _tmp = __savedEmiratedIdDocumentConverter.fromList(entity.getDocs());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // The fourth parameter is the WHERE id, the same value bound at position 1.
        statement.bindLong(4, entity.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pcrdocuments";
        return _query;
      }
    };
  }

  // This DAO declares no extra type converters beyond the field instance above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addNewDoc(final PCRDocumentsDao... docs) {
    // Room checks that this blocking call is not made inside a suspending transaction before it
    // opens its own.
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // With REPLACE semantics, adding a doc with an existing id overwrites that row instead of
      // failing.
      __insertionAdapterOfPCRDocumentsDao_2.insert(docs);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public long insert(final PCRDocumentsDao docs) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // Returns the new row id; Room reports -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfPCRDocumentsDao.insertAndReturnId(docs);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends PCRDocumentsDao> docs) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // Returns one id per element, in input order, with -1 for each skipped row.
      final List<Long> _result = __insertionAdapterOfPCRDocumentsDao.insertAndReturnIdsList(docs);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void insert(final PCRDocumentsDao... docs) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // A conflict on any element aborts the whole varargs batch.
      __insertionAdapterOfPCRDocumentsDao_1.insert(docs);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void delete(final PCRDocumentsDao docs) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // handle returns the number of rows affected; this method discards it.
      __deletionAdapterOfPCRDocumentsDao.handle(docs);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends PCRDocumentsDao> docs) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      __deletionAdapterOfPCRDocumentsDao.handleMultiple(docs);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void update(final PCRDocumentsDao docs) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      __updateAdapterOfPCRDocumentsDao.handle(docs);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends PCRDocumentsDao> docs) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      __updateAdapterOfPCRDocumentsDao.handleMultiple(docs);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void upsert(final PCRDocumentsDao docs) {
    // Unlike the other writes, this skips the suspending-transaction check and wraps the parent's
    // upsert logic, so any inserts and updates it makes commit or roll back together.
    __database.beginTransaction();
    try {
      PCRDocuments_Impl.super.upsert(docs);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends PCRDocumentsDao> docs) {
    __database.beginTransaction();
    try {
      // The list form likewise runs the parent's logic for all elements inside one transaction.
      PCRDocuments_Impl.super.upsert(docs);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next call can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void updateDocs(final List<PCRDocumentsDao> docs) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      __updateAdapterOfPCRDocumentsDao.handleMultiple(docs);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public List<PCRDocumentsDao> getSavedDocs() {
    final String _sql = "SELECT * FROM pcrdocuments";
    // The query has no bound arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    // Runs the query directly on the database with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentId");
      final int _cursorIndexOfDocs = CursorUtil.getColumnIndexOrThrow(_cursor, "docs");
      // The list is presized to the cursor's row count.
      final List<PCRDocumentsDao> _result = new ArrayList<PCRDocumentsDao>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PCRDocumentsDao _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpAppointmentId;
        // A NULL appointmentId is kept as null rather than read as a string.
        if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final List<SavedEmiratesIdDocument> _tmpDocs;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDocs)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDocs);
        }
        // toList is called even when the column is NULL, so the converter decides what a missing
        // docs value becomes.
        _tmpDocs = __savedEmiratedIdDocumentConverter.toList(_tmp);
        _item = new PCRDocumentsDao(_tmpId,_tmpAppointmentId,_tmpDocs);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
