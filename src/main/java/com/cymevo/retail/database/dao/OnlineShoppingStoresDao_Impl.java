/*
 * Stores and loads OnlineShoppingStore objects in the online_shopping_stores SQLite table through
 * Room, and implements the abstract OnlineShoppingStoresDao. The constructor builds reusable
 * statement objects: two insert adapters that differ only in their conflict rule, a delete-by-id
 * adapter, a full-row update adapter, and two shared single-purpose statements. Each write method
 * opens its own transaction around one of these, except upsert, which wraps the base class logic
 * instead. On write, each store is flattened into 64 columns: nested objects become strings or
 * doubles through the converter fields, and booleans become 0 or 1. The read methods rebuild
 * stores column by column through the entity's setters, using the same converters in reverse, so a
 * converter's format has to stay readable by its own to- method.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.database.converters.BigDecimalConverter;
import com.cymevo.retail.database.converters.ChainInfoTypeConverter;
import com.cymevo.retail.database.converters.ImageUrlsTypeConverter;
import com.cymevo.retail.database.converters.InstantDeliveryHourConverter;
import com.cymevo.retail.database.converters.ListConverter;
import com.cymevo.retail.database.converters.LocalizedStringConverter;
import com.cymevo.retail.database.converters.LocalizedStringListConverter;
import com.cymevo.retail.database.converters.LocationTypeConverter;
import com.cymevo.retail.database.converters.ScheduleTypeConverter;
import com.cymevo.retail.database.converters.StoreLabelConverter;
import com.cymevo.retail.database.converters.TimeslotConverter;
import com.cymevo.retail.model.response.OnlineShoppingStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Final subclass of OnlineShoppingStoresDao tied to one RoomDatabase. Apart from the reusable
 * statement objects and the converter instances, it keeps no per-call state. Concurrent callers
 * therefore coordinate only through __db's transactions and Room's statement and query pooling,
 * not through anything held in this class.
 */
@SuppressWarnings({"deprecation", "CastCanBeRemovedNarrowingVariableType", "unchecked"})
public final class OnlineShoppingStoresDao_Impl extends OnlineShoppingStoresDao {
  // The database that every adapter, shared statement and query in this class runs against. It
  // supplies the begin, success and end transaction calls that each write method uses, the
  // blocking-call check made before each query, and the invalidation tracker behind
  // getObservableAllStores.
  private final RoomDatabase __db;

  // Insert adapter whose statement uses INSERT OR ABORT. Only the varargs insert uses it. A row
  // that breaks a constraint, such as an id already in the table, throws here instead of being
  // skipped, and that makes the surrounding transaction roll back.
  private final EntityInsertionAdapter<OnlineShoppingStore> __insertionAdapterOfOnlineShoppingStore_1;

  // Turns localized values into strings and back for four columns: addressLocalized,
  // nameLocalized, lastAvailableSlotLocalized and freeTextLocalized. A single instance serves both
  // the binders and the readers, so all four columns share one stored text format.
  private final LocalizedStringConverter __localizedStringConverter = new LocalizedStringConverter();

  // Converts the location value to the string stored in the location column and back. It is used
  // by the three binders and by every reader.
  private final LocationTypeConverter __locationTypeConverter = new LocationTypeConverter();

  // Converts the schedule value to and from the text held in the schedule column. A null from
  // fromSchedule is stored as SQL NULL.
  private final ScheduleTypeConverter __scheduleTypeConverter = new ScheduleTypeConverter();

  // Converts chainInfo to and from the string held in the chainInfo column. Both directions go
  // through this one instance.
  private final ChainInfoTypeConverter __chainInfoTypeConverter = new ChainInfoTypeConverter();

  // Converts two columns with the same fromImageUrls and toImageUrls pair: paymentMethods and
  // storeAssortments. Because the pair is shared, changing its format changes how both columns are
  // stored.
  private final ImageUrlsTypeConverter __imageUrlsTypeConverter = new ImageUrlsTypeConverter();

  // Converts editableOrders and storeAssortmentIds to strings with fromList, and back with toList
  // on read.
  private final ListConverter __listConverter = new ListConverter();

  // Turns the BigDecimal fields storeMinOrderAmount and codFee into a Double that is bound with
  // bindDouble. On read, toBigDecimal rebuilds them from the stored double, so these two columns
  // keep whatever value fits in a double.
  private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  // Converts the timeslot list to the text held in the timeslot column, using fromTimeSlotList and
  // toTimeSlotList.
  private final TimeslotConverter __timeslotConverter = new TimeslotConverter();

  // Converts storeAssortmentsLocalized to and from a single string. It is the only converter this
  // class uses for that column.
  private final LocalizedStringListConverter __localizedStringListConverter = new LocalizedStringListConverter();

  // Converts the labels list to the labels column with fromList, and back with toList.
  private final StoreLabelConverter __storeLabelConverter = new StoreLabelConverter();

  // Converts workingInstantDeliveryHours to and from the text held in its column.
  private final InstantDeliveryHourConverter __instantDeliveryHourConverter = new InstantDeliveryHourConverter();

  // Insert adapter whose statement uses INSERT OR IGNORE. The single-object insert and the list
  // insert use it; both return row ids. A conflicting row is skipped silently, and the row already
  // stored stays unchanged.
  private final EntityInsertionAdapter<OnlineShoppingStore> __insertionAdapterOfOnlineShoppingStore;

  // Delete adapter. It binds only the store's id, so a store object with just its id set is enough
  // to delete the matching row.
  private final EntityDeletionOrUpdateAdapter<OnlineShoppingStore> __deletionAdapterOfOnlineShoppingStore;

  // Update adapter. It rewrites all 64 columns of the row whose id equals the store's id, so any
  // field left null or default on the object overwrites what was stored.
  private final EntityDeletionOrUpdateAdapter<OnlineShoppingStore> __updateAdapterOfOnlineShoppingStore;

  // Shared statement behind clearTable. It is compiled once and handed out through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Shared statement behind setAddToOrderChecked. It changes one column of one row without
  // rebinding the other 63.
  private final SharedSQLiteStatement __preparedStmtOfSetAddToOrderChecked;

