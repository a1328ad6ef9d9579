/*
 * Stores and reads restaurant checkout state in the SQLite table restaurant_order_checkout,
 * mapping each row to and from a RestaurantOrderCheckoutEntity through the RoomDatabase held in
 * __db. The constructor builds reusable statement objects: three insert adapters that differ only
 * in conflict handling (ignore, abort, replace), a delete adapter and an update adapter keyed on
 * restaurantId, and six single-purpose SQL statements. Each write method does its work inside a
 * transaction that is committed only if the work returns normally. Readers take a pooled query,
 * bind restaurantId or orderId, rebuild entities column by column from the cursor, and close the
 * cursor and release the query in finally blocks. Four converter fields translate payment method,
 * time slots, address and cart total to and from the String or Double stored in SQLite, and
 * binders and readers share the same instances so values read back the way they were written.
 */
package com.cymevo.retail.database.dao.restaurants;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.database.converters.BigDecimalConverter;
import com.cymevo.retail.database.converters.DeliveryAddressTypeConverter;
import com.cymevo.retail.database.converters.DeliveryTimeSlotTypeConverter;
import com.cymevo.retail.database.converters.PaymentMethodTypeConverter;
import com.cymevo.retail.home.restaurant.model.RestaurantOrderCheckoutEntity;
import com.cymevo.retail.model.DeliveryAddressComponents;
import com.cymevo.retail.model.enums.PaymentMethods;
import com.cymevo.retail.utils.DayTimeSlot;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete subclass of RestaurantOrderCheckoutDao that implements its abstract queries against
 * SQLite; the two upsert overrides add only a transaction around the superclass's own upsert
 * logic.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RestaurantOrderCheckoutDao_Impl extends RestaurantOrderCheckoutDao {
  // Database that every adapter and statement below is bound to; it also supplies the
  // transactions, the cursors and the invalidation tracker that the observable query uses.
  private final RoomDatabase __db;

  // Adapter for INSERT OR IGNORE, used by insert(entity) and insert(List) so that a row which
  // conflicts with an existing one is skipped instead of raising an error.
  private final EntityInsertionAdapter<RestaurantOrderCheckoutEntity> __insertionAdapterOfRestaurantOrderCheckoutEntity;

  // Adapter for INSERT OR ABORT, used only by the varargs insert, where a conflicting row throws
  // and the whole call is rolled back.
  private final EntityInsertionAdapter<RestaurantOrderCheckoutEntity> __insertionAdapterOfRestaurantOrderCheckoutEntity_1;

  // Adapter for INSERT OR REPLACE, used by saveCheckoutInfo so that saving overwrites any
  // conflicting row instead of failing or being skipped.
  private final EntityInsertionAdapter<RestaurantOrderCheckoutEntity> __insertionAdapterOfRestaurantOrderCheckoutEntity_2;

  // Deletes one row per entity, matching only on the entity's restaurantId; no other field of the
  // entity is bound.
  private final EntityDeletionOrUpdateAdapter<RestaurantOrderCheckoutEntity> __deletionAdapterOfRestaurantOrderCheckoutEntity;

  // Rewrites all sixteen columns of the row whose restaurantId equals the entity's restaurantId.
  private final EntityDeletionOrUpdateAdapter<RestaurantOrderCheckoutEntity> __updateAdapterOfRestaurantOrderCheckoutEntity;

  // Shared statement that deletes rows for one restaurantId; it is reused across calls through
  // acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCheckoutInfo;

  // Shared statement that deletes every row; both deleteAllCheckoutInfo and clearTable acquire
  // this same instance.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCheckoutInfo;

  // Shared statement that sets instantDeliveryOption and nulls the stored time slot and comments
  // for one restaurant.
  private final SharedSQLiteStatement __preparedStmtOfSaveDeliveryInfo;

  // Shared statement that writes couponCode for one restaurant; binding null clears it.
  private final SharedSQLiteStatement __preparedStmtOfSavePromoCode;

  // Shared statement that writes only the paymentType column for one restaurant.
  private final SharedSQLiteStatement __preparedStmtOfSavePaymentMethod;

  // Shared statement that sets couponCode to NULL for one restaurant.
  private final SharedSQLiteStatement __preparedStmtOfDeletePromoCode;

  // Converts PaymentMethods to and from the String stored in paymentType; fromPaymentMethods is
  // used by every binder and by savePaymentMethod, toPaymentMethods by every reader.
  private final PaymentMethodTypeConverter __paymentMethodTypeConverter = new PaymentMethodTypeConverter();

  // One instance serves both deliveryTimeSlot and tomorrowDeliveryTimeSlot, so both columns hold
  // DayTimeSlot values in the same String form.
  private final DeliveryTimeSlotTypeConverter __deliveryTimeSlotTypeConverter = new DeliveryTimeSlotTypeConverter();

  // Converts DeliveryAddressComponents to and from the String held in deliveryAddressComponents;
  // the plain deliveryAddress column is stored separately with no conversion.
  private final DeliveryAddressTypeConverter __deliveryAddressTypeConverter = new DeliveryAddressTypeConverter();

  // Converts the cart total between BigDecimal and Double, so cartTotal is bound with bindDouble
  // and read with getDouble.
  private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  // Only builds objects; each adapter and shared statement supplies its SQL through createQuery
  // when the library compiles it, and nothing touches the database here.
  public RestaurantOrderCheckoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all sixteen columns; this binding body is repeated word for word in the ABORT and
    // REPLACE adapters and, with one extra parameter, in the update adapter.
    this.__insertionAdapterOfRestaurantOrderCheckoutEntity = new EntityInsertionAdapter<RestaurantOrderCheckoutEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes placeholder positions 1 to 16, which the bind method
        // below must follow exactly; reordering one without the other writes values into the wrong
        // columns.
        return "INSERT OR IGNORE INTO `restaurant_order_checkout` (`restaurantId`,`userFirstName`,`paymentType`,`instantDeliveryOption`,`deliveryTimeSlot`,`deliveryComments`,`orderId`,`deliveryAddressComponents`,`deliveryAddress`,`couponCode`,`isTodayOrder`,`useWallet`,`instantDeliveryOptionSelected`,`cartTotal`,`tomorrowDeliveryTimeSlot`,`restaurantStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantOrderCheckoutEntity value) {
        if (value.getRestaurantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRestaurantId());
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserFirstName());
        }
        // The converter result, not the raw enum, decides NULL: if fromPaymentMethods returns null
        // the column is written as NULL.
        final String _tmp = __paymentMethodTypeConverter.fromPaymentMethods(value.getPaymentType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // instantDeliveryOption is a primitive boolean, so it is never NULL in the row: true
        // becomes 1 and false becomes 0 at position 4.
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
        // isTodayOrder is a nullable Boolean with three stored states: null gives NULL, true gives
        // 1 and false gives 0; the readers reverse this, turning NULL back into null and any
        // non-zero value into true.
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
        // useWallet follows the same three-state rule as isTodayOrder, at position 12.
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
        // Like position 4, instantDeliveryOptionSelected is primitive and always stored as 1 or 0.
        final int _tmp_6 = value.getInstantDeliveryOptionSelected() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        // The BigDecimal total goes through the converter to a Double and is bound as a
        // floating-point value; a null converter result stores NULL.
        final Double _tmp_7 = __bigDecimalConverter.fromBigDecimal(value.getCartTotal());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, _tmp_7);
        }
        // The tomorrow slot uses the same converter as the main slot, so both columns can be read
        // back by toDayTimeSlot.
        final String _tmp_8 = __deliveryTimeSlotTypeConverter.fromDayTimeSlot(value.getTomorrowDeliveryTimeSlot());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
        if (value.getRestaurantStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRestaurantStatus());
        }
      }
    };
    // Same columns and same bindings as the IGNORE adapter; only the conflict clause in
    // createQuery differs.
    this.__insertionAdapterOfRestaurantOrderCheckoutEntity_1 = new EntityInsertionAdapter<RestaurantOrderCheckoutEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict stops the statement with an exception instead of
        // skipping or replacing the row.
        return "INSERT OR ABORT INTO `restaurant_order_checkout` (`restaurantId`,`userFirstName`,`paymentType`,`instantDeliveryOption`,`deliveryTimeSlot`,`deliveryComments`,`orderId`,`deliveryAddressComponents`,`deliveryAddress`,`couponCode`,`isTodayOrder`,`useWallet`,`instantDeliveryOptionSelected`,`cartTotal`,`tomorrowDeliveryTimeSlot`,`restaurantStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantOrderCheckoutEntity value) {
        if (value.getRestaurantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRestaurantId());
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserFirstName());
        }
        final String _tmp = __paymentMethodTypeConverter.fromPaymentMethods(value.getPaymentType());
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
        final Double _tmp_7 = __bigDecimalConverter.fromBigDecimal(value.getCartTotal());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, _tmp_7);
        }
        final String _tmp_8 = __deliveryTimeSlotTypeConverter.fromDayTimeSlot(value.getTomorrowDeliveryTimeSlot());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
        if (value.getRestaurantStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRestaurantStatus());
        }
      }
    };
    // Adapter whose binding matches the other inserts but whose conflict clause is REPLACE.
    this.__insertionAdapterOfRestaurantOrderCheckoutEntity_2 = new EntityInsertionAdapter<RestaurantOrderCheckoutEntity>(__db) {
      @Override
      public String createQuery() {
        // Under SQLite's REPLACE, a row that violates a uniqueness constraint is deleted and the
        // new row inserted in its place, so every column takes the new entity's values, including
        // nulls.
        return "INSERT OR REPLACE INTO `restaurant_order_checkout` (`restaurantId`,`userFirstName`,`paymentType`,`instantDeliveryOption`,`deliveryTimeSlot`,`deliveryComments`,`orderId`,`deliveryAddressComponents`,`deliveryAddress`,`couponCode`,`isTodayOrder`,`useWallet`,`instantDeliveryOptionSelected`,`cartTotal`,`tomorrowDeliveryTimeSlot`,`restaurantStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantOrderCheckoutEntity value) {
        if (value.getRestaurantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRestaurantId());
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserFirstName());
        }
        final String _tmp = __paymentMethodTypeConverter.fromPaymentMethods(value.getPaymentType());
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
        final Double _tmp_7 = __bigDecimalConverter.fromBigDecimal(value.getCartTotal());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, _tmp_7);
        }
        final String _tmp_8 = __deliveryTimeSlotTypeConverter.fromDayTimeSlot(value.getTomorrowDeliveryTimeSlot());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
        if (value.getRestaurantStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRestaurantStatus());
        }
      }
    };
    // Only restaurantId is bound, so two entities with the same restaurantId delete the same row.
    this.__deletionAdapterOfRestaurantOrderCheckoutEntity = new EntityDeletionOrUpdateAdapter<RestaurantOrderCheckoutEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `restaurant_order_checkout` WHERE `restaurantId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantOrderCheckoutEntity value) {
        // A null restaurantId binds NULL, and the comparison restaurantId = NULL is never true in
        // SQL, so such an entity deletes nothing.
        if (value.getRestaurantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRestaurantId());
        }
      }
    };
    // Update adapter: positions 1 to 16 carry the new values and position 17 carries the key for
    // the WHERE clause.
    this.__updateAdapterOfRestaurantOrderCheckoutEntity = new EntityDeletionOrUpdateAdapter<RestaurantOrderCheckoutEntity>(__db) {
      @Override
      public String createQuery() {
        // restaurantId appears both in SET and in WHERE with the same bound value, so an update
        // never moves a row to a different key.
        return "UPDATE OR ABORT `restaurant_order_checkout` SET `restaurantId` = ?,`userFirstName` = ?,`paymentType` = ?,`instantDeliveryOption` = ?,`deliveryTimeSlot` = ?,`deliveryComments` = ?,`orderId` = ?,`deliveryAddressComponents` = ?,`deliveryAddress` = ?,`couponCode` = ?,`isTodayOrder` = ?,`useWallet` = ?,`instantDeliveryOptionSelected` = ?,`cartTotal` = ?,`tomorrowDeliveryTimeSlot` = ?,`restaurantStatus` = ? WHERE `restaurantId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantOrderCheckoutEntity value) {
        if (value.getRestaurantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRestaurantId());
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserFirstName());
        }
        final String _tmp = __paymentMethodTypeConverter.fromPaymentMethods(value.getPaymentType());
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
        final Double _tmp_7 = __bigDecimalConverter.fromBigDecimal(value.getCartTotal());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, _tmp_7);
        }
        final String _tmp_8 = __deliveryTimeSlotTypeConverter.fromDayTimeSlot(value.getTomorrowDeliveryTimeSlot());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
        if (value.getRestaurantStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRestaurantStatus());
        }
        // Position 17 repeats the entity's restaurantId for the WHERE clause; for an entity with
        // restaurantId 12, both the SET and the WHERE receive 12, and a null id matches no row, so
        // nothing is updated.
        if (value.getRestaurantId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getRestaurantId());
        }
      }
    };
    // The text of each shared statement is fixed; callers bind only the values marked by
    // placeholders.
    this.__preparedStmtOfDeleteCheckoutInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM restaurant_order_checkout WHERE restaurantId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCheckoutInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM restaurant_order_checkout";
        return _query;
      }
    };
    this.__preparedStmtOfSaveDeliveryInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Choosing the delivery option always discards the stored deliveryTimeSlot and
        // deliveryComments; tomorrowDeliveryTimeSlot is not touched.
        final String _query = "UPDATE restaurant_order_checkout SET instantDeliveryOption = ?, deliveryTimeSlot = NULL, deliveryComments = NULL WHERE restaurantId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSavePromoCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE restaurant_order_checkout SET couponCode = ? WHERE restaurantId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSavePaymentMethod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE restaurant_order_checkout SET paymentType = ? WHERE restaurantId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePromoCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the coupon for one restaurant without changing any other column.
        final String _query = "UPDATE restaurant_order_checkout SET couponCode = null WHERE restaurantId = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because this class creates its four converters itself in field
  // initializers rather than receiving them from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the SQLite row id of the new row; because the IGNORE adapter is used, a conflicting
  // entity is skipped and the result is -1 instead of an exception.
  @Override
  public long insert(final RestaurantOrderCheckoutEntity checkoutEntity) {
    // The same sequence opens each write: check that the thread is not suspended in a transaction,
    // begin, do the work, mark success, then end in finally; ending without the success mark rolls
    // everything back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRestaurantOrderCheckoutEntity.insertAndReturnId(checkoutEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts each entity with OR IGNORE inside one transaction; the returned ids follow the input
  // order, with -1 in the slot of any entity that was skipped.
  @Override
  public List<Long> insert(final List<? extends RestaurantOrderCheckoutEntity> checkoutEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfRestaurantOrderCheckoutEntity.insertAndReturnIdsList(checkoutEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the OR ABORT adapter and returns nothing, unlike the other two insert overloads.
  @Override
  public void insert(final RestaurantOrderCheckoutEntity... checkoutEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any entity conflicts, insert throws before setTransactionSuccessful, so endTransaction
      // rolls back the entities already written in this call as well.
      __insertionAdapterOfRestaurantOrderCheckoutEntity_1.insert(checkoutEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole entity with INSERT OR REPLACE, creating the row if none conflicts and
  // overwriting every column of a conflicting row.
  @Override
  public void saveCheckoutInfo(final RestaurantOrderCheckoutEntity checkoutEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because every column is replaced, fields left null in the entity overwrite stored values
      // with NULL; the single-column save methods below change one field without this effect.
      __insertionAdapterOfRestaurantOrderCheckoutEntity_2.insert(checkoutEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row matching the entity's restaurantId; handle reports how many rows were
  // affected, but the count is discarded here.
  @Override
  public void delete(final RestaurantOrderCheckoutEntity checkoutEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRestaurantOrderCheckoutEntity.handle(checkoutEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity's row within one transaction, so either all of the deletions are kept or
  // none are.
  @Override
  public void delete(final List<? extends RestaurantOrderCheckoutEntity> checkoutEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRestaurantOrderCheckoutEntity.handleMultiple(checkoutEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the row with the entity's restaurantId; if no such row exists nothing
  // changes and no row is created.
  @Override
  public void update(final RestaurantOrderCheckoutEntity checkoutEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRestaurantOrderCheckoutEntity.handle(checkoutEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the update to each entity within one transaction; entities whose restaurantId matches
  // no row are silently skipped.
  @Override
  public void update(final List<? extends RestaurantOrderCheckoutEntity> checkoutEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRestaurantOrderCheckoutEntity.handleMultiple(checkoutEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates to the superclass's upsert inside a transaction, so whatever reads and writes that
  // method performs through this DAO commit together or not at all.
  @Override
  public void upsert(final RestaurantOrderCheckoutEntity checkoutEntity) {
    __db.beginTransaction();
    try {
      // The qualified super call reaches the inherited implementation rather than this override,
      // which would otherwise call itself without end.
      RestaurantOrderCheckoutDao_Impl.super.upsert(checkoutEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of upsert: the whole batch shares one transaction, so a failure part way undoes the
  // entities already handled.
  @Override
  public void upsert(final List<? extends RestaurantOrderCheckoutEntity> checkoutEntities) {
    __db.beginTransaction();
    try {
      RestaurantOrderCheckoutDao_Impl.super.upsert(checkoutEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row for the given restaurantId; an id with no row deletes nothing and raises no
  // error.
  @Override
  public void deleteCheckoutInfo(final long restaurantId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and its parameter bound before the transaction starts;
    // release in the finally block hands it back for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCheckoutInfo.acquire();
    _stmt.bindLong(1, restaurantId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCheckoutInfo.release(_stmt);
    }
  }

  // Empties the whole table inside a transaction using the shared delete-all statement.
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

  // Runs exactly the same statement object and SQL as deleteAllCheckoutInfo, so the two methods
  // have the same effect.
  @Override
  public void clearTable() {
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

  // Example: saveDeliveryInfo(7, true) binds 1 at position 1 and 7 at position 2, so restaurant 7
  // gets instantDeliveryOption = 1 and NULL time slot and comments; with no row for 7, nothing is
  // inserted.
  @Override
  public void saveDeliveryInfo(final long restaurantId, final boolean instantDeliveryOption) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveDeliveryInfo.acquire();
    int _argIndex = 1;
    // The boolean is stored as 1 or 0, matching how the entity binders write this column.
    final int _tmp = instantDeliveryOption ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, restaurantId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSaveDeliveryInfo.release(_stmt);
    }
  }

  // Example: savePromoCode(42, code) sets couponCode only on the row for restaurant 42, leaving
  // other columns as they are; if no row exists for 42 nothing is written.
  @Override
  public void savePromoCode(final long restaurantId, final String couponCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSavePromoCode.acquire();
    int _argIndex = 1;
    // A null couponCode binds NULL, which gives the same result as deletePromoCode for that
    // restaurant.
    if (couponCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, couponCode);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, restaurantId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSavePromoCode.release(_stmt);
    }
  }

  // Like the other single-column saves, this only updates an existing row; a restaurantId with no
  // row leaves the table unchanged.
  @Override
  public void savePaymentMethod(final long restaurantId, final PaymentMethods paymentType) {
    __db.assertNotSuspendingTransaction();
    // Only paymentType changes. The converter output is bound the same way the entity binders
    // store it, so getSavedPaymentType reads it back through the matching toPaymentMethods
    // call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSavePaymentMethod.acquire();
    int _argIndex = 1;
    final String _tmp = __paymentMethodTypeConverter.fromPaymentMethods(paymentType);
    // A null converter result, whether from a null paymentType or otherwise, stores NULL in
    // paymentType.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, restaurantId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSavePaymentMethod.release(_stmt);
    }
  }

  // Clears couponCode for one restaurant; the parameter is bound before the transaction opens, as
  // in the other shared-statement writes.
  @Override
  public void deletePromoCode(final long restaurantId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromoCode.acquire();
    _stmt.bindLong(1, restaurantId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePromoCode.release(_stmt);
    }
  }

  // Returns every row as a new entity in cursor order; an empty table yields an empty list, never
  // null.
  @Override
  public List<RestaurantOrderCheckoutEntity> getAllCheckoutInfo() {
    final String _sql = "SELECT * FROM restaurant_order_checkout";
    // Pooled query with zero parameters; it must be released in finally so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Queries directly on the database with no copy of the cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // table lacks a named column, so a schema that no longer matches fails here rather than
      // reading wrong data.
      final int _cursorIndexOfRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantId");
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
      final int _cursorIndexOfCartTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cartTotal");
      final int _cursorIndexOfTomorrowDeliveryTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "tomorrowDeliveryTimeSlot");
      final int _cursorIndexOfRestaurantStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantStatus");
      // The cursor's row count sizes the list up front so it does not grow during the loop.
      final List<RestaurantOrderCheckoutEntity> _result = new ArrayList<RestaurantOrderCheckoutEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RestaurantOrderCheckoutEntity _item;
        final Long _tmpRestaurantId;
        if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
          _tmpRestaurantId = null;
        } else {
          _tmpRestaurantId = _cursor.getLong(_cursorIndexOfRestaurantId);
        }
        final String _tmpUserFirstName;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUserFirstName = null;
        } else {
          _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        final PaymentMethods _tmpPaymentType;
        final String _tmp;
        // A NULL paymentType reaches toPaymentMethods as null, so the converter decides what a
        // missing value becomes.
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _tmpPaymentType = __paymentMethodTypeConverter.toPaymentMethods(_tmp);
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_1;
        // Primitive column read with getInt; any non-zero value becomes true, matching the 1 or 0
        // the binders write.
        _tmp_1 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_1 != 0;
        final DayTimeSlot _tmpDeliveryTimeSlot;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeliveryTimeSlot)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeliveryTimeSlot);
        }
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
          // orderId is read with getInt into an Integer, while the binders write it with bindLong.
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        }
        final DeliveryAddressComponents _tmpDeliveryAddressComponents;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
        }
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
        // Nullable Boolean read in two steps: NULL gives null, otherwise a non-zero int gives true
        // and zero gives false.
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
        final BigDecimal _tmpCartTotal;
        final Double _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCartTotal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getDouble(_cursorIndexOfCartTotal);
        }
        // The stored Double, or null when the column is NULL, is turned back into a BigDecimal by
        // the same converter instance that wrote it.
        _tmpCartTotal = __bigDecimalConverter.toBigDecimal(_tmp_7);
        final DayTimeSlot _tmpTomorrowDeliveryTimeSlot;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTomorrowDeliveryTimeSlot)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTomorrowDeliveryTimeSlot);
        }
        _tmpTomorrowDeliveryTimeSlot = __deliveryTimeSlotTypeConverter.toDayTimeSlot(_tmp_8);
        final String _tmpRestaurantStatus;
        if (_cursor.isNull(_cursorIndexOfRestaurantStatus)) {
          _tmpRestaurantStatus = null;
        } else {
          _tmpRestaurantStatus = _cursor.getString(_cursorIndexOfRestaurantStatus);
        }
        // Constructor arguments follow the same sixteen-column order as the insert column list;
        // the entity is built only after every column has been read.
        _item = new RestaurantOrderCheckoutEntity(_tmpRestaurantId,_tmpUserFirstName,_tmpPaymentType,_tmpInstantDeliveryOption,_tmpDeliveryTimeSlot,_tmpDeliveryComments,_tmpOrderId,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpIsTodayOrder,_tmpUseWallet,_tmpInstantDeliveryOptionSelected,_tmpCartTotal,_tmpTomorrowDeliveryTimeSlot,_tmpRestaurantStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row for one restaurant, or null when none exists.
  @Override
  public RestaurantOrderCheckoutEntity getCheckoutInfo(final long restaurantId) {
    final String _sql = "SELECT * FROM restaurant_order_checkout WHERE restaurantId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, restaurantId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantId");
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
      final int _cursorIndexOfCartTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cartTotal");
      final int _cursorIndexOfTomorrowDeliveryTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "tomorrowDeliveryTimeSlot");
      final int _cursorIndexOfRestaurantStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantStatus");
      final RestaurantOrderCheckoutEntity _result;
      // Only the first row is read; any further rows with the same restaurantId are ignored.
      if (_cursor.moveToFirst()) {
        final Long _tmpRestaurantId;
        if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
          _tmpRestaurantId = null;
        } else {
          _tmpRestaurantId = _cursor.getLong(_cursorIndexOfRestaurantId);
        }
        final String _tmpUserFirstName;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUserFirstName = null;
        } else {
          _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        final PaymentMethods _tmpPaymentType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _tmpPaymentType = __paymentMethodTypeConverter.toPaymentMethods(_tmp);
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_1 != 0;
        final DayTimeSlot _tmpDeliveryTimeSlot;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeliveryTimeSlot)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeliveryTimeSlot);
        }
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
        final DeliveryAddressComponents _tmpDeliveryAddressComponents;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
        }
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
        final BigDecimal _tmpCartTotal;
        final Double _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCartTotal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getDouble(_cursorIndexOfCartTotal);
        }
        _tmpCartTotal = __bigDecimalConverter.toBigDecimal(_tmp_7);
        final DayTimeSlot _tmpTomorrowDeliveryTimeSlot;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTomorrowDeliveryTimeSlot)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTomorrowDeliveryTimeSlot);
        }
        _tmpTomorrowDeliveryTimeSlot = __deliveryTimeSlotTypeConverter.toDayTimeSlot(_tmp_8);
        final String _tmpRestaurantStatus;
        if (_cursor.isNull(_cursorIndexOfRestaurantStatus)) {
          _tmpRestaurantStatus = null;
        } else {
          _tmpRestaurantStatus = _cursor.getString(_cursorIndexOfRestaurantStatus);
        }
        _result = new RestaurantOrderCheckoutEntity(_tmpRestaurantId,_tmpUserFirstName,_tmpPaymentType,_tmpInstantDeliveryOption,_tmpDeliveryTimeSlot,_tmpDeliveryComments,_tmpOrderId,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpIsTodayOrder,_tmpUseWallet,_tmpInstantDeliveryOptionSelected,_tmpCartTotal,_tmpTomorrowDeliveryTimeSlot,_tmpRestaurantStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like getCheckoutInfo, but a row whose orderId is NULL is treated as absent and the result is
  // null.
  @Override
  public RestaurantOrderCheckoutEntity getEditOrderDetails(final long restaurantId) {
    // The orderId IS NOT NULL filter is the same condition editOrderStatus tests, so this method
    // returns non-null exactly when editOrderStatus returns true for the same id.
    final String _sql = "SELECT * FROM restaurant_order_checkout WHERE restaurantId = ? AND orderId is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, restaurantId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantId");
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
      final int _cursorIndexOfCartTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cartTotal");
      final int _cursorIndexOfTomorrowDeliveryTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "tomorrowDeliveryTimeSlot");
      final int _cursorIndexOfRestaurantStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantStatus");
      final RestaurantOrderCheckoutEntity _result;
      // Row mapping below is identical to getCheckoutInfo; only the WHERE clause differs.
      if (_cursor.moveToFirst()) {
        final Long _tmpRestaurantId;
        if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
          _tmpRestaurantId = null;
        } else {
          _tmpRestaurantId = _cursor.getLong(_cursorIndexOfRestaurantId);
        }
        final String _tmpUserFirstName;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUserFirstName = null;
        } else {
          _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        final PaymentMethods _tmpPaymentType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _tmpPaymentType = __paymentMethodTypeConverter.toPaymentMethods(_tmp);
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_1 != 0;
        final DayTimeSlot _tmpDeliveryTimeSlot;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeliveryTimeSlot)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeliveryTimeSlot);
        }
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
        final DeliveryAddressComponents _tmpDeliveryAddressComponents;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
        }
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
        final BigDecimal _tmpCartTotal;
        final Double _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCartTotal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getDouble(_cursorIndexOfCartTotal);
        }
        _tmpCartTotal = __bigDecimalConverter.toBigDecimal(_tmp_7);
        final DayTimeSlot _tmpTomorrowDeliveryTimeSlot;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTomorrowDeliveryTimeSlot)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTomorrowDeliveryTimeSlot);
        }
        _tmpTomorrowDeliveryTimeSlot = __deliveryTimeSlotTypeConverter.toDayTimeSlot(_tmp_8);
        final String _tmpRestaurantStatus;
        if (_cursor.isNull(_cursorIndexOfRestaurantStatus)) {
          _tmpRestaurantStatus = null;
        } else {
          _tmpRestaurantStatus = _cursor.getString(_cursorIndexOfRestaurantStatus);
        }
        _result = new RestaurantOrderCheckoutEntity(_tmpRestaurantId,_tmpUserFirstName,_tmpPaymentType,_tmpInstantDeliveryOption,_tmpDeliveryTimeSlot,_tmpDeliveryComments,_tmpOrderId,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpIsTodayOrder,_tmpUseWallet,_tmpInstantDeliveryOptionSelected,_tmpCartTotal,_tmpTomorrowDeliveryTimeSlot,_tmpRestaurantStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData holding the row for one restaurant, or null when there is none, that
  // recomputes whenever the table changes.
  @Override
  public LiveData<RestaurantOrderCheckoutEntity> getObservableCheckoutInfo(final long restaurantId) {
    final String _sql = "SELECT * FROM restaurant_order_checkout WHERE restaurantId = ?";
    // The query is acquired and bound once, outside the callable, and that one bound statement is
    // reused on every recomputation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, restaurantId);
    // Any write to restaurant_order_checkout, including one for a different restaurant,
    // invalidates this LiveData and reruns the callable; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"restaurant_order_checkout"}, false, new Callable<RestaurantOrderCheckoutEntity>() {
      @Override
      public RestaurantOrderCheckoutEntity call() throws Exception {
        // Unlike the blocking readers, there is no suspending-transaction check here, because the
        // callable is run by the invalidation tracker rather than by the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantId");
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
          final int _cursorIndexOfCartTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cartTotal");
          final int _cursorIndexOfTomorrowDeliveryTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "tomorrowDeliveryTimeSlot");
          final int _cursorIndexOfRestaurantStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantStatus");
          final RestaurantOrderCheckoutEntity _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpRestaurantId;
            if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
              _tmpRestaurantId = null;
            } else {
              _tmpRestaurantId = _cursor.getLong(_cursorIndexOfRestaurantId);
            }
            final String _tmpUserFirstName;
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _tmpUserFirstName = null;
            } else {
              _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            final PaymentMethods _tmpPaymentType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPaymentType);
            }
            _tmpPaymentType = __paymentMethodTypeConverter.toPaymentMethods(_tmp);
            final boolean _tmpInstantDeliveryOption;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
            _tmpInstantDeliveryOption = _tmp_1 != 0;
            final DayTimeSlot _tmpDeliveryTimeSlot;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeliveryTimeSlot)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeliveryTimeSlot);
            }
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
            final DeliveryAddressComponents _tmpDeliveryAddressComponents;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeliveryAddressComponents)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeliveryAddressComponents);
            }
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
            final BigDecimal _tmpCartTotal;
            final Double _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCartTotal)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getDouble(_cursorIndexOfCartTotal);
            }
            _tmpCartTotal = __bigDecimalConverter.toBigDecimal(_tmp_7);
            final DayTimeSlot _tmpTomorrowDeliveryTimeSlot;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTomorrowDeliveryTimeSlot)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTomorrowDeliveryTimeSlot);
            }
            _tmpTomorrowDeliveryTimeSlot = __deliveryTimeSlotTypeConverter.toDayTimeSlot(_tmp_8);
            final String _tmpRestaurantStatus;
            if (_cursor.isNull(_cursorIndexOfRestaurantStatus)) {
              _tmpRestaurantStatus = null;
            } else {
              _tmpRestaurantStatus = _cursor.getString(_cursorIndexOfRestaurantStatus);
            }
            _result = new RestaurantOrderCheckoutEntity(_tmpRestaurantId,_tmpUserFirstName,_tmpPaymentType,_tmpInstantDeliveryOption,_tmpDeliveryTimeSlot,_tmpDeliveryComments,_tmpOrderId,_tmpDeliveryAddressComponents,_tmpDeliveryAddress,_tmpCouponCode,_tmpIsTodayOrder,_tmpUseWallet,_tmpInstantDeliveryOptionSelected,_tmpCartTotal,_tmpTomorrowDeliveryTimeSlot,_tmpRestaurantStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement must stay bound so the next
          // invalidation can run the query again.
          _cursor.close();
        }
      }

      // The pooled statement is released when the callable object is finalized, which is the one
      // point where it is known that no further runs will happen.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads only paymentType for one restaurant; with no row the converter is not called and the
  // result is null.
  @Override
  public PaymentMethods getSavedPaymentType(final long restaurantId) {
    final String _sql = "SELECT paymentType FROM restaurant_order_checkout WHERE restaurantId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, restaurantId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PaymentMethods _result;
      if (_cursor.moveToFirst()) {
        final String _tmp;
        // The query selects a single column, so position 0 is paymentType and no name lookup is
        // needed.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = __paymentMethodTypeConverter.toPaymentMethods(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the stored coupon for one restaurant; null results both when there is no row and when
  // couponCode is NULL, and callers cannot tell these apart.
  @Override
  public String getSavedCouponCode(final long restaurantId) {
    final String _sql = "SELECT couponCode FROM restaurant_order_checkout WHERE restaurantId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, restaurantId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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

  // Reports whether the restaurant has a row with a non-null orderId, without loading the entity.
  @Override
  public boolean editOrderStatus(final long restaurantId) {
    // EXISTS always produces exactly one row holding 1 or 0; for example, a row for restaurant 3
    // with orderId 15 makes editOrderStatus(3) return true.
    final String _sql = "SELECT EXISTS(SELECT * FROM restaurant_order_checkout WHERE restaurantId = ? AND orderId is not null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, restaurantId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // Kept for an empty cursor, which EXISTS does not produce; the result then defaults to
        // false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True only when one row matches both values; for example, a row with restaurantId 3 and orderId
  // 15 makes isSameOrder(3, 15) true and isSameOrder(4, 15) false.
  @Override
  public boolean isSameOrder(final long restaurantId, final int orderId) {
    final String _sql = "SELECT EXISTS(SELECT * FROM restaurant_order_checkout WHERE restaurantId = ? AND orderId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, restaurantId);
    _argIndex = 2;
    // orderId is an int widened to long for bindLong; the comparison in SQL is by numeric value.
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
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

  // Overload with no restaurantId condition: it is true if any restaurant's row carries this
  // orderId, so isSameOrder(15) is true wherever isSameOrder(r, 15) is true for some r.
  @Override
  public boolean isSameOrder(final int orderId) {
    final String _sql = "SELECT EXISTS(SELECT * FROM restaurant_order_checkout WHERE  orderId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Same EXISTS handling as the two-argument form: one row holding 1 or 0, read from position
      // 0.
      if (_cursor.moveToFirst()) {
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
}
