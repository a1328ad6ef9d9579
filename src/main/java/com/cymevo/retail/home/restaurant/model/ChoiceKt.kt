/*
 * Helpers for lists of Choice. They total prices, build a per-section text summary, convert
 * network customization sections into flat Choice objects, and regroup chosen choices into
 * per-section request objects. Grouping relies on groupBy, which keeps sections in
 * first-appearance order.
 */
@file:JvmName("ChoiceKt")

package com.cymevo.retail.home.restaurant.model

import android.text.TextUtils

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.localize

/**
 * Sums every price. An empty list gives 0.0, and prices 2.5 and 1.0 give 3.5.
 */
fun List<Choice>.getPrice(): Double
    {
        var price: Double = 0.0
        forEach { price += it.price }
        return price
    }

/**
 * Builds one line per section as "SectionName : a,b" ending in a newline, so an empty list gives
 * an empty string.
 */
fun List<Choice>.getStringDescription(): CharSequence
    {
        var desc: String = ""

        // group by sectionId
        val sections = groupBy { it.choiceSectionId }

        // for all sections, create string description
        sections.forEach {
            // The section label is taken from the first choice of the group, assuming all choices
            // in a section share it.
            desc += "${it.value.first().localize("choiceSectionName")} : "
            desc += TextUtils.join(",", it.value.map { choice ->
                choice.localize("name")
            })
            desc += "\n"
        }

        return desc

    }

/**
 * Flattens every section's choices, copying that section's id, name and localized name into each
 * Choice. isActive is not consulted, so inactive choices are kept. A section with no choices adds
 * nothing.
 */
fun List<CustomizationNetworkResponse>.toChoices() : List<Choice> {
    val choices = mutableListOf<Choice>()
    forEach { customizationNetwork ->
        choices.addAll(customizationNetwork.choices.map { it ->
            it.toChoice(customizationNetwork.choiceSectionId, customizationNetwork.name, customizationNetwork.nameLocalized)
        })
    }
    return choices
}

fun ChoiceNetwork.toChoice(choiceSectionId: Long, choiceSectionName: String?, choiceSectionNameLocalized: LocalizedString?)
        = Choice(choiceSectionId, choiceId, price, name, nameLocalized, descriptionLocalized, description, choiceSectionName, choiceSectionNameLocalized)

/**
 * Produces one request per section, listing choice ids in their original order. For example,
 * choices a and b in section 5 and c in section 7 give (5,[a,b]) and (7,[c]).
 */
fun List<Choice>.toChoiceRequest() : List<ChoiceNetworkRequest> {
    val requests = mutableListOf<ChoiceNetworkRequest>()

    val sections = groupBy { it.choiceSectionId }
    sections.forEach { (sectionId, choices) ->
        requests.add(ChoiceNetworkRequest(sectionId, choices.map { it.choiceId }))
    }

    return requests
}
