/*
 * Request body carrying a single flag for spending the wallet.
 */
package com.cymevo.retail.model.request

data class UseWalletRequest(val walletSpend: Boolean)
