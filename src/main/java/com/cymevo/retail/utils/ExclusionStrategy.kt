package com.cymevo.retail.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/** Gson leaves out the fields marked @Exclude, both ways. */
val strategy: ExclusionStrategy = object : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean =
        f.getAnnotation(Exclude::class.java) != null

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
