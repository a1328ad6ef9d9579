/*
 * Maps the promotions SQLite table to Promotion objects and back for Room, implementing the
 * abstract PromotionsDao. The constructor builds one statement adapter per write form
 * (ignore-on-conflict insert, abort-on-conflict insert, delete by id, update by id, clear table),
 * and every write method runs its adapter inside a database transaction that commits only if the
 * statement finishes without throwing. Reads go through getAllPromotions, which walks a cursor
 * over SELECT * and rebuilds each Promotion column by column. Four shared converter instances turn
 * the structured fields (type, localized strings, image URL list, conditions) into column strings
 * on write and parse them back on read, so both directions must agree on the same format.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.database.converters.ImageUrlsTypeConverter;
import com.cymevo.retail.database.converters.LocalizedStringConverter;
import com.cymevo.retail.database.converters.PromoConditionTypeConverter;
import com.cymevo.retail.database.converters.PromoTypeTypeConverter;
import com.cymevo.retail.model.LocalizedString;
import com.cymevo.retail.model.PromoCondition;
import com.cymevo.retail.model.PromoType;
import com.cymevo.retail.model.Promotion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PromotionsDao_Impl extends PromotionsDao {
  /**
   * Database handle shared by every adapter and method; all transactions and queries are opened on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Binds only the id, so deleting matches rows by id alone, whatever the other fields of the
   * passed object hold.
   */
  private final EntityDeletionOrUpdateAdapter<Promotion> __deletionAdapterOfPromotion;

  /**
   * Insert adapter whose SQL uses OR IGNORE, so a row that breaks a constraint is skipped instead
   * of failing the call; used by both id-returning insert methods.
   */
  private final EntityInsertionAdapter<Promotion> __insertionAdapterOfPromotion;

  /**
   * Same columns and binding as the adapter above, but its SQL uses OR ABORT, so a constraint
   * conflict throws; only the varargs insert uses it.
   */
  private final EntityInsertionAdapter<Promotion> __insertionAdapterOfPromotion_1;

  /**
   * Rewrites every column of the row whose id equals the entity's id, with OR ABORT on conflict.
   */
  private final EntityDeletionOrUpdateAdapter<Promotion> __updateAdapterOfPromotion;

  /**
   * Reusable prepared DELETE with no WHERE clause; clearTable acquires it and must release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Converts the PromoType value to and from the string kept in the type column; one instance
   * serves both reads and writes.
   */
  private final PromoTypeTypeConverter __promoTypeTypeConverter = new PromoTypeTypeConverter();

  /**
   * Shared by the four localized columns (name, title, subTitle, description), so all of them use
   * one stored string format.
   */
  private final LocalizedStringConverter __localizedStringConverter = new LocalizedStringConverter();

  /**
   * Turns the list of image URLs into a single string for the imageUrls column, and back into a
   * List<String> when reading.
   */
  private final ImageUrlsTypeConverter __imageUrlsTypeConverter = new ImageUrlsTypeConverter();

  /**
   * Converts the conditions object to and from its column string.
   */
  private final PromoConditionTypeConverter __promoConditionTypeConverter = new PromoConditionTypeConverter();

  /**
   * Each adapter compiles its SQL lazily through createQuery and fills placeholders in bind; the
   * column list and the bind indexes must stay in step, so adding a field means touching the SQL
   * and every bind method together.
   */
  public PromotionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromotion = new EntityInsertionAdapter<Promotion>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder positions follow this column order: id is 1, enabled is 4, type is 6,
        // conditions is 21 and tempImage is 22, matching the indexes used in bind below.
        return "INSERT OR IGNORE INTO `promotions` (`id`,`priority`,`status`,`enabled`,`storeId`,`type`,`name`,`nameLocalized`,`title`,`titleLocalized`,`subTitle`,`subTitleLocalized`,`description`,`descriptionLocalized`,`discountValueDiff`,`discountAmountDiff`,`imageUrls`,`color`,`endDate`,`popupImageUrl`,`conditions`,`tempImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable field is checked first and bound as SQL NULL when absent; a converter that
      // returns null for its input also yields a NULL column.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Promotion entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPriority() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPriority());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        // enabled is a primitive boolean, so it has no null branch and is stored as an integer,
        // true as 1 and false as 0.
        final int _tmp;
        _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getStoreId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreId());
        }
        // The converter output, not the PromoType object itself, is what gets stored; a null
        // result is written as NULL.
        final String _tmp_1 = __promoTypeTypeConverter.fromPromoType(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
        // The LocalizedString is flattened to one string; the same pattern repeats for title,
        // subTitle and description at indexes 10, 12 and 14.
        final String _tmp_2 = __localizedStringConverter.fromLocalizedString(entity.getNameLocalized());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitle());
        }
        final String _tmp_3 = __localizedStringConverter.fromLocalizedString(entity.getTitleLocalized());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSubTitle());
        }
        final String _tmp_4 = __localizedStringConverter.fromLocalizedString(entity.getSubTitleLocalized());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDescription());
        }
        final String _tmp_5 = __localizedStringConverter.fromLocalizedString(entity.getDescriptionLocalized());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        // discountValueDiff is bound as a floating value, while discountAmountDiff below is bound
        // as an integer value, so the two discount columns keep different numeric kinds.
        if (entity.getDiscountValueDiff() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getDiscountValueDiff());
        }
        if (entity.getDiscountAmountDiff() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getDiscountAmountDiff());
        }
        // The whole URL list goes into one text column, so reading it back depends on toImageUrls
        // parsing exactly what fromImageUrls produced.
        final String _tmp_6 = __imageUrlsTypeConverter.fromImageUrls(entity.getImageUrls());
        if (_tmp_6 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_6);
        }
        if (entity.getColor() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getColor());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getEndDate());
        }
        if (entity.getPopupImageUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPopupImageUrl());
        }
        final String _tmp_7 = __promoConditionTypeConverter.fromPromoCondition(entity.getConditions());
        if (_tmp_7 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_7);
        }
        if (entity.getTempImage() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTempImage());
        }
      }
    };
    // Binding here mirrors the OR IGNORE adapter exactly; only the conflict rule in the SQL
    // differs.
    this.__insertionAdapterOfPromotion_1 = new EntityInsertionAdapter<Promotion>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a row that violates a constraint makes the statement throw, which skips
        // setTransactionSuccessful in the caller and rolls the whole batch back.
        return "INSERT OR ABORT INTO `promotions` (`id`,`priority`,`status`,`enabled`,`storeId`,`type`,`name`,`nameLocalized`,`title`,`titleLocalized`,`subTitle`,`subTitleLocalized`,`description`,`descriptionLocalized`,`discountValueDiff`,`discountAmountDiff`,`imageUrls`,`color`,`endDate`,`popupImageUrl`,`conditions`,`tempImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Promotion entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPriority() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPriority());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        final int _tmp;
        _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getStoreId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreId());
        }
        final String _tmp_1 = __promoTypeTypeConverter.fromPromoType(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
        final String _tmp_2 = __localizedStringConverter.fromLocalizedString(entity.getNameLocalized());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitle());
        }
        final String _tmp_3 = __localizedStringConverter.fromLocalizedString(entity.getTitleLocalized());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSubTitle());
        }
        final String _tmp_4 = __localizedStringConverter.fromLocalizedString(entity.getSubTitleLocalized());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDescription());
        }
        final String _tmp_5 = __localizedStringConverter.fromLocalizedString(entity.getDescriptionLocalized());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        if (entity.getDiscountValueDiff() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getDiscountValueDiff());
        }
        if (entity.getDiscountAmountDiff() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getDiscountAmountDiff());
        }
        final String _tmp_6 = __imageUrlsTypeConverter.fromImageUrls(entity.getImageUrls());
        if (_tmp_6 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_6);
        }
        if (entity.getColor() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getColor());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getEndDate());
        }
        if (entity.getPopupImageUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPopupImageUrl());
        }
        final String _tmp_7 = __promoConditionTypeConverter.fromPromoCondition(entity.getConditions());
        if (_tmp_7 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_7);
        }
        if (entity.getTempImage() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTempImage());
        }
      }
    };
    this.__deletionAdapterOfPromotion = new EntityDeletionOrUpdateAdapter<Promotion>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // If the entity's id is null, the bound NULL makes `id = NULL` false for every row in SQL,
        // so nothing is deleted.
        return "DELETE FROM `promotions` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Promotion entity) {
        // Position 1 is the only placeholder, the id in the WHERE clause.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfPromotion = new EntityDeletionOrUpdateAdapter<Promotion>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The SQL has 23 placeholders: 1 to 22 for the SET list and 23 for the WHERE id, so the id
        // is bound twice and the SET id value is the same as the lookup key.
        return "UPDATE OR ABORT `promotions` SET `id` = ?,`priority` = ?,`status` = ?,`enabled` = ?,`storeId` = ?,`type` = ?,`name` = ?,`nameLocalized` = ?,`title` = ?,`titleLocalized` = ?,`subTitle` = ?,`subTitleLocalized` = ?,`description` = ?,`descriptionLocalized` = ?,`discountValueDiff` = ?,`discountAmountDiff` = ?,`imageUrls` = ?,`color` = ?,`endDate` = ?,`popupImageUrl` = ?,`conditions` = ?,`tempImage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Promotion entity) {
        // Positions 1 to 22 are bound exactly as in the insert adapters, so the three write paths
        // store identical column values for the same object.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPriority() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPriority());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        final int _tmp;
        _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getStoreId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreId());
        }
        final String _tmp_1 = __promoTypeTypeConverter.fromPromoType(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
        final String _tmp_2 = __localizedStringConverter.fromLocalizedString(entity.getNameLocalized());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitle());
        }
        final String _tmp_3 = __localizedStringConverter.fromLocalizedString(entity.getTitleLocalized());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSubTitle());
        }
        final String _tmp_4 = __localizedStringConverter.fromLocalizedString(entity.getSubTitleLocalized());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDescription());
        }
        final String _tmp_5 = __localizedStringConverter.fromLocalizedString(entity.getDescriptionLocalized());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        if (entity.getDiscountValueDiff() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getDiscountValueDiff());
        }
        if (entity.getDiscountAmountDiff() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getDiscountAmountDiff());
        }
        final String _tmp_6 = __imageUrlsTypeConverter.fromImageUrls(entity.getImageUrls());
        if (_tmp_6 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_6);
        }
        if (entity.getColor() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getColor());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getEndDate());
        }
        if (entity.getPopupImageUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPopupImageUrl());
        }
        final String _tmp_7 = __promoConditionTypeConverter.fromPromoCondition(entity.getConditions());
        if (_tmp_7 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_7);
        }
        if (entity.getTempImage() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTempImage());
        }
        // Binds the WHERE key; with a null id, `id = NULL` matches no row and the update changes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getId());
        }
      }
    };
    // Holds no placeholders, so one compiled statement can be reused across calls.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM promotions";
        return _query;
      }
    };
  }

  /**
   * Lists converters that must be supplied to the database builder; the list is empty because
   * every converter used here is constructed directly in this class with its no-argument
   * constructor.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes every row of the table in one transaction.
   */
  @Override
  public void clearTable() {
    // Room's check that this blocking call is not being made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it is released in the finally block even if
    // the delete throws, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected row count, which is not kept here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful having run rolls back the delete.
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void delete(final Promotion promotion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE once.
      __deletionAdapterOfPromotion.handle(promotion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Promotion> instances) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element; because all of them share this
      // transaction, a failure on any element rolls back the deletions already made.
      __deletionAdapterOfPromotion.handleMultiple(instances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Promotion promotion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row is matched only by id, so an object whose id is not in the table updates nothing and
      // no error is raised for that.
      __updateAdapterOfPromotion.handle(promotion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Promotion> instances) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated in turn inside the one transaction; an exception from any element
      // leaves every row as it was before the call.
      __updateAdapterOfPromotion.handleMultiple(instances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final Promotion promotion) {
    // The superclass upsert runs inside this transaction, so whatever statements it issues commit
    // or roll back together.
    __db.beginTransaction();
    try {
      super.upsert(promotion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends Promotion> instances) {
    // Wrapping the whole list in one transaction means a failure on any element discards the work
    // done for the earlier ones.
    __db.beginTransaction();
    try {
      super.upsert(instances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Promotion promotion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Android's executeInsert reports -1 when no row was inserted, so a row skipped by OR IGNORE
      // comes back as -1 rather than as an error.
      final long _result = __insertionAdapterOfPromotion.insertAndReturnId(promotion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Promotion> instances) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned list has one id per input element in order; for example, inserting three
      // promotions where the second is skipped by OR IGNORE yields a list whose middle entry is
      // -1.
      final List<Long> _result = __insertionAdapterOfPromotion.insertAndReturnIdsList(instances);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Promotion... promotion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the OR ABORT adapter, so unlike the list form a conflicting row throws and the
      // earlier rows in the same call are rolled back; no ids are returned.
      __insertionAdapterOfPromotion_1.insert(promotion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Promotion> getAllPromotions() {
    // No ORDER BY, so row order is whatever SQLite returns and callers should not rely on it.
    final String _sql = "SELECT * FROM promotions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as is without copying it, and null means no cancellation
    // signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is missing from the result, for example after a schema change without a
      // matching update here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "titleLocalized");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfSubTitleLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitleLocalized");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalized");
      final int _cursorIndexOfDiscountValueDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValueDiff");
      final int _cursorIndexOfDiscountAmountDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmountDiff");
      final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfPopupImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "popupImageUrl");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfTempImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tempImage");
      // Presized to the cursor's row count; an empty table yields an empty list, never null.
      final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Promotion _item;
        final String _tmpId;
        // Every nullable column is tested with isNull first, because getString and getInt cannot
        // express SQL NULL in the boxed types the model uses.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          // Read as int into an Integer, so priority values outside the int range would not
          // survive the round trip.
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        // enabled has no null check; any non-zero integer reads as true, so a stored 2 becomes
        // true just like 1, and a NULL reads as 0 and so false.
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final String _tmpStoreId;
        if (_cursor.isNull(_cursorIndexOfStoreId)) {
          _tmpStoreId = null;
        } else {
          _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        final PromoType _tmpType;
        // The raw string, possibly null, is handed to the converter, which decides what a null or
        // unknown type becomes.
        _tmpType = __promoTypeTypeConverter.toPromoType(_tmp_1);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        final LocalizedString _tmpNameLocalized;
        // The same converter instance parses all four localized columns back into LocalizedString
        // objects.
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTitleLocalized)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTitleLocalized);
        }
        final LocalizedString _tmpTitleLocalized;
        _tmpTitleLocalized = __localizedStringConverter.toLocalizedString(_tmp_3);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSubTitleLocalized)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSubTitleLocalized);
        }
        final LocalizedString _tmpSubTitleLocalized;
        _tmpSubTitleLocalized = __localizedStringConverter.toLocalizedString(_tmp_4);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDescriptionLocalized)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDescriptionLocalized);
        }
        final LocalizedString _tmpDescriptionLocalized;
        _tmpDescriptionLocalized = __localizedStringConverter.toLocalizedString(_tmp_5);
        final Double _tmpDiscountValueDiff;
        if (_cursor.isNull(_cursorIndexOfDiscountValueDiff)) {
          _tmpDiscountValueDiff = null;
        } else {
          // Read as double to match the floating bind on insert and update.
          _tmpDiscountValueDiff = _cursor.getDouble(_cursorIndexOfDiscountValueDiff);
        }
        final Integer _tmpDiscountAmountDiff;
        if (_cursor.isNull(_cursorIndexOfDiscountAmountDiff)) {
          _tmpDiscountAmountDiff = null;
        } else {
          // Read with getInt although it is written with bindLong, so a stored value beyond the
          // int range would not come back unchanged.
          _tmpDiscountAmountDiff = _cursor.getInt(_cursorIndexOfDiscountAmountDiff);
        }
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfImageUrls)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfImageUrls);
        }
        final List<String> _tmpImageUrls;
        // Parsed back from the single string that fromImageUrls wrote; the result is whatever list
        // toImageUrls builds, including for a NULL column.
        _tmpImageUrls = __imageUrlsTypeConverter.toImageUrls(_tmp_6);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final String _tmpPopupImageUrl;
        if (_cursor.isNull(_cursorIndexOfPopupImageUrl)) {
          _tmpPopupImageUrl = null;
        } else {
          _tmpPopupImageUrl = _cursor.getString(_cursorIndexOfPopupImageUrl);
        }
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfConditions)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfConditions);
        }
        final PromoCondition _tmpConditions;
        _tmpConditions = __promoConditionTypeConverter.toPromoCondition(_tmp_7);
        final String _tmpTempImage;
        if (_cursor.isNull(_cursorIndexOfTempImage)) {
          _tmpTempImage = null;
        } else {
          _tmpTempImage = _cursor.getString(_cursorIndexOfTempImage);
        }
        // Constructor arguments follow the same 22-column order as the INSERT, so a reordered
        // Promotion constructor must be matched here.
        _item = new Promotion(_tmpId,_tmpPriority,_tmpStatus,_tmpEnabled,_tmpStoreId,_tmpType,_tmpName,_tmpNameLocalized,_tmpTitle,_tmpTitleLocalized,_tmpSubTitle,_tmpSubTitleLocalized,_tmpDescription,_tmpDescriptionLocalized,_tmpDiscountValueDiff,_tmpDiscountAmountDiff,_tmpImageUrls,_tmpColor,_tmpEndDate,_tmpPopupImageUrl,_tmpConditions,_tmpTempImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released back to Room's pool even when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
