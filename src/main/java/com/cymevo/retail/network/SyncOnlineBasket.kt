/*
 * Pushes pending local basket changes for each checked-in store to the server as one bulk request
 * per store, then applies the server's answer locally. For each store, it reads rows marked for
 * deletion, unsynced products and unsynced instructions from the local database and builds add,
 * change-quantity and remove requests from them. Stores with nothing to send are skipped. The
 * response becomes a Result: Success updates cart state and deletes removed rows, Complete moves
 * on, and Error stops the loop with false.
 */
package com.cymevo.retail.network

import android.util.Log
import com.cymevo.retail.App
import com.cymevo.retail.model.OnlineBasketModel.AddProductRequest
import com.cymevo.retail.model.OnlineBasketModel.BasketBulkUpdateResponse
import com.cymevo.retail.model.OnlineBasketModel.BasketProductEntity
import com.cymevo.retail.model.OnlineBasketModel.BulkUpdateRequest
import com.cymevo.retail.model.OnlineBasketModel.ChangeProductQuantityRequest
import com.cymevo.retail.model.OnlineBasketModel.RemoveProductRequest
import com.cymevo.retail.model.response.ErrorResponse
import com.cymevo.retail.utils.ApiError
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.math.BigDecimal

suspend fun syncOnlineBasket(): Boolean {
    Log.d("BASKET", "Sync started")
    val checkedInStores = DataProvider.getAllCheckedInStores()
    for (checkedInStore in checkedInStores) {
        // Stores without an id are skipped entirely.
        val storeId = checkedInStore.id ?: continue
        Log.d("BASKET", "Sync started for $storeId ${checkedInStore.name}")
        val insertRequests: MutableList<AddProductRequest> = mutableListOf()
        val updateRequests: MutableList<ChangeProductQuantityRequest> = mutableListOf()
        val removeRequests: MutableList<RemoveProductRequest> = mutableListOf()

        // The deletion rows are kept after the request is sent, because the server's remove
        // results are matched back against them by barcode.
        val markedForDeletionProducts: List<BasketProductEntity> =
            App.buyNGoDatabase.onlineBasketDao().getAllProductsMarkedForDeletionForStore(storeId)
        val unsyncProducts =
            App.buyNGoDatabase.onlineBasketDao().getAllUnsyncProductsForStore(storeId)
        val unsycInstructions =
            App.buyNGoDatabase.onlineInstructionsDao().getAllUnsyncedLocalInstructions(storeId)

        // Rows with a null barcode produce no remove request.
        removeRequests.addAll(markedForDeletionProducts.mapNotNull { it.barcode }
            .map { RemoveProductRequest(it) })
        unsyncProducts.forEach {
            val barcode = it.barcode ?: return@forEach
            val instruction =
                App.buyNGoDatabase.onlineInstructionsDao().getInstruction(it.storeId, barcode)
            // compareTo is used instead of equals so that a scaled zero such as 0.00 also counts
            // as zero. For example, confirmed 0 and desired 2 give an add request, while confirmed
            // 1 and desired 3 give a change request.
            if (it.confirmedQuantity.compareTo(BigDecimal.ZERO) == 0) {
                insertRequests.add(
                    AddProductRequest(
                        barcode, it.desiredQuantity, instruction?.instruction, it.depositQuantity
                    )
                )
            } else {
                updateRequests.add(
                    ChangeProductQuantityRequest(
                        barcode, it.desiredQuantity, instruction?.instruction, it.depositQuantity
                    )
                )
            }
        }
        // Instruction-only changes are merged into an existing change request for the same
        // barcode, or else sent as a change request with just barcode and instruction. Only
        // updateRequests is searched, so a barcode already in insertRequests also gets a separate
        // change request here.
        unsycInstructions.forEach {
            updateRequests.find { req -> req.barcode == it.barcode }?.let { req ->
                req.instructions = it.instruction
            }
                ?: updateRequests.add(
                    ChangeProductQuantityRequest(barcode = it.barcode, instructions = it.instruction)
                )
        }

        // Nothing is sent for a store with no pending changes.
        if (insertRequests.isEmpty() && updateRequests.isEmpty() && removeRequests.isEmpty()) {
            Log.d("BASKET", "No updates for $storeId ${checkedInStore.name}")
            continue
        }
        Log.d(
            "BASKET",
            "Updates for $storeId ${checkedInStore.name} - Insert: ${insertRequests.size}, Update: ${updateRequests.size}, Remove: ${removeRequests.size}"
        )

        val syncResult = try {
            val response = RestAPI.service.bulkBasketUpdate(
                storeId, BulkUpdateRequest(insertRequests, updateRequests, removeRequests)
            )
            if (response.isSuccessful) {
                // A 204 or empty body is routed through EmptyDataException to Result.Complete.
                // That result is neither Success nor Error, so the loop goes on to the next store.
                if (response.code() == 204 || response.body() == null) {
                    throw EmptyDataException(response.headers())
                }
                Result.Success(response.body() ?: throw EmptyDataException(response.headers()))
            } else {
                // The request is marked as a logout when the session is no longer valid
                if (response.raw().request.tag() == "LOGOUT") {
                    throw AuthorizationError()
                }
                // If the error body cannot be parsed into an ErrorResponse, a generic message
                // built from the HTTP code is used instead.
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                if (errorResponse != null) {
                    Result.Error(ApiError(response.code(), errorResponse))
                } else {
                    Result.Error(
                        ApiError(
                            response.code(),
                            ErrorResponse(message = "Http error ${response.code()}")
                        )
                    )
                }
            }
        } catch (e: AuthorizationError) {
            // On an authorization failure, the stored user and token are cleared. The database
            // wipe is launched on IO without being awaited, so the callback runs before the tables
            // are necessarily empty. The resulting Error with code -1 makes the sync return false.
            App.prefs.userInfo = null
            App.prefs.accessToken = null
            GlobalScope.launch(Dispatchers.IO) {
                App.buyNGoDatabase.clearAllTables()
            }
            DataProvider.unauthorizedCallback.invoke()
            Result.Error(ApiError(-1, ErrorResponse(message = e.message)))
        } catch (e: EmptyDataException) {
            Result.Complete(e.headers)
        } catch (e: HttpException) {
            Result.Error(
                ApiError(e.code(), ErrorResponse(code = e.code().toString(), message = e.message))
            )
        } catch (e: Throwable) {
            // Any other failure, such as a network or parsing error, becomes an Error with code
            // -2.
            Result.Error(ApiError(-2, ErrorResponse(message = e.message)))
        }
        if (syncResult is Result.Success) {
            Log.d("BASKET", "BE updated for $storeId ${checkedInStore.name}")
            val result: BasketBulkUpdateResponse = syncResult.data
            // The cart's server timestamp is recorded before the per-product results are applied.
            OnlineShoppingCartsManager.onCartUpdated(storeId, result.updatedAt)
            val inserted = result.addResult
            // Both added and updated successes go through the same quantity-changed handler.
            inserted.successes.forEach {
                OnlineShoppingCartsManager.onProductQuantityChangedSuccessfully(
                    it, storeId, checkedInStore
                )
            }
            inserted.errors.forEach {
                // Errors are not handled
            }
            val updated = result.updateResult
            updated.successes.forEach {
                OnlineShoppingCartsManager.onProductQuantityChangedSuccessfully(
                    it, storeId, checkedInStore
                )
            }
            updated.errors.forEach {
                // Errors are not handled
            }

            // Only barcodes that match a row marked for deletion in this pass are acted on; others
            // are ignored.
            result.removeResult.successes.forEach {
                val markedProduct = markedForDeletionProducts.firstOrNull { product -> product.barcode == it }
                if (markedProduct != null) {
                    AnalyticsHelper.sendProductDeletedFromCartEvent(markedProduct, checkedInStore)
                    App.buyNGoDatabase.onlineBasketDao().deleteProduct(storeId, it)
                    val localProducts =
                        App.buyNGoDatabase.onlineBasketDao().getAllLocalProducts(storeId)
                    // When the store has no local products left, its age-checked flag is reset to
                    // false.
                    if (localProducts.isNullOrEmpty()) {
                        App.buyNGoDatabase.onlineCheckedInStoreDao().setAgeChecked(storeId, false)
                    }
                    App.buyNGoDatabase.onlineInstructionsDao().deleteInstruction(storeId, it)
                }
            }
            // A failed removal is handled exactly like a successful one: the local row and its
            // instruction are deleted and the analytics event is sent.
            result.removeResult.errors.forEach {
                val markedProduct = markedForDeletionProducts.firstOrNull { product -> product.barcode == it.barcode }
                if (markedProduct != null) {
                    AnalyticsHelper.sendProductDeletedFromCartEvent(markedProduct, checkedInStore)
                    App.buyNGoDatabase.onlineBasketDao().deleteProduct(storeId, it.barcode)
                    val localProducts =
                        App.buyNGoDatabase.onlineBasketDao().getAllLocalProducts(storeId)
                    if (localProducts.isNullOrEmpty()) {
                        App.buyNGoDatabase.onlineCheckedInStoreDao().setAgeChecked(storeId, false)
                    }
                    App.buyNGoDatabase.onlineInstructionsDao()
                        .deleteInstruction(storeId, it.barcode)
                }
            }
        } else if (syncResult is Result.Error) {
            Log.d("BASKET", "BE is not updated for $storeId ${checkedInStore.name}")
            // Returning here leaves the remaining stores unsynced for this call.
            return false
        }
    }
    Log.d("BASKET", "Synchronization is finished.")
    // True means every store either succeeded, completed with an empty response or had nothing to
    // send.
    return true
}
