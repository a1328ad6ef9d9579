/*
 * Three constants with no fields, giving a substitution choice for a product.
 */
package com.cymevo.retail.model.enums

enum class OrderSubstitutionProductStatusEnum {
    REPLACEMENT,
    NO_REPLACEMENT,
    REPLACE_WITH,
}
