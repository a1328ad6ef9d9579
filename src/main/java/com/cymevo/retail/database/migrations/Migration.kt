/*
 * Defines the Room schema migrations for the app's local SQLite database, one Migration object per
 * version step from 5 up to 60, plus the execSafely extension that most of them call. Room chains
 * these objects by their start and end versions and calls each migrate on the same open database,
 * so every step may assume the tables and columns left by the steps before it. Most steps add
 * columns with ALTER TABLE; larger ones rebuild a table through a temp copy, insert, drop and
 * rename, and two steps read rows, reshape stored JSON with Gson and write it back. Statements
 * sent through execSafely that throw SQLException are logged and skipped, while direct execSQL and
 * query calls let errors propagate and abort the migration.
 */
package com.cymevo.retail.database.migrations

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cymevo.retail.model.Address
import com.cymevo.retail.model.OldAddress
import com.cymevo.retail.model.toAddress
import com.cymevo.retail.model.substitution.InstructionRequest
import com.cymevo.retail.model.substitution.InstructionRequestOld
import com.cymevo.retail.model.substitution.toInstructionRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The empty body means a version 5 database needs no SQL to count as version 11; Room records the
 * new version number without changing any table, so the schema at 5 must already match what
 * version 11 expects.
 */
val MIGRATION_5_11 = object : Migration(5, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}

/**
 * Adds skip and address columns to the store and cart tables, then rewrites every places.address
 * value from the OldAddress JSON shape to the Address JSON shape. Unlike the later steps, it uses
 * execSQL directly, so any failing statement throws out of migrate and the whole upgrade fails
 * instead of continuing.
 */
val MIGRATION_11_12 = object : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // ADD without the COLUMN keyword is accepted by SQLite. Each new column is nullable with
        // no default, so existing rows read NULL for skipTime, skipSlot, brandId, subCategoryId
        // and address until they are written again.
        database.execSQL("ALTER TABLE online_shopping_stores ADD skipTime INTEGER")
        database.execSQL("ALTER TABLE online_shopping_stores ADD skipSlot INTEGER")
        database.execSQL("ALTER TABLE online_cart ADD brandId INTEGER")
        database.execSQL("ALTER TABLE online_cart ADD subCategoryId INTEGER")
        database.execSQL("ALTER TABLE online_store ADD address TEXT")
        database.execSQL("ALTER TABLE online_store ADD skipTime INTEGER")
        database.execSQL("ALTER TABLE online_store ADD skipSlot INTEGER")

        // Rows are collected first and updated only after the cursor is closed, so no UPDATE runs
        // while the query is still being read. Each pair holds the place name, which later becomes
        // the UPDATE key, and its parsed old address.
        val addresses = mutableListOf<Pair<String?, OldAddress>>()

        // Only the two needed columns are selected; their positions are resolved by name with
        // getColumnIndex on each row, so column order in places does not matter.
        val cursor = database.query("SELECT name,address FROM places")
        // The anonymous TypeToken subclasses capture the full type for Gson; OldAddress is the
        // shape stored before this step and Address the shape written after it.
        val oldAddressType = object : TypeToken<OldAddress>() {}.type
        val newAddressType = object : TypeToken<Address>() {}.type
        // moveToFirst returns false on an empty places table, so nothing is collected and the
        // update loop below runs zero times.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val name = cursor.getString(cursor.getColumnIndex("name"))
                // A malformed JSON string makes Gson throw, and nothing here catches it, so one
                // unreadable address aborts the migration.
                val oldAddress =
                    Gson().fromJson<OldAddress>(
                        cursor.getString(cursor.getColumnIndex("address")),
                        oldAddressType
                    )

                addresses.add(Pair(name, oldAddress))

                // Moving past the last row makes isAfterLast true, which ends the while loop.
                cursor.moveToNext()
            }

        }

        cursor.close()

        // Each OldAddress goes through toAddress, is serialized with the Address type token and is
        // written back to the row with the same name. If several places share a name, every one of
        // them ends up holding the address from whichever pair is processed last, because each
        // UPDATE overwrites all matching rows.
        addresses.map { Pair(it.first, it.second.toAddress()) }.forEach {

            val addressName = it.first
            val addressToBeSaved = Gson().toJson(it.second, newAddressType)
            // The address JSON and name are passed as bound arguments, so quotes or other SQL
            // characters inside them need no escaping.
            database.execSQL(
                "UPDATE places SET address =? WHERE name=?",
                arrayOf(addressToBeSaved, addressName)
            )

        }
    }
}

/**
 * Adds a nullable tag to places and a nullable status to online_shopping_stores. Through
 * execSafely, a column that already exists only logs an error, and the second ALTER still runs.
 */
val MIGRATION_12_13 = object : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE places ADD COLUMN 'tag' TEXT")
        database.execSafely("ALTER TABLE online_shopping_stores ADD status TEXT")
    }
}

/**
 * Jumps two versions in a single step. SQLite needs a non-null default when it adds a NOT NULL
 * column to a table that may already hold rows, so DEFAULT 1 both satisfies that rule and sets
 * updateStoreData to 1 on every existing store row.
 */
val MIGRATION_13_15 = object : Migration(13, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_shopping_stores ADD updateStoreData INTEGER DEFAULT 1 NOT NULL")
    }
}

/**
 * Adds cart and product identifiers and creates the two tables that store product instructions and
 * low-in-stock state. MIGRATION_16_17 depends on the online_cart.id and product_instructions
 * columns created here.
 */
val MIGRATION_15_16 = object : Migration(15, 16) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // Existing added_products rows get isLowInStock 0; the DEFAULT is needed because the
        // column is NOT NULL.
        database.execSafely("ALTER TABLE added_products ADD isLowInStock INTEGER DEFAULT 0 NOT NULL")
        // The id columns are nullable TEXT, so rows that existed before this step hold NULL ids
        // until something writes them.
        database.execSafely("ALTER TABLE added_products ADD id TEXT")
        database.execSafely("ALTER TABLE online_cart ADD id TEXT")
        // product_instructions is keyed by barcode, so it can hold only one instruction row per
        // barcode. instruction holds JSON text that MIGRATION_16_17 later reshapes, and synced
        // starts at 0. Without IF NOT EXISTS, a table that is already present makes the CREATE
        // fail, and execSafely logs that failure and moves on.
        database.execSafely(
            "CREATE TABLE product_instructions(" +
                    " barcode INTEGER PRIMARY KEY NOT NULL," +
                    "instruction TEXT," +
                    "synced INTEGER DEFAULT 0 NOT NULL " +
                    ") "
        )
        // One row per storeId. numberOfDialogs and basketBarcodeHistory are NOT NULL with no
        // default, so every insert into this table must supply both values or be rejected.
        database.execSafely(
            "CREATE TABLE cart_low_in_stock( " +
                    "storeId INTEGER PRIMARY KEY NOT NULL," +
                    "numberOfDialogs INTEGER NOT NULL," +
                    "basketBarcodeHistory TEXT NOT NULL," +
                    "instruction TEXT," +
                    "useEverywhere INTEGER DEFAULT 0 NOT NULL " +
                    ") "
        )
    }

}

/**
 * Rewrites each stored product instruction from the InstructionRequestOld JSON shape to
 * InstructionRequest, giving each one the online_cart id of the cart row with the same barcode.
 * Both cursors are fully read and closed before any UPDATE runs, and updates use execSQL directly,
 * so a failure aborts the migration.
 */
val MIGRATION_16_17 = object : Migration(16, 17) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // Maps barcode to the cart row's id, which is the column added as nullable TEXT in
        // MIGRATION_15_16.
        val cartProductIds = mutableListOf<Pair<Long, String>>()

        // SELECT * is read by column name below, so the physical column order of online_cart does
        // not matter here.
        val onlineCart = database.query("SELECT * FROM online_cart")
        // An empty cart leaves cartProductIds empty, and then any instruction found below has no
        // cart row to match.
        if (onlineCart.moveToFirst()) {
            while (!onlineCart.isAfterLast) {
                val id = onlineCart.getString(onlineCart.getColumnIndex("id"))
                val barcode = onlineCart.getLong(onlineCart.getColumnIndex("barcode"))

                cartProductIds.add(Pair(barcode, id))

                onlineCart.moveToNext()
            }
        }

        onlineCart.close()

        // Pairs each instruction's barcode with its parsed old-format body, in the order the
        // cursor returns the rows.
        val productInstructions = mutableListOf<Pair<Long, InstructionRequestOld>>()
        val instructionsCursor = database.query("SELECT * FROM product_instructions")
        // The two TypeTokens give Gson the exact types to read the stored JSON as and to write it
        // back as.
        val oldInstructionType = object : TypeToken<InstructionRequestOld>() {}.type
        val newInstructionType = object : TypeToken<InstructionRequest>() {}.type
        if (instructionsCursor.moveToFirst()) {
            while (!instructionsCursor.isAfterLast) {
                val barcode = instructionsCursor.getLong(instructionsCursor.getColumnIndex("barcode"))
                // Malformed instruction JSON makes Gson throw, and nothing in this step catches
                // it.
                val instruction = Gson().fromJson<InstructionRequestOld>(
                    instructionsCursor.getString(instructionsCursor.getColumnIndex("instruction")),
                    oldInstructionType
                )
                productInstructions.add(Pair(barcode, instruction))
                instructionsCursor.moveToNext()
            }
        }
        instructionsCursor.close()

        // Transforms each instruction into its new form before writing. The map finishes for every
        // row before the forEach starts any UPDATE.
        productInstructions.map {
            val barcode = it.first

            val instruction = it.second
            // first returns the earliest cart pair in cursor order whose barcode matches, and it
            // throws NoSuchElementException when none matches, which stops the migration. Example:
            // instruction barcode 111 with cart pairs (111, "a") and (222, "b") selects "a".
            val cartId = cartProductIds.first {
                it.first == barcode
            }.second

            // The cart id is handed to toInstructionRequest together with the old instruction, and
            // the result is kept paired with its barcode as the UPDATE key.
            Pair(barcode, instruction.toInstructionRequest(cartId))

        }.forEach {

            // arrayOf<Any> is needed because the bound values mix a JSON String and a Long
            // barcode; each row is matched by its primary key barcode.
            database.execSQL(
                "UPDATE product_instructions SET instruction =? WHERE barcode=?",
                arrayOf<Any>(Gson().toJson(it.second, newInstructionType), it.first)
            )
        }
    }

}
/**
 * Adds skipDay to both store tables; DEFAULT 0 is required for the NOT NULL column and sets 0 on
 * existing rows.
 */
