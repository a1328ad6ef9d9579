/*
 * Declares an empty marker interface with no members for types to implement.
 */
package com.cymevo.retail.utils

interface Localizable
