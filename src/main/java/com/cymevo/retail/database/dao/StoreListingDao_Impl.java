/*
 * Maps StoreListing objects to and from rows of the nearby_stores SQLite table through Room. The
 * constructor builds four statement adapters and one shared DELETE statement on the same database
 * handle. Write methods open a transaction, hand the entity to the matching adapter, which binds
 * its 22 fields to positional parameters, and commit only if no exception escapes. Read methods
 * run a SELECT, find each column by name, and rebuild each row with the 22-argument StoreListing
 * constructor, turning stored text back into nested objects through the same five converter fields
 * the adapters use for writing. Bind order, read order and the column lists in the SQL strings
 * must stay in step.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cymevo.retail.database.converters.ChainInfoTypeConverter;
import com.cymevo.retail.database.converters.ImageUrlsTypeConverter;
import com.cymevo.retail.database.converters.LocalizedStringConverter;
import com.cymevo.retail.database.converters.LocationTypeConverter;
import com.cymevo.retail.database.converters.ScheduleTypeConverter;
import com.cymevo.retail.model.LocalizedString;
import com.cymevo.retail.model.Location;
import com.cymevo.retail.model.Schedule;
import com.cymevo.retail.model.response.ChainInfo;
import com.cymevo.retail.model.response.StoreListing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each override either runs its own SQL through the adapters and queries below or, for upsert,
 * wraps the superclass method in a transaction on the same database handle.
 */
public final class StoreListingDao_Impl extends StoreListingDao {
  /**
   * Database handle shared by every adapter and query; a transaction begun on it covers every
   * adapter call made between beginTransaction and endTransaction.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE adapter, used by the single-object and list insert overloads: a row that
   * would break a table constraint is skipped instead of failing the call.
   */
  private final EntityInsertionAdapter<StoreListing> __insertionAdapterOfStoreListing;

  /**
   * INSERT OR ABORT adapter, used only by the varargs insert: a constraint violation throws, and
   * because the transaction is then never marked successful, every row of that call is rolled
   * back.
   */
  private final EntityInsertionAdapter<StoreListing> __insertionAdapterOfStoreListing_1;

  /**
   * One instance of each converter is shared by both insert adapters, the update adapter and all
   * four read paths, so a value written with a from-method is read back with the paired to-method
   * of the same instance.
   */
  private final LocalizedStringConverter __localizedStringConverter = new LocalizedStringConverter();

  private final LocationTypeConverter __locationTypeConverter = new LocationTypeConverter();

  private final ScheduleTypeConverter __scheduleTypeConverter = new ScheduleTypeConverter();

  private final ChainInfoTypeConverter __chainInfoTypeConverter = new ChainInfoTypeConverter();

  /**
   * Also handles paymentMethods: that column is written with fromImageUrls and read with
   * toImageUrls, so changing the converter changes how payment methods are stored too.
   */
  private final ImageUrlsTypeConverter __imageUrlsTypeConverter = new ImageUrlsTypeConverter();

  /**
   * Deletes by id alone; no other field of the passed object is read.
   */
  private final EntityDeletionOrUpdateAdapter<StoreListing> __deletionAdapterOfStoreListing;