val MIGRATION_17_18 = object : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_shopping_stores ADD skipDay INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_store ADD skipDay INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * Adds store flags, assortments and labels. If MIGRATION_13_15 already added updateStoreData, the
 * first ALTER fails with a duplicate-column error that execSafely records, and the existing values
 * (1 from that step) stay; otherwise rows get 0. The remaining ALTERs still run in either case.
 */
val MIGRATION_18_19 = object : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_shopping_stores ADD updateStoreData INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_shopping_stores ADD isPremium INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_shopping_stores ADD isNew INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_shopping_stores ADD storeAssortments TEXT ")
        database.execSafely("ALTER TABLE online_shopping_stores ADD labels TEXT ")

    }
}

/**
 * Adds weighing and sizing columns to added_products and online_cart, then rebuilds
 * product_recommendations, added_products and online_cart through temp tables. SQLite's ALTER
 * TABLE cannot change primary keys or constraints, so each rebuild creates the new table, copies
 * rows, drops the old table and renames the copy. The insert must come before the drop, or the
 * rows are lost.
 */
val MIGRATION_19_20 = object : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // retailerSize and swanSize default to 1 and isWeighted to 0 on existing rows; sellingBy
        // and incrementalStep stay NULL.
        database.execSafely("ALTER TABLE added_products ADD isWeighted INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE added_products ADD retailerSize REAL DEFAULT 1 NOT NULL")
        database.execSafely("ALTER TABLE added_products ADD swanSize REAL DEFAULT 1 NOT NULL")
        database.execSafely("ALTER TABLE added_products ADD sellingBy TEXT")
        database.execSafely("ALTER TABLE added_products ADD incrementalStep REAL")

        database.execSafely("ALTER TABLE online_cart ADD isWeighted INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_cart ADD retailerSize REAL DEFAULT 1 NOT NULL")
        database.execSafely("ALTER TABLE online_cart ADD swanSize REAL DEFAULT 1 NOT NULL")
        database.execSafely("ALTER TABLE online_cart ADD sellingBy TEXT")
        database.execSafely("ALTER TABLE online_cart ADD incrementalStep REAL")
        database.execSafely("ALTER TABLE online_cart ADD dimensions TEXT")

        //Product Recommendations
        database.execSafely("CREATE TABLE IF NOT EXISTS `temp_product_recommendations` (`barcode` INTEGER, `name` TEXT, `description` TEXT, `brand` TEXT, `price` REAL, `currency` TEXT, `quantity` REAL, `sizeUnit` TEXT, `dimensions` TEXT, `imageUrls` TEXT, `storeId` INTEGER, `promotion` TEXT, PRIMARY KEY(`barcode`))")
        // Both column lists are written out, so values match by name regardless of the old table's
        // column order. Any row whose barcode duplicates an earlier one breaks the primary key and
        // makes this INSERT fail.
        database.execSafely("INSERT INTO temp_product_recommendations (`barcode`,`name`,`description`,`brand`,`price`,`currency`,`quantity`,`sizeUnit`,`dimensions`,`imageUrls`,`storeId`,`promotion`) SELECT `barcode`,`name`,`description`,`brand`,`price`,`currency`,`quantity`,`sizeUnit`,`dimensions`,`imageUrls`,`storeId`,`promotion` FROM product_recommendations")
        database.execSafely("DROP TABLE product_recommendations")
        database.execSafely("ALTER TABLE temp_product_recommendations RENAME TO product_recommendations")
        //AddedProducts
        database.execSafely("CREATE TABLE IF NOT EXISTS `temp_added_products` (`id` TEXT, `barcode` INTEGER PRIMARY KEY, `name` TEXT, `price` REAL, `quantity` REAL NOT NULL, `sizeUnit` TEXT, `dimensions` TEXT, `brand` INTEGER, `category` INTEGER, `subCategory` INTEGER, `description` TEXT, `imageUrls` TEXT, `store` TEXT, `discountType` TEXT, `discountAmount` REAL, `discountStartDate` TEXT, `discountEndDate` TEXT, `isAdded` INTEGER NOT NULL, `origin` TEXT, `isLowInStock` INTEGER NOT NULL, `isWeighted` INTEGER NOT NULL, `retailerSize` REAL DEFAULT 1 NOT NULL, `swanSize` REAL DEFAULT 1 NOT NULL, `sellingBy` TEXT, `incrementalStep` REAL)")
        database.execSafely("INSERT INTO temp_added_products (`id`,`barcode`,`name`,`price`,`quantity`,`sizeUnit`,`dimensions`,`brand`,`category`,`subCategory`,`description`,`imageUrls`,`store`,`discountType`,`discountAmount`,`discountStartDate`,`discountEndDate`,`isAdded`,`origin`,`isLowInStock`,`isWeighted`,`retailerSize`,`swanSize`,`sellingBy`,`incrementalStep`) SELECT `id`,`barcode`,`name`,`price`,`quantity`,`sizeUnit`,`dimensions`,`brand`,`category`,`subCategory`,`description`,`imageUrls`,`store`,`discountType`,`discountAmount`,`discountStartDate`,`discountEndDate`,`isAdded`,`origin`,`isLowInStock`,`isWeighted`,`retailerSize`,`swanSize`,`sellingBy`,`incrementalStep` FROM added_products")
        database.execSafely("DROP TABLE added_products")
        database.execSafely("ALTER TABLE temp_added_products RENAME TO added_products")
        //OnlineCart
        database.execSafely("CREATE TABLE IF NOT EXISTS `temp_online_cart` (`id` TEXT,`added` INTEGER NOT NULL,`name` TEXT,`barcode` INTEGER   PRIMARY KEY,`categoryId` INTEGER,`brandId` INTEGER,`subCategoryId` INTEGER,`price` REAL,`currency` TEXT,`sizeUnit` TEXT,`confirmedQuantity` REAL NOT NULL,`desiredQuantity` REAL NOT NULL,`deleted` INTEGER NOT NULL,`imageUrl` TEXT,`discountType` TEXT,`discountAmount` REAL,`discountStartDate` TEXT,`discountEndDate` TEXT,`isWeighted` INTEGER NOT NULL,`sellingBy` TEXT,`dimensions` TEXT,`retailerSize` REAL DEFAULT 1 NOT NULL,`swanSize` REAL DEFAULT 1 NOT NULL,`incrementalStep` REAL)")
        // The unique index is created on the temp table; SQLite keeps indexes attached through
        // RENAME, so after the rename it covers online_cart while keeping the name
        // index_temp_online_cart_barcode.
        database.execSafely("CREATE UNIQUE INDEX IF NOT EXISTS `index_temp_online_cart_barcode` ON `temp_online_cart` (`barcode`)")
        database.execSafely("INSERT INTO temp_online_cart (`id`,`added`,`name`,`barcode`,`categoryId`,`brandId`,`subCategoryId`,`price`,`currency`,`sizeUnit`,`confirmedQuantity`,`desiredQuantity`,`deleted`,`imageUrl`,`discountType`,`discountAmount`,`discountStartDate`,`discountEndDate`,`isWeighted`,`sellingBy`,`dimensions`,`retailerSize`,`swanSize`,`incrementalStep`) SELECT `id`,`added`,`name`,`barcode`,`categoryId`,`brandId`,`subCategoryId`,`price`,`currency`,`sizeUnit`,`confirmedQuantity`,`desiredQuantity`,`deleted`,`imageUrl`,`discountType`,`discountAmount`,`discountStartDate`,`discountEndDate`,`isWeighted`,`sellingBy`,`dimensions`,`retailerSize`,`swanSize`,`incrementalStep` FROM online_cart")
        // The old cart is dropped only after its rows have been copied, and the rename then puts
        // the rebuilt table under the original name.
        database.execSafely("DROP TABLE online_cart")
        database.execSafely("ALTER TABLE temp_online_cart RENAME TO online_cart")
   }


}
/**
 * Creates the checkout table, keyed by storeId so each store holds at most one pending checkout
 * row; instantDeliveryOption must always be given.
 */
val MIGRATION_20_21 = object : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("CREATE TABLE IF NOT EXISTS `online_order_checkout` (`storeId` INTEGER, `userFirstName` TEXT, `paymentType` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `deliveryTimeSlot` TEXT, `deliveryComments` TEXT, PRIMARY KEY(`storeId`))")
    }
}
/**
 * Adds nullable ingredients and tags text to added_products.
 */
