/*
 * Runtime-visible field marker naming the key that localize looks up.
 */
package com.cymevo.retail.utils

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class LocalizedField(
    val name: String
)
