/*
 * Holds an identifier and four Long values as an immutable data class.
 */
package com.cymevo.retail.analytics

internal data class AdjustSecretKey(
        val secretId: Long,
        val info1: Long,
        val info2: Long,
        val info3: Long,
        val info4: Long
)
