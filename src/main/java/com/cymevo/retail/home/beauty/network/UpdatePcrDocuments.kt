/*
 * Suspends while passing a whole list of PCRDocumentsDao values to updateDocs in one call.
 */
package com.cymevo.retail.home.beauty.network

import com.cymevo.retail.App
import com.cymevo.retail.database.dao.PCRDocumentsDao

suspend fun updatePcrDocuments(docs: List<PCRDocumentsDao>) {
    App.buyNGoDatabase.pcrDocumentsDao().updateDocs(docs)
}
