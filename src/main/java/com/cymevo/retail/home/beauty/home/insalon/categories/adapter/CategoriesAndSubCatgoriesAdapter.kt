/*
 * Shows a mixed RecyclerView list of category header rows and sub-category rows for the beauty
 * home screen. getItemViewType reads categoryList, which setData fills, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then reads the base adapter's itemList, so both
 * lists need the same items in the same order. Images are picked by the gender preference, which
 * is read once when the adapter is built. Tapping a sub-category row passes its item to
 * itemClickListener.
 */
package com.cymevo.retail.home.beauty.home.insalon.categories.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.item_categories_header.view.*
import kotlinx.android.synthetic.main.item_categories_subcategories.view.*
import com.cymevo.retail.views.adapter.BaseViewHolder

class CategoriesAndSubCatgoriesAdapter :
    BaseAdapter<CategoriesAndSubCatgoriesAdapter,
            CategoriesAndSubCategoriesWithHeader, RecyclerView.ViewHolder>() {

    /**
     * Only decides view types. Replaced by setData, and empty until then.
     */
    var categoryList: List<CategoriesAndSubCategoriesWithHeader> = emptyList()
    /**
     * Read once at construction, so a later change to the saved gender does not reach this adapter
     * instance. A missing preference falls back to the women value.
     */
    private val gender = App.prefs.selectedGender ?: GenderCategoriesEnum.women.name

    // 1 for sub-category rows, 0 for header rows
    override fun getItemViewType(position: Int): Int {
        // When categoryList is empty or the position is negative, the position itself becomes the
        // view type. For example, position 3 gives type 3, which onCreateViewHolder treats as a
        // sub-category row, while position 0 gives a header.
        return if (categoryList.isNotEmpty() && position >= 0) if (categoryList[position].subCategories != null) 1 else 0  else position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item =
            itemList[position]
        // Header content is bound only when both the holder type and the item agree. A header
        // holder given an item with sub-categories is left unbound.
        if (holder is HeaderViewHolder && item.subCategories == null) {
            val imageUrls = item.imageUrls
            if (imageUrls != null) {
                // Any gender value other than the women name, including unknown ones, loads the
                // men image.
                if (gender == GenderCategoriesEnum.women.name) {
                    holder.itemView.iv_header_image.loadImage(
                        imageUrls.women, placeholder = R.drawable.ic_staff_place_holder
                    )
                } else {
                    holder.itemView.iv_header_image.loadImage(
                        imageUrls.men, placeholder = R.drawable.ic_staff_place_holder
                    )
                }
            } else {
                holder.itemView.iv_header_image.loadImage(
                    "", placeholder = R.drawable.ic_staff_place_holder
                )
            }
            // A header row's title is the item's localized categoryName.
            holder.itemView.tv_headerName.text = item.localize("categoryName")
        } else if (holder is AdapterViewHolder) {
            holder.itemView.tv_service_name.text = item.subCategories?.localize("name")
            holder.itemView.tv_description.text = item.subCategories?.localize("description")
            // The icon is made visible again when there are URLs, because a recycled row may have
            // had it hidden by the else branch.
            if (item.subCategories?.imageUrls != null) {
                holder.itemView.iv_service_icon.visible()
                if (gender == GenderCategoriesEnum.women.name) {
                    holder.itemView.iv_service_icon.loadImageWithRoundedCorners(
                        item.subCategories?.imageUrls?.women,
                        placeholder = R.drawable.ic_store_picture_placeholder,
                        cornersType = RoundedCornersTransformation.CornerType.ALL,
                        cornersRadius = holder.itemView.context.resources.getDimension(R.dimen.xs)
                    )
                } else {
                    holder.itemView.iv_service_icon.loadImageWithRoundedCorners(
                        item.subCategories?.imageUrls?.men,
                        placeholder = R.drawable.ic_store_picture_placeholder,
                        cornersType = RoundedCornersTransformation.CornerType.ALL,
                        cornersRadius = holder.itemView.context.resources.getDimension(R.dimen.xs)
                    )
                }
            } else {
                holder.itemView.iv_service_icon.gone()
            }
            // A new listener is set on each bind, so the click reports the item bound last to this
            // recycled view.
            holder.itemView.setOnClickListener {
                itemClickListener.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only type 0 gets the header layout. Every other type, including raw positions returned
        // by getItemViewType, gets the sub-category layout.
        return if (viewType == 0) HeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_categories_header, parent, false)
        ) else AdapterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_categories_subcategories, parent, false)
        )
    }

    /**
     * Only swaps the list used for view types. It does not notify RecyclerView or touch itemList.
     */
    fun setData(list: List<CategoriesAndSubCategoriesWithHeader>) {
        this.categoryList = list
    }

    /**
     * onBindViewHolder tells the two holder kinds apart with `is` checks on these classes.
     */
    class AdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView)

}
