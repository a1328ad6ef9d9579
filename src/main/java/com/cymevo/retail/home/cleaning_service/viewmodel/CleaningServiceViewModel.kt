/*
 * Keeps the selected location and service and a working list of their options, and prices the
 * service from them. The call order is initialiseData, then setupInitialServiceOptions, then
 * updatePrice, then calculateServiceTotalPrice, and possibly calculatePercentage. Results are
 * written back into fields of the shared selectedService object and published through two LiveData
 * streams. The discount percentage is read later when an option change forces a new total.
 */
package com.cymevo.retail.home.cleaning_service.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.ScheduleOptions
import com.cymevo.retail.home.beauty.model.SelectedDay
import com.cymevo.retail.home.beauty.model.ServiceOptions
import com.cymevo.retail.home.beauty.model.ServiceOptionsType
import com.cymevo.retail.home.beauty.model.ServicesWithHeader

class CleaningServiceViewModel: BaseViewModel2(), LifecycleObserver {

    private var selectedSaloon : BeautyAvailableLocations? = null
    private var selectedService : ServicesWithHeader? = null
    private var selectedDiscountPercent: Double? = null

    /**
     * This is the working copy of the options. It is replaced whole by setupInitialServiceOptions
     * and updateServiceOptionsFromCart and changed in place by calculateServicePrice.
     */
    private var serviceOptions : MutableList<ServiceOptions>? = mutableListOf()

    private val _updatedService = MutableLiveData<ServicesWithHeader>()
    val updatedService = _updatedService as LiveData<ServicesWithHeader>

    private val _discountedValue = MutableLiveData<Double>()
    val discountedValue = _discountedValue as LiveData<Double>

    /**
     * The discount is taken off actualPrice when set, else off price. For example, actualPrice 200
     * at 15 gives 200 − 30 = 170. The result is stored as the service total and emitted.
     */
    fun calculatePercentage(dynamicnumber: Double): Double {
        var finalPrice = 0.0
        val basePrice = selectedService?.services?.price ?: 0.0

        val actualPrice = selectedService?.services?.actualPrice
        if (actualPrice != null){
            val calculatedPercentage = (actualPrice.times(dynamicnumber)).div(100)

            finalPrice = (actualPrice.minus(calculatedPercentage))
        }else{
            val calculatedPercentage = (basePrice.times(dynamicnumber)).div(100)

            finalPrice = (basePrice.minus(calculatedPercentage))
        }
        selectedService?.services?.totalPriceForScheduleOptionsServiceOptions = finalPrice
        _discountedValue.value = finalPrice
        return finalPrice
    }

    /**
     * Every working option whose id matches item is replaced by item. An item with no matching id
     * changes nothing, but the total is still recomputed and the service re-emitted.
     */
    fun calculateServicePrice(item : ServiceOptions){
        
        val serviceList = mutableListOf<ServiceOptions>()
        this.serviceOptions?.let { serviceList.addAll(it) }
        
        // The loop walks a snapshot while set writes into the original list. set keeps the size
        // unchanged, so the indexes stay valid.
        serviceList.forEachIndexed { index,it ->
            if (it.id == item.id){
                this.serviceOptions?.set(index,item)
            }
        }
        val basePrice = selectedService?.services?.price ?: 0.0

        calculateServiceTotalPrice(basePrice, serviceOptions)
        selectedService?.services?.serviceOptions = serviceOptions

        selectedService?.let {
            _updatedService.value = it
        }

    }

    /**
     * An option counts only when its quantity is above zero. For example, base 50 with a NUMBER
     * option of quantity 3 and a BOOLEAN option of price 10 and quantity 1 works out as follows.
     * The number part is 50 × 3 = 150. The boolean part is 10 × (3 × 1) = 30, because the product
     * covers options of both types. The total is 180.
     */
    fun calculateServiceTotalPrice(basePrice: Double, serviceoptions: List<ServiceOptions>?): Double{
        var booleanOptionsTotal : Double = 0.0
        var numberOptionsTotal : Double = basePrice

        serviceoptions?.filter {
            if (it.serviceOptionType == ServiceOptionsType.BOOLEAN.method && (it.quantity ?: 0) > 0){
                return@filter true
            }
            return@filter false
        }?.forEach { option ->
            // Each selected boolean option is priced by the product of all chosen quantities
            val quantity = serviceoptions?.filter {
                if ((it.quantity ?: 0) > 0){
                    return@filter true
                }
                return@filter false
            }?.map {
                return@map it.quantity!!
            }?.fold(1L) { acc, optionQuantity -> acc * optionQuantity }

            // A selected boolean option with a null price throws here. quantity!! above cannot
            // fail, because the filter kept only non-null quantities.
            booleanOptionsTotal += option.price!! * (quantity ?: 1)

        }

        serviceoptions?.filter {
            if (it.serviceOptionType == ServiceOptionsType.NUMBER.method && (it.quantity ?: 0) > 0){
                return@filter true
            }
            return@filter false
        }?.forEach { option ->
            numberOptionsTotal = numberOptionsTotal.times(option.quantity!!.toDouble())
        }

        val serviceTotalprice = numberOptionsTotal + booleanOptionsTotal
        selectedService?.services?.totalPriceForScheduleOptionsServiceOptions =  serviceTotalprice

        // actualPrice now holds the undiscounted total, so calculatePercentage discounts from it
        // rather than from the base price.
        selectedService?.services?.actualPrice = serviceTotalprice

        // Once any discounted value has been emitted, totals come back discounted. A null percent
        // is treated as 0, which returns the total unchanged but still emits it.
        if (discountedValue.value != null) return calculatePercentage(selectedDiscountPercent ?: 0.0)

        return serviceTotalprice
    }

