/*
 * Stores RecommendedProduct objects as rows of the SQLite table added_products and reads them back
 * through Room. The constructor builds one statement object per write kind: two inserts that
 * differ only in how they treat a constraint conflict, a delete keyed on barcode, a full-row
 * update keyed on barcode, and two reusable raw deletes. Each public method opens a transaction,
 * runs one of those statements or the parent class's upsert, marks the transaction successful, and
 * ends it in finally. A failure therefore rolls back everything that call wrote. Every column
 * passes through the same five converter instances, whether it is written or read.
 */
package com.cymevo.retail.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cymevo.retail.database.converters.BigDecimalConverter;
import com.cymevo.retail.database.converters.DiscountTypeConverter;
import com.cymevo.retail.database.converters.ImageUrlsTypeConverter;
import com.cymevo.retail.database.converters.LocalizedStringConverter;
import com.cymevo.retail.database.converters.StoreListingConverter;
import com.cymevo.retail.model.DiscountType;
import com.cymevo.retail.model.LocalizedString;
import com.cymevo.retail.model.response.RecommendedProduct;
import com.cymevo.retail.model.response.StoreListing;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of AddedProductsDAO. Binding and reading are keyed by 1-based position, so
 * the column lists in the SQL strings, the bind indices, and the constructor argument order in
 * getProductByBarCode must all change together. Adding a column to only one of them shifts every
 * later value into the wrong slot.
 */
@SuppressWarnings("unchecked")
public final class AddedProductsDAO_Impl extends AddedProductsDAO {
  /**
   * The database that owns every statement and transaction here. All adapters are built against
   * it, and each public method begins and ends its transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR IGNORE. It backs the single and list insert methods, so a row
   * that hits a constraint conflict is skipped instead of failing the call.
   */
  private final EntityInsertionAdapter<RecommendedProduct> __insertionAdapterOfRecommendedProduct;

  /**
   * One converter instance per type is shared by all three bind methods and by the read path. The
   * same object maps a value on the way in and on the way out, so both directions use one format.
   */
  private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  private final LocalizedStringConverter __localizedStringConverter = new LocalizedStringConverter();

  /**
   * Serializes both the tags list and the imageUrls list. Both list columns therefore share one
   * text format, and either can be read back with toImageUrls.
   */
  private final ImageUrlsTypeConverter __imageUrlsTypeConverter = new ImageUrlsTypeConverter();

  /**
   * Turns the StoreListing into a single text column on write, and back into a StoreListing on
   * read.
   */
  private final StoreListingConverter __storeListingConverter = new StoreListingConverter();

  /**
   * Stores the DiscountType as text; toDiscountType maps it back to the enum type when a row is
   * read.
   */
  private final DiscountTypeConverter __discountTypeConverter = new DiscountTypeConverter();

  /**
   * Second insert adapter using INSERT OR ABORT. Only the varargs insert uses it, so a conflict
   * there throws instead of being skipped.
   */
  private final EntityInsertionAdapter<RecommendedProduct> __insertionAdapterOfRecommendedProduct_1;

  /**
   * Delete adapter that binds only the product's barcode. Rows are matched on barcode alone,
   * whatever the other fields of the passed object hold.
   */
  private final EntityDeletionOrUpdateAdapter<RecommendedProduct> __deletionAdapterOfRecommendedProduct;

  /**
   * Update adapter that rewrites all 38 columns of the row whose barcode equals the product's
   * barcode.
   */
  private final EntityDeletionOrUpdateAdapter<RecommendedProduct> __updateAdapterOfRecommendedProduct;

