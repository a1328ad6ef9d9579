/*
 * Walks a store's catalogue in steps: a tag's products, a category from the landing's chips,
 * another from the categories dialog, a subcategory chip and the filter sheet. Each list is
 * checked by a product that must appear. The filter is checked by its item count and by a product
 * that must drop out. After each back press the landing is awaited again.
 */
package com.cymevo.retail.grocery

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A store's tag lists its products; a store's category, from the landing's chip and from the
 * browse-categories dialog, lists its subcategories' products; a subcategory's products narrow by brand and tag.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StoreCategoryTest : GroceryRun() {

    @Test
    fun aCategoryListsItsSubcategoriesAndASubcategoryFiltersByBrandAndTag() {
        val main = openStore()
        tap(row(main, R.id.rvTags, "Organic"))
        // A width above zero shows the row was laid out, not merely bound.
        assertTrue(row(main, R.id.rvFlowProducts, "Tomatoes").width > 0)
        main.onBackPressed()
        landing(main, "Fresh Market Marina")
        row(main, R.id.rvCategories, "Dairy & Eggs").performClick()
        row(main, R.id.mSubcategoryProductList, "Cheddar Cheese 200g")
        show(main, "10-category-dairy")
        waitFor { main.findViewById<View>(R.id.action_categories) }.performClick()
        rowIn(sheet(main).requireDialog().window!!.decorView, "Fruits & Vegetables").performClick()
        row(main, R.id.mSubcategoryProductList, "Tomatoes")
        val chips = main.findViewById<ViewGroup>(R.id.mSubcategories)
        // The chips are read as TextViews by their text, so the cast fails if any child of
        // mSubcategories is another type.
        waitFor { (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.firstOrNull { it.text == "Fruits" } }.performClick()
        row(main, R.id.rvFlowProducts, "Red Apples")
        main.findViewById<View>(R.id.filterSection).performClick()
        val filter = sheet(main).requireDialog().window!!.decorView
        tap(rowIn(filter, "Green Farm"))
        tap(rowIn(filter, "Organic"))
        val options = texts(filter)
        // The list of options doubles as the failure message, so a miss shows what the sheet held.
        // "Show more" must be absent.
        assertTrue(options.toString(), options.containsAll(listOf("Promotions", "Brands", "Nutrition", "Relevance", "Clear all")) && "Show more" !in options)
        tap(filter.findViewById(R.id.btnPrimary))
        // Brand Green Farm together with tag Organic leaves a single item, Bananas, while Red
        // Apples drops out.
        waitFor { main.findViewById<TextView>(R.id.tvFilteredItemsCont)?.takeIf { it.text == "1 item" } }
        assertTrue(row(main, R.id.rvFlowProducts, "Bananas").width > 0)
        show(main, "10-subcategory-filtered")
        assertFalse(texts(main.findViewById(R.id.rvFlowProducts)).contains("Red Apples"))
    }
}
