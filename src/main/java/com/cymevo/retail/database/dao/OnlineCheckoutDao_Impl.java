/*
 * Keeps one checkout record per store in the online_order_checkout table and reads it back,
 * matching rows by storeId and sometimes by orderId. Writes go through three insert adapters that
 * differ only in their conflict clause (ignore, abort, replace), a delete and an update adapter
 * keyed on storeId, and four reusable statements for deletes and for clearing delivery fields.
 * Each write runs in its own transaction, which commits only if setTransactionSuccessful is
 * reached. Reads map the 13 columns back into an OnlineOrderCheckoutEntity through the same three
 * converters the writes use, so the bind code and the read code must stay in step.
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

import com.cymevo.retail.database.converters.DeliveryAddressTypeConverter;
import com.cymevo.retail.database.converters.DeliveryTimeSlotTypeConverter;
import com.cymevo.retail.database.converters.PaymentTypeTypeConverter;
import com.cymevo.retail.model.DeliveryAddressComponents;
import com.cymevo.retail.model.PaymentType;
import com.cymevo.retail.model.request.OnlineOrderCheckoutEntity;
import com.cymevo.retail.utils.DayTimeSlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OnlineCheckoutDao_Impl extends OnlineCheckoutDao {
  // Database that every adapter, shared statement and query in this DAO runs against; transactions
  // are begun and ended on it directly.
  private final RoomDatabase __db;

  // Insert adapter with the IGNORE conflict clause. Both insert(entity) and insert(List) use it,
  // so a row whose storeId already exists is kept and the new values are dropped.
  private final EntityInsertionAdapter<OnlineOrderCheckoutEntity> __insertionAdapterOfOnlineOrderCheckoutEntity;

  // These converter instances belong to this DAO. The three insert adapters, the update adapter
  // and every read path use them, so one conversion rule covers both the stored and the loaded
  // form of a column.
  private final PaymentTypeTypeConverter __paymentTypeTypeConverter = new PaymentTypeTypeConverter();

  private final DeliveryTimeSlotTypeConverter __deliveryTimeSlotTypeConverter = new DeliveryTimeSlotTypeConverter();

  // Turns DeliveryAddressComponents into text for the deliveryAddressComponents column and back.
  // The plain deliveryAddress string column is stored as is and does not pass through it.
  private final DeliveryAddressTypeConverter __deliveryAddressTypeConverter = new DeliveryAddressTypeConverter();

  // Insert adapter with the ABORT conflict clause. Only the varargs insert uses it, so a duplicate
  // key there throws instead of being skipped.
  private final EntityInsertionAdapter<OnlineOrderCheckoutEntity> __insertionAdapterOfOnlineOrderCheckoutEntity_1;

  // Insert adapter with the REPLACE conflict clause. saveCheckoutInfo uses it to overwrite a
  // store's existing row with the full new entity.
  private final EntityInsertionAdapter<OnlineOrderCheckoutEntity> __insertionAdapterOfOnlineOrderCheckoutEntity_2;

  // Delete adapter that matches only on storeId. Every other field of the entity passed in is
  // ignored when choosing which row to remove.
  private final EntityDeletionOrUpdateAdapter<OnlineOrderCheckoutEntity> __deletionAdapterOfOnlineOrderCheckoutEntity;

  // Update adapter that rewrites all 13 columns of the row whose storeId matches the entity's
  // storeId.
  private final EntityDeletionOrUpdateAdapter<OnlineOrderCheckoutEntity> __updateAdapterOfOnlineOrderCheckoutEntity;

  // Reusable compiled DELETE by storeId for deleteCheckoutInfo. It is acquired and released on
  // each call, so it must not be held across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCheckoutInfo;

  // Reusable DELETE with no WHERE clause, so every store's checkout row is removed.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCheckoutInfo;

  // Holds the same SQL as the statement behind deleteCheckoutInfo, but as a separate instance, so
  // each of the two methods acquires and releases its own statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataForStore;

  // Reusable UPDATE that resets a store's delivery choices while leaving its payment, address and
  // order fields untouched.
  private final SharedSQLiteStatement __preparedStmtOfClearDeliveryInfo;

  // Builds every adapter and shared statement once, bound to the given database. The anonymous
  // classes read the converter fields, which field initializers have already set by the time this
  // body runs.
  public OnlineCheckoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOnlineOrderCheckoutEntity = new EntityInsertionAdapter<OnlineOrderCheckoutEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a uniqueness or key constraint is skipped silently
        // instead of failing, and the insert reports -1 as its row id.
        return "INSERT OR IGNORE INTO `online_order_checkout` (`storeId`,`userFirstName`,`paymentType`,`instantDeliveryOption`,`deliveryTimeSlot`,`deliveryComments`,`orderId`,`deliveryAddressComponents`,`deliveryAddress`,`couponCode`,`isTodayOrder`,`useWallet`,`instantDeliveryOptionSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineOrderCheckoutEntity value) {
        // storeId is a nullable Integer. Null is bound as SQL NULL, and any other value is widened
        // to long, so the whole int range is stored unchanged.
        if (value.getStoreId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getStoreId());
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserFirstName());
        }
        // The payment type is stored as the converter's string. If the converter returns null, the
        // column gets SQL NULL rather than an empty string.
        final String _tmp = __paymentTypeTypeConverter.fromPaymentType(value.getPaymentType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // instantDeliveryOption is a primitive boolean, so it is always written as 1 or 0 and
        // never as NULL; the read paths rely on this when they skip the null check.
        final int _tmp_1 = value.getInstantDeliveryOption() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final String _tmp_2 = __deliveryTimeSlotTypeConverter.fromDayTimeSlot(value.getDeliveryTimeSlot());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getDeliveryComments() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeliveryComments());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOrderId());
        }
        // The converter flattens the address components object into a single string column. A null
        // result stores NULL, and on read that NULL is handed back to the converter's toAddress.
        final String _tmp_3 = __deliveryAddressTypeConverter.fromAddress(value.getDeliveryAddressComponents());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryAddress());
        }
        if (value.getCouponCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCouponCode());
        }
        // isTodayOrder is a nullable Boolean kept in three states: null becomes NULL, true becomes
        // 1 and false becomes 0. For example, Boolean.FALSE binds 0, while an unset value binds
        // NULL, and the read path restores each state.
        final Integer _tmp_4;
        if (value.isTodayOrder() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isTodayOrder() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        // useWallet follows the same three-state mapping as isTodayOrder, so NULL in the column
        // means the choice was never set rather than false.
        final Integer _tmp_5;
        if (value.getUseWallet() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getUseWallet() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        // Like instantDeliveryOption, this primitive flag is always stored as 0 or 1, which is why
        // the read code turns it back with a plain getInt comparison.
        final int _tmp_6 = value.getInstantDeliveryOptionSelected() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
      }
    };
    this.__insertionAdapterOfOnlineOrderCheckoutEntity_1 = new EntityInsertionAdapter<OnlineOrderCheckoutEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation makes the statement throw. The caller's
        // transaction then ends without being marked successful, so it rolls back.
        return "INSERT OR ABORT INTO `online_order_checkout` (`storeId`,`userFirstName`,`paymentType`,`instantDeliveryOption`,`deliveryTimeSlot`,`deliveryComments`,`orderId`,`deliveryAddressComponents`,`deliveryAddress`,`couponCode`,`isTodayOrder`,`useWallet`,`instantDeliveryOptionSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineOrderCheckoutEntity value) {
        if (value.getStoreId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getStoreId());
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserFirstName());
        }
        final String _tmp = __paymentTypeTypeConverter.fromPaymentType(value.getPaymentType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1 = value.getInstantDeliveryOption() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final String _tmp_2 = __deliveryTimeSlotTypeConverter.fromDayTimeSlot(value.getDeliveryTimeSlot());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getDeliveryComments() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeliveryComments());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOrderId());
        }
        final String _tmp_3 = __deliveryAddressTypeConverter.fromAddress(value.getDeliveryAddressComponents());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryAddress());
        }
        if (value.getCouponCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCouponCode());
        }
        final Integer _tmp_4;
        if (value.isTodayOrder() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isTodayOrder() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getUseWallet() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getUseWallet() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        final int _tmp_6 = value.getInstantDeliveryOptionSelected() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
      }
    };
    this.__insertionAdapterOfOnlineOrderCheckoutEntity_2 = new EntityInsertionAdapter<OnlineOrderCheckoutEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an existing row with a conflicting key is deleted and the new row
        // inserted, so columns the new entity leaves null end up NULL instead of keeping their old
        // values.
        return "INSERT OR REPLACE INTO `online_order_checkout` (`storeId`,`userFirstName`,`paymentType`,`instantDeliveryOption`,`deliveryTimeSlot`,`deliveryComments`,`orderId`,`deliveryAddressComponents`,`deliveryAddress`,`couponCode`,`isTodayOrder`,`useWallet`,`instantDeliveryOptionSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineOrderCheckoutEntity value) {
        if (value.getStoreId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getStoreId());
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserFirstName());
        }
        final String _tmp = __paymentTypeTypeConverter.fromPaymentType(value.getPaymentType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1 = value.getInstantDeliveryOption() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final String _tmp_2 = __deliveryTimeSlotTypeConverter.fromDayTimeSlot(value.getDeliveryTimeSlot());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getDeliveryComments() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeliveryComments());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOrderId());
        }
        final String _tmp_3 = __deliveryAddressTypeConverter.fromAddress(value.getDeliveryAddressComponents());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryAddress());
        }
        if (value.getCouponCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCouponCode());
        }
        final Integer _tmp_4;
        if (value.isTodayOrder() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isTodayOrder() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getUseWallet() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getUseWallet() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        final int _tmp_6 = value.getInstantDeliveryOptionSelected() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
      }
    };
    this.__deletionAdapterOfOnlineOrderCheckoutEntity = new EntityDeletionOrUpdateAdapter<OnlineOrderCheckoutEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is compared. Because SQL's `storeId = NULL` never matches, an entity
        // with a null storeId deletes nothing.
        return "DELETE FROM `online_order_checkout` WHERE `storeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineOrderCheckoutEntity value) {
        if (value.getStoreId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getStoreId());
        }
      }
    };
    this.__updateAdapterOfOnlineOrderCheckoutEntity = new EntityDeletionOrUpdateAdapter<OnlineOrderCheckoutEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, including storeId, from the entity and finds the row by the entity's
        // own storeId. For an entity with storeId 5 this becomes SET storeId = 5, … WHERE storeId
        // = 5, so the key itself never changes. If no row has that storeId, nothing is updated.
        return "UPDATE OR ABORT `online_order_checkout` SET `storeId` = ?,`userFirstName` = ?,`paymentType` = ?,`instantDeliveryOption` = ?,`deliveryTimeSlot` = ?,`deliveryComments` = ?,`orderId` = ?,`deliveryAddressComponents` = ?,`deliveryAddress` = ?,`couponCode` = ?,`isTodayOrder` = ?,`useWallet` = ?,`instantDeliveryOptionSelected` = ? WHERE `storeId` = ?";
      }

      // Positions 1 to 13 fill the SET list in column order; position 14 is the WHERE key below.
      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineOrderCheckoutEntity value) {
        if (value.getStoreId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getStoreId());
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserFirstName());
        }
        final String _tmp = __paymentTypeTypeConverter.fromPaymentType(value.getPaymentType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1 = value.getInstantDeliveryOption() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final String _tmp_2 = __deliveryTimeSlotTypeConverter.fromDayTimeSlot(value.getDeliveryTimeSlot());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getDeliveryComments() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeliveryComments());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOrderId());
        }
        final String _tmp_3 = __deliveryAddressTypeConverter.fromAddress(value.getDeliveryAddressComponents());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryAddress());
        }
        if (value.getCouponCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCouponCode());
        }
        final Integer _tmp_4;
        if (value.isTodayOrder() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isTodayOrder() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getUseWallet() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getUseWallet() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        final int _tmp_6 = value.getInstantDeliveryOptionSelected() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        // The storeId is bound a second time for the WHERE clause, so positions 1 and 14 always
        // carry the same value.
        if (value.getStoreId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getStoreId());
        }
      }
    };
    this.__preparedStmtOfDeleteCheckoutInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same statement text as the one behind deleteDataForStore; the two methods behave alike
        // but do not share a compiled statement.
        final String _query = "DELETE FROM online_order_checkout WHERE storeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCheckoutInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM online_order_checkout";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataForStore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM online_order_checkout WHERE storeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearDeliveryInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first parameter sets instantDeliveryOption, and the second picks the store.
        // deliveryTimeSlot and deliveryComments are forced to NULL, which the read paths turn back
        // into whatever the converter gives for null and a null comment.
        final String _query = "UPDATE online_order_checkout SET instantDeliveryOption = ?, deliveryTimeSlot = NULL, deliveryComments = NULL WHERE storeId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final OnlineOrderCheckoutEntity entity) {
    // Checks that the caller is not inside a suspending (coroutine) transaction before opening a
    // blocking one on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because the store already had
      // one. The transaction is marked successful only after the insert returns.
      long _result = __insertionAdapterOfOnlineOrderCheckoutEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends OnlineOrderCheckoutEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids follow the order of the input list, one per entity, with -1 for each
      // entity that was ignored. Because everything runs in one transaction, all entities are
      // committed together.
      List<Long> _result = __insertionAdapterOfOnlineOrderCheckoutEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final OnlineOrderCheckoutEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts all the varargs entities in one transaction with ABORT. If any one conflicts, the
      // exception skips setTransactionSuccessful, so none of them stay.
      __insertionAdapterOfOnlineOrderCheckoutEntity_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveCheckoutInfo(final OnlineOrderCheckoutEntity checkoutEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so calling this again for the same store overwrites the whole
      // row rather than failing or being ignored.
      __insertionAdapterOfOnlineOrderCheckoutEntity_2.insert(checkoutEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OnlineOrderCheckoutEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, but this method discards that count, so a
      // missing row is not reported.
      __deletionAdapterOfOnlineOrderCheckoutEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends OnlineOrderCheckoutEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity's storeId inside one transaction, so either every matching row is
      // removed or, on failure, none are.
      __deletionAdapterOfOnlineOrderCheckoutEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OnlineOrderCheckoutEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update adapter for one entity. The affected-row count, 0 when the storeId is
      // absent, is dropped.
      __updateAdapterOfOnlineOrderCheckoutEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends OnlineOrderCheckoutEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates every entity in the list within one transaction. An ABORT conflict on any of them
      // rolls back the whole batch.
      __updateAdapterOfOnlineOrderCheckoutEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final OnlineOrderCheckoutEntity entity) {
    // Hands the work to the parent class's upsert and wraps it in one transaction, so whatever
    // reads and writes that implementation makes commit or roll back together.
    __db.beginTransaction();
    try {
      OnlineCheckoutDao_Impl.super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends OnlineOrderCheckoutEntity> entities) {
    __db.beginTransaction();
    try {
      // Same as the single-entity upsert: the inherited list upsert runs inside one transaction
      // here.
      OnlineCheckoutDao_Impl.super.upsert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCheckoutInfo(final int mStoreId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It has to be released in the finally block below so the
    // next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCheckoutInfo.acquire();
    int _argIndex = 1;
    // The storeId is bound before the transaction begins; binding does not touch the database, so
    // only the execute step needs the transaction.
    _stmt.bindLong(_argIndex, mStoreId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction and inside finally, so the shared statement is
      // returned even when the delete throws.
      __preparedStmtOfDeleteCheckoutInfo.release(_stmt);
    }
  }

  @Override
  public void deleteAllCheckoutInfo() {
    __db.assertNotSuspendingTransaction();
    // No parameters are bound, so executing this clears the checkout rows of every store at once.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCheckoutInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCheckoutInfo.release(_stmt);
    }
  }

  @Override
  public void deleteDataForStore(final int storeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataForStore.acquire();
    int _argIndex = 1;
    // Binds the store id to the only placeholder; the rest mirrors deleteCheckoutInfo step for
    // step.
    _stmt.bindLong(_argIndex, storeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataForStore.release(_stmt);
    }
  }

  @Override
  public void clearDeliveryInfo(final int mStoreId, final boolean defaultSlot) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDeliveryInfo.acquire();
    int _argIndex = 1;
    // The boolean becomes the stored integer. For example, clearDeliveryInfo(7, true) binds 1 and
    // then 7, setting instantDeliveryOption to 1 and clearing the slot and comments for store 7
    // only.
    final int _tmp = defaultSlot ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, mStoreId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDeliveryInfo.release(_stmt);
    }
  }

  @Override
  public OnlineOrderCheckoutEntity getEditOrderDetails(final int mStoreId) {
    // Only a row that already carries an orderId counts here. A store whose checkout row has a
    // NULL orderId yields null, just as a store with no row does.
    final String _sql = "SELECT * FROM online_order_checkout WHERE storeId = ? AND orderId is not null";
    // Takes a pooled query object sized for one argument; it must be released in finally so the
    // pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mStoreId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor is
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before any row is read. A missing column
      // throws here instead of returning wrong data.
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
      final int _cursorIndexOfDeliveryTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeSlot");
      final int _cursorIndexOfDeliveryComments = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryComments");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfDeliveryAddressComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddressComponents");
      final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
      final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
      final int _cursorIndexOfIsTodayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isTodayOrder");
      final int _cursorIndexOfUseWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "useWallet");
      final int _cursorIndexOfInstantDeliveryOptionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOptionSelected");
      final OnlineOrderCheckoutEntity _result;
      // Only the first row is read. Any further matching rows are ignored, so the result is a
      // single entity or null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpStoreId;
        // Integer columns are checked for NULL first, so a NULL storeId or orderId becomes a null
        // Integer rather than 0.
        if (_cursor.isNull(_cursorIndexOfStoreId)) {
          _tmpStoreId = null;
        } else {
          _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        }
        final String _tmpUserFirstName;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUserFirstName = null;
        } else {
          _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPaymentType);
        }
        final PaymentType _tmpPaymentType;
        // The raw string, null included, goes to the converter, and its result is stored as is;
        // what a null or unknown string maps to is up to toPaymentType.
        _tmpPaymentType = __paymentTypeTypeConverter.toPaymentType(_tmp);
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_1;
        // No isNull check here: the write side always stores 0 or 1, and any nonzero value reads
        // as true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_1 != 0;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeliveryTimeSlot)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeliveryTimeSlot);
        }
        final DayTimeSlot _tmpDeliveryTimeSlot;
        // A NULL slot column, as left by clearDeliveryInfo, reaches toDayTimeSlot as null.
        _tmpDeliveryTimeSlot = __deliveryTimeSlotTypeConverter.toDayTimeSlot(_tmp_2);
        final String _tmpDeliveryComments;
        if (_cursor.isNull(_cursorIndexOfDeliveryComments)) {
          _tmpDeliveryComments = null;
        } else {
          _tmpDeliveryComments = _cursor.getString(_cursorIndexOfDeliveryComments);
        }
        final Integer _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
        }
        final DeliveryAddressComponents _tmpDeliveryAddressComponents;
        _tmpDeliveryAddressComponents = __deliveryAddressTypeConverter.toAddress(_tmp_3);
        final String _tmpDeliveryAddress;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
          _tmpDeliveryAddress = null;
        } else {
          _tmpDeliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress);
        }
        final String _tmpCouponCode;
        if (_cursor.isNull(_cursorIndexOfCouponCode)) {
          _tmpCouponCode = null;
        } else {
          _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
        }
        // Rebuilds the three-state flag: NULL becomes null, 0 becomes false, and any other integer
        // becomes true.
        final Boolean _tmpIsTodayOrder;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsTodayOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsTodayOrder);
        }
        if (_tmp_4 == null) {
          _tmpIsTodayOrder = null;
        } else {
          _tmpIsTodayOrder = _tmp_4 != 0;
        }
        final Boolean _tmpUseWallet;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUseWallet)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfUseWallet);
        }
        if (_tmp_5 == null) {
          _tmpUseWallet = null;
        } else {
          _tmpUseWallet = _tmp_5 != 0;
        }
        final boolean _tmpInstantDeliveryOptionSelected;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInstantDeliveryOptionSelected);
        _tmpInstantDeliveryOptionSelected = _tmp_6 != 0;
        // The constructor arguments follow the table's column order, the same order the bind code
        // uses, so a new column must be added in both places.
        _result = new OnlineOrderCheckoutEntity(_tmpStoreId,_tmpUserFirstName,_tmpPaymentType,_tmpInstantDeliveryOption,_tmpDeliveryTimeSlot,_tmpDeliveryComments,_tmpOrderId,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpIsTodayOrder,_tmpUseWallet,_tmpInstantDeliveryOptionSelected);
      } else {
        // No matching row, or a row with a NULL orderId, gives null, so callers must check for
        // null before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the pooled query both happen in finally, so they run on
      // every exit path, including a failed column lookup.
      _statement.release();
    }
  }

  @Override
  public boolean isSameOrder(final int mStoreId, final int orderId) {
    // EXISTS yields exactly one row holding 1 or 0. For store 3 and order 42, it returns true only
    // when a single row has both storeId 3 and orderId 42.
    final String _sql = "SELECT EXISTS(SELECT * FROM online_order_checkout WHERE storeId = ? AND orderId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mStoreId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // Falls back to false if the cursor were empty; an EXISTS query returns a row in every
        // case, so this branch only guards the read.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isSameOrder(final int orderId) {
    // Checks orderId across all stores, so it returns true if any store's row holds this order id.
    final String _sql = "SELECT EXISTS(SELECT * FROM online_order_checkout WHERE  orderId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean editOrderStatus(final int mStoreId) {
    // Same filter as getEditOrderDetails, but answers only whether such a row exists, without
    // building the entity.
    final String _sql = "SELECT EXISTS(SELECT * FROM online_order_checkout WHERE storeId = ? AND orderId is not null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mStoreId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OnlineOrderCheckoutEntity getCheckoutInfo(final int mStoreId) {
    // Unlike getEditOrderDetails, this has no orderId filter, so it returns the store's row
    // whether or not an order id is set.
    final String _sql = "SELECT * FROM online_order_checkout WHERE storeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mStoreId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
      final int _cursorIndexOfDeliveryTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeSlot");
      final int _cursorIndexOfDeliveryComments = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryComments");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfDeliveryAddressComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddressComponents");
      final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
      final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
      final int _cursorIndexOfIsTodayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isTodayOrder");
      final int _cursorIndexOfUseWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "useWallet");
      final int _cursorIndexOfInstantDeliveryOptionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOptionSelected");
      final OnlineOrderCheckoutEntity _result;
      // Reads at most one row; null when the store has no checkout row.
      if(_cursor.moveToFirst()) {
        final Integer _tmpStoreId;
        if (_cursor.isNull(_cursorIndexOfStoreId)) {
          _tmpStoreId = null;
        } else {
          _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        }
        final String _tmpUserFirstName;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUserFirstName = null;
        } else {
          _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPaymentType);
        }
        final PaymentType _tmpPaymentType;
        _tmpPaymentType = __paymentTypeTypeConverter.toPaymentType(_tmp);
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_1 != 0;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeliveryTimeSlot)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeliveryTimeSlot);
        }
        final DayTimeSlot _tmpDeliveryTimeSlot;
        _tmpDeliveryTimeSlot = __deliveryTimeSlotTypeConverter.toDayTimeSlot(_tmp_2);
        final String _tmpDeliveryComments;
        if (_cursor.isNull(_cursorIndexOfDeliveryComments)) {
          _tmpDeliveryComments = null;
        } else {
          _tmpDeliveryComments = _cursor.getString(_cursorIndexOfDeliveryComments);
        }
        final Integer _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
        }
        final DeliveryAddressComponents _tmpDeliveryAddressComponents;
        _tmpDeliveryAddressComponents = __deliveryAddressTypeConverter.toAddress(_tmp_3);
        final String _tmpDeliveryAddress;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
          _tmpDeliveryAddress = null;
        } else {
          _tmpDeliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress);
        }
        final String _tmpCouponCode;
        if (_cursor.isNull(_cursorIndexOfCouponCode)) {
          _tmpCouponCode = null;
        } else {
          _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
        }
        final Boolean _tmpIsTodayOrder;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsTodayOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsTodayOrder);
        }
        if (_tmp_4 == null) {
          _tmpIsTodayOrder = null;
        } else {
          _tmpIsTodayOrder = _tmp_4 != 0;
        }
        final Boolean _tmpUseWallet;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUseWallet)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfUseWallet);
        }
        if (_tmp_5 == null) {
          _tmpUseWallet = null;
        } else {
          _tmpUseWallet = _tmp_5 != 0;
        }
        final boolean _tmpInstantDeliveryOptionSelected;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInstantDeliveryOptionSelected);
        _tmpInstantDeliveryOptionSelected = _tmp_6 != 0;
        _result = new OnlineOrderCheckoutEntity(_tmpStoreId,_tmpUserFirstName,_tmpPaymentType,_tmpInstantDeliveryOption,_tmpDeliveryTimeSlot,_tmpDeliveryComments,_tmpOrderId,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpIsTodayOrder,_tmpUseWallet,_tmpInstantDeliveryOptionSelected);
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
  public LiveData<OnlineOrderCheckoutEntity> getObservableCheckoutInfo(final int mStoreId) {
    final String _sql = "SELECT * FROM online_order_checkout WHERE storeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mStoreId);
    // Room reruns the callable below whenever the online_order_checkout table is invalidated while
    // the LiveData is observed. A change to any store's row triggers a fresh query, and the result
    // is then re-emitted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"online_order_checkout"}, false, new Callable<OnlineOrderCheckoutEntity>() {
      @Override
      public OnlineOrderCheckoutEntity call() throws Exception {
        // The query is run on each invalidation using the statement bound once above. For that
        // reason the statement must outlive this method and is not released in this finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
          final int _cursorIndexOfDeliveryTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeSlot");
          final int _cursorIndexOfDeliveryComments = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryComments");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfDeliveryAddressComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddressComponents");
          final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
          final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
          final int _cursorIndexOfIsTodayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isTodayOrder");
          final int _cursorIndexOfUseWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "useWallet");
          final int _cursorIndexOfInstantDeliveryOptionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOptionSelected");
          final OnlineOrderCheckoutEntity _result;
          // The same single-row mapping as getCheckoutInfo, done inside the callable so each rerun
          // builds a new entity, or null when the store's row is gone.
          if(_cursor.moveToFirst()) {
            final Integer _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            }
            final String _tmpUserFirstName;
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _tmpUserFirstName = null;
            } else {
              _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPaymentType);
            }
            final PaymentType _tmpPaymentType;
            _tmpPaymentType = __paymentTypeTypeConverter.toPaymentType(_tmp);
            final boolean _tmpInstantDeliveryOption;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
            _tmpInstantDeliveryOption = _tmp_1 != 0;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeliveryTimeSlot)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeliveryTimeSlot);
            }
            final DayTimeSlot _tmpDeliveryTimeSlot;
            _tmpDeliveryTimeSlot = __deliveryTimeSlotTypeConverter.toDayTimeSlot(_tmp_2);
            final String _tmpDeliveryComments;
            if (_cursor.isNull(_cursorIndexOfDeliveryComments)) {
              _tmpDeliveryComments = null;
            } else {
              _tmpDeliveryComments = _cursor.getString(_cursorIndexOfDeliveryComments);
            }
            final Integer _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
            }
            final DeliveryAddressComponents _tmpDeliveryAddressComponents;
            _tmpDeliveryAddressComponents = __deliveryAddressTypeConverter.toAddress(_tmp_3);
            final String _tmpDeliveryAddress;
            if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
              _tmpDeliveryAddress = null;
            } else {
              _tmpDeliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress);
            }
            final String _tmpCouponCode;
            if (_cursor.isNull(_cursorIndexOfCouponCode)) {
              _tmpCouponCode = null;
            } else {
              _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
            }
            final Boolean _tmpIsTodayOrder;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsTodayOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsTodayOrder);
            }
            if (_tmp_4 == null) {
              _tmpIsTodayOrder = null;
            } else {
              _tmpIsTodayOrder = _tmp_4 != 0;
            }
            final Boolean _tmpUseWallet;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUseWallet)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfUseWallet);
            }
            if (_tmp_5 == null) {
              _tmpUseWallet = null;
            } else {
              _tmpUseWallet = _tmp_5 != 0;
            }
            final boolean _tmpInstantDeliveryOptionSelected;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfInstantDeliveryOptionSelected);
            _tmpInstantDeliveryOptionSelected = _tmp_6 != 0;
            _result = new OnlineOrderCheckoutEntity(_tmpStoreId,_tmpUserFirstName,_tmpPaymentType,_tmpInstantDeliveryOption,_tmpDeliveryTimeSlot,_tmpDeliveryComments,_tmpOrderId,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpIsTodayOrder,_tmpUseWallet,_tmpInstantDeliveryOptionSelected);
          } else {
            _result = null;
          }
          // Each rerun returns either a new entity or null, so observers see null after the
          // store's row is deleted.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is returned to the pool only when this callable object is
        // garbage-collected, since the LiveData may need to rerun the query at any time until
        // then.
        _statement.release();
      }
    });
  }

  @Override
  public List<OnlineOrderCheckoutEntity> getAllCheckoutInfo() {
    // No WHERE clause: one entity per stored row, across all stores, in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM online_order_checkout";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
      final int _cursorIndexOfDeliveryTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeSlot");
      final int _cursorIndexOfDeliveryComments = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryComments");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfDeliveryAddressComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddressComponents");
      final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
      final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
      final int _cursorIndexOfIsTodayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isTodayOrder");
      final int _cursorIndexOfUseWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "useWallet");
      final int _cursorIndexOfInstantDeliveryOptionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOptionSelected");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<OnlineOrderCheckoutEntity> _result = new ArrayList<OnlineOrderCheckoutEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once and
      // stops when the rows run out.
      while(_cursor.moveToNext()) {
        final OnlineOrderCheckoutEntity _item;
        final Integer _tmpStoreId;
        if (_cursor.isNull(_cursorIndexOfStoreId)) {
          _tmpStoreId = null;
        } else {
          _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        }
        final String _tmpUserFirstName;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUserFirstName = null;
        } else {
          _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPaymentType);
        }
        final PaymentType _tmpPaymentType;
        _tmpPaymentType = __paymentTypeTypeConverter.toPaymentType(_tmp);
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_1 != 0;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeliveryTimeSlot)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeliveryTimeSlot);
        }
        final DayTimeSlot _tmpDeliveryTimeSlot;
        _tmpDeliveryTimeSlot = __deliveryTimeSlotTypeConverter.toDayTimeSlot(_tmp_2);
        final String _tmpDeliveryComments;
        if (_cursor.isNull(_cursorIndexOfDeliveryComments)) {
          _tmpDeliveryComments = null;
        } else {
          _tmpDeliveryComments = _cursor.getString(_cursorIndexOfDeliveryComments);
        }
        final Integer _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
        }
        final DeliveryAddressComponents _tmpDeliveryAddressComponents;
        _tmpDeliveryAddressComponents = __deliveryAddressTypeConverter.toAddress(_tmp_3);
        final String _tmpDeliveryAddress;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
          _tmpDeliveryAddress = null;
        } else {
          _tmpDeliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress);
        }
        final String _tmpCouponCode;
        if (_cursor.isNull(_cursorIndexOfCouponCode)) {
          _tmpCouponCode = null;
        } else {
          _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
        }
        final Boolean _tmpIsTodayOrder;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsTodayOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsTodayOrder);
        }
        if (_tmp_4 == null) {
          _tmpIsTodayOrder = null;
        } else {
          _tmpIsTodayOrder = _tmp_4 != 0;
        }
        final Boolean _tmpUseWallet;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUseWallet)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfUseWallet);
        }
        if (_tmp_5 == null) {
          _tmpUseWallet = null;
        } else {
          _tmpUseWallet = _tmp_5 != 0;
        }
        final boolean _tmpInstantDeliveryOptionSelected;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInstantDeliveryOptionSelected);
        _tmpInstantDeliveryOptionSelected = _tmp_6 != 0;
        // Each row is mapped the same way as in the single-row reads; the three converter-backed
        // columns go through the DAO's shared converter instances.
        _item = new OnlineOrderCheckoutEntity(_tmpStoreId,_tmpUserFirstName,_tmpPaymentType,_tmpInstantDeliveryOption,_tmpDeliveryTimeSlot,_tmpDeliveryComments,_tmpOrderId,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpIsTodayOrder,_tmpUseWallet,_tmpInstantDeliveryOptionSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Reports no converters that must be supplied from outside; the three converters this DAO uses
    // are created with it as fields.
    return Collections.emptyList();
  }
}
