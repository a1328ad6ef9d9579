package com.cymevo.retail.mybookings.beauty.details

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0

class ViewModelResolverProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: mk.a_2,
    private val owner: Function0<yj.a_2>,
    private val parameters: Function0<*>,
) : Function0<BeautyBookingDetailsViewModel> {

    /**
     * Requests BeautyBookingDetailsViewModel on every invoke, passing callbacks, qualifier, owner
     * and parameters through unchanged.
     */
    override operator fun invoke(): BeautyBookingDetailsViewModel {
        return zj.a_2.a(
            callbacks,
            qualifier,
            BeautyBookingDetailsViewModel::class,
            owner,
            parameters,
        )
    }
}