val MIGRATION_21_22 = object : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE added_products ADD ingredients TEXT")
        database.execSafely("ALTER TABLE added_products ADD tags TEXT")
    }
}
/**
 * Adds nullable Localized text columns beside the existing name, description, currency, size,
 * address and promotion fields. Existing rows hold NULL in every new column, and each ALTER runs
 * on its own, so one failure does not stop the others.
 */
val MIGRATION_22_23 = object : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE orders ADD currencyLocalized TEXT ")
        database.execSafely("ALTER TABLE promotions ADD nameLocalized TEXT")
        database.execSafely("ALTER TABLE promotions ADD titleLocalized TEXT")
        database.execSafely("ALTER TABLE promotions ADD subTitleLocalized TEXT")
        database.execSafely("ALTER TABLE promotions ADD descriptionLocalized TEXT")
        database.execSafely("ALTER TABLE product_recommendations ADD nameLocalized TEXT")
        database.execSafely("ALTER TABLE product_recommendations ADD descriptionLocalized TEXT")
        database.execSafely("ALTER TABLE product_recommendations ADD currencyLocalized TEXT")
        database.execSafely("ALTER TABLE product_recommendations ADD sizeUnitLocalized TEXT")
        database.execSafely("ALTER TABLE product_recommendations ADD dimensionsLocalized TEXT")
        database.execSafely("ALTER TABLE added_products ADD nameLocalized TEXT")
        database.execSafely("ALTER TABLE added_products ADD descriptionLocalized TEXT")
        database.execSafely("ALTER TABLE added_products ADD originLocalized TEXT")
        database.execSafely("ALTER TABLE added_products ADD dimensionsLocalized TEXT")
        database.execSafely("ALTER TABLE added_products ADD sizeUnitLocalized TEXT")
        database.execSafely("ALTER TABLE added_products ADD ingredientsLocalized TEXT")
        database.execSafely("ALTER TABLE nearby_stores ADD addressLocalized TEXT")
        database.execSafely("ALTER TABLE nearby_stores ADD nameLocalized TEXT")
        database.execSafely("ALTER TABLE stores ADD addressLocalized TEXT")
        database.execSafely("ALTER TABLE stores ADD nameLocalized TEXT")
        database.execSafely("ALTER TABLE online_store ADD addressLocalized TEXT")
        database.execSafely("ALTER TABLE online_store ADD nameLocalized TEXT")
        database.execSafely("ALTER TABLE online_shopping_stores ADD addressLocalized TEXT")
        database.execSafely("ALTER TABLE online_shopping_stores ADD nameLocalized TEXT")
         database.execSafely("ALTER TABLE online_shopping_stores ADD storeAssortmentsLocalized TEXT")
        database.execSafely("ALTER TABLE online_cart ADD nameLocalized TEXT")
        database.execSafely("ALTER TABLE online_cart ADD currencyLocalized TEXT")
        database.execSafely("ALTER TABLE online_cart ADD sizeUnitLocalized TEXT")
        database.execSafely("ALTER TABLE online_cart ADD dimensionsLocalized TEXT")
        database.execSafely("ALTER TABLE online_promo ADD nameLocalized TEXT")
        database.execSafely("ALTER TABLE online_promo ADD titleLocalized TEXT")
        database.execSafely("ALTER TABLE online_promo ADD subTitleLocalized TEXT")
    }
}
/**
 * Adds a nullable delivery-area id to online_store.
 */
val MIGRATION_23_24 = object : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_store ADD storeDeliveryAreaId INTEGER")
    }
}
/**
 * Scopes cart items and product instructions by store: it adds storeId columns, fills them from
 * online_store, and rebuilds online_cart and product_instructions with a generated _id key so that
 * the same barcode can appear in rows for different stores.
 */
val MIGRATION_24_25 = object : Migration(24,25){
    override fun migrate(database: SupportSQLiteDatabase) {
        // storeId is NOT NULL, so it needs a default; -1 marks rows that no store has been
        // assigned to yet.
        database.execSafely("ALTER TABLE online_cart ADD storeId INTEGER DEFAULT -1 NOT NULL")
        database.execSafely("ALTER TABLE online_store ADD current INTEGER DEFAULT 0 NOT NULL")

        database.execSafely("ALTER TABLE product_instructions ADD storeId INTEGER DEFAULT -1 NOT NULL")

        // Only the first row returned from online_store is used. Example: if that row's id is 42,
        // every cart row and every instruction gets storeId 42; an empty online_store leaves them
        // all at -1.
        val cursor = database.query("SELECT * FROM online_store")
        if (cursor.moveToFirst()) {
            val storeId = cursor.getLong(cursor.getColumnIndex("id"))
             // The id is a Long read from the cursor, so the concatenated text is a plain integer
             // literal.
             database.execSafely("UPDATE online_cart SET storeId = "+storeId)
             database.execSafely("UPDATE product_instructions SET storeId = "+storeId)
        }
        cursor.close()
        //migrating online_cart table, adding _id column as main key
        database.execSafely("CREATE TABLE IF NOT EXISTS `temp_online_cart` (`_id` INTEGER, `id` TEXT, `added` INTEGER NOT NULL, `name` TEXT, `nameLocalized` TEXT, `barcode` INTEGER, `categoryId` INTEGER, `brandId` INTEGER, `subCategoryId` INTEGER, `price` REAL, `currency` TEXT, `currencyLocalized` TEXT, `sizeUnit` TEXT, `sizeUnitLocalized` TEXT, `confirmedQuantity` REAL NOT NULL, `desiredQuantity` REAL NOT NULL, `deleted` INTEGER NOT NULL, `imageUrl` TEXT, `discountType` TEXT, `discountAmount` REAL, `discountStartDate` TEXT, `discountEndDate` TEXT, `isWeighted` INTEGER NOT NULL, `sellingBy` TEXT, `dimensions` TEXT, `dimensionsLocalized` TEXT, `retailerSize` REAL NOT NULL, `swanSize` REAL NOT NULL, `storeId` INTEGER NOT NULL, `incrementalStep` REAL, PRIMARY KEY(`_id`))")

        //Set missing confirmed quantities to 0, the new table requires a value
        database.execSafely("UPDATE online_cart SET confirmedQuantity = 0 WHERE confirmedQuantity IS NULL")

        // SELECT * yields online_cart's columns in their stored order, and they are assigned by
        // position to the target list, not by name. The list must therefore follow the physical
        // column order that the earlier CREATE and ALTER steps produced, storeId last since it was
        // added at the top of this migration.
        database.execSafely("INSERT INTO temp_online_cart (`id`, `added`, `name`, `nameLocalized`, `barcode`, `categoryId`, `brandId`, `subCategoryId`, `price`, `currency`, `currencyLocalized`, `sizeUnit`, `sizeUnitLocalized`, `confirmedQuantity`, `desiredQuantity`, `deleted`, `imageUrl`, `discountType`, `discountAmount`, `discountStartDate`, `discountEndDate`, `isWeighted`, `sellingBy`, `dimensions`, `dimensionsLocalized`, `retailerSize`, `swanSize`,  `incrementalStep`,`storeId`) SELECT * FROM online_cart")
        database.execSafely("DROP TABLE online_cart")
        database.execSafely("ALTER TABLE temp_online_cart RENAME TO online_cart")
        // Both indexes are created after the rename, so they are named for and attached to
        // online_cart, supporting lookups by barcode and by storeId.
        database.execSafely("CREATE INDEX IF NOT EXISTS `index_online_cart_barcode` ON `online_cart` (`barcode`)")
        database.execSafely("CREATE INDEX IF NOT EXISTS `index_online_cart_storeId` ON `online_cart` (`storeId`)")

        //migrating product_instruction table, adding _id column as main key
        database.execSafely("CREATE TABLE IF NOT EXISTS `temp_online_instructions` (`_id` INTEGER, `barcode` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `instruction` TEXT, `synced` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        // As with the cart, values go by position: product_instructions holds barcode, instruction
        // and synced from MIGRATION_15_16, followed by the storeId added above.
        database.execSafely("INSERT INTO temp_online_instructions (`barcode`, `instruction`, `synced`,`storeId`) SELECT * FROM product_instructions")
        database.execSafely("DROP TABLE product_instructions")
        database.execSafely("ALTER TABLE temp_online_instructions RENAME TO product_instructions")
    }
}
/**
 * Adds isOnSale to online_shopping_stores with 0 on existing rows.
 */
val MIGRATION_25_26 = object : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_shopping_stores ADD isOnSale INTEGER DEFAULT 0 NOT NULL")
    }
}
/**
 * Existing cart rows get available set to 1 through the DEFAULT on this NOT NULL column.
 */
val MIGRATION_26_27 = object : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_cart ADD available INTEGER DEFAULT 1 NOT NULL")

    }
}

/**
 * Adds store flags and assortment columns, then rebuilds online_store, nearby_stores, stores and
 * online_shopping_stores through temp tables with id as the primary key and fixed NOT NULL
 * constraints. Each rebuild follows the create, copy, drop, rename order.
 */
