package com.cymevo.retail.network

import android.util.Log
import com.cymevo.retail.utils.getSafeErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Starts one restore job per online basket; errors are only logged.
internal suspend fun CoroutineScope.restoreBaskets(): Any =
    when (val result = OnlineShoppingCartsManager.getOnlineBaskets()) {
        is Result.Success -> result.data.map { async { restoreBasket(it) } }
        is Result.Error -> Log.e("Error", getSafeErrorMessage(result.exception))
        is Result.Complete -> Unit
    }
