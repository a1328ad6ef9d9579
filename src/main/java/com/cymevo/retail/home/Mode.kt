package com.cymevo.retail.home

/**
 * Either fill the parent or use a fixed pixel size, never both.
 */
sealed class Mode {
    object MatchParent : Mode() // <- mutually exclusive values
    class ExactSize(val sizeInPx: Int) : Mode() // <- each with different data
}