val MIGRATION_27_28 = object : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_store ADD isOnSale INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_store ADD isPremium INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_store ADD imageUrl String")
        database.execSafely("ALTER TABLE online_shopping ADD storeAssortments TEXT ")
        database.execSafely("ALTER TABLE online_shopping ADD storeAssortmentsLocalized TEXT ")
        database.execSafely("ALTER TABLE nearby_stores ADD storeAssortmentsLocalized TEXT ")

        // The rebuilt online_store requires instantDeliveryOption, skipDay, isPremium, isOnSale,
        // paymentMethods, sheduledDeliveryOption and current to be non-null.
        database.execSafely("CREATE TABLE IF NOT EXISTS temp_online_store (`id` INTEGER, `name` TEXT, `nameLocalized` TEXT, `address` TEXT, `addressLocalized` TEXT, `chainId` INTEGER, `logoUrl` TEXT, `imageUrl` TEXT, `chainName` TEXT, `chainLogoUrl` TEXT, `openDeliveryTime` TEXT, `closeDeliveryTime` TEXT, `minOrderAmount` REAL, `instantDeliveryTime` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `instantDeliveryFee` REAL, `serviceFee` REAL, `timeslot` TEXT, `skipTime` INTEGER, `skipDay` INTEGER NOT NULL, `skipSlot` INTEGER, `isPremium` INTEGER NOT NULL, `isOnSale` INTEGER NOT NULL, `storeAssortments` TEXT, `storeAssortmentsLocalized` TEXT, `storeDeliveryAreaId` INTEGER, `paymentMethods` TEXT NOT NULL, `sheduledDeliveryFee` REAL, `sheduledDeliveryOption` INTEGER NOT NULL, `belowMinimumDeliveryFee` REAL, `constantDeliveryFee` REAL, `current` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        database.execSafely("INSERT INTO temp_online_store (`id` , `name` , `nameLocalized` , `address` , `addressLocalized` , `chainId` , `logoUrl` , `imageUrl` , `chainName` , `chainLogoUrl`, `openDeliveryTime` , `closeDeliveryTime` , `minOrderAmount` , `instantDeliveryTime` , `instantDeliveryOption` I, `instantDeliveryFee` , `serviceFee` , `timeslot` , `skipTime` , `skipDay` , `skipSlot` , `isPremium` , `isOnSale` , `storeAssortments` , `storeAssortmentsLocalized` , `storeDeliveryAreaId` , `paymentMethods` , `sheduledDeliveryFee` , `sheduledDeliveryOption` , `belowMinimumDeliveryFee` , `constantDeliveryFee` , `current` ) SELECT * FROM online_store")
        // The rename restores the name online_store that later migrations alter.
        database.execSafely("DROP TABLE online_store")
        database.execSafely("ALTER TABLE temp_online_store RENAME TO online_store")
        // nearby_stores is rebuilt with selectedStore and paymentMethods as NOT NULL and id as the
        // primary key.
        database.execSafely("CREATE TABLE IF NOT EXISTS `temp_nearby_stores` (`id` INTEGER NOT NULL, `logoUrl` TEXT, `address` TEXT, `addressLocalized` TEXT, `name` TEXT, `nameLocalized` TEXT, `chain` INTEGER, `minimalBasketValue` INTEGER, `distance` REAL, `location` TEXT, `qrCode` TEXT, `createAt` TEXT, `updatedAt` TEXT, `schedule` TEXT, `imageUrl` TEXT, `chainInfo` TEXT, `selectedStore` INTEGER NOT NULL, `phoneNumber` TEXT, `paymentMethods` TEXT NOT NULL, `storeDeliveryAreaId` INTEGER, `country` TEXT, PRIMARY KEY(`id`))")
        // SELECT * assigns values by position, so the target list has to match nearby_stores'
        // stored column order, with the same number of columns.
        database.execSafely("INSERT INTO temp_nearby_stores (`id` , `logoUrl` , `address` , `addressLocalized` , `name` , `nameLocalized` , `chain` , `minimalBasketValue` , `distance` , `location` , `qrCode` , `createAt` , `updatedAt` , `schedule` , `imageUrl` , `chainInfo` , `selectedStore` , `phoneNumber` , `paymentMethods` , `storeDeliveryAreaId` , `country` ) SELECT * FROM nearby_stores")
        database.execSafely("DROP TABLE nearby_stores")
        database.execSafely("ALTER TABLE temp_nearby_stores RENAME TO nearby_stores")
        // stores gets the nearby_stores columns plus status, mode, the active flags and isCurrent,
        // all flags NOT NULL.
        database.execSafely("CREATE TABLE IF NOT EXISTS `temp_stores` (`id` INTEGER NOT NULL, `logoUrl` TEXT, `address` TEXT, `addressLocalized` TEXT, `name` TEXT, `nameLocalized` TEXT, `chain` INTEGER, `minimalBasketValue` INTEGER, `distance` REAL, `location` TEXT, `qrCode` TEXT, `createAt` TEXT, `updatedAt` TEXT, `schedule` TEXT, `imageUrl` TEXT, `chainInfo` TEXT, `selectedStore` INTEGER NOT NULL, `phoneNumber` TEXT, `paymentMethods` TEXT NOT NULL, `storeDeliveryAreaId` INTEGER, `country` TEXT, `status` TEXT, `mode` TEXT, `active` INTEGER NOT NULL, `activeForOffline` INTEGER NOT NULL, `activeForOnline` INTEGER NOT NULL, `activeForPromotions` INTEGER NOT NULL, `isCurrent` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Values are copied by position from SELECT *, so the column order of stores decides which
        // value lands in which column.
        database.execSafely("INSERT INTO temp_stores (`id` , `logoUrl` , `address` , `addressLocalized` , `name` , `nameLocalized` , `chain` , `minimalBasketValue` , `distance` , `location` , `qrCode` , `createAt` , `updatedAt` , `schedule` , `imageUrl` , `chainInfo` , `selectedStore` , `phoneNumber` , `paymentMethods` , `storeDeliveryAreaId` , `country` , `status` , `mode` , `active` , `activeForOffline` , `activeForOnline` , `activeForPromotions` , `isCurrent` ) SELECT * FROM stores")
        database.execSafely("DROP TABLE stores")
        database.execSafely("ALTER TABLE temp_stores RENAME TO stores")

        // The rebuilt online_shopping_stores combines the store columns with the delivery, skip
        // and flag columns added in earlier steps.
        database.execSafely("CREATE TABLE IF NOT EXISTS `temp_online_shopping_stores` (`id` INTEGER NOT NULL, `logoUrl` TEXT, `address` TEXT, `addressLocalized` TEXT, `name` TEXT, `nameLocalized` TEXT, `chain` INTEGER, `minimalBasketValue` INTEGER, `distance` REAL, `location` TEXT, `qrCode` TEXT, `createAt` TEXT, `updatedAt` TEXT, `schedule` TEXT, `imageUrl` TEXT, `chainInfo` TEXT, `selectedStore` INTEGER NOT NULL, `phoneNumber` TEXT, `paymentMethods` TEXT NOT NULL, `storeDeliveryAreaId` INTEGER, `openDeliveryTime` TEXT, `closeDeliveryTime` TEXT, `instantDeliveryTime` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `instantDeliveryFee` REAL, `serviceFee` REAL, `minOrderAmount` REAL, `skipDay` INTEGER NOT NULL, `skipTime` INTEGER, `skipSlot` INTEGER, `timeslot` TEXT, `sheduledDeliveryFee` REAL, `sheduledDeliveryOption` INTEGER NOT NULL, `belowMinimumDeliveryFee` REAL, `constantDeliveryFee` REAL, `status` TEXT, `updateStoreData` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `isOnSale` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `storeAssortments` TEXT, `storeAssortmentsLocalized` TEXT, `labels` TEXT, PRIMARY KEY(`id`))")
        database.execSafely("INSERT INTO temp_online_shopping_stores (`id` , `logoUrl` , `address` , `addressLocalized` , `name` , `nameLocalized` , `chain` , `minimalBasketValue` , `distance` , `location` , `qrCode` , `createAt` , `updatedAt` , `schedule` , `imageUrl` , `chainInfo` , `selectedStore` , `phoneNumber` , `paymentMethods` , `storeDeliveryAreaId` , `openDeliveryTime` , `closeDeliveryTime` , `instantDeliveryTime` , `instantDeliveryOption` L, `instantDeliveryFee` , `serviceFee` , `minOrderAmount` , `skipDay` , `skipTime` , `skipSlot` , `timeslot` , `sheduledDeliveryFee` , `sheduledDeliveryOption` , `belowMinimumDeliveryFee` , `constantDeliveryFee` , `status` , `updateStoreData` , `isPremium` , `isOnSale` , `isNew` , `storeAssortments` , `storeAssortmentsLocalized` , `labels` , ) SELECT * FROM online_shopping_stores")
        // The old online_shopping_stores is dropped and the temp table takes its name.
        database.execSafely("DROP TABLE online_shopping_stores")
        database.execSafely("ALTER TABLE temp_online_shopping_stores RENAME TO online_shopping_stores")
    }
}
/**
 * Adds availability to added_products with 1 on existing rows.
 */
val MIGRATION_28_29 = object : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE added_products ADD available INTEGER DEFAULT 1 NOT NULL")
        // On a database where MIGRATION_19_20 already added incrementalStep, this ALTER fails with
        // a duplicate-column error; execSafely records it, and the column keeps its REAL type and
        // values.
        database.execSafely("ALTER TABLE added_products ADD incrementalStep INTEGER DEFAULT 1 NOT NULL")
    }
}
/**
 * Adds ageChecked to online_store, 0 on existing rows.
 */
val MIGRATION_29_30 = object : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_store ADD ageChecked INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * Deletes every row from online_order_checkout while keeping the table and its columns.
 */
