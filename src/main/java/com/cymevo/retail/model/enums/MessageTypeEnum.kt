/*
 * Four constants with no fields, used to pick how a message is presented.
 */
package com.cymevo.retail.model.enums

enum class MessageTypeEnum {
    ERROR,
    MESSAGE,
    WARNING,
    REORDER
}
