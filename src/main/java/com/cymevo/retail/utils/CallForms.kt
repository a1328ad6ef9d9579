/*
 * Gives helpers of this package a second call form: an extension over the value a top-level
 * function takes as its argument, or a top-level function over the value an extension takes as its
 * receiver. Each body forwards its parameters in the same order to the same-named function, so the
 * result, the nulls accepted and any exceptions come from the target. The only work done here is
 * widening Int to Long in convertMSToTimeZone and Float to Double in formatNumberOneDigit. The
 * default values are declared again in these forms, so a call in this form uses these defaults
 * whatever the target declares.
 */
package com.cymevo.retail.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.cymevo.retail.general.NotificationDialog
import com.cymevo.retail.home.beauty.model.BeautySchedule
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.Location
import com.cymevo.retail.model.NotificationDialogModel
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.OnlineStore
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.ReorderProductItem
import com.cymevo.retail.model.Schedule
import com.cymevo.retail.model.Store
import com.cymevo.retail.model.StoreStatus
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.product_discount.Discount
import com.cymevo.retail.model.product_discount.Product
import com.cymevo.retail.model.product_discount.SortedProductDiscount
import com.cymevo.retail.model.response.AvailableStoreResponse
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.substitution.InstructionModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import org.threeten.bp.LocalDateTime

/* The other call form (receiver, argument or property) of functions in this package, for the
   callers using it. */

fun Int.convertMSToTimeZone(): String = convertMSToTimeZone(toLong())

/**
 * Argument form of the List<Discount> extension: the list becomes the receiver of the target.
 */
fun convertToProducts(list: List<Discount>): List<RecommendedProduct> = list.convertToProducts()

/**
 * A null model is forwarded as is, so the nullable target decides what to build, and the result
 * may itself be null.
 */
fun NotificationDialogModel?.createDialog(): NotificationDialog? = createDialog(this)

/**
 * Both listeners default to empty lambdas, so a caller can pass only the one it needs, e.g.
 * termsAndConditionsListener alone.
 */
fun Context?.createTermsAndConditionsLoginUrl(
    termsAndConditionsListener: () -> Unit = {},
    privacyPolicyListener: () -> Unit = {}
): SpannableStringBuilder =
    createTermsAndConditionsLoginUrl(this, termsAndConditionsListener, privacyPolicyListener)

fun Location?.directions(): Intent = directions(this)

/**
 * hidePoint defaults to false here as well, and a null receiver is forwarded as null.
 */
fun Double?.formatNumberOneDigit(hidePoint: Boolean = false): String =
    formatNumberOneDigit(this, hidePoint)

/**
 * The safe call keeps null as null; otherwise the Float is widened to Double, which carries the
 * float's exact binary value, e.g. 0.1f becomes 0.10000000149011612 before any formatting.
 */
fun Float?.formatNumberOneDigit(hidePoint: Boolean = false): String =
    formatNumberOneDigit(this?.toDouble(), hidePoint)

/**
 * The receiver becomes the first argument; swanSize may be null while dimensions may not.
 */
fun BigDecimal.formatWeight(swanSize: BigDecimal?, dimensions: String): String =
    formatWeight(this, swanSize, dimensions)

/**
 * The five defaults (0, 0, false, 0, false) are repeated here, so this form keeps them even if the
 * target's own defaults change.
 */
fun List<HashMap<String, String>>?.getDeliveryDateSlots(
    currentDateTime: LocalDateTime,
    skipTime: Long = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean = false,
    skipDayCount: Int = 0,
    cutOffEnabled: Boolean = false
): List<TempDayTimeSlots>? =
    getDeliveryDateSlots(this, currentDateTime, skipTime, skipSlot, fromCheckout, skipDayCount, cutOffEnabled)

fun DayTimeSlot?.getFormatAnalyticsDate(): String = getFormatAnalyticsDate(this)

/**
 * Unlike getDeliveryDateSlots, skipDayCount and cutOffEnabled have no default here, so every call
 * must give them; the three defaulted parameters before them can then only be left out by naming
 * the later arguments.
 */
fun List<HashMap<String, String>>?.getNextDeliveryDate(
    skipTime: Long = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean = false,
    skipDayCount: Int,
    cutOffEnabled: Boolean
): DayTimeSlot? =
    getNextDeliveryDate(this, skipTime, skipSlot, fromCheckout, skipDayCount, cutOffEnabled)

fun Float.getRatingLabel(): Int = getRatingLabel(this)

/**
 * One overload per item type; each return type is inferred from the matching extension, so it
 * follows that extension's declaration.
 */
fun getSafeIncrementalStep(recommendedProduct: RecommendedProduct) =
    recommendedProduct.getSafeIncrementalStep()

fun getSafeIncrementalStep(basketProductItem: BasketProductItem) =
    basketProductItem.getSafeIncrementalStep()

fun getSafeIncrementalStep(reorderProductItem: ReorderProductItem) =
    reorderProductItem.getSafeIncrementalStep()

fun getSafeIncrementalStep(instructionModel: InstructionModel) =
    instructionModel.getSafeIncrementalStep()

fun getSafeIncrementalStep(product: Product) = product.getSafeIncrementalStep()

fun Int.getShortMonthName(): String = getShortMonthName(this)

/**
 * Schedule and BeautySchedule each get their own overload; which one runs is chosen by the static
 * type of the receiver.
 */
