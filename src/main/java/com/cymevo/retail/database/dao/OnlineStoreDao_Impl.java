/*
 * Stores and reads OnlineStoreModel.CheckedInStore objects in the SQLite table online_store
 * through Room, mapping each of the model's 51 columns between Java values and SQL values. Writes
 * go through insert, update and delete adapters and a set of shared prepared statements, and each
 * runs inside a begin, mark-successful, end transaction so that an exception rolls the change
 * back. Reads look up every column by name, turn 0/1 integers back into booleans, and pass text
 * and double columns through the same converter instances the writes use. They then call the
 * model's full constructor with the values in column order. The current column marks a chosen
 * store: uncheckInAllStores clears it on every row, setStoreAsCurrent sets it on one id, and the
 * single-store reads filter on it, while the LiveData queries keep their bound query object and
 * re-run whenever online_store changes.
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

import com.cymevo.retail.database.converters.BigDecimalConverter;
import com.cymevo.retail.database.converters.ImageUrlsTypeConverter;
import com.cymevo.retail.database.converters.InstantDeliveryHourConverter;
import com.cymevo.retail.database.converters.LocalizedStringConverter;
import com.cymevo.retail.database.converters.LocalizedStringListConverter;
import com.cymevo.retail.database.converters.TimeslotConverter;
import com.cymevo.retail.model.LocalizedString;
import com.cymevo.retail.model.LocalizedStringList;
import com.cymevo.retail.model.OnlineStoreModel;
import com.cymevo.retail.model.response.InstantDeliveryHour;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OnlineStoreDao_Impl extends OnlineStoreDao {
  // The database handle that every adapter, shared statement and query in this class runs against.
  // Each write method opens, marks and ends its transaction on it. The read methods pass it to
  // DBUtil.query, and the LiveData methods use its invalidation tracker to learn when online_store
  // changes.
  private final RoomDatabase __db;

  // Insert adapter whose SQL uses INSERT OR IGNORE; it backs the single-object insert and the list
  // insert. A row that would break a uniqueness or key constraint is skipped instead of raising an
  // exception, and the row id reported for it is -1.
  private final EntityInsertionAdapter<OnlineStoreModel.CheckedInStore> __insertionAdapterOfCheckedInStore;

  // One instance of each converter lives as long as this object and is shared by the bind methods
  // (from… calls) and the read methods (to… calls), so the text a from-method writes for a column
  // is exactly what the matching to-method has to parse back. This one handles the four
  // LocalizedString columns: nameLocalized, addressLocalized, lastAvailableSlotLocalized and
  // freeTextLocalized.
  private final LocalizedStringConverter __localizedStringConverter = new LocalizedStringConverter();

  // Maps the BigDecimal storeMinOrderAmount to a Double, which is then bound with bindDouble. The
  // column therefore holds a floating-point value, and on read the stored double is handed back to
  // toBigDecimal, so precision is limited to what a double can carry.
  private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  // Converts the timeslot field, a list of string-to-string maps, to one text column and back; a
  // null result from the converter is stored as SQL NULL.
  private final TimeslotConverter __timeslotConverter = new TimeslotConverter();

  // Converts a list of strings to text and back. It serves two columns, storeAssortments and
  // paymentMethods, so both are written in one shared format and any change to that format affects
  // both columns in every row.
  private final ImageUrlsTypeConverter __imageUrlsTypeConverter = new ImageUrlsTypeConverter();

  // Converts the LocalizedStringList held in storeAssortmentsLocalized (column 31) to text on
  // write and back to the list type on read.
  private final LocalizedStringListConverter __localizedStringListConverter = new LocalizedStringListConverter();

  // Converts the list of InstantDeliveryHour values in workingInstantDeliveryHours (column 46) to
  // text and back.
  private final InstantDeliveryHourConverter __instantDeliveryHourConverter = new InstantDeliveryHourConverter();

  // Second insert adapter with the same column list and bindings but INSERT OR ABORT; only the
  // varargs insert uses it. A constraint conflict there throws instead of being skipped, and
  // because the surrounding transaction is then never marked successful, every row of that call is
  // rolled back.
  private final EntityInsertionAdapter<OnlineStoreModel.CheckedInStore> __insertionAdapterOfCheckedInStore_1;

  // Deletes by the id column alone; every other field of the passed store is ignored when the row
  // is chosen.
  private final EntityDeletionOrUpdateAdapter<OnlineStoreModel.CheckedInStore> __deletionAdapterOfCheckedInStore;

  // Rewrites all 51 columns of the row whose id matches the store's id, and aborts with an
  // exception if the new values break a constraint.
  private final EntityDeletionOrUpdateAdapter<OnlineStoreModel.CheckedInStore> __updateAdapterOfCheckedInStore;

  // Reusable compiled statements with fixed SQL. A method acquires one, binds its arguments, runs
  // it inside a transaction and releases it in a finally block, so later calls reuse the compiled
  // form. This one deletes a single row chosen by id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCheckedInStore;

  // Deletes every row of online_store; no arguments are bound.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCheckedInStores;

  // Sets current to 0 on every row, clearing the marker that getCheckedInStore and
  // getCheckedInStoreLiveData filter on.
  private final SharedSQLiteStatement __preparedStmtOfUncheckInAllStores;

  // Sets current to 1 on one row chosen by id and leaves the other rows alone. To end with exactly
  // one current row, uncheckInAllStores has to run first.
  private final SharedSQLiteStatement __preparedStmtOfSetStoreAsCurrent;

  // Updates only the ageChecked flag of one id; its two placeholders are bound flag first and id
  // second.
  private final SharedSQLiteStatement __preparedStmtOfSetAgeChecked;

  // Builds every adapter and shared statement once, against the given database. Their SQL text is
  // fixed here, so column names and placeholder counts must stay in step with the bind methods and
  // with the online_store table.
  public OnlineStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method of this adapter fills placeholders 1 to 51 in exactly the order of the
    // column list in createQuery. If a column moves in one place but not the other, values land in
    // the wrong columns with no error whenever the SQL types are compatible.
    this.__insertionAdapterOfCheckedInStore = new EntityInsertionAdapter<OnlineStoreModel.CheckedInStore>(__db) {
      @Override
      public String createQuery() {
        // Lists 51 columns and 51 placeholders. The placeholder count must equal the number of
        // bind calls below, and every name must exist in the table, or SQLite rejects the
        // statement when it is compiled.
        return "INSERT OR IGNORE INTO `online_store` (`id`,`name`,`nameLocalized`,`address`,`addressLocalized`,`chainId`,`logoUrl`,`imageUrl`,`chainName`,`chainLogoUrl`,`openDeliveryTime`,`closeDeliveryTime`,`minOrderAmount`,`storeMinOrderAmount`,`instantDeliveryTime`,`instantDeliveryOption`,`instantDeliveryFee`,`serviceFee`,`timeslot`,`skipTime`,`skipDay`,`allDay`,`lastAvailableSlot`,`lastAvailableSlotLocalized`,`freeText`,`freeTextLocalized`,`skipSlot`,`isPremium`,`isOnSale`,`storeAssortments`,`storeAssortmentsLocalized`,`storeDeliveryAreaId`,`paymentMethods`,`sheduledDeliveryFee`,`sheduledDeliveryOption`,`belowMinimumDeliveryFee`,`constantDeliveryFee`,`ageChecked`,`current`,`cantOrderBelowMinimum`,`active`,`activeForOffline`,`activeForOnline`,`isAddToOrderChecked`,`activeForPromotions`,`workingInstantDeliveryHours`,`isTopTrending`,`isNewlyAdded`,`skipDayCount`,`cutOffEnabled`,`belowInstantDeliveryFee`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineStoreModel.CheckedInStore value) {
        // Wrapper fields are null-checked before binding because bindLong takes a primitive long.
        // Unboxing a null Integer would throw a NullPointerException; the check turns a null id
        // into SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // bindString rejects a null value with an exception, so each String column takes the
        // bindNull branch when the model's field is empty.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Converted columns are tested on the converter's result, not on the model field. Whatever
        // the converter returns for a value therefore decides whether the column gets NULL or
        // text.
        final String _tmp = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getAddressLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // chainId is an Integer bound as a long and read back later with getInt, so a value that
        // fits in an int round-trips unchanged.
        if (value.getChainId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChainId());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        if (value.getChainName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChainName());
        }
        if (value.getChainLogoUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChainLogoUrl());
        }
        // The delivery opening and closing times are stored as the model's strings, with no
        // parsing or validation in this class.
        if (value.getOpenDeliveryTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOpenDeliveryTime());
        }
        if (value.getCloseDeliveryTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCloseDeliveryTime());
        }
        // minOrderAmount is already a Double and is bound as-is, while storeMinOrderAmount goes
        // through the BigDecimal converter first; both end up as double values in the table.
        if (value.getMinOrderAmount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getMinOrderAmount());
        }
        // The converter's Double decides the branch, so a BigDecimal the converter maps to null is
        // stored as NULL in column 14.
        final Double _tmp_2 = __bigDecimalConverter.fromBigDecimal(value.getStoreMinOrderAmount());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, _tmp_2);
        }
        // instantDeliveryTime is plain text; a null field becomes NULL in column 15.
        if (value.getInstantDeliveryTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInstantDeliveryTime());
        }
        // Non-null booleans are stored as integers, with true binding 1 and false binding 0; a
        // store with instantDeliveryOption true writes 1 into column 16. These flags have no null
        // branch and are written on every insert.
        final int _tmp_3 = value.getInstantDeliveryOption() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.getInstantDeliveryFee() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getInstantDeliveryFee());
        }
        if (value.getServiceFee() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getServiceFee());
        }
        // The timeslot list is serialised by its converter into a single string; if the converter
        // yields null, column 19 is left NULL.
        final String _tmp_4 = __timeslotConverter.fromTimeSlotList(value.getTimeslot());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        // skipTime and, further down, skipSlot and skipDayCount are nullable Integers, so each
        // gets the same null test before bindLong.
        if (value.getSkipTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getSkipTime());
        }
        // skipDay is a two-state flag written as 0 or 1, unlike allDay just below, which also
        // keeps a null state.
        final int _tmp_5 = value.getSkipDay() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        // allDay keeps three states: null binds NULL, true binds 1 and false binds 0. The read
        // methods map them back the same way, so a store saved with allDay unknown reads back as
        // null rather than false.
        final Integer _tmp_6;
        if (value.getAllDay() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getAllDay() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_6);
        }
        // lastAvailableSlot (column 23) and its localized form (column 24) are stored side by
        // side; the plain string is bound directly and the localized one goes through the
        // converter.
        if (value.getLastAvailableSlot() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLastAvailableSlot());
        }
        final String _tmp_7 = __localizedStringConverter.fromLocalizedString(value.getLastAvailableSlotLocalized());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        if (value.getFreeText() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFreeText());
        }
        final String _tmp_8 = __localizedStringConverter.fromLocalizedString(value.getFreeTextLocalized());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        // skipSlot is an Integer; null is kept as NULL so that reads can return null rather than
        // 0.
        if (value.getSkipSlot() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getSkipSlot());
        }
        // isPremium and isOnSale are written as 1 or 0 to columns 28 and 29; a premium store that
        // is not on sale binds 1 and 0.
        final int _tmp_9 = value.isPremium() ? 1 : 0;
        stmt.bindLong(28, _tmp_9);
        final int _tmp_10 = value.isOnSale() ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        // storeAssortments and paymentMethods (column 33, below) both use the string-list
        // converter, so the two columns are written in the same text format.
        final String _tmp_11 = __imageUrlsTypeConverter.fromImageUrls(value.getStoreAssortments());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
        // Column 31 holds the localized list form of the assortments, converted separately from
        // the plain list in column 30, so the two can differ or be NULL independently.
        final String _tmp_12 = __localizedStringListConverter.fromLocalizedString(value.getStoreAssortmentsLocalized());
        if (_tmp_12 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_12);
        }
        // storeDeliveryAreaId is bound as a long when present and NULL otherwise.
        if (value.getStoreDeliveryAreaId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getStoreDeliveryAreaId());
        }
        final String _tmp_13 = __imageUrlsTypeConverter.fromImageUrls(value.getPaymentMethods());
        if (_tmp_13 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_13);
        }
        // The scheduled delivery fee is a nullable Double kept in column 34; its on/off option in
        // column 35 is a separate non-null flag.
        if (value.getSheduledDeliveryFee() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getSheduledDeliveryFee());
        }
        final int _tmp_14 = value.getSheduledDeliveryOption() ? 1 : 0;
        stmt.bindLong(35, _tmp_14);
        // belowMinimumDeliveryFee and constantDeliveryFee are nullable Doubles, so an absent fee
        // stays NULL instead of becoming 0.0.
        if (value.getBelowMinimumDeliveryFee() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindDouble(36, value.getBelowMinimumDeliveryFee());
        }
        if (value.getConstantDeliveryFee() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.getConstantDeliveryFee());
        }
        // ageChecked and current (column 39) are taken from the model, so an insert writes
        // whatever current flag the object carries. Inserting a store with current true while
        // another row already has current = 1 leaves two flagged rows.
        final int _tmp_15 = value.getAgeChecked() ? 1 : 0;
        stmt.bindLong(38, _tmp_15);
        final int _tmp_16 = value.getCurrent() ? 1 : 0;
        stmt.bindLong(39, _tmp_16);
        final int _tmp_17 = value.getCantOrderBelowMinimum() ? 1 : 0;
        stmt.bindLong(40, _tmp_17);
        // The three active flags in columns 41 to 43 are stored independently; nothing here ties
        // activeForOffline or activeForOnline to active.
        final int _tmp_18 = value.getActive() ? 1 : 0;
        stmt.bindLong(41, _tmp_18);
        final int _tmp_19 = value.getActiveForOffline() ? 1 : 0;
        stmt.bindLong(42, _tmp_19);
        final int _tmp_20 = value.getActiveForOnline() ? 1 : 0;
        stmt.bindLong(43, _tmp_20);
        final int _tmp_21 = value.isAddToOrderChecked() ? 1 : 0;
        stmt.bindLong(44, _tmp_21);
        final int _tmp_22 = value.getActiveForPromotions() ? 1 : 0;
        stmt.bindLong(45, _tmp_22);
        // The instant-delivery hours list goes to text through its own converter; NULL is written
        // when the converter returns null.
        final String _tmp_23 = __instantDeliveryHourConverter.fromList(value.getWorkingInstantDeliveryHours());
        if (_tmp_23 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_23);
        }
        // isTopTrending and isNewlyAdded become 1 or 0 in columns 47 and 48.
        final int _tmp_24 = value.isTopTrending() ? 1 : 0;
        stmt.bindLong(47, _tmp_24);
        final int _tmp_25 = value.isNewlyAdded() ? 1 : 0;
        stmt.bindLong(48, _tmp_25);
        // skipDayCount is a nullable Integer in column 49.
        if (value.getSkipDayCount() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getSkipDayCount());
        }
        // cutOffEnabled, column 50, is the last flag written as 0 or 1.
        final int _tmp_26 = value.getCutOffEnabled() ? 1 : 0;
        stmt.bindLong(50, _tmp_26);
        // belowInstantDeliveryFee is bound as a plain double with no null test, so column 51
        // always receives a number, unlike the other fee columns, which can be NULL.
        stmt.bindDouble(51, value.getBelowInstantDeliveryFee());
      }
    };
    // Binds exactly as the first adapter does; only the conflict clause in createQuery differs.
    // Any column added to one bind method must be added to the other, and to the update adapter,
    // at the same position.
    this.__insertionAdapterOfCheckedInStore_1 = new EntityInsertionAdapter<OnlineStoreModel.CheckedInStore>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops this statement and raises an exception to
        // the caller instead of skipping the row.
        return "INSERT OR ABORT INTO `online_store` (`id`,`name`,`nameLocalized`,`address`,`addressLocalized`,`chainId`,`logoUrl`,`imageUrl`,`chainName`,`chainLogoUrl`,`openDeliveryTime`,`closeDeliveryTime`,`minOrderAmount`,`storeMinOrderAmount`,`instantDeliveryTime`,`instantDeliveryOption`,`instantDeliveryFee`,`serviceFee`,`timeslot`,`skipTime`,`skipDay`,`allDay`,`lastAvailableSlot`,`lastAvailableSlotLocalized`,`freeText`,`freeTextLocalized`,`skipSlot`,`isPremium`,`isOnSale`,`storeAssortments`,`storeAssortmentsLocalized`,`storeDeliveryAreaId`,`paymentMethods`,`sheduledDeliveryFee`,`sheduledDeliveryOption`,`belowMinimumDeliveryFee`,`constantDeliveryFee`,`ageChecked`,`current`,`cantOrderBelowMinimum`,`active`,`activeForOffline`,`activeForOnline`,`isAddToOrderChecked`,`activeForPromotions`,`workingInstantDeliveryHours`,`isTopTrending`,`isNewlyAdded`,`skipDayCount`,`cutOffEnabled`,`belowInstantDeliveryFee`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineStoreModel.CheckedInStore value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The same LocalizedString converter instance serves this adapter, so both insert paths
        // produce identical text for nameLocalized.
        final String _tmp = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getAddressLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Nullable Integer columns follow the same null-to-NULL rule here as in the OR IGNORE
        // adapter.
        if (value.getChainId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChainId());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        if (value.getChainName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChainName());
        }
        if (value.getChainLogoUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChainLogoUrl());
        }
        if (value.getOpenDeliveryTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOpenDeliveryTime());
        }
        if (value.getCloseDeliveryTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCloseDeliveryTime());
        }
        // minOrderAmount is bound directly as a double in this adapter as well; only
        // storeMinOrderAmount needs conversion.
        if (value.getMinOrderAmount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getMinOrderAmount());
        }
        final Double _tmp_2 = __bigDecimalConverter.fromBigDecimal(value.getStoreMinOrderAmount());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, _tmp_2);
        }
        if (value.getInstantDeliveryTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInstantDeliveryTime());
        }
        // Flags are written as 1 or 0 on this path too, so rows inserted by either adapter read
        // back identically.
        final int _tmp_3 = value.getInstantDeliveryOption() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.getInstantDeliveryFee() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getInstantDeliveryFee());
        }
        if (value.getServiceFee() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getServiceFee());
        }
        // The timeslot converter is called once per store being inserted; an exception it throws
        // ends the whole varargs call.
        final String _tmp_4 = __timeslotConverter.fromTimeSlotList(value.getTimeslot());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        if (value.getSkipTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getSkipTime());
        }
        final int _tmp_5 = value.getSkipDay() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        // allDay keeps the same three-state mapping here as in the first adapter: NULL, 1 or 0.
        final Integer _tmp_6;
        if (value.getAllDay() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getAllDay() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_6);
        }
        // lastAvailableSlot is bound the same way as in the first adapter, keeping both insert
        // paths in step column by column.
        if (value.getLastAvailableSlot() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLastAvailableSlot());
        }
        final String _tmp_7 = __localizedStringConverter.fromLocalizedString(value.getLastAvailableSlotLocalized());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        if (value.getFreeText() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFreeText());
        }
        final String _tmp_8 = __localizedStringConverter.fromLocalizedString(value.getFreeTextLocalized());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        // skipSlot's null test matches the OR IGNORE adapter; a skipped test would turn a null
        // field into a NullPointerException during unboxing.
        if (value.getSkipSlot() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getSkipSlot());
        }
        final int _tmp_9 = value.isPremium() ? 1 : 0;
        stmt.bindLong(28, _tmp_9);
        final int _tmp_10 = value.isOnSale() ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        // The assortments list uses the string-list converter, as in the first adapter.
        final String _tmp_11 = __imageUrlsTypeConverter.fromImageUrls(value.getStoreAssortments());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
        final String _tmp_12 = __localizedStringListConverter.fromLocalizedString(value.getStoreAssortmentsLocalized());
        if (_tmp_12 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_12);
        }
        // storeDeliveryAreaId is bound as a long or as NULL.
        if (value.getStoreDeliveryAreaId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getStoreDeliveryAreaId());
        }
        final String _tmp_13 = __imageUrlsTypeConverter.fromImageUrls(value.getPaymentMethods());
        if (_tmp_13 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_13);
        }
        if (value.getSheduledDeliveryFee() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getSheduledDeliveryFee());
        }
        // The scheduled-delivery option is stored as 1 or 0.
        final int _tmp_14 = value.getSheduledDeliveryOption() ? 1 : 0;
        stmt.bindLong(35, _tmp_14);
        if (value.getBelowMinimumDeliveryFee() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindDouble(36, value.getBelowMinimumDeliveryFee());
        }
        if (value.getConstantDeliveryFee() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.getConstantDeliveryFee());
        }
        // ageChecked from the model is written at insert time; later changes to this one flag go
        // through setAgeChecked rather than a full update.
        final int _tmp_15 = value.getAgeChecked() ? 1 : 0;
        stmt.bindLong(38, _tmp_15);
        // The current flag carried by the object is written here too; this path also does not
        // clear the flag on other rows.
        final int _tmp_16 = value.getCurrent() ? 1 : 0;
        stmt.bindLong(39, _tmp_16);
        final int _tmp_17 = value.getCantOrderBelowMinimum() ? 1 : 0;
        stmt.bindLong(40, _tmp_17);
        final int _tmp_18 = value.getActive() ? 1 : 0;
        stmt.bindLong(41, _tmp_18);
        final int _tmp_19 = value.getActiveForOffline() ? 1 : 0;
        stmt.bindLong(42, _tmp_19);
        final int _tmp_20 = value.getActiveForOnline() ? 1 : 0;
        stmt.bindLong(43, _tmp_20);
        final int _tmp_21 = value.isAddToOrderChecked() ? 1 : 0;
        stmt.bindLong(44, _tmp_21);
        final int _tmp_22 = value.getActiveForPromotions() ? 1 : 0;
        stmt.bindLong(45, _tmp_22);
        // The delivery-hours converter produces column 46's text on this path as well.
        final String _tmp_23 = __instantDeliveryHourConverter.fromList(value.getWorkingInstantDeliveryHours());
        if (_tmp_23 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_23);
        }
        final int _tmp_24 = value.isTopTrending() ? 1 : 0;
        stmt.bindLong(47, _tmp_24);
        final int _tmp_25 = value.isNewlyAdded() ? 1 : 0;
        stmt.bindLong(48, _tmp_25);
        // skipDayCount becomes NULL when the field is null.
        if (value.getSkipDayCount() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getSkipDayCount());
        }
        // cutOffEnabled is written as 1 or 0.
        final int _tmp_26 = value.getCutOffEnabled() ? 1 : 0;
        stmt.bindLong(50, _tmp_26);
        // Column 51 is the last placeholder; a 52nd bind here would raise an exception, because
        // this insert SQL declares only 51 parameters.
        stmt.bindDouble(51, value.getBelowInstantDeliveryFee());
      }
    };
    // Delete adapter whose single placeholder is the id. A store whose id is null binds NULL, and
    // since id = NULL is never true in SQL, nothing is deleted.
    this.__deletionAdapterOfCheckedInStore = new EntityDeletionOrUpdateAdapter<OnlineStoreModel.CheckedInStore>(__db) {
      @Override
      public String createQuery() {
        // handle returns the number of rows removed, but the delete methods below ignore it, so
        // deleting a store that is not in the table completes silently.
        return "DELETE FROM `online_store` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineStoreModel.CheckedInStore value) {
        // Only the id is read from the model, so a store built with just an id is enough to delete
        // its row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter with 52 placeholders: 1 to 51 are the SET values in the insert's column
    // order, and 52 is the id for the WHERE clause.
    this.__updateAdapterOfCheckedInStore = new EntityDeletionOrUpdateAdapter<OnlineStoreModel.CheckedInStore>(__db) {
      @Override
      public String createQuery() {
        // Every column is assigned, so an update from a partly filled model overwrites stored
        // values with NULL or 0. For example, a store with id 12 whose model has logoUrl null
        // clears logoUrl in row 12.
        return "UPDATE OR ABORT `online_store` SET `id` = ?,`name` = ?,`nameLocalized` = ?,`address` = ?,`addressLocalized` = ?,`chainId` = ?,`logoUrl` = ?,`imageUrl` = ?,`chainName` = ?,`chainLogoUrl` = ?,`openDeliveryTime` = ?,`closeDeliveryTime` = ?,`minOrderAmount` = ?,`storeMinOrderAmount` = ?,`instantDeliveryTime` = ?,`instantDeliveryOption` = ?,`instantDeliveryFee` = ?,`serviceFee` = ?,`timeslot` = ?,`skipTime` = ?,`skipDay` = ?,`allDay` = ?,`lastAvailableSlot` = ?,`lastAvailableSlotLocalized` = ?,`freeText` = ?,`freeTextLocalized` = ?,`skipSlot` = ?,`isPremium` = ?,`isOnSale` = ?,`storeAssortments` = ?,`storeAssortmentsLocalized` = ?,`storeDeliveryAreaId` = ?,`paymentMethods` = ?,`sheduledDeliveryFee` = ?,`sheduledDeliveryOption` = ?,`belowMinimumDeliveryFee` = ?,`constantDeliveryFee` = ?,`ageChecked` = ?,`current` = ?,`cantOrderBelowMinimum` = ?,`active` = ?,`activeForOffline` = ?,`activeForOnline` = ?,`isAddToOrderChecked` = ?,`activeForPromotions` = ?,`workingInstantDeliveryHours` = ?,`isTopTrending` = ?,`isNewlyAdded` = ?,`skipDayCount` = ?,`cutOffEnabled` = ?,`belowInstantDeliveryFee` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineStoreModel.CheckedInStore value) {
        // Placeholder 1 sets id to the model's id, and the same id is bound again at 52 to choose
        // the row, so this adapter cannot move a row to a different id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // From here to placeholder 51 the bindings repeat the insert adapters', including the null
        // tests on every wrapper field.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Localized columns are re-serialised on every update, even when only one other field
        // changed.
        final String _tmp = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getAddressLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getChainId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChainId());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        if (value.getChainName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChainName());
        }
        if (value.getChainLogoUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChainLogoUrl());
        }
        if (value.getOpenDeliveryTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOpenDeliveryTime());
        }
        if (value.getCloseDeliveryTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCloseDeliveryTime());
        }
        // A null minOrderAmount in the model sets the stored value to NULL on update.
        if (value.getMinOrderAmount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getMinOrderAmount());
        }
        // storeMinOrderAmount is converted to a double again, with the same precision limit as on
        // insert.
        final Double _tmp_2 = __bigDecimalConverter.fromBigDecimal(value.getStoreMinOrderAmount());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, _tmp_2);
        }
        if (value.getInstantDeliveryTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInstantDeliveryTime());
        }
        // Flags in the SET list are always written as 0 or 1, so an update resets any flag the
        // model has as false, including current and ageChecked.
        final int _tmp_3 = value.getInstantDeliveryOption() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.getInstantDeliveryFee() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getInstantDeliveryFee());
        }
        if (value.getServiceFee() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getServiceFee());
        }
        // The timeslot list is converted in full and replaces the stored text.
        final String _tmp_4 = __timeslotConverter.fromTimeSlotList(value.getTimeslot());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        if (value.getSkipTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getSkipTime());
        }
        final int _tmp_5 = value.getSkipDay() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        // allDay's three states are preserved on update: a null model value writes NULL.
        final Integer _tmp_6;
        if (value.getAllDay() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getAllDay() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_6);
        }
        if (value.getLastAvailableSlot() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLastAvailableSlot());
        }
        final String _tmp_7 = __localizedStringConverter.fromLocalizedString(value.getLastAvailableSlotLocalized());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        if (value.getFreeText() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFreeText());
        }
        final String _tmp_8 = __localizedStringConverter.fromLocalizedString(value.getFreeTextLocalized());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        if (value.getSkipSlot() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getSkipSlot());
        }
        final int _tmp_9 = value.isPremium() ? 1 : 0;
        stmt.bindLong(28, _tmp_9);
        final int _tmp_10 = value.isOnSale() ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        // The assortments list and, at 33, paymentMethods both go through the string-list
        // converter.
        final String _tmp_11 = __imageUrlsTypeConverter.fromImageUrls(value.getStoreAssortments());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
        // The localized assortments list is rewritten through its converter.
        final String _tmp_12 = __localizedStringListConverter.fromLocalizedString(value.getStoreAssortmentsLocalized());
        if (_tmp_12 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_12);
        }
        if (value.getStoreDeliveryAreaId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getStoreDeliveryAreaId());
        }
        final String _tmp_13 = __imageUrlsTypeConverter.fromImageUrls(value.getPaymentMethods());
        if (_tmp_13 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_13);
        }
        if (value.getSheduledDeliveryFee() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getSheduledDeliveryFee());
        }
        final int _tmp_14 = value.getSheduledDeliveryOption() ? 1 : 0;
        stmt.bindLong(35, _tmp_14);
        if (value.getBelowMinimumDeliveryFee() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindDouble(36, value.getBelowMinimumDeliveryFee());
        }
        if (value.getConstantDeliveryFee() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.getConstantDeliveryFee());
        }
        // ageChecked is overwritten from the model; setAgeChecked is the call that changes it
        // without touching other columns.
        final int _tmp_15 = value.getAgeChecked() ? 1 : 0;
        stmt.bindLong(38, _tmp_15);
        // current is overwritten from the model, so updating a stale copy can re-flag or un-flag a
        // store.
        final int _tmp_16 = value.getCurrent() ? 1 : 0;
        stmt.bindLong(39, _tmp_16);
        final int _tmp_17 = value.getCantOrderBelowMinimum() ? 1 : 0;
        stmt.bindLong(40, _tmp_17);
        final int _tmp_18 = value.getActive() ? 1 : 0;
        stmt.bindLong(41, _tmp_18);
        final int _tmp_19 = value.getActiveForOffline() ? 1 : 0;
        stmt.bindLong(42, _tmp_19);
        final int _tmp_20 = value.getActiveForOnline() ? 1 : 0;
        stmt.bindLong(43, _tmp_20);
        final int _tmp_21 = value.isAddToOrderChecked() ? 1 : 0;
        stmt.bindLong(44, _tmp_21);
        final int _tmp_22 = value.getActiveForPromotions() ? 1 : 0;
        stmt.bindLong(45, _tmp_22);
        // The delivery-hours list is rewritten as text.
        final String _tmp_23 = __instantDeliveryHourConverter.fromList(value.getWorkingInstantDeliveryHours());
        if (_tmp_23 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_23);
        }
        final int _tmp_24 = value.isTopTrending() ? 1 : 0;
        stmt.bindLong(47, _tmp_24);
        final int _tmp_25 = value.isNewlyAdded() ? 1 : 0;
        stmt.bindLong(48, _tmp_25);
        if (value.getSkipDayCount() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getSkipDayCount());
        }
        // cutOffEnabled is written as 1 or 0.
        final int _tmp_26 = value.getCutOffEnabled() ? 1 : 0;
        stmt.bindLong(50, _tmp_26);
        // Placeholder 51 ends the SET list; the next bind is the WHERE key.
        stmt.bindDouble(51, value.getBelowInstantDeliveryFee());
        // Placeholder 52 is the WHERE id. If it is null, no row matches and the update changes
        // nothing, without an exception.
        if (value.getId() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getId());
        }
      }
    };
    // Uses the same WHERE clause as the delete adapter but takes a raw int id, so callers can
    // remove a row without building a model.
    this.__preparedStmtOfDeleteCheckedInStore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM online_store WHERE id = ?";
        return _query;
      }
    };
    // Clears the whole table in one statement.
    this.__preparedStmtOfDeleteAllCheckedInStores = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM online_store";
        return _query;
      }
    };
    // Clears current on every row; no arguments.
    this.__preparedStmtOfUncheckInAllStores = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE online_store SET current = 0";
        return _query;
      }
    };
    // One placeholder, the id of the row to flag.
    this.__preparedStmtOfSetStoreAsCurrent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE online_store SET current = 1 WHERE id = ?";
        return _query;
      }
    };
    // Two placeholders, in order: the new 0/1 value, then the id.
    this.__preparedStmtOfSetAgeChecked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only ageChecked changes; every other column of the row keeps its stored value.
        final String _query = "UPDATE online_store SET ageChecked = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Lists converter classes that must be supplied to the database from outside. It is empty
  // because every converter this class calls is constructed in its own fields above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts one store with OR IGNORE inside its own transaction and returns the new row id. It
  // returns -1 when the row was ignored, for example because it would duplicate a unique key
  // already stored.
  @Override
  public long insert(final OnlineStoreModel.CheckedInStore store) {
    // Throws if this blocking call is made from a coroutine context that carries a suspending
    // transaction, which this call could not join.
    __db.assertNotSuspendingTransaction();
    // The begin, setTransactionSuccessful, end sequence commits only if setTransactionSuccessful
    // ran before endTransaction. If the insert throws, that call is skipped and endTransaction in
    // the finally block rolls the change back.
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds this store's 51 values, executes it and
      // releases the statement itself.
      final long _result = __insertionAdapterOfCheckedInStore.insertAndReturnId(store);
      // Marked successful only after the adapter has returned, so a failure during binding, such
      // as an exception from a converter, leaves nothing written.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent class's checkIn body inside one transaction, so every database change it makes
  // commits together or not at all. If it calls this class's other write methods, their
  // transactions nest inside this one.
  @Override
  public void checkIn(final OnlineStoreModel.CheckedInStore store) {
    __db.beginTransaction();
    try {
      // The qualified super call selects the parent class's implementation; calling checkIn(store)
      // here would re-enter this override endlessly.
      OnlineStoreDao_Impl.super.checkIn(store);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the parent body threw. Without
      // setTransactionSuccessful having run, the changes are rolled back and the exception
      // continues to the caller.
      __db.endTransaction();
    }
  }

  // Wraps the parent class's single-store upsert in a transaction; this override adds no SQL of
  // its own, so what an upsert writes is decided entirely by OnlineStoreDao.
  @Override
  public void upsert(final OnlineStoreModel.CheckedInStore store) {
    __db.beginTransaction();
    try {
      // Delegates with the same store object; the transaction opened above is still active while
      // the parent body runs.
      OnlineStoreDao_Impl.super.upsert(store);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id matches the store's id, in its own transaction; if no row matches,
  // the table is unchanged.
  @Override
  public void delete(final OnlineStoreModel.CheckedInStore checkedInStore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and executes the shared delete statement once.
      __deletionAdapterOfCheckedInStore.handle(checkedInStore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the row whose id equals the store's id. The row count the adapter
  // returns is dropped, so updating a store that was never inserted does nothing and reports
  // nothing.
  @Override
  public void update(final OnlineStoreModel.CheckedInStore checkedInStore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint violation raised by UPDATE OR ABORT propagates from here, skipping
      // setTransactionSuccessful so the transaction rolls back.
      __updateAdapterOfCheckedInStore.handle(checkedInStore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the parent class's list upsert in one transaction, so a failure partway through the list
  // undoes the rows already handled in this call.
  @Override
  public void upsert(final List<? extends OnlineStoreModel.CheckedInStore> models) {
    __db.beginTransaction();
    try {
      // The list is passed through unchanged; what happens for an empty list is decided by the
      // parent body.
      OnlineStoreDao_Impl.super.upsert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts each store with OR IGNORE and returns one id per input, in input order; conflicting
  // rows get -1. For three stores where only the second conflicts, the result has the form [row
  // id, -1, row id], and an empty list yields an empty result.
  @Override
  public List<Long> insert(
      final List<? extends OnlineStoreModel.CheckedInStore> checkedInStoreList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, so an exception other than an ignored conflict,
      // such as one from a converter, discards the whole list.
      final List<Long> _result = __insertionAdapterOfCheckedInStore.insertAndReturnIdsList(checkedInStoreList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one row per store by id. handleMultiple reuses the same compiled statement for each
  // element, and the single transaction makes the list all-or-nothing.
  @Override
  public void delete(final List<? extends OnlineStoreModel.CheckedInStore> checkedInStoreList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Stores whose id matches no row add nothing to the deleted count, which is discarded
      // anyway.
      __deletionAdapterOfCheckedInStore.handleMultiple(checkedInStoreList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the full-row update to each store within one transaction; if any single update aborts
  // on a constraint, none of the list's updates are kept.
  @Override
  public void update(final List<? extends OnlineStoreModel.CheckedInStore> checkedInStoreList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound with its 52 values and executed in turn, in list order.
      __updateAdapterOfCheckedInStore.handleMultiple(checkedInStoreList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert through the OR ABORT adapter; unlike the list insert, it returns nothing and a
  // conflict throws. For insert(a, b) where b conflicts, a's row is rolled back too, because the
  // transaction is never marked successful.
  @Override
  public void insert(final OnlineStoreModel.CheckedInStore... checkedInStore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With no arguments the array is empty, and the transaction commits having written nothing.
      __insertionAdapterOfCheckedInStore_1.insert(checkedInStore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by raw id through a shared statement; an id with no row deletes nothing and raises no
  // error.
  @Override
  public void deleteCheckedInStore(final int storeId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement, or a new one if the cached one is in use,
    // so the argument has to be bound again on every call before execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCheckedInStore.acquire();
    int _argIndex = 1;
    // The int id is widened to a long for bindLong; placeholder 1 is the only argument in this
    // SQL.
    _stmt.bindLong(_argIndex, storeId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; this method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the statement returns to its shared
      // slot even when execution throws. Without the release, every later call would have to
      // compile a fresh statement.
      __preparedStmtOfDeleteCheckedInStore.release(_stmt);
    }
  }

  // Empties online_store in one statement. Afterwards getCheckedInStore returns null, and once the
  // tracker sees the change the LiveData queries emit an empty list or null.
  @Override
  public void deleteAllCheckedInStores() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCheckedInStores.acquire();
    __db.beginTransaction();
    try {
      // One statement removes every row, so the transaction either clears the table entirely or
      // leaves it unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCheckedInStores.release(_stmt);
    }
  }

  // Sets current to 0 on all rows at once and leaves no current store; getCheckedInStore then
  // returns null until setStoreAsCurrent runs.
  @Override
  public void uncheckInAllStores() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUncheckInAllStores.acquire();
    __db.beginTransaction();
    try {
      // Affects every row, including rows whose current is already 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUncheckInAllStores.release(_stmt);
    }
  }

  // Marks one id as current without clearing the others. Calling setStoreAsCurrent(4) after
  // uncheckInAllStores leaves only row 4 flagged, while calling it alone when row 2 is flagged
  // leaves both 2 and 4 with current = 1. An id with no row changes nothing.
  @Override
  public void setStoreAsCurrent(final int storeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetStoreAsCurrent.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts; binding does not touch the database, so
    // nothing needs rolling back if it fails.
    _stmt.bindLong(_argIndex, storeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetStoreAsCurrent.release(_stmt);
    }
  }

  // Writes only the ageChecked flag of one store and leaves the rest of the row intact, unlike
  // update, which rewrites every column.
  @Override
  public void setAgeChecked(final int storeId, final boolean ageChecked) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAgeChecked.acquire();
    int _argIndex = 1;
    // The flag is stored as 1 or 0; setAgeChecked(5, true) runs UPDATE online_store SET ageChecked
    // = 1 WHERE id = 5.
    final int _tmp = ageChecked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The second placeholder is the WHERE id. Binding the two in the opposite order would write
    // the id into ageChecked and match rows by the flag value.
    _stmt.bindLong(_argIndex, storeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, like the other shared statements, so the compiled statement is
      // available to the next setAgeChecked call.
      __preparedStmtOfSetAgeChecked.release(_stmt);
    }
  }

  // Reads every row of online_store into a new list on the calling thread. The list is empty, not
  // null, when the table has no rows, and row order is whatever SQLite returns, since the query
  // has no ORDER BY.
  @Override
  public List<OnlineStoreModel.CheckedInStore> getAllCheckedInStores() {
    final String _sql = "SELECT * FROM online_store";
    // Takes a pooled query object with zero argument slots; release in the finally block hands it
    // back so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion; the cursor is closed in
    // finally even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the order in which SELECT
      // * returns columns does not matter. A column missing from the table makes
      // getColumnIndexOrThrow throw instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLocalized");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
      final int _cursorIndexOfChainLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chainLogoUrl");
      final int _cursorIndexOfOpenDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDeliveryTime");
      final int _cursorIndexOfCloseDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDeliveryTime");
      final int _cursorIndexOfMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderAmount");
      final int _cursorIndexOfStoreMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMinOrderAmount");
      final int _cursorIndexOfInstantDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryTime");
      final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
      final int _cursorIndexOfInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryFee");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfTimeslot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslot");
      final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "skipTime");
      final int _cursorIndexOfSkipDay = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDay");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfLastAvailableSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlot");
      final int _cursorIndexOfLastAvailableSlotLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlotLocalized");
      final int _cursorIndexOfFreeText = CursorUtil.getColumnIndexOrThrow(_cursor, "freeText");
      final int _cursorIndexOfFreeTextLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextLocalized");
      final int _cursorIndexOfSkipSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSlot");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
      final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnSale");
      final int _cursorIndexOfStoreAssortments = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortments");
      final int _cursorIndexOfStoreAssortmentsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentsLocalized");
      final int _cursorIndexOfStoreDeliveryAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDeliveryAreaId");
      final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
      final int _cursorIndexOfSheduledDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryFee");
      final int _cursorIndexOfSheduledDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryOption");
      final int _cursorIndexOfBelowMinimumDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowMinimumDeliveryFee");
      final int _cursorIndexOfConstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "constantDeliveryFee");
      final int _cursorIndexOfAgeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "ageChecked");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfCantOrderBelowMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "cantOrderBelowMinimum");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
      final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
      final int _cursorIndexOfIsAddToOrderChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToOrderChecked");
      final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
      final int _cursorIndexOfWorkingInstantDeliveryHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingInstantDeliveryHours");
      final int _cursorIndexOfIsTopTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopTrending");
      final int _cursorIndexOfIsNewlyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewlyAdded");
      final int _cursorIndexOfSkipDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDayCount");
      final int _cursorIndexOfCutOffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffEnabled");
      final int _cursorIndexOfBelowInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowInstantDeliveryFee");
      // Sized to the cursor's row count, so adding each row does not make the list grow.
      final List<OnlineStoreModel.CheckedInStore> _result = new ArrayList<OnlineStoreModel.CheckedInStore>(_cursor.getCount());
      // moveToNext returns false on the first call when the table is empty, so the loop body never
      // runs and the empty list is returned.
      while(_cursor.moveToNext()) {
        final OnlineStoreModel.CheckedInStore _item;
        final Integer _tmpId;
        // Nullable columns are tested with isNull first, because getInt and getDouble on SQLite
        // cursors return 0 for NULL. Skipping the test would turn a missing id or fee into a
        // real-looking zero.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        // The raw text, or null for a NULL column, is handed to the converter, which builds the
        // LocalizedString; what a null input yields is up to the converter.
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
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
        final Integer _tmpChainId;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId = null;
        } else {
          _tmpChainId = _cursor.getInt(_cursorIndexOfChainId);
        }
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpChainName;
        if (_cursor.isNull(_cursorIndexOfChainName)) {
          _tmpChainName = null;
        } else {
          _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
        }
        final String _tmpChainLogoUrl;
        if (_cursor.isNull(_cursorIndexOfChainLogoUrl)) {
          _tmpChainLogoUrl = null;
        } else {
          _tmpChainLogoUrl = _cursor.getString(_cursorIndexOfChainLogoUrl);
        }
        final String _tmpOpenDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfOpenDeliveryTime)) {
          _tmpOpenDeliveryTime = null;
        } else {
          _tmpOpenDeliveryTime = _cursor.getString(_cursorIndexOfOpenDeliveryTime);
        }
        final String _tmpCloseDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfCloseDeliveryTime)) {
          _tmpCloseDeliveryTime = null;
        } else {
          _tmpCloseDeliveryTime = _cursor.getString(_cursorIndexOfCloseDeliveryTime);
        }
        // minOrderAmount is read as a Double and stays null for a NULL column, matching the null
        // it was written from.
        final Double _tmpMinOrderAmount;
        if (_cursor.isNull(_cursorIndexOfMinOrderAmount)) {
          _tmpMinOrderAmount = null;
        } else {
          _tmpMinOrderAmount = _cursor.getDouble(_cursorIndexOfMinOrderAmount);
        }
        // storeMinOrderAmount is read as a double first and only then converted, mirroring the
        // write path's BigDecimal-to-Double step.
        final java.math.BigDecimal _tmpStoreMinOrderAmount;
        final Double _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStoreMinOrderAmount)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getDouble(_cursorIndexOfStoreMinOrderAmount);
        }
        // The converter turns the stored double back into a BigDecimal, so the value read back
        // carries only the precision the double column held.
        _tmpStoreMinOrderAmount = __bigDecimalConverter.toBigDecimal(_tmp_2);
        final String _tmpInstantDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfInstantDeliveryTime)) {
          _tmpInstantDeliveryTime = null;
        } else {
          _tmpInstantDeliveryTime = _cursor.getString(_cursorIndexOfInstantDeliveryTime);
        }
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_3;
        // Non-null boolean columns are read without an isNull test: 1 gives true, 0 gives false,
        // any other non-zero value also gives true, and a NULL reads as 0 and therefore false.
        _tmp_3 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_3 != 0;
        final Double _tmpInstantDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfInstantDeliveryFee)) {
          _tmpInstantDeliveryFee = null;
        } else {
          _tmpInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfInstantDeliveryFee);
        }
        final Double _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
        }
        // The timeslot text is parsed back into a list of maps by the same converter instance that
        // wrote it.
        final List<HashMap<String, String>> _tmpTimeslot;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTimeslot)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTimeslot);
        }
        _tmpTimeslot = __timeslotConverter.toTimeSlotList(_tmp_4);
        final Integer _tmpSkipTime;
        if (_cursor.isNull(_cursorIndexOfSkipTime)) {
          _tmpSkipTime = null;
        } else {
          _tmpSkipTime = _cursor.getInt(_cursorIndexOfSkipTime);
        }
        // skipDay is read as a two-state flag, while allDay below keeps three states.
        final boolean _tmpSkipDay;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSkipDay);
        _tmpSkipDay = _tmp_5 != 0;
        final Boolean _tmpAllDay;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAllDay)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfAllDay);
        }
        // allDay reverses its three-state write: NULL gives null, 0 gives false and any other
        // integer gives true, so the model can tell unknown apart from false.
        _tmpAllDay = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpLastAvailableSlot;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlot)) {
          _tmpLastAvailableSlot = null;
        } else {
          _tmpLastAvailableSlot = _cursor.getString(_cursorIndexOfLastAvailableSlot);
        }
        final LocalizedString _tmpLastAvailableSlotLocalized;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlotLocalized)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfLastAvailableSlotLocalized);
        }
        _tmpLastAvailableSlotLocalized = __localizedStringConverter.toLocalizedString(_tmp_7);
        final String _tmpFreeText;
        if (_cursor.isNull(_cursorIndexOfFreeText)) {
          _tmpFreeText = null;
        } else {
          _tmpFreeText = _cursor.getString(_cursorIndexOfFreeText);
        }
        final LocalizedString _tmpFreeTextLocalized;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFreeTextLocalized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfFreeTextLocalized);
        }
        _tmpFreeTextLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
        // skipSlot is read as an Integer only when the column is not NULL.
        final Integer _tmpSkipSlot;
        if (_cursor.isNull(_cursorIndexOfSkipSlot)) {
          _tmpSkipSlot = null;
        } else {
          _tmpSkipSlot = _cursor.getInt(_cursorIndexOfSkipSlot);
        }
        final boolean _tmpIsPremium;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPremium);
        _tmpIsPremium = _tmp_9 != 0;
        final boolean _tmpIsOnSale;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsOnSale);
        _tmpIsOnSale = _tmp_10 != 0;
        final List<String> _tmpStoreAssortments;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfStoreAssortments)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfStoreAssortments);
        }
        // storeAssortments is parsed with the same list converter as paymentMethods below.
        _tmpStoreAssortments = __imageUrlsTypeConverter.toImageUrls(_tmp_11);
        final LocalizedStringList _tmpStoreAssortmentsLocalized;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfStoreAssortmentsLocalized)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfStoreAssortmentsLocalized);
        }
        // The localized assortments text goes back through its list converter; a NULL column
        // passes null to it.
        _tmpStoreAssortmentsLocalized = __localizedStringListConverter.toLocalizedString(_tmp_12);
        final Integer _tmpStoreDeliveryAreaId;
        if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
          _tmpStoreDeliveryAreaId = null;
        } else {
          _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
        }
        final List<String> _tmpPaymentMethods;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfPaymentMethods);
        }
        // paymentMethods shares the string-list converter with storeAssortments, so both columns
        // are parsed with identical rules.
        _tmpPaymentMethods = __imageUrlsTypeConverter.toImageUrls(_tmp_13);
        final Double _tmpSheduledDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfSheduledDeliveryFee)) {
          _tmpSheduledDeliveryFee = null;
        } else {
          _tmpSheduledDeliveryFee = _cursor.getDouble(_cursorIndexOfSheduledDeliveryFee);
        }
        final boolean _tmpSheduledDeliveryOption;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfSheduledDeliveryOption);
        _tmpSheduledDeliveryOption = _tmp_14 != 0;
        final Double _tmpBelowMinimumDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfBelowMinimumDeliveryFee)) {
          _tmpBelowMinimumDeliveryFee = null;
        } else {
          _tmpBelowMinimumDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowMinimumDeliveryFee);
        }
        final Double _tmpConstantDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfConstantDeliveryFee)) {
          _tmpConstantDeliveryFee = null;
        } else {
          _tmpConstantDeliveryFee = _cursor.getDouble(_cursorIndexOfConstantDeliveryFee);
        }
        // ageChecked is read from the full row here; getAgeChecked reads the same column alone
        // when only the flag is needed.
        final boolean _tmpAgeChecked;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAgeChecked);
        _tmpAgeChecked = _tmp_15 != 0;
        final boolean _tmpCurrent;
        final int _tmp_16;
        // current is read like the other flags. Since getAllCheckedInStores returns every row, a
        // caller must test this field to find the current store.
        _tmp_16 = _cursor.getInt(_cursorIndexOfCurrent);
        _tmpCurrent = _tmp_16 != 0;
        final boolean _tmpCantOrderBelowMinimum;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
        _tmpCantOrderBelowMinimum = _tmp_17 != 0;
        final boolean _tmpActive;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_18 != 0;
        final boolean _tmpActiveForOffline;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfActiveForOffline);
        _tmpActiveForOffline = _tmp_19 != 0;
        final boolean _tmpActiveForOnline;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfActiveForOnline);
        _tmpActiveForOnline = _tmp_20 != 0;
        final boolean _tmpIsAddToOrderChecked;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfIsAddToOrderChecked);
        _tmpIsAddToOrderChecked = _tmp_21 != 0;
        final boolean _tmpActiveForPromotions;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
        _tmpActiveForPromotions = _tmp_22 != 0;
        final List<InstantDeliveryHour> _tmpWorkingInstantDeliveryHours;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfWorkingInstantDeliveryHours)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfWorkingInstantDeliveryHours);
        }
        // The delivery-hours text is handed to its converter, or null when the column is NULL.
        _tmpWorkingInstantDeliveryHours = __instantDeliveryHourConverter.toList(_tmp_23);
        final boolean _tmpIsTopTrending;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfIsTopTrending);
        _tmpIsTopTrending = _tmp_24 != 0;
        final boolean _tmpIsNewlyAdded;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfIsNewlyAdded);
        _tmpIsNewlyAdded = _tmp_25 != 0;
        // skipDayCount stays null for a NULL column instead of becoming 0.
        final Integer _tmpSkipDayCount;
        if (_cursor.isNull(_cursorIndexOfSkipDayCount)) {
          _tmpSkipDayCount = null;
        } else {
          _tmpSkipDayCount = _cursor.getInt(_cursorIndexOfSkipDayCount);
        }
        final boolean _tmpCutOffEnabled;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfCutOffEnabled);
        _tmpCutOffEnabled = _tmp_26 != 0;
        final double _tmpBelowInstantDeliveryFee;
        // belowInstantDeliveryFee is read straight into a primitive double with no isNull test, so
        // a NULL in this column reads as 0.0.
        _tmpBelowInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowInstantDeliveryFee);
        // The constructor arguments follow the table's column order. Two arguments of the same
        // type swapped here, such as minOrderAmount and instantDeliveryFee, would compile and
        // silently load values into the wrong fields.
        _item = new OnlineStoreModel.CheckedInStore(_tmpId,_tmpName,_tmpNameLocalized,_tmpAddress,_tmpAddressLocalized,_tmpChainId,_tmpLogoUrl,_tmpImageUrl,_tmpChainName,_tmpChainLogoUrl,_tmpOpenDeliveryTime,_tmpCloseDeliveryTime,_tmpMinOrderAmount,_tmpStoreMinOrderAmount,_tmpInstantDeliveryTime,_tmpInstantDeliveryOption,_tmpInstantDeliveryFee,_tmpServiceFee,_tmpTimeslot,_tmpSkipTime,_tmpSkipDay,_tmpAllDay,_tmpLastAvailableSlot,_tmpLastAvailableSlotLocalized,_tmpFreeText,_tmpFreeTextLocalized,_tmpSkipSlot,_tmpIsPremium,_tmpIsOnSale,_tmpStoreAssortments,_tmpStoreAssortmentsLocalized,_tmpStoreDeliveryAreaId,_tmpPaymentMethods,_tmpSheduledDeliveryFee,_tmpSheduledDeliveryOption,_tmpBelowMinimumDeliveryFee,_tmpConstantDeliveryFee,_tmpAgeChecked,_tmpCurrent,_tmpCantOrderBelowMinimum,_tmpActive,_tmpActiveForOffline,_tmpActiveForOnline,_tmpIsAddToOrderChecked,_tmpActiveForPromotions,_tmpWorkingInstantDeliveryHours,_tmpIsTopTrending,_tmpIsNewlyAdded,_tmpSkipDayCount,_tmpCutOffEnabled,_tmpBelowInstantDeliveryFee);
        _result.add(_item);
      }
      // The full list is built before the cursor is closed, so the caller receives plain objects
      // that do not depend on the cursor.
      return _result;
    } finally {
      // Closing the cursor and releasing the query object in finally frees both, even when a
      // converter or a column lookup throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData that re-runs the same SELECT * whenever online_store is invalidated while
  // it is observed, and emits a fresh list each time. The query runs inside the callable, not when
  // this method is called.
  @Override
  public LiveData<List<OnlineStoreModel.CheckedInStore>> getAllCheckedInStoresLiveData() {
    final String _sql = "SELECT * FROM online_store";
    // The query object is acquired here once and reused by every run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // online_store is the only table watched, so writes through any method of this class trigger a
    // re-run. The false argument means the callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"online_store"}, false, new Callable<List<OnlineStoreModel.CheckedInStore>>() {
      @Override
      public List<OnlineStoreModel.CheckedInStore> call() throws Exception {
        // Each invalidation re-executes this same bound query object, which is why it is not
        // released after the cursor closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up again on each run, because each run opens a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddressLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLocalized");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
          final int _cursorIndexOfChainLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chainLogoUrl");
          final int _cursorIndexOfOpenDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDeliveryTime");
          final int _cursorIndexOfCloseDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDeliveryTime");
          final int _cursorIndexOfMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderAmount");
          final int _cursorIndexOfStoreMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMinOrderAmount");
          final int _cursorIndexOfInstantDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryTime");
          final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
          final int _cursorIndexOfInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryFee");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
          final int _cursorIndexOfTimeslot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslot");
          final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "skipTime");
          final int _cursorIndexOfSkipDay = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDay");
          final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
          final int _cursorIndexOfLastAvailableSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlot");
          final int _cursorIndexOfLastAvailableSlotLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlotLocalized");
          final int _cursorIndexOfFreeText = CursorUtil.getColumnIndexOrThrow(_cursor, "freeText");
          final int _cursorIndexOfFreeTextLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextLocalized");
          final int _cursorIndexOfSkipSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSlot");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnSale");
          final int _cursorIndexOfStoreAssortments = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortments");
          final int _cursorIndexOfStoreAssortmentsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentsLocalized");
          final int _cursorIndexOfStoreDeliveryAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDeliveryAreaId");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfSheduledDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryFee");
          final int _cursorIndexOfSheduledDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryOption");
          final int _cursorIndexOfBelowMinimumDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowMinimumDeliveryFee");
          final int _cursorIndexOfConstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "constantDeliveryFee");
          final int _cursorIndexOfAgeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "ageChecked");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfCantOrderBelowMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "cantOrderBelowMinimum");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
          final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
          final int _cursorIndexOfIsAddToOrderChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToOrderChecked");
          final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
          final int _cursorIndexOfWorkingInstantDeliveryHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingInstantDeliveryHours");
          final int _cursorIndexOfIsTopTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopTrending");
          final int _cursorIndexOfIsNewlyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewlyAdded");
          final int _cursorIndexOfSkipDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDayCount");
          final int _cursorIndexOfCutOffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffEnabled");
          final int _cursorIndexOfBelowInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowInstantDeliveryFee");
          // A new list is built on every run, so an observer always receives a separate list
          // object for each emission.
          final List<OnlineStoreModel.CheckedInStore> _result = new ArrayList<OnlineStoreModel.CheckedInStore>(_cursor.getCount());
          // Rows are mapped exactly as in getAllCheckedInStores; any change to the column mapping
          // has to be made in both places.
          while(_cursor.moveToNext()) {
            final OnlineStoreModel.CheckedInStore _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final LocalizedString _tmpNameLocalized;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
            }
            // LocalizedString columns are parsed on every re-run by the shared converter instance.
            _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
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
            final Integer _tmpChainId;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmpChainId = null;
            } else {
              _tmpChainId = _cursor.getInt(_cursorIndexOfChainId);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final String _tmpChainLogoUrl;
            if (_cursor.isNull(_cursorIndexOfChainLogoUrl)) {
              _tmpChainLogoUrl = null;
            } else {
              _tmpChainLogoUrl = _cursor.getString(_cursorIndexOfChainLogoUrl);
            }
            final String _tmpOpenDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfOpenDeliveryTime)) {
              _tmpOpenDeliveryTime = null;
            } else {
              _tmpOpenDeliveryTime = _cursor.getString(_cursorIndexOfOpenDeliveryTime);
            }
            final String _tmpCloseDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfCloseDeliveryTime)) {
              _tmpCloseDeliveryTime = null;
            } else {
              _tmpCloseDeliveryTime = _cursor.getString(_cursorIndexOfCloseDeliveryTime);
            }
            final Double _tmpMinOrderAmount;
            if (_cursor.isNull(_cursorIndexOfMinOrderAmount)) {
              _tmpMinOrderAmount = null;
            } else {
              _tmpMinOrderAmount = _cursor.getDouble(_cursorIndexOfMinOrderAmount);
            }
            final java.math.BigDecimal _tmpStoreMinOrderAmount;
            final Double _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStoreMinOrderAmount)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getDouble(_cursorIndexOfStoreMinOrderAmount);
            }
            // The BigDecimal conversion happens on each emission, with the same double precision
            // limit as the direct read.
            _tmpStoreMinOrderAmount = __bigDecimalConverter.toBigDecimal(_tmp_2);
            final String _tmpInstantDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfInstantDeliveryTime)) {
              _tmpInstantDeliveryTime = null;
            } else {
              _tmpInstantDeliveryTime = _cursor.getString(_cursorIndexOfInstantDeliveryTime);
            }
            final boolean _tmpInstantDeliveryOption;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
            _tmpInstantDeliveryOption = _tmp_3 != 0;
            final Double _tmpInstantDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfInstantDeliveryFee)) {
              _tmpInstantDeliveryFee = null;
            } else {
              _tmpInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfInstantDeliveryFee);
            }
            final Double _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
            }
            final List<HashMap<String, String>> _tmpTimeslot;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTimeslot)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTimeslot);
            }
            _tmpTimeslot = __timeslotConverter.toTimeSlotList(_tmp_4);
            final Integer _tmpSkipTime;
            if (_cursor.isNull(_cursorIndexOfSkipTime)) {
              _tmpSkipTime = null;
            } else {
              _tmpSkipTime = _cursor.getInt(_cursorIndexOfSkipTime);
            }
            final boolean _tmpSkipDay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSkipDay);
            _tmpSkipDay = _tmp_5 != 0;
            final Boolean _tmpAllDay;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAllDay)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfAllDay);
            }
            // allDay's null state survives into the emitted objects, as in the direct read.
            _tmpAllDay = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpLastAvailableSlot;
            if (_cursor.isNull(_cursorIndexOfLastAvailableSlot)) {
              _tmpLastAvailableSlot = null;
            } else {
              _tmpLastAvailableSlot = _cursor.getString(_cursorIndexOfLastAvailableSlot);
            }
            final LocalizedString _tmpLastAvailableSlotLocalized;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastAvailableSlotLocalized)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfLastAvailableSlotLocalized);
            }
            _tmpLastAvailableSlotLocalized = __localizedStringConverter.toLocalizedString(_tmp_7);
            final String _tmpFreeText;
            if (_cursor.isNull(_cursorIndexOfFreeText)) {
              _tmpFreeText = null;
            } else {
              _tmpFreeText = _cursor.getString(_cursorIndexOfFreeText);
            }
            final LocalizedString _tmpFreeTextLocalized;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFreeTextLocalized)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFreeTextLocalized);
            }
            _tmpFreeTextLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
            final Integer _tmpSkipSlot;
            if (_cursor.isNull(_cursorIndexOfSkipSlot)) {
              _tmpSkipSlot = null;
            } else {
              _tmpSkipSlot = _cursor.getInt(_cursorIndexOfSkipSlot);
            }
            final boolean _tmpIsPremium;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_9 != 0;
            final boolean _tmpIsOnSale;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOnSale);
            _tmpIsOnSale = _tmp_10 != 0;
            final List<String> _tmpStoreAssortments;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfStoreAssortments)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfStoreAssortments);
            }
            // The assortment list is rebuilt from text on every emission.
            _tmpStoreAssortments = __imageUrlsTypeConverter.toImageUrls(_tmp_11);
            final LocalizedStringList _tmpStoreAssortmentsLocalized;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfStoreAssortmentsLocalized)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfStoreAssortmentsLocalized);
            }
            // The localized assortment list is rebuilt through its converter on each run.
            _tmpStoreAssortmentsLocalized = __localizedStringListConverter.toLocalizedString(_tmp_12);
            final Integer _tmpStoreDeliveryAreaId;
            if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
              _tmpStoreDeliveryAreaId = null;
            } else {
              _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
            }
            final List<String> _tmpPaymentMethods;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfPaymentMethods);
            }
            _tmpPaymentMethods = __imageUrlsTypeConverter.toImageUrls(_tmp_13);
            final Double _tmpSheduledDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfSheduledDeliveryFee)) {
              _tmpSheduledDeliveryFee = null;
            } else {
              _tmpSheduledDeliveryFee = _cursor.getDouble(_cursorIndexOfSheduledDeliveryFee);
            }
            final boolean _tmpSheduledDeliveryOption;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSheduledDeliveryOption);
            _tmpSheduledDeliveryOption = _tmp_14 != 0;
            final Double _tmpBelowMinimumDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfBelowMinimumDeliveryFee)) {
              _tmpBelowMinimumDeliveryFee = null;
            } else {
              _tmpBelowMinimumDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowMinimumDeliveryFee);
            }
            final Double _tmpConstantDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfConstantDeliveryFee)) {
              _tmpConstantDeliveryFee = null;
            } else {
              _tmpConstantDeliveryFee = _cursor.getDouble(_cursorIndexOfConstantDeliveryFee);
            }
            final boolean _tmpAgeChecked;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfAgeChecked);
            _tmpAgeChecked = _tmp_15 != 0;
            final boolean _tmpCurrent;
            final int _tmp_16;
            // current is kept on each emitted object, so observers can pick out the flagged store
            // from the list.
            _tmp_16 = _cursor.getInt(_cursorIndexOfCurrent);
            _tmpCurrent = _tmp_16 != 0;
            final boolean _tmpCantOrderBelowMinimum;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
            _tmpCantOrderBelowMinimum = _tmp_17 != 0;
            final boolean _tmpActive;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_18 != 0;
            final boolean _tmpActiveForOffline;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfActiveForOffline);
            _tmpActiveForOffline = _tmp_19 != 0;
            final boolean _tmpActiveForOnline;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfActiveForOnline);
            _tmpActiveForOnline = _tmp_20 != 0;
            final boolean _tmpIsAddToOrderChecked;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsAddToOrderChecked);
            _tmpIsAddToOrderChecked = _tmp_21 != 0;
            final boolean _tmpActiveForPromotions;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
            _tmpActiveForPromotions = _tmp_22 != 0;
            final List<InstantDeliveryHour> _tmpWorkingInstantDeliveryHours;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfWorkingInstantDeliveryHours)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfWorkingInstantDeliveryHours);
            }
            // The delivery-hours list is parsed from text on each run.
            _tmpWorkingInstantDeliveryHours = __instantDeliveryHourConverter.toList(_tmp_23);
            final boolean _tmpIsTopTrending;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsTopTrending);
            _tmpIsTopTrending = _tmp_24 != 0;
            final boolean _tmpIsNewlyAdded;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsNewlyAdded);
            _tmpIsNewlyAdded = _tmp_25 != 0;
            final Integer _tmpSkipDayCount;
            if (_cursor.isNull(_cursorIndexOfSkipDayCount)) {
              _tmpSkipDayCount = null;
            } else {
              _tmpSkipDayCount = _cursor.getInt(_cursorIndexOfSkipDayCount);
            }
            final boolean _tmpCutOffEnabled;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfCutOffEnabled);
            _tmpCutOffEnabled = _tmp_26 != 0;
            final double _tmpBelowInstantDeliveryFee;
            // A NULL here would surface as 0.0 in every emission, as in the direct read.
            _tmpBelowInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowInstantDeliveryFee);
            // The constructor arguments must follow the same order as in the other read methods.
            _item = new OnlineStoreModel.CheckedInStore(_tmpId,_tmpName,_tmpNameLocalized,_tmpAddress,_tmpAddressLocalized,_tmpChainId,_tmpLogoUrl,_tmpImageUrl,_tmpChainName,_tmpChainLogoUrl,_tmpOpenDeliveryTime,_tmpCloseDeliveryTime,_tmpMinOrderAmount,_tmpStoreMinOrderAmount,_tmpInstantDeliveryTime,_tmpInstantDeliveryOption,_tmpInstantDeliveryFee,_tmpServiceFee,_tmpTimeslot,_tmpSkipTime,_tmpSkipDay,_tmpAllDay,_tmpLastAvailableSlot,_tmpLastAvailableSlotLocalized,_tmpFreeText,_tmpFreeTextLocalized,_tmpSkipSlot,_tmpIsPremium,_tmpIsOnSale,_tmpStoreAssortments,_tmpStoreAssortmentsLocalized,_tmpStoreDeliveryAreaId,_tmpPaymentMethods,_tmpSheduledDeliveryFee,_tmpSheduledDeliveryOption,_tmpBelowMinimumDeliveryFee,_tmpConstantDeliveryFee,_tmpAgeChecked,_tmpCurrent,_tmpCantOrderBelowMinimum,_tmpActive,_tmpActiveForOffline,_tmpActiveForOnline,_tmpIsAddToOrderChecked,_tmpActiveForPromotions,_tmpWorkingInstantDeliveryHours,_tmpIsTopTrending,_tmpIsNewlyAdded,_tmpSkipDayCount,_tmpCutOffEnabled,_tmpBelowInstantDeliveryFee);
            _result.add(_item);
          }
          // The list returned here becomes the LiveData's new value.
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object has to survive for the next
          // re-run.
          _cursor.close();
        }
      }

      // Releases the pooled query object when the callable is garbage collected. The callable may
      // run any number of times while the LiveData lives, and no single run can tell that it is
      // the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one store by id and returns it, or null when no row has that id; callers must handle
  // the null.
  @Override
  public OnlineStoreModel.CheckedInStore getCheckedInStoreById(final int storeId) {
    final String _sql = "SELECT * FROM online_store WHERE id = ?";
    // One argument slot for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound before the query runs; slot 1 is the only argument.
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    // The query runs immediately on the calling thread, after the suspending-transaction check
    // above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 51 columns are located by name, even though at most one row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLocalized");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
      final int _cursorIndexOfChainLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chainLogoUrl");
      final int _cursorIndexOfOpenDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDeliveryTime");
      final int _cursorIndexOfCloseDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDeliveryTime");
      final int _cursorIndexOfMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderAmount");
      final int _cursorIndexOfStoreMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMinOrderAmount");
      final int _cursorIndexOfInstantDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryTime");
      final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
      final int _cursorIndexOfInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryFee");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfTimeslot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslot");
      final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "skipTime");
      final int _cursorIndexOfSkipDay = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDay");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfLastAvailableSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlot");
      final int _cursorIndexOfLastAvailableSlotLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlotLocalized");
      final int _cursorIndexOfFreeText = CursorUtil.getColumnIndexOrThrow(_cursor, "freeText");
      final int _cursorIndexOfFreeTextLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextLocalized");
      final int _cursorIndexOfSkipSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSlot");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
      final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnSale");
      final int _cursorIndexOfStoreAssortments = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortments");
      final int _cursorIndexOfStoreAssortmentsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentsLocalized");
      final int _cursorIndexOfStoreDeliveryAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDeliveryAreaId");
      final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
      final int _cursorIndexOfSheduledDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryFee");
      final int _cursorIndexOfSheduledDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryOption");
      final int _cursorIndexOfBelowMinimumDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowMinimumDeliveryFee");
      final int _cursorIndexOfConstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "constantDeliveryFee");
      final int _cursorIndexOfAgeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "ageChecked");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfCantOrderBelowMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "cantOrderBelowMinimum");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
      final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
      final int _cursorIndexOfIsAddToOrderChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToOrderChecked");
      final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
      final int _cursorIndexOfWorkingInstantDeliveryHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingInstantDeliveryHours");
      final int _cursorIndexOfIsTopTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopTrending");
      final int _cursorIndexOfIsNewlyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewlyAdded");
      final int _cursorIndexOfSkipDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDayCount");
      final int _cursorIndexOfCutOffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffEnabled");
      final int _cursorIndexOfBelowInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowInstantDeliveryFee");
      final OnlineStoreModel.CheckedInStore _result;
      // moveToFirst returns false on an empty result, which is how a missing id reaches null
      // below; if several rows shared the id, only the first would be read.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        // The localized name is rebuilt by the shared converter, as in the list reads.
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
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
        final Integer _tmpChainId;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId = null;
        } else {
          _tmpChainId = _cursor.getInt(_cursorIndexOfChainId);
        }
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpChainName;
        if (_cursor.isNull(_cursorIndexOfChainName)) {
          _tmpChainName = null;
        } else {
          _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
        }
        final String _tmpChainLogoUrl;
        if (_cursor.isNull(_cursorIndexOfChainLogoUrl)) {
          _tmpChainLogoUrl = null;
        } else {
          _tmpChainLogoUrl = _cursor.getString(_cursorIndexOfChainLogoUrl);
        }
        final String _tmpOpenDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfOpenDeliveryTime)) {
          _tmpOpenDeliveryTime = null;
        } else {
          _tmpOpenDeliveryTime = _cursor.getString(_cursorIndexOfOpenDeliveryTime);
        }
        final String _tmpCloseDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfCloseDeliveryTime)) {
          _tmpCloseDeliveryTime = null;
        } else {
          _tmpCloseDeliveryTime = _cursor.getString(_cursorIndexOfCloseDeliveryTime);
        }
        final Double _tmpMinOrderAmount;
        if (_cursor.isNull(_cursorIndexOfMinOrderAmount)) {
          _tmpMinOrderAmount = null;
        } else {
          _tmpMinOrderAmount = _cursor.getDouble(_cursorIndexOfMinOrderAmount);
        }
        final java.math.BigDecimal _tmpStoreMinOrderAmount;
        final Double _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStoreMinOrderAmount)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getDouble(_cursorIndexOfStoreMinOrderAmount);
        }
        // The BigDecimal value comes back from the stored double.
        _tmpStoreMinOrderAmount = __bigDecimalConverter.toBigDecimal(_tmp_2);
        final String _tmpInstantDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfInstantDeliveryTime)) {
          _tmpInstantDeliveryTime = null;
        } else {
          _tmpInstantDeliveryTime = _cursor.getString(_cursorIndexOfInstantDeliveryTime);
        }
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_3 != 0;
        final Double _tmpInstantDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfInstantDeliveryFee)) {
          _tmpInstantDeliveryFee = null;
        } else {
          _tmpInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfInstantDeliveryFee);
        }
        final Double _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
        }
        final List<HashMap<String, String>> _tmpTimeslot;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTimeslot)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTimeslot);
        }
        _tmpTimeslot = __timeslotConverter.toTimeSlotList(_tmp_4);
        final Integer _tmpSkipTime;
        if (_cursor.isNull(_cursorIndexOfSkipTime)) {
          _tmpSkipTime = null;
        } else {
          _tmpSkipTime = _cursor.getInt(_cursorIndexOfSkipTime);
        }
        final boolean _tmpSkipDay;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSkipDay);
        _tmpSkipDay = _tmp_5 != 0;
        final Boolean _tmpAllDay;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAllDay)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfAllDay);
        }
        // A NULL allDay stays null on the returned store.
        _tmpAllDay = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpLastAvailableSlot;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlot)) {
          _tmpLastAvailableSlot = null;
        } else {
          _tmpLastAvailableSlot = _cursor.getString(_cursorIndexOfLastAvailableSlot);
        }
        final LocalizedString _tmpLastAvailableSlotLocalized;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlotLocalized)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfLastAvailableSlotLocalized);
        }
        _tmpLastAvailableSlotLocalized = __localizedStringConverter.toLocalizedString(_tmp_7);
        final String _tmpFreeText;
        if (_cursor.isNull(_cursorIndexOfFreeText)) {
          _tmpFreeText = null;
        } else {
          _tmpFreeText = _cursor.getString(_cursorIndexOfFreeText);
        }
        final LocalizedString _tmpFreeTextLocalized;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFreeTextLocalized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfFreeTextLocalized);
        }
        _tmpFreeTextLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
        final Integer _tmpSkipSlot;
        if (_cursor.isNull(_cursorIndexOfSkipSlot)) {
          _tmpSkipSlot = null;
        } else {
          _tmpSkipSlot = _cursor.getInt(_cursorIndexOfSkipSlot);
        }
        final boolean _tmpIsPremium;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPremium);
        _tmpIsPremium = _tmp_9 != 0;
        final boolean _tmpIsOnSale;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsOnSale);
        _tmpIsOnSale = _tmp_10 != 0;
        final List<String> _tmpStoreAssortments;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfStoreAssortments)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfStoreAssortments);
        }
        _tmpStoreAssortments = __imageUrlsTypeConverter.toImageUrls(_tmp_11);
        final LocalizedStringList _tmpStoreAssortmentsLocalized;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfStoreAssortmentsLocalized)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfStoreAssortmentsLocalized);
        }
        // The localized assortment list is parsed through its converter.
        _tmpStoreAssortmentsLocalized = __localizedStringListConverter.toLocalizedString(_tmp_12);
        final Integer _tmpStoreDeliveryAreaId;
        if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
          _tmpStoreDeliveryAreaId = null;
        } else {
          _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
        }
        final List<String> _tmpPaymentMethods;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfPaymentMethods);
        }
        _tmpPaymentMethods = __imageUrlsTypeConverter.toImageUrls(_tmp_13);
        final Double _tmpSheduledDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfSheduledDeliveryFee)) {
          _tmpSheduledDeliveryFee = null;
        } else {
          _tmpSheduledDeliveryFee = _cursor.getDouble(_cursorIndexOfSheduledDeliveryFee);
        }
        final boolean _tmpSheduledDeliveryOption;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfSheduledDeliveryOption);
        _tmpSheduledDeliveryOption = _tmp_14 != 0;
        final Double _tmpBelowMinimumDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfBelowMinimumDeliveryFee)) {
          _tmpBelowMinimumDeliveryFee = null;
        } else {
          _tmpBelowMinimumDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowMinimumDeliveryFee);
        }
        final Double _tmpConstantDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfConstantDeliveryFee)) {
          _tmpConstantDeliveryFee = null;
        } else {
          _tmpConstantDeliveryFee = _cursor.getDouble(_cursorIndexOfConstantDeliveryFee);
        }
        final boolean _tmpAgeChecked;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAgeChecked);
        // ageChecked on the returned object reflects the column at the moment of this read;
        // setAgeChecked changes later do not update it.
        _tmpAgeChecked = _tmp_15 != 0;
        final boolean _tmpCurrent;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfCurrent);
        _tmpCurrent = _tmp_16 != 0;
        final boolean _tmpCantOrderBelowMinimum;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
        _tmpCantOrderBelowMinimum = _tmp_17 != 0;
        final boolean _tmpActive;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_18 != 0;
        final boolean _tmpActiveForOffline;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfActiveForOffline);
        _tmpActiveForOffline = _tmp_19 != 0;
        final boolean _tmpActiveForOnline;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfActiveForOnline);
        _tmpActiveForOnline = _tmp_20 != 0;
        final boolean _tmpIsAddToOrderChecked;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfIsAddToOrderChecked);
        _tmpIsAddToOrderChecked = _tmp_21 != 0;
        final boolean _tmpActiveForPromotions;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
        _tmpActiveForPromotions = _tmp_22 != 0;
        final List<InstantDeliveryHour> _tmpWorkingInstantDeliveryHours;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfWorkingInstantDeliveryHours)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfWorkingInstantDeliveryHours);
        }
        // The delivery-hours list is parsed from the stored text.
        _tmpWorkingInstantDeliveryHours = __instantDeliveryHourConverter.toList(_tmp_23);
        final boolean _tmpIsTopTrending;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfIsTopTrending);
        _tmpIsTopTrending = _tmp_24 != 0;
        final boolean _tmpIsNewlyAdded;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfIsNewlyAdded);
        _tmpIsNewlyAdded = _tmp_25 != 0;
        final Integer _tmpSkipDayCount;
        if (_cursor.isNull(_cursorIndexOfSkipDayCount)) {
          _tmpSkipDayCount = null;
        } else {
          _tmpSkipDayCount = _cursor.getInt(_cursorIndexOfSkipDayCount);
        }
        final boolean _tmpCutOffEnabled;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfCutOffEnabled);
        _tmpCutOffEnabled = _tmp_26 != 0;
        final double _tmpBelowInstantDeliveryFee;
        // A NULL here would read as 0.0, as in the other reads.
        _tmpBelowInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowInstantDeliveryFee);
        // Built with the same argument order as the list reads; a mismatch would misassign
        // same-typed fields.
        _result = new OnlineStoreModel.CheckedInStore(_tmpId,_tmpName,_tmpNameLocalized,_tmpAddress,_tmpAddressLocalized,_tmpChainId,_tmpLogoUrl,_tmpImageUrl,_tmpChainName,_tmpChainLogoUrl,_tmpOpenDeliveryTime,_tmpCloseDeliveryTime,_tmpMinOrderAmount,_tmpStoreMinOrderAmount,_tmpInstantDeliveryTime,_tmpInstantDeliveryOption,_tmpInstantDeliveryFee,_tmpServiceFee,_tmpTimeslot,_tmpSkipTime,_tmpSkipDay,_tmpAllDay,_tmpLastAvailableSlot,_tmpLastAvailableSlotLocalized,_tmpFreeText,_tmpFreeTextLocalized,_tmpSkipSlot,_tmpIsPremium,_tmpIsOnSale,_tmpStoreAssortments,_tmpStoreAssortmentsLocalized,_tmpStoreDeliveryAreaId,_tmpPaymentMethods,_tmpSheduledDeliveryFee,_tmpSheduledDeliveryOption,_tmpBelowMinimumDeliveryFee,_tmpConstantDeliveryFee,_tmpAgeChecked,_tmpCurrent,_tmpCantOrderBelowMinimum,_tmpActive,_tmpActiveForOffline,_tmpActiveForOnline,_tmpIsAddToOrderChecked,_tmpActiveForPromotions,_tmpWorkingInstantDeliveryHours,_tmpIsTopTrending,_tmpIsNewlyAdded,_tmpSkipDayCount,_tmpCutOffEnabled,_tmpBelowInstantDeliveryFee);
      } else {
        // A missing id returns null rather than throwing.
        _result = null;
      }
      // The single result is returned before the finally block closes the cursor and releases the
      // query.
      return _result;
    } finally {
      // Closing and releasing happen even when no row was found.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row with current = 1, or null when none is flagged. Because of LIMIT 1, a
  // second flagged row, if one exists, is never seen here.
  @Override
  public OnlineStoreModel.CheckedInStore getCheckedInStore() {
    // SQL compares current with the integer 1, which is what the bind methods and
    // setStoreAsCurrent write for true.
    final String _sql = "SELECT * FROM online_store WHERE current = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking read checks for a suspending transaction context before it runs, like the
    // other direct reads.
    __db.assertNotSuspendingTransaction();
    // The filter is applied in SQL, so at most one row is returned to map.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name even though the row count is limited to one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLocalized");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
      final int _cursorIndexOfChainLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chainLogoUrl");
      final int _cursorIndexOfOpenDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDeliveryTime");
      final int _cursorIndexOfCloseDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDeliveryTime");
      final int _cursorIndexOfMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderAmount");
      final int _cursorIndexOfStoreMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMinOrderAmount");
      final int _cursorIndexOfInstantDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryTime");
      final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
      final int _cursorIndexOfInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryFee");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfTimeslot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslot");
      final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "skipTime");
      final int _cursorIndexOfSkipDay = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDay");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfLastAvailableSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlot");
      final int _cursorIndexOfLastAvailableSlotLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlotLocalized");
      final int _cursorIndexOfFreeText = CursorUtil.getColumnIndexOrThrow(_cursor, "freeText");
      final int _cursorIndexOfFreeTextLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextLocalized");
      final int _cursorIndexOfSkipSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSlot");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
      final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnSale");
      final int _cursorIndexOfStoreAssortments = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortments");
      final int _cursorIndexOfStoreAssortmentsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentsLocalized");
      final int _cursorIndexOfStoreDeliveryAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDeliveryAreaId");
      final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
      final int _cursorIndexOfSheduledDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryFee");
      final int _cursorIndexOfSheduledDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryOption");
      final int _cursorIndexOfBelowMinimumDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowMinimumDeliveryFee");
      final int _cursorIndexOfConstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "constantDeliveryFee");
      final int _cursorIndexOfAgeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "ageChecked");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfCantOrderBelowMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "cantOrderBelowMinimum");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
      final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
      final int _cursorIndexOfIsAddToOrderChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToOrderChecked");
      final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
      final int _cursorIndexOfWorkingInstantDeliveryHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingInstantDeliveryHours");
      final int _cursorIndexOfIsTopTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopTrending");
      final int _cursorIndexOfIsNewlyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewlyAdded");
      final int _cursorIndexOfSkipDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDayCount");
      final int _cursorIndexOfCutOffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffEnabled");
      final int _cursorIndexOfBelowInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowInstantDeliveryFee");
      final OnlineStoreModel.CheckedInStore _result;
      // moveToFirst is false when no row is flagged, and the method then returns null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final LocalizedString _tmpNameLocalized;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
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
        final Integer _tmpChainId;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId = null;
        } else {
          _tmpChainId = _cursor.getInt(_cursorIndexOfChainId);
        }
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpChainName;
        if (_cursor.isNull(_cursorIndexOfChainName)) {
          _tmpChainName = null;
        } else {
          _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
        }
        final String _tmpChainLogoUrl;
        if (_cursor.isNull(_cursorIndexOfChainLogoUrl)) {
          _tmpChainLogoUrl = null;
        } else {
          _tmpChainLogoUrl = _cursor.getString(_cursorIndexOfChainLogoUrl);
        }
        final String _tmpOpenDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfOpenDeliveryTime)) {
          _tmpOpenDeliveryTime = null;
        } else {
          _tmpOpenDeliveryTime = _cursor.getString(_cursorIndexOfOpenDeliveryTime);
        }
        final String _tmpCloseDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfCloseDeliveryTime)) {
          _tmpCloseDeliveryTime = null;
        } else {
          _tmpCloseDeliveryTime = _cursor.getString(_cursorIndexOfCloseDeliveryTime);
        }
        final Double _tmpMinOrderAmount;
        if (_cursor.isNull(_cursorIndexOfMinOrderAmount)) {
          _tmpMinOrderAmount = null;
        } else {
          _tmpMinOrderAmount = _cursor.getDouble(_cursorIndexOfMinOrderAmount);
        }
        final java.math.BigDecimal _tmpStoreMinOrderAmount;
        final Double _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStoreMinOrderAmount)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getDouble(_cursorIndexOfStoreMinOrderAmount);
        }
        // storeMinOrderAmount is converted back to a BigDecimal.
        _tmpStoreMinOrderAmount = __bigDecimalConverter.toBigDecimal(_tmp_2);
        final String _tmpInstantDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfInstantDeliveryTime)) {
          _tmpInstantDeliveryTime = null;
        } else {
          _tmpInstantDeliveryTime = _cursor.getString(_cursorIndexOfInstantDeliveryTime);
        }
        final boolean _tmpInstantDeliveryOption;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
        _tmpInstantDeliveryOption = _tmp_3 != 0;
        final Double _tmpInstantDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfInstantDeliveryFee)) {
          _tmpInstantDeliveryFee = null;
        } else {
          _tmpInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfInstantDeliveryFee);
        }
        final Double _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
        }
        final List<HashMap<String, String>> _tmpTimeslot;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTimeslot)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTimeslot);
        }
        _tmpTimeslot = __timeslotConverter.toTimeSlotList(_tmp_4);
        final Integer _tmpSkipTime;
        if (_cursor.isNull(_cursorIndexOfSkipTime)) {
          _tmpSkipTime = null;
        } else {
          _tmpSkipTime = _cursor.getInt(_cursorIndexOfSkipTime);
        }
        final boolean _tmpSkipDay;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSkipDay);
        _tmpSkipDay = _tmp_5 != 0;
        final Boolean _tmpAllDay;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAllDay)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfAllDay);
        }
        // allDay keeps its null state.
        _tmpAllDay = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpLastAvailableSlot;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlot)) {
          _tmpLastAvailableSlot = null;
        } else {
          _tmpLastAvailableSlot = _cursor.getString(_cursorIndexOfLastAvailableSlot);
        }
        final LocalizedString _tmpLastAvailableSlotLocalized;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLastAvailableSlotLocalized)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfLastAvailableSlotLocalized);
        }
        _tmpLastAvailableSlotLocalized = __localizedStringConverter.toLocalizedString(_tmp_7);
        final String _tmpFreeText;
        if (_cursor.isNull(_cursorIndexOfFreeText)) {
          _tmpFreeText = null;
        } else {
          _tmpFreeText = _cursor.getString(_cursorIndexOfFreeText);
        }
        final LocalizedString _tmpFreeTextLocalized;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFreeTextLocalized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfFreeTextLocalized);
        }
        _tmpFreeTextLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
        final Integer _tmpSkipSlot;
        if (_cursor.isNull(_cursorIndexOfSkipSlot)) {
          _tmpSkipSlot = null;
        } else {
          _tmpSkipSlot = _cursor.getInt(_cursorIndexOfSkipSlot);
        }
        final boolean _tmpIsPremium;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPremium);
        _tmpIsPremium = _tmp_9 != 0;
        final boolean _tmpIsOnSale;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsOnSale);
        _tmpIsOnSale = _tmp_10 != 0;
        final List<String> _tmpStoreAssortments;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfStoreAssortments)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfStoreAssortments);
        }
        _tmpStoreAssortments = __imageUrlsTypeConverter.toImageUrls(_tmp_11);
        final LocalizedStringList _tmpStoreAssortmentsLocalized;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfStoreAssortmentsLocalized)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfStoreAssortmentsLocalized);
        }
        _tmpStoreAssortmentsLocalized = __localizedStringListConverter.toLocalizedString(_tmp_12);
        final Integer _tmpStoreDeliveryAreaId;
        if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
          _tmpStoreDeliveryAreaId = null;
        } else {
          _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
        }
        final List<String> _tmpPaymentMethods;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfPaymentMethods);
        }
        // paymentMethods is parsed with the string-list converter.
        _tmpPaymentMethods = __imageUrlsTypeConverter.toImageUrls(_tmp_13);
        final Double _tmpSheduledDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfSheduledDeliveryFee)) {
          _tmpSheduledDeliveryFee = null;
        } else {
          _tmpSheduledDeliveryFee = _cursor.getDouble(_cursorIndexOfSheduledDeliveryFee);
        }
        final boolean _tmpSheduledDeliveryOption;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfSheduledDeliveryOption);
        _tmpSheduledDeliveryOption = _tmp_14 != 0;
        final Double _tmpBelowMinimumDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfBelowMinimumDeliveryFee)) {
          _tmpBelowMinimumDeliveryFee = null;
        } else {
          _tmpBelowMinimumDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowMinimumDeliveryFee);
        }
        final Double _tmpConstantDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfConstantDeliveryFee)) {
          _tmpConstantDeliveryFee = null;
        } else {
          _tmpConstantDeliveryFee = _cursor.getDouble(_cursorIndexOfConstantDeliveryFee);
        }
        final boolean _tmpAgeChecked;
        final int _tmp_15;
        // ageChecked is read from the stored flag of the current store.
        _tmp_15 = _cursor.getInt(_cursorIndexOfAgeChecked);
        _tmpAgeChecked = _tmp_15 != 0;
        final boolean _tmpCurrent;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfCurrent);
        // _tmpCurrent is always true here, because the WHERE clause admits only rows with current
        // = 1.
        _tmpCurrent = _tmp_16 != 0;
        final boolean _tmpCantOrderBelowMinimum;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
        _tmpCantOrderBelowMinimum = _tmp_17 != 0;
        final boolean _tmpActive;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_18 != 0;
        final boolean _tmpActiveForOffline;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfActiveForOffline);
        _tmpActiveForOffline = _tmp_19 != 0;
        final boolean _tmpActiveForOnline;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfActiveForOnline);
        _tmpActiveForOnline = _tmp_20 != 0;
        final boolean _tmpIsAddToOrderChecked;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfIsAddToOrderChecked);
        _tmpIsAddToOrderChecked = _tmp_21 != 0;
        final boolean _tmpActiveForPromotions;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
        _tmpActiveForPromotions = _tmp_22 != 0;
        final List<InstantDeliveryHour> _tmpWorkingInstantDeliveryHours;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfWorkingInstantDeliveryHours)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfWorkingInstantDeliveryHours);
        }
        // The delivery-hours list for the current store is parsed from text.
        _tmpWorkingInstantDeliveryHours = __instantDeliveryHourConverter.toList(_tmp_23);
        final boolean _tmpIsTopTrending;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfIsTopTrending);
        _tmpIsTopTrending = _tmp_24 != 0;
        final boolean _tmpIsNewlyAdded;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfIsNewlyAdded);
        _tmpIsNewlyAdded = _tmp_25 != 0;
        final Integer _tmpSkipDayCount;
        if (_cursor.isNull(_cursorIndexOfSkipDayCount)) {
          _tmpSkipDayCount = null;
        } else {
          _tmpSkipDayCount = _cursor.getInt(_cursorIndexOfSkipDayCount);
        }
        final boolean _tmpCutOffEnabled;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfCutOffEnabled);
        _tmpCutOffEnabled = _tmp_26 != 0;
        final double _tmpBelowInstantDeliveryFee;
        _tmpBelowInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowInstantDeliveryFee);
        // The current store is built with every field, in column order.
        _result = new OnlineStoreModel.CheckedInStore(_tmpId,_tmpName,_tmpNameLocalized,_tmpAddress,_tmpAddressLocalized,_tmpChainId,_tmpLogoUrl,_tmpImageUrl,_tmpChainName,_tmpChainLogoUrl,_tmpOpenDeliveryTime,_tmpCloseDeliveryTime,_tmpMinOrderAmount,_tmpStoreMinOrderAmount,_tmpInstantDeliveryTime,_tmpInstantDeliveryOption,_tmpInstantDeliveryFee,_tmpServiceFee,_tmpTimeslot,_tmpSkipTime,_tmpSkipDay,_tmpAllDay,_tmpLastAvailableSlot,_tmpLastAvailableSlotLocalized,_tmpFreeText,_tmpFreeTextLocalized,_tmpSkipSlot,_tmpIsPremium,_tmpIsOnSale,_tmpStoreAssortments,_tmpStoreAssortmentsLocalized,_tmpStoreDeliveryAreaId,_tmpPaymentMethods,_tmpSheduledDeliveryFee,_tmpSheduledDeliveryOption,_tmpBelowMinimumDeliveryFee,_tmpConstantDeliveryFee,_tmpAgeChecked,_tmpCurrent,_tmpCantOrderBelowMinimum,_tmpActive,_tmpActiveForOffline,_tmpActiveForOnline,_tmpIsAddToOrderChecked,_tmpActiveForPromotions,_tmpWorkingInstantDeliveryHours,_tmpIsTopTrending,_tmpIsNewlyAdded,_tmpSkipDayCount,_tmpCutOffEnabled,_tmpBelowInstantDeliveryFee);
      } else {
        // null signals that no store is flagged, for example after uncheckInAllStores.
        _result = null;
      }
      // The result is returned before the cursor is closed in finally.
      return _result;
    } finally {
      // The cursor is closed and the query object released on both the found and the empty path.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of the current-store lookup: it re-runs on every change to online_store and
  // emits the flagged store, or null.
  @Override
  public LiveData<OnlineStoreModel.CheckedInStore> getCheckedInStoreLiveData() {
    // This SQL has no LIMIT, so every flagged row is fetched, but only the first is read through
    // moveToFirst below.
    final String _sql = "SELECT * FROM online_store WHERE current = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches online_store alone; uncheckInAllStores and setStoreAsCurrent both write to it, so
    // each change produces a new emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"online_store"}, false, new Callable<OnlineStoreModel.CheckedInStore>() {
      @Override
      public OnlineStoreModel.CheckedInStore call() throws Exception {
        // The same bound query object runs again on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved afresh for each run's cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddressLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLocalized");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
          final int _cursorIndexOfChainLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chainLogoUrl");
          final int _cursorIndexOfOpenDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDeliveryTime");
          final int _cursorIndexOfCloseDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDeliveryTime");
          final int _cursorIndexOfMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderAmount");
          final int _cursorIndexOfStoreMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMinOrderAmount");
          final int _cursorIndexOfInstantDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryTime");
          final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
          final int _cursorIndexOfInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryFee");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
          final int _cursorIndexOfTimeslot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslot");
          final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "skipTime");
          final int _cursorIndexOfSkipDay = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDay");
          final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
          final int _cursorIndexOfLastAvailableSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlot");
          final int _cursorIndexOfLastAvailableSlotLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlotLocalized");
          final int _cursorIndexOfFreeText = CursorUtil.getColumnIndexOrThrow(_cursor, "freeText");
          final int _cursorIndexOfFreeTextLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextLocalized");
          final int _cursorIndexOfSkipSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSlot");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnSale");
          final int _cursorIndexOfStoreAssortments = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortments");
          final int _cursorIndexOfStoreAssortmentsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentsLocalized");
          final int _cursorIndexOfStoreDeliveryAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDeliveryAreaId");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfSheduledDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryFee");
          final int _cursorIndexOfSheduledDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryOption");
          final int _cursorIndexOfBelowMinimumDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowMinimumDeliveryFee");
          final int _cursorIndexOfConstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "constantDeliveryFee");
          final int _cursorIndexOfAgeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "ageChecked");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfCantOrderBelowMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "cantOrderBelowMinimum");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
          final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
          final int _cursorIndexOfIsAddToOrderChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToOrderChecked");
          final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
          final int _cursorIndexOfWorkingInstantDeliveryHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingInstantDeliveryHours");
          final int _cursorIndexOfIsTopTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopTrending");
          final int _cursorIndexOfIsNewlyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewlyAdded");
          final int _cursorIndexOfSkipDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDayCount");
          final int _cursorIndexOfCutOffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffEnabled");
          final int _cursorIndexOfBelowInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowInstantDeliveryFee");
          final OnlineStoreModel.CheckedInStore _result;
          // Only the first row is mapped; any further flagged rows are skipped.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final LocalizedString _tmpNameLocalized;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
            }
            _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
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
            final Integer _tmpChainId;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmpChainId = null;
            } else {
              _tmpChainId = _cursor.getInt(_cursorIndexOfChainId);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final String _tmpChainLogoUrl;
            if (_cursor.isNull(_cursorIndexOfChainLogoUrl)) {
              _tmpChainLogoUrl = null;
            } else {
              _tmpChainLogoUrl = _cursor.getString(_cursorIndexOfChainLogoUrl);
            }
            final String _tmpOpenDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfOpenDeliveryTime)) {
              _tmpOpenDeliveryTime = null;
            } else {
              _tmpOpenDeliveryTime = _cursor.getString(_cursorIndexOfOpenDeliveryTime);
            }
            final String _tmpCloseDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfCloseDeliveryTime)) {
              _tmpCloseDeliveryTime = null;
            } else {
              _tmpCloseDeliveryTime = _cursor.getString(_cursorIndexOfCloseDeliveryTime);
            }
            final Double _tmpMinOrderAmount;
            if (_cursor.isNull(_cursorIndexOfMinOrderAmount)) {
              _tmpMinOrderAmount = null;
            } else {
              _tmpMinOrderAmount = _cursor.getDouble(_cursorIndexOfMinOrderAmount);
            }
            final java.math.BigDecimal _tmpStoreMinOrderAmount;
            final Double _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStoreMinOrderAmount)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getDouble(_cursorIndexOfStoreMinOrderAmount);
            }
            // The BigDecimal field is rebuilt for each emission.
            _tmpStoreMinOrderAmount = __bigDecimalConverter.toBigDecimal(_tmp_2);
            final String _tmpInstantDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfInstantDeliveryTime)) {
              _tmpInstantDeliveryTime = null;
            } else {
              _tmpInstantDeliveryTime = _cursor.getString(_cursorIndexOfInstantDeliveryTime);
            }
            final boolean _tmpInstantDeliveryOption;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
            _tmpInstantDeliveryOption = _tmp_3 != 0;
            final Double _tmpInstantDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfInstantDeliveryFee)) {
              _tmpInstantDeliveryFee = null;
            } else {
              _tmpInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfInstantDeliveryFee);
            }
            final Double _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
            }
            final List<HashMap<String, String>> _tmpTimeslot;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTimeslot)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTimeslot);
            }
            _tmpTimeslot = __timeslotConverter.toTimeSlotList(_tmp_4);
            final Integer _tmpSkipTime;
            if (_cursor.isNull(_cursorIndexOfSkipTime)) {
              _tmpSkipTime = null;
            } else {
              _tmpSkipTime = _cursor.getInt(_cursorIndexOfSkipTime);
            }
            final boolean _tmpSkipDay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSkipDay);
            _tmpSkipDay = _tmp_5 != 0;
            final Boolean _tmpAllDay;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAllDay)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfAllDay);
            }
            // allDay's three states carry through to the emitted store.
            _tmpAllDay = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpLastAvailableSlot;
            if (_cursor.isNull(_cursorIndexOfLastAvailableSlot)) {
              _tmpLastAvailableSlot = null;
            } else {
              _tmpLastAvailableSlot = _cursor.getString(_cursorIndexOfLastAvailableSlot);
            }
            final LocalizedString _tmpLastAvailableSlotLocalized;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastAvailableSlotLocalized)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfLastAvailableSlotLocalized);
            }
            _tmpLastAvailableSlotLocalized = __localizedStringConverter.toLocalizedString(_tmp_7);
            final String _tmpFreeText;
            if (_cursor.isNull(_cursorIndexOfFreeText)) {
              _tmpFreeText = null;
            } else {
              _tmpFreeText = _cursor.getString(_cursorIndexOfFreeText);
            }
            final LocalizedString _tmpFreeTextLocalized;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFreeTextLocalized)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFreeTextLocalized);
            }
            _tmpFreeTextLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
            final Integer _tmpSkipSlot;
            if (_cursor.isNull(_cursorIndexOfSkipSlot)) {
              _tmpSkipSlot = null;
            } else {
              _tmpSkipSlot = _cursor.getInt(_cursorIndexOfSkipSlot);
            }
            final boolean _tmpIsPremium;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_9 != 0;
            final boolean _tmpIsOnSale;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOnSale);
            _tmpIsOnSale = _tmp_10 != 0;
            final List<String> _tmpStoreAssortments;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfStoreAssortments)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfStoreAssortments);
            }
            _tmpStoreAssortments = __imageUrlsTypeConverter.toImageUrls(_tmp_11);
            final LocalizedStringList _tmpStoreAssortmentsLocalized;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfStoreAssortmentsLocalized)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfStoreAssortmentsLocalized);
            }
            _tmpStoreAssortmentsLocalized = __localizedStringListConverter.toLocalizedString(_tmp_12);
            final Integer _tmpStoreDeliveryAreaId;
            if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
              _tmpStoreDeliveryAreaId = null;
            } else {
              _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
            }
            final List<String> _tmpPaymentMethods;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfPaymentMethods);
            }
            // paymentMethods is parsed for each emission.
            _tmpPaymentMethods = __imageUrlsTypeConverter.toImageUrls(_tmp_13);
            final Double _tmpSheduledDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfSheduledDeliveryFee)) {
              _tmpSheduledDeliveryFee = null;
            } else {
              _tmpSheduledDeliveryFee = _cursor.getDouble(_cursorIndexOfSheduledDeliveryFee);
            }
            final boolean _tmpSheduledDeliveryOption;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSheduledDeliveryOption);
            _tmpSheduledDeliveryOption = _tmp_14 != 0;
            final Double _tmpBelowMinimumDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfBelowMinimumDeliveryFee)) {
              _tmpBelowMinimumDeliveryFee = null;
            } else {
              _tmpBelowMinimumDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowMinimumDeliveryFee);
            }
            final Double _tmpConstantDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfConstantDeliveryFee)) {
              _tmpConstantDeliveryFee = null;
            } else {
              _tmpConstantDeliveryFee = _cursor.getDouble(_cursorIndexOfConstantDeliveryFee);
            }
            final boolean _tmpAgeChecked;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfAgeChecked);
            _tmpAgeChecked = _tmp_15 != 0;
            final boolean _tmpCurrent;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfCurrent);
            // current is true on any store emitted here, because of the WHERE filter.
            _tmpCurrent = _tmp_16 != 0;
            final boolean _tmpCantOrderBelowMinimum;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
            _tmpCantOrderBelowMinimum = _tmp_17 != 0;
            final boolean _tmpActive;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_18 != 0;
            final boolean _tmpActiveForOffline;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfActiveForOffline);
            _tmpActiveForOffline = _tmp_19 != 0;
            final boolean _tmpActiveForOnline;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfActiveForOnline);
            _tmpActiveForOnline = _tmp_20 != 0;
            final boolean _tmpIsAddToOrderChecked;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsAddToOrderChecked);
            _tmpIsAddToOrderChecked = _tmp_21 != 0;
            final boolean _tmpActiveForPromotions;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
            _tmpActiveForPromotions = _tmp_22 != 0;
            final List<InstantDeliveryHour> _tmpWorkingInstantDeliveryHours;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfWorkingInstantDeliveryHours)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfWorkingInstantDeliveryHours);
            }
            // The delivery-hours list is parsed on every run.
            _tmpWorkingInstantDeliveryHours = __instantDeliveryHourConverter.toList(_tmp_23);
            final boolean _tmpIsTopTrending;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsTopTrending);
            _tmpIsTopTrending = _tmp_24 != 0;
            final boolean _tmpIsNewlyAdded;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsNewlyAdded);
            _tmpIsNewlyAdded = _tmp_25 != 0;
            final Integer _tmpSkipDayCount;
            if (_cursor.isNull(_cursorIndexOfSkipDayCount)) {
              _tmpSkipDayCount = null;
            } else {
              _tmpSkipDayCount = _cursor.getInt(_cursorIndexOfSkipDayCount);
            }
            final boolean _tmpCutOffEnabled;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfCutOffEnabled);
            _tmpCutOffEnabled = _tmp_26 != 0;
            final double _tmpBelowInstantDeliveryFee;
            _tmpBelowInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowInstantDeliveryFee);
            // Constructor arguments follow the shared column order.
            _result = new OnlineStoreModel.CheckedInStore(_tmpId,_tmpName,_tmpNameLocalized,_tmpAddress,_tmpAddressLocalized,_tmpChainId,_tmpLogoUrl,_tmpImageUrl,_tmpChainName,_tmpChainLogoUrl,_tmpOpenDeliveryTime,_tmpCloseDeliveryTime,_tmpMinOrderAmount,_tmpStoreMinOrderAmount,_tmpInstantDeliveryTime,_tmpInstantDeliveryOption,_tmpInstantDeliveryFee,_tmpServiceFee,_tmpTimeslot,_tmpSkipTime,_tmpSkipDay,_tmpAllDay,_tmpLastAvailableSlot,_tmpLastAvailableSlotLocalized,_tmpFreeText,_tmpFreeTextLocalized,_tmpSkipSlot,_tmpIsPremium,_tmpIsOnSale,_tmpStoreAssortments,_tmpStoreAssortmentsLocalized,_tmpStoreDeliveryAreaId,_tmpPaymentMethods,_tmpSheduledDeliveryFee,_tmpSheduledDeliveryOption,_tmpBelowMinimumDeliveryFee,_tmpConstantDeliveryFee,_tmpAgeChecked,_tmpCurrent,_tmpCantOrderBelowMinimum,_tmpActive,_tmpActiveForOffline,_tmpActiveForOnline,_tmpIsAddToOrderChecked,_tmpActiveForPromotions,_tmpWorkingInstantDeliveryHours,_tmpIsTopTrending,_tmpIsNewlyAdded,_tmpSkipDayCount,_tmpCutOffEnabled,_tmpBelowInstantDeliveryFee);
          } else {
            // Emits null when no store is flagged, for example right after uncheckInAllStores or
            // deleteAllCheckedInStores.
            _result = null;
          }
          // The returned store becomes the LiveData's next value.
          return _result;
        } finally {
          // Only the cursor is closed; the query object is kept for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query object once the callable itself is collected, since every run reuses
        // it.
        _statement.release();
      }
    });
  }

  // Observes the first row of online_store whatever its current flag. The SQL has no WHERE and no
  // ORDER BY, so the row emitted is whichever one SQLite returns first.
  @Override
  public LiveData<OnlineStoreModel.CheckedInStore> getCheckedInStoredLiveData() {
    // LIMIT 1 caps the result at a single row.
    final String _sql = "SELECT * FROM online_store LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // online_store is the watched table, so any insert, update or delete there re-runs the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"online_store"}, false, new Callable<OnlineStoreModel.CheckedInStore>() {
      @Override
      public OnlineStoreModel.CheckedInStore call() throws Exception {
        // Runs the same query object on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each run looks up column positions for its new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddressLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLocalized");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
          final int _cursorIndexOfChainLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chainLogoUrl");
          final int _cursorIndexOfOpenDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openDeliveryTime");
          final int _cursorIndexOfCloseDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDeliveryTime");
          final int _cursorIndexOfMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderAmount");
          final int _cursorIndexOfStoreMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "storeMinOrderAmount");
          final int _cursorIndexOfInstantDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryTime");
          final int _cursorIndexOfInstantDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryOption");
          final int _cursorIndexOfInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "instantDeliveryFee");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
          final int _cursorIndexOfTimeslot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslot");
          final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "skipTime");
          final int _cursorIndexOfSkipDay = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDay");
          final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
          final int _cursorIndexOfLastAvailableSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlot");
          final int _cursorIndexOfLastAvailableSlotLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAvailableSlotLocalized");
          final int _cursorIndexOfFreeText = CursorUtil.getColumnIndexOrThrow(_cursor, "freeText");
          final int _cursorIndexOfFreeTextLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTextLocalized");
          final int _cursorIndexOfSkipSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSlot");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnSale");
          final int _cursorIndexOfStoreAssortments = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortments");
          final int _cursorIndexOfStoreAssortmentsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAssortmentsLocalized");
          final int _cursorIndexOfStoreDeliveryAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDeliveryAreaId");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfSheduledDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryFee");
          final int _cursorIndexOfSheduledDeliveryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sheduledDeliveryOption");
          final int _cursorIndexOfBelowMinimumDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowMinimumDeliveryFee");
          final int _cursorIndexOfConstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "constantDeliveryFee");
          final int _cursorIndexOfAgeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "ageChecked");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfCantOrderBelowMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "cantOrderBelowMinimum");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfActiveForOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOffline");
          final int _cursorIndexOfActiveForOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForOnline");
          final int _cursorIndexOfIsAddToOrderChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToOrderChecked");
          final int _cursorIndexOfActiveForPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "activeForPromotions");
          final int _cursorIndexOfWorkingInstantDeliveryHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingInstantDeliveryHours");
          final int _cursorIndexOfIsTopTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopTrending");
          final int _cursorIndexOfIsNewlyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewlyAdded");
          final int _cursorIndexOfSkipDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDayCount");
          final int _cursorIndexOfCutOffEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffEnabled");
          final int _cursorIndexOfBelowInstantDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "belowInstantDeliveryFee");
          final OnlineStoreModel.CheckedInStore _result;
          // An empty table makes moveToFirst return false, and the LiveData then emits null.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final LocalizedString _tmpNameLocalized;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNameLocalized);
            }
            _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp);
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
            final Integer _tmpChainId;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmpChainId = null;
            } else {
              _tmpChainId = _cursor.getInt(_cursorIndexOfChainId);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final String _tmpChainLogoUrl;
            if (_cursor.isNull(_cursorIndexOfChainLogoUrl)) {
              _tmpChainLogoUrl = null;
            } else {
              _tmpChainLogoUrl = _cursor.getString(_cursorIndexOfChainLogoUrl);
            }
            final String _tmpOpenDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfOpenDeliveryTime)) {
              _tmpOpenDeliveryTime = null;
            } else {
              _tmpOpenDeliveryTime = _cursor.getString(_cursorIndexOfOpenDeliveryTime);
            }
            final String _tmpCloseDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfCloseDeliveryTime)) {
              _tmpCloseDeliveryTime = null;
            } else {
              _tmpCloseDeliveryTime = _cursor.getString(_cursorIndexOfCloseDeliveryTime);
            }
            final Double _tmpMinOrderAmount;
            if (_cursor.isNull(_cursorIndexOfMinOrderAmount)) {
              _tmpMinOrderAmount = null;
            } else {
              _tmpMinOrderAmount = _cursor.getDouble(_cursorIndexOfMinOrderAmount);
            }
            final java.math.BigDecimal _tmpStoreMinOrderAmount;
            final Double _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStoreMinOrderAmount)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getDouble(_cursorIndexOfStoreMinOrderAmount);
            }
            // The BigDecimal is rebuilt from the stored double.
            _tmpStoreMinOrderAmount = __bigDecimalConverter.toBigDecimal(_tmp_2);
            final String _tmpInstantDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfInstantDeliveryTime)) {
              _tmpInstantDeliveryTime = null;
            } else {
              _tmpInstantDeliveryTime = _cursor.getString(_cursorIndexOfInstantDeliveryTime);
            }
            final boolean _tmpInstantDeliveryOption;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInstantDeliveryOption);
            _tmpInstantDeliveryOption = _tmp_3 != 0;
            final Double _tmpInstantDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfInstantDeliveryFee)) {
              _tmpInstantDeliveryFee = null;
            } else {
              _tmpInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfInstantDeliveryFee);
            }
            final Double _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
            }
            final List<HashMap<String, String>> _tmpTimeslot;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTimeslot)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTimeslot);
            }
            _tmpTimeslot = __timeslotConverter.toTimeSlotList(_tmp_4);
            final Integer _tmpSkipTime;
            if (_cursor.isNull(_cursorIndexOfSkipTime)) {
              _tmpSkipTime = null;
            } else {
              _tmpSkipTime = _cursor.getInt(_cursorIndexOfSkipTime);
            }
            final boolean _tmpSkipDay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSkipDay);
            _tmpSkipDay = _tmp_5 != 0;
            final Boolean _tmpAllDay;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAllDay)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfAllDay);
            }
            // allDay keeps its null state.
            _tmpAllDay = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpLastAvailableSlot;
            if (_cursor.isNull(_cursorIndexOfLastAvailableSlot)) {
              _tmpLastAvailableSlot = null;
            } else {
              _tmpLastAvailableSlot = _cursor.getString(_cursorIndexOfLastAvailableSlot);
            }
            final LocalizedString _tmpLastAvailableSlotLocalized;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastAvailableSlotLocalized)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfLastAvailableSlotLocalized);
            }
            _tmpLastAvailableSlotLocalized = __localizedStringConverter.toLocalizedString(_tmp_7);
            final String _tmpFreeText;
            if (_cursor.isNull(_cursorIndexOfFreeText)) {
              _tmpFreeText = null;
            } else {
              _tmpFreeText = _cursor.getString(_cursorIndexOfFreeText);
            }
            final LocalizedString _tmpFreeTextLocalized;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFreeTextLocalized)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFreeTextLocalized);
            }
            _tmpFreeTextLocalized = __localizedStringConverter.toLocalizedString(_tmp_8);
            final Integer _tmpSkipSlot;
            if (_cursor.isNull(_cursorIndexOfSkipSlot)) {
              _tmpSkipSlot = null;
            } else {
              _tmpSkipSlot = _cursor.getInt(_cursorIndexOfSkipSlot);
            }
            final boolean _tmpIsPremium;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_9 != 0;
            final boolean _tmpIsOnSale;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOnSale);
            _tmpIsOnSale = _tmp_10 != 0;
            final List<String> _tmpStoreAssortments;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfStoreAssortments)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfStoreAssortments);
            }
            _tmpStoreAssortments = __imageUrlsTypeConverter.toImageUrls(_tmp_11);
            final LocalizedStringList _tmpStoreAssortmentsLocalized;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfStoreAssortmentsLocalized)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfStoreAssortmentsLocalized);
            }
            _tmpStoreAssortmentsLocalized = __localizedStringListConverter.toLocalizedString(_tmp_12);
            final Integer _tmpStoreDeliveryAreaId;
            if (_cursor.isNull(_cursorIndexOfStoreDeliveryAreaId)) {
              _tmpStoreDeliveryAreaId = null;
            } else {
              _tmpStoreDeliveryAreaId = _cursor.getInt(_cursorIndexOfStoreDeliveryAreaId);
            }
            final List<String> _tmpPaymentMethods;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfPaymentMethods);
            }
            // paymentMethods comes back through the string-list converter.
            _tmpPaymentMethods = __imageUrlsTypeConverter.toImageUrls(_tmp_13);
            final Double _tmpSheduledDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfSheduledDeliveryFee)) {
              _tmpSheduledDeliveryFee = null;
            } else {
              _tmpSheduledDeliveryFee = _cursor.getDouble(_cursorIndexOfSheduledDeliveryFee);
            }
            final boolean _tmpSheduledDeliveryOption;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSheduledDeliveryOption);
            _tmpSheduledDeliveryOption = _tmp_14 != 0;
            final Double _tmpBelowMinimumDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfBelowMinimumDeliveryFee)) {
              _tmpBelowMinimumDeliveryFee = null;
            } else {
              _tmpBelowMinimumDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowMinimumDeliveryFee);
            }
            final Double _tmpConstantDeliveryFee;
            if (_cursor.isNull(_cursorIndexOfConstantDeliveryFee)) {
              _tmpConstantDeliveryFee = null;
            } else {
              _tmpConstantDeliveryFee = _cursor.getDouble(_cursorIndexOfConstantDeliveryFee);
            }
            final boolean _tmpAgeChecked;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfAgeChecked);
            _tmpAgeChecked = _tmp_15 != 0;
            final boolean _tmpCurrent;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfCurrent);
            // current can be true or false here, since this query applies no filter on it.
            _tmpCurrent = _tmp_16 != 0;
            final boolean _tmpCantOrderBelowMinimum;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfCantOrderBelowMinimum);
            _tmpCantOrderBelowMinimum = _tmp_17 != 0;
            final boolean _tmpActive;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_18 != 0;
            final boolean _tmpActiveForOffline;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfActiveForOffline);
            _tmpActiveForOffline = _tmp_19 != 0;
            final boolean _tmpActiveForOnline;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfActiveForOnline);
            _tmpActiveForOnline = _tmp_20 != 0;
            final boolean _tmpIsAddToOrderChecked;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsAddToOrderChecked);
            _tmpIsAddToOrderChecked = _tmp_21 != 0;
            final boolean _tmpActiveForPromotions;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfActiveForPromotions);
            _tmpActiveForPromotions = _tmp_22 != 0;
            final List<InstantDeliveryHour> _tmpWorkingInstantDeliveryHours;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfWorkingInstantDeliveryHours)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfWorkingInstantDeliveryHours);
            }
            // The delivery-hours list is parsed from text.
            _tmpWorkingInstantDeliveryHours = __instantDeliveryHourConverter.toList(_tmp_23);
            final boolean _tmpIsTopTrending;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsTopTrending);
            _tmpIsTopTrending = _tmp_24 != 0;
            final boolean _tmpIsNewlyAdded;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsNewlyAdded);
            _tmpIsNewlyAdded = _tmp_25 != 0;
            final Integer _tmpSkipDayCount;
            if (_cursor.isNull(_cursorIndexOfSkipDayCount)) {
              _tmpSkipDayCount = null;
            } else {
              _tmpSkipDayCount = _cursor.getInt(_cursorIndexOfSkipDayCount);
            }
            final boolean _tmpCutOffEnabled;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfCutOffEnabled);
            _tmpCutOffEnabled = _tmp_26 != 0;
            final double _tmpBelowInstantDeliveryFee;
            _tmpBelowInstantDeliveryFee = _cursor.getDouble(_cursorIndexOfBelowInstantDeliveryFee);
            // Built in the same argument order as the other reads.
            _result = new OnlineStoreModel.CheckedInStore(_tmpId,_tmpName,_tmpNameLocalized,_tmpAddress,_tmpAddressLocalized,_tmpChainId,_tmpLogoUrl,_tmpImageUrl,_tmpChainName,_tmpChainLogoUrl,_tmpOpenDeliveryTime,_tmpCloseDeliveryTime,_tmpMinOrderAmount,_tmpStoreMinOrderAmount,_tmpInstantDeliveryTime,_tmpInstantDeliveryOption,_tmpInstantDeliveryFee,_tmpServiceFee,_tmpTimeslot,_tmpSkipTime,_tmpSkipDay,_tmpAllDay,_tmpLastAvailableSlot,_tmpLastAvailableSlotLocalized,_tmpFreeText,_tmpFreeTextLocalized,_tmpSkipSlot,_tmpIsPremium,_tmpIsOnSale,_tmpStoreAssortments,_tmpStoreAssortmentsLocalized,_tmpStoreDeliveryAreaId,_tmpPaymentMethods,_tmpSheduledDeliveryFee,_tmpSheduledDeliveryOption,_tmpBelowMinimumDeliveryFee,_tmpConstantDeliveryFee,_tmpAgeChecked,_tmpCurrent,_tmpCantOrderBelowMinimum,_tmpActive,_tmpActiveForOffline,_tmpActiveForOnline,_tmpIsAddToOrderChecked,_tmpActiveForPromotions,_tmpWorkingInstantDeliveryHours,_tmpIsTopTrending,_tmpIsNewlyAdded,_tmpSkipDayCount,_tmpCutOffEnabled,_tmpBelowInstantDeliveryFee);
          } else {
            // Null is emitted only when the table has no rows at all.
            _result = null;
          }
          // The mapped store, or null, is returned as the new LiveData value.
          return _result;
        } finally {
          // The cursor is closed after each run; release of the query object is left to finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the reused query object when the callable is collected.
        _statement.release();
      }
    });
  }

  // Reads only the ageChecked flag of one id. It returns false both when the flag is 0 and when no
  // row has that id, so callers cannot tell a missing store from an unchecked one;
  // getAgeChecked(99) with no row 99 gives false.
  @Override
  public boolean getAgeChecked(final int storeId) {
    // Selecting one column avoids building the full model when only the flag is needed.
    final String _sql = "SELECT ageChecked FROM online_store WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id fills the single placeholder.
    _statement.bindLong(_argIndex, storeId);
    // As a blocking read, it checks for a suspending transaction context before querying.
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread without a transaction, since it is a single read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A primitive boolean result cannot be null, so the no-row case has to map to a concrete
      // value.
      final boolean _result;
      // moveToFirst is false when no row has the id.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Index 0 is the only column in this result, so no name lookup is needed; a NULL flag
        // reads as 0 and therefore false.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // A missing row is reported as false.
        _result = false;
      }
      // Returned before the finally block closes the cursor.
      return _result;
    } finally {
      // The cursor is closed and the query object released on every path, including the no-row
      // path.
      _cursor.close();
      _statement.release();
    }
  }
}
