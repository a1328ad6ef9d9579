/*
 * Fills one recycled inbox row from an InAppMessage: title, text, relative time and unread marker,
 * up to three call-to-action buttons, an optional icon, and a media area chosen by orientation and
 * media type. bind reads only the first content entry of the CleverTap message. Before deciding
 * what to show, it resets the optional views so that a reused row keeps nothing from its previous
 * message. It then wires InboxCTAForButtonsClickListener instances to each shown button and, when
 * there is an action URL, to the whole row. Video media with a poster gets a play button that
 * opens FullscreenPlayerActivity.
 */
package com.cymevo.retail.home.clevertapappinbox

import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cymevo.retail.R
import com.cymevo.retail.home.clevertapappinbox.player.FullscreenPlayerActivity
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.views.transformations.ColorFilterTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.clevertap.android.sdk.Logger
import org.json.JSONException

internal class InAppIconMessageViewHolder(itemView: View) : InAppInboxBaseMessageViewHolder(itemView) {

    /**
     * Views are looked up once per holder and reused across every bind.
     */
    private val title: TextView = itemView.findViewById(R.id.messageTitle)
    private val message: TextView = itemView.findViewById(R.id.messageText)
    private val timestamp: TextView = itemView.findViewById(R.id.textViewTimeStamp)
    private val cta1: Button = itemView.findViewById(R.id.cta_button_1)
    private val cta2: Button = itemView.findViewById(R.id.cta_button_2)
    private val cta3: Button = itemView.findViewById(R.id.cta_button_3)
    /**
     * mediaImage serves landscape messages and squareImage portrait ones, and at most one of them
     * is made visible per bind.
     */
    private val mediaImage: ImageView = itemView.findViewById(R.id.media_image)
    private val squareImage: ImageView = itemView.findViewById(R.id.square_media_image)
    private val buttonPlay: ImageView = itemView.findViewById(R.id.buttonPlay)
    private val iconImage: ImageView = itemView.findViewById(R.id.image_icon)

