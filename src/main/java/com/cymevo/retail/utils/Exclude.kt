package com.cymevo.retail.utils

// Field marker, kept at runtime so it can be read by reflection.
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Exclude
