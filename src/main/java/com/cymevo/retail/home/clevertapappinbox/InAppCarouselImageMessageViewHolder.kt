/*
 * Binds an image-carousel inbox message to a row: title, text, relative timestamp with an unread
 * marker, a swipeable ViewPager of pages, up to three CTA buttons, an optional icon and a row
 * click. The pager adapter and a page-change listener are rebuilt on every bind, and the listener
 * rewrites the title and text from the content entry of the selected page. Because holders are
 * recycled, each bind must reset every view it may have changed for an earlier message, including
 * visibilities and click listeners.
 */
package com.cymevo.retail.home.clevertapappinbox

import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.cymevo.retail.R
import com.cymevo.retail.utils.getSafeErrorMessage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.clevertap.android.sdk.inbox.CTCarouselViewPager
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.clevertap.android.sdk.Logger
import org.json.JSONException
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class InAppCarouselImageMessageViewHolder(itemView: View) : InAppInboxBaseMessageViewHolder(itemView) {
    class CarouselPageChangeListener(
        private val viewHolder: InAppCarouselImageMessageViewHolder,
        private val inboxMessage: CTInboxMessage) : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(i:Int){}

        override fun onPageScrolled(i:Int,f:Float,i1:Int){}

        /**
         * The page index i is used directly as an index into getInboxMessageContents(), so it must
         * stay within that list; newlines at both ends are trimmed the same way as in bind.
         */
        override fun onPageSelected(i:Int) {
            viewHolder.title.text = inboxMessage.getInboxMessageContents()[i].getTitle().trim('\n')
            viewHolder.message.text = inboxMessage.getInboxMessageContents()[i].getMessage().trim('\n')
        }
    }

    private val title: TextView = itemView.findViewById(R.id.messageTitle)
    private val message: TextView = itemView.findViewById(R.id.messageText)

    private val timestamp: TextView = itemView.findViewById(R.id.textViewTimeStamp)
    private val cta1: Button = itemView.findViewById(R.id.cta_button_1)
    private val cta2: Button = itemView.findViewById(R.id.cta_button_2)
    private val cta3: Button = itemView.findViewById(R.id.cta_button_3)
    internal val viewPager: CTCarouselViewPager = itemView.findViewById(R.id.viewPagerCarousel)
    /**
     * Kept so the next bind can detach the listener registered for the previous message.
     */
    private var pageChangeListener: CarouselPageChangeListener? = null

    private val iconImage: ImageView = itemView.findViewById(R.id.image_icon)

    override fun bind(inAppMessage: InAppMessage) {
        // A message without an attached CTInboxMessage leaves the row unchanged.
        val clevertapMessage = inAppMessage.message ?: return
        // Assumes at least one content entry; the first one supplies the initial title, text,
        // links and icon.
        val content = clevertapMessage.getInboxMessageContents()[0]
        title.text = content.getTitle().trim('\n')
        message.text = content.getMessage().trim('\n')
        // Gives a relative span such as "5 minutes ago", computed from the message timestamp.
        timestamp.text = DateUtils.getRelativeTimeSpanString(inAppMessage.timeStamp.time)
        // A start drawable of 0 means none, so read messages show no unread marker.
        timestamp.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (inAppMessage.isRead) 0 else R.drawable.ic_unread_notification ,
            0, 0, 0)
        // The pager and each page get the same resource angle, so a page's rotation combines with
        // the pager's own.
        viewPager.rotationY = itemView.context.resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        viewPager.setPageTransformer(false) { v, _ ->
            v.rotationY = itemView.context.resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        }

        val scrollingPagerIndicator:ScrollingPagerIndicator = itemView.findViewById(R.id.pageIndicatorView)
        // Attaching the indicator to the pager lets it track the page count and the current
        // position.
        scrollingPagerIndicator.attachToPager(viewPager)

        val layoutParams = viewPager.layoutParams as LinearLayout.LayoutParams

        // A CTA tap inside a page is forwarded by building a listener for that action index and
        // calling its onClick with the pager as the view.
        val pagerAdapter = InAppCarouselViewPagerAdapter(itemView.context, clevertapMessage, layoutParams){ actionIndex ->
            InboxCTAForViewPagerClickListener(clevertapMessage,actionIndex).onClick(viewPager)
        }
        viewPager.adapter = pagerAdapter

        // Without removing the old listener, a recycled holder would keep listeners for earlier
        // messages, and page changes could show their text.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        viewPager.addOnPageChangeListener(CarouselPageChangeListener(
            this,
            clevertapMessage
        ).also { pageChangeListener = it }
        )

        // Only lengths 1 to 3 are handled. For 0 or more than 3, all buttons are hidden.
        val ctas = content.getLinks()
        // For example, two links show cta1 and cta2 with their link texts and hide cta3. Each
        // visible button gets a listener carrying its own JSON properties.
        if (ctas != null) {
            when (ctas.length()) {
                3 -> try {
                    val cta1Props = ctas.getJSONObject(0)
                    val cta1Text = content.getLinkText(cta1Props)
                    cta1.visibility = View.VISIBLE
                    cta1.text = cta1Text

                    val cta2Props = ctas.getJSONObject(1)
                    val cta2Text = content.getLinkText(cta2Props)
                    cta2.visibility = View.VISIBLE
                    cta2.text = cta2Text

                    val cta3Props = ctas.getJSONObject(2)
                    val cta3Text = content.getLinkText(cta3Props)
                    cta3.visibility = View.VISIBLE
                    cta3.text = cta3Text

                    cta1.setOnClickListener(
                        InboxCTAForButtonsClickListener(
                            clevertapMessage, cta1Text, cta1Props
                        )
                    )
                    cta2.setOnClickListener(
                        InboxCTAForButtonsClickListener(
                            clevertapMessage, cta2Text, cta2Props
                        )
                    )
                    cta3.setOnClickListener(
                        InboxCTAForButtonsClickListener(
                            clevertapMessage, cta3Text, cta3Props
                        )
                    )
                } catch (e: JSONException) {
                    // A JSON error is only logged, and buttons set before the failing index keep
                    // their new state.
                    Logger.d("Error parsing CTA JSON - ${e.getSafeErrorMessage()}")
                }
                2 -> try {
                    val cta1Props = ctas.getJSONObject(0)
                    val cta1Text = content.getLinkText(cta1Props)
                    cta1.visibility = View.VISIBLE
                    cta1.text = cta1Text

                    val cta2Props = ctas.getJSONObject(1)
                    val cta2Text = content.getLinkText(cta2Props)
                    cta2.visibility = View.VISIBLE
                    cta2.text = cta2Text

                    cta3.visibility = View.GONE

                    cta1.setOnClickListener(
                        InboxCTAForButtonsClickListener(
                            clevertapMessage, cta1Text, cta1Props
                        )
                    )
                    cta2.setOnClickListener(
                        InboxCTAForButtonsClickListener(
                            clevertapMessage, cta2Text, cta2Props
                        )
                    )
                } catch (e: JSONException) {
                    Logger.d("Error parsing CTA JSON - ${e.getSafeErrorMessage()}")
                }
                1 -> try {
                    val ctaProps = ctas.getJSONObject(0)
                    val ctaText = content.getLinkText(ctaProps)
                    cta1.visibility = View.VISIBLE
                    cta1.text = ctaText

                    cta2.visibility = View.GONE
                    cta3.visibility = View.GONE

                    cta1.setOnClickListener(
                        InboxCTAForButtonsClickListener(
                            clevertapMessage, ctaText, ctaProps
                        )
                    )
                } catch (e: JSONException) {
                    Logger.d("Error parsing CTA JSON - ${e.getSafeErrorMessage()}")
                }
                else -> {
                    cta1.visibility = View.GONE
                    cta2.visibility = View.GONE
                    cta3.visibility = View.GONE
                }
            }
        } else {
            // Having no links at all hides every button, the same as an unsupported count.
            cta1.visibility = View.GONE
            cta2.visibility = View.GONE
            cta3.visibility = View.GONE
        }
        // An empty icon string hides the image. Otherwise Glide loads it, showing the same
        // placeholder while loading and on error.
        if (content.getIcon().isNotEmpty()) {
            iconImage.visibility = View.VISIBLE

            Glide
                .with(iconImage.context)
                .load(content.getIcon())
                .placeholder(R.drawable.ic_placeholder_app_inbox_circle_image)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_placeholder_app_inbox_circle_image)
                        .error(R.drawable.ic_placeholder_app_inbox_circle_image)
                )
                .into(iconImage)
        } else {
            iconImage.visibility = View.GONE
        }

        // also returns the URL, so the elvis branch runs only when getActionUrl() is null, which
        // clears a listener left over from an earlier bind.
        content.getActionUrl()?.also {
            // The row-level listener passes null text and properties, unlike the button listeners.
            itemView.setOnClickListener(InboxCTAForButtonsClickListener(clevertapMessage, null, null))
        } ?: itemView.setOnClickListener(null)
    }
}
