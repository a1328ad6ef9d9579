/*
 * Describes one analytics event: its name, the providers it targets and a Bundle of typed values.
 * Each with overload stores a value in that bundle and returns the same instance, so calls chain
 * while the event is built before providers read the bundle.
 */
package com.cymevo.retail.analytics

import android.os.Bundle
import java.io.Serializable

class AnalyticsEvent(val eventName: String, val sendTo: Array<AnalyticsProviderType>) {

    /**
     * This form cannot produce an empty target list; for example, (name, ADJUST) gives sendTo =
     * [ADJUST].
     */
    constructor(eventName: String, provider: AnalyticsProviderType, vararg others: AnalyticsProviderType) :
        this(eventName, arrayOf(provider, *others))

    /**
     * Putting an existing key again replaces its earlier value, even one of another type.
     */
    val bundle = Bundle()

    fun with(key: String, value: Boolean): AnalyticsEvent {
        bundle.putBoolean(key, value)
        return this
    }

    fun with(key: String, value: Int): AnalyticsEvent {
        bundle.putInt(key, value)
        return this
    }

    fun with(key: String, value: Long): AnalyticsEvent {
        bundle.putLong(key, value)
        return this
    }

    fun with(key: String, value: Float): AnalyticsEvent {
        bundle.putFloat(key, value)
        return this
    }

    fun with(key: String, value: Double): AnalyticsEvent {
        bundle.putDouble(key, value)
        return this
    }

    fun with(key: String, value: String): AnalyticsEvent {
        bundle.putString(key, value)
        return this
    }

    fun with(key: String, value: Bundle): AnalyticsEvent {
        bundle.putBundle(key, value)
        return this
    }

    fun with(key: String, value: Serializable): AnalyticsEvent {
        bundle.putSerializable(key, value)
        return this
    }

    /**
     * A null list is stored as a null entry under the key.
     */
    fun with(key: String, value: ArrayList<String>?): AnalyticsEvent {
        bundle.putStringArrayList(key, value)
        return this
    }
}
