/*
 * Pairs a stored PCR document record with its mutable selection state.
 */
package com.cymevo.retail.home.pcr.adapter

import com.cymevo.retail.database.dao.PCRDocumentsDao

data class SavedDocument(
  var isChecked: Boolean = false,
  val document: PCRDocumentsDao
)
