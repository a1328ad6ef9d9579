/*
 * Suspends while passing one PCRDocumentsDao value to the PCR documents DAO's addNewDoc method.
 */
package com.cymevo.retail.home.beauty.network

import com.cymevo.retail.App
import com.cymevo.retail.database.dao.PCRDocumentsDao

suspend fun savePcrDocumnets(docs: PCRDocumentsDao) {
    App.buyNGoDatabase.pcrDocumentsDao().addNewDoc(docs)
}
