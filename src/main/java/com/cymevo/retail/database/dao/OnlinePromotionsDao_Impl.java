/*
 * Stores Promotion objects in the SQLite table online_promo and reads them back, as plain lists or
 * as LiveData that re-queries when the table changes. Writes go through three insert adapters that
 * differ only in conflict policy (ignore, abort, replace), plus one delete adapter, one update
 * adapter and four reusable DELETE statements; each write method runs its statement between
 * beginTransaction and endTransaction on the shared RoomDatabase. Read methods borrow a pooled
 * RoomSQLiteQuery, bind their arguments, walk the cursor and build one Promotion per row. Three
 * converter instances shared by all paths turn the promo type, the three localized strings and the
 * conditions into stored text and back.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cymevo.retail.database.converters.LocalizedStringConverter;
import com.cymevo.retail.database.converters.PromoConditionTypeConverter;
import com.cymevo.retail.database.converters.PromoTypeTypeConverter;
import com.cymevo.retail.model.LocalizedString;
import com.cymevo.retail.model.OnlinePromoModel.Promotion;
import com.cymevo.retail.model.PromoCondition;
import com.cymevo.retail.model.PromoType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO implementation over the online_promo table; the 18 columns appear in one fixed order (id,
 * priority, status, enabled, storeId, type, name, nameLocalized, title, titleLocalized, subTitle,
 * subTitleLocalized, description, discountValueDiff, discountAmountDiff, color, endDate,
 * conditions) in every insert, the update and every row mapper, so adding or moving a column means
 * changing all of them together.
 */
public final class OnlinePromotionsDao_Impl extends OnlinePromotionsDao {
    /**
     * Converts PromoType to the text stored in the type column and back; the insert, update,
     * type-based delete, type-based query and all row mappers share this one instance, so a change
     * to its string form changes which stored rows match and how they decode.
     */
    private final PromoTypeTypeConverter promoTypeConverter = new PromoTypeTypeConverter();

    /**
     * Serializes the three LocalizedString properties (nameLocalized, titleLocalized,
     * subTitleLocalized) to text columns and parses them back when rows are read; one instance
     * serves all adapters and queries.
     */
    private final LocalizedStringConverter localizedStringConverter = new LocalizedStringConverter();

    /**
     * Turns the PromoCondition held by a promotion into the text of the conditions column, and
     * that text back into a PromoCondition in each row mapper.
     */
    private final PromoConditionTypeConverter promoConditionConverter = new PromoConditionTypeConverter();

    /**
     * Database every adapter and statement is built against; all transactions in this class begin
     * and end on it, and the LiveData queries take its invalidation tracker.
     */
    private final RoomDatabase database;

    /**
     * Insert adapter whose SQL uses OR IGNORE; insert(Promotion) and insert(List) use it, so a row
     * that conflicts with an existing one is skipped rather than failing the call.
     */
    private final EntityInsertionAdapter<Promotion> insertAdapter;

    /**
     * Insert adapter whose SQL uses OR ABORT; only insert(Promotion...) uses it, so any
     * conflicting row throws and rolls back the whole batch.
     */
    private final EntityInsertionAdapter<Promotion> __insertAbortAdapterOfPromotion;

    /**
     * Insert adapter whose SQL uses OR REPLACE; only addPromotions uses it, so a conflicting
     * existing row is removed and the incoming one written in its place.
     */
    private final EntityInsertionAdapter<Promotion> __insertAdapterOfPromotion_1;

    /**
     * Deletes one row per Promotion, matched only by its id; the other properties of the passed
     * object play no part.
     */
    private final EntityDeletionOrUpdateAdapter<Promotion> deleteAdapter;

    /**
     * Rewrites all 18 columns of the row whose id equals the promotion's id; used by both update
     * overloads.
     */
    private final EntityDeletionOrUpdateAdapter<Promotion> updateAdapter;

    /**
     * Reusable DELETE keyed on storeId, compiled once and re-bound on each
     * deletePromotionsForStore call.
     */
    private final SharedSQLiteStatement deletePromotionsForStoreStatement;

    /**
     * Reusable DELETE keyed on id; deletePromotionsById binds the caller's string to its single
     * placeholder.
     */
    private final SharedSQLiteStatement deletePromotionsByIdStatement;

    /**
     * Reusable DELETE keyed on the converted type text, used by deletePromoByType.
     */
    private final SharedSQLiteStatement deletePromoByTypeStatement;

    /**
     * Reusable statement with no arguments that empties the table; used by clearTable.
     */
    private final SharedSQLiteStatement clearTableStatement;

