/*
 * Suspends while reading saved documents through the app database's PCR documents DAO.
 */
package com.cymevo.retail.home.beauty.network

import com.cymevo.retail.App

suspend fun getSavedDocuments() = App.buyNGoDatabase.pcrDocumentsDao().getSavedDocs()
