/*
 * Two option kinds, each holding its lowercase string form in method.
 */
package com.cymevo.retail.home.beauty.model

enum class ServiceOptionsType(val method: String) {
    BOOLEAN("boolean"),
    NUMBER("number")
}