    /**
     * Builds every adapter and shared statement once against the given database; nothing runs SQL
     * here, as each statement is compiled from its createQuery text when it is first acquired.
     */
    public OnlinePromotionsDao_Impl(RoomDatabase __db) {
        this.database = __db;
        // OR IGNORE adapter; its bind body sets the same 18 slots in the same order as the two
        // other insert adapters below.
        this.insertAdapter = new EntityInsertionAdapter<Promotion>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Promotion entity) {
                // Slot 1 is id, a String; a null id is bound as NULL, so the row is written or
                // ignored according to the table's own constraints on id.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // Priority is an Integer; a non-null value is widened to long for bindLong, e.g.
                // priority 3 is bound as 3L.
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
                // Enabled is a primitive boolean and is never null, so it is stored as an integer
                // flag: true binds 1 and false binds 0; the row mappers read it back as nonzero
                // means true.
                statement.bindLong(4, entity.getEnabled() ? 1l : 0l);
                // StoreId is a nullable Integer bound to slot 5; a null storeId leaves the row
                // matched by no storeId = ? query, since a comparison with NULL is never true.
                if (entity.getStoreId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getStoreId());
                }
                // The promo type goes through the converter first; if the converter yields null,
                // slot 6 gets NULL instead of text.
                final String _tmp = promoTypeConverter.fromPromoType(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (entity.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getName());
                }
                // nameLocalized is serialized to one text value; a null serialization is stored as
                // NULL in slot 8.
                final String _tmp_1 = localizedStringConverter.fromLocalizedString(entity.getNameLocalized());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getTitle());
                }
                // titleLocalized takes the same converter path as nameLocalized and lands in slot
                // 10.
                final String _tmp_2 = localizedStringConverter.fromLocalizedString(entity.getTitleLocalized());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                if (entity.getSubTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSubTitle());
                }
                // subTitleLocalized is serialized into slot 12 the same way.
                final String _tmp_3 = localizedStringConverter.fromLocalizedString(entity.getSubTitleLocalized());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDescription());
                }
                // discountValueDiff is a nullable Double bound as a REAL, so a value such as 2.5
                // keeps its fraction; null becomes NULL.
                if (entity.getDiscountValueDiff() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getDiscountValueDiff());
                }
                // discountAmountDiff is a nullable Integer bound through bindLong, unlike
                // discountValueDiff which keeps fractional values.
                if (entity.getDiscountAmountDiff() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getDiscountAmountDiff());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getColor());
                }
                // endDate is stored as plain text exactly as the promotion holds it; no date
                // parsing or formatting happens here.
                if (entity.getEndDate() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getEndDate());
                }
                // Conditions are serialized by the condition converter into slot 18, the last
                // placeholder; a null result binds NULL.
                final String _tmp_4 = promoConditionConverter.fromPromoCondition(entity.getConditions());
                if (_tmp_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_4);
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness or other
                // constraint instead of raising an error, leaving the existing row unchanged.
                return "INSERT OR IGNORE INTO `online_promo` (`id`,`priority`,`status`,`enabled`,`storeId`,`type`,`name`,`nameLocalized`,`title`,`titleLocalized`,`subTitle`,`subTitleLocalized`,`description`,`discountValueDiff`,`discountAmountDiff`,`color`,`endDate`,`conditions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // OR ABORT adapter; it binds the identical 18-slot layout, and only the conflict clause of
        // its SQL differs from the adapter above.
        this.__insertAbortAdapterOfPromotion = new EntityInsertionAdapter<Promotion>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Promotion entity) {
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
                // Enabled again maps true to 1 and false to 0, matching the other adapters so
                // reads decode it the same way.
                statement.bindLong(4, entity.getEnabled() ? 1l : 0l);
                if (entity.getStoreId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getStoreId());
                }
                final String _tmp = promoTypeConverter.fromPromoType(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (entity.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getName());
                }
                final String _tmp_1 = localizedStringConverter.fromLocalizedString(entity.getNameLocalized());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getTitle());
                }
                final String _tmp_2 = localizedStringConverter.fromLocalizedString(entity.getTitleLocalized());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                if (entity.getSubTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSubTitle());
                }
                final String _tmp_3 = localizedStringConverter.fromLocalizedString(entity.getSubTitleLocalized());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDescription());
                }
                if (entity.getDiscountValueDiff() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getDiscountValueDiff());
                }
                if (entity.getDiscountAmountDiff() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getDiscountAmountDiff());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getColor());
                }
                if (entity.getEndDate() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getEndDate());
                }
                // Conditions occupy slot 18 here too; the placeholder count in the SQL below must
                // stay at 18 to match.
                final String _tmp_4 = promoConditionConverter.fromPromoCondition(entity.getConditions());
                if (_tmp_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_4);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting row raise an exception; the calling method's
                // finally block then ends the transaction without success, so rows inserted
                // earlier in the same call are rolled back.
                return "INSERT OR ABORT INTO `online_promo` (`id`,`priority`,`status`,`enabled`,`storeId`,`type`,`name`,`nameLocalized`,`title`,`titleLocalized`,`subTitle`,`subTitleLocalized`,`description`,`discountValueDiff`,`discountAmountDiff`,`color`,`endDate`,`conditions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // OR REPLACE adapter, sharing the same 18-slot binding as the other two insert adapters.
        this.__insertAdapterOfPromotion_1 = new EntityInsertionAdapter<Promotion>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Promotion entity) {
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
                statement.bindLong(4, entity.getEnabled() ? 1l : 0l);
                if (entity.getStoreId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getStoreId());
                }
                final String _tmp = promoTypeConverter.fromPromoType(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (entity.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getName());
                }
                final String _tmp_1 = localizedStringConverter.fromLocalizedString(entity.getNameLocalized());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getTitle());
                }
                final String _tmp_2 = localizedStringConverter.fromLocalizedString(entity.getTitleLocalized());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                if (entity.getSubTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSubTitle());
                }
                final String _tmp_3 = localizedStringConverter.fromLocalizedString(entity.getSubTitleLocalized());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDescription());
                }
                if (entity.getDiscountValueDiff() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getDiscountValueDiff());
                }
                if (entity.getDiscountAmountDiff() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getDiscountAmountDiff());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getColor());
                }
                if (entity.getEndDate() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getEndDate());
                }
                // Last placeholder, conditions, serialized through the shared condition converter.
                final String _tmp_4 = promoConditionConverter.fromPromoCondition(entity.getConditions());
                if (_tmp_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_4);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE deletes any existing row that conflicts with the new one and then
                // inserts the new row, so every column takes the incoming values, including nulls.
                return "INSERT OR REPLACE INTO `online_promo` (`id`,`priority`,`status`,`enabled`,`storeId`,`type`,`name`,`nameLocalized`,`title`,`titleLocalized`,`subTitle`,`subTitleLocalized`,`description`,`discountValueDiff`,`discountAmountDiff`,`color`,`endDate`,`conditions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Delete adapter; each handled Promotion contributes only its id.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Promotion>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Promotion entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // Delete by id; handle returns the number of rows removed, which the callers here
                // discard.
                return "DELETE FROM `online_promo` WHERE `id` = ?";
            }
        };
        // Update adapter; binds 19 slots, the 18 column values followed by the id used in the
        // WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Promotion>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Promotion entity) {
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
                // Enabled is written as 1 or 0 here as well, so an update never leaves the flag
                // NULL.
                statement.bindLong(4, entity.getEnabled() ? 1l : 0l);
                if (entity.getStoreId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getStoreId());
                }
                final String _tmp = promoTypeConverter.fromPromoType(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (entity.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getName());
                }
                final String _tmp_1 = localizedStringConverter.fromLocalizedString(entity.getNameLocalized());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getTitle());
                }
                final String _tmp_2 = localizedStringConverter.fromLocalizedString(entity.getTitleLocalized());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                if (entity.getSubTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSubTitle());
                }
                final String _tmp_3 = localizedStringConverter.fromLocalizedString(entity.getSubTitleLocalized());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDescription());
                }
                if (entity.getDiscountValueDiff() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getDiscountValueDiff());
                }
                if (entity.getDiscountAmountDiff() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getDiscountAmountDiff());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getColor());
                }
                if (entity.getEndDate() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getEndDate());
                }
                // Conditions fill slot 18 of the SET list, matching their position in the inserts.
                final String _tmp_4 = promoConditionConverter.fromPromoCondition(entity.getConditions());
                if (_tmp_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_4);
                }
                // Slot 19 is the WHERE key; because slot 1 sets id to the same value, an update
                // never changes a row's id, and a promotion whose id matches no row updates
                // nothing.
                if (entity.getId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // UPDATE OR ABORT raises on a constraint conflict; the surrounding transaction is
                // then ended without success and all changes in that call are undone.
                return "UPDATE OR ABORT `online_promo` SET `id` = ?,`priority` = ?,`status` = ?,`enabled` = ?,`storeId` = ?,`type` = ?,`name` = ?,`nameLocalized` = ?,`title` = ?,`titleLocalized` = ?,`subTitle` = ?,`subTitleLocalized` = ?,`description` = ?,`discountValueDiff` = ?,`discountAmountDiff` = ?,`color` = ?,`endDate` = ?,`conditions` = ? WHERE `id` = ?";
            }
        };
        // Shared statement for removing all promotions of one store; the store id is bound on each
        // call after acquire.
        this.deletePromotionsForStoreStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A row whose storeId is NULL never matches, so such rows survive this delete.
                final String _query = "DELETE FROM online_promo WHERE storeId = ?";
                return _query;
            }
        };
        // Shared statement removing the row with a given id, bound afresh on every call.
        this.deletePromotionsByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM online_promo WHERE id = ?";
                return _query;
            }
        };
        // Shared statement removing every row whose stored type text equals the bound value.
        this.deletePromoByTypeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The bound value must be the converter's text form of the type, which is how
                // deletePromoByType supplies it.
                final String _query = "DELETE FROM online_promo WHERE type = ?";
                return _query;
            }
        };
        // Statement with no placeholders that removes every row of online_promo.
        this.clearTableStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM online_promo";
                return _query;
            }
        };
    }

    /**
     * The converters are created directly as fields of this class, so the list of converter
     * classes that must be supplied from outside is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes each given promotion with INSERT OR REPLACE in one transaction; an empty array opens
     * and commits a transaction that changes nothing.
     */
    @Override
    public void addPromotions(final Promotion... promo) {
        // Throws if the current thread is inside a suspending transaction, where this blocking
        // call would misuse the transaction's thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds and runs the REPLACE statement once per element in array order, so if two
            // elements conflict with each other the later one is the row that remains.
            this.__insertAdapterOfPromotion_1.insert(promo);
            // Marking success only after every insert has run means a failure part way leaves the
            // flag unset, and endTransaction then rolls back the rows already written.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the inserts threw; it commits only if setTransactionSuccessful
            // was reached, otherwise it rolls back.
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every promotion whose storeId equals the given id, inside one transaction; the
     * number of deleted rows is not returned.
     */
    @Override
    public void deletePromotionsForStore(final int storeId) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; arguments must be bound after acquire and before
        // execution, because the statement is reused across calls.
        final SupportSQLiteStatement _stmt = this.deletePromotionsForStoreStatement.acquire();
        int _argIndex = 1;
        // The int store id is widened to long; e.g. store 42 binds 42L, matching the integer
        // stored by the insert adapters.
        _stmt.bindLong(_argIndex, storeId);
        this.database.beginTransaction();
        try {
            // Executes the delete; its returned row count is dropped, so a store with no
            // promotions completes normally with nothing removed.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release follows endTransaction inside finally so the shared statement becomes
            // available again even if execution threw.
            this.deletePromotionsForStoreStatement.release(_stmt);
        }
    }

    /**
     * Deletes the promotion whose id equals serverId, in a transaction; the affected-row count is
     * discarded.
     */
    @Override
    public void deletePromotionsById(final String serverId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deletePromotionsByIdStatement.acquire();
        int _argIndex = 1;
        // A null serverId binds NULL, and because id = NULL is never true in SQL, this deletes
        // nothing rather than failing.
        if (serverId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serverId);
        }
        this.database.beginTransaction();
        try {
            // Removes at most the rows whose id matches; a missing id is not an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deletePromotionsByIdStatement.release(_stmt);
        }
    }

    /**
     * Deletes every promotion of the given type, comparing against the type's converted text.
     */
    @Override
    public void deletePromoByType(final PromoType type) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deletePromoByTypeStatement.acquire();
        int _argIndex = 1;
        // The type is converted with the same converter used by the inserts, so the text compared
        // here is the same form that was stored.
        final String _tmp = promoTypeConverter.fromPromoType(type);
        // If the converter returns null, NULL is bound and no row matches, since NULL comparisons
        // are never true.
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        this.database.beginTransaction();
        try {
            // Executes the delete; how many rows matched is not reported to the caller.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deletePromoByTypeStatement.release(_stmt);
        }
    }

    /**
     * Removes every row of online_promo in one transaction; other tables are untouched.
     */
    @Override
    public void clearTable() {
        this.database.assertNotSuspendingTransaction();
        // The clear statement has no arguments, so it runs as acquired without any bind call.
        final SupportSQLiteStatement _stmt = this.clearTableStatement.acquire();
        this.database.beginTransaction();
        try {
            // An already empty table is not an error; the delete simply affects zero rows.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearTableStatement.release(_stmt);
        }
    }

    /**
     * Returns rows whose type column equals ORDER, for any store, together with all rows of the
     * given store; an empty table or no match gives an empty list.
     */
    @Override
    public List<Promotion> getAllAvailablePromosForStore(final int storeId) {
        // The OR combines two conditions: a row with type ORDER and storeId 7 is returned for
        // storeId 3 as well as for 7, and a row of another type is returned only when its storeId
        // equals the argument.
        final String _sql = "SELECT * FROM online_promo WHERE type=\"ORDER\" OR storeId = ?";
        // Borrows a pooled query with room for one argument; it must be released, which the
        // finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binds the store id to the single placeholder, widened to long.
        _statement.bindLong(_argIndex, storeId);
        // Blocking read, so it throws when called from a thread that is inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // Runs the query without cancellation support; the false flag asks for no extra cursor
        // copying.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Looks up each column position by name once before the loop; a missing column throws
            // here, before any row is read.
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
            final int _cursorIndexOfDiscountValueDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValueDiff");
            final int _cursorIndexOfDiscountAmountDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmountDiff");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
            // Sizes the list to the row count up front; with zero rows the method returns an empty
            // list, never null.
            final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
            // Iterates from before the first row, so every row is visited exactly once.
            while (_cursor.moveToNext()) {
                final Promotion _item;
                final String _tmpId;
                // A NULL id stays a null String in the resulting Promotion rather than being
                // replaced by a default.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Integer _tmpPriority;
                // Priority is read as an int only when the column is not NULL, keeping a null
                // Integer for absent values.
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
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
                // Enabled is read without a null check; any nonzero integer decodes to true, e.g.
                // 1 or 5 give true and 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp != 0;
                final Integer _tmpStoreId;
                if (_cursor.isNull(_cursorIndexOfStoreId)) {
                    _tmpStoreId = null;
                } else {
                    _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                // The raw type text, or null, is handed to the converter, which decides how that
                // text becomes a PromoType.
                final PromoType _tmpType = promoTypeConverter.toPromoType(_tmp_1);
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
                // nameLocalized text is parsed back into a LocalizedString by the shared
                // converter.
                final LocalizedString _tmpNameLocalized = localizedStringConverter.toLocalizedString(_tmp_2);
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
                final LocalizedString _tmpTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_3);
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
                final LocalizedString _tmpSubTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_4);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final Double _tmpDiscountValueDiff;
                if (_cursor.isNull(_cursorIndexOfDiscountValueDiff)) {
                    _tmpDiscountValueDiff = null;
                } else {
                    // discountValueDiff is read as a double, matching the REAL value the adapters
                    // bound.
                    _tmpDiscountValueDiff = _cursor.getDouble(_cursorIndexOfDiscountValueDiff);
                }
                final Integer _tmpDiscountAmountDiff;
                if (_cursor.isNull(_cursorIndexOfDiscountAmountDiff)) {
                    _tmpDiscountAmountDiff = null;
                } else {
                    _tmpDiscountAmountDiff = _cursor.getInt(_cursorIndexOfDiscountAmountDiff);
                }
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
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfConditions)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfConditions);
                }
                // Conditions text goes back through the condition converter, mirroring how it was
                // written in slot 18.
                final PromoCondition _tmpConditions = promoConditionConverter.toPromoCondition(_tmp_5);
                // Constructor arguments follow the same column order as the insert binding;
                // swapping two of them would silently load one column into the wrong property.
                _item = new Promotion(_tmpId, _tmpPriority, _tmpStatus, _tmpEnabled, _tmpStoreId, _tmpType, _tmpName, _tmpNameLocalized, _tmpTitle, _tmpTitleLocalized, _tmpSubTitle, _tmpSubTitleLocalized, _tmpDescription, _tmpDiscountValueDiff, _tmpDiscountAmountDiff, _tmpColor, _tmpEndDate, _tmpConditions);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor in finally frees it even if a converter or column lookup throws.
            _cursor.close();
            // Returns the borrowed query to its pool; this runs after the cursor closes, whatever
            // the outcome.
            _statement.release();
        }
    }

    /**
     * Returns all promotions whose storeId equals the argument, with no type exception, so a
     * storeId that matches no row gives an empty list.
     */
    @Override
    public List<Promotion> getPromotionsForStore(final int storeId) {
        // Unlike getAllAvailablePromosForStore, this filter has no OR on type, so rows with
        // another or a NULL storeId are left out.
        final String _sql = "SELECT * FROM online_promo WHERE storeId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The store id fills the one placeholder of the pooled query, widened to long.
        _statement.bindLong(_argIndex, storeId);
        this.database.assertNotSuspendingTransaction();
        // Runs the read without cancellation support and without extra cursor copying.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Resolves column positions by name before the loop, so a missing column fails fast.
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
            final int _cursorIndexOfDiscountValueDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValueDiff");
            final int _cursorIndexOfDiscountAmountDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmountDiff");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
            // The initial capacity comes from the row count; an empty result yields an empty list.
            final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Promotion _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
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
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                // Nonzero means enabled, so stored 1 gives true and stored 0 gives false.
                _tmpEnabled = _tmp != 0;
                final Integer _tmpStoreId;
                if (_cursor.isNull(_cursorIndexOfStoreId)) {
                    _tmpStoreId = null;
                } else {
                    _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                // Type text decodes through the same converter used when writing it.
                final PromoType _tmpType = promoTypeConverter.toPromoType(_tmp_1);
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
                final LocalizedString _tmpNameLocalized = localizedStringConverter.toLocalizedString(_tmp_2);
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
                final LocalizedString _tmpTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_3);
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
                final LocalizedString _tmpSubTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_4);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final Double _tmpDiscountValueDiff;
                if (_cursor.isNull(_cursorIndexOfDiscountValueDiff)) {
                    _tmpDiscountValueDiff = null;
                } else {
                    // discountValueDiff is restored as a Double only when the column is not NULL.
                    _tmpDiscountValueDiff = _cursor.getDouble(_cursorIndexOfDiscountValueDiff);
                }
                final Integer _tmpDiscountAmountDiff;
                if (_cursor.isNull(_cursorIndexOfDiscountAmountDiff)) {
                    _tmpDiscountAmountDiff = null;
                } else {
                    _tmpDiscountAmountDiff = _cursor.getInt(_cursorIndexOfDiscountAmountDiff);
                }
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
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfConditions)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfConditions);
                }
                final PromoCondition _tmpConditions = promoConditionConverter.toPromoCondition(_tmp_5);
                // Builds the Promotion with the 18 decoded values in column order.
                _item = new Promotion(_tmpId, _tmpPriority, _tmpStatus, _tmpEnabled, _tmpStoreId, _tmpType, _tmpName, _tmpNameLocalized, _tmpTitle, _tmpTitleLocalized, _tmpSubTitle, _tmpSubTitleLocalized, _tmpDescription, _tmpDiscountValueDiff, _tmpDiscountAmountDiff, _tmpColor, _tmpEndDate, _tmpConditions);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor is closed in finally even if mapping fails mid-row.
            _cursor.close();
            // Releases the pooled query after the cursor is closed.
            _statement.release();
        }
    }

    /**
     * Same store filter as getPromotionsForStore, but delivered as LiveData that re-runs the query
     * whenever online_promo is reported changed.
     */
    @Override
    public LiveData<List<Promotion>> getPromotionsForStoreLiveData(final int storeId) {
        final String _sql = "SELECT * FROM online_promo WHERE storeId = ?";
        // The query is acquired once here and bound once; every later re-run reuses it with the
        // same store id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storeId);
        // Watches only the online_promo table; false means the callable runs outside a transaction
        // on each refresh.
        return database.getInvalidationTracker().createLiveData(new String[] {"online_promo"}, false, new Callable<List<Promotion>>() {
            @Override
            public List<Promotion> call() throws Exception {
                // Each refresh opens a fresh cursor on the same bound query; the query itself is
                // not released here, as later refreshes need it.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up on each refresh, since every run gets a new
                    // cursor.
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
                    final int _cursorIndexOfDiscountValueDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValueDiff");
                    final int _cursorIndexOfDiscountAmountDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmountDiff");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
                    // A refresh with no matching rows delivers an empty list, not null.
                    final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Promotion _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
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
                        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                        // Enabled decodes as nonzero means true, as in the other mappers.
                        _tmpEnabled = _tmp != 0;
                        final Integer _tmpStoreId;
                        if (_cursor.isNull(_cursorIndexOfStoreId)) {
                            _tmpStoreId = null;
                        } else {
                            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        }
                        final PromoType _tmpType = promoTypeConverter.toPromoType(_tmp_1);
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
                        final LocalizedString _tmpNameLocalized = localizedStringConverter.toLocalizedString(_tmp_2);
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
                        final LocalizedString _tmpTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_3);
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
                        final LocalizedString _tmpSubTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_4);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final Double _tmpDiscountValueDiff;
                        if (_cursor.isNull(_cursorIndexOfDiscountValueDiff)) {
                            _tmpDiscountValueDiff = null;
                        } else {
                            _tmpDiscountValueDiff = _cursor.getDouble(_cursorIndexOfDiscountValueDiff);
                        }
                        final Integer _tmpDiscountAmountDiff;
                        if (_cursor.isNull(_cursorIndexOfDiscountAmountDiff)) {
                            _tmpDiscountAmountDiff = null;
                        } else {
                            _tmpDiscountAmountDiff = _cursor.getInt(_cursorIndexOfDiscountAmountDiff);
                        }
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
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfConditions)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfConditions);
                        }
                        final PromoCondition _tmpConditions = promoConditionConverter.toPromoCondition(_tmp_5);
                        // Builds each Promotion in the fixed column order shared with the insert
                        // binding.
                        _item = new Promotion(_tmpId, _tmpPriority, _tmpStatus, _tmpEnabled, _tmpStoreId, _tmpType, _tmpName, _tmpNameLocalized, _tmpTitle, _tmpTitleLocalized, _tmpSubTitle, _tmpSubTitleLocalized, _tmpDescription, _tmpDiscountValueDiff, _tmpDiscountAmountDiff, _tmpColor, _tmpEndDate, _tmpConditions);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each refresh; the query stays held for the
                    // next one.
                    _cursor.close();
                }
            }

            // Returns the query to its pool only once the callable is garbage collected, because
            // the LiveData may re-run it any number of times before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every promotion whose stored type text equals the converted type; an empty list if
     * none match.
     */
    @Override
    public List<Promotion> getPromotionsByPromoType(final PromoType type) {
        final String _sql = "SELECT * FROM online_promo WHERE type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Converts the argument with the same converter used when writing, so the compared text
        // matches what was stored.
        final String _tmp = promoTypeConverter.fromPromoType(type);
        // A null conversion binds NULL, and type = NULL matches no row, so the result is an empty
        // list.
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs the read once, without cancellation support and without extra cursor copying.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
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
            final int _cursorIndexOfDiscountValueDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValueDiff");
            final int _cursorIndexOfDiscountAmountDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmountDiff");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
            // List capacity comes from the row count; zero rows give an empty list.
            final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Promotion _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final boolean _tmpEnabled;
                // Local names here are shifted by one relative to the other mappers because _tmp
                // already holds the converted argument; the decoding is otherwise the same.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
                // Nonzero stored integer decodes to true.
                _tmpEnabled = _tmp_1 != 0;
                final Integer _tmpStoreId;
                if (_cursor.isNull(_cursorIndexOfStoreId)) {
                    _tmpStoreId = null;
                } else {
                    _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfType);
                }
                // Decoding goes through the converter, so each returned row's type is what the
                // converter makes of its stored text.
                final PromoType _tmpType = promoTypeConverter.toPromoType(_tmp_2);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfNameLocalized);
                }
                final LocalizedString _tmpNameLocalized = localizedStringConverter.toLocalizedString(_tmp_3);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTitleLocalized)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTitleLocalized);
                }
                final LocalizedString _tmpTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_4);
                final String _tmpSubTitle;
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _tmpSubTitle = null;
                } else {
                    _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfSubTitleLocalized)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfSubTitleLocalized);
                }
                final LocalizedString _tmpSubTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_5);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final Double _tmpDiscountValueDiff;
                if (_cursor.isNull(_cursorIndexOfDiscountValueDiff)) {
                    _tmpDiscountValueDiff = null;
                } else {
                    _tmpDiscountValueDiff = _cursor.getDouble(_cursorIndexOfDiscountValueDiff);
                }
                final Integer _tmpDiscountAmountDiff;
                if (_cursor.isNull(_cursorIndexOfDiscountAmountDiff)) {
                    _tmpDiscountAmountDiff = null;
                } else {
                    _tmpDiscountAmountDiff = _cursor.getInt(_cursorIndexOfDiscountAmountDiff);
                }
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
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfConditions)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfConditions);
                }
                final PromoCondition _tmpConditions = promoConditionConverter.toPromoCondition(_tmp_6);
                // Same 18-argument constructor order as every other mapper.
                _item = new Promotion(_tmpId, _tmpPriority, _tmpStatus, _tmpEnabled, _tmpStoreId, _tmpType, _tmpName, _tmpNameLocalized, _tmpTitle, _tmpTitleLocalized, _tmpSubTitle, _tmpSubTitleLocalized, _tmpDescription, _tmpDiscountValueDiff, _tmpDiscountAmountDiff, _tmpColor, _tmpEndDate, _tmpConditions);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor even if decoding throws.
            _cursor.close();
            // Returns the borrowed query to the pool after the cursor is closed.
            _statement.release();
        }
    }

    /**
     * Returns every row of online_promo regardless of store or type; an empty table gives an empty
     * list.
     */
    @Override
    public List<Promotion> getPromotions() {
        final String _sql = "SELECT * FROM online_promo";
        // Acquired with zero arguments because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Single blocking read without cancellation support.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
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
            final int _cursorIndexOfDiscountValueDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValueDiff");
            final int _cursorIndexOfDiscountAmountDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmountDiff");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
            // Capacity equals the total row count of the table.
            final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Promotion _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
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
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                // Nonzero means true for the enabled flag.
                _tmpEnabled = _tmp != 0;
                final Integer _tmpStoreId;
                if (_cursor.isNull(_cursorIndexOfStoreId)) {
                    _tmpStoreId = null;
                } else {
                    _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                final PromoType _tmpType = promoTypeConverter.toPromoType(_tmp_1);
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
                final LocalizedString _tmpNameLocalized = localizedStringConverter.toLocalizedString(_tmp_2);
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
                final LocalizedString _tmpTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_3);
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
                final LocalizedString _tmpSubTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_4);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final Double _tmpDiscountValueDiff;
                if (_cursor.isNull(_cursorIndexOfDiscountValueDiff)) {
                    _tmpDiscountValueDiff = null;
                } else {
                    _tmpDiscountValueDiff = _cursor.getDouble(_cursorIndexOfDiscountValueDiff);
                }
                final Integer _tmpDiscountAmountDiff;
                if (_cursor.isNull(_cursorIndexOfDiscountAmountDiff)) {
                    _tmpDiscountAmountDiff = null;
                } else {
                    _tmpDiscountAmountDiff = _cursor.getInt(_cursorIndexOfDiscountAmountDiff);
                }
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
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfConditions)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfConditions);
                }
                final PromoCondition _tmpConditions = promoConditionConverter.toPromoCondition(_tmp_5);
                // Constructor argument order mirrors the column order used when writing.
                _item = new Promotion(_tmpId, _tmpPriority, _tmpStatus, _tmpEnabled, _tmpStoreId, _tmpType, _tmpName, _tmpNameLocalized, _tmpTitle, _tmpTitleLocalized, _tmpSubTitle, _tmpSubTitleLocalized, _tmpDescription, _tmpDiscountValueDiff, _tmpDiscountAmountDiff, _tmpColor, _tmpEndDate, _tmpConditions);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor closed in finally.
            _cursor.close();
            // Query released after the cursor, whether or not mapping threw.
            _statement.release();
        }
    }

    /**
     * Despite its name this takes no store and has no WHERE clause: it emits the whole table and
     * re-queries whenever online_promo changes.
     */
    @Override
    public LiveData<List<Promotion>> getAllPromotionsForStoreLiveData() {
        final String _sql = "SELECT * FROM online_promo";
        // Zero-argument query, held for the lifetime of the returned LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Tracks only online_promo; any insert, update or delete on it triggers a refresh that
        // delivers the full table again.
        return database.getInvalidationTracker().createLiveData(new String[] {"online_promo"}, false, new Callable<List<Promotion>>() {
            @Override
            public List<Promotion> call() throws Exception {
                // Every refresh opens a new cursor on the retained query.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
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
                    final int _cursorIndexOfDiscountValueDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValueDiff");
                    final int _cursorIndexOfDiscountAmountDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmountDiff");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
                    // An empty table refreshes to an empty list.
                    final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Promotion _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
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
                        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                        // Enabled decodes as nonzero means true.
                        _tmpEnabled = _tmp != 0;
                        final Integer _tmpStoreId;
                        if (_cursor.isNull(_cursorIndexOfStoreId)) {
                            _tmpStoreId = null;
                        } else {
                            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        }
                        final PromoType _tmpType = promoTypeConverter.toPromoType(_tmp_1);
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
                        final LocalizedString _tmpNameLocalized = localizedStringConverter.toLocalizedString(_tmp_2);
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
                        final LocalizedString _tmpTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_3);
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
                        final LocalizedString _tmpSubTitleLocalized = localizedStringConverter.toLocalizedString(_tmp_4);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final Double _tmpDiscountValueDiff;
                        if (_cursor.isNull(_cursorIndexOfDiscountValueDiff)) {
                            _tmpDiscountValueDiff = null;
                        } else {
                            _tmpDiscountValueDiff = _cursor.getDouble(_cursorIndexOfDiscountValueDiff);
                        }
                        final Integer _tmpDiscountAmountDiff;
                        if (_cursor.isNull(_cursorIndexOfDiscountAmountDiff)) {
                            _tmpDiscountAmountDiff = null;
                        } else {
                            _tmpDiscountAmountDiff = _cursor.getInt(_cursorIndexOfDiscountAmountDiff);
                        }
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
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfConditions)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfConditions);
                        }
                        final PromoCondition _tmpConditions = promoConditionConverter.toPromoCondition(_tmp_5);
                        // Each row becomes a Promotion with its 18 values in column order.
                        _item = new Promotion(_tmpId, _tmpPriority, _tmpStatus, _tmpEnabled, _tmpStoreId, _tmpType, _tmpName, _tmpNameLocalized, _tmpTitle, _tmpTitleLocalized, _tmpSubTitle, _tmpSubTitleLocalized, _tmpDescription, _tmpDiscountValueDiff, _tmpDiscountAmountDiff, _tmpColor, _tmpEndDate, _tmpConditions);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes only the cursor; the query stays for later refreshes.
                    _cursor.close();
                }
            }

            // Releases the query back to its pool when the callable is collected, after all
            // refreshes are done.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes the row matching the promotion's id, inside a transaction; a promotion whose id
     * matches no row changes nothing.
     */
    @Override
    public void delete(final Promotion promo) {
        // Blocking write; throws if the thread is inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds only the id and runs the delete; the count of removed rows is discarded.
            this.deleteAdapter.handle(promo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Overwrites all columns of the row whose id matches, inside a transaction.
     */
    @Override
    public void update(final Promotion promotion) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If no row has this id, nothing is written and no error is raised; a constraint
            // conflict aborts and the transaction rolls back.
            this.updateAdapter.handle(promotion);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the base class's upsert for one promotion inside a single transaction, so whatever
     * statements it issues commit or roll back together.
     */
    @Override
    public void upsert(final Promotion promo) {
        // No suspending-transaction assertion is made here, unlike the other write methods.
        this.database.beginTransaction();
        try {
            // A throw from the base upsert skips setTransactionSuccessful, so endTransaction rolls
            // back its partial work.
            super.upsert(promo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts one promotion with OR IGNORE and returns the SQLite rowid of the new row, which is
     * separate from the String id column.
     */
    @Override
    public long insert(final Promotion item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // When the row is ignored because of a conflict, no row is inserted and the returned
            // value is -1.
            final long _result = this.insertAdapter.insertAndReturnId(item);
            this.database.setTransactionSuccessful();
            // The return happens inside try, but the finally still runs endTransaction first,
            // committing because success was already marked.
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the base class's list upsert inside one transaction, so the whole list commits or rolls
     * back as a unit.
     */
    @Override
    public void upsert(final List<? extends Promotion> _arg) {
        this.database.beginTransaction();
        try {
            // Any exception leaves success unmarked, so every change made for earlier elements is
            // undone.
            super.upsert(_arg);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each listed promotion by id inside one transaction; elements with a null or unknown
     * id remove nothing.
     */
    @Override
    public void delete(final List<? extends Promotion> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the delete once per element in list order; a throw part way rolls back the
            // deletes already done.
            this.deleteAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Updates each listed promotion by id in one transaction; an abort on any element rolls back
     * the updates before it.
     */
    @Override
    public void update(final List<? extends Promotion> promo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Applies the update statement to each element in turn, binding all 19 slots per
            // element.
            this.updateAdapter.handleMultiple(promo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts each promotion with OR IGNORE and returns their rowids in list order, in one
     * transaction.
     */
    @Override
    public List<Long> insert(final List<? extends Promotion> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns one entry per element; an element skipped by a conflict gets -1, e.g. three
            // items where the second clashes give a list whose middle entry is -1.
            final List<Long> _result = this.insertAdapter.insertAndReturnIdsList(items);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts all given promotions with OR ABORT in one transaction and returns nothing.
     */
    @Override
    public void insert(final Promotion... items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The first conflicting element throws; endTransaction then runs without success and
            // no element of this call stays in the table.
            this.__insertAbortAdapterOfPromotion.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
