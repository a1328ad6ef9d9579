/*
 * Renders a Label section as a single status line above substitution products. It maps the
 * section's status to text, color, text style, top margin and a leading icon. Because holders are
 * recycled, each status branch writes every attribute it uses: tint, margin and drawable. This
 * keeps a previous binding's look from carrying over. A status value not matched by the when
 * leaves the view exactly as the last binding left it.
 */
package com.cymevo.retail.home.grocery.ordersubstitution.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import com.cymevo.retail.model.enums.OrderSubstitutionProductStatusEnum
import com.cymevo.retail.utils.px
import com.cymevo.retail.utils.setMargins
import com.cymevo.retail.utils.setTextAppearanceCompat
import com.cymevo.retail.utils.setTextColorByResource

class LabelOrderSubstitutionViewHolder(
    itemView: View,
    listener: OrderSubstitutionAdapter.SubstitutionsTypeHolder.OrderSubstitutionInternalListener
) :
    AbstractOrderSubstitutionViewHolder(itemView, listener) {
    override fun <T : SubstitutionOrderSection> bind(item: T) {
        itemView.apply {
            val tvProductStatus = findViewById<TextView>(R.id.tvProductStatus)
            // This cast fails with ClassCastException for non-Label sections. The when is used as
            // a statement, so it needs no else branch.
            when ((item as SubstitutionOrderSection.Label).status) {
                OrderSubstitutionProductStatusEnum.REPLACEMENT -> {
                    tvProductStatus.text = context.getString(R.string.replacement)
                    tvProductStatus.setTextColorByResource(R.color.H300)
                    // Clears any N400 tint left by a REPLACE_WITH binding on this recycled view,
                    // so the icon draws in its own colors.
                    TextViewCompat.setCompoundDrawableTintList(tvProductStatus, null)
                    tvProductStatus.setTextAppearanceCompat(R.style.Subtitle1)
                    // Only the row at adapter position 1 gets the smaller 20.px top margin. Every
                    // other position, including NO_POSITION (-1) when the holder is detached, gets
                    // 40.px.
                    if (adapterPosition == 1) {
                        tvProductStatus.setMargins(top = 20.px)
                    } else tvProductStatus.setMargins(top = 40.px)
                    tvProductStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.ic_replaced),
                        null,
                        null,
                        null
                    )
                }
                // This branch matches the REPLACEMENT branch in all but its text, color and icon,
                // including the same position-based margin rule.
                OrderSubstitutionProductStatusEnum.NO_REPLACEMENT -> {
                    tvProductStatus.text = context.getString(R.string.no_replacement_available)
                    tvProductStatus.setTextColorByResource(R.color.E300)
                    TextViewCompat.setCompoundDrawableTintList(tvProductStatus, null)
                    tvProductStatus.setTextAppearanceCompat(R.style.Subtitle1)
                    if (adapterPosition == 1) {
                        tvProductStatus.setMargins(top = 20.px)
                    } else tvProductStatus.setMargins(top = 40.px)
                    tvProductStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.ic_removed),
                        null,
                        null,
                        null
                    )
                }
                OrderSubstitutionProductStatusEnum.REPLACE_WITH -> {
                    tvProductStatus.text = context.getString(R.string.replace_with)
                    tvProductStatus.setTextColorByResource(R.color.N400)
                    tvProductStatus.setTextAppearanceCompat(R.style.Caption)
                    // Resets the margin to 0 because a recycled view may still carry the 20.px or
                    // 40.px set by the other statuses.
                    tvProductStatus.setMargins(top = 0)
                    // Tints the icon with the same N400 color as the text. The other branches
                    // clear this tint again.
                    TextViewCompat.setCompoundDrawableTintList(
                        tvProductStatus,
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.N400))
                    )
                    tvProductStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.ic_replaced),
                        null,
                        null,
                        null
                    )
                }
            }
        }
    }
}
