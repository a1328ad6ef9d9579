/*
 * Stores and reads Instruction rows in the SQLite table product_instructions through Room's
 * runtime classes. Each row holds an id, a barcode, a store id, an instruction request that the
 * converter turns into text, and a synced flag stored as 1 or 0. The constructor builds reusable
 * statement adapters once. Every write method then runs them inside its own transaction:
 * beginTransaction, then setTransactionSuccessful, with endTransaction in a finally block, so a
 * throw rolls the write back. Reads either run at once on the calling thread, or wrap the same row
 * mapping in LiveData that reruns whenever the table changes. One converter instance serves both
 * binding and reading, so text written by fromInstruction is what toInstruction later parses.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.database.converters.InstructionRequestTypeConverter;
import com.cymevo.retail.model.substitution.Instruction;
import com.cymevo.retail.model.substitution.InstructionRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete DAO that fills in the abstract InstructionsDao queries, except upsert, which defers to
 * the base class inside a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InstructionsDao_Impl extends InstructionsDao {
  // Database every adapter and query is bound to; it also supplies the transaction calls and the
  // invalidation tracker used by the LiveData reads.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR IGNORE: a row that breaks a uniqueness constraint is skipped
  // instead of raising an error. The single insert and the list insert use it.
  private final EntityInsertionAdapter<Instruction> __insertionAdapterOfInstruction;

  // Insert adapter using INSERT OR ABORT: a conflicting row throws, which aborts the enclosing
  // transaction. Only the varargs insert uses it.
  private final EntityInsertionAdapter<Instruction> __insertionAdapterOfInstruction_1;

  // Insert adapter using INSERT OR REPLACE: a conflicting existing row is removed and the new one
  // written in its place. addInstructions uses it.
  private final EntityInsertionAdapter<Instruction> __insertionAdapterOfInstruction_2;

  // Converter between InstructionRequest and its stored text form, used in every bind and every
  // row read below.
  private final InstructionRequestTypeConverter __instructionRequestTypeConverter;

  // Deletes by primary key only, so the other fields of the passed Instruction play no part in
  // which row goes.
  private final EntityDeletionOrUpdateAdapter<Instruction> __deletionAdapterOfInstruction;

  // Updates every column of the row whose _id matches the entity's own id.
  private final EntityDeletionOrUpdateAdapter<Instruction> __updateAdapterOfInstruction;

  // Delete matching both barcode and store id, shared across calls to avoid recompiling the SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInstruction;

  // Delete of every row for one store; both deleteInstructions and clearTable acquire this same
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInstructions;

  // Unfiltered delete that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Builds all adapters and shared statements against the given database. They only compile their
  // SQL when first used, so construction itself does no database work.
  public InstructionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__instructionRequestTypeConverter = new InstructionRequestTypeConverter();
    this.__insertionAdapterOfInstruction = new EntityInsertionAdapter<Instruction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `product_instructions` (`_id`,`barcode`,`storeId`,`instruction`,`synced`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Instruction entity) {
        // A null id is bound as SQL NULL instead of being unboxed into bindLong, which would throw
        // a NullPointerException.
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
        statement.bindLong(2, entity.getBarcode());
        statement.bindLong(3, entity.getStoreId());
        // A null result from the converter is stored as NULL rather than passed to bindString.
        final String _tmp = __instructionRequestTypeConverter.fromInstruction(entity.getInstruction());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // The boolean is stored as 1 or 0; every read below maps any nonzero value back to true.
        final int _tmp_1 = entity.getSynced() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    // Same column binding as the IGNORE adapter; only the conflict clause differs.
    this.__insertionAdapterOfInstruction_1 = new EntityInsertionAdapter<Instruction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `product_instructions` (`_id`,`barcode`,`storeId`,`instruction`,`synced`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Instruction entity) {
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
        statement.bindLong(2, entity.getBarcode());
        statement.bindLong(3, entity.getStoreId());
        final String _tmp = __instructionRequestTypeConverter.fromInstruction(entity.getInstruction());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final int _tmp_1 = entity.getSynced() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    // Same column binding again, with REPLACE as the conflict clause.
    this.__insertionAdapterOfInstruction_2 = new EntityInsertionAdapter<Instruction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_instructions` (`_id`,`barcode`,`storeId`,`instruction`,`synced`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Instruction entity) {
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
        statement.bindLong(2, entity.getBarcode());
        statement.bindLong(3, entity.getStoreId());
        final String _tmp = __instructionRequestTypeConverter.fromInstruction(entity.getInstruction());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final int _tmp_1 = entity.getSynced() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    this.__deletionAdapterOfInstruction = new EntityDeletionOrUpdateAdapter<Instruction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `product_instructions` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Instruction entity) {
        // With a null id the WHERE clause becomes _id = NULL, which SQL never treats as true, so
        // no row is deleted.
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
      }
    };
    this.__updateAdapterOfInstruction = new EntityDeletionOrUpdateAdapter<Instruction>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: slots 1 to 5 are the new column values and slot 6 is the _id that
        // selects the row.
        return "UPDATE OR ABORT `product_instructions` SET `_id` = ?,`barcode` = ?,`storeId` = ?,`instruction` = ?,`synced` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Instruction entity) {
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
        statement.bindLong(2, entity.getBarcode());
        statement.bindLong(3, entity.getStoreId());
        final String _tmp = __instructionRequestTypeConverter.fromInstruction(entity.getInstruction());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final int _tmp_1 = entity.getSynced() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        // The id is bound a second time for the WHERE slot. With a null id that comparison matches
        // no row, so nothing is updated.
        if (entity.get_id() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.get_id());
        }
      }
    };
    this.__preparedStmtOfDeleteInstruction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The barcode placeholder comes first and storeId second, so callers must bind them in
        // that order whatever their parameter order.
        return "DELETE FROM product_instructions WHERE barcode=? AND storeId=?";
      }
    };
    this.__preparedStmtOfDeleteInstructions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM product_instructions WHERE storeId=?";
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM product_instructions";
      }
    };
  }

  // Empty list because the only converter this class needs is created directly in the constructor
  // rather than supplied by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Instruction instruction) {
    // Fails fast when called inside a suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfInstruction.insertAndReturnId(instruction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Instruction... instruction$vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInstruction_1.insert(instruction$vararg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addInstructions(final Instruction... instruction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInstruction_2.insert(instruction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Instruction instruction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the delete; the row count it reports is not returned
      // to the caller.
      __deletionAdapterOfInstruction.handle(instruction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Instruction instruction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Overwrites all five columns of the row with the entity's id; the entity must already carry
      // the id of a stored row for anything to change.
      __updateAdapterOfInstruction.handle(instruction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInstruction(final int storeId, final long barcode) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction. It returns to the pool for the next call even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInstruction.acquire();
    _stmt.bindLong(1, barcode);
    _stmt.bindLong(2, storeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInstruction.release(_stmt);
    }
  }

  @Override
  public void deleteInstructions(final int storeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInstructions.acquire();
    _stmt.bindLong(1, storeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInstructions.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void clearTable(final int storeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInstructions.acquire();
    _stmt.bindLong(1, storeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInstructions.release(_stmt);
    }
  }

  @Override
  public void upsert(final Instruction entity) {
    __db.beginTransaction();
    try {
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Instruction>> getAllInstructions() {
    // The statement is acquired once and reused for every rerun for as long as the LiveData's
    // Callable lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product_instructions ", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_instructions"}, false, new Callable<List<Instruction>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Instruction> call() throws Exception {
        // Each call opens a fresh cursor on whichever thread the LiveData uses to run queries, and
        // closes it in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          // The list is presized to the cursor's row count, so an empty table yields an empty
          // list, never null.
          final List<Instruction> _result = new ArrayList<Instruction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instruction _item;
            final Long _tmpId;
            // The id column may hold NULL, so it is read into a Long and left null instead of
            // being read as 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final long _tmpBarcode;
            _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            final InstructionRequest _tmpInstruction;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfInstruction)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfInstruction);
            }
            // A NULL instruction column reaches the converter as null; what that yields depends on
            // toInstruction.
            _tmpInstruction = __instructionRequestTypeConverter.toInstruction(_tmp);
            final boolean _tmpSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_1 != 0;
            // Constructor argument order matches the column order id, barcode, storeId,
            // instruction, synced.
            _item = new Instruction(_tmpId,_tmpBarcode,_tmpStoreId,_tmpInstruction,_tmpSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<Instruction>> getAllInstructionsForStore(final int storeId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product_instructions WHERE storeId=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    // The LiveData observes the whole table, so a write for any store reruns this query, not only
    // writes for this store.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_instructions"}, false, new Callable<List<Instruction>>() {
      @Override
      protected void finalize() {
        // Releases the bound statement only once the Callable is garbage collected, as in
        // getAllInstructions.
        _statement.release();
      }

      @Override
      public List<Instruction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final List<Instruction> _result = new ArrayList<Instruction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instruction _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final long _tmpBarcode;
            _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            final InstructionRequest _tmpInstruction;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfInstruction)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfInstruction);
            }
            _tmpInstruction = __instructionRequestTypeConverter.toInstruction(_tmp);
            final boolean _tmpSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_1 != 0;
            _item = new Instruction(_tmpId,_tmpBarcode,_tmpStoreId,_tmpInstruction,_tmpSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<Instruction> getAllLocalInstructions(final int storeId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product_instructions WHERE storeId=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final List<Instruction> _result = new ArrayList<Instruction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Instruction _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpBarcode;
        _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final InstructionRequest _tmpInstruction;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfInstruction);
        }
        _tmpInstruction = __instructionRequestTypeConverter.toInstruction(_tmp);
        final boolean _tmpSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp_1 != 0;
        _item = new Instruction(_tmpId,_tmpBarcode,_tmpStoreId,_tmpInstruction,_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes, so the pooled statement is never reused
      // while its results are still open.
      _statement.release();
    }
  }

  @Override
  public List<Instruction> getAllUnsyncInstructions() {
    // Matches rows whose synced column is 0, the value written for false. Any other stored value
    // counts as synced and is left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product_instructions WHERE synced = 0", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      // An empty list, rather than null, is returned when every row is synced.
      final List<Instruction> _result = new ArrayList<Instruction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Instruction _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpBarcode;
        _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final InstructionRequest _tmpInstruction;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfInstruction);
        }
        _tmpInstruction = __instructionRequestTypeConverter.toInstruction(_tmp);
        final boolean _tmpSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp_1 != 0;
        _item = new Instruction(_tmpId,_tmpBarcode,_tmpStoreId,_tmpInstruction,_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Instruction> getAllUnsyncedLocalInstructions(final int storeId) {
    // Combines the store filter with the unsynced filter; only the storeId placeholder needs
    // binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product_instructions WHERE storeId=? AND synced =0", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final List<Instruction> _result = new ArrayList<Instruction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Instruction _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpBarcode;
        _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final InstructionRequest _tmpInstruction;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfInstruction);
        }
        _tmpInstruction = __instructionRequestTypeConverter.toInstruction(_tmp);
        final boolean _tmpSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp_1 != 0;
        _item = new Instruction(_tmpId,_tmpBarcode,_tmpStoreId,_tmpInstruction,_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Instruction getInstruction(final int storeId, final long barcode) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product_instructions WHERE barcode =? AND storeId=?", 2);
    int _argIndex = 1;
    // As in deleteInstruction, barcode fills slot 1 and storeId slot 2, following the SQL order
    // rather than the parameter order.
    _statement.bindLong(_argIndex, barcode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final Instruction _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpBarcode;
        _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final InstructionRequest _tmpInstruction;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfInstruction);
        }
        _tmpInstruction = __instructionRequestTypeConverter.toInstruction(_tmp);
        final boolean _tmpSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp_1 != 0;
        _result = new Instruction(_tmpId,_tmpBarcode,_tmpStoreId,_tmpInstruction,_tmpSynced);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Instruction getInstructionRequest(final int storeId, final long barcode) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product_instructions WHERE barcode =? AND storeId=?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, barcode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final Instruction _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpBarcode;
        _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final InstructionRequest _tmpInstruction;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfInstruction);
        }
        _tmpInstruction = __instructionRequestTypeConverter.toInstruction(_tmp);
        final boolean _tmpSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp_1 != 0;
        _result = new Instruction(_tmpId,_tmpBarcode,_tmpStoreId,_tmpInstruction,_tmpSynced);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void upsert(final List<? extends Instruction> instruction) {
    __db.beginTransaction();
    try {
      super.upsert(instruction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Instruction> instruction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInstruction.handleMultiple(instruction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Instruction> instruction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInstruction.handleMultiple(instruction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Instruction> instruction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfInstruction.insertAndReturnIdsList(instruction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
