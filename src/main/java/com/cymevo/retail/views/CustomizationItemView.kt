/*
 * Shows one customization section as a title, an optional description and one checkable
 * ChoiceItemView per choice, and enforces the section's minimum and maximum selection counts when
 * choices are clicked. setCustomization fills the shared state (limits, choices, choiceViews) and
 * builds the rows. Every row's click then goes through handleClick, which reports each outcome to
 * choiceSelectionListener as a ChoiceValidation. choiceViews is kept in the same order as choices,
 * so an index into one addresses the other.
 */
package com.cymevo.retail.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.ChoiceNetwork
import com.cymevo.retail.home.restaurant.model.CustomizationNetworkResponse
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible

class CustomizationItemView : LinearLayout {

    /**
     * Does nothing until a caller assigns it. It receives selectedChoice both when a row is
     * selected and when one is deselected, and displayError when the maximum is already reached.
     */
    var choiceSelectionListener: (ChoiceValidation) -> Unit = {}

    /**
     * These limits stay at their defaults until setCustomization runs.
     */
    private var maxQuantity: Int = 1
    private var minQuantity: Int = 0
    private var sectionTitle: String = ""
    private var customizationId: Long? = null
    private var choices: List<ChoiceNetwork> = emptyList()
    private val choiceViews = mutableListOf<ChoiceItemView>()

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet, @androidx.annotation.AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate()
    }

    private fun inflate() {
        inflateView(this, R.layout.item_customization, true)
        orientation = VERTICAL
    }

    /**
     * Matches rows by tag, which setCustomization sets to the choiceId; if two choices share an
     * id, the first row wins.
     */
    private fun findChoiceByTag(view: View) = choiceViews.firstOrNull { it.tag == view.tag }

    private fun handleClick(view: View) {
        // In a single-choice section, clearing every row first makes a click on an unchecked row
        // replace the previous pick. When minQuantity is 1, a checked row is cleared too, so the
        // toggle below re-checks it and the pick can never be emptied. With minQuantity 0, a
        // checked row is left alone, so it can be unchecked at the limit.
        if (maxQuantity == 1 && (minQuantity == 1 || findChoiceByTag(view)?.isChecked == false)) {
            choiceViews.forEach { it.isChecked = false }
        }

        if (maxQuantity != 0 || minQuantity != 0) {
            val selectedChoicesSize: Int = choiceViews.count { it.isChecked }

            // At or above the limit, a checked row is unchecked and an unchecked row is refused.
            // For example, with max 2 and two rows checked, clicking a third sends displayError(2,
            // title) and changes nothing.
            if (maxQuantity <= selectedChoicesSize) {
                // Returns without notifying the listener when the clicked view's tag matches no
                // row.
                val choiceView = findChoiceByTag(view) ?: return

                if (choiceView.isChecked) {
                    customizationId?.let {
                        choiceSelectionListener(
                            ChoiceValidation.selectedChoice(
                                it, choices[choiceViews.indexOf(choiceView)]
                            )
                        )
                    }
                    choiceView.isChecked = false
                } else {
                    choiceSelectionListener(
                        ChoiceValidation.displayError(
                            maxQuantity, sectionTitle
                        )
                    )
                }
                return
            }
        }

        val choiceView = findChoiceByTag(view)
        if (choiceView != null) {
            customizationId?.let {
                choiceSelectionListener(
                    ChoiceValidation.selectedChoice(
                        it, choices[choiceViews.indexOf(choiceView)]
                    )
                )
            }
            // The listener is called before the toggle, so it sees the row's previous checked
            // state.
            choiceView.isChecked = !choiceView.isChecked

        }
    }

    fun setCustomization(customization: CustomizationNetworkResponse) {
        findViewById<TextView>(R.id.tv_title).text = customization.localize("name")
        // The description is shown only when its localized text is non-null and non-empty;
        // otherwise the view is removed from layout.
        if (customization.localize("description")?.isEmpty() == false) {
            findViewById<TextView>(R.id.tv_description).visible()
            findViewById<TextView>(R.id.tv_description).text =
                customization.localize("description")
        } else {
            findViewById<TextView>(R.id.tv_description).gone()
        }
        maxQuantity = customization.maxQuantity
        minQuantity = customization.minQuantity
        choices = customization.choices
        // sectionTitle keeps the raw name rather than the localized one, and this is the title
        // that displayError carries.
        sectionTitle = customization.name
        customizationId = customization.choiceSectionId

        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        customization.choices.indices.forEach {
            ChoiceItemView(context, customization.choices[it], customization.maxQuantity).also { choiceView ->
                choiceView.id = generateViewId()
                choiceView.tag = customization.choices[it].choiceId
                // The first minQuantity rows start checked without notifying the listener; for
                // example, minQuantity 2 pre-checks rows 0 and 1.
                if (it < customization.minQuantity) {
                    choiceView.isChecked = true
                }
                choiceView.setOnClickListener(onClickListener)
                addView(choiceView)
                // Rows are appended in the same order as choices, which keeps indexOf aligned with
                // the choices lookup in handleClick.
                choiceViews.add(choiceView)
            }
        }
    }

    private val onClickListener = OnClickListener { handleClick(it) }

    /**
     * These are the two outcomes that handleClick can report.
     */
    sealed class ChoiceValidation {
        data class selectedChoice(val customizationId: Long, val choice: ChoiceNetwork) : ChoiceValidation()
        data class displayError(val maxQuantity: Int, val title: String?) : ChoiceValidation()
    }
}
