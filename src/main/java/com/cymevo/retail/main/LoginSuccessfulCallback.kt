/*
 * Singleton callback whose invoke has an empty body, so calling it has no effect.
 */
package com.cymevo.retail.main

object LoginSuccessfulCallback : (() -> Unit) {
        override fun invoke() {

        }
    }
