/*
 * Three constants with no fields reporting how an instruction attempt ended.
 */
package com.cymevo.retail.model.enums

enum class ProductInstructionNavigationEnum {
    SUCCESS, COMMENT_MISSING, ERROR
}
