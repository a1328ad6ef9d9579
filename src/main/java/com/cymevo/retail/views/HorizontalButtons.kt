/*
 * A horizontal row holding a primary and a secondary MaterialButton. Each constructor inflates the
 * horizontal_buttons layout into this view, sets the N0 background and sets top and bottom padding
 * to the s dimension with zero horizontal padding. The constructors that take an AttributeSet then
 * call init, which reads the text and enabled flags from XML into fields, and populateView copies
 * those fields onto the buttons. The public methods after that change the buttons directly and
 * never write back to the fields.
 */
package com.cymevo.retail.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.cymevo.retail.R
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.horizontal_buttons.view.*

class HorizontalButtons : LinearLayout
{

   // These fields are filled only by init from XML attributes and read only by populateView, so
   // they do not follow later calls such as enablePrimary or setPrimaryText.
   private var secondaryEnabled = true
   private var primaryEnabled = true
   private var primaryText: String? = ""
   private var secondaryText: String? = ""

   // This constructor does not call init, so the button text and enabled state stay as the
   // inflated layout defines them.
   constructor(context: Context?) : super(context)
   {
      inflateView(this,
                  R.layout.horizontal_buttons,
                  true)
      setBackgroundColor(ContextCompat.getColor(this.context, R.color.N0))
      // getDimension returns a float, and toInt drops the fraction, so a value of 8.75px gives 8px
      // of padding.
      setPadding(0, resources.getDimension(R.dimen.s)
            .toInt(), 0, resources
                       .getDimension(R.dimen.s).toInt())
      setPaddingRelative(0, resources.getDimension(R.dimen.s)
            .toInt(), 0, resources
                                .getDimension(R.dimen.s).toInt())
   }

   constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
   {
      inflateView(this,
                  R.layout.horizontal_buttons,
                  true)
      setBackgroundColor(ContextCompat.getColor(this.context, R.color.N0))
      setPadding(0, resources.getDimension(R.dimen.s)
            .toInt(), 0, resources
                       .getDimension(R.dimen.s).toInt())
      setPaddingRelative(0, resources.getDimension(R.dimen.s)
            .toInt(), 0, resources
                                .getDimension(R.dimen.s).toInt())
      init(context, attrs)
   }

   constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
   {
      inflateView(this,
                  R.layout.horizontal_buttons,
                  true)
      setBackgroundColor(ContextCompat.getColor(this.context, R.color.N0))
      setPadding(0, resources.getDimension(R.dimen.s)
            .toInt(), 0, resources
                       .getDimension(R.dimen.s).toInt())
      setPaddingRelative(0, resources.getDimension(R.dimen.s)
            .toInt(), 0, resources
                                .getDimension(R.dimen.s).toInt())
      init(context, attrs)
   }

   // The four-argument LinearLayout constructor exists only from API 21, so this overload is
   // marked for that level.
   @TargetApi(Build.VERSION_CODES.LOLLIPOP)
   constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes)
   {
      inflateView(this,
                  R.layout.horizontal_buttons,
                  true)
      setBackgroundColor(ContextCompat.getColor(this.context, R.color.N0))
      setPadding(0, resources.getDimension(R.dimen.s)
            .toInt(), 0, resources
                       .getDimension(R.dimen.s).toInt())
      setPaddingRelative(0, resources.getDimension(R.dimen.s)
            .toInt(), 0, resources
                                .getDimension(R.dimen.s).toInt())
      init(context, attrs)
   }

   private fun init(context: Context?, attrs: AttributeSet?)
   {
      // If context is null, a is null: both texts become null and both enabled flags fall back to
      // true through the elvis operator. The defStyleAttr and defStyleRes passed here are 0, so
      // the style arguments given to the constructors do not affect these attributes.
      val a = context
            ?.theme
            ?.obtainStyledAttributes(
                  attrs,
                  R.styleable.HorizontalButtons,
                  0,
                  0)

      try
      {
         // A missing text attribute gives null, which the button then shows as empty text.
         primaryText = a?.getString(R.styleable.HorizontalButtons_primary_text)
         secondaryText = a?.getString(R.styleable.HorizontalButtons_secondary_text)
         secondaryEnabled = a?.getBoolean(R.styleable.HorizontalButtons_secondary_buttons_enabled,
                                          true) ?: true
         primaryEnabled = a?.getBoolean(R.styleable.HorizontalButtons_primary_buttons_enabled,
                                        true) ?: true
         // populateView runs inside the try so that every attribute is read before the TypedArray
         // is recycled.
         populateView()
      }
      finally
      {
         // The finally block recycles the TypedArray even if populateView throws.
         a?.recycle()
      }
   }

   // This method must run after inflation, because btnSecondary and btnPrimary are synthetic
   // lookups into the inflated layout.
   private fun populateView()
   {
      btnSecondary.text = secondaryText
      btnPrimary.text = primaryText
      btnPrimary.isEnabled = primaryEnabled
      btnSecondary.isEnabled = secondaryEnabled
   }

   // This switches between the enable and disable helpers on the button and leaves primaryEnabled
   // unchanged.
   fun enablePrimary(enable: Boolean)
   {
      if (enable)
      {
         btnPrimary.enable()
      }
      else
      {
         btnPrimary.disable()
      }
   }

   fun enableSecondary(enable: Boolean)
   {
      if (enable)
      {
         btnSecondary.enable()
      }
      else
      {
         btnSecondary.disable()
      }
   }

   // When hidden, the button uses gone rather than invisible, so it releases its space in the row.
   fun primaryButtonVisibility(isVisible: Boolean)
   {
      if (isVisible)
      {
         btnPrimary.visible()
      }
      else
      {
         btnPrimary.gone()
      }
   }

   fun secondaryButtonVisibility(isVisible: Boolean)
   {
      if (isVisible)
      {
         btnSecondary.visible()
      }
      else
      {
         btnSecondary.gone()
      }
   }

   fun setPrimaryButtonText(resId: Int)
   {
      // An id that is not a string resource makes getString throw Resources.NotFoundException.
      btnPrimary.text = context.getString(resId)

   }

   fun setPrimaryListener(listener: () -> Unit)
   {
      // This replaces any earlier click listener and ignores the clicked View passed to it.
      btnPrimary.setOnClickListener { listener.invoke() }
   }

   fun setPrimaryText(text: CharSequence)
   {
      btnPrimary.text = text
   }

   fun setSecondaryButtonText(resId: Int)
   {
      btnSecondary.text = context.getString(resId)
   }

   fun setSecondaryListener(listener: () -> Unit)
   {
      btnSecondary.setOnClickListener { listener.invoke() }
   }

   fun setPrimaryButtonText(text: String)
   {
      btnPrimary.text = text
   }

   fun setSecondaryButtonText(text: String)
   {
      btnSecondary.text = text
   }
}
