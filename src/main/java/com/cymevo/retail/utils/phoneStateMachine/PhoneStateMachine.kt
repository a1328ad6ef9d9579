package com.cymevo.retail.utils.phoneStateMachine

import android.content.res.Resources
import com.cymevo.retail.R
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.views.CustomTextInputLayout
import com.google.android.material.button.MaterialButton

/**
 * Drives the send button and the error of the phone field from three checks: the login flow, the
 * length of the number and its correctness. Each add*Predicate replaces the check of that kind, so
 * the caller re-adds them with the latest text and calls [start] again on every change.
 *
 * States: a number of invalid length is INCOMPLETE (button disabled, no error); a number of valid
 * length that is not a valid number is INVALID (button disabled; the error shows in the EDIT flow,
 * where the login type predicate holds); else VALID (button enabled, no error).
 */
class PhoneStateMachine(
    private val button: MaterialButton,
    private val errorLayout: CustomTextInputLayout,
    private val resources: Resources
) {

    enum class State { INCOMPLETE, INVALID, VALID }

    private var loginTypePredicate: () -> Boolean = { false }
    private var phoneLengthPredicate: () -> Boolean = { false }
    private var phoneCorrectnessPredicate: () -> Boolean = { false }

    var state: State = State.INCOMPLETE
        private set

    fun addLoginTypePredicate(predicate: () -> Boolean): PhoneStateMachine = apply {
        loginTypePredicate = predicate
    }

    fun addPhoneLengthPredicate(predicate: () -> Boolean): PhoneStateMachine = apply {
        phoneLengthPredicate = predicate
    }

    fun addPhoneCorrectnessPredicate(predicate: () -> Boolean): PhoneStateMachine = apply {
        phoneCorrectnessPredicate = predicate
    }

    fun start() {
        state = when {
            !phoneLengthPredicate() -> State.INCOMPLETE
            !phoneCorrectnessPredicate() -> State.INVALID
            else -> State.VALID
        }
        when (state) {
            State.VALID -> {
                button.enable()
                errorLayout.error = null
            }
            State.INVALID -> {
                button.disable()
                errorLayout.error = if (loginTypePredicate()) {
                    resources.getString(R.string.enter_phone_number_to_login)
                } else {
                    null
                }
            }
            State.INCOMPLETE -> {
                button.disable()
                errorLayout.error = null
            }
        }
    }
}