val MIGRATION_30_31 = object: Migration(30, 31) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("DELETE FROM online_order_checkout")
    }
}
/**
 * Adds isPromotionItem to added_products, 0 on existing rows.
 */
val MIGRATION_31_32 = object : Migration(31, 32) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE added_products ADD isPromotionItem INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * Adds the same NOT NULL flag to all four store tables, 0 on existing rows; each ALTER succeeds or
 * fails on its own.
 */
val MIGRATION_32_33 = object : Migration(32, 33) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_shopping_stores ADD cantOrderBelowMinimum INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_store ADD cantOrderBelowMinimum INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE stores ADD cantOrderBelowMinimum INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE nearby_stores ADD cantOrderBelowMinimum INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * Adds a nullable storeMinOrderAmount to both online store tables.
 */
val MIGRATION_33_34 = object : Migration(33, 34) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_store ADD storeMinOrderAmount REAL")
        database.execSafely("ALTER TABLE online_shopping_stores ADD storeMinOrderAmount REAL")
    }
}

/**
 * Adds four activity flags to both online store tables; every existing store row holds 0 in all
 * four after this step.
 */
val MIGRATION_34_35 = object : Migration(34, 35) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_store ADD active INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_store ADD activeForOffline INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_store ADD activeForOnline INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_store ADD activeForPromotions INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_shopping_stores ADD active INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_shopping_stores ADD activeForOffline INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_shopping_stores ADD activeForOnline INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_shopping_stores ADD activeForPromotions INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * Adds nullable order, address, coupon and today-order columns to the checkout table.
 */
val MIGRATION_35_36 = object : Migration(35, 36) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_order_checkout ADD orderId INTEGER")
        database.execSafely("ALTER TABLE online_order_checkout ADD deliveryAddressComponents TEXT")
        database.execSafely("ALTER TABLE online_order_checkout ADD deliveryAddress TEXT")
        database.execSafely("ALTER TABLE online_order_checkout ADD couponCode TEXT")
        database.execSafely("ALTER TABLE online_order_checkout ADD isTodayOrder INTEGER")
    }
}

/**
 * Adds deposit fields to both cart tables; depositRequired is 0 on existing rows, and the amount
 * and quantity are NULL.
 */
val MIGRATION_36_37 = object : Migration(36, 37) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_cart ADD depositRequired INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_cart ADD depositAmount REAL")
        database.execSafely("ALTER TABLE online_cart ADD depositQuantity REAL")
        database.execSafely("ALTER TABLE added_products ADD depositRequired INTEGER DEFAULT 0  NOT NULL")
        database.execSafely("ALTER TABLE added_products ADD depositAmount REAL")
        database.execSafely("ALTER TABLE added_products ADD depositQuantity REAL")
    }
}

/**
 * Adds nullable instant-delivery hours text to both online store tables.
 */
val MIGRATION_37_38 = object : Migration(37, 38) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_store ADD workingInstantDeliveryHours TEXT")
        database.execSafely("ALTER TABLE online_shopping_stores ADD workingInstantDeliveryHours TEXT")
    }
}

/**
 * Marks every existing place with isSynchronized 0.
 */
val MIGRATION_38_39 = object : Migration(38, 39) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE places ADD isSynchronized INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * Adds two NOT NULL flags to both online store tables, 0 on existing rows.
 */
val MIGRATION_39_40 = object: Migration(39,40){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_store ADD isNewlyAdded INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_store ADD isTopTrending INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_shopping_stores ADD isNewlyAdded INTEGER DEFAULT 0 NOT NULL")
        database.execSafely("ALTER TABLE online_shopping_stores ADD isTopTrending INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * Creates the venue service cart, venue, venue recent search and venue bundle tables. IF NOT
 * EXISTS leaves any existing table of the same name unchanged, even if its columns differ.
 */
val MIGRATION_40_41 = object : Migration(40,41) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSafely("CREATE TABLE IF NOT EXISTS `venue_service_cart` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameLocalized` TEXT, `price` REAL NOT NULL, `promoPrice` REAL, `venueId` INTEGER NOT NULL, `description` TEXT, `descriptionLocalized` TEXT, `slots` TEXT NOT NULL, `categoryid` INTEGER NOT NULL, `categoryname` TEXT NOT NULL, `categorynameLocalized` TEXT, PRIMARY KEY(`id`))")
        database.execSafely("CREATE TABLE IF NOT EXISTS `venues` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameLocalized` TEXT, `logo` TEXT, `photos` TEXT NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT makes SQLite hand out ids that always increase, so ids of deleted searches
        // are never reused.
        database.execSafely("CREATE TABLE IF NOT EXISTS `venue_recent_searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)")
        database.execSafely("CREATE TABLE IF NOT EXISTS `venue_bundle_cart` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameLocalized` TEXT, `price` REAL NOT NULL, `promoPrice` REAL, `venueId` INTEGER NOT NULL, `maxServices` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `services` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}

/**
 * useWallet has DEFAULT 0 but no NOT NULL, so existing rows and inserts that omit it get 0, but
 * NULL can still be stored explicitly.
 */
val MIGRATION_41_42 = object : Migration(41,42) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSafely("ALTER TABLE online_order_checkout ADD useWallet INTEGER DEFAULT 0")
    }
}

/**
 * Adds slot, free-text, all-day, assortment-id and cut-off columns to online_shopping_stores and
 * online_store; only cutOffEnabled is NOT NULL, defaulting to 0.
 */
val MIGRATION_42_43 = object : Migration(42, 43) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE online_shopping_stores ADD skipDayCount INTEGER")
        database.execSafely("ALTER TABLE online_shopping_stores ADD lastAvailableSlot TEXT")
        database.execSafely("ALTER TABLE online_shopping_stores ADD lastAvailableSlotLocalized TEXT")
        database.execSafely("ALTER TABLE online_shopping_stores ADD freeText TEXT")
        database.execSafely("ALTER TABLE online_shopping_stores ADD freeTextLocalized TEXT")
        database.execSafely("ALTER TABLE online_shopping_stores ADD allDay INTEGER")
        database.execSafely("ALTER TABLE online_shopping_stores ADD storeAssortmentIds TEXT")
        database.execSafely("ALTER TABLE online_shopping_stores ADD cutOffEnabled INTEGER DEFAULT 0 NOT NULL")

        database.execSafely("ALTER TABLE online_store ADD allDay INTEGER")
        database.execSafely("ALTER TABLE online_store ADD lastAvailableSlot TEXT")
        database.execSafely("ALTER TABLE online_store ADD lastAvailableSlotLocalized TEXT")
        database.execSafely("ALTER TABLE online_store ADD freeText TEXT")
        database.execSafely("ALTER TABLE online_store ADD freeTextLocalized TEXT")
        database.execSafely("ALTER TABLE online_store ADD skipDayCount INTEGER")
        database.execSafely("ALTER TABLE online_store ADD cutOffEnabled INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * Existing bundle cart rows get isSingleVisit 1.
 */
val  MIGRATION_43_44 = object : Migration(43, 44) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE venue_bundle_cart ADD isSingleVisit INTEGER DEFAULT 1 NOT NULL")
    }
}

/**
 * Makes the four delivery-fee columns of online_shopping_stores NOT NULL by filling NULLs with 0
 * and rebuilding the table, then adds belowInstantDeliveryFee to online_store and
 * instantDeliveryOptionSelected to the checkout table.
 */
val MIGRATION_44_45 = object : Migration(44, 45) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Added here as INTEGER; the rebuild below then declares the same column as REAL NOT NULL.
        database.execSafely("ALTER TABLE online_shopping_stores ADD belowInstantDeliveryFee INTEGER DEFAULT 0 NOT NULL")
        //Convert all null delivery fees to 0
        database.execSafely("UPDATE online_shopping_stores SET instantDeliveryFee = 0 WHERE instantDeliveryFee IS NULL")
        // Each fee is zeroed before the rebuild, because copying a NULL fee into the new NOT NULL
        // column would make the INSERT fail. Example: a store with sheduledDeliveryFee NULL
        // carries 0.0 into the new table.
        database.execSafely("UPDATE online_shopping_stores SET sheduledDeliveryFee = 0 WHERE sheduledDeliveryFee IS NULL")
        database.execSafely("UPDATE online_shopping_stores SET belowMinimumDeliveryFee = 0 WHERE belowMinimumDeliveryFee IS NULL")
        database.execSafely("UPDATE online_shopping_stores SET constantDeliveryFee = 0 WHERE constantDeliveryFee IS NULL")

        //migrating online shopping stores table, making the delivery fees NOT NULL
        database.execSafely("CREATE TABLE IF NOT EXISTS `temp_online_shopping_stores` (`id` INTEGER NOT NULL, `logoUrl` TEXT, `address` TEXT, `addressLocalized` TEXT, `name` TEXT, `nameLocalized` TEXT, `chain` INTEGER, `minimalBasketValue` INTEGER, `distance` REAL, `location` TEXT, `qrCode` TEXT, `createAt` TEXT, `updatedAt` TEXT, `schedule` TEXT, `imageUrl` TEXT, `chainInfo` TEXT, `selectedStore` INTEGER NOT NULL, `phoneNumber` TEXT, `paymentMethods` TEXT NOT NULL, `storeDeliveryAreaId` INTEGER, `cantOrderBelowMinimum` INTEGER NOT NULL, `openDeliveryTime` TEXT, `closeDeliveryTime` TEXT, `instantDeliveryTime` TEXT, `instantDeliveryOption` INTEGER NOT NULL, `instantDeliveryFee` REAL NOT NULL, `serviceFee` REAL, `minOrderAmount` REAL, `storeMinOrderAmount` REAL, `skipDay` INTEGER NOT NULL, `skipTime` INTEGER, `skipSlot` INTEGER, `skipDayCount` INTEGER, `timeslot` TEXT, `sheduledDeliveryFee` REAL NOT NULL, `sheduledDeliveryOption` INTEGER NOT NULL, `belowMinimumDeliveryFee` REAL NOT NULL, `constantDeliveryFee` REAL NOT NULL, `status` TEXT, `active` INTEGER NOT NULL, `activeForOffline` INTEGER NOT NULL, `activeForOnline` INTEGER NOT NULL, `activeForPromotions` INTEGER NOT NULL, `updateStoreData` INTEGER NOT NULL, `lastAvailableSlot` TEXT, `lastAvailableSlotLocalized` TEXT, `freeText` TEXT, `freeTextLocalized` TEXT, `allDay` INTEGER, `isPremium` INTEGER NOT NULL, `isOnSale` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `storeAssortments` TEXT, `storeAssortmentIds` TEXT, `storeAssortmentsLocalized` TEXT, `labels` TEXT, `workingInstantDeliveryHours` TEXT, `isTopTrending` INTEGER NOT NULL, `isNewlyAdded` INTEGER NOT NULL, `cutOffEnabled` INTEGER NOT NULL, `belowInstantDeliveryFee` REAL NOT NULL, PRIMARY KEY(`id`))")
        database.execSafely("INSERT INTO temp_online_shopping_stores (`id`,`logoUrl`, `address`, `addressLocalized` , `name` , `nameLocalized` , `chain` , `minimalBasketValue` , `distance` , `location` , `qrCode` , `createAt` , `updatedAt` , `schedule` , `imageUrl` , `chainInfo` , `selectedStore`  , `phoneNumber` , `paymentMethods`  , `storeDeliveryAreaId` , `cantOrderBelowMinimum`  , `openDeliveryTime` , `closeDeliveryTime` , `instantDeliveryTime` , `instantDeliveryOption`  , `instantDeliveryFee`  , `serviceFee` , `minOrderAmount` , `storeMinOrderAmount` , `skipDay`  , `skipTime` , `skipSlot` , `skipDayCount` , `timeslot` , `sheduledDeliveryFee`  , `sheduledDeliveryOption`  , `belowMinimumDeliveryFee`  , `constantDeliveryFee`  , `status` , `active`  , `activeForOffline`  , `activeForOnline`  , `activeForPromotions`  , `updateStoreData`  , `lastAvailableSlot` , `lastAvailableSlotLocalized` , `free` , `freeLocalized` , `allDay` , `isPremium`  , `isOnSale`  , `isNew`  , `storeAssortments` , `storeAssortmentIds` , `storeAssortmentsLocalized` , `labels` , `workingInstantDeliveryHours` , `isTopTrending`  , `isNewlyAdded`  , `cutOffEnabled`  , `belowInstantDeliveryFee` ) SELECT * FROM online_shopping_stores")
        // The drop runs after the copy, and the rename restores the name online_shopping_stores.
        database.execSafely("DROP TABLE online_shopping_stores")
        database.execSafely("ALTER TABLE temp_online_shopping_stores RENAME TO online_shopping_stores")

        // online_store is not rebuilt; it only gains the new fee column, 0 on existing rows.
        database.execSafely("ALTER TABLE online_store ADD belowInstantDeliveryFee REAL DEFAULT 0 NOT NULL")

        database.execSafely("ALTER TABLE online_order_checkout ADD instantDeliveryOptionSelected INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * Drops and recreates both venue cart tables with promotion and duration columns, discarding all
 * cart contents. A DROP of a missing table fails and is logged, and the following CREATE still
 * runs.
 */
val MIGRATION_45_46 = object : Migration(45, 46) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSafely("DROP TABLE venue_service_cart")
        // duration and promos are NOT NULL with no default, so every insert must supply them; the
        // category columns become nullable.
        database.execSafely("CREATE TABLE IF NOT EXISTS `venue_service_cart` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameLocalized` TEXT, `price` REAL NOT NULL, `promoPrice` REAL, `venueId` INTEGER NOT NULL, `description` TEXT, `descriptionLocalized` TEXT, `slots` TEXT NOT NULL, `selectedPromotion` TEXT, `duration` INTEGER NOT NULL, `promos` TEXT NOT NULL, `categoryid` INTEGER, `categoryname` TEXT, `categorynameLocalized` TEXT, PRIMARY KEY(`id`))")
        database.execSafely("DROP TABLE venue_bundle_cart")
        database.execSafely("CREATE TABLE IF NOT EXISTS `venue_bundle_cart` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameLocalized` TEXT, `venueId` INTEGER NOT NULL, `maxServices` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `price` REAL NOT NULL, `services` TEXT NOT NULL, `isSingleVisit` INTEGER NOT NULL, `description` TEXT, `descriptionLocalized` TEXT, `quantity` INTEGER NOT NULL, `selectedPromotion` TEXT, `promos` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}
/**
 * Creates the venue category table, keyed by id.
 */
val MIGRATION_46_47 = object : Migration(46, 47) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("CREATE TABLE IF NOT EXISTS `venue_category_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameLocalized` TEXT, PRIMARY KEY(`id`))")
    }
}

/**
 * Adds a category position and a cart updatedAt, both 0 on existing rows.
 */
val MIGRATION_47_48 = object : Migration(47, 48) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("ALTER TABLE venue_category_info ADD position INTEGER DEFAULT 0 NOT NULL" )
        database.execSafely("ALTER TABLE online_cart ADD updatedAt INTEGER DEFAULT 0 NOT NULL" )
    }
}


