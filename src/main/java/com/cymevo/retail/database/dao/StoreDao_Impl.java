/*
 * Stores `Store` records in the `stores` table of a RoomDatabase and reads them back, implementing
 * the abstract StoreDao. Writes go through adapter objects built once in the constructor. Each
 * adapter turns a Store into the bound parameters of a fixed SQL statement, and six converter
 * instances turn nested values such as localized strings, location, schedule, chain info, payment
 * methods and country into text. Reads run a SELECT, look up each column's index by name and
 * rebuild one Store per row through the same converters in reverse. Every write method wraps its
 * work in its own transaction, and reused statements and pooled queries are released in finally
 * blocks.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.database.converters.ChainInfoTypeConverter;
import com.cymevo.retail.database.converters.CountryTypeConverter;
import com.cymevo.retail.database.converters.ImageUrlsTypeConverter;
import com.cymevo.retail.database.converters.LocalizedStringConverter;
import com.cymevo.retail.database.converters.LocationTypeConverter;
import com.cymevo.retail.database.converters.ScheduleTypeConverter;
import com.cymevo.retail.model.LocalizedString;
import com.cymevo.retail.model.Location;
import com.cymevo.retail.model.Schedule;
import com.cymevo.retail.model.Store;
import com.cymevo.retail.model.response.ChainInfo;
import com.cymevo.retail.model.response.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete StoreDao whose only state is the database handle, the statement adapters and the
 * converter instances, all final and set during construction. Adding or moving a column means
 * changing the SQL text, every bind method and both read methods together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDao_Impl extends StoreDao {
  // Database that every statement and transaction here runs against. The adapters and shared
  // statements are bound to this same instance in the constructor, so a transaction begun on __db
  // also covers their statements.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR IGNORE: a row whose `id` already exists is skipped instead of
  // raising an error. It is used by insert(Store) and insert(List), which return the row ids from
  // the insert.
  private final EntityInsertionAdapter<Store> __insertionAdapterOfStore;

  // One converter instance per type, created with the DAO and shared by all three write adapters
  // and both read methods. The same instance encodes on write and decodes on read, so its text
  // form must work in both directions.
  private final LocalizedStringConverter __localizedStringConverter = new LocalizedStringConverter();

  private final LocationTypeConverter __locationTypeConverter = new LocationTypeConverter();

  private final ScheduleTypeConverter __scheduleTypeConverter = new ScheduleTypeConverter();

  private final ChainInfoTypeConverter __chainInfoTypeConverter = new ChainInfoTypeConverter();

  private final ImageUrlsTypeConverter __imageUrlsTypeConverter = new ImageUrlsTypeConverter();

  private final CountryTypeConverter __countryTypeConverter = new CountryTypeConverter();

  // Second insert adapter with the same columns and binding but INSERT OR ABORT. A duplicate `id`
  // raises a constraint error, which propagates out of insert(Store...) and rolls back that whole
  // call. Only the varargs insert uses it.
  private final EntityInsertionAdapter<Store> __insertionAdapterOfStore_1;

  // Deletes by key. Only getId() of the passed Store is used, so its other fields may differ from
  // the stored row.
  private final EntityDeletionOrUpdateAdapter<Store> __deletionAdapterOfStore;

  // Rewrites every column of the row whose `id` matches the Store's id, with OR ABORT conflict
  // handling. A Store whose id matches no row changes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<Store> __updateAdapterOfStore;

  // Reusable compiled DELETE filtered on the isCurrent flag. Callers acquire it, bind the flag,
  // execute it and release it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCurrentStore;

  // Reusable compiled DELETE with no arguments and no WHERE clause, so it empties the table.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Only builds the adapters and shared statements; no SQL runs here. Each createQuery supplies
  // the statement text that is compiled when a statement is needed, and each bind method fills
  // that text's placeholders by position.
  public StoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStore = new EntityInsertionAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        // The 29 column names here fix the placeholder positions: position 1 is `id`, 17 is
        // `selectedStore` and 29 is `isCurrent`. Reordering or adding a column means renumbering
        // every bind call below and in the other two write adapters.
        return "INSERT OR IGNORE INTO `stores` (`id`,`logoUrl`,`address`,`addressLocalized`,`name`,`nameLocalized`,`chain`,`minimalBasketValue`,`distance`,`location`,`qrCode`,`createAt`,`updatedAt`,`schedule`,`imageUrl`,`chainInfo`,`selectedStore`,`phoneNumber`,`paymentMethods`,`storeDeliveryAreaId`,`cantOrderBelowMinimum`,`country`,`status`,`mode`,`active`,`activeForOffline`,`activeForOnline`,`activeForPromotions`,`isCurrent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        // `id` is bound with no null check, so it must always hold a value. Every other
        // reference-typed field takes a bindNull branch when null, so its column stores SQL NULL
        // instead of failing.
        stmt.bindLong(1, value.getId());
        if (value.getLogoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogoUrl());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        final String _tmp;
        // The localized address is turned into text by the converter first. The null check tests
        // the converter's result, so any input the converter maps to null is also stored as NULL.
        _tmp = __localizedStringConverter.fromLocalizedString(value.getAddressLocalized());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final String _tmp_1;
        _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Nullable Integer fields are unboxed only in the else branch, so a null chain stores NULL
        // instead of throwing. minimalBasketValue and storeDeliveryAreaId follow the same rule.
        if (value.getChain() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChain());
        }
        if (value.getMinimalBasketValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMinimalBasketValue());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(9);
        } else {
          // Distance is the only floating-point column and goes through bindDouble, so a value
          // such as 1.25 keeps its fraction; the readers use getDouble to get it back.
          stmt.bindDouble(9, value.getDistance());
        }
        final String _tmp_2;
        _tmp_2 = __locationTypeConverter.fromLocation(value.getLocation());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getQrCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQrCode());
        }
        if (value.getCreateAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreateAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedAt());
        }
        final String _tmp_3;
        _tmp_3 = __scheduleTypeConverter.fromSchedule(value.getSchedule());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrl());
        }
        final String _tmp_4;
        _tmp_4 = __chainInfoTypeConverter.fromChainInfo(value.getChainInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final int _tmp_5;
        // Booleans are stored as integers: true binds 1 and false binds 0. Positions 17, 21 and 25
        // to 29 all follow this rule and have no null branch.
        _tmp_5 = value.getSelectedStore() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhoneNumber());
        }
        final String _tmp_6;
        // paymentMethods, a list of strings, is encoded into one text value by
        // __imageUrlsTypeConverter, and the readers decode it with the same converter.
        _tmp_6 = __imageUrlsTypeConverter.fromImageUrls(value.getPaymentMethods());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        if (value.getStoreDeliveryAreaId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getStoreDeliveryAreaId());
        }
        final int _tmp_7;
        _tmp_7 = value.getCantOrderBelowMinimum() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        final String _tmp_8;
        _tmp_8 = __countryTypeConverter.fromCountry(value.getCountry());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStatus());
        }
        if (value.getMode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMode());
        }
        final int _tmp_9;
        _tmp_9 = value.getActive() ? 1 : 0;
        stmt.bindLong(25, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getActiveForOffline() ? 1 : 0;
        stmt.bindLong(26, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getActiveForOnline() ? 1 : 0;
        stmt.bindLong(27, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getActiveForPromotions() ? 1 : 0;
        stmt.bindLong(28, _tmp_12);
        final int _tmp_13;
        // isCurrent, last in the column list, is the flag that deleteCurrentStore and
        // getCurrentStore filter on.
        _tmp_13 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(29, _tmp_13);
      }
    };
    this.__insertionAdapterOfStore_1 = new EntityInsertionAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        // Differs from the first adapter only in the OR ABORT conflict clause. The column order
        // and the bind body below are the same and must stay the same.
        return "INSERT OR ABORT INTO `stores` (`id`,`logoUrl`,`address`,`addressLocalized`,`name`,`nameLocalized`,`chain`,`minimalBasketValue`,`distance`,`location`,`qrCode`,`createAt`,`updatedAt`,`schedule`,`imageUrl`,`chainInfo`,`selectedStore`,`phoneNumber`,`paymentMethods`,`storeDeliveryAreaId`,`cantOrderBelowMinimum`,`country`,`status`,`mode`,`active`,`activeForOffline`,`activeForOnline`,`activeForPromotions`,`isCurrent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        // Binding matches the IGNORE adapter position for position, so both insert paths store a
        // given Store the same way.
        stmt.bindLong(1, value.getId());
        if (value.getLogoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogoUrl());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        final String _tmp;
        _tmp = __localizedStringConverter.fromLocalizedString(value.getAddressLocalized());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final String _tmp_1;
        _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getChain() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChain());
        }
        if (value.getMinimalBasketValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMinimalBasketValue());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDistance());
        }
        final String _tmp_2;
        _tmp_2 = __locationTypeConverter.fromLocation(value.getLocation());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getQrCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQrCode());
        }
        if (value.getCreateAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreateAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedAt());
        }
        final String _tmp_3;
        _tmp_3 = __scheduleTypeConverter.fromSchedule(value.getSchedule());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrl());
        }
        final String _tmp_4;
        _tmp_4 = __chainInfoTypeConverter.fromChainInfo(value.getChainInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.getSelectedStore() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhoneNumber());
        }
        final String _tmp_6;
        _tmp_6 = __imageUrlsTypeConverter.fromImageUrls(value.getPaymentMethods());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        if (value.getStoreDeliveryAreaId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getStoreDeliveryAreaId());
        }
        final int _tmp_7;
        _tmp_7 = value.getCantOrderBelowMinimum() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        final String _tmp_8;
        _tmp_8 = __countryTypeConverter.fromCountry(value.getCountry());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStatus());
        }
        if (value.getMode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMode());
        }
        final int _tmp_9;
        _tmp_9 = value.getActive() ? 1 : 0;
        stmt.bindLong(25, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getActiveForOffline() ? 1 : 0;
        stmt.bindLong(26, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getActiveForOnline() ? 1 : 0;
        stmt.bindLong(27, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getActiveForPromotions() ? 1 : 0;
        stmt.bindLong(28, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(29, _tmp_13);
      }
    };
    this.__deletionAdapterOfStore = new EntityDeletionOrUpdateAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        // Only the `id` column identifies the row to delete.
        return "DELETE FROM `stores` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        // A Store with id 12 deletes the row whose `id` is 12, whatever its other fields hold. If
        // no such row exists, nothing is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStore = new EntityDeletionOrUpdateAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        // The statement has thirty placeholders. Positions 1 to 29 are the new column values, in
        // the same order as the inserts, and position 30 is the id in the WHERE clause. `id` is
        // also set, to the same value, so this path never changes the key.
        return "UPDATE OR ABORT `stores` SET `id` = ?,`logoUrl` = ?,`address` = ?,`addressLocalized` = ?,`name` = ?,`nameLocalized` = ?,`chain` = ?,`minimalBasketValue` = ?,`distance` = ?,`location` = ?,`qrCode` = ?,`createAt` = ?,`updatedAt` = ?,`schedule` = ?,`imageUrl` = ?,`chainInfo` = ?,`selectedStore` = ?,`phoneNumber` = ?,`paymentMethods` = ?,`storeDeliveryAreaId` = ?,`cantOrderBelowMinimum` = ?,`country` = ?,`status` = ?,`mode` = ?,`active` = ?,`activeForOffline` = ?,`activeForOnline` = ?,`activeForPromotions` = ?,`isCurrent` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        // Positions 1 to 29 are bound exactly as in the insert adapters; only the extra WHERE
        // parameter at position 30 is new.
        stmt.bindLong(1, value.getId());
        if (value.getLogoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogoUrl());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        final String _tmp;
        _tmp = __localizedStringConverter.fromLocalizedString(value.getAddressLocalized());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final String _tmp_1;
        _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getChain() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChain());
        }
        if (value.getMinimalBasketValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMinimalBasketValue());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDistance());
        }
        final String _tmp_2;
        _tmp_2 = __locationTypeConverter.fromLocation(value.getLocation());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getQrCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQrCode());
        }
        if (value.getCreateAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreateAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedAt());
        }
        final String _tmp_3;
        _tmp_3 = __scheduleTypeConverter.fromSchedule(value.getSchedule());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrl());
        }
        final String _tmp_4;
        _tmp_4 = __chainInfoTypeConverter.fromChainInfo(value.getChainInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.getSelectedStore() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhoneNumber());
        }
        final String _tmp_6;
        _tmp_6 = __imageUrlsTypeConverter.fromImageUrls(value.getPaymentMethods());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        if (value.getStoreDeliveryAreaId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getStoreDeliveryAreaId());
        }
        final int _tmp_7;
        _tmp_7 = value.getCantOrderBelowMinimum() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        final String _tmp_8;
        _tmp_8 = __countryTypeConverter.fromCountry(value.getCountry());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStatus());
        }
        if (value.getMode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMode());
        }
        final int _tmp_9;
        _tmp_9 = value.getActive() ? 1 : 0;
        stmt.bindLong(25, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getActiveForOffline() ? 1 : 0;
        stmt.bindLong(26, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getActiveForOnline() ? 1 : 0;
        stmt.bindLong(27, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getActiveForPromotions() ? 1 : 0;
        stmt.bindLong(28, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(29, _tmp_13);
        // The WHERE id comes from the same getter as position 1. For a Store with id 7 the
        // statement becomes SET `id` = 7, ... WHERE `id` = 7, so it touches only rows with that
        // id.
        stmt.bindLong(30, value.getId());
      }
    };
    this.__preparedStmtOfDeleteCurrentStore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder receives the flag as 1 or 0 from deleteCurrentStore.
        final String _query = "DELETE from stores Where isCurrent=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row, so there is nothing to bind.
        final String _query = "DELETE FROM stores";
        return _query;
      }
    };
  }

  // Returns an empty list because no converter instance has to be supplied to the database from
  // outside; this DAO creates its six converters itself as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Empties the stores table. The shared statement is acquired before the transaction opens and
  // released after endTransaction in the finally block, so it is handed back even when the delete
  // throws.
  @Override
  public void clearTable() {
    // Throws if a suspending transaction is open on this database but the calling thread is not
    // part of it, instead of letting this blocking call proceed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    // setTransactionSuccessful runs only after the delete returns. If executeUpdateDelete throws,
    // endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is returned on both the success path
      // and the failure path.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Deletes every row whose isCurrent column equals the argument. Calling it with true removes the
  // rows flagged as current, and calling it with false removes all the others.
  @Override
  public void deleteCurrentStore(boolean isCurrent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurrentStore.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The boolean is bound as an integer to match how the adapters store isCurrent, so true makes
    // the query read isCurrent=1.
    _tmp = isCurrent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCurrentStore.release(_stmt);
    }
  }

  // Returns every row of the table as a new list. The query has no ORDER BY, so the order is
  // whatever SQLite returns. An empty table yields an empty list, never null.
  @Override
  public List<Store> getAllStores() {
    final String _sql = "SELECT * FROM stores";
    // Pooled query with zero bound arguments; it is released in the finally block after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT without a cancellation signal. The cursor is closed in the finally block
    // whether mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // rather than on each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLocalized");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "chain");
      final int _cursorIndexOfMinimalBasketValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalBasketValue");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfChainInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "chainInfo");
      final int _cursorIndexOfSelectedStore = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStore");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
      final int _cursorIndexOfStoreDeliveryAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDeliveryAreaId");
      final int _cursorIndexOfCantOrderBelowMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "cantOrderBelowMinimum");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
      final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
      final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
      // The list is sized to the cursor's row count up front, so adding rows does not grow it; the
      // count may be 0.
      final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
      // The cursor starts before the first row, so each pass of moveToNext reads exactly one row
      // and the loop ends after the last. With no rows the body never runs.
      while(_cursor.moveToNext()) {
        final Store _item;
        final int _tmpId;
        // `id` is read with no null check, matching the write side, where it is never bound as
        // NULL.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final LocalizedString _tmpAddressLocalized;
        final String _tmp;
        // Text columns are tested with isNull before getString, so a stored NULL becomes a Java
        // null. For converted columns that null is then passed to the converter.
        if (_cursor.isNull(_cursorIndexOfAddressLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddressLocalized);
        }
        // The converter receives either the stored text or null, and whatever it returns goes
        // straight into the Store.
        _tmpAddressLocalized = __localizedStringConverter.toLocalizedString(_tmp);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final Integer _tmpChain;
        // For nullable Integer columns, the isNull check maps SQL NULL to a null Integer rather
        // than to whatever number getInt would give. This keeps a missing chain distinct from 0.
        if (_cursor.isNull(_cursorIndexOfChain)) {
          _tmpChain = null;
        } else {
          _tmpChain = _cursor.getInt(_cursorIndexOfChain);
        }
        final Integer _tmpMinimalBasketValue;
        if (_cursor.isNull(_cursorIndexOfMinimalBasketValue)) {
          _tmpMinimalBasketValue = null;
        } else {
          _tmpMinimalBasketValue = _cursor.getInt(_cursorIndexOfMinimalBasketValue);
        }
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Location _tmpLocation;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLocation);
        }
        _tmpLocation = __locationTypeConverter.toLocation(_tmp_2);
        final String _tmpQrCode;
        if (_cursor.isNull(_cursorIndexOfQrCode)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
        }
        final String _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final Schedule _tmpSchedule;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSchedule)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSchedule);
        }
        _tmpSchedule = __scheduleTypeConverter.toSchedule(_tmp_3);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final ChainInfo _tmpChainInfo;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfChainInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfChainInfo);
        }
        // The chainInfo column is read back through __chainInfoTypeConverter.toChainInfo. The text
        // must be in the form written by fromChainInfo in the adapters, or the value read back
        // will not match what was stored.
        _tmpChainInfo = __chainInfoTypeConverter.toChainInfo(_tmp_4);
        final boolean _tmpSelectedStore;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSelectedStore);
        // Any nonzero integer reads as true: a stored 1 gives true, 0 gives false, and a stored 2
        // would also give true.
        _tmpSelectedStore = _tmp_5 != 0;
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final List<String> _tmpPaymentMethods;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPaymentMethods);
        }
        // The payment-method text is decoded back into a List<String> by the same converter
        // instance that encoded it.
        _tmpPaymentMethods = __imageUrlsTypeConverter.toImageUrls(_tmp_6);
        final Integer _tmpStoreDeliveryAreaId;
        if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
          _tmpStoreDeliveryAreaId = null;
        } else {
          _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
        }
        final boolean _tmpCantOrderBelowMinimum;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
        _tmpCantOrderBelowMinimum = _tmp_7 != 0;
        final Country _tmpCountry;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCountry);
        }
        _tmpCountry = __countryTypeConverter.toCountry(_tmp_8);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        final boolean _tmpActive;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_9 != 0;
        final boolean _tmpActiveForOffline;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfActiveForOffline);
        _tmpActiveForOffline = _tmp_10 != 0;
        final boolean _tmpActiveForOnline;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfActiveForOnline);
        _tmpActiveForOnline = _tmp_11 != 0;
        final boolean _tmpActiveForPromotions;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
        _tmpActiveForPromotions = _tmp_12 != 0;
        final boolean _tmpIsCurrent;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsCurrent);
        _tmpIsCurrent = _tmp_13 != 0;
        // Arguments must follow the Store constructor's parameter order, which here matches the
        // column order of the insert statements. Swapping two fields of the same type, such as two
        // of the six booleans, would still compile but would exchange their values.
        _item = new Store(_tmpId,_tmpLogoUrl,_tmpAddress,_tmpAddressLocalized,_tmpName,_tmpNameLocalized,_tmpChain,_tmpMinimalBasketValue,_tmpDistance,_tmpLocation,_tmpQrCode,_tmpCreateAt,_tmpUpdatedAt,_tmpSchedule,_tmpImageUrl,_tmpChainInfo,_tmpSelectedStore,_tmpPhoneNumber,_tmpPaymentMethods,_tmpStoreDeliveryAreaId,_tmpCantOrderBelowMinimum,_tmpCountry,_tmpStatus,_tmpMode,_tmpActive,_tmpActiveForOffline,_tmpActiveForOnline,_tmpActiveForPromotions,_tmpIsCurrent);
        _result.add(_item);
      }
      // The list is returned only after every row is mapped; the finally block still closes the
      // cursor and releases the query.
      return _result;
    } finally {
      // Both the cursor close and the query release run on every exit path, including an exception
      // while mapping a row.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose isCurrent equals the argument, or null when none match. The query
  // has no LIMIT or ORDER BY, so if several rows match, SQLite decides which comes first and the
  // rest are ignored.
  @Override
  public Store getCurrentStore(boolean isCurrent) {
    final String _sql = "SELECT * from stores Where isCurrent=?";
    // Pooled query sized for one argument, the isCurrent flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isCurrent ? 1 : 0;
    // The flag is bound as 1 or 0, the same encoding the adapters use, so getCurrentStore(true)
    // selects rows stored with isCurrent 1.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLocalized");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "chain");
      final int _cursorIndexOfMinimalBasketValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalBasketValue");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfChainInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "chainInfo");
      final int _cursorIndexOfSelectedStore = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStore");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
      final int _cursorIndexOfStoreDeliveryAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDeliveryAreaId");
      final int _cursorIndexOfCantOrderBelowMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "cantOrderBelowMinimum");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
      final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
      final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
      final Store _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch;
      // otherwise only this first row is mapped.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final LocalizedString _tmpAddressLocalized;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAddressLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAddressLocalized);
        }
        _tmpAddressLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
        final Integer _tmpChain;
        if (_cursor.isNull(_cursorIndexOfChain)) {
          _tmpChain = null;
        } else {
          _tmpChain = _cursor.getInt(_cursorIndexOfChain);
        }
        final Integer _tmpMinimalBasketValue;
        if (_cursor.isNull(_cursorIndexOfMinimalBasketValue)) {
          _tmpMinimalBasketValue = null;
        } else {
          _tmpMinimalBasketValue = _cursor.getInt(_cursorIndexOfMinimalBasketValue);
        }
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Location _tmpLocation;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
        }
        _tmpLocation = __locationTypeConverter.toLocation(_tmp_3);
        final String _tmpQrCode;
        if (_cursor.isNull(_cursorIndexOfQrCode)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
        }
        final String _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final Schedule _tmpSchedule;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSchedule)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSchedule);
        }
        _tmpSchedule = __scheduleTypeConverter.toSchedule(_tmp_4);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final ChainInfo _tmpChainInfo;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfChainInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfChainInfo);
        }
        _tmpChainInfo = __chainInfoTypeConverter.toChainInfo(_tmp_5);
        final boolean _tmpSelectedStore;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSelectedStore);
        _tmpSelectedStore = _tmp_6 != 0;
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final List<String> _tmpPaymentMethods;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPaymentMethods);
        }
        _tmpPaymentMethods = __imageUrlsTypeConverter.toImageUrls(_tmp_7);
        final Integer _tmpStoreDeliveryAreaId;
        if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
          _tmpStoreDeliveryAreaId = null;
        } else {
          _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
        }
        final boolean _tmpCantOrderBelowMinimum;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
        _tmpCantOrderBelowMinimum = _tmp_8 != 0;
        final Country _tmpCountry;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCountry);
        }
        _tmpCountry = __countryTypeConverter.toCountry(_tmp_9);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        final boolean _tmpActive;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_10 != 0;
        final boolean _tmpActiveForOffline;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfActiveForOffline);
        _tmpActiveForOffline = _tmp_11 != 0;
        final boolean _tmpActiveForOnline;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfActiveForOnline);
        _tmpActiveForOnline = _tmp_12 != 0;
        final boolean _tmpActiveForPromotions;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
        _tmpActiveForPromotions = _tmp_13 != 0;
        final boolean _tmpIsCurrent;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsCurrent);
        _tmpIsCurrent = _tmp_14 != 0;
        _result = new Store(_tmpId,_tmpLogoUrl,_tmpAddress,_tmpAddressLocalized,_tmpName,_tmpNameLocalized,_tmpChain,_tmpMinimalBasketValue,_tmpDistance,_tmpLocation,_tmpQrCode,_tmpCreateAt,_tmpUpdatedAt,_tmpSchedule,_tmpImageUrl,_tmpChainInfo,_tmpSelectedStore,_tmpPhoneNumber,_tmpPaymentMethods,_tmpStoreDeliveryAreaId,_tmpCantOrderBelowMinimum,_tmpCountry,_tmpStatus,_tmpMode,_tmpActive,_tmpActiveForOffline,_tmpActiveForOnline,_tmpActiveForPromotions,_tmpIsCurrent);
      } else {
        // When no row matches, the caller receives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts one Store with INSERT OR IGNORE inside its own transaction and returns the row id from
  // that insert.
  @Override
  public long insert(Store store) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When a row with the same id already exists, the insert is ignored and the returned id is
      // -1, so callers can tell a skipped insert from a new one.
      long _result = __insertionAdapterOfStore.insertAndReturnId(store);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the list in one transaction and returns one id per element, in list order. Elements
  // that collide with an existing id, or with an earlier element of the same list, are skipped and
  // get -1. For stores with ids 1 and 2 where 2 is already stored, the result is [new row id, -1].
  @Override
  public List<Long> insert(List<? extends Store> stores) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList binds and runs the IGNORE insert once per element and collects each
      // returned id.
      List<Long> _result = __insertionAdapterOfStore.insertAndReturnIdsList(stores);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert through the OR ABORT adapter, returning nothing. The first duplicate id throws,
  // setTransactionSuccessful is skipped, and endTransaction undoes every row this call had already
  // inserted.
  @Override
  public void insert(Store... store) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the ABORT insert once per array element, in order; an empty array inserts nothing and
      // commits an empty transaction.
      __insertionAdapterOfStore_1.insert(store);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching the store's id inside a transaction; a missing row is not an error.
  @Override
  public void delete(Store store) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE once.
      __deletionAdapterOfStore.handle(store);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each element's row in one transaction, so either all the listed deletions commit or,
  // if one throws, none do.
  @Override
  public void delete(List<? extends Store> stores) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element, binding that element's id each time.
      __deletionAdapterOfStore.handleMultiple(stores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all 29 columns of the row with the store's id; fields left null in the store become
  // NULL in the row.
  @Override
  public void update(Store store) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs one UPDATE, with position 30 bound to this store's id.
      __updateAdapterOfStore.handle(store);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each element's row in one transaction, so a failure part way through rolls back the
  // earlier updates of the same call.
  @Override
  public void update(List<? extends Store> stores) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element runs one UPDATE, with its own id in the WHERE parameter.
      __updateAdapterOfStore.handleMultiple(stores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps StoreDao's own upsert logic in a transaction, so the database work it does on this
  // thread commits together or not at all.
  @Override
  public void upsert(Store store) {
    // If super.upsert throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // whatever it had written.
    __db.beginTransaction();
    try {
      super.upsert(store);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the upsert wrapper. All the work done by super.upsert(stores) runs in one
  // transaction, so a failure on a later element also undoes the earlier ones.
  @Override
  public void upsert(List<? extends Store> stores) {
    __db.beginTransaction();
    try {
      super.upsert(stores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