fun Schedule?.getStoreStatus(context: Context): StoreStatus = getStoreStatus(this, context)

fun BeautySchedule?.getStoreStatus(context: Context): StoreStatus = getStoreStatus(this, context)

/**
 * A null store is passed to the nullable extension unchanged; the three overloads differ only in
 * the store type.
 */
fun getToStoreListing(store: Store?) = store.getToStoreListing()

fun getToStoreListing(onlineStore: OnlineStore?) = onlineStore.getToStoreListing()

fun getToStoreListing(onlineShoppingStore: OnlineShoppingStore?) =
    onlineShoppingStore.getToStoreListing()

/**
 * timeFrom and timeTo come after six defaulted parameters and have no default, so a caller that
 * relies on the defaults must name them, e.g. hasSlots(now, timeFrom = from, timeTo = to).
 */
fun List<HashMap<String, String>>?.hasSlots(
    currentDateTime: LocalDateTime,
    skipTime: Long = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean = false,
    skipDayCount: Int = 0,
    cutOffEnabled: Boolean = false,
    timeFrom: String?,
    timeTo: String?
): Boolean =
    hasSlots(this, currentDateTime, skipTime, skipSlot, fromCheckout, skipDayCount, cutOffEnabled, timeFrom, timeTo)

/**
 * Returns whatever the Context extension returns; the type is inferred from it.
 */
fun hideKeyboard(context: Context, view: View) = context.hideKeyboard(view)

fun hideKeyboard(view: View): Boolean = view.hideKeyboard()

fun Activity.hideKeyboardByActivity() = hideKeyboardByActivity(this)

fun hideSoftKeyboard(view: View): Boolean = view.hideSoftKeyboard()

fun isExpressDeliveryDate(onlineShoppingStore: OnlineShoppingStore): Boolean =
    onlineShoppingStore.isExpressDeliveryDate()

fun isExpressDeliveryDate(checkedInStore: OnlineStoreModel.CheckedInStore): Boolean =
    checkedInStore.isExpressDeliveryDate()

fun Schedule?.isStoreOpen(): Boolean = isStoreOpen(this)

/**
 * placeholder follows the defaulted suffix without a default of its own, so when suffix is left
 * out placeholder must be passed by name.
 */
fun loadImage(
    imageView: ImageView,
    link: String?,
    suffix: ImageSuffixType = ImageSuffixType.DEFAULT,
    @DrawableRes placeholder: Int
) =
    imageView.loadImage(link, suffix, placeholder)

/**
 * Here placeholder defaults to 0 and tintColor is required; passing tintColor is what selects this
 * overload over the one above.
 */
fun loadImage(
    imageView: ImageView,
    link: String?,
    suffix: ImageSuffixType = ImageSuffixType.DEFAULT,
    placeholder: Int = 0,
    @ColorRes tintColor: Int
) =
    imageView.loadImage(link, suffix, placeholder, tintColor)

/**
 * This overload leaves the language to the target; the next one passes an explicit language and
 * requires localizedDigits.
 */
fun localize(localizable: Localizable, name: String, localizedDigits: Boolean = true): String? =
    localizable.localize(name, localizedDigits)

fun localize(localizable: Localizable, name: String, language: String, localizedDigits: Boolean): String? =
    localizable.localize(name, language, localizedDigits)

fun View.onScreen(): Boolean = onScreen(this)

/**
 * Returns whatever pair the target returns, null included, with no further check here.
 */
fun String.parseDeepLinkWithType(): Pair<DeepLinkEnum, Map<String, String>>? =
    parseDeepLinkWithType(this)

fun removeView(view: View, targetView: Int) = view.removeView(targetView)

fun setBackgroundTint(view: View, @ColorInt color: Int) = view.setBackgroundTint(color)

/**
 * A null EditText is forwarded to the target unchanged.
 */
fun EditText?.setMaxLength(max: Int) = setMaxLength(this, max)

/**
 * All four texts may be null and are forwarded in order after the receiver Context, which becomes
 * the first argument.
 */
fun Context.showAlertDialog(
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
    listener: DialogClickListener
) =
    showAlertDialog(this, title, message, positiveText, negativeText, listener)

fun showKeyboard(view: View) = view.showKeyboard()

fun showKeyboard(textInputLayout: TextInputLayout) = textInputLayout.showKeyboard()

fun Pair<View, View>.showPairOfViews() = showPairOfViews(this)

/**
 * The receiver becomes the first LiveData, then b, and c and d in the larger overloads, so the
 * combine lambda receives the values in that same order.
 */
fun <A, B, T> LiveData<A>.zipLiveData(b: LiveData<B>, mapFunction: (a: A, b: B) -> T): LiveData<T> =
    zipLiveData(this, b, mapFunction)

fun <A, B, C, T> LiveData<A>.zipLiveData(
    b: LiveData<B>,
    c: LiveData<C>,
    combine: (a: A, b: B, c: C) -> T
): LiveData<T> =
    zipLiveData(this, b, c, combine)

fun <A, B, C, D, T> LiveData<A>.zipLiveData(
    b: LiveData<B>,
    c: LiveData<C>,
    d: LiveData<D>,
    combine: (a: A, b: B, c: C, d: D) -> T
): LiveData<T> =
    zipLiveData(this, b, c, d, combine)

/**
 * Reads the isArabic extension property of the String.
 */
fun isArabic(text: String): Boolean = text.isArabic