/**
 * Recreates venue_service_cart, venue_bundle_cart and venues with exclusive-price and
 * swanExclusive columns; every row in the three tables is discarded.
 */
val MIGRATION_48_49 = object : Migration(48, 49) {
    override fun migrate(database: SupportSQLiteDatabase) {


        database.execSafely("DROP TABLE venue_service_cart")
        database.execSafely("CREATE TABLE IF NOT EXISTS `venue_service_cart` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameLocalized` TEXT, `price` REAL NOT NULL, `promoPrice` REAL, `venueId` INTEGER NOT NULL, `description` TEXT, `descriptionLocalized` TEXT, `slots` TEXT NOT NULL, `selectedPromotion` TEXT, `duration` INTEGER NOT NULL, `exclusivePrice` REAL NOT NULL, `exclusivePromos` TEXT NOT NULL, `promos` TEXT NOT NULL, `categoryid` INTEGER, `categoryname` TEXT, `categorynameLocalized` TEXT, PRIMARY KEY(`id`))")

        // The table name is joined by concatenation; the statement is the same as a single
        // literal.
        database.execSafely("DROP TABLE "+"venue_bundle_cart")
        database.execSafely("CREATE TABLE IF NOT EXISTS `venue_bundle_cart` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameLocalized` TEXT, `venueId` INTEGER NOT NULL, `maxServices` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `price` REAL NOT NULL, `services` TEXT NOT NULL, `isSingleVisit` INTEGER NOT NULL, `description` TEXT, `descriptionLocalized` TEXT, `quantity` INTEGER NOT NULL, `selectedPromotion` TEXT, `promos` TEXT NOT NULL, `exclusivePrice` REAL NOT NULL, `exclusivePromos` TEXT, PRIMARY KEY(`id`))")
        database.execSafely("DROP TABLE "+"venues")
        database.execSafely("CREATE TABLE IF NOT EXISTS `venues` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameLocalized` TEXT, `logo` TEXT, `photos` TEXT NOT NULL, `address` TEXT NOT NULL, `swanExclusive` INTEGER NOT NULL, PRIMARY KEY(`id`))")

    }
}

/**
 * Recreates venue_service_cart again, adding a NOT NULL headerRequired column; the cart's rows are
 * discarded.
 */
val MIGRATION_49_50 = object : Migration(49, 50) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSafely("DROP TABLE venue_service_cart")
        db.execSafely("CREATE TABLE IF NOT EXISTS `venue_service_cart` (`id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, `nameLocalized` TEXT, `price` REAL NOT NULL, `promoPrice` REAL, " +
                "`venueId` INTEGER NOT NULL, `description` TEXT, `descriptionLocalized` TEXT, " +
                "`slots` TEXT NOT NULL, `selectedPromotion` TEXT, `duration` INTEGER NOT NULL, " +
                "`exclusivePrice` REAL NOT NULL, `exclusivePromos` TEXT NOT NULL, `headerRequired` INTEGER NOT NULL ," +
                "`promos` TEXT NOT NULL, `categoryid` INTEGER, `categoryname` TEXT, " +
                "`categorynameLocalized` TEXT, PRIMARY KEY(`id`))")
    }
}

/**
 * The empty body means no schema change between 50 and 51; Room only records the new version.
 */
val MIGRATION_50_51 = object : Migration(50, 51) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}

/**
 * Creates the restaurant search table, keyed by id, with nullable timestamps.
 */
val MIGRATION_51_52 = object : Migration(51, 52) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val tableName = "restaurant_search"
        db.execSafely(
            "CREATE TABLE IF NOT EXISTS `$tableName` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`productName` TEXT NOT NULL, " +
                    "`createdAt` TEXT, " +
                    "`updatedAt` TEXT , " +
                    "`isFromDataBase` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )

    }
}

