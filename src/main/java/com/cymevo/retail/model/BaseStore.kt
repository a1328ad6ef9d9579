/*
 * Contract for store objects, declaring mutable identity, localized name and address, location,
 * schedule, contact, delivery-area, minimum-basket, chain and payment properties that
 * implementations must expose.
 */
package com.cymevo.retail.model

import com.cymevo.retail.model.response.ChainInfo

interface BaseStore {
  var id: Int
  var name: String?
  var nameLocalized: LocalizedString?
  var chain: Int?
  var imageUrl: String?
  var schedule: Schedule?
  var address: String?
  var addressLocalized: LocalizedString?
  var location: Location?
  var qrCode: String?
  var distance: Double?
  var phoneNumber: String?
  var cantOrderBelowMinimum: Boolean
  var minimalBasketValue: Int?
  var selectedStore: Boolean
  var storeDeliveryAreaId: Int?
  var chainInfo: ChainInfo?
  var paymentMethods: List<String>
  var createAt: String?
  var updatedAt: String?
  var logoUrl: String?
}
