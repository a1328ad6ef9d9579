/*
 * Gender categories, each with its wire string; men_women uses a hyphen.
 */
package com.cymevo.retail.home.beauty.model

enum class GenderCategoriesEnum(val value: String) {
    men("men"),
    women("women"),
    men_women("men-women"),
    none("none")
}