  /**
   * Reusable compiled DELETE by raw barcode value. It is acquired and released around each
   * deleteProductByBarcode call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProductByBarcode;

  /**
   * Reusable compiled DELETE with no WHERE clause, used by clearTable to remove every row.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Creates each adapter and shared statement once, against the given database. Room compiles
   * their SQL lazily on first use, so building them here costs no query work.
   */
  public AddedProductsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL text and a bind routine. Room's insertAndReturnId
    // and insertAndReturnIdsList call both for each product.
    this.__insertionAdapterOfRecommendedProduct = new EntityInsertionAdapter<RecommendedProduct>(__db) {
      @Override
      public String createQuery() {
        // 38 column names and 38 placeholders. The Nth name takes the value bound at index N in
        // bind below, so id is 1, barcode is 2, and depositQuantity is 38.
        return "INSERT OR IGNORE INTO `added_products` (`id`,`barcode`,`price`,`quantity`,`name`,`nameLocalized`,`description`,`descriptionLocalized`,`origin`,`originLocalized`,`dimensions`,`dimensionsLocalized`,`sizeUnit`,`sizeUnitLocalized`,`brand`,`category`,`subCategory`,`ingredients`,`ingredientsLocalized`,`tags`,`imageUrls`,`store`,`discountType`,`discountAmount`,`discountStartDate`,`discountEndDate`,`isAdded`,`isLowInStock`,`isWeighted`,`retailerSize`,`swanSize`,`sellingBy`,`incrementalStep`,`available`,`isPromotionItem`,`depositRequired`,`depositAmount`,`depositQuantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies every field of one product into the statement. Nullable fields become SQL NULL.
      // Booleans become 1 or 0, and converted types become a Double or a String first.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedProduct value) {
        // Each nullable field is checked before binding because the typed bind calls take a value.
        // A missing id is stored as NULL rather than skipped, which keeps every later index in
        // place.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Barcode is written as an integer column. It is also the key used by the delete, update
        // and lookup statements elsewhere in this class.
        if (value.getBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBarcode());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(3);
        } else {
          // Price goes straight into a REAL column. Unlike quantity, it uses no converter.
          stmt.bindDouble(3, value.getPrice());
        }
        // The BigDecimal quantity is converted to a Double before binding, so the stored value is
        // whatever double the converter produces. A null result from the converter stores NULL.
        final Double _tmp = __bigDecimalConverter.fromBigDecimal(value.getQuantity());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // The LocalizedString is reduced to one text value by the converter, and a null result is
        // stored as NULL. The five localized fields (name, description, origin, dimensions,
        // sizeUnit) plus ingredients all follow this pattern.
        final String _tmp_1 = __localizedStringConverter.fromLocalizedString(value.getNameLocalized());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        final String _tmp_2 = __localizedStringConverter.fromLocalizedString(value.getDescriptionLocalized());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrigin());
        }
        final String _tmp_3 = __localizedStringConverter.fromLocalizedString(value.getOriginLocalized());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        if (value.getDimensions() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDimensions());
        }
        final String _tmp_4 = __localizedStringConverter.fromLocalizedString(value.getDimensionsLocalized());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSizeUnit());
        }
        final String _tmp_5 = __localizedStringConverter.fromLocalizedString(value.getSizeUnitLocalized());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        // Brand, category and subCategory are bound as integers. For example, a brand of 42 is
        // stored as 42 and read back with getInt.
        if (value.getBrand() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getBrand());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getCategory());
        }
        if (value.getSubCategory() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSubCategory());
        }
        if (value.getIngredients() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIngredients());
        }
        final String _tmp_6 = __localizedStringConverter.fromLocalizedString(value.getIngredientsLocalized());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        // Tags go through the image-URL list converter, so a tags list and an imageUrls list with
        // the same strings produce the same stored text.
        final String _tmp_7 = __imageUrlsTypeConverter.fromImageUrls(value.getTags());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        final String _tmp_8 = __imageUrlsTypeConverter.fromImageUrls(value.getImageUrls());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        // The whole StoreListing is stored as a single text value in the store column.
        final String _tmp_9 = __storeListingConverter.fromStore(value.getStore());
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_9);
        }
        // DiscountType is stored as the converter's text form; a null result leaves the column
        // NULL.
        final String _tmp_10 = __discountTypeConverter.fromDiscountType(value.getDiscountType());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_10);
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getDiscountAmount());
        }
        // Discount start and end dates are stored as the exact strings the product holds, with no
        // parsing or format check.
        if (value.getDiscountStartDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDiscountStartDate());
        }
        if (value.getDiscountEndDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDiscountEndDate());
        }
        // Primitive booleans are never null, so they skip the null check. true is stored as 1 and
        // false as 0.
        final int _tmp_11 = value.isAdded() ? 1 : 0;
        stmt.bindLong(27, _tmp_11);
        final int _tmp_12 = value.isLowInStock() ? 1 : 0;
        stmt.bindLong(28, _tmp_12);
        final int _tmp_13 = value.isWeighted() ? 1 : 0;
        stmt.bindLong(29, _tmp_13);
        // retailerSize and swanSize are BigDecimals and pass through the same Double converter as
        // quantity before binding to columns 30 and 31.
        final Double _tmp_14 = __bigDecimalConverter.fromBigDecimal(value.getRetailerSize());
        if (_tmp_14 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, _tmp_14);
        }
        final Double _tmp_15 = __bigDecimalConverter.fromBigDecimal(value.getSwanSize());
        if (_tmp_15 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, _tmp_15);
        }
        if (value.getSellingBy() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSellingBy());
        }
        final Double _tmp_16 = __bigDecimalConverter.fromBigDecimal(value.getIncrementalStep());
        if (_tmp_16 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, _tmp_16);
        }
        // available, isPromotionItem and depositRequired are stored as 1 or 0 at positions 34 to
        // 36, like the other booleans.
        final int _tmp_17 = value.getAvailable() ? 1 : 0;
        stmt.bindLong(34, _tmp_17);
        final int _tmp_18 = value.isPromotionItem() ? 1 : 0;
        stmt.bindLong(35, _tmp_18);
        final int _tmp_19 = value.getDepositRequired() ? 1 : 0;
        stmt.bindLong(36, _tmp_19);
        // Deposit amount and quantity take the last two slots, 37 and 38. They are converted from
        // BigDecimal to Double the same way as quantity.
        final Double _tmp_20 = __bigDecimalConverter.fromBigDecimal(value.getDepositAmount());
        if (_tmp_20 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, _tmp_20);
        }
        final Double _tmp_21 = __bigDecimalConverter.fromBigDecimal(value.getDepositQuantity());
        if (_tmp_21 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, _tmp_21);
        }
      }
    };
    // Same column list and bind layout as the first insert adapter, but the statement ends with a
    // constraint error instead of skipping the row.
    this.__insertionAdapterOfRecommendedProduct_1 = new EntityInsertionAdapter<RecommendedProduct>(__db) {
      @Override
      public String createQuery() {
        // Differs from the earlier insert only in OR ABORT. When a conflict occurs, SQLite raises
        // an error and the surrounding transaction in the varargs insert is rolled back.
        return "INSERT OR ABORT INTO `added_products` (`id`,`barcode`,`price`,`quantity`,`name`,`nameLocalized`,`description`,`descriptionLocalized`,`origin`,`originLocalized`,`dimensions`,`dimensionsLocalized`,`sizeUnit`,`sizeUnitLocalized`,`brand`,`category`,`subCategory`,`ingredients`,`ingredientsLocalized`,`tags`,`imageUrls`,`store`,`discountType`,`discountAmount`,`discountStartDate`,`discountEndDate`,`isAdded`,`isLowInStock`,`isWeighted`,`retailerSize`,`swanSize`,`sellingBy`,`incrementalStep`,`available`,`isPromotionItem`,`depositRequired`,`depositAmount`,`depositQuantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the same 38 positions in the same order as the first adapter. Any column change has
      // to be repeated here and in the update bind.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedProduct value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBarcode());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getPrice());
        }
        final Double _tmp = __bigDecimalConverter.fromBigDecimal(value.getQuantity());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, _tmp);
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
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        final String _tmp_2 = __localizedStringConverter.fromLocalizedString(value.getDescriptionLocalized());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrigin());
        }
        final String _tmp_3 = __localizedStringConverter.fromLocalizedString(value.getOriginLocalized());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        if (value.getDimensions() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDimensions());
        }
        final String _tmp_4 = __localizedStringConverter.fromLocalizedString(value.getDimensionsLocalized());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSizeUnit());
        }
        final String _tmp_5 = __localizedStringConverter.fromLocalizedString(value.getSizeUnitLocalized());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        if (value.getBrand() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getBrand());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getCategory());
        }
        if (value.getSubCategory() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSubCategory());
        }
        if (value.getIngredients() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIngredients());
        }
        final String _tmp_6 = __localizedStringConverter.fromLocalizedString(value.getIngredientsLocalized());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        final String _tmp_7 = __imageUrlsTypeConverter.fromImageUrls(value.getTags());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        final String _tmp_8 = __imageUrlsTypeConverter.fromImageUrls(value.getImageUrls());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final String _tmp_9 = __storeListingConverter.fromStore(value.getStore());
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_9);
        }
        final String _tmp_10 = __discountTypeConverter.fromDiscountType(value.getDiscountType());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_10);
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getDiscountAmount());
        }
        if (value.getDiscountStartDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDiscountStartDate());
        }
        if (value.getDiscountEndDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDiscountEndDate());
        }
        final int _tmp_11 = value.isAdded() ? 1 : 0;
        stmt.bindLong(27, _tmp_11);
        final int _tmp_12 = value.isLowInStock() ? 1 : 0;
        stmt.bindLong(28, _tmp_12);
        final int _tmp_13 = value.isWeighted() ? 1 : 0;
        stmt.bindLong(29, _tmp_13);
        final Double _tmp_14 = __bigDecimalConverter.fromBigDecimal(value.getRetailerSize());
        if (_tmp_14 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, _tmp_14);
        }
        final Double _tmp_15 = __bigDecimalConverter.fromBigDecimal(value.getSwanSize());
        if (_tmp_15 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, _tmp_15);
        }
        if (value.getSellingBy() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSellingBy());
        }
        final Double _tmp_16 = __bigDecimalConverter.fromBigDecimal(value.getIncrementalStep());
        if (_tmp_16 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, _tmp_16);
        }
        final int _tmp_17 = value.getAvailable() ? 1 : 0;
        stmt.bindLong(34, _tmp_17);
        final int _tmp_18 = value.isPromotionItem() ? 1 : 0;
        stmt.bindLong(35, _tmp_18);
        final int _tmp_19 = value.getDepositRequired() ? 1 : 0;
        stmt.bindLong(36, _tmp_19);
        final Double _tmp_20 = __bigDecimalConverter.fromBigDecimal(value.getDepositAmount());
        if (_tmp_20 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, _tmp_20);
        }
        final Double _tmp_21 = __bigDecimalConverter.fromBigDecimal(value.getDepositQuantity());
        if (_tmp_21 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, _tmp_21);
        }
      }
    };
    // Removes rows by barcode. handle and handleMultiple in the delete methods run this statement
    // once per product.
    this.__deletionAdapterOfRecommendedProduct = new EntityDeletionOrUpdateAdapter<RecommendedProduct>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause is the only placeholder, so the object's other 37 fields play no part
        // in which row is removed.
        return "DELETE FROM `added_products` WHERE `barcode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedProduct value) {
        // A null barcode binds NULL. Because `barcode = NULL` is never true in SQL, such a product
        // deletes nothing.
        if (value.getBarcode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getBarcode());
        }
      }
    };
    // Overwrites every column of the matching row. Fields left null on the product become NULL in
    // the table rather than keeping their old values.
    this.__updateAdapterOfRecommendedProduct = new EntityDeletionOrUpdateAdapter<RecommendedProduct>(__db) {
      @Override
      public String createQuery() {
        // 38 SET placeholders plus one WHERE placeholder, 39 in total. Index 39 selects the row to
        // change.
        return "UPDATE OR ABORT `added_products` SET `id` = ?,`barcode` = ?,`price` = ?,`quantity` = ?,`name` = ?,`nameLocalized` = ?,`description` = ?,`descriptionLocalized` = ?,`origin` = ?,`originLocalized` = ?,`dimensions` = ?,`dimensionsLocalized` = ?,`sizeUnit` = ?,`sizeUnitLocalized` = ?,`brand` = ?,`category` = ?,`subCategory` = ?,`ingredients` = ?,`ingredientsLocalized` = ?,`tags` = ?,`imageUrls` = ?,`store` = ?,`discountType` = ?,`discountAmount` = ?,`discountStartDate` = ?,`discountEndDate` = ?,`isAdded` = ?,`isLowInStock` = ?,`isWeighted` = ?,`retailerSize` = ?,`swanSize` = ?,`sellingBy` = ?,`incrementalStep` = ?,`available` = ?,`isPromotionItem` = ?,`depositRequired` = ?,`depositAmount` = ?,`depositQuantity` = ? WHERE `barcode` = ?";
      }

      // Positions 1 to 38 repeat the insert bind layout exactly; position 39 is the barcode again,
      // used to find the row.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedProduct value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBarcode());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getPrice());
        }
        final Double _tmp = __bigDecimalConverter.fromBigDecimal(value.getQuantity());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, _tmp);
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
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        final String _tmp_2 = __localizedStringConverter.fromLocalizedString(value.getDescriptionLocalized());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrigin());
        }
        final String _tmp_3 = __localizedStringConverter.fromLocalizedString(value.getOriginLocalized());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        if (value.getDimensions() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDimensions());
        }
        final String _tmp_4 = __localizedStringConverter.fromLocalizedString(value.getDimensionsLocalized());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSizeUnit());
        }
        final String _tmp_5 = __localizedStringConverter.fromLocalizedString(value.getSizeUnitLocalized());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        if (value.getBrand() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getBrand());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getCategory());
        }
        if (value.getSubCategory() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSubCategory());
        }
        if (value.getIngredients() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIngredients());
        }
        final String _tmp_6 = __localizedStringConverter.fromLocalizedString(value.getIngredientsLocalized());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        final String _tmp_7 = __imageUrlsTypeConverter.fromImageUrls(value.getTags());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        final String _tmp_8 = __imageUrlsTypeConverter.fromImageUrls(value.getImageUrls());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final String _tmp_9 = __storeListingConverter.fromStore(value.getStore());
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_9);
        }
        final String _tmp_10 = __discountTypeConverter.fromDiscountType(value.getDiscountType());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_10);
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getDiscountAmount());
        }
        if (value.getDiscountStartDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDiscountStartDate());
        }
        if (value.getDiscountEndDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDiscountEndDate());
        }
        final int _tmp_11 = value.isAdded() ? 1 : 0;
        stmt.bindLong(27, _tmp_11);
        final int _tmp_12 = value.isLowInStock() ? 1 : 0;
        stmt.bindLong(28, _tmp_12);
        final int _tmp_13 = value.isWeighted() ? 1 : 0;
        stmt.bindLong(29, _tmp_13);
        final Double _tmp_14 = __bigDecimalConverter.fromBigDecimal(value.getRetailerSize());
        if (_tmp_14 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, _tmp_14);
        }
        final Double _tmp_15 = __bigDecimalConverter.fromBigDecimal(value.getSwanSize());
        if (_tmp_15 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, _tmp_15);
        }
        if (value.getSellingBy() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSellingBy());
        }
        final Double _tmp_16 = __bigDecimalConverter.fromBigDecimal(value.getIncrementalStep());
        if (_tmp_16 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, _tmp_16);
        }
        final int _tmp_17 = value.getAvailable() ? 1 : 0;
        stmt.bindLong(34, _tmp_17);
        final int _tmp_18 = value.isPromotionItem() ? 1 : 0;
        stmt.bindLong(35, _tmp_18);
        final int _tmp_19 = value.getDepositRequired() ? 1 : 0;
        stmt.bindLong(36, _tmp_19);
        final Double _tmp_20 = __bigDecimalConverter.fromBigDecimal(value.getDepositAmount());
        if (_tmp_20 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, _tmp_20);
        }
        final Double _tmp_21 = __bigDecimalConverter.fromBigDecimal(value.getDepositQuantity());
        if (_tmp_21 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, _tmp_21);
        }
        // The barcode is bound both as the new value (position 2) and as the key (position 39), so
        // the barcode itself never changes. A product with barcode 123 runs SET barcode = 123 …
        // WHERE barcode = 123.
        if (value.getBarcode() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getBarcode());
        }
      }
    };
    // Same delete as the entity adapter, but it takes a bare long, so callers do not need a
    // product object.
    this.__preparedStmtOfDeleteProductByBarcode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM added_products WHERE barcode = ?";
        return _query;
      }
    };
    // Unconditional delete of all rows; the table itself and its schema stay in place.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM added_products";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so no converter instance has to be handed to Room for this DAO. All
   * five converters are created directly in the fields above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one product with OR IGNORE and returns the new row id. When the row is skipped because
   * of a conflict, the returned id is -1.
   */
  @Override
  public long insert(final RecommendedProduct product) {
    // Room check that rejects this blocking call when it runs inside a suspending transaction,
    // which would otherwise risk a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the OR IGNORE statement for this product and reads back the row id from SQLite.
      final long _result = __insertionAdapterOfRecommendedProduct.insertAndReturnId(product);
      // Marking success only after the insert returns means an exception skips this line, and
      // endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, on success and on exception alike. Without it, the database
      // connection would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent class's upsert in one transaction, so whatever inserts or updates that logic
   * performs are committed together or not at all.
   */
  @Override
  public void upsert(final RecommendedProduct product) {
    __db.beginTransaction();
    try {
      // Calls the abstract class's own upsert body. The inner DAO calls it makes open nested
      // transactions that join this outer one.
      AddedProductsDAO_Impl.super.upsert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every product with OR IGNORE inside one transaction and returns one id per product, in
   * input order. A skipped product yields -1 in its slot.
   */
  @Override
  public List<Long> insert(final List<? extends RecommendedProduct> product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For example, three products where the second conflicts give a list like [5, -1, 6]. The
      // list is as long as the input, and an empty input gives an empty list.
      List<Long> _result = __insertionAdapterOfRecommendedProduct.insertAndReturnIdsList(product);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of upsert. All products are handled in a single transaction, so an exception partway
   * through undoes the earlier ones too.
   */
  @Override
  public void upsert(final List<? extends RecommendedProduct> product) {
    __db.beginTransaction();
    try {
      AddedProductsDAO_Impl.super.upsert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the OR ABORT adapter, so unlike the other insert overloads, a conflict throws. Because
   * the exception skips setTransactionSuccessful, none of the passed products are kept.
   */
  @Override
  public void insert(final RecommendedProduct... product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the products in array order; no row ids are returned.
      __insertionAdapterOfRecommendedProduct_1.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose barcode matches the product's barcode, inside its own transaction.
   */
  @Override
  public void delete(final RecommendedProduct product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but this method ignores it, so callers cannot
      // tell whether a row existed.
      __deletionAdapterOfRecommendedProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by each product's barcode in one transaction. Either all matching rows go or, on an
   * exception, none do.
   */
  @Override
  public void delete(final List<? extends RecommendedProduct> product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the barcode delete once per list element. Duplicate barcodes in the list are harmless
      // because the second delete simply matches nothing.
      __deletionAdapterOfRecommendedProduct.handleMultiple(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the row matching the product's barcode with all of the product's fields. A barcode
   * with no row leaves the table unchanged.
   */
  @Override
  public void update(final RecommendedProduct product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses OR ABORT, so an update that breaks a table constraint throws, and the transaction is
      // rolled back.
      __updateAdapterOfRecommendedProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the full-row update for each product in one transaction, so a failure on any element
   * rolls back all the earlier updates.
   */
  @Override
  public void update(final List<? extends RecommendedProduct> product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecommendedProduct.handleMultiple(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by a raw barcode value, using the shared compiled statement rather than an entity
   * adapter.
   */
  @Override
  public void deleteProductByBarcode(final long barcode) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be released in finally so the next
    // caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductByBarcode.acquire();
    int _argIndex = 1;
    // The barcode is the only parameter, at index 1. It is bound before the transaction starts,
    // which is fine because binding does not touch the table.
    _stmt.bindLong(_argIndex, barcode);
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is discarded here. Zero rows is not treated as
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs even when the delete throws, so the shared
      // statement is always returned.
      __preparedStmtOfDeleteProductByBarcode.release(_stmt);
    }
  }

  /**
   * Removes every row in one transaction. An exception during the delete rolls it back and leaves
   * all rows in place.
   */
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // A DELETE without WHERE also reports a row count through executeUpdateDelete; this method
      // ignores it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * Looks up one product by barcode and rebuilds it field by field, applying each converter in
   * reverse. Returns null when no row matches.
   */
  @Override
  public RecommendedProduct getProductByBarCode(final long barCode) {
    final String _sql = "SELECT * FROM added_products WHERE barcode = ?";
    // Takes a pooled query object with room for one argument. It is released in finally so the
    // pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, barCode);
    // The check runs before the query, so a blocking read from inside a suspending transaction
    // fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null means no cancellation signal;
    // the cursor is read directly and closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before reading. A renamed or missing column
      // throws here instead of returning a half-filled product.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLocalized");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalized");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfOriginLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "originLocalized");
      final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
      final int _cursorIndexOfDimensionsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionsLocalized");
      final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
      final int _cursorIndexOfSizeUnitLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnitLocalized");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
      final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
      final int _cursorIndexOfIngredientsLocalized = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientsLocalized");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountStartDate");
      final int _cursorIndexOfDiscountEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountEndDate");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfIsLowInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLowInStock");
      final int _cursorIndexOfIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeighted");
      final int _cursorIndexOfRetailerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerSize");
      final int _cursorIndexOfSwanSize = CursorUtil.getColumnIndexOrThrow(_cursor, "swanSize");
      final int _cursorIndexOfSellingBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingBy");
      final int _cursorIndexOfIncrementalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalStep");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfIsPromotionItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isPromotionItem");
      final int _cursorIndexOfDepositRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "depositRequired");
      final int _cursorIndexOfDepositAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "depositAmount");
      final int _cursorIndexOfDepositQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "depositQuantity");
      final RecommendedProduct _result;
      // Only the first row is used. If several rows share a barcode, which one comes first is not
      // fixed, because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Long _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getLong(_cursorIndexOfBarcode);
        }
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        final Double _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        }
        // quantity is rebuilt from the stored double by the converter, so a NULL column reaches
        // the converter as a null Double.
        final BigDecimal _tmp = __bigDecimalConverter.toBigDecimal(_tmpQuantity);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // Each localized field is read as raw text or null, then handed to toLocalizedString; this
        // mirrors fromLocalizedString in the bind methods.
        final LocalizedString _tmpNameLocalized;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNameLocalized)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfNameLocalized);
        }
        _tmpNameLocalized = __localizedStringConverter.toLocalizedString(_tmp_1);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final LocalizedString _tmpDescriptionLocalized;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDescriptionLocalized)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDescriptionLocalized);
        }
        _tmpDescriptionLocalized = __localizedStringConverter.toLocalizedString(_tmp_2);
        final String _tmpOrigin;
        if (_cursor.isNull(_cursorIndexOfOrigin)) {
          _tmpOrigin = null;
        } else {
          _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        }
        final LocalizedString _tmpOriginLocalized;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfOriginLocalized)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfOriginLocalized);
        }
        _tmpOriginLocalized = __localizedStringConverter.toLocalizedString(_tmp_3);
        final String _tmpDimensions;
        if (_cursor.isNull(_cursorIndexOfDimensions)) {
          _tmpDimensions = null;
        } else {
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
        }
        final LocalizedString _tmpDimensionsLocalized;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDimensionsLocalized)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDimensionsLocalized);
        }
        _tmpDimensionsLocalized = __localizedStringConverter.toLocalizedString(_tmp_4);
        final String _tmpSizeUnit;
        if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
          _tmpSizeUnit = null;
        } else {
          _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
        }
        final LocalizedString _tmpSizeUnitLocalized;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSizeUnitLocalized)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSizeUnitLocalized);
        }
        _tmpSizeUnitLocalized = __localizedStringConverter.toLocalizedString(_tmp_5);
        // Brand, category and subCategory are read with getInt into nullable Integers. A NULL
        // column gives a null Integer rather than 0.
        final Integer _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getInt(_cursorIndexOfBrand);
        }
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        final Integer _tmpSubCategory;
        if (_cursor.isNull(_cursorIndexOfSubCategory)) {
          _tmpSubCategory = null;
        } else {
          _tmpSubCategory = _cursor.getInt(_cursorIndexOfSubCategory);
        }
        final String _tmpIngredients;
        if (_cursor.isNull(_cursorIndexOfIngredients)) {
          _tmpIngredients = null;
        } else {
          _tmpIngredients = _cursor.getString(_cursorIndexOfIngredients);
        }
        final LocalizedString _tmpIngredientsLocalized;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIngredientsLocalized)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfIngredientsLocalized);
        }
        _tmpIngredientsLocalized = __localizedStringConverter.toLocalizedString(_tmp_6);
        // Tags are decoded with the image-URL converter, matching how they were written, so both
        // list columns parse the same way.
        final List<String> _tmpTags;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = __imageUrlsTypeConverter.toImageUrls(_tmp_7);
        final List<String> _tmpImageUrls;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfImageUrls)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfImageUrls);
        }
        _tmpImageUrls = __imageUrlsTypeConverter.toImageUrls(_tmp_8);
        // The store text is turned back into a StoreListing; a NULL column reaches toStore as
        // null.
        final StoreListing _tmpStore;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfStore)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfStore);
        }
        _tmpStore = __storeListingConverter.toStore(_tmp_9);
        // The stored text form is mapped back to a DiscountType by the converter.
        final DiscountType _tmpDiscountType;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfDiscountType)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfDiscountType);
        }
        _tmpDiscountType = __discountTypeConverter.toDiscountType(_tmp_10);
        final Double _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        }
        final String _tmpDiscountStartDate;
        if (_cursor.isNull(_cursorIndexOfDiscountStartDate)) {
          _tmpDiscountStartDate = null;
        } else {
          _tmpDiscountStartDate = _cursor.getString(_cursorIndexOfDiscountStartDate);
        }
        final String _tmpDiscountEndDate;
        if (_cursor.isNull(_cursorIndexOfDiscountEndDate)) {
          _tmpDiscountEndDate = null;
        } else {
          _tmpDiscountEndDate = _cursor.getString(_cursorIndexOfDiscountEndDate);
        }
        // Booleans are read as integers, and any nonzero value counts as true. A stored 1 gives
        // true, and a stored 2 would also give true.
        final boolean _tmpIsAdded;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsAdded);
        _tmpIsAdded = _tmp_11 != 0;
        final boolean _tmpIsLowInStock;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsLowInStock);
        _tmpIsLowInStock = _tmp_12 != 0;
        final boolean _tmpIsWeighted;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsWeighted);
        _tmpIsWeighted = _tmp_13 != 0;
        final Double _tmpRetailerSize;
        if (_cursor.isNull(_cursorIndexOfRetailerSize)) {
          _tmpRetailerSize = null;
        } else {
          _tmpRetailerSize = _cursor.getDouble(_cursorIndexOfRetailerSize);
        }
        // retailerSize, swanSize, incrementalStep and the two deposit values are each read as a
        // nullable Double and then converted back to BigDecimal.
        final BigDecimal _tmp_14 = __bigDecimalConverter.toBigDecimal(_tmpRetailerSize);
        final Double _tmpSwanSize;
        if (_cursor.isNull(_cursorIndexOfSwanSize)) {
          _tmpSwanSize = null;
        } else {
          _tmpSwanSize = _cursor.getDouble(_cursorIndexOfSwanSize);
        }
        final BigDecimal _tmp_15 = __bigDecimalConverter.toBigDecimal(_tmpSwanSize);
        final String _tmpSellingBy;
        if (_cursor.isNull(_cursorIndexOfSellingBy)) {
          _tmpSellingBy = null;
        } else {
          _tmpSellingBy = _cursor.getString(_cursorIndexOfSellingBy);
        }
        final Double _tmpIncrementalStep;
        if (_cursor.isNull(_cursorIndexOfIncrementalStep)) {
          _tmpIncrementalStep = null;
        } else {
          _tmpIncrementalStep = _cursor.getDouble(_cursorIndexOfIncrementalStep);
        }
        final BigDecimal _tmp_16 = __bigDecimalConverter.toBigDecimal(_tmpIncrementalStep);
        final boolean _tmpAvailable;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_17 != 0;
        final boolean _tmpIsPromotionItem;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfIsPromotionItem);
        _tmpIsPromotionItem = _tmp_18 != 0;
        final boolean _tmpDepositRequired;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfDepositRequired);
        _tmpDepositRequired = _tmp_19 != 0;
        final Double _tmpDepositAmount;
        if (_cursor.isNull(_cursorIndexOfDepositAmount)) {
          _tmpDepositAmount = null;
        } else {
          _tmpDepositAmount = _cursor.getDouble(_cursorIndexOfDepositAmount);
        }
        final BigDecimal _tmp_20 = __bigDecimalConverter.toBigDecimal(_tmpDepositAmount);
        final Double _tmpDepositQuantity;
        if (_cursor.isNull(_cursorIndexOfDepositQuantity)) {
          _tmpDepositQuantity = null;
        } else {
          _tmpDepositQuantity = _cursor.getDouble(_cursorIndexOfDepositQuantity);
        }
        final BigDecimal _tmp_21 = __bigDecimalConverter.toBigDecimal(_tmpDepositQuantity);
        // Arguments follow the table's column order. The converted BigDecimals sit in the slots of
        // quantity, retailerSize, swanSize, incrementalStep, depositAmount and depositQuantity, so
        // swapping any two would put values in the wrong fields silently.
        _result = new RecommendedProduct(_tmpId,_tmpBarcode,_tmpPrice,_tmp,_tmpName,_tmpNameLocalized,_tmpDescription,_tmpDescriptionLocalized,_tmpOrigin,_tmpOriginLocalized,_tmpDimensions,_tmpDimensionsLocalized,_tmpSizeUnit,_tmpSizeUnitLocalized,_tmpBrand,_tmpCategory,_tmpSubCategory,_tmpIngredients,_tmpIngredientsLocalized,_tmpTags,_tmpImageUrls,_tmpStore,_tmpDiscountType,_tmpDiscountAmount,_tmpDiscountStartDate,_tmpDiscountEndDate,_tmpIsAdded,_tmpIsLowInStock,_tmpIsWeighted,_tmp_14,_tmp_15,_tmpSellingBy,_tmp_16,_tmpAvailable,_tmpIsPromotionItem,_tmpDepositRequired,_tmp_20,_tmp_21);
      } else {
        // An empty result is reported as null rather than by throwing, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a column throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
