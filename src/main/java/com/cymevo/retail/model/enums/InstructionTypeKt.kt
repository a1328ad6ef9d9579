/*
 * Parses exact, case-sensitive text such as "best-match" into its InstructionType; any other text
 * gives null.
 */
package com.cymevo.retail.model.enums

fun String.toInstructionType() = when (this) {
   InstructionType.BEST_MATCH.text -> InstructionType.BEST_MATCH
   InstructionType.ITEMS_LIST.text -> InstructionType.ITEMS_LIST
   InstructionType.NOT_REPLACE.text -> InstructionType.NOT_REPLACE
   else -> null
}
