/*
 * Looks up one locally stored basket product by store id and barcode; the result is nullable.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.OnlineBasketModel

fun getOnlineProductByBarcodeBlock(storeId :Int, barcode : Long) : OnlineBasketModel.BasketProductEntity? = App.buyNGoDatabase.onlineBasketDao().getProduct(storeId,barcode)
