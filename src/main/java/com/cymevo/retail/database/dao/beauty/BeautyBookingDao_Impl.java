/*
 * Persists per-location booking checkout state in the beauty_booking_entity table through Room,
 * mapping each BeautyBookingEntity to eighteen columns and back. Writes go through three insert
 * adapters that differ only in their conflict clause, a delete adapter and an update adapter that
 * match rows on locationId, and pooled single-purpose UPDATE or DELETE statements. Each write
 * method wraps its work in a database transaction. Reads bind locationId into a pooled query, walk
 * the cursor and rebuild entities, passing time slots, addresses and cart totals back through the
 * same converter fields the writers use. The LiveData read re-runs its query whenever the table
 * changes.
 */
package com.cymevo.retail.database.dao.beauty;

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

import com.cymevo.retail.database.converters.BigDecimalConverter;
import com.cymevo.retail.database.converters.DeliveryAddressTypeConverter;
import com.cymevo.retail.database.converters.beauty.BeautyTimeSlotConverter;
import com.cymevo.retail.home.beauty.model.BeautyBookingEntity;
import com.cymevo.retail.home.beauty.model.request.TimeSlot;
import com.cymevo.retail.model.DeliveryAddressComponents;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method below works against the single table beauty_booking_entity, and every per-row
 * statement picks its row by locationId. The two upsert overloads hand their logic back to the
 * BeautyBookingDao base class and only add the transaction around it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BeautyBookingDao_Impl extends BeautyBookingDao {
  // Database handle shared by every adapter, pooled statement and query in this class. Its
  // beginTransaction/endTransaction pair brackets each write, and its invalidation tracker drives
  // the LiveData read.
  private final RoomDatabase __db;

  // INSERT OR IGNORE adapter. Only insert(entity) and insert(List) use it, and those are the two
  // methods that return row ids. A row whose key already exists is skipped, not overwritten.
  private final EntityInsertionAdapter<BeautyBookingEntity> __insertionAdapterOfBeautyBookingEntity;

  // INSERT OR ABORT adapter, used only by the varargs insert. A clash on an existing key throws,
  // and the surrounding transaction then rolls back every entity in that call, including the ones
  // written before the clash.
  private final EntityInsertionAdapter<BeautyBookingEntity> __insertionAdapterOfBeautyBookingEntity_1;

  // INSERT OR REPLACE adapter, used by add and saveCheckoutInfo. When an entity's locationId
  // already has a row, that row is replaced in full, so every column takes the new entity's value,
  // nulls included.
  private final EntityInsertionAdapter<BeautyBookingEntity> __insertionAdapterOfBeautyBookingEntity_2;

  // Deletes by locationId alone. The other seventeen fields of the passed entity play no part, so
  // any entity that carries the right locationId removes that row.
  private final EntityDeletionOrUpdateAdapter<BeautyBookingEntity> __deletionAdapterOfBeautyBookingEntity;

  // Rewrites all eighteen columns of the row whose locationId matches the entity's. When no row
  // matches, nothing changes and no error is raised.
  private final EntityDeletionOrUpdateAdapter<BeautyBookingEntity> __updateAdapterOfBeautyBookingEntity;

  // Pooled statement for deleteCheckoutInfo. SharedSQLiteStatement compiles its SQL once and lends
  // the same statement out through acquire/release, so each caller must release it, or later calls
  // fall back to compiling fresh copies.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCheckoutInfo;

  // Pooled statement with no WHERE clause, used by deleteAllCheckoutInfo to remove the rows of
  // every location at once.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCheckoutInfo;

  // Pooled statement behind saveDeliveryInfo. Its SQL sets timeSlot and deliveryComments to NULL
  // for one location and writes no delivery value at all.
  private final SharedSQLiteStatement __preparedStmtOfSaveDeliveryInfo;

  // Pooled statement for savePromoCode. Placeholder 1 is the coupon and placeholder 2 is the
  // locationId, so the binding order in the method must match.
  private final SharedSQLiteStatement __preparedStmtOfSavePromoCode;

  // Pooled statement for saveUseWllet. It writes the useWallet column only, as 1 or 0.
  private final SharedSQLiteStatement __preparedStmtOfSaveUseWllet;

  // Pooled statement for savePaymentMethod. It overwrites paymentMethod only; a null method stores
  // NULL.
  private final SharedSQLiteStatement __preparedStmtOfSavePaymentMethod;

  // Pooled statement for deletePromoCode. It nulls couponCode but keeps the row, which is the same
  // effect as savePromoCode with a null coupon.
  private final SharedSQLiteStatement __preparedStmtOfDeletePromoCode;

  // Pooled statement for clearTable. It nulls eight checkout columns in one row and leaves the
  // row, its key and the other columns in place.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Pooled statement for updateSwanExclusive. It writes swanExclusive as 1 or 0 for one location.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSwanExclusive;

  // Pooled statement for saveTimeSlot. The value bound to it is converter text, never a raw
  // TimeSlot.
  private final SharedSQLiteStatement __preparedStmtOfSaveTimeSlot;

  // Pooled statement for saveSelectedstaff. It writes the selectedStaffId text for one location.
  private final SharedSQLiteStatement __preparedStmtOfSaveSelectedstaff;

  // Pooled statement for saveUserName. It writes userFirstName for one location.
  private final SharedSQLiteStatement __preparedStmtOfSaveUserName;

  // Pooled statement for saveWalletPointsToRedeem. It writes the walletPointsToRedeem column as a
  // REAL.
  private final SharedSQLiteStatement __preparedStmtOfSaveWalletPointsToRedeem;

  // Turns a TimeSlot into the text stored in the timeSlot column and back. The same instance
  // serves all four entity binders, saveTimeSlot and every full-row read, so both directions must
  // agree on one format.
  private final BeautyTimeSlotConverter __beautyTimeSlotConverter = new BeautyTimeSlotConverter();

  // Turns DeliveryAddressComponents into the text kept in deliveryAddressComponents and back. It
  // is separate from the plain deliveryAddress string column, which is stored as given.
  private final DeliveryAddressTypeConverter __deliveryAddressTypeConverter = new DeliveryAddressTypeConverter();

  // Turns the BigDecimal cartTotal into the Double stored in the cartTotal column and back again
  // on every full-row read.
  private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  // Builds every adapter and pooled statement up front against the given database. Construction
  // itself runs no SQL; each statement is compiled the first time a DAO method acquires it.
  public BeautyBookingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeautyBookingEntity = new EntityInsertionAdapter<BeautyBookingEntity>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders, one per column in this order. bind() below fills them by position
        // 1 through 18, so adding or reordering a column means changing this list and every bind
        // index together.
        return "INSERT OR IGNORE INTO `beauty_booking_entity` (`locationId`,`chainId`,`timeSlot`,`userFirstName`,`redeemWallet`,`useWallet`,`swanExclusive`,`paymentMethod`,`deliveryComments`,`orderId`,`walletPointsToRedeem`,`deliveryAddressComponents`,`deliveryAddress`,`couponCode`,`bookingComments`,`recurrenceId`,`selectedStaffId`,`cartTotal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeautyBookingEntity value) {
        // locationId is bound directly with no null check, so unlike the seventeen fields after
        // it, it is never stored as NULL.
        stmt.bindLong(1, value.getLocationId());
        // Nullable fields all follow one pattern: a null value binds SQL NULL and anything else
        // binds the value. A null therefore survives the round trip and reads back as null.
        if (value.getChainId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChainId());
        }
        final String _tmp;
        // The converter turns the TimeSlot into text first, and only its output is checked.
        // Whatever makes the converter return null, the column ends up NULL.
        _tmp = __beautyTimeSlotConverter.fromTimeSlot(value.getTimeSlot());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserFirstName());
        }
        final Integer _tmp_1;
        // Booleans are stored as integers, giving three states: TRUE becomes 1, FALSE becomes 0
        // and null stays NULL. The readers map any nonzero value back to true, so a stored 2 would
        // also read as true.
        if (value.getRedeemWallet() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getRedeemWallet() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getUseWallet() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getUseWallet() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getSwanExclusive() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getSwanExclusive() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaymentMethod());
        }
        if (value.getDeliveryComments() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryComments());
        }
        // A non-null orderId is what editOrderStatus and getEditOrderDetails look for, and what
        // both isSameOrder queries compare against.
        if (value.getOrderId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOrderId());
        }
        // Bound as a REAL through bindDouble. A null here stays distinct from 0.0 when read back.
        if (value.getWalletPointsToRedeem() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getWalletPointsToRedeem());
        }
        final String _tmp_4;
        // The address components object is stored as converter text. A null result from the
        // converter binds NULL, the same as a null field.
        _tmp_4 = __deliveryAddressTypeConverter.fromAddress(value.getDeliveryAddressComponents());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeliveryAddress());
        }
        if (value.getCouponCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCouponCode());
        }
        if (value.getBookingComments() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBookingComments());
        }
        if (value.getRecurrenceId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRecurrenceId());
        }
        if (value.getSelectedStaffId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSelectedStaffId());
        }
        final Double _tmp_5;
        // cartTotal reaches SQLite only as the Double the converter returns, so the column holds a
        // REAL rather than decimal text.
        _tmp_5 = __bigDecimalConverter.fromBigDecimal(value.getCartTotal());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, _tmp_5);
        }
      }
    };
    this.__insertionAdapterOfBeautyBookingEntity_1 = new EntityInsertionAdapter<BeautyBookingEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `beauty_booking_entity` (`locationId`,`chainId`,`timeSlot`,`userFirstName`,`redeemWallet`,`useWallet`,`swanExclusive`,`paymentMethod`,`deliveryComments`,`orderId`,`walletPointsToRedeem`,`deliveryAddressComponents`,`deliveryAddress`,`couponCode`,`bookingComments`,`recurrenceId`,`selectedStaffId`,`cartTotal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same column list and binding as the IGNORE adapter; only the conflict clause differs. A
      // change to one insert binder must be copied to the other two and to the update binder,
      // whose first eighteen positions match.
      @Override
      public void bind(SupportSQLiteStatement stmt, BeautyBookingEntity value) {
        stmt.bindLong(1, value.getLocationId());
        if (value.getChainId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChainId());
        }
        final String _tmp;
        _tmp = __beautyTimeSlotConverter.fromTimeSlot(value.getTimeSlot());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserFirstName());
        }
        final Integer _tmp_1;
        if (value.getRedeemWallet() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getRedeemWallet() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getUseWallet() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getUseWallet() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getSwanExclusive() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getSwanExclusive() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaymentMethod());
        }
        if (value.getDeliveryComments() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryComments());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOrderId());
        }
        if (value.getWalletPointsToRedeem() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getWalletPointsToRedeem());
        }
        final String _tmp_4;
        _tmp_4 = __deliveryAddressTypeConverter.fromAddress(value.getDeliveryAddressComponents());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeliveryAddress());
        }
        if (value.getCouponCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCouponCode());
        }
        if (value.getBookingComments() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBookingComments());
        }
        if (value.getRecurrenceId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRecurrenceId());
        }
        if (value.getSelectedStaffId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSelectedStaffId());
        }
        final Double _tmp_5;
        _tmp_5 = __bigDecimalConverter.fromBigDecimal(value.getCartTotal());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, _tmp_5);
        }
      }
    };
    this.__insertionAdapterOfBeautyBookingEntity_2 = new EntityInsertionAdapter<BeautyBookingEntity>(__db) {
      @Override
      public String createQuery() {
        // REPLACE removes any existing row that clashes on a key before inserting. Columns can
        // therefore never keep old values through add or saveCheckoutInfo; the new entity's nulls
        // overwrite them.
        return "INSERT OR REPLACE INTO `beauty_booking_entity` (`locationId`,`chainId`,`timeSlot`,`userFirstName`,`redeemWallet`,`useWallet`,`swanExclusive`,`paymentMethod`,`deliveryComments`,`orderId`,`walletPointsToRedeem`,`deliveryAddressComponents`,`deliveryAddress`,`couponCode`,`bookingComments`,`recurrenceId`,`selectedStaffId`,`cartTotal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeautyBookingEntity value) {
        stmt.bindLong(1, value.getLocationId());
        if (value.getChainId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChainId());
        }
        final String _tmp;
        _tmp = __beautyTimeSlotConverter.fromTimeSlot(value.getTimeSlot());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserFirstName());
        }
        final Integer _tmp_1;
        if (value.getRedeemWallet() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getRedeemWallet() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getUseWallet() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getUseWallet() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getSwanExclusive() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getSwanExclusive() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaymentMethod());
        }
        if (value.getDeliveryComments() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryComments());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOrderId());
        }
        if (value.getWalletPointsToRedeem() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getWalletPointsToRedeem());
        }
        final String _tmp_4;
        _tmp_4 = __deliveryAddressTypeConverter.fromAddress(value.getDeliveryAddressComponents());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeliveryAddress());
        }
        if (value.getCouponCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCouponCode());
        }
        if (value.getBookingComments() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBookingComments());
        }
        if (value.getRecurrenceId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRecurrenceId());
        }
        if (value.getSelectedStaffId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSelectedStaffId());
        }
        final Double _tmp_5;
        _tmp_5 = __bigDecimalConverter.fromBigDecimal(value.getCartTotal());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfBeautyBookingEntity = new EntityDeletionOrUpdateAdapter<BeautyBookingEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key column appears, so the binder below needs just one value.
        return "DELETE FROM `beauty_booking_entity` WHERE `locationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeautyBookingEntity value) {
        stmt.bindLong(1, value.getLocationId());
      }
    };
    // This adapter backs both update overloads. handle and handleMultiple bind it once per entity
    // and run it, each inside the transaction the caller opened.
    this.__updateAdapterOfBeautyBookingEntity = new EntityDeletionOrUpdateAdapter<BeautyBookingEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, including locationId itself, is SET, and the WHERE clause then matches on
        // the value bound at position 19. Both come from the same getLocationId call, so the key
        // never changes through this path.
        return "UPDATE OR ABORT `beauty_booking_entity` SET `locationId` = ?,`chainId` = ?,`timeSlot` = ?,`userFirstName` = ?,`redeemWallet` = ?,`useWallet` = ?,`swanExclusive` = ?,`paymentMethod` = ?,`deliveryComments` = ?,`orderId` = ?,`walletPointsToRedeem` = ?,`deliveryAddressComponents` = ?,`deliveryAddress` = ?,`couponCode` = ?,`bookingComments` = ?,`recurrenceId` = ?,`selectedStaffId` = ?,`cartTotal` = ? WHERE `locationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeautyBookingEntity value) {
        stmt.bindLong(1, value.getLocationId());
        if (value.getChainId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChainId());
        }
        final String _tmp;
        _tmp = __beautyTimeSlotConverter.fromTimeSlot(value.getTimeSlot());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserFirstName());
        }
        final Integer _tmp_1;
        if (value.getRedeemWallet() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getRedeemWallet() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getUseWallet() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getUseWallet() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getSwanExclusive() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getSwanExclusive() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaymentMethod());
        }
        if (value.getDeliveryComments() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryComments());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOrderId());
        }
        if (value.getWalletPointsToRedeem() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getWalletPointsToRedeem());
        }
        final String _tmp_4;
        _tmp_4 = __deliveryAddressTypeConverter.fromAddress(value.getDeliveryAddressComponents());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeliveryAddress());
        }
        if (value.getCouponCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCouponCode());
        }
        if (value.getBookingComments() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBookingComments());
        }
        if (value.getRecurrenceId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRecurrenceId());
        }
        if (value.getSelectedStaffId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSelectedStaffId());
        }
        final Double _tmp_5;
        _tmp_5 = __bigDecimalConverter.fromBigDecimal(value.getCartTotal());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, _tmp_5);
        }
        // Position 19 feeds the WHERE clause. Without it the statement would run with an unbound
        // placeholder, which SQLite treats as NULL, and no row would match.
        stmt.bindLong(19, value.getLocationId());
      }
    };
    this.__preparedStmtOfDeleteCheckoutInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as delete(entity), but it needs only the id, not a whole entity.
        final String _query = "DELETE FROM beauty_booking_entity WHERE locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCheckoutInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM beauty_booking_entity";
        return _query;
      }
    };
    this.__preparedStmtOfSaveDeliveryInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only these two columns change. The delivery address columns, the comments of the booking
        // and every other field are left as stored.
        final String _query = "UPDATE beauty_booking_entity SET  timeSlot = NULL, deliveryComments = NULL WHERE locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSavePromoCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE beauty_booking_entity SET couponCode = ? WHERE locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSaveUseWllet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound value is 1 or 0, never NULL, because saveUseWllet takes a primitive boolean.
        // Only clearTable resets useWallet to NULL.
        final String _query = "UPDATE beauty_booking_entity SET useWallet = ? WHERE locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSavePaymentMethod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE beauty_booking_entity SET paymentMethod = ? WHERE locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePromoCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lowercase null is the same SQL NULL as in the other statements, so getSavedCouponCode
        // returns null afterwards.
        final String _query = "UPDATE beauty_booking_entity SET couponCode = null WHERE locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets couponCode, bookingComments, selectedStaffId, paymentMethod, useWallet,
        // redeemWallet, timeSlot and deliveryComments. The row remains with chainId,
        // userFirstName, swanExclusive, orderId, walletPointsToRedeem, both address columns,
        // recurrenceId and cartTotal unchanged.
        final String _query = "UPDATE beauty_booking_entity SET couponCode = null, bookingComments = null,selectedStaffId = null,paymentMethod = null,useWallet= null, redeemWallet = null,timeSlot = NULL, deliveryComments = NULL   WHERE locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSwanExclusive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE beauty_booking_entity SET swanExclusive = ? WHERE locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSaveTimeSlot = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE beauty_booking_entity SET timeSlot = ? WHERE locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSaveSelectedstaff = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE beauty_booking_entity SET selectedStaffId = ? WHERE locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSaveUserName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE beauty_booking_entity SET userFirstName = ? WHERE locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSaveWalletPointsToRedeem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value comes from a primitive double, so this path can store 0.0 but never NULL.
        final String _query = "UPDATE beauty_booking_entity SET walletPointsToRedeem = ? WHERE locationId = ?";
        return _query;
      }
    };
  }

  // Returns no converter classes. The three converters this DAO needs are created directly as
  // fields, so nothing has to be supplied to the database builder for them.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces any number of entities in one transaction. If any one of them fails, none
  // are kept, because the transaction is only marked successful after the whole array is written.
  @Override
  public void add(final BeautyBookingEntity... bookingEntity) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws IllegalStateException if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The array is written through the single pooled REPLACE statement, which is bound and
      // executed once per entity in array order. An empty array writes nothing and still commits.
      __insertionAdapterOfBeautyBookingEntity_2.insert(bookingEntity);
      // Marking success before endTransaction is what makes the writes commit. If the insert
      // throws, this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Resets one location's checkout choices without deleting its row, so later single-column saves
  // for that location still find a row to update.
  @Override
  public void clearTable(final long locationId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and bound with the location. release runs
    // in finally after endTransaction, so even a failed update returns the statement to the pool.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so clearing a location that has no row does nothing
      // and reports nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Removes the rows of every location in one statement. The other methods then find nothing until
  // add or saveCheckoutInfo writes a new row.
  @Override
  public void deleteAllCheckoutInfo() {
    __db.assertNotSuspendingTransaction();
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

  // Deletes one location's row by id. When no row matches, it quietly does nothing.
  @Override
  public void deleteCheckoutInfo(final long locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCheckoutInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCheckoutInfo.release(_stmt);
    }
  }

  // Keeps the row and nulls only couponCode. Afterwards getSavedCouponCode returns null, just as
  // it does for a location with no row.
  @Override
  public void deletePromoCode(final long locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromoCode.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePromoCode.release(_stmt);
    }
  }

  // True only when this location's row has a non-null orderId. It returns false both when the row
  // has no orderId and when no row exists at all.
  @Override
  public boolean editOrderStatus(final long locationId) {
    // EXISTS always yields exactly one row holding 0 or 1, so the result is read from column 0 of
    // the first row.
    final String _sql = "SELECT EXISTS(SELECT * FROM beauty_booking_entity WHERE locationId = ? AND orderId is not null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    // The false argument reads the cursor as returned, without copying it into memory first, and
    // the null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The else branch is defensive. With EXISTS the cursor has one row, so moveToFirst succeeds
      // in practice.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to RoomSQLiteQuery's shared
      // pool. Releasing it lets a later query with the same argument count reuse the object.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one entity per stored row, across all locations. The list is empty when the table is
  // empty, and since the SQL has no ORDER BY, callers must not rely on the order.
  @Override
  public List<BeautyBookingEntity> getAllCheckoutInfo() {
    final String _sql = "SELECT * FROM beauty_booking_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
      // table.
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSlot");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
      final int _cursorIndexOfRedeemWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemWallet");
      final int _cursorIndexOfUseWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "useWallet");
      final int _cursorIndexOfSwanExclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "swanExclusive");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
      final int _cursorIndexOfDeliveryComments = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryComments");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfWalletPointsToRedeem = CursorUtil.getColumnIndexOrThrow(_cursor, "walletPointsToRedeem");
      final int _cursorIndexOfDeliveryAddressComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddressComponents");
      final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
      final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
      final int _cursorIndexOfBookingComments = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingComments");
      final int _cursorIndexOfRecurrenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrenceId");
      final int _cursorIndexOfSelectedStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStaffId");
      final int _cursorIndexOfCartTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cartTotal");
      // Presized to the row count, so adding the rows never grows the array.
      final List<BeautyBookingEntity> _result = new ArrayList<BeautyBookingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BeautyBookingEntity _item;
        final long _tmpLocationId;
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        final Long _tmpChainId;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId = null;
        } else {
          _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
        }
        final TimeSlot _tmpTimeSlot;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTimeSlot)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTimeSlot);
        }
        // The converter receives null for a NULL column, so it decides what an absent time slot
        // becomes in the entity.
        _tmpTimeSlot = __beautyTimeSlotConverter.toTimeSlot(_tmp);
        final String _tmpUserFirstName;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUserFirstName = null;
        } else {
          _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        final Boolean _tmpRedeemWallet;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRedeemWallet)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRedeemWallet);
        }
        // Example: a stored 1 gives TRUE, 0 gives FALSE and NULL gives null. This mirrors the
        // 1/0/NULL encoding in the binders.
        _tmpRedeemWallet = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpUseWallet;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUseWallet)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfUseWallet);
        }
        _tmpUseWallet = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpSwanExclusive;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSwanExclusive)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSwanExclusive);
        }
        _tmpSwanExclusive = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        }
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
          // orderId is read as an int into an Integer; NULL becomes null rather than 0.
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        }
        final Double _tmpWalletPointsToRedeem;
        if (_cursor.isNull(_cursorIndexOfWalletPointsToRedeem)) {
          _tmpWalletPointsToRedeem = null;
        } else {
          _tmpWalletPointsToRedeem = _cursor.getDouble(_cursorIndexOfWalletPointsToRedeem);
        }
        final DeliveryAddressComponents _tmpDeliveryAddressComponents;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
        }
        // Address text goes back through the same converter that produced it, with null passed
        // through for a NULL column.
        _tmpDeliveryAddressComponents = __deliveryAddressTypeConverter.toAddress(_tmp_4);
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
        final String _tmpBookingComments;
        if (_cursor.isNull(_cursorIndexOfBookingComments)) {
          _tmpBookingComments = null;
        } else {
          _tmpBookingComments = _cursor.getString(_cursorIndexOfBookingComments);
        }
        final String _tmpRecurrenceId;
        if (_cursor.isNull(_cursorIndexOfRecurrenceId)) {
          _tmpRecurrenceId = null;
        } else {
          _tmpRecurrenceId = _cursor.getString(_cursorIndexOfRecurrenceId);
        }
        final String _tmpSelectedStaffId;
        if (_cursor.isNull(_cursorIndexOfSelectedStaffId)) {
          _tmpSelectedStaffId = null;
        } else {
          _tmpSelectedStaffId = _cursor.getString(_cursorIndexOfSelectedStaffId);
        }
        final BigDecimal _tmpCartTotal;
        final Double _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCartTotal)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getDouble(_cursorIndexOfCartTotal);
        }
        // The stored REAL is handed back to the BigDecimal converter, which also receives null
        // when the column is NULL.
        _tmpCartTotal = __bigDecimalConverter.toBigDecimal(_tmp_5);
        // Arguments follow the constructor's parameter order, which here matches the column order
        // of the INSERT statements. A field added to the entity needs a new position both here and
        // in each binder.
        _item = new BeautyBookingEntity(_tmpLocationId,_tmpChainId,_tmpTimeSlot,_tmpUserFirstName,_tmpRedeemWallet,_tmpUseWallet,_tmpSwanExclusive,_tmpPaymentMethod,_tmpDeliveryComments,_tmpOrderId,_tmpWalletPointsToRedeem,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpBookingComments,_tmpRecurrenceId,_tmpSelectedStaffId,_tmpCartTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the full row for one location, or returns null when the location has no row.
  @Override
  public BeautyBookingEntity getCheckoutInfo(final long locationId) {
    final String _sql = "SELECT * FROM beauty_booking_entity WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSlot");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
      final int _cursorIndexOfRedeemWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemWallet");
      final int _cursorIndexOfUseWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "useWallet");
      final int _cursorIndexOfSwanExclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "swanExclusive");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
      final int _cursorIndexOfDeliveryComments = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryComments");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfWalletPointsToRedeem = CursorUtil.getColumnIndexOrThrow(_cursor, "walletPointsToRedeem");
      final int _cursorIndexOfDeliveryAddressComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddressComponents");
      final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
      final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
      final int _cursorIndexOfBookingComments = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingComments");
      final int _cursorIndexOfRecurrenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrenceId");
      final int _cursorIndexOfSelectedStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStaffId");
      final int _cursorIndexOfCartTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cartTotal");
      final BeautyBookingEntity _result;
      // Only the first row is read. Since the delete and update adapters match on locationId, a
      // location is expected to have at most one row.
      if(_cursor.moveToFirst()) {
        final long _tmpLocationId;
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        final Long _tmpChainId;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId = null;
        } else {
          _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
        }
        final TimeSlot _tmpTimeSlot;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTimeSlot)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTimeSlot);
        }
        _tmpTimeSlot = __beautyTimeSlotConverter.toTimeSlot(_tmp);
        final String _tmpUserFirstName;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUserFirstName = null;
        } else {
          _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        final Boolean _tmpRedeemWallet;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRedeemWallet)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRedeemWallet);
        }
        _tmpRedeemWallet = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpUseWallet;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUseWallet)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfUseWallet);
        }
        _tmpUseWallet = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpSwanExclusive;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSwanExclusive)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSwanExclusive);
        }
        _tmpSwanExclusive = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        }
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
        final Double _tmpWalletPointsToRedeem;
        if (_cursor.isNull(_cursorIndexOfWalletPointsToRedeem)) {
          _tmpWalletPointsToRedeem = null;
        } else {
          _tmpWalletPointsToRedeem = _cursor.getDouble(_cursorIndexOfWalletPointsToRedeem);
        }
        final DeliveryAddressComponents _tmpDeliveryAddressComponents;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
        }
        _tmpDeliveryAddressComponents = __deliveryAddressTypeConverter.toAddress(_tmp_4);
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
        final String _tmpBookingComments;
        if (_cursor.isNull(_cursorIndexOfBookingComments)) {
          _tmpBookingComments = null;
        } else {
          _tmpBookingComments = _cursor.getString(_cursorIndexOfBookingComments);
        }
        final String _tmpRecurrenceId;
        if (_cursor.isNull(_cursorIndexOfRecurrenceId)) {
          _tmpRecurrenceId = null;
        } else {
          _tmpRecurrenceId = _cursor.getString(_cursorIndexOfRecurrenceId);
        }
        final String _tmpSelectedStaffId;
        if (_cursor.isNull(_cursorIndexOfSelectedStaffId)) {
          _tmpSelectedStaffId = null;
        } else {
          _tmpSelectedStaffId = _cursor.getString(_cursorIndexOfSelectedStaffId);
        }
        final BigDecimal _tmpCartTotal;
        final Double _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCartTotal)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getDouble(_cursorIndexOfCartTotal);
        }
        _tmpCartTotal = __bigDecimalConverter.toBigDecimal(_tmp_5);
        _result = new BeautyBookingEntity(_tmpLocationId,_tmpChainId,_tmpTimeSlot,_tmpUserFirstName,_tmpRedeemWallet,_tmpUseWallet,_tmpSwanExclusive,_tmpPaymentMethod,_tmpDeliveryComments,_tmpOrderId,_tmpWalletPointsToRedeem,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpBookingComments,_tmpRecurrenceId,_tmpSelectedStaffId,_tmpCartTotal);
      } else {
        // A null result means the location has no row. A row with every nullable column NULL still
        // yields a non-null entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the location's row only when its orderId is set, and null when no row exists or its
  // orderId is NULL. editOrderStatus answers the same test as a boolean.
  @Override
  public BeautyBookingEntity getEditOrderDetails(final long locationId) {
    // The orderId test sits in SQL, so a row without one never reaches the mapping code.
    final String _sql = "SELECT * FROM beauty_booking_entity WHERE locationId = ? AND orderId is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSlot");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
      final int _cursorIndexOfRedeemWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemWallet");
      final int _cursorIndexOfUseWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "useWallet");
      final int _cursorIndexOfSwanExclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "swanExclusive");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
      final int _cursorIndexOfDeliveryComments = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryComments");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfWalletPointsToRedeem = CursorUtil.getColumnIndexOrThrow(_cursor, "walletPointsToRedeem");
      final int _cursorIndexOfDeliveryAddressComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddressComponents");
      final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
      final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
      final int _cursorIndexOfBookingComments = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingComments");
      final int _cursorIndexOfRecurrenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrenceId");
      final int _cursorIndexOfSelectedStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStaffId");
      final int _cursorIndexOfCartTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cartTotal");
      final BeautyBookingEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpLocationId;
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        final Long _tmpChainId;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId = null;
        } else {
          _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
        }
        final TimeSlot _tmpTimeSlot;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTimeSlot)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTimeSlot);
        }
        _tmpTimeSlot = __beautyTimeSlotConverter.toTimeSlot(_tmp);
        final String _tmpUserFirstName;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUserFirstName = null;
        } else {
          _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        final Boolean _tmpRedeemWallet;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRedeemWallet)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRedeemWallet);
        }
        _tmpRedeemWallet = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpUseWallet;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUseWallet)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfUseWallet);
        }
        _tmpUseWallet = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpSwanExclusive;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSwanExclusive)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSwanExclusive);
        }
        _tmpSwanExclusive = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        }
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
        final Double _tmpWalletPointsToRedeem;
        if (_cursor.isNull(_cursorIndexOfWalletPointsToRedeem)) {
          _tmpWalletPointsToRedeem = null;
        } else {
          _tmpWalletPointsToRedeem = _cursor.getDouble(_cursorIndexOfWalletPointsToRedeem);
        }
        final DeliveryAddressComponents _tmpDeliveryAddressComponents;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
        }
        _tmpDeliveryAddressComponents = __deliveryAddressTypeConverter.toAddress(_tmp_4);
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
        final String _tmpBookingComments;
        if (_cursor.isNull(_cursorIndexOfBookingComments)) {
          _tmpBookingComments = null;
        } else {
          _tmpBookingComments = _cursor.getString(_cursorIndexOfBookingComments);
        }
        final String _tmpRecurrenceId;
        if (_cursor.isNull(_cursorIndexOfRecurrenceId)) {
          _tmpRecurrenceId = null;
        } else {
          _tmpRecurrenceId = _cursor.getString(_cursorIndexOfRecurrenceId);
        }
        final String _tmpSelectedStaffId;
        if (_cursor.isNull(_cursorIndexOfSelectedStaffId)) {
          _tmpSelectedStaffId = null;
        } else {
          _tmpSelectedStaffId = _cursor.getString(_cursorIndexOfSelectedStaffId);
        }
        final BigDecimal _tmpCartTotal;
        final Double _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCartTotal)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getDouble(_cursorIndexOfCartTotal);
        }
        _tmpCartTotal = __bigDecimalConverter.toBigDecimal(_tmp_5);
        _result = new BeautyBookingEntity(_tmpLocationId,_tmpChainId,_tmpTimeSlot,_tmpUserFirstName,_tmpRedeemWallet,_tmpUseWallet,_tmpSwanExclusive,_tmpPaymentMethod,_tmpDeliveryComments,_tmpOrderId,_tmpWalletPointsToRedeem,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpBookingComments,_tmpRecurrenceId,_tmpSelectedStaffId,_tmpCartTotal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData holding this location's row, or null while no row exists. Room runs the
  // query on its own executor and re-runs it whenever a write touches beauty_booking_entity,
  // including writes for other locations.
  @Override
  public LiveData<BeautyBookingEntity> getObservableCheckoutInfo(final long locationId) {
    final String _sql = "SELECT * FROM beauty_booking_entity WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    // The table list tells the invalidation tracker which changes trigger a re-query. The false
    // argument runs each query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"beauty_booking_entity"}, false, new Callable<BeautyBookingEntity>() {
      @Override
      public BeautyBookingEntity call() throws Exception {
        // No assertNotSuspendingTransaction here: this callable runs on Room's query executor, not
        // on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSlot");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfRedeemWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemWallet");
          final int _cursorIndexOfUseWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "useWallet");
          final int _cursorIndexOfSwanExclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "swanExclusive");
          final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
          final int _cursorIndexOfDeliveryComments = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryComments");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfWalletPointsToRedeem = CursorUtil.getColumnIndexOrThrow(_cursor, "walletPointsToRedeem");
          final int _cursorIndexOfDeliveryAddressComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddressComponents");
          final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
          final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
          final int _cursorIndexOfBookingComments = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingComments");
          final int _cursorIndexOfRecurrenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrenceId");
          final int _cursorIndexOfSelectedStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStaffId");
          final int _cursorIndexOfCartTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cartTotal");
          final BeautyBookingEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final Long _tmpChainId;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmpChainId = null;
            } else {
              _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
            }
            final TimeSlot _tmpTimeSlot;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeSlot)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimeSlot);
            }
            _tmpTimeSlot = __beautyTimeSlotConverter.toTimeSlot(_tmp);
            final String _tmpUserFirstName;
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _tmpUserFirstName = null;
            } else {
              _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            final Boolean _tmpRedeemWallet;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRedeemWallet)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfRedeemWallet);
            }
            _tmpRedeemWallet = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpUseWallet;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUseWallet)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfUseWallet);
            }
            _tmpUseWallet = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpSwanExclusive;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSwanExclusive)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSwanExclusive);
            }
            _tmpSwanExclusive = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpPaymentMethod;
            if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
              _tmpPaymentMethod = null;
            } else {
              _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
            }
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
            final Double _tmpWalletPointsToRedeem;
            if (_cursor.isNull(_cursorIndexOfWalletPointsToRedeem)) {
              _tmpWalletPointsToRedeem = null;
            } else {
              _tmpWalletPointsToRedeem = _cursor.getDouble(_cursorIndexOfWalletPointsToRedeem);
            }
            final DeliveryAddressComponents _tmpDeliveryAddressComponents;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
            }
            _tmpDeliveryAddressComponents = __deliveryAddressTypeConverter.toAddress(_tmp_4);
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
            final String _tmpBookingComments;
            if (_cursor.isNull(_cursorIndexOfBookingComments)) {
              _tmpBookingComments = null;
            } else {
              _tmpBookingComments = _cursor.getString(_cursorIndexOfBookingComments);
            }
            final String _tmpRecurrenceId;
            if (_cursor.isNull(_cursorIndexOfRecurrenceId)) {
              _tmpRecurrenceId = null;
            } else {
              _tmpRecurrenceId = _cursor.getString(_cursorIndexOfRecurrenceId);
            }
            final String _tmpSelectedStaffId;
            if (_cursor.isNull(_cursorIndexOfSelectedStaffId)) {
              _tmpSelectedStaffId = null;
            } else {
              _tmpSelectedStaffId = _cursor.getString(_cursorIndexOfSelectedStaffId);
            }
            final BigDecimal _tmpCartTotal;
            final Double _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCartTotal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getDouble(_cursorIndexOfCartTotal);
            }
            _tmpCartTotal = __bigDecimalConverter.toBigDecimal(_tmp_5);
            _result = new BeautyBookingEntity(_tmpLocationId,_tmpChainId,_tmpTimeSlot,_tmpUserFirstName,_tmpRedeemWallet,_tmpUseWallet,_tmpSwanExclusive,_tmpPaymentMethod,_tmpDeliveryComments,_tmpOrderId,_tmpWalletPointsToRedeem,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpBookingComments,_tmpRecurrenceId,_tmpSelectedStaffId,_tmpCartTotal);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed. The bound query object stays alive because each re-run of
          // this callable reuses it.
          _cursor.close();
        }
      }

      // The query object is returned to the pool only when this callable is garbage collected,
      // that is, once the LiveData is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads just couponCode for one location without building an entity.
  @Override
  public String getSavedCouponCode(final long locationId) {
    final String _sql = "SELECT couponCode FROM beauty_booking_entity WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // Null here is also returned when the row exists but couponCode is NULL, so callers cannot
        // tell a missing row from a missing coupon.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads just selectedStaffId. It returns null both for a missing row and for a NULL column, for
  // example after clearTable.
  @Override
  public String getSavedStaff(final long locationId) {
    final String _sql = "SELECT selectedStaffId FROM beauty_booking_entity WHERE locationId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public String getSavedTimeSlot(final long locationId) {
    // Returns the stored text exactly as the time slot converter wrote it, not a TimeSlot. To get
    // a TimeSlot, pass the text back through the converter's toTimeSlot, as the full-row reads
    // do.
    final String _sql = "SELECT timeSlot FROM beauty_booking_entity WHERE locationId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // A null result means either no row for the location or a NULL timeSlot, such as after
        // saveDeliveryInfo or clearTable.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the flag as a nullable Boolean. Null stands for a missing row or a NULL column, and both
  // cases look the same to the caller.
  @Override
  public Boolean getSwanExclusive(final long locationId) {
    final String _sql = "SELECT swanExclusive FROM beauty_booking_entity WHERE locationId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        // Example: a stored 0 gives FALSE, 1 gives TRUE and NULL gives null, which is the same
        // mapping the full-row reads use.
        _result = _tmp == null ? null : _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when this location's row carries exactly this orderId. Unlike the one-argument overload,
  // a match at another location does not count.
  @Override
  public boolean isSameOrder(final long locationId, final int orderId) {
    final String _sql = "SELECT EXISTS(SELECT * FROM beauty_booking_entity WHERE locationId = ? AND orderId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    _argIndex = 2;
    // The int orderId is widened to a long for binding. SQLite compares integers by value, so 42
    // matches a stored 42.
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

  // Writes one entity with REPLACE semantics, the same as add with a single argument. Any previous
  // row for the location, including its orderId, is overwritten by the entity's values.
  @Override
  public void saveCheckoutInfo(final BeautyBookingEntity bookingEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeautyBookingEntity_2.insert(bookingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Nulls timeSlot and deliveryComments for the location. Like the other pooled updates, it
  // creates no row when the location has none.
  @Override
  public void saveDeliveryInfo(final long locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveDeliveryInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSaveDeliveryInfo.release(_stmt);
    }
  }

  // Overwrites only paymentMethod. Passing null clears it, which is the same state clearTable
  // leaves behind.
  @Override
  public void savePaymentMethod(final long locationId, final String paymentMethod) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSavePaymentMethod.acquire();
    int _argIndex = 1;
    // A null argument binds SQL NULL instead of failing, so this method also serves to clear the
    // payment method.
    if (paymentMethod == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, paymentMethod);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSavePaymentMethod.release(_stmt);
    }
  }

  // Stores the coupon, or NULL when couponCode is null. The row must already exist, because an
  // UPDATE that matches nothing has no effect.
  @Override
  public void savePromoCode(final long locationId, final String couponCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSavePromoCode.acquire();
    int _argIndex = 1;
    if (couponCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, couponCode);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSavePromoCode.release(_stmt);
    }
  }

  // Stores the staff id as text, where a null clears it. getSavedStaff reads back exactly this
  // value.
  @Override
  public void saveSelectedstaff(final long locationId, final String selectedStaffId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveSelectedstaff.acquire();
    int _argIndex = 1;
    if (selectedStaffId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, selectedStaffId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSaveSelectedstaff.release(_stmt);
    }
  }

  // Stores the time slot as converter text, so getSavedTimeSlot returns that text and the full-row
  // reads turn it back into a TimeSlot.
  @Override
  public void saveTimeSlot(final long locationId, final TimeSlot timeSlot) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveTimeSlot.acquire();
    int _argIndex = 1;
    final String _tmp;
    // The conversion happens before the transaction opens, so a converter that throws leaves the
    // statement acquired but unexecuted. The transaction never begins, and the finally block that
    // would release the statement is never reached.
    _tmp = __beautyTimeSlotConverter.fromTimeSlot(timeSlot);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSaveTimeSlot.release(_stmt);
    }
  }

  // Stores the flag for one location. A primitive boolean can only write 1 or 0; clearing it to
  // NULL is left to clearTable.
  @Override
  public void saveUseWllet(final long locationId, final boolean useWallet) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveUseWllet.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true binds 1 and false binds 0, matching the encoding the readers decode.
    _tmp = useWallet ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSaveUseWllet.release(_stmt);
    }
  }

  // Overwrites userFirstName only. clearTable does not touch this column, so the name survives a
  // reset.
  @Override
  public void saveUserName(final long locationId, final String userFirstName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveUserName.acquire();
    int _argIndex = 1;
    if (userFirstName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userFirstName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSaveUserName.release(_stmt);
    }
  }

  // Stores the points as a REAL. A primitive double means 0.0 is written, never NULL, and
  // clearTable leaves this value in place.
  @Override
  public void saveWalletPointsToRedeem(final long locationId, final double walletPointsToRedeem) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveWalletPointsToRedeem.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, walletPointsToRedeem);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSaveWalletPointsToRedeem.release(_stmt);
    }
  }

  // Stores swanExclusive as 1 or 0. getSwanExclusive reads it back as TRUE or FALSE, and null only
  // when no row exists or the column was never set.
  @Override
  public void updateSwanExclusive(final long locationId, final boolean swanExclusive) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSwanExclusive.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = swanExclusive ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, locationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSwanExclusive.release(_stmt);
    }
  }

  // Removes the row matching the entity's locationId; the entity's other fields play no part in
  // the match.
  @Override
  public void delete(final BeautyBookingEntity bookingEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBeautyBookingEntity.handle(bookingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the matching row from the entity. A missing row is not created, and a
  // null field overwrites the stored value.
  @Override
  public void update(final BeautyBookingEntity bookingEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBeautyBookingEntity.handle(bookingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base class's single-entity upsert inside one transaction, so whatever writes it
  // issues commit or roll back together.
  @Override
  public void upsert(final BeautyBookingEntity value) {
    __db.beginTransaction();
    try {
      super.upsert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts with IGNORE and returns the new row id. When the location already has a row, nothing
  // is written and the returned id is -1.
  @Override
  public long insert(final BeautyBookingEntity value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId executes the insert once and hands back the row id SQLite reports for
      // it.
      long _result = __insertionAdapterOfBeautyBookingEntity.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of upsert. The base class logic for all the entities runs under one transaction, so
  // a failure part-way keeps none of them.
  @Override
  public void upsert(final List<? extends BeautyBookingEntity> value) {
    __db.beginTransaction();
    try {
      super.upsert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed entity by its locationId in one transaction. Ids with no row are skipped
  // without error.
  @Override
  public void delete(final List<? extends BeautyBookingEntity> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBeautyBookingEntity.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each listed entity in turn within one transaction. If one update throws, the earlier
  // ones roll back with it.
  @Override
  public void update(final List<? extends BeautyBookingEntity> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBeautyBookingEntity.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts each entity with IGNORE and returns one id per entity, in list order; skipped
  // duplicates get -1 in their slot.
  @Override
  public List<Long> insert(final List<? extends BeautyBookingEntity> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids are collected in the same order as the input list, so index i of the result
      // belongs to entity i.
      List<Long> _result = __insertionAdapterOfBeautyBookingEntity.insertAndReturnIdsList(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // True when any location's row carries this orderId. The two-argument overload restricts the
  // match to a single location.
  @Override
  public boolean isSameOrder(final int orderId) {
    final String _sql = "SELECT EXISTS(SELECT * FROM beauty_booking_entity WHERE  orderId = ?)";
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

  // Inserts with ABORT. The first key clash throws, and the transaction rolls back every entity in
  // this call.
  @Override
  public void insert(final BeautyBookingEntity... bookingEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the only use of the ABORT adapter. The array is written in order, and the
      // exception propagates to the caller after endTransaction runs.
      __insertionAdapterOfBeautyBookingEntity_1.insert(bookingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
