/*
 * Stores and reads Order rows in the SQLite table `orders` through Room. The constructor builds
 * four statement adapters (insert-or-ignore, insert-or-abort, delete by id, update by id) and one
 * shared statement that empties the table. Every write method follows the same pattern: it begins
 * a transaction on the shared RoomDatabase, runs one adapter, marks the transaction successful and
 * ends it in a finally block, so a thrown exception rolls the work back. Four converter instances
 * turn products, currencyLocalized, store and promotions into TEXT on write and back into objects
 * in getOrder. recurrencePayment is stored as an integer, 1 or 0, and is read back as a Boolean.
 * The two upsert overloads hand the work to the OrderDao base class inside a transaction.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.database.converters.BarcodeProductTypeConverter;
import com.cymevo.retail.database.converters.LocalizedStringConverter;
import com.cymevo.retail.database.converters.OrderPromoTypeConverter;
import com.cymevo.retail.database.converters.StoreTypeConverter;
import com.cymevo.retail.model.LocalizedString;
import com.cymevo.retail.model.Order;
import com.cymevo.retail.model.OrderProduct;
import com.cymevo.retail.model.OrderPromotions;
import com.cymevo.retail.model.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete OrderDao for one RoomDatabase. Only the upsert overloads call into the base class;
 * every other method works directly through the adapters built in the constructor.
 */
@SuppressWarnings("unchecked")
public final class OrderDao_Impl extends OrderDao {
  /**
   * Database that owns every transaction and statement in this class. All adapters are built
   * against it, so their statements run on the same connection and transaction.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for the single-order and list insert methods. OR IGNORE makes SQLite skip a row that
   * breaks a constraint instead of throwing, and SQLite reports -1 as the row id of a skipped row.
   */
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrderIgnore;

  /**
   * Adapter used only by the varargs insert. OR ABORT makes a constraint conflict throw, and that
   * ends the surrounding transaction without success.
   */
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrderAbort;

  /**
   * Deletes by primary key only. No other field of the Order takes part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<Order> __deletionAdapterOfOrder;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;

  /**
   * One DELETE statement that clearTable borrows with acquire and must give back with release
   * after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Each converter instance below is shared by the insert, update and read paths, so a column is
   * written and parsed by the same converter.
   */
  private final BarcodeProductTypeConverter __barcodeProductTypeConverter = new BarcodeProductTypeConverter();

  private final LocalizedStringConverter __localizedStringConverter = new LocalizedStringConverter();

  private final StoreTypeConverter __storeTypeConverter = new StoreTypeConverter();

  private final OrderPromoTypeConverter __orderPromoTypeConverter = new OrderPromoTypeConverter();

