/*
 * Builds the state for the service screen from the network response, which getService passes in on
 * success. There are two lists: a flat list of header and item rows, and a summary with one entry
 * per category. Each category adds one header row, then one row per service or bundle. Quantities
 * and selections on those rows are restored from cartItemQuantityList so they match the cart.
 * After the lists are published, the code can go on to the cart or add book-again services.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import com.cymevo.retail.home.beauty.model.BeautyServicesNetworkDao
import com.cymevo.retail.home.beauty.model.ServiceCategories
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.model.ServicesWithHeader
import com.cymevo.retail.home.beauty.model.toBeautyService

internal fun VenueDetailViewModel.updateServiceList(
    services: List<BeautyServicesNetworkDao>,
    navigateToCart: Boolean?,
    servicesToAdd: Array<Services>?,
    locationId: Long
) {
    val beautyServices = services.map { it.toBeautyService() }
    val servicesWithHeader = mutableListOf<ServicesWithHeader>()
    val servicesCategories = mutableListOf<ServiceCategories>()

    beautyServices.forEach { service ->
        servicesWithHeader.add(
            ServicesWithHeader(
                services = null,
                bundles = null,
                headerRequired = true,
                categoryId = service.id,
                categoryName = service.name,
                categoryNameLocalized = service.nameLocalized,
                genders = service.genders,
                imageUrls = service.imageUrls,
                quantity = 0,
                isBundle = service.isBundle
            )
        )

        // The count comes from bundles when isBundle is true and from services otherwise, and is
        // null if that list is null. For example, a bundle category with 3 bundles gets a count of
        // 3.
        servicesCategories.add(
            ServiceCategories(
                categoryId = service.id,
                name = service.name,
                nameLocalized = service.nameLocalized,
                count = if (service.isBundle == true) service.bundles?.size else service.services?.size
            )
        )

        service.services?.forEach { serv ->
            val currentItemQuantity =
                cartItemQuantityList.value?.filter { it.service?.serviceId == serv.id }
            // Adds up the quantities of every cart entry with this service id. For example, two
            // entries of 1 and 2 give 3, and no matching entry gives 0.
            val quantity =
                if (currentItemQuantity.isNullOrEmpty()) 0 else currentItemQuantity.sumOf { it.service?.quantity ?: 0 }
            // Marks the pricing option already chosen in the cart as selected
            serv.customPricing?.find {
                // Only the last matching cart entry decides which pricing option is marked. The
                // flag is set on the same serv object that goes into the row, so the selection
                // shows in the published list.
                val id = currentItemQuantity?.lastOrNull()?.service?.customPricing?._id
                it._id == id
            }?.isSelected = true

            servicesWithHeader.add(
                ServicesWithHeader(
                    services = serv,
                    headerRequired = false,
                    categoryId = service.id,
                    categoryName = service.name,
                    categoryNameLocalized = service.nameLocalized,
                    genders = service.genders,
                    imageUrls = service.imageUrls,
                    quantity = quantity,
                    isBundle = service.isBundle
                )
            )
        }
        service.bundles?.forEach { bun ->
            val currentItemQuantity =
                cartItemQuantityList.value?.filter { it.bundle?.bundleId == bun.id }
            // Summed the same way as for services, but matched on bundleId. The services selected
            // inside the bundle are then restored from the first matching cart entry only.
            val quantity =
                if (currentItemQuantity.isNullOrEmpty()) 0 else currentItemQuantity.sumOf { it.bundle?.quantity ?: 0 }

            // Marks the services already chosen for this bundle in the cart as selected
            currentItemQuantity?.firstOrNull()?.bundle?.services?.forEach { serviceInCart ->
                bun.servicesInsideBundle.find { it.id == serviceInCart.id }?.isSelected = true
            }

            // Unlike service rows, bundle rows are built without a localized name, genders or
            // image URLs.
            servicesWithHeader.add(
                ServicesWithHeader(
                    bundles = bun,
                    headerRequired = false,
                    categoryId = service.id,
                    categoryName = service.name,
                    quantity = quantity,
                    isBundle = service.isBundle
                )
            )
        }
    }
    _forceRefreshList.value = true
    // toList copies the local builders, so later changes to them do not reach the published
    // values.
    _servicesWithHeader.value = servicesWithHeader.toList()
    _serviceCategories.value = servicesCategories.toList()
    // The filtered categories start as a mutable copy of the full list, so filtering begins from
    // every category.
    _serviceCategoriesFiltered.value = servicesCategories.toMutableList()

    // Only an explicit true continues here. With nothing to add, it opens the cart for the
    // location; otherwise it adds the book-again services with the location as channelId.
    if (navigateToCart == true) {
        if (servicesToAdd.isNullOrEmpty()) {
            onBeautyCartClicked(locationId)
        } else {
            addBookAgainServiceToCart(
                services = servicesToAdd,
                channelId = locationId
            )
        }
    }
}