  /**
   * Rewrites all 22 columns of the row whose id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<StoreListing> __updateAdapterOfStoreListing;

  /**
   * Parameterless DELETE statement reused across clearTable calls; each acquire must be paired
   * with a release so the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Only stores the handle and creates the adapters and the shared statement; no SQL runs until a
   * DAO method is called.
   */
  public StoreListingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreListing = new EntityInsertionAdapter<StoreListing>(__db) {
      @Override
      public String createQuery() {
        // 22 columns and 22 placeholders: placeholder n receives whatever bind() puts at index n,
        // so adding a column means changing the column list, the placeholders and bind() together,
        // in this adapter and in the two below.
        return "INSERT OR IGNORE INTO `nearby_stores` (`id`,`logoUrl`,`address`,`addressLocalized`,`name`,`nameLocalized`,`chain`,`minimalBasketValue`,`distance`,`location`,`qrCode`,`createAt`,`updatedAt`,`schedule`,`imageUrl`,`chainInfo`,`selectedStore`,`phoneNumber`,`paymentMethods`,`storeDeliveryAreaId`,`cantOrderBelowMinimum`,`country`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreListing value) {
        // id comes from a primitive int, so index 1 is bound on every call and is never NULL.
        stmt.bindLong(1, value.getId());
        // A null field becomes SQL NULL at its own index; on each call all 22 indexes are bound,
        // none is left out.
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
        // The converter turns the LocalizedString into text; whenever its result is null, index 4
        // is bound as NULL.
        final String _tmp = __localizedStringConverter.fromLocalizedString(value.getAddressLocalized());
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
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // chain is an Integer: the null check comes first so unboxing for bindLong never sees
        // null.
        if (value.getChain() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChain());
        }
        // minimalBasketValue is stored as an integer; a null value stays NULL rather than becoming
        // 0.
        if (value.getMinimalBasketValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMinimalBasketValue());
        }
        // distance is stored as a REAL via bindDouble; getAllStores sorts on this column.
        if (value.getDistance() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDistance());
        }
        // Location is stored as the converter's text form and rebuilt by toLocation when read.
        final String _tmp_2 = __locationTypeConverter.fromLocation(value.getLocation());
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
        // createAt and updatedAt are stored as the strings they already are, with no conversion.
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
        // The Schedule object is stored as the converter's text; a null result becomes NULL.
        final String _tmp_3 = __scheduleTypeConverter.fromSchedule(value.getSchedule());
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
        // ChainInfo is flattened to text by its converter before binding to index 16.
        final String _tmp_4 = __chainInfoTypeConverter.fromChainInfo(value.getChainInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        // Booleans are stored as 1 for true and 0 for false; the readers turn any non-zero value
        // back into true.
        final int _tmp_5 = value.getSelectedStore() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhoneNumber());
        }
        // paymentMethods goes through the fromImageUrls converter, the same one shared with every
        // read path's toImageUrls.
        final String _tmp_6 = __imageUrlsTypeConverter.fromImageUrls(value.getPaymentMethods());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        // storeDeliveryAreaId is an Integer; null binds NULL, any other value is unboxed to a
        // long.
        if (value.getStoreDeliveryAreaId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getStoreDeliveryAreaId());
        }
        // cantOrderBelowMinimum is a primitive boolean, so index 21 always gets 0 or 1, never
        // NULL.
        final int _tmp_7 = value.getCantOrderBelowMinimum() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        if (value.getCountry() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCountry());
        }
      }
    };
    // Same column list and bind order as the OR IGNORE adapter; only the conflict clause differs,
    // so a change to one bind() must be copied to the other and to the update adapter.
    this.__insertionAdapterOfStoreListing_1 = new EntityInsertionAdapter<StoreListing>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation raise an exception instead of silently skipping
        // the row.
        return "INSERT OR ABORT INTO `nearby_stores` (`id`,`logoUrl`,`address`,`addressLocalized`,`name`,`nameLocalized`,`chain`,`minimalBasketValue`,`distance`,`location`,`qrCode`,`createAt`,`updatedAt`,`schedule`,`imageUrl`,`chainInfo`,`selectedStore`,`phoneNumber`,`paymentMethods`,`storeDeliveryAreaId`,`cantOrderBelowMinimum`,`country`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreListing value) {
        // Index map matches the first adapter: 1 id, 2 logoUrl, 3 address, 4 addressLocalized, 5
        // name, 6 nameLocalized, 7 chain and so on up to 22 country.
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
        final String _tmp = __localizedStringConverter.fromLocalizedString(value.getAddressLocalized());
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
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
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
        final String _tmp_2 = __locationTypeConverter.fromLocation(value.getLocation());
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
        final String _tmp_3 = __scheduleTypeConverter.fromSchedule(value.getSchedule());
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
        final String _tmp_4 = __chainInfoTypeConverter.fromChainInfo(value.getChainInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        // Index 17 is selectedStore and index 21 below is cantOrderBelowMinimum, both as 0 or 1.
        final int _tmp_5 = value.getSelectedStore() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhoneNumber());
        }
        final String _tmp_6 = __imageUrlsTypeConverter.fromImageUrls(value.getPaymentMethods());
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
        final int _tmp_7 = value.getCantOrderBelowMinimum() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        if (value.getCountry() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCountry());
        }
      }
    };
    this.__deletionAdapterOfStoreListing = new EntityDeletionOrUpdateAdapter<StoreListing>(__db) {
      @Override
      public String createQuery() {
        // One placeholder; a listing whose id matches no row deletes nothing and does not throw.
        return "DELETE FROM `nearby_stores` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreListing value) {
        // Only the id is bound, so a listing with stale or null fields still deletes the row with
        // that id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStoreListing = new EntityDeletionOrUpdateAdapter<StoreListing>(__db) {
      @Override
      public String createQuery() {
        // 23 placeholders: 22 SET values followed by the id in the WHERE clause. OR ABORT makes a
        // constraint violation throw, after which the caller's transaction is rolled back.
        return "UPDATE OR ABORT `nearby_stores` SET `id` = ?,`logoUrl` = ?,`address` = ?,`addressLocalized` = ?,`name` = ?,`nameLocalized` = ?,`chain` = ?,`minimalBasketValue` = ?,`distance` = ?,`location` = ?,`qrCode` = ?,`createAt` = ?,`updatedAt` = ?,`schedule` = ?,`imageUrl` = ?,`chainInfo` = ?,`selectedStore` = ?,`phoneNumber` = ?,`paymentMethods` = ?,`storeDeliveryAreaId` = ?,`cantOrderBelowMinimum` = ?,`country` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreListing value) {
        // SET id receives the object's own id, the same value later bound to the WHERE clause.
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
        final String _tmp = __localizedStringConverter.fromLocalizedString(value.getAddressLocalized());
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
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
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
        final String _tmp_2 = __locationTypeConverter.fromLocation(value.getLocation());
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
        // The schedule text written here must be readable by toSchedule in the read paths.
        final String _tmp_3 = __scheduleTypeConverter.fromSchedule(value.getSchedule());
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
        final String _tmp_4 = __chainInfoTypeConverter.fromChainInfo(value.getChainInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        // selectedStore true binds 1, false binds 0.
        final int _tmp_5 = value.getSelectedStore() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhoneNumber());
        }
        final String _tmp_6 = __imageUrlsTypeConverter.fromImageUrls(value.getPaymentMethods());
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
        final int _tmp_7 = value.getCantOrderBelowMinimum() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        if (value.getCountry() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCountry());
        }
        // Index 23 fills the WHERE clause with the same id as index 1: a listing with id 42 runs
        // SET id = 42, ... WHERE id = 42, so only the row holding id 42 changes, and if none
        // exists nothing changes.
        stmt.bindLong(23, value.getId());
      }
    };
    // Statement object reused by clearTable; it holds no parameters.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in nearby_stores is removed.
        final String _query = "DELETE FROM nearby_stores";
        return _query;
      }
    };
  }

  /**
   * Empty list: the five converters are created as fields of this class, so none has to be
   * supplied to the database for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearTable() {
    // Room's check against running this blocking call from inside a suspending transaction; it
    // throws instead of running the statement.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the finally block hands it back even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is dropped here; an empty
      // table gives 0 and no error.
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned whether the delete committed
      // or not.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * Blocking read of all rows, nearest first: ORDER BY distance sorts ascending and SQLite puts
   * NULL before any number, so distances 2.5, NULL and 0.8 come back as NULL, 0.8, 2.5.
   */
  @Override
  public List<StoreListing> getAllStores() {
    final String _sql = "SELECT * FROM nearby_stores ORDER BY distance ";
    // Zero bind arguments; acquire borrows a pooled query object that is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException before any row is read.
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
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<StoreListing> _result = new ArrayList<StoreListing>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreListing _item;
        final int _tmpId;
        // id has no null check and maps straight to a primitive int.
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
        // For converted columns the raw text, or null for SQL NULL, is passed to the converter,
        // and whatever it returns becomes the field.
        if (_cursor.isNull(_cursorIndexOfAddressLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddressLocalized);
        }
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
        if (_cursor.isNull(_cursorIndexOfChain)) {
          _tmpChain = null;
        } else {
          // getInt is only reached after isNull is false, so a NULL chain stays null instead of
          // becoming 0.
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
          // A NULL distance is kept as null, which is also why such rows sort first above.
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
        _tmpChainInfo = __chainInfoTypeConverter.toChainInfo(_tmp_4);
        final boolean _tmpSelectedStore;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSelectedStore);
        // Any non-zero stored value reads as true: 1 or 2 both give true, only 0 gives false.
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
        // paymentMethods is rebuilt by toImageUrls, the counterpart of the converter used when
        // binding index 19.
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
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        // Arguments must follow the StoreListing constructor's parameter order; swapping two with
        // the same type, such as address and name, would still compile but put values in the wrong
        // fields.
        _item = new StoreListing(_tmpId,_tmpLogoUrl,_tmpAddress,_tmpAddressLocalized,_tmpName,_tmpNameLocalized,_tmpChain,_tmpMinimalBasketValue,_tmpDistance,_tmpLocation,_tmpQrCode,_tmpCreateAt,_tmpUpdatedAt,_tmpSchedule,_tmpImageUrl,_tmpChainInfo,_tmpSelectedStore,_tmpPhoneNumber,_tmpPaymentMethods,_tmpStoreDeliveryAreaId,_tmpCantOrderBelowMinimum,_tmpCountry);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when a converter throws partway
      // through a row.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike getAllStores this query has no ORDER BY, so the list order is whatever SQLite returns,
   * not sorted by distance.
   */
  @Override
  public LiveData<List<StoreListing>> getObservableAllStores() {
    final String _sql = "SELECT * FROM nearby_stores";
    // The query object is acquired once, outside the callable, because the LiveData reruns the
    // same query each time it refreshes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker watches nearby_stores; after a write to that table, and while
    // the LiveData is active, call() runs again off the main thread and the new list is posted.
    // false means the query does not run in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"nearby_stores"}, false, new Callable<List<StoreListing>>() {
      @Override
      public List<StoreListing> call() throws Exception {
        // Each run opens a fresh cursor on the shared query object.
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
          // Each refresh builds a new list, so observers get a new object rather than an edited
          // one.
          final List<StoreListing> _result = new ArrayList<StoreListing>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoreListing _item;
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAddressLocalized)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAddressLocalized);
            }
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
            _tmpChainInfo = __chainInfoTypeConverter.toChainInfo(_tmp_4);
            final boolean _tmpSelectedStore;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSelectedStore);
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
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item = new StoreListing(_tmpId,_tmpLogoUrl,_tmpAddress,_tmpAddressLocalized,_tmpName,_tmpNameLocalized,_tmpChain,_tmpMinimalBasketValue,_tmpDistance,_tmpLocation,_tmpQrCode,_tmpCreateAt,_tmpUpdatedAt,_tmpSchedule,_tmpImageUrl,_tmpChainInfo,_tmpSelectedStore,_tmpPhoneNumber,_tmpPaymentMethods,_tmpStoreDeliveryAreaId,_tmpCantOrderBelowMinimum,_tmpCountry);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object must outlive this run for later
          // refreshes.
          _cursor.close();
        }
      }

      // The shared query object goes back to the pool only when the callable itself is finalized,
      // since no single run knows it is the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the listing whose id matches, or null when none does.
   */
  @Override
  public StoreListing getStoreById(int id) {
    final String _sql = "SELECT * FROM nearby_stores WHERE id =?";
    // One bind argument for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1, so the id fills the only ? in the WHERE clause.
    _statement.bindLong(_argIndex, id);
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
      final StoreListing _result;
      // moveToFirst is false on an empty result, which leads to the null return; only the first
      // row is read, so if several rows shared this id the rest would be ignored.
      if(_cursor.moveToFirst()) {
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddressLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddressLocalized);
        }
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
        _tmpChainInfo = __chainInfoTypeConverter.toChainInfo(_tmp_4);
        final boolean _tmpSelectedStore;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSelectedStore);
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
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result = new StoreListing(_tmpId,_tmpLogoUrl,_tmpAddress,_tmpAddressLocalized,_tmpName,_tmpNameLocalized,_tmpChain,_tmpMinimalBasketValue,_tmpDistance,_tmpLocation,_tmpQrCode,_tmpCreateAt,_tmpUpdatedAt,_tmpSchedule,_tmpImageUrl,_tmpChainInfo,_tmpSelectedStore,_tmpPhoneNumber,_tmpPaymentMethods,_tmpStoreDeliveryAreaId,_tmpCantOrderBelowMinimum,_tmpCountry);
      } else {
        // No row matched: callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the IN list at call time because the placeholder count depends on ids.size(); a null
   * ids list throws NullPointerException at size().
   */
  @Override
  public List<StoreListing> getStoresByIds(List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM nearby_stores WHERE id IN (");
    final int _inputSize = ids.size();
    // Appends one ? per id separated by commas: three ids give IN (?,?,?), and an empty list gives
    // IN (), which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is exactly the list size; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in list order from index 1; a null element binds NULL, which never equals any id,
    // so it matches nothing.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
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
      // Rows come back in table order, not in the order of ids, and a repeated id yields its row
      // once: ids [5, 5, 9] return at most two listings.
      final List<StoreListing> _result = new ArrayList<StoreListing>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named apart from the binding loop's _item so the two never clash.
        final StoreListing _item_1;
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddressLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddressLocalized);
        }
        // Same null-to-converter rule as the other read paths: SQL NULL is passed on as null.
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
        _tmpChainInfo = __chainInfoTypeConverter.toChainInfo(_tmp_4);
        final boolean _tmpSelectedStore;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSelectedStore);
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
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        // Same 22-argument constructor call as in the other readers; a change to StoreListing's
        // parameters must be made in all four.
        _item_1 = new StoreListing(_tmpId,_tmpLogoUrl,_tmpAddress,_tmpAddressLocalized,_tmpName,_tmpNameLocalized,_tmpChain,_tmpMinimalBasketValue,_tmpDistance,_tmpLocation,_tmpQrCode,_tmpCreateAt,_tmpUpdatedAt,_tmpSchedule,_tmpImageUrl,_tmpChainInfo,_tmpSelectedStore,_tmpPhoneNumber,_tmpPaymentMethods,_tmpStoreDeliveryAreaId,_tmpCantOrderBelowMinimum,_tmpCountry);
        _result.add(_item_1);
      }
      // An empty result, including one from an empty ids list, is an empty list, not null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the new row id, or -1 when OR IGNORE skipped the row because it broke a constraint.
   */
  @Override
  public long insert(final StoreListing listing) {
    // Same check as clearTable: this blocking write is refused inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the OR IGNORE adapter, so a conflicting listing does not throw here.
      long _result = __insertionAdapterOfStoreListing.insertAndReturnId(listing);
      // Marks the insert to be committed when endTransaction runs.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all listings in one transaction and returns one id per input in input order, with -1
   * for each skipped listing: three listings where the second conflicts give [id1, -1, id3]. An
   * empty list returns an empty list.
   */
  @Override
  public List<Long> insert(final List<? extends StoreListing> listings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfStoreListing.insertAndReturnIdsList(listings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the other two overloads this one uses the OR ABORT adapter and returns nothing; one
   * conflicting listing makes the call throw and none of its rows are kept.
   */
  @Override
  public void insert(final StoreListing... listings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each listing is bound and executed in turn on the same statement within the one
      // transaction.
      __insertionAdapterOfStoreListing_1.insert(listings);
      __db.setTransactionSuccessful();
    } finally {
      // If insert threw, setTransactionSuccessful was skipped and endTransaction rolls back every
      // listing of this call.
      __db.endTransaction();
    }
  }

  /**
   * Runs one DELETE per listing inside a single transaction, so either all matching rows go or, if
   * a statement throws, none do.
   */
  @Override
  public void delete(final List<? extends StoreListing> listings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows deleted; it is discarded here.
      __deletionAdapterOfStoreListing.handleMultiple(listings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the single row with this listing's id; no matching row means no change and no error.
   */
  @Override
  public void delete(final StoreListing listing) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStoreListing.handle(listing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same id; a listing whose id is not stored changes
   * nothing and raises no error.
   */
  @Override
  public void update(final StoreListing listing) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows updated, 0 or more, which is dropped.
      __updateAdapterOfStoreListing.handle(listing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each listing by its id in one transaction; a thrown constraint error rolls back every
   * update of the call.
   */
  @Override
  public void update(final List<? extends StoreListing> listings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStoreListing.handleMultiple(listings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass's upsert in one transaction, so every statement it issues through this
   * DAO commits together or is rolled back if it throws.
   */
  @Override
  public void upsert(final StoreListing listing) {
    __db.beginTransaction();
    try {
      // The superclass body runs inside the transaction opened just above, before it is marked
      // successful.
      super.upsert(listing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of upsert: the whole batch from the superclass runs as one transaction.
   */
  @Override
  public void upsert(final List<? extends StoreListing> listings) {
    __db.beginTransaction();
    try {
      // If any step of the superclass method throws, setTransactionSuccessful is skipped and
      // endTransaction undoes every write of the batch.
      super.upsert(listings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
