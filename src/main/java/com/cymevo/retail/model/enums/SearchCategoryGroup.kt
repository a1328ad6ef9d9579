package com.cymevo.retail.model.enums

/**
 * Groups of search results: products or stores
 */
enum class SearchCategoryGroup { Products, Stores }
