/*
 * Three constants with no fields, selecting what happens after an instruction step.
 */
package com.cymevo.retail.model.enums

enum class InstructionNavigation {
    NAVIGATE_BACK,
    SHOW_DIALOG,
    DEFAULT
}
