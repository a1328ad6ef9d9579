/*
 * Stores and reads per-store low-in-stock records in the cart_low_in_stock table through Room,
 * with one LowInStockModel per row keyed by storeId. The constructor builds every SQL statement
 * once: two insert adapters with different conflict rules, a delete and an update adapter that
 * match on storeId, and two reusable raw DELETE statements. Every write method wraps its work in a
 * database transaction that commits only when setTransactionSuccessful is reached, so an exception
 * thrown midway rolls the work back. Reads map result columns by name into new models, using the
 * same two converters that turn instruction and basketBarcodeHistory into text on write.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.database.converters.InstructionRequestTypeConverter;
import com.cymevo.retail.database.converters.ListLongConverter;
import com.cymevo.retail.model.substitution.InstructionRequest;
import com.cymevo.retail.model.substitution.LowInStockModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LowInStockDao_Impl extends LowInStockDao {
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR IGNORE, so a conflicting row is skipped rather than raising an
  // error; it backs both insert overloads that return row ids.
  private final EntityInsertionAdapter<LowInStockModel> __insertionAdapterOfLowInStockModel;

  // Second insert adapter using INSERT OR ABORT, so a conflict throws; only the varargs insert
  // uses it.
  private final EntityInsertionAdapter<LowInStockModel> __insertionAdapterOfLowInStockModel_1;

  // Delete adapter that matches on storeId alone, so the model's other fields play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<LowInStockModel> __deletionAdapterOfLowInStockModel;

  private final EntityDeletionOrUpdateAdapter<LowInStockModel> __updateAdapterOfLowInStockModel;

  // Reusable compiled statements: acquire hands out the cached statement, and release must follow
  // so the next caller can reuse it instead of compiling a new one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLowInStock;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Converter instances are created here and shared by every adapter and read method, which is why
  // getRequiredConverters has nothing to supply.
  private final InstructionRequestTypeConverter __instructionRequestTypeConverter = new InstructionRequestTypeConverter();

  private final ListLongConverter __listLongConverter = new ListLongConverter();

  public LowInStockDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLowInStockModel = new EntityInsertionAdapter<LowInStockModel>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions 1 to 5 used in bind below.
        return "INSERT OR IGNORE INTO `cart_low_in_stock` (`storeId`,`numberOfDialogs`,`instruction`,`useEverywhere`,`basketBarcodeHistory`)"
            + " VALUES"
            + " (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LowInStockModel entity) {
        statement.bindLong(1, entity.getStoreId());
        statement.bindLong(2, entity.getNumberOfDialogs());
        // The instruction is stored as text, and a null result from the converter is stored as SQL
        // NULL instead of being passed to bindString.
        final String _tmp = __instructionRequestTypeConverter.fromInstruction(entity.getInstruction());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp_1 = entity.getUseEverywhere() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        // The barcode history list is flattened to a single text value by the converter; a null
        // result becomes SQL NULL.
        final String _tmp_2 = __listLongConverter.fromList(entity.getBasketBarcodeHistory());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfLowInStockModel_1 = new EntityInsertionAdapter<LowInStockModel>(__db) {
      @Override
      public String createQuery() {
        // Same binding as the IGNORE adapter; only the conflict rule differs, so a duplicate key
        // aborts the statement with an exception.
        return "INSERT OR ABORT INTO `cart_low_in_stock` (`storeId`,`numberOfDialogs`,`instruction`,`useEverywhere`,`basketBarcodeHistory`)"
            + " VALUES"
            + " (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LowInStockModel entity) {
        statement.bindLong(1, entity.getStoreId());
        statement.bindLong(2, entity.getNumberOfDialogs());
        final String _tmp = __instructionRequestTypeConverter.fromInstruction(entity.getInstruction());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final int _tmp_1 = entity.getUseEverywhere() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final String _tmp_2 = __listLongConverter.fromList(entity.getBasketBarcodeHistory());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfLowInStockModel = new EntityDeletionOrUpdateAdapter<LowInStockModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cart_low_in_stock` WHERE `storeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LowInStockModel entity) {
        statement.bindLong(1, entity.getStoreId());
      }
    };
    this.__updateAdapterOfLowInStockModel = new EntityDeletionOrUpdateAdapter<LowInStockModel>(__db) {
      @Override
      public String createQuery() {
        // storeId appears twice, in SET and in WHERE, and both take the model's own storeId, so an
        // update can never move a row to a new key.
        return "UPDATE OR ABORT `cart_low_in_stock` SET `storeId` = ?,`numberOfDialogs` = ?,`instruction` = ?,`useEverywhere` = ?,`basketBarcodeHistory` = ? WHERE `storeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LowInStockModel entity) {
        statement.bindLong(1, entity.getStoreId());
        statement.bindLong(2, entity.getNumberOfDialogs());
        final String _tmp = __instructionRequestTypeConverter.fromInstruction(entity.getInstruction());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final int _tmp_1 = entity.getUseEverywhere() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final String _tmp_2 = __listLongConverter.fromList(entity.getBasketBarcodeHistory());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        // Position 6 is the WHERE key. For a model with storeId 7 the statement becomes SET
        // storeId = 7, ... WHERE storeId = 7; if no row has storeId 7, nothing changes.
        statement.bindLong(6, entity.getStoreId());
      }
    };
    this.__preparedStmtOfDeleteLowInStock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes by storeId without needing a model instance, unlike the delete adapter.
        final String _query = "DELETE FROM cart_low_in_stock WHERE storeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cart_low_in_stock";
        return _query;
      }
    };
  }

  // Empty because both converters are built directly as fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearTable() {
    // Guards against running this blocking call inside a suspending transaction, where it could
    // deadlock the connection.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; the table itself stays in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the cached statement is returned even when the delete throws.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void deleteLowInStock(final int storeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLowInStock.acquire();
    int _argIndex = 1;
    // storeId is bound as a long; the int widens without loss.
    _stmt.bindLong(_argIndex, storeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLowInStock.release(_stmt);
    }
  }

  @Override
  public List<LowInStockModel> getAllLowInStock() {
    // No parameters, so the query is acquired with an argument count of 0.
    final String _sql = "SELECT * FROM cart_low_in_stock ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The final two arguments mean the cursor is not copied into memory and no cancellation signal
    // is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the SELECT * order does not matter, but a missing column
      // throws.
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfNumberOfDialogs = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfDialogs");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfUseEverywhere = CursorUtil.getColumnIndexOrThrow(_cursor, "useEverywhere");
      final int _cursorIndexOfBasketBarcodeHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "basketBarcodeHistory");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<LowInStockModel> _result = new ArrayList<LowInStockModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LowInStockModel _item;
        final int storeId;
        storeId = _cursor.getInt(_cursorIndexOfStoreId);
        final int numberOfDialogs;
        numberOfDialogs = _cursor.getInt(_cursorIndexOfNumberOfDialogs);
        final String _tmp;
        // A NULL column is passed to the converter as null rather than read with getString.
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfInstruction);
        }
        final InstructionRequest instruction;
        instruction = __instructionRequestTypeConverter.toInstruction(_tmp);
        final boolean useEverywhere;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUseEverywhere);
        // Any nonzero value reads as true, so a stored 2 would also become true.
        useEverywhere = _tmp_1 != 0;
        final List<Long> basketBarcodeHistory;
        final java.lang.String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBasketBarcodeHistory)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBasketBarcodeHistory);
        }
        // The history text is rebuilt into a list of Longs by the same converter that flattened it
        // on write.
        basketBarcodeHistory = __listLongConverter.toList(_tmp_2);
        _item = new LowInStockModel(storeId,numberOfDialogs,instruction,useEverywhere,basketBarcodeHistory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LowInStockModel getLowInStock(final int storeId) {
    // Parameterized lookup; the storeId is bound at position 1 below rather than joined into the
    // SQL.
    final String _sql = "SELECT * FROM cart_low_in_stock WHERE storeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfNumberOfDialogs = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfDialogs");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfUseEverywhere = CursorUtil.getColumnIndexOrThrow(_cursor, "useEverywhere");
      final int _cursorIndexOfBasketBarcodeHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "basketBarcodeHistory");
      final LowInStockModel _result;
      // Only the first row is read; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        final int storeId_1;
        storeId_1 = _cursor.getInt(_cursorIndexOfStoreId);
        final int numberOfDialogs;
        numberOfDialogs = _cursor.getInt(_cursorIndexOfNumberOfDialogs);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfInstruction);
        }
        final InstructionRequest instruction;
        instruction = __instructionRequestTypeConverter.toInstruction(_tmp);
        final boolean useEverywhere;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUseEverywhere);
        useEverywhere = _tmp_1 != 0;
        final List<Long> basketBarcodeHistory;
        final java.lang.String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBasketBarcodeHistory)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBasketBarcodeHistory);
        }
        basketBarcodeHistory = __listLongConverter.toList(_tmp_2);
        _result = new LowInStockModel(storeId_1,numberOfDialogs,instruction,useEverywhere,basketBarcodeHistory);
      } else {
        // No matching storeId gives null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the row whose storeId matches the model; a missing row is not an error.
  @Override
  public void delete(final LowInStockModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLowInStockModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the row with the model's storeId; a conflict aborts and the
  // transaction rolls back.
  @Override
  public void update(final LowInStockModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLowInStockModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base class upsert inside a single transaction, so whatever it writes commits or rolls
  // back as one unit.
  @Override
  public void upsert(final LowInStockModel model) {
    __db.beginTransaction();
    try {
      super.upsert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final LowInStockModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when INSERT OR IGNORE skipped the row because of a conflict.
      long _result = __insertionAdapterOfLowInStockModel.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // As with the single-model upsert, the base class logic for the whole list shares one
  // transaction.
  @Override
  public void upsert(final List<? extends LowInStockModel> models) {
    __db.beginTransaction();
    try {
      super.upsert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends LowInStockModel> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes in the list run in one transaction, so an exception partway through leaves no
      // row removed.
      __deletionAdapterOfLowInStockModel.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends LowInStockModel> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is updated in one transaction; one aborting conflict discards the updates
      // already made in it.
      __updateAdapterOfLowInStockModel.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends LowInStockModel> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per model in input order, with -1 for each model skipped on conflict.
      List<Long> _result = __insertionAdapterOfLowInStockModel.insertAndReturnIdsList(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LowInStockModel... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, so one duplicate key throws and, with setTransactionSuccessful
      // skipped, the rows inserted before it in this call roll back too.
      __insertionAdapterOfLowInStockModel_1.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
