/*
 * Turns an Animator's end event into a Boolean callback that reports the fragment's animCancelled
 * flag.
 */
package com.cymevo.retail.home.grocery.cart

import android.animation.Animator

class AnimateProgressListener internal constructor(
    private val listener: (Boolean) -> Unit,
    private val fragment: OnlineShoppingCartFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        listener(fragment.animCancelled)
        // The flag is reset after the callback, so a later animation is not reported as cancelled.
        fragment.animCancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