  // No SQL runs here; the constructor only builds statement templates. Room compiles each
  // statement the first time it is acquired and reuses it afterward. The converter fields are
  // initialized before this body runs, so the bind methods below can use them whenever they are
  // later called.
  public OnlineShoppingStoresDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Builds the IGNORE insert adapter. Its bind method and that of the ABORT adapter below are
    // identical column for column. Only createQuery differs, so a column change has to be made in
    // both.
    this.__insertionAdapterOfOnlineShoppingStore = new EntityInsertionAdapter<OnlineShoppingStore>(__db) {
      // Fills the 64 placeholders of createQuery in the order of its column list. Position n here
      // must match the n-th column named there. SQLite's flexible typing usually accepts a value
      // of the wrong type, so a mismatch tends to store data in the wrong column rather than fail.
      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineShoppingStore value) {
        // The id is bound as a plain number, with no null branch. Nearly every other
        // reference-typed column follows the same pattern: bind NULL when the getter or converter
        // returns null, otherwise bind the value.
        stmt.bindLong(1, value.getId());
        // logoUrl, address, name and the other plain strings are bound as they are. A null field
        // becomes SQL NULL, and the readers turn that back into null through the isNull checks.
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
        // Localized objects are stored as the converter's string. When the converter returns null,
        // for example for a null addressLocalized, column 4 becomes NULL and the reader later
        // passes null to toLocalizedString.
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
        // The null check has to come first. bindLong takes a primitive long, so unboxing a null
        // Integer chain would throw NullPointerException. The same ordering protects
        // minimalBasketValue, storeDeliveryAreaId and the skip fields below.
        if (value.getChain() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChain());
        }
        // minimalBasketValue is an Integer bound as a long. The reader gets it back with getInt,
        // so only values within int range survive a round trip unchanged.
        if (value.getMinimalBasketValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMinimalBasketValue());
        }
        // distance is a nullable Double stored as REAL. A NULL distance matters for getAllStores,
        // which sorts on this column: SQLite orders NULLs before any number, so stores without a
        // distance come first.
        if (value.getDistance() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDistance());
        }
        // Location is stored as the converter's string in column 10. Any object that fromLocation
        // maps to null is read back as toLocation(null).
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
        // Schedule, chainInfo and the other structured fields each take exactly one column.
        // Nothing nested is spread over several columns, so the 64 positions stay fixed whatever
        // the converters return.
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
        // selectedStore is always written as 1 or 0 and never as NULL. The readers treat any
        // nonzero value as true, so a 2 written by other SQL would also read back as true.
        final int _tmp_5 = value.getSelectedStore() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhoneNumber());
        }
        // paymentMethods goes through the same converter as storeAssortments at position 54. The
        // two columns therefore share one text format.
        final String _tmp_6 = __imageUrlsTypeConverter.fromImageUrls(value.getPaymentMethods());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        // storeDeliveryAreaId may be NULL. The readers check isNull before getInt and return a
        // null Integer in that case, not 0.
        if (value.getStoreDeliveryAreaId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getStoreDeliveryAreaId());
        }
        // cantOrderBelowMinimum, skipDay, the active flags and the other primitive-style booleans
        // follow the selectedStore rule: always 0 or 1.
        final int _tmp_7 = value.getCantOrderBelowMinimum() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        // editableOrders is stored as the ListConverter string. The same converter also writes
        // storeAssortmentIds at position 55.
        final String _tmp_8 = __listConverter.fromList(value.getEditableOrders());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        if (value.getOpenDeliveryTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOpenDeliveryTime());
        }
        if (value.getCloseDeliveryTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCloseDeliveryTime());
        }
        if (value.getInstantDeliveryTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInstantDeliveryTime());
        }
        // instantDeliveryOption becomes 1 or 0 at position 26. The fee at 27 is bound separately,
        // so the flag and the fee can disagree in stored data.
        final int _tmp_9 = value.getInstantDeliveryOption() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        // instantDeliveryFee is bound with no null branch. The readers likewise call getDouble
        // without an isNull check, so this column is expected to hold a number for every row.
        stmt.bindDouble(27, value.getInstantDeliveryFee());
        // serviceFee and minOrderAmount are nullable Doubles. Unlike instantDeliveryFee, they keep
        // a real NULL that the readers return as null.
        if (value.getServiceFee() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getServiceFee());
        }
        if (value.getMinOrderAmount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getMinOrderAmount());
        }
        // storeMinOrderAmount goes BigDecimal, then Double, then REAL. For example, if the
        // converter turns an amount of 25.50 into the double 25.5, bindDouble stores 25.5 and
        // toBigDecimal rebuilds the value from 25.5 on read.
        final Double _tmp_10 = __bigDecimalConverter.fromBigDecimal(value.getStoreMinOrderAmount());
        if (_tmp_10 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, _tmp_10);
        }
        // skipDay is a flag stored as 0 or 1. The counts that follow, skipTime, skipSlot and
        // skipDayCount, are nullable integers that keep NULL.
        final int _tmp_11 = value.getSkipDay() ? 1 : 0;
        stmt.bindLong(31, _tmp_11);
        if (value.getSkipTime() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getSkipTime());
        }
        if (value.getSkipSlot() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getSkipSlot());
        }
        if (value.getSkipDayCount() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getSkipDayCount());
        }
        // The timeslot list is serialized into a single text column at position 35 by
        // fromTimeSlotList.
        final String _tmp_12 = __timeslotConverter.fromTimeSlotList(value.getTimeslot());
        if (_tmp_12 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_12);
        }
        // sheduledDeliveryFee, belowMinimumDeliveryFee and constantDeliveryFee are bound directly
        // as doubles at 36, 38 and 39. Like instantDeliveryFee, they have no NULL case on either
        // side.
        stmt.bindDouble(36, value.getSheduledDeliveryFee());
        final int _tmp_13 = value.getSheduledDeliveryOption() ? 1 : 0;
        stmt.bindLong(37, _tmp_13);
        stmt.bindDouble(38, value.getBelowMinimumDeliveryFee());
        stmt.bindDouble(39, value.getConstantDeliveryFee());
        // status is stored as its raw string. Nothing here checks which values it may hold.
        if (value.getStatus() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getStatus());
        }
        // Positions 41 to 45 hold five flags in a row: active, activeForOffline, activeForOnline,
        // activeForPromotions and updateStoreData. Each is 0 or 1, and their order must match the
        // column list.
        final int _tmp_14 = value.getActive() ? 1 : 0;
        stmt.bindLong(41, _tmp_14);
        final int _tmp_15 = value.getActiveForOffline() ? 1 : 0;
        stmt.bindLong(42, _tmp_15);
        final int _tmp_16 = value.getActiveForOnline() ? 1 : 0;
        stmt.bindLong(43, _tmp_16);
        final int _tmp_17 = value.getActiveForPromotions() ? 1 : 0;
        stmt.bindLong(44, _tmp_17);
        // updateStoreData is written like any other column here. The only column this class can
        // change on its own, without rewriting the whole row, is isAddToOrderChecked.
        final int _tmp_18 = value.getUpdateStoreData() ? 1 : 0;
        stmt.bindLong(45, _tmp_18);
        if (value.getLastAvailableSlot() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getLastAvailableSlot());
        }
        // lastAvailableSlot is kept twice: the plain string at 46 and the converted localized form
        // at 47. The two are written independently.
        final String _tmp_19 = __localizedStringConverter.fromLocalizedString(value.getLastAvailableSlotLocalized());
        if (_tmp_19 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_19);
        }
        if (value.getFreeText() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getFreeText());
        }
        final String _tmp_20 = __localizedStringConverter.fromLocalizedString(value.getFreeTextLocalized());
        if (_tmp_20 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmp_20);
        }
        // allDay is a three-state Boolean. A null value binds SQL NULL, true binds 1 and false
        // binds 0, so null, true and false all survive a round trip. The intermediate Integer
        // exists so the null case is decided before any unboxing.
        final Integer _tmp_21;
        if (value.getAllDay() == null) {
          _tmp_21 = null;
        } else {
          // Unboxing getAllDay() here is reached only when the earlier call returned non-null. The
          // getter is called twice, so it needs to return the same value both times.
          _tmp_21 = value.getAllDay() ? 1 : 0;
        }
        if (_tmp_21 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_21);
        }
        // isPremium, isOnSale and isNew are written as 0 or 1 at positions 51 to 53. The readers
        // restore them through setPremium, setOnSale and setNew.
        final int _tmp_22 = value.isPremium() ? 1 : 0;
        stmt.bindLong(51, _tmp_22);
        final int _tmp_23 = value.isOnSale() ? 1 : 0;
        stmt.bindLong(52, _tmp_23);
        final int _tmp_24 = value.isNew() ? 1 : 0;
        stmt.bindLong(53, _tmp_24);
        // storeAssortments uses the same converter as paymentMethods. storeAssortmentIds at 55
        // uses ListConverter, and the localized list at 56 uses its own converter, so the three
        // related columns can hold different formats.
        final String _tmp_25 = __imageUrlsTypeConverter.fromImageUrls(value.getStoreAssortments());
        if (_tmp_25 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_25);
        }
        final String _tmp_26 = __listConverter.fromList(value.getStoreAssortmentIds());
        if (_tmp_26 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_26);
        }
        final String _tmp_27 = __localizedStringListConverter.fromLocalizedString(value.getStoreAssortmentsLocalized());
        if (_tmp_27 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_27);
        }
        // labels are serialized by StoreLabelConverter into column 57. A null result leaves the
        // column NULL.
        final String _tmp_28 = __storeLabelConverter.fromList(value.getLabels());
        if (_tmp_28 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_28);
        }
        // workingInstantDeliveryHours goes to column 58. The reader restores it with the same
        // converter's toList.
        final String _tmp_29 = __instantDeliveryHourConverter.fromList(value.getWorkingInstantDeliveryHours());
        if (_tmp_29 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_29);
        }
        // Positions 59 to 61 hold three more 0 or 1 flags: isTopTrending, isNewlyAdded and
        // cutOffEnabled.
        final int _tmp_30 = value.isTopTrending() ? 1 : 0;
        stmt.bindLong(59, _tmp_30);
        final int _tmp_31 = value.isNewlyAdded() ? 1 : 0;
        stmt.bindLong(60, _tmp_31);
        final int _tmp_32 = value.getCutOffEnabled() ? 1 : 0;
        stmt.bindLong(61, _tmp_32);
        // belowInstantDeliveryFee is a primitive double with no NULL case. codFee, which comes
        // next, goes through the BigDecimal converter and may be NULL.
        stmt.bindDouble(62, value.getBelowInstantDeliveryFee());
        final Double _tmp_33 = __bigDecimalConverter.fromBigDecimal(value.getCodFee());
        if (_tmp_33 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindDouble(63, _tmp_33);
        }
        // Position 64, isAddToOrderChecked, is the last placeholder. Adding a column means
        // extending this binder, the column list, the other two binders and every reader.
        final int _tmp_34 = value.isAddToOrderChecked() ? 1 : 0;
        stmt.bindLong(64, _tmp_34);
      }

      // Supplies the SQL that the adapter compiles. It names all 64 columns explicitly, so the
      // statement does not depend on the table's physical column order.
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a constraint, such as an id already stored, is
        // dropped without error. For example, inserting a store with id 5 when id 5 exists leaves
        // the old row untouched, and insertAndReturnId reports -1.
        return "INSERT OR IGNORE INTO `online_shopping_stores` (`id`,`logoUrl`,`address`,`addressLocalized`,`name`,`nameLocalized`,`chain`,`minimalBasketValue`,`distance`,`location`,`qrCode`,`createAt`,`updatedAt`,`schedule`,`imageUrl`,`chainInfo`,`selectedStore`,`phoneNumber`,`paymentMethods`,`storeDeliveryAreaId`,`cantOrderBelowMinimum`,`editableOrders`,`openDeliveryTime`,`closeDeliveryTime`,`instantDeliveryTime`,`instantDeliveryOption`,`instantDeliveryFee`,`serviceFee`,`minOrderAmount`,`storeMinOrderAmount`,`skipDay`,`skipTime`,`skipSlot`,`skipDayCount`,`timeslot`,`sheduledDeliveryFee`,`sheduledDeliveryOption`,`belowMinimumDeliveryFee`,`constantDeliveryFee`,`status`,`active`,`activeForOffline`,`activeForOnline`,`activeForPromotions`,`updateStoreData`,`lastAvailableSlot`,`lastAvailableSlotLocalized`,`freeText`,`freeTextLocalized`,`allDay`,`isPremium`,`isOnSale`,`isNew`,`storeAssortments`,`storeAssortmentIds`,`storeAssortmentsLocalized`,`labels`,`workingInstantDeliveryHours`,`isTopTrending`,`isNewlyAdded`,`cutOffEnabled`,`belowInstantDeliveryFee`,`codFee`,`isAddToOrderChecked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Second insert adapter. Its binding matches the first one position for position, so the two
    // bind bodies must be changed together.
    this.__insertionAdapterOfOnlineShoppingStore_1 = new EntityInsertionAdapter<OnlineShoppingStore>(__db) {
      // Same 64-position layout as the IGNORE adapter's bind, applied to the ABORT statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineShoppingStore value) {
        // The id is bound unguarded, as in the other binders. From here to position 64 the body
        // mirrors the first adapter line for line.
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
        final String _tmp_8 = __listConverter.fromList(value.getEditableOrders());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        if (value.getOpenDeliveryTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOpenDeliveryTime());
        }
        if (value.getCloseDeliveryTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCloseDeliveryTime());
        }
        if (value.getInstantDeliveryTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInstantDeliveryTime());
        }
        final int _tmp_9 = value.getInstantDeliveryOption() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        stmt.bindDouble(27, value.getInstantDeliveryFee());
        if (value.getServiceFee() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getServiceFee());
        }
        if (value.getMinOrderAmount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getMinOrderAmount());
        }
        final Double _tmp_10 = __bigDecimalConverter.fromBigDecimal(value.getStoreMinOrderAmount());
        if (_tmp_10 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, _tmp_10);
        }
        final int _tmp_11 = value.getSkipDay() ? 1 : 0;
        stmt.bindLong(31, _tmp_11);
        if (value.getSkipTime() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getSkipTime());
        }
        if (value.getSkipSlot() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getSkipSlot());
        }
        if (value.getSkipDayCount() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getSkipDayCount());
        }
        final String _tmp_12 = __timeslotConverter.fromTimeSlotList(value.getTimeslot());
        if (_tmp_12 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_12);
        }
        stmt.bindDouble(36, value.getSheduledDeliveryFee());
        final int _tmp_13 = value.getSheduledDeliveryOption() ? 1 : 0;
        stmt.bindLong(37, _tmp_13);
        stmt.bindDouble(38, value.getBelowMinimumDeliveryFee());
        stmt.bindDouble(39, value.getConstantDeliveryFee());
        if (value.getStatus() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getStatus());
        }
        final int _tmp_14 = value.getActive() ? 1 : 0;
        stmt.bindLong(41, _tmp_14);
        final int _tmp_15 = value.getActiveForOffline() ? 1 : 0;
        stmt.bindLong(42, _tmp_15);
        final int _tmp_16 = value.getActiveForOnline() ? 1 : 0;
        stmt.bindLong(43, _tmp_16);
        final int _tmp_17 = value.getActiveForPromotions() ? 1 : 0;
        stmt.bindLong(44, _tmp_17);
        final int _tmp_18 = value.getUpdateStoreData() ? 1 : 0;
        stmt.bindLong(45, _tmp_18);
        if (value.getLastAvailableSlot() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getLastAvailableSlot());
        }
        final String _tmp_19 = __localizedStringConverter.fromLocalizedString(value.getLastAvailableSlotLocalized());
        if (_tmp_19 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_19);
        }
        if (value.getFreeText() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getFreeText());
        }
        final String _tmp_20 = __localizedStringConverter.fromLocalizedString(value.getFreeTextLocalized());
        if (_tmp_20 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmp_20);
        }
        final Integer _tmp_21;
        if (value.getAllDay() == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = value.getAllDay() ? 1 : 0;
        }
        if (_tmp_21 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_21);
        }
        final int _tmp_22 = value.isPremium() ? 1 : 0;
        stmt.bindLong(51, _tmp_22);
        final int _tmp_23 = value.isOnSale() ? 1 : 0;
        stmt.bindLong(52, _tmp_23);
        final int _tmp_24 = value.isNew() ? 1 : 0;
        stmt.bindLong(53, _tmp_24);
        final String _tmp_25 = __imageUrlsTypeConverter.fromImageUrls(value.getStoreAssortments());
        if (_tmp_25 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_25);
        }
        final String _tmp_26 = __listConverter.fromList(value.getStoreAssortmentIds());
        if (_tmp_26 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_26);
        }
        final String _tmp_27 = __localizedStringListConverter.fromLocalizedString(value.getStoreAssortmentsLocalized());
        if (_tmp_27 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_27);
        }
        final String _tmp_28 = __storeLabelConverter.fromList(value.getLabels());
        if (_tmp_28 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_28);
        }
        final String _tmp_29 = __instantDeliveryHourConverter.fromList(value.getWorkingInstantDeliveryHours());
        if (_tmp_29 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_29);
        }
        final int _tmp_30 = value.isTopTrending() ? 1 : 0;
        stmt.bindLong(59, _tmp_30);
        final int _tmp_31 = value.isNewlyAdded() ? 1 : 0;
        stmt.bindLong(60, _tmp_31);
        final int _tmp_32 = value.getCutOffEnabled() ? 1 : 0;
        stmt.bindLong(61, _tmp_32);
        stmt.bindDouble(62, value.getBelowInstantDeliveryFee());
        final Double _tmp_33 = __bigDecimalConverter.fromBigDecimal(value.getCodFee());
        if (_tmp_33 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindDouble(63, _tmp_33);
        }
        final int _tmp_34 = value.isAddToOrderChecked() ? 1 : 0;
        stmt.bindLong(64, _tmp_34);
      }

      @Override
      public String createQuery() {
        // With OR ABORT, a conflicting row makes the statement throw SQLiteConstraintException.
        // The enclosing transaction then ends without being marked successful, so every row
        // already inserted in the same call is rolled back.
        return "INSERT OR ABORT INTO `online_shopping_stores` (`id`,`logoUrl`,`address`,`addressLocalized`,`name`,`nameLocalized`,`chain`,`minimalBasketValue`,`distance`,`location`,`qrCode`,`createAt`,`updatedAt`,`schedule`,`imageUrl`,`chainInfo`,`selectedStore`,`phoneNumber`,`paymentMethods`,`storeDeliveryAreaId`,`cantOrderBelowMinimum`,`editableOrders`,`openDeliveryTime`,`closeDeliveryTime`,`instantDeliveryTime`,`instantDeliveryOption`,`instantDeliveryFee`,`serviceFee`,`minOrderAmount`,`storeMinOrderAmount`,`skipDay`,`skipTime`,`skipSlot`,`skipDayCount`,`timeslot`,`sheduledDeliveryFee`,`sheduledDeliveryOption`,`belowMinimumDeliveryFee`,`constantDeliveryFee`,`status`,`active`,`activeForOffline`,`activeForOnline`,`activeForPromotions`,`updateStoreData`,`lastAvailableSlot`,`lastAvailableSlotLocalized`,`freeText`,`freeTextLocalized`,`allDay`,`isPremium`,`isOnSale`,`isNew`,`storeAssortments`,`storeAssortmentIds`,`storeAssortmentsLocalized`,`labels`,`workingInstantDeliveryHours`,`isTopTrending`,`isNewlyAdded`,`cutOffEnabled`,`belowInstantDeliveryFee`,`codFee`,`isAddToOrderChecked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Delete adapter, used by both delete methods.
    this.__deletionAdapterOfOnlineShoppingStore = new EntityDeletionOrUpdateAdapter<OnlineShoppingStore>(__db) {
      // Binds only position 1. The query has a single placeholder, for the primary key.
      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineShoppingStore value) {
        // Only the id is read from the store; every other field is ignored. A store built with
        // just the right id therefore deletes the full stored row.
        stmt.bindLong(1, value.getId());
      }

      // Supplies the delete SQL, which matches rows on id alone.
      @Override
      public String createQuery() {
        // If no row has the given id, nothing is deleted and no error is raised. handle then
        // reports 0 affected rows.
        return "DELETE FROM `online_shopping_stores` WHERE `id` = ?";
      }
    };
    // Update adapter, used by both update methods. It writes every column, not only the changed
    // ones.
    this.__updateAdapterOfOnlineShoppingStore = new EntityDeletionOrUpdateAdapter<OnlineShoppingStore>(__db) {
      // Binds 65 values: the 64 column values in insert order, then the id again for the WHERE
      // clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineShoppingStore value) {
        // Positions 1 to 64 use the same layout as the insert binders, so SET `id` = ? at 1
        // receives the store's own id and the key does not change.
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
        final String _tmp_8 = __listConverter.fromList(value.getEditableOrders());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        if (value.getOpenDeliveryTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOpenDeliveryTime());
        }
        if (value.getCloseDeliveryTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCloseDeliveryTime());
        }
        if (value.getInstantDeliveryTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInstantDeliveryTime());
        }
        final int _tmp_9 = value.getInstantDeliveryOption() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        stmt.bindDouble(27, value.getInstantDeliveryFee());
        if (value.getServiceFee() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getServiceFee());
        }
        if (value.getMinOrderAmount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getMinOrderAmount());
        }
        final Double _tmp_10 = __bigDecimalConverter.fromBigDecimal(value.getStoreMinOrderAmount());
        if (_tmp_10 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, _tmp_10);
        }
        final int _tmp_11 = value.getSkipDay() ? 1 : 0;
        stmt.bindLong(31, _tmp_11);
        if (value.getSkipTime() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getSkipTime());
        }
        if (value.getSkipSlot() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getSkipSlot());
        }
        if (value.getSkipDayCount() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getSkipDayCount());
        }
        final String _tmp_12 = __timeslotConverter.fromTimeSlotList(value.getTimeslot());
        if (_tmp_12 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_12);
        }
        stmt.bindDouble(36, value.getSheduledDeliveryFee());
        final int _tmp_13 = value.getSheduledDeliveryOption() ? 1 : 0;
        stmt.bindLong(37, _tmp_13);
        stmt.bindDouble(38, value.getBelowMinimumDeliveryFee());
        stmt.bindDouble(39, value.getConstantDeliveryFee());
        if (value.getStatus() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getStatus());
        }
        final int _tmp_14 = value.getActive() ? 1 : 0;
        stmt.bindLong(41, _tmp_14);
        final int _tmp_15 = value.getActiveForOffline() ? 1 : 0;
        stmt.bindLong(42, _tmp_15);
        final int _tmp_16 = value.getActiveForOnline() ? 1 : 0;
        stmt.bindLong(43, _tmp_16);
        final int _tmp_17 = value.getActiveForPromotions() ? 1 : 0;
        stmt.bindLong(44, _tmp_17);
        final int _tmp_18 = value.getUpdateStoreData() ? 1 : 0;
        stmt.bindLong(45, _tmp_18);
        if (value.getLastAvailableSlot() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getLastAvailableSlot());
        }
        final String _tmp_19 = __localizedStringConverter.fromLocalizedString(value.getLastAvailableSlotLocalized());
        if (_tmp_19 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_19);
        }
        if (value.getFreeText() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getFreeText());
        }
        final String _tmp_20 = __localizedStringConverter.fromLocalizedString(value.getFreeTextLocalized());
        if (_tmp_20 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmp_20);
        }
        final Integer _tmp_21;
        if (value.getAllDay() == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = value.getAllDay() ? 1 : 0;
        }
        if (_tmp_21 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_21);
        }
        final int _tmp_22 = value.isPremium() ? 1 : 0;
        stmt.bindLong(51, _tmp_22);
        final int _tmp_23 = value.isOnSale() ? 1 : 0;
        stmt.bindLong(52, _tmp_23);
        final int _tmp_24 = value.isNew() ? 1 : 0;
        stmt.bindLong(53, _tmp_24);
        final String _tmp_25 = __imageUrlsTypeConverter.fromImageUrls(value.getStoreAssortments());
        if (_tmp_25 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_25);
        }
        final String _tmp_26 = __listConverter.fromList(value.getStoreAssortmentIds());
        if (_tmp_26 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_26);
        }
        final String _tmp_27 = __localizedStringListConverter.fromLocalizedString(value.getStoreAssortmentsLocalized());
        if (_tmp_27 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_27);
        }
        final String _tmp_28 = __storeLabelConverter.fromList(value.getLabels());
        if (_tmp_28 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_28);
        }
        final String _tmp_29 = __instantDeliveryHourConverter.fromList(value.getWorkingInstantDeliveryHours());
        if (_tmp_29 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_29);
        }
        final int _tmp_30 = value.isTopTrending() ? 1 : 0;
        stmt.bindLong(59, _tmp_30);
        final int _tmp_31 = value.isNewlyAdded() ? 1 : 0;
        stmt.bindLong(60, _tmp_31);
        final int _tmp_32 = value.getCutOffEnabled() ? 1 : 0;
        stmt.bindLong(61, _tmp_32);
        stmt.bindDouble(62, value.getBelowInstantDeliveryFee());
        final Double _tmp_33 = __bigDecimalConverter.fromBigDecimal(value.getCodFee());
        if (_tmp_33 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindDouble(63, _tmp_33);
        }
        final int _tmp_34 = value.isAddToOrderChecked() ? 1 : 0;
        stmt.bindLong(64, _tmp_34);
        // Position 65 fills WHERE `id` = ?. Because it reads the same getId() as position 1, the
        // update can only rewrite the row that already carries this id.
        stmt.bindLong(65, value.getId());
      }

      // Supplies the UPDATE statement: each column set from its own placeholder, and the row
      // chosen by id.
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure during the update throw and roll back the
        // transaction. If no row matches the id, zero rows are updated and no exception is thrown.
        return "UPDATE OR ABORT `online_shopping_stores` SET `id` = ?,`logoUrl` = ?,`address` = ?,`addressLocalized` = ?,`name` = ?,`nameLocalized` = ?,`chain` = ?,`minimalBasketValue` = ?,`distance` = ?,`location` = ?,`qrCode` = ?,`createAt` = ?,`updatedAt` = ?,`schedule` = ?,`imageUrl` = ?,`chainInfo` = ?,`selectedStore` = ?,`phoneNumber` = ?,`paymentMethods` = ?,`storeDeliveryAreaId` = ?,`cantOrderBelowMinimum` = ?,`editableOrders` = ?,`openDeliveryTime` = ?,`closeDeliveryTime` = ?,`instantDeliveryTime` = ?,`instantDeliveryOption` = ?,`instantDeliveryFee` = ?,`serviceFee` = ?,`minOrderAmount` = ?,`storeMinOrderAmount` = ?,`skipDay` = ?,`skipTime` = ?,`skipSlot` = ?,`skipDayCount` = ?,`timeslot` = ?,`sheduledDeliveryFee` = ?,`sheduledDeliveryOption` = ?,`belowMinimumDeliveryFee` = ?,`constantDeliveryFee` = ?,`status` = ?,`active` = ?,`activeForOffline` = ?,`activeForOnline` = ?,`activeForPromotions` = ?,`updateStoreData` = ?,`lastAvailableSlot` = ?,`lastAvailableSlotLocalized` = ?,`freeText` = ?,`freeTextLocalized` = ?,`allDay` = ?,`isPremium` = ?,`isOnSale` = ?,`isNew` = ?,`storeAssortments` = ?,`storeAssortmentIds` = ?,`storeAssortmentsLocalized` = ?,`labels` = ?,`workingInstantDeliveryHours` = ?,`isTopTrending` = ?,`isNewlyAdded` = ?,`cutOffEnabled` = ?,`belowInstantDeliveryFee` = ?,`codFee` = ?,`isAddToOrderChecked` = ? WHERE `id` = ?";
      }
    };
    // Shared statement that removes every row of the table. It is compiled once and reused on each
    // clearTable call.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of online_shopping_stores is deleted, whatever its flags
        // or ids.
        final String _query = "DELETE FROM online_shopping_stores";
        return _query;
      }
    };
    // Shared statement for setting one store's isAddToOrderChecked flag.
    this.__preparedStmtOfSetAddToOrderChecked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new flag value and placeholder 2 is the store id.
        // setAddToOrderChecked binds them in that order.
        final String _query = "UPDATE online_shopping_stores SET isAddToOrderChecked = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts one store with the IGNORE adapter and returns its SQLite row id. On a conflict with an
  // existing row, the return value is -1 and the stored row stays as it was.
  @Override
  public long insert(final OnlineShoppingStore onlineShoppingStore) {
    // Room throws IllegalStateException here if this blocking call is made from inside a
    // coroutine-based Room transaction, which it could not join. The check runs before any SQL.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction, or nests inside one the caller already holds. Nested work commits only
    // when the outermost transaction ends successfully.
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the store through the IGNORE adapter's bind method and runs
      // executeInsert. The result is the new row id, or -1 when the row was ignored.
      final long _result = __insertionAdapterOfOnlineShoppingStore.insertAndReturnId(onlineShoppingStore);
      // Marking success before endTransaction is what makes the insert commit. If
      // insertAndReturnId throws, this line is skipped and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs in finally, so the transaction is closed on every path, including
      // exceptions.
      __db.endTransaction();
    }
  }

  // Inserts a list of stores in one transaction with the IGNORE adapter, so either all
  // non-conflicting rows commit together or none do, if an exception occurs.
  @Override
  public List<Long> insert(
      final List<? extends OnlineShoppingStore> onlineShoppingStore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned list has one id per input store, in input order. A store skipped because of a
      // conflict contributes -1. For example, inserting ids 1, 2 and 3 when 2 already exists gives
      // something like [r1, -1, r3].
      final List<Long> _result = __insertionAdapterOfOnlineShoppingStore.insertAndReturnIdsList(onlineShoppingStore);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts any number of stores with the ABORT adapter and returns nothing. Unlike the list
  // overload, a conflict here is not skipped.
  @Override
  public void insert(final OnlineShoppingStore... onlineShoppingStore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts the stores one after another. If store b in insert(a, b) conflicts,
      // the exception escapes, setTransactionSuccessful is skipped, and a's insert is rolled back
      // as well.
      __insertionAdapterOfOnlineShoppingStore_1.insert(onlineShoppingStore);
      // Reached only if every store was inserted without an exception.
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction. Without the preceding success mark, this rolls back any rows
      // written by this call.
      __db.endTransaction();
    }
  }

  // Deletes the row whose id matches the given store, inside its own transaction.
  @Override
  public void delete(final OnlineShoppingStore onlineShoppingStore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. The affected-row count it returns is discarded,
      // so the caller cannot tell whether a row existed.
      __deletionAdapterOfOnlineShoppingStore.handle(onlineShoppingStore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the store's row with the object's current field values.
  @Override
  public void update(final OnlineShoppingStore onlineShoppingStore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the 65-parameter UPDATE once. A store whose id is not in the table changes
      // nothing, and this method returns normally.
      __updateAdapterOfOnlineShoppingStore.handle(onlineShoppingStore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed store by id within one transaction. Ids that are not present simply match
  // no row.
  @Override
  public void delete(final List<? extends OnlineShoppingStore> onlineShoppingStore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per store, in list order. An exception on any of them
      // rolls back the deletions already made in this call.
      __deletionAdapterOfOnlineShoppingStore.handleMultiple(onlineShoppingStore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each listed store by id within one transaction, so either all the rewrites commit or
  // none do.
  @Override
  public void update(final List<? extends OnlineShoppingStore> onlineShoppingStore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per list element. If the same id appears twice, the
      // later element's values are the ones left in the row.
      __updateAdapterOfOnlineShoppingStore.handleMultiple(onlineShoppingStore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base class upsert inside a single transaction.
  @Override
  public void upsert(final OnlineShoppingStore onlineShoppingStore) {
    // Any transactions opened by DAO calls inside the base implementation nest in this one. If any
    // of them ends without being marked successful, the whole upsert rolls back when this outer
    // transaction ends.
    __db.beginTransaction();
    try {
      // Delegates to the superclass. This override adds only the transaction boundary around it.
      super.upsert(onlineShoppingStore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of upsert, with the same single outer transaction around the base class logic for
  // the whole list.
  @Override
  public void upsert(final List<? extends OnlineShoppingStore> onlineShoppingStore) {
    __db.beginTransaction();
    try {
      // The base class receives the full list. Its writes commit only after it returns normally
      // and setTransactionSuccessful runs.
      super.upsert(onlineShoppingStore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row in the table inside one transaction, using the shared clear statement.
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, compiling it on first use. If another
    // caller still holds it, a fresh statement is compiled, so the statement must be released
    // after use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but clearTable discards it. An
      // empty table deletes zero rows without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release happens after endTransaction and inside finally, so the shared statement is
      // returned to the pool even if the delete throws.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Sets isAddToOrderChecked for the store with the given id. No other column of the row is
  // touched.
  @Override
  public void setAddToOrderChecked(int storeId, boolean isChecked) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts. Binding does no
    // I/O, so the order makes no difference to the result.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAddToOrderChecked.acquire();
    // Binding order follows the SQL. For example, setAddToOrderChecked(7, true) binds 1 at
    // position 1 and 7 at position 2, which runs UPDATE online_shopping_stores SET
    // isAddToOrderChecked = 1 WHERE id = 7. Swapping the indices would compare id against the
    // flag.
    int _argIndex = 1;
    final int _tmp = isChecked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // storeId is an int, widened to long for bindLong. An id with no matching row updates nothing,
    // and no error is raised.
    _stmt.bindLong(_argIndex, storeId);
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is ignored, so a missing store cannot be told apart
      // from a successful update.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the pool only after the transaction ends, and it goes back on
      // both the success and the exception paths.
      __preparedStmtOfSetAddToOrderChecked.release(_stmt);
    }
  }

  // Reads the isAddToOrderChecked flag of one store. It returns false both when the flag is 0 and
  // when no store has that id.
  @Override
  public boolean getAddToOrderChecked(int storeId) {
    // Selects a single column, so the cursor's column index 0 below is that flag.
    final String _sql = "SELECT isAddToOrderChecked FROM online_shopping_stores WHERE id = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. It must be
    // released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    // Runs the query outside any transaction the DAO opens itself. No cancellation signal is
    // passed, so the read cannot be cancelled part way through.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Only the first row is read. Since id identifies a single row, that row is the only one.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any nonzero stored value counts as checked. For example, 1 gives true and 0 gives false.
        _result = _tmp != 0;
      } else {
        // With no matching row the result is false, the same as an unchecked store. Callers
        // needing to know whether the store exists should use getStoreById.
        _result = false;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both run in finally, so the
      // cursor is closed and the query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every stored store into a new list, ordered by distance. It returns an empty list when
  // the table is empty.
  @Override
  public List<OnlineShoppingStore> getAllStores() {
    // Rows come back sorted by ascending distance. SQLite places NULL distances first, and rows
    // with equal distances have no defined order among themselves.
    final String _sql = "SELECT * FROM online_shopping_stores ORDER BY distance ";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread after the blocking-call check.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the table has no such column, so
      // a renamed column fails here rather than reading the wrong data.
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
      final int _cursorIndexOfEditableOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "editableOrders");
      final int _cursorIndexOfOpenDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDeliveryTime");
      final int _cursorIndexOfCloseDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDeliveryTime");
      final int _cursorIndexOfInstantDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryTime");
      final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
      final int _cursorIndexOfInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryFee");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderAmount");
      final int _cursorIndexOfStoreMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMinOrderAmount");
      final int _cursorIndexOfSkipDay = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDay");
      final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "skipTime");
      final int _cursorIndexOfSkipSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSlot");
      final int _cursorIndexOfSkipDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDayCount");
      final int _cursorIndexOfTimeslot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslot");
      final int _cursorIndexOfSheduledDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryFee");
      final int _cursorIndexOfSheduledDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryOption");
      final int _cursorIndexOfBelowMinimumDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowMinimumDeliveryFee");
      final int _cursorIndexOfConstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "constantDeliveryFee");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
      final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
      final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
      final int _cursorIndexOfUpdateStoreData = CursorUtil.getColumnIndexOrThrow(_cursor, "updateStoreData");
      final int _cursorIndexOfLastAvailableSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlot");
      final int _cursorIndexOfLastAvailableSlotLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlotLocalized");
      final int _cursorIndexOfFreeText = CursorUtil.getColumnIndexOrThrow(_cursor, "freeText");
      final int _cursorIndexOfFreeTextLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextLocalized");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
      final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnSale");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfStoreAssortments = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortments");
      final int _cursorIndexOfStoreAssortmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentIds");
      final int _cursorIndexOfStoreAssortmentsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentsLocalized");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfWorkingInstantDeliveryHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingInstantDeliveryHours");
      final int _cursorIndexOfIsTopTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopTrending");
      final int _cursorIndexOfIsNewlyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewlyAdded");
      final int _cursorIndexOfCutOffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffEnabled");
      final int _cursorIndexOfBelowInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowInstantDeliveryFee");
      final int _cursorIndexOfCodFee = CursorUtil.getColumnIndexOrThrow(_cursor, "codFee");
      final int _cursorIndexOfIsAddToOrderChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToOrderChecked");
      // The list is presized to the cursor's row count, so adding every row causes no
      // reallocation.
      final List<OnlineShoppingStore> _result = new ArrayList<OnlineShoppingStore>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and does
      // not run at all for an empty result.
      while (_cursor.moveToNext()) {
        final OnlineShoppingStore _item;
        // Each row gets a fresh OnlineShoppingStore, filled through setters in the same column
        // order the binders use.
        _item = new OnlineShoppingStore();
        final int _tmpId;
        // The id is read with getInt and no NULL check, matching the binders, which always write
        // an id.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLogoUrl;
        // Nullable string columns are checked with isNull first, so a stored NULL becomes a null
        // field rather than whatever getString would return for it.
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        // Converted columns are first read as raw strings, with NULL kept as null, and then passed
        // through the converter. The converter therefore sees null whenever the stored value was
        // NULL.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddressLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddressLocalized);
        }
        // toLocalizedString rebuilds addressLocalized from the string that fromLocalizedString
        // wrote. The two methods have to agree on the format.
        _item.setAddressLocalized(__localizedStringConverter.toLocalizedString(_tmp));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _item.setNameLocalized(__localizedStringConverter.toLocalizedString(_tmp_1));
        // Nullable integer columns are boxed only when not NULL, so chain and the other Integer
        // fields come back null, not 0, when no value was stored.
        final Integer _tmpChain;
        if (_cursor.isNull(_cursorIndexOfChain)) {
          _tmpChain = null;
        } else {
          _tmpChain = _cursor.getInt(_cursorIndexOfChain);
        }
        _item.setChain(_tmpChain);
        final Integer _tmpMinimalBasketValue;
        if (_cursor.isNull(_cursorIndexOfMinimalBasketValue)) {
          _tmpMinimalBasketValue = null;
        } else {
          _tmpMinimalBasketValue = _cursor.getInt(_cursorIndexOfMinimalBasketValue);
        }
        _item.setMinimalBasketValue(_tmpMinimalBasketValue);
        // distance is read as a nullable Double, preserving the NULL that made this row sort
        // first.
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _item.setDistance(_tmpDistance);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLocation);
        }
        // The location column text goes back through toLocation, the inverse of the fromLocation
        // call in the binders.
        _item.setLocation(__locationTypeConverter.toLocation(_tmp_2));
        final String _tmpQrCode;
        if (_cursor.isNull(_cursorIndexOfQrCode)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
        }
        _item.setQrCode(_tmpQrCode);
        final String _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _item.setCreateAt(_tmpCreateAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSchedule)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSchedule);
        }
        _item.setSchedule(__scheduleTypeConverter.toSchedule(_tmp_3));
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfChainInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfChainInfo);
        }
        _item.setChainInfo(__chainInfoTypeConverter.toChainInfo(_tmp_4));
        // Boolean columns use a two-step read, getInt and then a comparison with 0. Any nonzero
        // number becomes true, for example 1 or 2, and only 0 becomes false.
        final boolean _tmpSelectedStore;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSelectedStore);
        _tmpSelectedStore = _tmp_5 != 0;
        _item.setSelectedStore(_tmpSelectedStore);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPaymentMethods);
        }
        // paymentMethods is rebuilt with toImageUrls, the same method storeAssortments uses
        // further down.
        _item.setPaymentMethods(__imageUrlsTypeConverter.toImageUrls(_tmp_6));
        final Integer _tmpStoreDeliveryAreaId;
        if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
          _tmpStoreDeliveryAreaId = null;
        } else {
          _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
        }
        _item.setStoreDeliveryAreaId(_tmpStoreDeliveryAreaId);
        final boolean _tmpCantOrderBelowMinimum;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
        _tmpCantOrderBelowMinimum = _tmp_7 != 0;
        _item.setCantOrderBelowMinimum(_tmpCantOrderBelowMinimum);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEditableOrders)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEditableOrders);
        }
        // editableOrders is restored with ListConverter.toList from the string written by
        // fromList.
        _item.setEditableOrders(__listConverter.toList(_tmp_8));
        final String _tmpOpenDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfOpenDeliveryTime)) {
          _tmpOpenDeliveryTime = null;
        } else {
          _tmpOpenDeliveryTime = _cursor.getString(_cursorIndexOfOpenDeliveryTime);
        }
        _item.setOpenDeliveryTime(_tmpOpenDeliveryTime);
        final String _tmpCloseDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfCloseDeliveryTime)) {
          _tmpCloseDeliveryTime = null;
        } else {
          _tmpCloseDeliveryTime = _cursor.getString(_cursorIndexOfCloseDeliveryTime);
        }
        _item.setCloseDeliveryTime(_tmpCloseDeliveryTime);
        final String _tmpInstantDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfInstantDeliveryTime)) {
          _tmpInstantDeliveryTime = null;
        } else {
          _tmpInstantDeliveryTime = _cursor.getString(_cursorIndexOfInstantDeliveryTime);
        }
        _item.setInstantDeliveryTime(_tmpInstantDeliveryTime);
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_9 != 0;
        _item.setInstantDeliveryOption(_tmpInstantDeliveryOption);
        // Primitive fee columns are read with getDouble and no isNull check, because the binders
        // never store NULL in them.
        final double _tmpInstantDeliveryFee;
        _tmpInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfInstantDeliveryFee);
        _item.setInstantDeliveryFee(_tmpInstantDeliveryFee);
        // serviceFee keeps NULL as null. Unlike instantDeliveryFee above, it can be absent.
        final Double _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
        }
        _item.setServiceFee(_tmpServiceFee);
        final Double _tmpMinOrderAmount;
        if (_cursor.isNull(_cursorIndexOfMinOrderAmount)) {
          _tmpMinOrderAmount = null;
        } else {
          _tmpMinOrderAmount = _cursor.getDouble(_cursorIndexOfMinOrderAmount);
        }
        _item.setMinOrderAmount(_tmpMinOrderAmount);
        final Double _tmp_10;
        if (_cursor.isNull(_cursorIndexOfStoreMinOrderAmount)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(_cursorIndexOfStoreMinOrderAmount);
        }
        // The stored double is boxed, or kept null, and then converted back to BigDecimal by
        // toBigDecimal.
        _item.setStoreMinOrderAmount(__bigDecimalConverter.toBigDecimal(_tmp_10));
        final boolean _tmpSkipDay;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfSkipDay);
        _tmpSkipDay = _tmp_11 != 0;
        _item.setSkipDay(_tmpSkipDay);
        final Integer _tmpSkipTime;
        if (_cursor.isNull(_cursorIndexOfSkipTime)) {
          _tmpSkipTime = null;
        } else {
          _tmpSkipTime = _cursor.getInt(_cursorIndexOfSkipTime);
        }
        _item.setSkipTime(_tmpSkipTime);
        final Integer _tmpSkipSlot;
        if (_cursor.isNull(_cursorIndexOfSkipSlot)) {
          _tmpSkipSlot = null;
        } else {
          _tmpSkipSlot = _cursor.getInt(_cursorIndexOfSkipSlot);
        }
        _item.setSkipSlot(_tmpSkipSlot);
        final Integer _tmpSkipDayCount;
        if (_cursor.isNull(_cursorIndexOfSkipDayCount)) {
          _tmpSkipDayCount = null;
        } else {
          _tmpSkipDayCount = _cursor.getInt(_cursorIndexOfSkipDayCount);
        }
        _item.setSkipDayCount(_tmpSkipDayCount);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfTimeslot)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfTimeslot);
        }
        // The timeslot text is turned back into a list with toTimeSlotList.
        _item.setTimeslot(__timeslotConverter.toTimeSlotList(_tmp_12));
        final double _tmpSheduledDeliveryFee;
        _tmpSheduledDeliveryFee = _cursor.getDouble(_cursorIndexOfSheduledDeliveryFee);
        _item.setSheduledDeliveryFee(_tmpSheduledDeliveryFee);
        final boolean _tmpSheduledDeliveryOption;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfSheduledDeliveryOption);
        _tmpSheduledDeliveryOption = _tmp_13 != 0;
        _item.setSheduledDeliveryOption(_tmpSheduledDeliveryOption);
        final double _tmpBelowMinimumDeliveryFee;
        _tmpBelowMinimumDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowMinimumDeliveryFee);
        _item.setBelowMinimumDeliveryFee(_tmpBelowMinimumDeliveryFee);
        final double _tmpConstantDeliveryFee;
        _tmpConstantDeliveryFee = _cursor.getDouble(_cursorIndexOfConstantDeliveryFee);
        _item.setConstantDeliveryFee(_tmpConstantDeliveryFee);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final boolean _tmpActive;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_14 != 0;
        _item.setActive(_tmpActive);
        final boolean _tmpActiveForOffline;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfActiveForOffline);
        _tmpActiveForOffline = _tmp_15 != 0;
        _item.setActiveForOffline(_tmpActiveForOffline);
        final boolean _tmpActiveForOnline;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfActiveForOnline);
        _tmpActiveForOnline = _tmp_16 != 0;
        _item.setActiveForOnline(_tmpActiveForOnline);
        final boolean _tmpActiveForPromotions;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
        _tmpActiveForPromotions = _tmp_17 != 0;
        _item.setActiveForPromotions(_tmpActiveForPromotions);
        final boolean _tmpUpdateStoreData;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfUpdateStoreData);
        _tmpUpdateStoreData = _tmp_18 != 0;
        _item.setUpdateStoreData(_tmpUpdateStoreData);
        final String _tmpLastAvailableSlot;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlot)) {
          _tmpLastAvailableSlot = null;
        } else {
          _tmpLastAvailableSlot = _cursor.getString(_cursorIndexOfLastAvailableSlot);
        }
        _item.setLastAvailableSlot(_tmpLastAvailableSlot);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlotLocalized)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfLastAvailableSlotLocalized);
        }
        _item.setLastAvailableSlotLocalized(__localizedStringConverter.toLocalizedString(_tmp_19));
        final String _tmpFreeText;
        if (_cursor.isNull(_cursorIndexOfFreeText)) {
          _tmpFreeText = null;
        } else {
          _tmpFreeText = _cursor.getString(_cursorIndexOfFreeText);
        }
        _item.setFreeText(_tmpFreeText);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfFreeTextLocalized)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfFreeTextLocalized);
        }
        _item.setFreeTextLocalized(__localizedStringConverter.toLocalizedString(_tmp_20));
        // allDay is rebuilt in three states. NULL becomes a null Boolean, 0 becomes false, and any
        // other number becomes true.
        final Boolean _tmpAllDay;
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfAllDay)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfAllDay);
        }
        // The null test happens on the boxed Integer, so comparing it with 0 only occurs when a
        // number was actually stored.
        if (_tmp_21 == null) {
          _tmpAllDay = null;
        } else {
          _tmpAllDay = _tmp_21 != 0;
        }
        _item.setAllDay(_tmpAllDay);
        final boolean _tmpIsPremium;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfIsPremium);
        _tmpIsPremium = _tmp_22 != 0;
        // The is-prefixed columns are restored through setPremium, setOnSale and setNew, not
        // through setters named after the columns.
        _item.setPremium(_tmpIsPremium);
        final boolean _tmpIsOnSale;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfIsOnSale);
        _tmpIsOnSale = _tmp_23 != 0;
        _item.setOnSale(_tmpIsOnSale);
        final boolean _tmpIsNew;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_24 != 0;
        _item.setNew(_tmpIsNew);
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfStoreAssortments)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfStoreAssortments);
        }
        _item.setStoreAssortments(__imageUrlsTypeConverter.toImageUrls(_tmp_25));
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfStoreAssortmentIds)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfStoreAssortmentIds);
        }
        _item.setStoreAssortmentIds(__listConverter.toList(_tmp_26));
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfStoreAssortmentsLocalized)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfStoreAssortmentsLocalized);
        }
        _item.setStoreAssortmentsLocalized(__localizedStringListConverter.toLocalizedString(_tmp_27));
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfLabels);
        }
        // labels come back through StoreLabelConverter.toList. A NULL column gives toList(null).
        _item.setLabels(__storeLabelConverter.toList(_tmp_28));
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfWorkingInstantDeliveryHours)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfWorkingInstantDeliveryHours);
        }
        _item.setWorkingInstantDeliveryHours(__instantDeliveryHourConverter.toList(_tmp_29));
        final boolean _tmpIsTopTrending;
        final int _tmp_30;
        _tmp_30 = _cursor.getInt(_cursorIndexOfIsTopTrending);
        _tmpIsTopTrending = _tmp_30 != 0;
        _item.setTopTrending(_tmpIsTopTrending);
        final boolean _tmpIsNewlyAdded;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfIsNewlyAdded);
        _tmpIsNewlyAdded = _tmp_31 != 0;
        _item.setNewlyAdded(_tmpIsNewlyAdded);
        final boolean _tmpCutOffEnabled;
        final int _tmp_32;
        _tmp_32 = _cursor.getInt(_cursorIndexOfCutOffEnabled);
        _tmpCutOffEnabled = _tmp_32 != 0;
        _item.setCutOffEnabled(_tmpCutOffEnabled);
        final double _tmpBelowInstantDeliveryFee;
        _tmpBelowInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowInstantDeliveryFee);
        _item.setBelowInstantDeliveryFee(_tmpBelowInstantDeliveryFee);
        final Double _tmp_33;
        if (_cursor.isNull(_cursorIndexOfCodFee)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getDouble(_cursorIndexOfCodFee);
        }
        // codFee follows the same NULL-aware BigDecimal path as storeMinOrderAmount.
        _item.setCodFee(__bigDecimalConverter.toBigDecimal(_tmp_33));
        final boolean _tmpIsAddToOrderChecked;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfIsAddToOrderChecked);
        _tmpIsAddToOrderChecked = _tmp_34 != 0;
        _item.setAddToOrderChecked(_tmpIsAddToOrderChecked);
        // The filled store is appended in cursor order, which is ascending distance for this
        // query.
        _result.add(_item);
      }
      // The list is returned inside try, but the finally block below still closes the cursor and
      // releases the query before control reaches the caller.
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query returns both resources even if
      // building a store threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData that holds every stored store and reloads the list whenever
  // online_shopping_stores changes. The query runs only while the LiveData is observed.
  @Override
  public LiveData<List<OnlineShoppingStore>> getObservableAllStores() {
    // Unlike getAllStores, there is no ORDER BY here, so SQLite gives no order guarantee for the
    // emitted lists.
    final String _sql = "SELECT * FROM online_shopping_stores";
    // This query object is acquired once and reused for every reload of the LiveData. That is why
    // it is released in finalize rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData watches the listed table through the invalidation tracker. Each insert,
    // update, delete or clear committed to it triggers a new run of the callable below on a
    // background executor. The false argument means the callable does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"online_shopping_stores"}, false, new Callable<List<OnlineShoppingStore>>() {
      // Runs once per reload and builds a fresh list each time, so observers never see a list that
      // was changed after it was delivered.
      @Override
      public List<OnlineShoppingStore> call() throws Exception {
        // A new cursor is opened for every reload against the shared, already bound query.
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
          final int _cursorIndexOfEditableOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "editableOrders");
          final int _cursorIndexOfOpenDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDeliveryTime");
          final int _cursorIndexOfCloseDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDeliveryTime");
          final int _cursorIndexOfInstantDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryTime");
          final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
          final int _cursorIndexOfInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryFee");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
          final int _cursorIndexOfMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderAmount");
          final int _cursorIndexOfStoreMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMinOrderAmount");
          final int _cursorIndexOfSkipDay = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDay");
          final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "skipTime");
          final int _cursorIndexOfSkipSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSlot");
          final int _cursorIndexOfSkipDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDayCount");
          final int _cursorIndexOfTimeslot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslot");
          final int _cursorIndexOfSheduledDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryFee");
          final int _cursorIndexOfSheduledDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryOption");
          final int _cursorIndexOfBelowMinimumDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowMinimumDeliveryFee");
          final int _cursorIndexOfConstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "constantDeliveryFee");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
          final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
          final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
          final int _cursorIndexOfUpdateStoreData = CursorUtil.getColumnIndexOrThrow(_cursor, "updateStoreData");
          final int _cursorIndexOfLastAvailableSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlot");
          final int _cursorIndexOfLastAvailableSlotLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlotLocalized");
          final int _cursorIndexOfFreeText = CursorUtil.getColumnIndexOrThrow(_cursor, "freeText");
          final int _cursorIndexOfFreeTextLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextLocalized");
          final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnSale");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfStoreAssortments = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortments");
          final int _cursorIndexOfStoreAssortmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentIds");
          final int _cursorIndexOfStoreAssortmentsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentsLocalized");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfWorkingInstantDeliveryHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingInstantDeliveryHours");
          final int _cursorIndexOfIsTopTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopTrending");
          final int _cursorIndexOfIsNewlyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewlyAdded");
          final int _cursorIndexOfCutOffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffEnabled");
          final int _cursorIndexOfBelowInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowInstantDeliveryFee");
          final int _cursorIndexOfCodFee = CursorUtil.getColumnIndexOrThrow(_cursor, "codFee");
          final int _cursorIndexOfIsAddToOrderChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToOrderChecked");
          // Column lookups and row mapping mirror getAllStores exactly. A schema change must be
          // applied to this copy as well.
          final List<OnlineShoppingStore> _result = new ArrayList<OnlineShoppingStore>(_cursor.getCount());
          // Each row becomes a new store object, so the lists delivered to observers share no
          // objects across reloads.
          while (_cursor.moveToNext()) {
            final OnlineShoppingStore _item;
            _item = new OnlineShoppingStore();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            _item.setLogoUrl(_tmpLogoUrl);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAddressLocalized)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAddressLocalized);
            }
            _item.setAddressLocalized(__localizedStringConverter.toLocalizedString(_tmp));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNameLocalized);
            }
            _item.setNameLocalized(__localizedStringConverter.toLocalizedString(_tmp_1));
            final Integer _tmpChain;
            if (_cursor.isNull(_cursorIndexOfChain)) {
              _tmpChain = null;
            } else {
              _tmpChain = _cursor.getInt(_cursorIndexOfChain);
            }
            _item.setChain(_tmpChain);
            final Integer _tmpMinimalBasketValue;
            if (_cursor.isNull(_cursorIndexOfMinimalBasketValue)) {
              _tmpMinimalBasketValue = null;
            } else {
              _tmpMinimalBasketValue = _cursor.getInt(_cursorIndexOfMinimalBasketValue);
            }
            _item.setMinimalBasketValue(_tmpMinimalBasketValue);
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            _item.setDistance(_tmpDistance);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(__locationTypeConverter.toLocation(_tmp_2));
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            _item.setQrCode(_tmpQrCode);
            final String _tmpCreateAt;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
              _tmpCreateAt = null;
            } else {
              _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
            }
            _item.setCreateAt(_tmpCreateAt);
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSchedule)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSchedule);
            }
            _item.setSchedule(__scheduleTypeConverter.toSchedule(_tmp_3));
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChainInfo)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfChainInfo);
            }
            _item.setChainInfo(__chainInfoTypeConverter.toChainInfo(_tmp_4));
            final boolean _tmpSelectedStore;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSelectedStore);
            _tmpSelectedStore = _tmp_5 != 0;
            _item.setSelectedStore(_tmpSelectedStore);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPaymentMethods);
            }
            _item.setPaymentMethods(__imageUrlsTypeConverter.toImageUrls(_tmp_6));
            final Integer _tmpStoreDeliveryAreaId;
            if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
              _tmpStoreDeliveryAreaId = null;
            } else {
              _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
            }
            _item.setStoreDeliveryAreaId(_tmpStoreDeliveryAreaId);
            final boolean _tmpCantOrderBelowMinimum;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
            _tmpCantOrderBelowMinimum = _tmp_7 != 0;
            _item.setCantOrderBelowMinimum(_tmpCantOrderBelowMinimum);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfEditableOrders)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEditableOrders);
            }
            _item.setEditableOrders(__listConverter.toList(_tmp_8));
            final String _tmpOpenDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfOpenDeliveryTime)) {
              _tmpOpenDeliveryTime = null;
            } else {
              _tmpOpenDeliveryTime = _cursor.getString(_cursorIndexOfOpenDeliveryTime);
            }
            _item.setOpenDeliveryTime(_tmpOpenDeliveryTime);
            final String _tmpCloseDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfCloseDeliveryTime)) {
              _tmpCloseDeliveryTime = null;
            } else {
              _tmpCloseDeliveryTime = _cursor.getString(_cursorIndexOfCloseDeliveryTime);
            }
            _item.setCloseDeliveryTime(_tmpCloseDeliveryTime);
            final String _tmpInstantDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfInstantDeliveryTime)) {
              _tmpInstantDeliveryTime = null;
            } else {
              _tmpInstantDeliveryTime = _cursor.getString(_cursorIndexOfInstantDeliveryTime);
            }
            _item.setInstantDeliveryTime(_tmpInstantDeliveryTime);
            final boolean _tmpInstantDeliveryOption;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
            _tmpInstantDeliveryOption = _tmp_9 != 0;
            _item.setInstantDeliveryOption(_tmpInstantDeliveryOption);
            final double _tmpInstantDeliveryFee;
            _tmpInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfInstantDeliveryFee);
            _item.setInstantDeliveryFee(_tmpInstantDeliveryFee);
            final Double _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
            }
            _item.setServiceFee(_tmpServiceFee);
            final Double _tmpMinOrderAmount;
            if (_cursor.isNull(_cursorIndexOfMinOrderAmount)) {
              _tmpMinOrderAmount = null;
            } else {
              _tmpMinOrderAmount = _cursor.getDouble(_cursorIndexOfMinOrderAmount);
            }
            _item.setMinOrderAmount(_tmpMinOrderAmount);
            final Double _tmp_10;
            if (_cursor.isNull(_cursorIndexOfStoreMinOrderAmount)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getDouble(_cursorIndexOfStoreMinOrderAmount);
            }
            _item.setStoreMinOrderAmount(__bigDecimalConverter.toBigDecimal(_tmp_10));
            final boolean _tmpSkipDay;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSkipDay);
            _tmpSkipDay = _tmp_11 != 0;
            _item.setSkipDay(_tmpSkipDay);
            final Integer _tmpSkipTime;
            if (_cursor.isNull(_cursorIndexOfSkipTime)) {
              _tmpSkipTime = null;
            } else {
              _tmpSkipTime = _cursor.getInt(_cursorIndexOfSkipTime);
            }
            _item.setSkipTime(_tmpSkipTime);
            final Integer _tmpSkipSlot;
            if (_cursor.isNull(_cursorIndexOfSkipSlot)) {
              _tmpSkipSlot = null;
            } else {
              _tmpSkipSlot = _cursor.getInt(_cursorIndexOfSkipSlot);
            }
            _item.setSkipSlot(_tmpSkipSlot);
            final Integer _tmpSkipDayCount;
            if (_cursor.isNull(_cursorIndexOfSkipDayCount)) {
              _tmpSkipDayCount = null;
            } else {
              _tmpSkipDayCount = _cursor.getInt(_cursorIndexOfSkipDayCount);
            }
            _item.setSkipDayCount(_tmpSkipDayCount);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfTimeslot)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfTimeslot);
            }
            _item.setTimeslot(__timeslotConverter.toTimeSlotList(_tmp_12));
            final double _tmpSheduledDeliveryFee;
            _tmpSheduledDeliveryFee = _cursor.getDouble(_cursorIndexOfSheduledDeliveryFee);
            _item.setSheduledDeliveryFee(_tmpSheduledDeliveryFee);
            final boolean _tmpSheduledDeliveryOption;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSheduledDeliveryOption);
            _tmpSheduledDeliveryOption = _tmp_13 != 0;
            _item.setSheduledDeliveryOption(_tmpSheduledDeliveryOption);
            final double _tmpBelowMinimumDeliveryFee;
            _tmpBelowMinimumDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowMinimumDeliveryFee);
            _item.setBelowMinimumDeliveryFee(_tmpBelowMinimumDeliveryFee);
            final double _tmpConstantDeliveryFee;
            _tmpConstantDeliveryFee = _cursor.getDouble(_cursorIndexOfConstantDeliveryFee);
            _item.setConstantDeliveryFee(_tmpConstantDeliveryFee);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final boolean _tmpActive;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_14 != 0;
            _item.setActive(_tmpActive);
            final boolean _tmpActiveForOffline;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfActiveForOffline);
            _tmpActiveForOffline = _tmp_15 != 0;
            _item.setActiveForOffline(_tmpActiveForOffline);
            final boolean _tmpActiveForOnline;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfActiveForOnline);
            _tmpActiveForOnline = _tmp_16 != 0;
            _item.setActiveForOnline(_tmpActiveForOnline);
            final boolean _tmpActiveForPromotions;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
            _tmpActiveForPromotions = _tmp_17 != 0;
            _item.setActiveForPromotions(_tmpActiveForPromotions);
            final boolean _tmpUpdateStoreData;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfUpdateStoreData);
            _tmpUpdateStoreData = _tmp_18 != 0;
            _item.setUpdateStoreData(_tmpUpdateStoreData);
            final String _tmpLastAvailableSlot;
            if (_cursor.isNull(_cursorIndexOfLastAvailableSlot)) {
              _tmpLastAvailableSlot = null;
            } else {
              _tmpLastAvailableSlot = _cursor.getString(_cursorIndexOfLastAvailableSlot);
            }
            _item.setLastAvailableSlot(_tmpLastAvailableSlot);
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfLastAvailableSlotLocalized)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfLastAvailableSlotLocalized);
            }
            _item.setLastAvailableSlotLocalized(__localizedStringConverter.toLocalizedString(_tmp_19));
            final String _tmpFreeText;
            if (_cursor.isNull(_cursorIndexOfFreeText)) {
              _tmpFreeText = null;
            } else {
              _tmpFreeText = _cursor.getString(_cursorIndexOfFreeText);
            }
            _item.setFreeText(_tmpFreeText);
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfFreeTextLocalized)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfFreeTextLocalized);
            }
            _item.setFreeTextLocalized(__localizedStringConverter.toLocalizedString(_tmp_20));
            final Boolean _tmpAllDay;
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfAllDay)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfAllDay);
            }
            if (_tmp_21 == null) {
              _tmpAllDay = null;
            } else {
              _tmpAllDay = _tmp_21 != 0;
            }
            _item.setAllDay(_tmpAllDay);
            final boolean _tmpIsPremium;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_22 != 0;
            _item.setPremium(_tmpIsPremium);
            final boolean _tmpIsOnSale;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsOnSale);
            _tmpIsOnSale = _tmp_23 != 0;
            _item.setOnSale(_tmpIsOnSale);
            final boolean _tmpIsNew;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_24 != 0;
            _item.setNew(_tmpIsNew);
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfStoreAssortments)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfStoreAssortments);
            }
            _item.setStoreAssortments(__imageUrlsTypeConverter.toImageUrls(_tmp_25));
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfStoreAssortmentIds)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfStoreAssortmentIds);
            }
            _item.setStoreAssortmentIds(__listConverter.toList(_tmp_26));
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfStoreAssortmentsLocalized)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfStoreAssortmentsLocalized);
            }
            _item.setStoreAssortmentsLocalized(__localizedStringListConverter.toLocalizedString(_tmp_27));
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfLabels);
            }
            _item.setLabels(__storeLabelConverter.toList(_tmp_28));
            final String _tmp_29;
            if (_cursor.isNull(_cursorIndexOfWorkingInstantDeliveryHours)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getString(_cursorIndexOfWorkingInstantDeliveryHours);
            }
            _item.setWorkingInstantDeliveryHours(__instantDeliveryHourConverter.toList(_tmp_29));
            final boolean _tmpIsTopTrending;
            final int _tmp_30;
            _tmp_30 = _cursor.getInt(_cursorIndexOfIsTopTrending);
            _tmpIsTopTrending = _tmp_30 != 0;
            _item.setTopTrending(_tmpIsTopTrending);
            final boolean _tmpIsNewlyAdded;
            final int _tmp_31;
            _tmp_31 = _cursor.getInt(_cursorIndexOfIsNewlyAdded);
            _tmpIsNewlyAdded = _tmp_31 != 0;
            _item.setNewlyAdded(_tmpIsNewlyAdded);
            final boolean _tmpCutOffEnabled;
            final int _tmp_32;
            _tmp_32 = _cursor.getInt(_cursorIndexOfCutOffEnabled);
            _tmpCutOffEnabled = _tmp_32 != 0;
            _item.setCutOffEnabled(_tmpCutOffEnabled);
            final double _tmpBelowInstantDeliveryFee;
            _tmpBelowInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowInstantDeliveryFee);
            _item.setBelowInstantDeliveryFee(_tmpBelowInstantDeliveryFee);
            final Double _tmp_33;
            if (_cursor.isNull(_cursorIndexOfCodFee)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getDouble(_cursorIndexOfCodFee);
            }
            _item.setCodFee(__bigDecimalConverter.toBigDecimal(_tmp_33));
            final boolean _tmpIsAddToOrderChecked;
            final int _tmp_34;
            _tmp_34 = _cursor.getInt(_cursorIndexOfIsAddToOrderChecked);
            _tmpIsAddToOrderChecked = _tmp_34 != 0;
            _item.setAddToOrderChecked(_tmpIsAddToOrderChecked);
            _result.add(_item);
          }
          // The list is delivered to observers as the LiveData's new value.
          return _result;
        } finally {
          // Only the cursor is closed here. The query object stays acquired because later reloads
          // reuse it.
          _cursor.close();
        }
      }

      // finalize releases the shared query when the callable is garbage collected, which is the
      // only point where this method returns it to the pool.
      @Override
      protected void finalize() {
        // Returns the query object acquired when getObservableAllStores was called.
        _statement.release();
      }
    });
  }

  // Loads one store by id. It returns null when no row has that id, so callers must handle null.
  @Override
  public OnlineShoppingStore getStoreById(int storeId) {
    // The single placeholder is bound to storeId just below.
    final String _sql = "SELECT * FROM online_shopping_stores WHERE id=?";
    // Pooled query sized for one argument, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // storeId is bound as a long at index 1, the only parameter.
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, after the blocking-call check.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are resolved even when no row matches, so a missing column throws here
      // even for an unknown id.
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
      final int _cursorIndexOfEditableOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "editableOrders");
      final int _cursorIndexOfOpenDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDeliveryTime");
      final int _cursorIndexOfCloseDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDeliveryTime");
      final int _cursorIndexOfInstantDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryTime");
      final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
      final int _cursorIndexOfInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryFee");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderAmount");
      final int _cursorIndexOfStoreMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMinOrderAmount");
      final int _cursorIndexOfSkipDay = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDay");
      final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "skipTime");
      final int _cursorIndexOfSkipSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSlot");
      final int _cursorIndexOfSkipDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDayCount");
      final int _cursorIndexOfTimeslot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslot");
      final int _cursorIndexOfSheduledDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryFee");
      final int _cursorIndexOfSheduledDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryOption");
      final int _cursorIndexOfBelowMinimumDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowMinimumDeliveryFee");
      final int _cursorIndexOfConstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "constantDeliveryFee");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
      final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
      final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
      final int _cursorIndexOfUpdateStoreData = CursorUtil.getColumnIndexOrThrow(_cursor, "updateStoreData");
      final int _cursorIndexOfLastAvailableSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlot");
      final int _cursorIndexOfLastAvailableSlotLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlotLocalized");
      final int _cursorIndexOfFreeText = CursorUtil.getColumnIndexOrThrow(_cursor, "freeText");
      final int _cursorIndexOfFreeTextLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextLocalized");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
      final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnSale");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfStoreAssortments = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortments");
      final int _cursorIndexOfStoreAssortmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentIds");
      final int _cursorIndexOfStoreAssortmentsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentsLocalized");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfWorkingInstantDeliveryHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingInstantDeliveryHours");
      final int _cursorIndexOfIsTopTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopTrending");
      final int _cursorIndexOfIsNewlyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewlyAdded");
      final int _cursorIndexOfCutOffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffEnabled");
      final int _cursorIndexOfBelowInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowInstantDeliveryFee");
      final int _cursorIndexOfCodFee = CursorUtil.getColumnIndexOrThrow(_cursor, "codFee");
      final int _cursorIndexOfIsAddToOrderChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToOrderChecked");
      // Holds either the mapped store or null, and is assigned on exactly one of the two branches
      // below.
      final OnlineShoppingStore _result;
      // Only the first row is mapped. Since id selects at most one row, no further rows are
      // expected.
      if (_cursor.moveToFirst()) {
        // The mapping below repeats the list readers' mapping, column for column.
        _result = new OnlineShoppingStore();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        _result.setLogoUrl(_tmpLogoUrl);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddressLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddressLocalized);
        }
        _result.setAddressLocalized(__localizedStringConverter.toLocalizedString(_tmp));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _result.setNameLocalized(__localizedStringConverter.toLocalizedString(_tmp_1));
        final Integer _tmpChain;
        if (_cursor.isNull(_cursorIndexOfChain)) {
          _tmpChain = null;
        } else {
          _tmpChain = _cursor.getInt(_cursorIndexOfChain);
        }
        _result.setChain(_tmpChain);
        final Integer _tmpMinimalBasketValue;
        if (_cursor.isNull(_cursorIndexOfMinimalBasketValue)) {
          _tmpMinimalBasketValue = null;
        } else {
          _tmpMinimalBasketValue = _cursor.getInt(_cursorIndexOfMinimalBasketValue);
        }
        _result.setMinimalBasketValue(_tmpMinimalBasketValue);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _result.setDistance(_tmpDistance);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(__locationTypeConverter.toLocation(_tmp_2));
        final String _tmpQrCode;
        if (_cursor.isNull(_cursorIndexOfQrCode)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
        }
        _result.setQrCode(_tmpQrCode);
        final String _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _result.setCreateAt(_tmpCreateAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _result.setUpdatedAt(_tmpUpdatedAt);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSchedule)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSchedule);
        }
        _result.setSchedule(__scheduleTypeConverter.toSchedule(_tmp_3));
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfChainInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfChainInfo);
        }
        _result.setChainInfo(__chainInfoTypeConverter.toChainInfo(_tmp_4));
        final boolean _tmpSelectedStore;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSelectedStore);
        _tmpSelectedStore = _tmp_5 != 0;
        _result.setSelectedStore(_tmpSelectedStore);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPaymentMethods);
        }
        _result.setPaymentMethods(__imageUrlsTypeConverter.toImageUrls(_tmp_6));
        final Integer _tmpStoreDeliveryAreaId;
        if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
          _tmpStoreDeliveryAreaId = null;
        } else {
          _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
        }
        _result.setStoreDeliveryAreaId(_tmpStoreDeliveryAreaId);
        final boolean _tmpCantOrderBelowMinimum;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
        _tmpCantOrderBelowMinimum = _tmp_7 != 0;
        _result.setCantOrderBelowMinimum(_tmpCantOrderBelowMinimum);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEditableOrders)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEditableOrders);
        }
        _result.setEditableOrders(__listConverter.toList(_tmp_8));
        final String _tmpOpenDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfOpenDeliveryTime)) {
          _tmpOpenDeliveryTime = null;
        } else {
          _tmpOpenDeliveryTime = _cursor.getString(_cursorIndexOfOpenDeliveryTime);
        }
        _result.setOpenDeliveryTime(_tmpOpenDeliveryTime);
        final String _tmpCloseDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfCloseDeliveryTime)) {
          _tmpCloseDeliveryTime = null;
        } else {
          _tmpCloseDeliveryTime = _cursor.getString(_cursorIndexOfCloseDeliveryTime);
        }
        _result.setCloseDeliveryTime(_tmpCloseDeliveryTime);
        final String _tmpInstantDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfInstantDeliveryTime)) {
          _tmpInstantDeliveryTime = null;
        } else {
          _tmpInstantDeliveryTime = _cursor.getString(_cursorIndexOfInstantDeliveryTime);
        }
        _result.setInstantDeliveryTime(_tmpInstantDeliveryTime);
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_9 != 0;
        _result.setInstantDeliveryOption(_tmpInstantDeliveryOption);
        final double _tmpInstantDeliveryFee;
        _tmpInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfInstantDeliveryFee);
        _result.setInstantDeliveryFee(_tmpInstantDeliveryFee);
        final Double _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
        }
        _result.setServiceFee(_tmpServiceFee);
        final Double _tmpMinOrderAmount;
        if (_cursor.isNull(_cursorIndexOfMinOrderAmount)) {
          _tmpMinOrderAmount = null;
        } else {
          _tmpMinOrderAmount = _cursor.getDouble(_cursorIndexOfMinOrderAmount);
        }
        _result.setMinOrderAmount(_tmpMinOrderAmount);
        final Double _tmp_10;
        if (_cursor.isNull(_cursorIndexOfStoreMinOrderAmount)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(_cursorIndexOfStoreMinOrderAmount);
        }
        _result.setStoreMinOrderAmount(__bigDecimalConverter.toBigDecimal(_tmp_10));
        final boolean _tmpSkipDay;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfSkipDay);
        _tmpSkipDay = _tmp_11 != 0;
        _result.setSkipDay(_tmpSkipDay);
        final Integer _tmpSkipTime;
        if (_cursor.isNull(_cursorIndexOfSkipTime)) {
          _tmpSkipTime = null;
        } else {
          _tmpSkipTime = _cursor.getInt(_cursorIndexOfSkipTime);
        }
        _result.setSkipTime(_tmpSkipTime);
        final Integer _tmpSkipSlot;
        if (_cursor.isNull(_cursorIndexOfSkipSlot)) {
          _tmpSkipSlot = null;
        } else {
          _tmpSkipSlot = _cursor.getInt(_cursorIndexOfSkipSlot);
        }
        _result.setSkipSlot(_tmpSkipSlot);
        final Integer _tmpSkipDayCount;
        if (_cursor.isNull(_cursorIndexOfSkipDayCount)) {
          _tmpSkipDayCount = null;
        } else {
          _tmpSkipDayCount = _cursor.getInt(_cursorIndexOfSkipDayCount);
        }
        _result.setSkipDayCount(_tmpSkipDayCount);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfTimeslot)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfTimeslot);
        }
        _result.setTimeslot(__timeslotConverter.toTimeSlotList(_tmp_12));
        final double _tmpSheduledDeliveryFee;
        _tmpSheduledDeliveryFee = _cursor.getDouble(_cursorIndexOfSheduledDeliveryFee);
        _result.setSheduledDeliveryFee(_tmpSheduledDeliveryFee);
        final boolean _tmpSheduledDeliveryOption;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfSheduledDeliveryOption);
        _tmpSheduledDeliveryOption = _tmp_13 != 0;
        _result.setSheduledDeliveryOption(_tmpSheduledDeliveryOption);
        final double _tmpBelowMinimumDeliveryFee;
        _tmpBelowMinimumDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowMinimumDeliveryFee);
        _result.setBelowMinimumDeliveryFee(_tmpBelowMinimumDeliveryFee);
        final double _tmpConstantDeliveryFee;
        _tmpConstantDeliveryFee = _cursor.getDouble(_cursorIndexOfConstantDeliveryFee);
        _result.setConstantDeliveryFee(_tmpConstantDeliveryFee);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final boolean _tmpActive;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_14 != 0;
        _result.setActive(_tmpActive);
        final boolean _tmpActiveForOffline;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfActiveForOffline);
        _tmpActiveForOffline = _tmp_15 != 0;
        _result.setActiveForOffline(_tmpActiveForOffline);
        final boolean _tmpActiveForOnline;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfActiveForOnline);
        _tmpActiveForOnline = _tmp_16 != 0;
        _result.setActiveForOnline(_tmpActiveForOnline);
        final boolean _tmpActiveForPromotions;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
        _tmpActiveForPromotions = _tmp_17 != 0;
        _result.setActiveForPromotions(_tmpActiveForPromotions);
        final boolean _tmpUpdateStoreData;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfUpdateStoreData);
        _tmpUpdateStoreData = _tmp_18 != 0;
        _result.setUpdateStoreData(_tmpUpdateStoreData);
        final String _tmpLastAvailableSlot;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlot)) {
          _tmpLastAvailableSlot = null;
        } else {
          _tmpLastAvailableSlot = _cursor.getString(_cursorIndexOfLastAvailableSlot);
        }
        _result.setLastAvailableSlot(_tmpLastAvailableSlot);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlotLocalized)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfLastAvailableSlotLocalized);
        }
        _result.setLastAvailableSlotLocalized(__localizedStringConverter.toLocalizedString(_tmp_19));
        final String _tmpFreeText;
        if (_cursor.isNull(_cursorIndexOfFreeText)) {
          _tmpFreeText = null;
        } else {
          _tmpFreeText = _cursor.getString(_cursorIndexOfFreeText);
        }
        _result.setFreeText(_tmpFreeText);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfFreeTextLocalized)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfFreeTextLocalized);
        }
        _result.setFreeTextLocalized(__localizedStringConverter.toLocalizedString(_tmp_20));
        final Boolean _tmpAllDay;
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfAllDay)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfAllDay);
        }
        if (_tmp_21 == null) {
          _tmpAllDay = null;
        } else {
          _tmpAllDay = _tmp_21 != 0;
        }
        _result.setAllDay(_tmpAllDay);
        final boolean _tmpIsPremium;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfIsPremium);
        _tmpIsPremium = _tmp_22 != 0;
        _result.setPremium(_tmpIsPremium);
        final boolean _tmpIsOnSale;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfIsOnSale);
        _tmpIsOnSale = _tmp_23 != 0;
        _result.setOnSale(_tmpIsOnSale);
        final boolean _tmpIsNew;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_24 != 0;
        _result.setNew(_tmpIsNew);
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfStoreAssortments)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfStoreAssortments);
        }
        _result.setStoreAssortments(__imageUrlsTypeConverter.toImageUrls(_tmp_25));
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfStoreAssortmentIds)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfStoreAssortmentIds);
        }
        _result.setStoreAssortmentIds(__listConverter.toList(_tmp_26));
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfStoreAssortmentsLocalized)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfStoreAssortmentsLocalized);
        }
        _result.setStoreAssortmentsLocalized(__localizedStringListConverter.toLocalizedString(_tmp_27));
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfLabels);
        }
        _result.setLabels(__storeLabelConverter.toList(_tmp_28));
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfWorkingInstantDeliveryHours)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfWorkingInstantDeliveryHours);
        }
        _result.setWorkingInstantDeliveryHours(__instantDeliveryHourConverter.toList(_tmp_29));
        final boolean _tmpIsTopTrending;
        final int _tmp_30;
        _tmp_30 = _cursor.getInt(_cursorIndexOfIsTopTrending);
        _tmpIsTopTrending = _tmp_30 != 0;
        _result.setTopTrending(_tmpIsTopTrending);
        final boolean _tmpIsNewlyAdded;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfIsNewlyAdded);
        _tmpIsNewlyAdded = _tmp_31 != 0;
        _result.setNewlyAdded(_tmpIsNewlyAdded);
        final boolean _tmpCutOffEnabled;
        final int _tmp_32;
        _tmp_32 = _cursor.getInt(_cursorIndexOfCutOffEnabled);
        _tmpCutOffEnabled = _tmp_32 != 0;
        _result.setCutOffEnabled(_tmpCutOffEnabled);
        final double _tmpBelowInstantDeliveryFee;
        _tmpBelowInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowInstantDeliveryFee);
        _result.setBelowInstantDeliveryFee(_tmpBelowInstantDeliveryFee);
        final Double _tmp_33;
        if (_cursor.isNull(_cursorIndexOfCodFee)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getDouble(_cursorIndexOfCodFee);
        }
        _result.setCodFee(__bigDecimalConverter.toBigDecimal(_tmp_33));
        final boolean _tmpIsAddToOrderChecked;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfIsAddToOrderChecked);
        _tmpIsAddToOrderChecked = _tmp_34 != 0;
        _result.setAddToOrderChecked(_tmpIsAddToOrderChecked);
      } else {
        // No row for this id gives null, not an empty store object.
        _result = null;
      }
      // The store or null is returned after the finally block has closed the cursor and released
      // the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the stores whose ids are in the given list. The result comes in SQLite's order, not in
  // the order of ids, and ids that match nothing are absent from it.
  @Override
  public List<OnlineShoppingStore> getStoresByIds(final List<Integer> ids) {
    // The SQL is built per call, because the number of placeholders depends on the list size.
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM online_shopping_stores WHERE id IN (");
    // ids must not be null, or size() throws NullPointerException. Duplicates in the list still
    // return each matching row once, because IN only tests membership.
    final int _inputSize = ids.size();
    // appendPlaceholders writes one ? per element, separated by commas. For three ids the SQL
    // becomes SELECT * FROM online_shopping_stores WHERE id IN (?,?,?). With an empty list it
    // becomes IN (), which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // One argument per id. SQLite caps how many parameters a statement may have, so a very long
    // list makes the query fail instead of returning rows.
    final int _argCount = 0 + _inputSize;
    // The pooled query is sized to the exact number of placeholders built above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound from index 1 upward, in list order, one per placeholder.
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL. Since id IN (NULL) is never true in SQL, a null entry
      // matches no store.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The blocking-call check comes after binding but before any SQL is run.
    __db.assertNotSuspendingTransaction();
    // Runs the built IN query synchronously and maps every returned row the same way getAllStores
    // does.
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
      final int _cursorIndexOfEditableOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "editableOrders");
      final int _cursorIndexOfOpenDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDeliveryTime");
      final int _cursorIndexOfCloseDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDeliveryTime");
      final int _cursorIndexOfInstantDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryTime");
      final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
      final int _cursorIndexOfInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryFee");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderAmount");
      final int _cursorIndexOfStoreMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMinOrderAmount");
      final int _cursorIndexOfSkipDay = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDay");
      final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "skipTime");
      final int _cursorIndexOfSkipSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSlot");
      final int _cursorIndexOfSkipDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDayCount");
      final int _cursorIndexOfTimeslot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslot");
      final int _cursorIndexOfSheduledDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryFee");
      final int _cursorIndexOfSheduledDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryOption");
      final int _cursorIndexOfBelowMinimumDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowMinimumDeliveryFee");
      final int _cursorIndexOfConstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "constantDeliveryFee");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
      final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
      final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
      final int _cursorIndexOfUpdateStoreData = CursorUtil.getColumnIndexOrThrow(_cursor, "updateStoreData");
      final int _cursorIndexOfLastAvailableSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlot");
      final int _cursorIndexOfLastAvailableSlotLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlotLocalized");
      final int _cursorIndexOfFreeText = CursorUtil.getColumnIndexOrThrow(_cursor, "freeText");
      final int _cursorIndexOfFreeTextLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextLocalized");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
      final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnSale");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfStoreAssortments = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortments");
      final int _cursorIndexOfStoreAssortmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentIds");
      final int _cursorIndexOfStoreAssortmentsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentsLocalized");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfWorkingInstantDeliveryHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingInstantDeliveryHours");
      final int _cursorIndexOfIsTopTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopTrending");
      final int _cursorIndexOfIsNewlyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewlyAdded");
      final int _cursorIndexOfCutOffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffEnabled");
      final int _cursorIndexOfBelowInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowInstantDeliveryFee");
      final int _cursorIndexOfCodFee = CursorUtil.getColumnIndexOrThrow(_cursor, "codFee");
      final int _cursorIndexOfIsAddToOrderChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToOrderChecked");
      // The result list is presized to the number of matched rows.
      final List<OnlineShoppingStore> _result = new ArrayList<OnlineShoppingStore>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // _item_1 is used because _item already names the loop variable over ids above.
        final OnlineShoppingStore _item_1;
        _item_1 = new OnlineShoppingStore();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        _item_1.setLogoUrl(_tmpLogoUrl);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item_1.setAddress(_tmpAddress);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddressLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddressLocalized);
        }
        _item_1.setAddressLocalized(__localizedStringConverter.toLocalizedString(_tmp));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _item_1.setNameLocalized(__localizedStringConverter.toLocalizedString(_tmp_1));
        final Integer _tmpChain;
        if (_cursor.isNull(_cursorIndexOfChain)) {
          _tmpChain = null;
        } else {
          _tmpChain = _cursor.getInt(_cursorIndexOfChain);
        }
        _item_1.setChain(_tmpChain);
        final Integer _tmpMinimalBasketValue;
        if (_cursor.isNull(_cursorIndexOfMinimalBasketValue)) {
          _tmpMinimalBasketValue = null;
        } else {
          _tmpMinimalBasketValue = _cursor.getInt(_cursorIndexOfMinimalBasketValue);
        }
        _item_1.setMinimalBasketValue(_tmpMinimalBasketValue);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _item_1.setDistance(_tmpDistance);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLocation);
        }
        _item_1.setLocation(__locationTypeConverter.toLocation(_tmp_2));
        final String _tmpQrCode;
        if (_cursor.isNull(_cursorIndexOfQrCode)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
        }
        _item_1.setQrCode(_tmpQrCode);
        final String _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _item_1.setCreateAt(_tmpCreateAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item_1.setUpdatedAt(_tmpUpdatedAt);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSchedule)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSchedule);
        }
        _item_1.setSchedule(__scheduleTypeConverter.toSchedule(_tmp_3));
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item_1.setImageUrl(_tmpImageUrl);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfChainInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfChainInfo);
        }
        _item_1.setChainInfo(__chainInfoTypeConverter.toChainInfo(_tmp_4));
        final boolean _tmpSelectedStore;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSelectedStore);
        _tmpSelectedStore = _tmp_5 != 0;
        _item_1.setSelectedStore(_tmpSelectedStore);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item_1.setPhoneNumber(_tmpPhoneNumber);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPaymentMethods);
        }
        _item_1.setPaymentMethods(__imageUrlsTypeConverter.toImageUrls(_tmp_6));
        final Integer _tmpStoreDeliveryAreaId;
        if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
          _tmpStoreDeliveryAreaId = null;
        } else {
          _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
        }
        _item_1.setStoreDeliveryAreaId(_tmpStoreDeliveryAreaId);
        final boolean _tmpCantOrderBelowMinimum;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
        _tmpCantOrderBelowMinimum = _tmp_7 != 0;
        _item_1.setCantOrderBelowMinimum(_tmpCantOrderBelowMinimum);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEditableOrders)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEditableOrders);
        }
        _item_1.setEditableOrders(__listConverter.toList(_tmp_8));
        final String _tmpOpenDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfOpenDeliveryTime)) {
          _tmpOpenDeliveryTime = null;
        } else {
          _tmpOpenDeliveryTime = _cursor.getString(_cursorIndexOfOpenDeliveryTime);
        }
        _item_1.setOpenDeliveryTime(_tmpOpenDeliveryTime);
        final String _tmpCloseDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfCloseDeliveryTime)) {
          _tmpCloseDeliveryTime = null;
        } else {
          _tmpCloseDeliveryTime = _cursor.getString(_cursorIndexOfCloseDeliveryTime);
        }
        _item_1.setCloseDeliveryTime(_tmpCloseDeliveryTime);
        final String _tmpInstantDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfInstantDeliveryTime)) {
          _tmpInstantDeliveryTime = null;
        } else {
          _tmpInstantDeliveryTime = _cursor.getString(_cursorIndexOfInstantDeliveryTime);
        }
        _item_1.setInstantDeliveryTime(_tmpInstantDeliveryTime);
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_9 != 0;
        _item_1.setInstantDeliveryOption(_tmpInstantDeliveryOption);
        final double _tmpInstantDeliveryFee;
        _tmpInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfInstantDeliveryFee);
        _item_1.setInstantDeliveryFee(_tmpInstantDeliveryFee);
        final Double _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
        }
        _item_1.setServiceFee(_tmpServiceFee);
        final Double _tmpMinOrderAmount;
        if (_cursor.isNull(_cursorIndexOfMinOrderAmount)) {
          _tmpMinOrderAmount = null;
        } else {
          _tmpMinOrderAmount = _cursor.getDouble(_cursorIndexOfMinOrderAmount);
        }
        _item_1.setMinOrderAmount(_tmpMinOrderAmount);
        final Double _tmp_10;
        if (_cursor.isNull(_cursorIndexOfStoreMinOrderAmount)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getDouble(_cursorIndexOfStoreMinOrderAmount);
        }
        _item_1.setStoreMinOrderAmount(__bigDecimalConverter.toBigDecimal(_tmp_10));
        final boolean _tmpSkipDay;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfSkipDay);
        _tmpSkipDay = _tmp_11 != 0;
        _item_1.setSkipDay(_tmpSkipDay);
        final Integer _tmpSkipTime;
        if (_cursor.isNull(_cursorIndexOfSkipTime)) {
          _tmpSkipTime = null;
        } else {
          _tmpSkipTime = _cursor.getInt(_cursorIndexOfSkipTime);
        }
        _item_1.setSkipTime(_tmpSkipTime);
        final Integer _tmpSkipSlot;
        if (_cursor.isNull(_cursorIndexOfSkipSlot)) {
          _tmpSkipSlot = null;
        } else {
          _tmpSkipSlot = _cursor.getInt(_cursorIndexOfSkipSlot);
        }
        _item_1.setSkipSlot(_tmpSkipSlot);
        final Integer _tmpSkipDayCount;
        if (_cursor.isNull(_cursorIndexOfSkipDayCount)) {
          _tmpSkipDayCount = null;
        } else {
          _tmpSkipDayCount = _cursor.getInt(_cursorIndexOfSkipDayCount);
        }
        _item_1.setSkipDayCount(_tmpSkipDayCount);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfTimeslot)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfTimeslot);
        }
        _item_1.setTimeslot(__timeslotConverter.toTimeSlotList(_tmp_12));
        final double _tmpSheduledDeliveryFee;
        _tmpSheduledDeliveryFee = _cursor.getDouble(_cursorIndexOfSheduledDeliveryFee);
        _item_1.setSheduledDeliveryFee(_tmpSheduledDeliveryFee);
        final boolean _tmpSheduledDeliveryOption;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfSheduledDeliveryOption);
        _tmpSheduledDeliveryOption = _tmp_13 != 0;
        _item_1.setSheduledDeliveryOption(_tmpSheduledDeliveryOption);
        final double _tmpBelowMinimumDeliveryFee;
        _tmpBelowMinimumDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowMinimumDeliveryFee);
        _item_1.setBelowMinimumDeliveryFee(_tmpBelowMinimumDeliveryFee);
        final double _tmpConstantDeliveryFee;
        _tmpConstantDeliveryFee = _cursor.getDouble(_cursorIndexOfConstantDeliveryFee);
        _item_1.setConstantDeliveryFee(_tmpConstantDeliveryFee);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item_1.setStatus(_tmpStatus);
        final boolean _tmpActive;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_14 != 0;
        _item_1.setActive(_tmpActive);
        final boolean _tmpActiveForOffline;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfActiveForOffline);
        _tmpActiveForOffline = _tmp_15 != 0;
        _item_1.setActiveForOffline(_tmpActiveForOffline);
        final boolean _tmpActiveForOnline;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfActiveForOnline);
        _tmpActiveForOnline = _tmp_16 != 0;
        _item_1.setActiveForOnline(_tmpActiveForOnline);
        final boolean _tmpActiveForPromotions;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
        _tmpActiveForPromotions = _tmp_17 != 0;
        _item_1.setActiveForPromotions(_tmpActiveForPromotions);
        final boolean _tmpUpdateStoreData;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfUpdateStoreData);
        _tmpUpdateStoreData = _tmp_18 != 0;
        _item_1.setUpdateStoreData(_tmpUpdateStoreData);
        final String _tmpLastAvailableSlot;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlot)) {
          _tmpLastAvailableSlot = null;
        } else {
          _tmpLastAvailableSlot = _cursor.getString(_cursorIndexOfLastAvailableSlot);
        }
        _item_1.setLastAvailableSlot(_tmpLastAvailableSlot);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlotLocalized)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfLastAvailableSlotLocalized);
        }
        _item_1.setLastAvailableSlotLocalized(__localizedStringConverter.toLocalizedString(_tmp_19));
        final String _tmpFreeText;
        if (_cursor.isNull(_cursorIndexOfFreeText)) {
          _tmpFreeText = null;
        } else {
          _tmpFreeText = _cursor.getString(_cursorIndexOfFreeText);
        }
        _item_1.setFreeText(_tmpFreeText);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfFreeTextLocalized)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfFreeTextLocalized);
        }
        _item_1.setFreeTextLocalized(__localizedStringConverter.toLocalizedString(_tmp_20));
        final Boolean _tmpAllDay;
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfAllDay)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfAllDay);
        }
        if (_tmp_21 == null) {
          _tmpAllDay = null;
        } else {
          _tmpAllDay = _tmp_21 != 0;
        }
        _item_1.setAllDay(_tmpAllDay);
        final boolean _tmpIsPremium;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfIsPremium);
        _tmpIsPremium = _tmp_22 != 0;
        _item_1.setPremium(_tmpIsPremium);
        final boolean _tmpIsOnSale;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfIsOnSale);
        _tmpIsOnSale = _tmp_23 != 0;
        _item_1.setOnSale(_tmpIsOnSale);
        final boolean _tmpIsNew;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_24 != 0;
        _item_1.setNew(_tmpIsNew);
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfStoreAssortments)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfStoreAssortments);
        }
        _item_1.setStoreAssortments(__imageUrlsTypeConverter.toImageUrls(_tmp_25));
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfStoreAssortmentIds)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfStoreAssortmentIds);
        }
        _item_1.setStoreAssortmentIds(__listConverter.toList(_tmp_26));
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfStoreAssortmentsLocalized)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfStoreAssortmentsLocalized);
        }
        _item_1.setStoreAssortmentsLocalized(__localizedStringListConverter.toLocalizedString(_tmp_27));
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfLabels);
        }
        _item_1.setLabels(__storeLabelConverter.toList(_tmp_28));
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfWorkingInstantDeliveryHours)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfWorkingInstantDeliveryHours);
        }
        _item_1.setWorkingInstantDeliveryHours(__instantDeliveryHourConverter.toList(_tmp_29));
        final boolean _tmpIsTopTrending;
        final int _tmp_30;
        _tmp_30 = _cursor.getInt(_cursorIndexOfIsTopTrending);
        _tmpIsTopTrending = _tmp_30 != 0;
        _item_1.setTopTrending(_tmpIsTopTrending);
        final boolean _tmpIsNewlyAdded;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfIsNewlyAdded);
        _tmpIsNewlyAdded = _tmp_31 != 0;
        _item_1.setNewlyAdded(_tmpIsNewlyAdded);
        final boolean _tmpCutOffEnabled;
        final int _tmp_32;
        _tmp_32 = _cursor.getInt(_cursorIndexOfCutOffEnabled);
        _tmpCutOffEnabled = _tmp_32 != 0;
        _item_1.setCutOffEnabled(_tmpCutOffEnabled);
        final double _tmpBelowInstantDeliveryFee;
        _tmpBelowInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowInstantDeliveryFee);
        _item_1.setBelowInstantDeliveryFee(_tmpBelowInstantDeliveryFee);
        final Double _tmp_33;
        if (_cursor.isNull(_cursorIndexOfCodFee)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getDouble(_cursorIndexOfCodFee);
        }
        _item_1.setCodFee(__bigDecimalConverter.toBigDecimal(_tmp_33));
        final boolean _tmpIsAddToOrderChecked;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfIsAddToOrderChecked);
        _tmpIsAddToOrderChecked = _tmp_34 != 0;
        _item_1.setAddToOrderChecked(_tmpIsAddToOrderChecked);
        _result.add(_item_1);
      }
      // Returns the matched stores, possibly an empty list, after the finally block has cleaned
      // up.
      return _result;
    } finally {
      // Closes the cursor and then returns the pooled query, on both normal and exceptional exits.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no converters supplied from outside. Every converter it uses is
  // created directly as a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
