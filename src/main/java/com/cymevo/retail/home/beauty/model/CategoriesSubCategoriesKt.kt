/*
 * Converts a CategoriesSubCategoriesNetworkDao into a CategoriesSubCategories by copying each
 * field and mapping nested subCategories recursively; a null nested list stays null. JvmName fixes
 * the Java-facing class name.
 */
@file:JvmName("CategoriesSubCategoriesKt")

package com.cymevo.retail.home.beauty.model

fun CategoriesSubCategoriesNetworkDao.toCategories() : CategoriesSubCategories {
    return CategoriesSubCategories(
        this._id,
        this.genders,
        this.name,
        this.nameLocalized,
        this.description,
        imageUrls = this.imageUrls,
        subCategories = this.subCategories?.map {
            it.toCategories()
        },
        hasParentCategory = this.hasParentCategory,
        isBundle = this.isBundle,
        descriptionLocalized = this.descriptionLocalized
    )
}
