/*
 * Holds the state of a dish customization screen: the option sections loaded for the dish, the
 * chosen options and the quantity. The sections and selected choices feed the Apply button state,
 * and the selections with the quantity feed the total price. On creation with a dish, the sections
 * are fetched and each section's minimum is preselected. Later taps go through setChoiceSelection,
 * which edits the current selection set in place and then posts it.
 */
package com.cymevo.retail.home.restaurant.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.restaurant.model.Choice
import com.cymevo.retail.home.restaurant.model.ChoiceNetwork
import com.cymevo.retail.home.restaurant.model.CustomizationNetworkResponse
import com.cymevo.retail.home.restaurant.model.Dish
import com.cymevo.retail.home.restaurant.model.toChoice
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.zipLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import java.math.BigDecimal

class RestaurantCustomizationViewModel(dish: Dish?) : BaseViewModel2() {

    private val _selectedChoices = MutableLiveData<MutableSet<Choice>>(mutableSetOf())
    val selectedChoices: LiveData<MutableSet<Choice>> = _selectedChoices

    private val _dishQuantity = MutableLiveData(BigDecimal.ONE)
    val dishQuantity: LiveData<BigDecimal> = _dishQuantity

    /**
     * Worked case: a dish at 10.0 with choices at 1.5 and 2.0 and quantity 2 gives 13.5 × 2 =
     * 27.0; a null dish counts as 0.00. The sum is converted through its string form so the
     * BigDecimal does not carry the double's binary expansion.
     */
    val fullPrice: LiveData<BigDecimal> = selectedChoices.zipLiveData(
        dishQuantity,
        mapFunction = { choices, dishQuantity ->
            val fullPrice = (dish?.price ?: 0.00) + choices.sumByDouble { choice -> choice.price }
            BigDecimal(fullPrice.toString()).multiply(dishQuantity)
        })

    private val _customizations = MutableLiveData<List<CustomizationNetworkResponse>>()
    val customizations: LiveData<List<CustomizationNetworkResponse>> = _customizations

    // Enabled once every section has at least its minimum number of selected choices
    val isApplyButtonEnabled: LiveData<Boolean> = customizations.zipLiveData(
        selectedChoices,
        mapFunction = { customizationResponse, selectedChoices ->
            customizationResponse.all { response ->
                response.minQuantity <= selectedChoices.count { choice ->
                    choice.choiceSectionId == response.choiceSectionId
                }
            }
        }
    )

    init {
        // With no dish, nothing is loaded and both customization-based values stay unset.
        dish?.let {
            restaurantCheckIn(dish.dishId)
        }
    }

    private fun restaurantCheckIn(dishId: Long) {
        launch {
            RestaurantDataProvider.getDishCustomizeOptions(dishId).checkResultSusp({ customizations ->
                _customizations.value = customizations

                customizations.forEach { customization ->
                    for (i in customization.choices.indices) {
                        // Preselects the first minQuantity choices of each section; with
                        // minQuantity 2 and three choices, indices 0 and 1 are chosen.
                        if (i < customization.minQuantity) {
                            setChoiceSelection(customization.choiceSectionId, customization.choices[i])
                        }
                    }
                }
            }, { exception ->
                exception.printStackTrace()
                // A failed load is only logged and reported, and customizations stays unset.
                FirebaseCrashlytics.getInstance().recordException(exception.fillInStackTrace())
            })
        }
    }

    /**
     * Toggles a choice within its section, building a Choice that carries the section's name, or
     * null names if the section is not loaded.
     */
    fun setChoiceSelection(customizationId: Long, choice: ChoiceNetwork) {
        val currentChoices = _selectedChoices.value

        val customization = (_customizations.value)?.firstOrNull { it.choiceSectionId == customizationId }

        val selectedChoice = choice.toChoice(customizationId, customization?.name, customization?.nameLocalized)

        // In a single-pick section, a new choice replaces any other choice from the same section.
        // Picking the current choice again removes it only if the section allows zero picks.
        if (customization != null && customization.maxQuantity == 1) {
            if (currentChoices != null && !currentChoices.contains(selectedChoice)) {
                currentChoices.removeAll {
                    it.choiceSectionId == customizationId
                }
                currentChoices.add(selectedChoice)
            } else if (customization.minQuantity == 0 && currentChoices != null) {
                currentChoices.remove(selectedChoice)
            }
        } else {
            // Sections allowing more than one pick toggle freely; maxQuantity is not checked here.
            if (currentChoices != null && !currentChoices.contains(selectedChoice)) {
                currentChoices.add(selectedChoice)
            } else if (currentChoices != null) {
                currentChoices.remove(selectedChoice)
            }
        }

        // The same set instance is posted back, and because postValue is asynchronous, observers
        // see the change later.
        _selectedChoices.postValue(currentChoices)
    }

    fun setDishQuantity(number: BigDecimal) {
        // Also posted asynchronously, so dishQuantity is not updated right after this call
        // returns.
        _dishQuantity.postValue(number)
    }
}
