/*
 * Each constant carries the hyphenated text that toInstructionType parses back.
 */
package com.cymevo.retail.model.enums

enum class InstructionType(val text: String) {
    BEST_MATCH("best-match"),
    ITEMS_LIST("items-list"),
    NOT_REPLACE("not-replace")
}
