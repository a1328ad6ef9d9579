/*
 * Top-level parameter-name constants, importable without referencing RemoteConfigManager.
 */
package com.cymevo.retail.network

const val REMOTE_LAST_ORDER_FLASH = "store_lastOrder_flash_threshold_in_min"
const val REMOTE_COST_FOR_TWO_STEPPER = "cost_for_two_stepper"
