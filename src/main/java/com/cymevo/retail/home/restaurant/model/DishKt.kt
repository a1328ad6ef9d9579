package com.cymevo.retail.home.restaurant.model

import android.widget.ImageView
import com.cymevo.retail.R

/**
 *  extension function for loading dish type wrt dish type
 */
fun DishTypeEnum.displayDishType(imgDishType: ImageView) {
    // Every DishTypeEnum constant maps to its own drawable, so any call replaces the view's
    // previous image.
    when (this) {
        DishTypeEnum.VEG -> imgDishType.setImageResource(R.drawable.ic_menu_veg)
        DishTypeEnum.NON_VEG -> imgDishType.setImageResource(R.drawable.ic_menu_non_veg)
        DishTypeEnum.EGG -> imgDishType.setImageResource(R.drawable.ic_menu_egg)
        DishTypeEnum.NONE -> imgDishType.setImageResource(R.drawable.ic_category_none)
    }
}

/**
 *  extension function to transform networkDao dish data to dish data
 */
fun DishesNetworkDao.toDishes(): Dish = Dish(dishId, imageUrls,deliveryType, available, name, nameLocalized, description, price, dishCategory, dishType, descriptionLocalized, isCustomizable)