/**
 * Drops and recreates restaurant_search, which discards stored searches, and creates the
 * restaurant checkout table keyed by restaurantId. SQLite accepts both backtick and single-quote
 * identifiers, so the mixed quoting names the same columns.
 */
val MIGRATION_52_53 = object : Migration(52, 53) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val tableName = "restaurant_search"
        db.execSafely("DROP TABLE $tableName")
        db.execSafely(
            "CREATE TABLE IF NOT EXISTS `$tableName` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`productName` TEXT NOT NULL, " +
                    "`createdAt` TEXT, " +
                    "`updatedAt` TEXT , " +
                    "`isFromDataBase` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )

        val tableNameRestaurantOrderCheckout = "restaurant_order_checkout"
        db.execSafely(
            "CREATE TABLE IF NOT EXISTS `$tableNameRestaurantOrderCheckout` (" +
                    "`restaurantId` INTEGER, " +
                    "`userFirstName` TEXT, " +
                    "`paymentType` TEXT, " +
                    "`instantDeliveryOption` INTEGER NOT NULL, " +
                    "`deliveryTimeSlot` TEXT, " +
                    "`deliveryComments` TEXT," +
                    "'orderId' INTEGER ," +
                    "'deliveryAddressComponents' TEXT," +
                    "'deliveryAddress' TEXT," +
                    "'couponCode' TEXT," +
                    "'isTodayOrder' INTEGER," +
                    "'useWallet' INTEGER," +
                    "'instantDeliveryOptionSelected'INTEGER, " +
                    "'tomorrowDeliveryTimeSlot' TEXT, " +
                    "'restaurantStatus' TEXT ," +
                    "'cartTotal' REAL , " +
                    "PRIMARY KEY(`restaurantId`))"
        )

    }
}
/**
 * Recreates restaurant_search with createdAt and updatedAt NOT NULL and recreates
 * restaurant_order_checkout with instantDeliveryOptionSelected defaulting to 0; both tables lose
 * their rows.
 */
val MIGRATION_53_54 = object : Migration(53, 54) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val tableName = "restaurant_search"
        database.execSafely("DROP TABLE $tableName")
        database.execSafely(
            "CREATE TABLE IF NOT EXISTS `$tableName` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`productName` TEXT NOT NULL, " +
                    "`createdAt` TEXT NOT NULL, " +
                    "`updatedAt` TEXT NOT NULL , " +
                    "`isFromDataBase` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )
        //RestaurantOrderCheckout
        val restaurantOrderCheckOut = "restaurant_order_checkout"
        // Dropping first is what lets the following CREATE IF NOT EXISTS actually apply the new
        // column definitions.
        database.execSafely("DROP TABLE $restaurantOrderCheckOut")
        database.execSafely(
            "CREATE TABLE IF NOT EXISTS `$restaurantOrderCheckOut` (" +
                    "`restaurantId` INTEGER, " +
                    "`userFirstName` TEXT, " +
                    "`paymentType` TEXT, " +
                    "`instantDeliveryOption` INTEGER NOT NULL, " +
                    "`deliveryTimeSlot` TEXT, " +
                    "`deliveryComments` TEXT," +
                    "'orderId' INTEGER ," +
                    "'deliveryAddressComponents' TEXT," +
                    "'deliveryAddress' TEXT," +
                    "'couponCode' TEXT," +
                    "'isTodayOrder' INTEGER," +
                    "'useWallet' INTEGER," +
                    "'instantDeliveryOptionSelected'INTEGER DEFAULT 0 NOT NULL, " +
                    "'tomorrowDeliveryTimeSlot' TEXT, " +
                    "'restaurantStatus' TEXT ," +
                    "'cartTotal' REAL , " +
                    "PRIMARY KEY(`restaurantId`))"
        )


    }
}
/**
 * Replaces the venue recent-search table with beauty_recent_searches; IF EXISTS keeps the DROP
 * from failing when the table is already gone.
 */
val MIGRATION_54_55: Migration = object : Migration(54, 55) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSafely("DROP TABLE IF EXISTS venue_recent_searches")
        database.execSafely("CREATE TABLE IF NOT EXISTS `beauty_recent_searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)")
    }
}

/**
 * Recreates beauty_booking_entity, keyed by locationId. The DROP has no IF EXISTS, so on a
 * database without the table it fails and is logged by execSafely, and the CREATE still runs.
 */
val MIGRATION_55_56: Migration = object : Migration(55, 56) {
    override fun migrate(database: SupportSQLiteDatabase) {

        val bookingEntityTable = "beauty_booking_entity"

        database.execSafely("DROP TABLE $bookingEntityTable")
        database.execSafely("CREATE TABLE IF NOT EXISTS `$bookingEntityTable` (" +
                "`locationId` INTEGER PRIMARY KEY NOT NULL, " +
                "`chainId` INTEGER, " +
                "`paymentMethod` TEXT, " +
                "`timeSlot` TEXT , " +
                "`userFirstName` TEXT, " +
                "`redeemWallet` INTEGER," +
                "'orderId' INTEGER ," +
                "'swanExclusive' INTEGER," +
                "'deliveryComments' TEXT," +
                "'walletPointsToRedeem' REAL," +
                "'deliveryAddressComponents' TEXT," +
                "'deliveryAddress' TEXT," +
                "'couponCode'TEXT, " +
                "'useWallet' INTEGER," +
                "'bookingComments' TEXT, " +
                "'recurrenceId' TEXT ," +
                "'cartTotal' REAL" +
                ")")
    }
}

/**
 * Same recreation with an added selectedStaffId column; any stored booking row is discarded.
 */
val MIGRATION_56_57: Migration = object : Migration(56, 57) {
    override fun migrate(database: SupportSQLiteDatabase) {

        val bookingEntityTable = "beauty_booking_entity"

        database.execSafely("DROP TABLE $bookingEntityTable")
        database.execSafely("CREATE TABLE IF NOT EXISTS `$bookingEntityTable` (" +
                "`locationId` INTEGER PRIMARY KEY NOT NULL, " +
                "`chainId` INTEGER, " +
                "`paymentMethod` TEXT, " +
                "`timeSlot` TEXT , " +
                "`userFirstName` TEXT, " +
                "`redeemWallet` INTEGER," +
                "'orderId' INTEGER ," +
                "'swanExclusive' INTEGER," +
                "'deliveryComments' TEXT," +
                "'walletPointsToRedeem' REAL," +
                "'deliveryAddressComponents' TEXT," +
                "'deliveryAddress' TEXT," +
                "'couponCode'TEXT, " +
                "'useWallet' INTEGER," +
                "'bookingComments' TEXT, " +
                "'recurrenceId' TEXT ," +
                "'cartTotal' REAL ," +
                "'selectedStaffId' TEXT" +
                ")")
    }
}

/**
 * Drops the five venue tables and online_shopping_stores, makes sure both beauty tables exist, and
 * recreates online_shopping_stores with a nullable codFee column. Store rows are discarded, while
 * existing beauty tables are kept unchanged because of IF NOT EXISTS. Drops of tables that earlier
 * steps already removed fail and are logged without stopping the rest.
 */