  /**
   * Builds the adapters once per DAO. Each adapter pairs a SQL string from createQuery with a bind
   * method that fills its placeholders.
   */
  public OrderDao_Impl(@NonNull final RoomDatabase __db) {
    super();
    this.__db = __db;
    // Conflict-ignoring insert. Its bind must fill exactly the 17 placeholders, in the column
    // order of the SQL below.
    this.__insertionAdapterOfOrderIgnore = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives column n of this list. For example, `products` is the 3rd column
        // and is bound at index 3, so reordering columns here means renumbering every bind call.
        return "INSERT OR IGNORE INTO `orders` (`message`,`code`,`products`,`vat`,`currency`,`currencyLocalized`,`totalGross`,`CardNumber`,`CardBrand`,`totalNet`,`paymentDate`,`recurrencePayment`,`id`,`TransactionID`,`status`,`store`,`promotions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Order entity) {
        if (entity.getMessage() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMessage());
        }
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCode());
        }
        // A null result from the converter is stored as NULL rather than as text.
        final String _tmp = __barcodeProductTypeConverter.fromBarcodeProduct(entity.getProducts());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getVat() == null) {
          statement.bindNull(4);
        } else {
          // getVat is unboxed only after the null check, so a null Double never reaches
          // bindDouble.
          statement.bindDouble(4, entity.getVat());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCurrency());
        }
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(entity.getCurrencyLocalized());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getTotalGross() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTotalGross());
        }
        if (entity.getCardNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCardNumber());
        }
        if (entity.getCardBrand() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCardBrand());
        }
        if (entity.getTotalNet() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getTotalNet());
        }
        if (entity.getPaymentDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPaymentDate());
        }
        // Maps the Boolean to an integer while keeping all three states: true binds 1, false binds
        // 0, and null binds NULL.
        final Integer _tmp_2;
        if (entity.getRecurrencePayment() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getRecurrencePayment() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        // A null id is bound as NULL instead of a number.
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getId());
        }
        if (entity.getTransactionID() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTransactionID());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getStatus());
        }
        final String _tmp_3 = __storeTypeConverter.fromStore(entity.getStore());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
        final String _tmp_4 = __orderPromoTypeConverter.fromOrderPromotion(entity.getPromotions());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_4);
        }
      }
    };
    // Same binding as the ignore adapter; only the conflict clause differs. The two bind bodies
    // must stay identical to their shared column list.
    this.__insertionAdapterOfOrderAbort = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `orders` (`message`,`code`,`products`,`vat`,`currency`,`currencyLocalized`,`totalGross`,`CardNumber`,`CardBrand`,`totalNet`,`paymentDate`,`recurrencePayment`,`id`,`TransactionID`,`status`,`store`,`promotions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Order entity) {
        if (entity.getMessage() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMessage());
        }
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCode());
        }
        final String _tmp = __barcodeProductTypeConverter.fromBarcodeProduct(entity.getProducts());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getVat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getVat());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCurrency());
        }
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(entity.getCurrencyLocalized());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getTotalGross() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTotalGross());
        }
        if (entity.getCardNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCardNumber());
        }
        if (entity.getCardBrand() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCardBrand());
        }
        if (entity.getTotalNet() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getTotalNet());
        }
        if (entity.getPaymentDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPaymentDate());
        }
        final Integer _tmp_2;
        if (entity.getRecurrencePayment() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getRecurrencePayment() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getId());
        }
        if (entity.getTransactionID() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTransactionID());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getStatus());
        }
        final String _tmp_3 = __storeTypeConverter.fromStore(entity.getStore());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
        final String _tmp_4 = __orderPromoTypeConverter.fromOrderPromotion(entity.getPromotions());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_4);
        }
      }
    };
    // Deletes the row whose id equals the entity's id. A null id binds NULL, and `id = NULL` is
    // never true in SQL, so such an entity deletes nothing.
    this.__deletionAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `orders` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Order entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // `id` appears twice: once in SET (index 13), which writes it back unchanged, and once in
        // WHERE (index 18), which picks the row to change. OR ABORT makes a constraint violation
        // throw.
        return "UPDATE OR ABORT `orders` SET `message` = ?,`code` = ?,`products` = ?,`vat` = ?,`currency` = ?,`currencyLocalized` = ?,`totalGross` = ?,`CardNumber` = ?,`CardBrand` = ?,`totalNet` = ?,`paymentDate` = ?,`recurrencePayment` = ?,`id` = ?,`TransactionID` = ?,`status` = ?,`store` = ?,`promotions` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Order entity) {
        if (entity.getMessage() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMessage());
        }
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCode());
        }
        final String _tmp = __barcodeProductTypeConverter.fromBarcodeProduct(entity.getProducts());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getVat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getVat());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCurrency());
        }
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(entity.getCurrencyLocalized());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getTotalGross() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTotalGross());
        }
        if (entity.getCardNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCardNumber());
        }
        if (entity.getCardBrand() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCardBrand());
        }
        if (entity.getTotalNet() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getTotalNet());
        }
        if (entity.getPaymentDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPaymentDate());
        }
        final Integer _tmp_2;
        if (entity.getRecurrencePayment() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getRecurrencePayment() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getId());
        }
        if (entity.getTransactionID() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTransactionID());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getStatus());
        }
        final String _tmp_3 = __storeTypeConverter.fromStore(entity.getStore());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
        final String _tmp_4 = __orderPromoTypeConverter.fromOrderPromotion(entity.getPromotions());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_4);
        }
        // Fills the WHERE placeholder from the same id. A null id matches no row, so nothing is
        // updated.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getId());
        }
      }
    };
    // Statement with no WHERE clause, so it removes every row of `orders`.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders";
        return _query;
      }
    };
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs the DELETE; the count of removed rows is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public Order getOrder() {
    // Picks the row with the largest id. SQLite orders NULL below every value, so in DESC order a
    // row with a NULL id is returned only when no row has a non-null id.
    final String _sql = "SELECT * FROM orders ORDER BY id DESC LIMIT 1";
    // The query has no placeholders, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Order _result;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column index by name once, before reading the row; a missing column throws
      // here, not later while values are read.
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
      final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyLocalized");
      final int _cursorIndexOfTotalGross = CursorUtil.getColumnIndexOrThrow(_cursor, "totalGross");
      final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CardNumber");
      final int _cursorIndexOfCardBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "CardBrand");
      final int _cursorIndexOfTotalNet = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNet");
      final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
      final int _cursorIndexOfRecurrencePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrencePayment");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTransactionID = CursorUtil.getColumnIndexOrThrow(_cursor, "TransactionID");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotions");
      // An empty table leaves the cursor with no first row, and the method then returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProducts)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProducts);
        }
        // The converter receives null when the column is NULL, so its handling of null decides
        // what getProducts returns.
        final ArrayList<OrderProduct> _tmpProducts = __barcodeProductTypeConverter.toBarcodeProduct(_tmp);
        final Double _tmpVat;
        if (_cursor.isNull(_cursorIndexOfVat)) {
          _tmpVat = null;
        } else {
          _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrencyLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrencyLocalized);
        }
        final LocalizedString _tmpCurrencyLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final Double _tmpTotalGross;
        if (_cursor.isNull(_cursorIndexOfTotalGross)) {
          _tmpTotalGross = null;
        } else {
          _tmpTotalGross = _cursor.getDouble(_cursorIndexOfTotalGross);
        }
        final String _tmpCardNumber;
        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
          _tmpCardNumber = null;
        } else {
          _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
        }
        final String _tmpCardBrand;
        if (_cursor.isNull(_cursorIndexOfCardBrand)) {
          _tmpCardBrand = null;
        } else {
          _tmpCardBrand = _cursor.getString(_cursorIndexOfCardBrand);
        }
        final Double _tmpTotalNet;
        if (_cursor.isNull(_cursorIndexOfTotalNet)) {
          _tmpTotalNet = null;
        } else {
          _tmpTotalNet = _cursor.getDouble(_cursorIndexOfTotalNet);
        }
        final String _tmpPaymentDate;
        if (_cursor.isNull(_cursorIndexOfPaymentDate)) {
          _tmpPaymentDate = null;
        } else {
          _tmpPaymentDate = _cursor.getString(_cursorIndexOfPaymentDate);
        }
        // Reverses the write mapping: any non-zero integer becomes true (1 gives true, 0 gives
        // false), and NULL becomes null.
        final Boolean _tmpRecurrencePayment;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRecurrencePayment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfRecurrencePayment);
        }
        if (_tmp_2 == null) {
          _tmpRecurrencePayment = null;
        } else {
          _tmpRecurrencePayment = _tmp_2 != 0;
        }
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // getLong runs only after the NULL check; otherwise a NULL id would come back as 0
          // instead of null.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTransactionID;
        if (_cursor.isNull(_cursorIndexOfTransactionID)) {
          _tmpTransactionID = null;
        } else {
          _tmpTransactionID = _cursor.getString(_cursorIndexOfTransactionID);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStore)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStore);
        }
        final Store _tmpStore = __storeTypeConverter.toStore(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPromotions)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPromotions);
        }
        final OrderPromotions _tmpPromotions = __orderPromoTypeConverter.toOrderPromotion(_tmp_4);
        // Arguments are passed by position, so their order must match the parameter order of the
        // Order constructor.
        _result = new Order(_tmpMessage,_tmpCode,_tmpProducts,_tmpVat,_tmpCurrency,_tmpCurrencyLocalized,_tmpTotalGross,_tmpCardNumber,_tmpCardBrand,_tmpTotalNet,_tmpPaymentDate,_tmpRecurrencePayment,_tmpId,_tmpTransactionID,_tmpStatus,_tmpStore,_tmpPromotions);
      } else {
        _result = null;
      }
    } finally {
      // Closes the cursor and releases the pooled query in every case, including when a column
      // lookup or a converter throws.
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  @Override
  public void delete(final Order order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrder.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Order order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrder.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base class upsert logic inside a single transaction.
  @Override
  public void upsert(final Order order) {
    // RoomDatabase transactions nest, so anything super.upsert writes through this DAO joins this
    // transaction. If super.upsert throws, success is never set and endTransaction rolls back the
    // whole upsert.
    __db.beginTransaction();
    try {
      super.upsert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Order order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful must run before the return; the finally block then commits.
      long _result = __insertionAdapterOfOrderIgnore.insertAndReturnId(order);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends Order> order) {
    __db.beginTransaction();
    try {
      super.upsert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Order> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfOrderIgnore.insertAndReturnIdsList(order);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Order... order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderAbort.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Order> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrder.handleMultiple(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Order> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrder.handleMultiple(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