    override fun bind(inAppMessage: InAppMessage) {

        // A null payload ends the bind before any view is touched.
        val appInboxMessage = inAppMessage.message ?: return
        // Only the first content entry is shown, so the list must hold at least one entry or the
        // index throws.
        val messageContent = appInboxMessage.inboxMessageContents[0]

        // Only the first line is displayed. For example, "Sale\nEnds today" becomes "Sale", and
        // text without a newline is kept whole.
        title.text = messageContent.title.substringBefore('\n')
        message.text = messageContent.message.substringBefore('\n')
        // The time is rendered relative to now, such as "5 minutes ago", from the message time in
        // milliseconds.
        timestamp.text = DateUtils.getRelativeTimeSpanString(inAppMessage.timeStamp.time)
        // Resource id 0 means no drawable, so read messages show no start icon and unread ones
        // show the unread marker.
        timestamp.setCompoundDrawablesRelativeWithIntrinsicBounds(if (inAppMessage.isRead) 0 else R.drawable.ic_unread_notification, 0, 0, 0)

        // links is a JSON array of button definitions, and a null array hides all three buttons.
        val cta = messageContent.links
        if (null != cta) {

            val length = cta.length()
            // The array length decides how many buttons show. With 2 links, cta1 and cta2 take
            // their labels and listeners from entries 0 and 1, and cta3 is hidden.
            when (length) {

                1 -> try {
                    // Each button gets its own listener, holding the message, its label and its
                    // own JSON entry.
                    val cta1Obj = cta.getJSONObject(0)
                    val text = messageContent.getLinkText(cta1Obj)
                    cta1.visibility = View.VISIBLE
                    cta1.text = text
                    cta2.visibility = View.GONE
                    cta3.visibility = View.GONE
                    val listener = InboxCTAForButtonsClickListener(
                            appInboxMessage,
                            text, cta1Obj
                    )
                    cta1.setOnClickListener(listener)
                } catch (e: JSONException) {
                    // A malformed entry is logged, and binding continues without rethrowing.
                    Logger.d("Error parsing CTA JSON - " + e.getSafeErrorMessage())
                }
                2 -> try {
                    val cta1Obj = cta.getJSONObject(0)
                    val text1 = messageContent.getLinkText(cta1Obj)
                    cta1.visibility = View.VISIBLE
                    cta1.text = text1
                    val cta2Obj = cta.getJSONObject(1)
                    val text2 = messageContent.getLinkText(cta2Obj)
                    cta2.visibility = View.VISIBLE
                    cta2.text = text2
                    cta3.visibility = View.GONE
                    val listener1 = InboxCTAForButtonsClickListener(
                            appInboxMessage,
                            text1, cta1Obj
                    )
                    cta1.setOnClickListener(listener1)
                    val listener2 = InboxCTAForButtonsClickListener(
                            appInboxMessage,
                            text2, cta2Obj
                    )
                    cta2.setOnClickListener(listener2)
                } catch (e: JSONException) {
                    Logger.d("Error parsing CTA JSON - " + e.getSafeErrorMessage())
                }

                3 -> try {
                    val cta1Obj = cta.getJSONObject(0)
                    val text1 = messageContent.getLinkText(cta1Obj)
                    cta1.visibility = View.VISIBLE
                    cta1.text = text1

                    val cta2Obj = cta.getJSONObject(1)
                    val text2 = messageContent.getLinkText(cta2Obj)
                    cta2.visibility = View.VISIBLE
                    cta2.text = text2

                    val cta3Obj = cta.getJSONObject(2)
                    val text3 = messageContent.getLinkText(cta3Obj)
                    cta3.visibility = View.VISIBLE
                    cta3.text = text3
                    val listener1 = InboxCTAForButtonsClickListener(
                            appInboxMessage,
                            text1, cta1Obj
                    )
                    cta1.setOnClickListener(listener1)

                    val listener2 = InboxCTAForButtonsClickListener(
                            appInboxMessage,
                            text2, cta2Obj
                    )
                    cta2.setOnClickListener(listener2)

                    val listener3 = InboxCTAForButtonsClickListener(
                            appInboxMessage,
                            text3, cta3Obj
                    )
                    cta3.setOnClickListener(listener3)
                } catch (e: JSONException) {
                    Logger.d("Error parsing CTA JSON - " + e.getSafeErrorMessage())
                }
                else -> {
                    // Zero links or more than three hide every button.
                    cta1.visibility = View.GONE
                    cta2.visibility = View.GONE
                    cta3.visibility = View.GONE
                }
            }
        } else {
            cta1.visibility = View.GONE
            cta2.visibility = View.GONE
            cta3.visibility = View.GONE
        }

        val icon = messageContent.icon
        // The icon loads only for a non-empty URL and shows the circle placeholder while loading
        // and on error. Otherwise the icon view is removed from the layout.
        if (icon.isNotEmpty()) {
            iconImage.visibility = View.VISIBLE
            Glide.with(iconImage.context)
                    .load(messageContent.icon)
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
        // These views are hidden first because holders are recycled. The branches below reveal
        // only what this message needs, and a media type that matches no branch leaves all of them
        // hidden.
        mediaImage.visibility = View.GONE
        squareImage.visibility = View.GONE
        buttonPlay.visibility = View.GONE

        // This is set on every bind. It only starts the player when media is non-null, passing the
        // parsed URI and messageContent.mediaIsVideo().
        buttonPlay.setOnClickListener {
            if (messageContent.media != null) {
                itemView.context.startActivity(FullscreenPlayerActivity.newIntent(itemView.context, Uri.parse(messageContent.media), messageContent.mediaIsVideo()))
            }
        }

        val resources = itemView.context.resources
        // Shared options: center-crop, then rounded corners of the xs dimension, with the
        // rectangle placeholder on load and on error.
        val requestOptions = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.xs)))
                .placeholder(R.drawable.ic_placeholder_app_inbox_rectangle)
                .error(R.drawable.ic_placeholder_app_inbox_rectangle)
        // The same chain plus a colour filter in black_with_alpha, used only for video posters
        // that carry the play button over them.
        val requestOptionsForColorFilter = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.xs)), ColorFilterTransformation(ContextCompat.getColor(itemView.context, R.color.black_with_alpha)))
                .placeholder(R.drawable.ic_placeholder_app_inbox_rectangle)
                .error(R.drawable.ic_placeholder_app_inbox_rectangle)

        // "l" is the landscape orientation, "p" the portrait (square) one
        val type = appInboxMessage.orientation
        // Only the exact strings "l" and "p" choose a layout, and any other orientation shows no
        // media.
        when (type) {

            "l" -> when {
                // The first matching media check wins, in the order image, GIF, video, audio.
                messageContent.mediaIsImage() -> {
                    mediaImage.visibility = View.VISIBLE
                    mediaImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(mediaImage.context)
                            .load(messageContent.media)
                            .placeholder(R.drawable.ic_placeholder_app_inbox_rectangle)
                            .apply(requestOptions)
                            .into(mediaImage)
                }

                messageContent.mediaIsGIF() -> {
                    mediaImage.visibility = View.VISIBLE
                    mediaImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    // asGif makes Glide decode the media as an animated GIF rather than a still
                    // bitmap.
                    Glide.with(mediaImage.context)
                            .asGif()
                            .load(messageContent.media)
                            .placeholder(R.drawable.ic_placeholder_app_inbox_rectangle)
                            .apply(requestOptions)
                            .into(mediaImage)
                }
                messageContent.mediaIsVideo() -> {
                    // With a poster URL, the row shows the filtered poster and reveals the play
                    // button. Without one, a generic placeholder is shown and the play button
                    // stays hidden, so the player cannot be opened from this row.
                    if (messageContent.posterUrl.isNotEmpty()) {
                        mediaImage.visibility = View.VISIBLE
                        mediaImage.scaleType = ImageView.ScaleType.CENTER_CROP
                        Glide.with(mediaImage.context)
                                .load(
                                        messageContent.posterUrl
                                )
                                .placeholder(R.drawable.ic_placeholder_app_inbox_rectangle)
                                .apply(requestOptionsForColorFilter)
                                .into(mediaImage)
                        buttonPlay.visibility = View.VISIBLE
                    } else {
                        mediaImage.visibility = View.VISIBLE
                        mediaImage.scaleType = ImageView.ScaleType.CENTER_CROP
                        Glide.with(mediaImage.context)
                                .load(R.drawable.ic_product_picture_placeholder)
                                .placeholder(R.drawable.ic_placeholder_app_inbox_rectangle)
                                .into(mediaImage)
                    }
                }
                // Audio gets no artwork here: the placeholder is shown and the play button stays
                // hidden.
                messageContent.mediaIsAudio() -> {
                    mediaImage.visibility = View.VISIBLE
                    mediaImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(mediaImage.context)
                            .load(R.drawable.ic_product_picture_placeholder)
                            .placeholder(R.drawable.ic_placeholder_app_inbox_rectangle)
                            .into(mediaImage)
                }
            }
            "p" -> when {
                messageContent.mediaIsImage() -> {
                    squareImage.visibility = View.VISIBLE
                    squareImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(squareImage.context)
                            .load(messageContent.media)
                            .placeholder(R.drawable.ic_placeholder_app_inbox_square)
                            .apply(requestOptions)
                            .into(squareImage)
                }

                messageContent.mediaIsGIF() -> {
                    squareImage.visibility = View.VISIBLE
                    squareImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    Glide.with(squareImage.context)
                            .asGif()
                            .load(messageContent.media)
                            .placeholder(R.drawable.ic_placeholder_app_inbox_square)
                            .apply(requestOptions)
                            .into(squareImage)
                }

                messageContent.mediaIsVideo() -> {
                    if (messageContent.posterUrl.isNotEmpty()) {
                        squareImage.visibility = View.VISIBLE
                        // Square video posters use FIT_CENTER, unlike square still images, which
                        // use CENTER_CROP.
                        squareImage.scaleType = ImageView.ScaleType.FIT_CENTER
                        Glide.with(squareImage.context)
                                .load(
                                        messageContent.posterUrl
                                )
                                .placeholder(R.drawable.ic_placeholder_app_inbox_square)
                                .apply(requestOptionsForColorFilter)
                                .into(squareImage)
                        buttonPlay.visibility = View.VISIBLE
                    } else {
                        squareImage.visibility = View.VISIBLE
                        squareImage.scaleType = ImageView.ScaleType.FIT_CENTER
                        Glide.with(squareImage.context)
                                .load(R.drawable.ic_product_picture_placeholder)
                                .placeholder(R.drawable.ic_placeholder_app_inbox_square)
                                .into(squareImage)
                    }
                }
                messageContent.mediaIsAudio() -> {
                    squareImage.visibility = View.VISIBLE
                    squareImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    Glide.with(squareImage.context)
                            .load(R.drawable.ic_product_picture_placeholder)
                            .placeholder(R.drawable.ic_placeholder_app_inbox_square)
                            .into(squareImage)
                }
            }
        }

        // With no action URL, the listener is cleared so that a reused row does not keep the
        // previous message's tap handler.
        if (messageContent.getActionUrl() == null) {
            itemView.setOnClickListener(null)
        } else {
            // This listener is built with a null label and a null JSON entry, unlike the
            // per-button listeners, and is attached to the whole row.
            val ctaForButtonsClickListener = InboxCTAForButtonsClickListener(
                    appInboxMessage,
                    null, null
            )
            itemView.setOnClickListener(ctaForButtonsClickListener)
        }
    }
}
