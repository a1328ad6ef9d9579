/*
 * Marker type with no members, implemented here by OrderProductPromotion.
 */
package com.cymevo.retail.model

interface OrderProductItem