    /**
     * This resets the discount and rebuilds the options from the service. Boolean options start at
     * quantity 0 unless already positive. Number options start at minValue and take the service
     * base price.
     */
    fun setupInitialServiceOptions(){
        serviceOptions = mutableListOf()
        selectedService?.services?.totalPriceForScheduleOptionsServiceOptions = 0.0
        selectedDiscountPercent = null

        selectedService?.services?.serviceOptions?.forEach {
            if (it.serviceOptionType == ServiceOptionsType.BOOLEAN.method){
                serviceOptions?.add(
                    ServiceOptions(
                        it.id,
                        maxValue = it.maxValue, minValue = it.minValue,
                        quantity = if ((it.quantity ?: 0L) > 0L) it.quantity else 0,
                        serviceOptionType = it.serviceOptionType,
                        price = it.price , descriptionLocalized = it.descriptionLocalized, description = it.description,
                    )
                )
            }else if (it.serviceOptionType == ServiceOptionsType.NUMBER.method){
                val serviceOption =
                    ServiceOptions(
                        it.id,
                        maxValue = it.maxValue, minValue = it.minValue,
                        quantity = if ((it.quantity ?: 0L) > 0L) it.quantity else it.minValue,
                        serviceOptionType = it.serviceOptionType,
                        price = selectedService?.services?.price ?: 0.0, descriptionLocalized = it.descriptionLocalized, description = it.description,
                    )

                serviceOptions?.add(serviceOption)

            }
        }
        // serviceOptions!! cannot fail here, because the field was assigned a new list at the top
        // of this method.
        updatePrice(
            selectedService?.services?.price ?: 0.0,
            serviceOptions!!,
            selectedSaloon?.scheduleOptions
        )
    }

    fun updatePrice(
        baseprice : Double,
        serviceoptions : List<ServiceOptions>,
        scheduleOptions: List<ScheduleOptions>?
    ) {
        val serviceTotalPrice = calculateServiceTotalPrice(
            baseprice,
            serviceoptions
        )
        selectedService?.services?.totalPriceForScheduleOptionsServiceOptions = serviceTotalPrice

        scheduleOptions?.let { list ->
            list.filter {
                // The condition reduces to a non-null discount. If several selected options have
                // one, the last one wins. If none do, an earlier value is kept.
                it.isSelected && (it.discountPercent != null || (it.discountPercent ?: 0.0) > 0.0)
            }.let {
                it.forEach {
                    selectedDiscountPercent = it.discountPercent
                }
            }
        }

        // Exactly one stream is updated. Without a discount the service itself is emitted. With a
        // discount only discountedValue is emitted.
        if (selectedService != null && selectedDiscountPercent == null)
            _updatedService.value = selectedService
        else if (selectedDiscountPercent != null) calculatePercentage(selectedDiscountPercent!!)

    }

    fun initialiseData(
        selectedSaloon: BeautyAvailableLocations?,
        selectedService: ServicesWithHeader?
    ){
        // Both fields must be assigned before setup, because setupInitialServiceOptions reads
        // them.
        this.selectedSaloon = selectedSaloon
        this.selectedService = selectedService
        setupInitialServiceOptions()
    }


    /**
     * Maps 0 to Sunday through 6 to Saturday. Other numbers are dropped, and a null input gives an
     * empty list.
     */
    fun convertSelectedDays(selectedDays: List<Int>?): MutableList<SelectedDay>{
        val listOfDays = mutableListOf<SelectedDay>()
            selectedDays?.forEach {
                when(it){
                    0 -> listOfDays.add(SelectedDay.SUNDAY)
                    1 -> listOfDays.add(SelectedDay.MONDAY)
                    2 -> listOfDays.add(SelectedDay.TUESDAY)
                    3 -> listOfDays.add(SelectedDay.WEDNESDAY)
                    4 -> listOfDays.add(SelectedDay.THURSDAY)
                    5 -> listOfDays.add(SelectedDay.FRIDAY)
                    6 -> listOfDays.add(SelectedDay.SATURDAY)
                }
            }
        return listOfDays
    }

    /**
     * The percent is used on the next option-driven total, but only after a discounted value has
     * been emitted.
     */
    fun setSelectedDiscountPercent(value: Double){ this.selectedDiscountPercent = value }

    fun updateServiceOptionsFromCart(item: List<ServiceOptions>)
    {
        // The items are copied into a new list. No price is recalculated and nothing is emitted.
        serviceOptions = mutableListOf<ServiceOptions>().apply { addAll(item) }
    }
}