val MIGRATION_57_58 : Migration = object : Migration(57, 58) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val venue_service_cart = "venue_service_cart"
        val venues = "venues"
        val venue_recent_searches = "venue_recent_searches"
        val venue_bundle_cart = "venue_bundle_cart"
        val venue_category_info = "venue_category_info"

        database.execSafely("DROP TABLE $venue_service_cart")
        database.execSafely("DROP TABLE $venues")
        database.execSafely("DROP TABLE $venue_recent_searches")
        database.execSafely("DROP TABLE $venue_bundle_cart")
        database.execSafely("DROP TABLE $venue_category_info")
        database.execSafely("DROP TABLE online_shopping_stores")

        val recentSearch = "beauty_recent_searches"
        database.execSafely("CREATE TABLE IF NOT EXISTS `$recentSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)")

        val bookingEntityTable = "beauty_booking_entity"
        database.execSafely("CREATE TABLE IF NOT EXISTS `$bookingEntityTable` (" +
                "`locationId` INTEGER PRIMARY KEY NOT NULL, " +
                "`chainId` INTEGER, " +
                "`paymentMethod` TEXT, " +
                "`timeSlot` TEXT , " +
                "`userFirstName` TEXT, " +
                "`redeemWallet` INTEGER," +
                "'orderId' INTEGER ," +
                "'swanExclusive' INTEGER," +
                "'deliveryComments' TEXT," +
                "'walletPointsToRedeem' REAL," +
                "'deliveryAddressComponents' TEXT," +
                "'deliveryAddress' TEXT," +
                "'couponCode'TEXT, " +
                "'useWallet' INTEGER," +
                "'bookingComments' TEXT, " +
                "'recurrenceId' TEXT ," +
                "'cartTotal' REAL ," +
                "'selectedStaffId' TEXT" +
                ")")

        // Recreated with no data, so the store list is empty until the app writes it again.
        database.execSafely(
            "CREATE TABLE IF NOT EXISTS `online_shopping_stores` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`logoUrl` TEXT, " +
                    "`address` TEXT, " +
                    "`addressLocalized` TEXT, " +
                    "`name` TEXT, " +
                    "`nameLocalized` TEXT, " +
                    "`chain` INTEGER, " +
                    "`minimalBasketValue` INTEGER, " +
                    "`distance` REAL, " +
                    "`location` TEXT, " +
                    "`qrCode` TEXT, " +
                    "`createAt` TEXT, " +
                    "`updatedAt` TEXT, " +
                    "`schedule` TEXT, " +
                    "`imageUrl` TEXT, " +
                    "`chainInfo` TEXT, " +
                    "`selectedStore` INTEGER NOT NULL, " +
                    "`phoneNumber` TEXT, " +
                    "`paymentMethods` TEXT NOT NULL, " +
                    "`storeDeliveryAreaId` INTEGER, " +
                    "`cantOrderBelowMinimum` INTEGER NOT NULL, " +
                    "`openDeliveryTime` TEXT, " +
                    "`closeDeliveryTime` TEXT, " +
                    "`instantDeliveryTime` TEXT, " +
                    "`instantDeliveryOption` INTEGER NOT NULL, " +
                    "`instantDeliveryFee` REAL NOT NULL, " +
                    "`serviceFee` REAL, " +
                    "`minOrderAmount` REAL, " +
                    "`storeMinOrderAmount` REAL, " +
                    "`skipDay` INTEGER NOT NULL, " +
                    "`skipTime` INTEGER, " +
                    "`skipSlot` INTEGER, " +
                    "`skipDayCount` INTEGER, " +
                    "`timeslot` TEXT, " +
                    "`sheduledDeliveryFee` REAL NOT NULL, " +
                    "`sheduledDeliveryOption` INTEGER NOT NULL, " +
                    "`belowMinimumDeliveryFee` REAL NOT NULL, " +
                    "`constantDeliveryFee` REAL NOT NULL, " +
                    "`status` TEXT, " +
                    "`active` INTEGER NOT NULL, " +
                    "`activeForOffline` INTEGER NOT NULL, " +
                    "`activeForOnline` INTEGER NOT NULL, " +
                    "`activeForPromotions` INTEGER NOT NULL, " +
                    "`updateStoreData` INTEGER NOT NULL, " +
                    "`lastAvailableSlot` TEXT, " +
                    "`lastAvailableSlotLocalized` TEXT, " +
                    "`freeText` TEXT, " +
                    "`freeTextLocalized` TEXT, " +
                    "`allDay` INTEGER, " +
                    "`isPremium` INTEGER NOT NULL, " +
                    "`isOnSale` INTEGER NOT NULL, " +
                    "`isNew` INTEGER NOT NULL, " +
                    "`storeAssortments` TEXT, " +
                    "`storeAssortmentIds` TEXT, " +
                    "`storeAssortmentsLocalized` TEXT, " +
                    "`labels` TEXT, " +
                    "`workingInstantDeliveryHours` TEXT, " +
                    "`isTopTrending` INTEGER NOT NULL, " +
                    "`isNewlyAdded` INTEGER NOT NULL, " +
                    "`cutOffEnabled` INTEGER NOT NULL, " +
                    "`belowInstantDeliveryFee` REAL NOT NULL, " +
                    "`codFee` REAL, " +
                    "PRIMARY KEY(`id`))"
        )


    }
}

/**
 * Runs the same statements as MIGRATION_57_58. On a database that already ran that step, the venue
 * drops fail and are logged, the beauty CREATEs change nothing, and online_shopping_stores is
 * dropped and recreated empty a second time.
 */
val MIGRATION_58_59: Migration = object : Migration(58, 59) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val venueServiceCart = "venue_service_cart"
        val venues = "venues"
        val venueRecentSearches = "venue_recent_searches"
        val venueBundleCart = "venue_bundle_cart"
        val venueCategoryInfo = "venue_category_info"

        database.execSafely("DROP TABLE $venueServiceCart")
        database.execSafely("DROP TABLE $venues")
        database.execSafely("DROP TABLE $venueRecentSearches")
        database.execSafely("DROP TABLE $venueBundleCart")
        database.execSafely("DROP TABLE $venueCategoryInfo")
        database.execSafely("DROP TABLE online_shopping_stores")

        val recentSearch = "beauty_recent_searches"
        database.execSafely("CREATE TABLE IF NOT EXISTS `$recentSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)")

        val bookingEntityTable = "beauty_booking_entity"
        database.execSafely("CREATE TABLE IF NOT EXISTS `$bookingEntityTable` (" +
                "`locationId` INTEGER PRIMARY KEY NOT NULL, " +
                "`chainId` INTEGER, " +
                "`paymentMethod` TEXT, " +
                "`timeSlot` TEXT , " +
                "`userFirstName` TEXT, " +
                "`redeemWallet` INTEGER," +
                "'orderId' INTEGER ," +
                "'swanExclusive' INTEGER," +
                "'deliveryComments' TEXT," +
                "'walletPointsToRedeem' REAL," +
                "'deliveryAddressComponents' TEXT," +
                "'deliveryAddress' TEXT," +
                "'couponCode'TEXT, " +
                "'useWallet' INTEGER," +
                "'bookingComments' TEXT, " +
                "'recurrenceId' TEXT ," +
                "'cartTotal' REAL ," +
                "'selectedStaffId' TEXT" +
                ")")

        database.execSafely(
            "CREATE TABLE IF NOT EXISTS `online_shopping_stores` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`logoUrl` TEXT, " +
                    "`address` TEXT, " +
                    "`addressLocalized` TEXT, " +
                    "`name` TEXT, " +
                    "`nameLocalized` TEXT, " +
                    "`chain` INTEGER, " +
                    "`minimalBasketValue` INTEGER, " +
                    "`distance` REAL, " +
                    "`location` TEXT, " +
                    "`qrCode` TEXT, " +
                    "`createAt` TEXT, " +
                    "`updatedAt` TEXT, " +
                    "`schedule` TEXT, " +
                    "`imageUrl` TEXT, " +
                    "`chainInfo` TEXT, " +
                    "`selectedStore` INTEGER NOT NULL, " +
                    "`phoneNumber` TEXT, " +
                    "`paymentMethods` TEXT NOT NULL, " +
                    "`storeDeliveryAreaId` INTEGER, " +
                    "`cantOrderBelowMinimum` INTEGER NOT NULL, " +
                    "`openDeliveryTime` TEXT, " +
                    "`closeDeliveryTime` TEXT, " +
                    "`instantDeliveryTime` TEXT, " +
                    "`instantDeliveryOption` INTEGER NOT NULL, " +
                    "`instantDeliveryFee` REAL NOT NULL, " +
                    "`serviceFee` REAL, " +
                    "`minOrderAmount` REAL, " +
                    "`storeMinOrderAmount` REAL, " +
                    "`skipDay` INTEGER NOT NULL, " +
                    "`skipTime` INTEGER, " +
                    "`skipSlot` INTEGER, " +
                    "`skipDayCount` INTEGER, " +
                    "`timeslot` TEXT, " +
                    "`sheduledDeliveryFee` REAL NOT NULL, " +
                    "`sheduledDeliveryOption` INTEGER NOT NULL, " +
                    "`belowMinimumDeliveryFee` REAL NOT NULL, " +
                    "`constantDeliveryFee` REAL NOT NULL, " +
                    "`status` TEXT, " +
                    "`active` INTEGER NOT NULL, " +
                    "`activeForOffline` INTEGER NOT NULL, " +
                    "`activeForOnline` INTEGER NOT NULL, " +
                    "`activeForPromotions` INTEGER NOT NULL, " +
                    "`updateStoreData` INTEGER NOT NULL, " +
                    "`lastAvailableSlot` TEXT, " +
                    "`lastAvailableSlotLocalized` TEXT, " +
                    "`freeText` TEXT, " +
                    "`freeTextLocalized` TEXT, " +
                    "`allDay` INTEGER, " +
                    "`isPremium` INTEGER NOT NULL, " +
                    "`isOnSale` INTEGER NOT NULL, " +
                    "`isNew` INTEGER NOT NULL, " +
                    "`storeAssortments` TEXT, " +
                    "`storeAssortmentIds` TEXT, " +
                    "`storeAssortmentsLocalized` TEXT, " +
                    "`labels` TEXT, " +
                    "`workingInstantDeliveryHours` TEXT, " +
                    "`isTopTrending` INTEGER NOT NULL, " +
                    "`isNewlyAdded` INTEGER NOT NULL, " +
                    "`cutOffEnabled` INTEGER NOT NULL, " +
                    "`belowInstantDeliveryFee` REAL NOT NULL, " +
                    "`codFee` REAL, " +
                    "PRIMARY KEY(`id`))"
        )


    }
}


/**
 * Recreates beauty_recent_searches with a searchType column defaulting to 1; every stored search
 * is discarded by the DROP.
 */
val MIGRATION_59_60 = object : Migration(59, 60) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSafely("DROP TABLE IF EXISTS beauty_recent_searches")
        database.execSafely("CREATE TABLE IF NOT EXISTS `beauty_recent_searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `searchType` INTEGER DEFAULT 1 NOT NULL)")
    }
}

/**
 * Runs one SQL statement and, when it throws android.database.SQLException or a subclass, reports
 * it to Crashlytics as a non-fatal, prints the stack trace and returns normally. Callers therefore
 * go on to their next statement, and statements that already succeeded stay applied. In a copy,
 * drop, rename sequence the drop still runs after a failed copy. Exceptions of other types are not
 * caught.
 */
fun SupportSQLiteDatabase.execSafely(query: String) {
    try {
        execSQL(query)
    } catch (e: SQLException) {
        // The exception is recorded as a non-fatal report, so the failed statement is visible in
        // Crashlytics even though the migration keeps going.
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
    }
}
