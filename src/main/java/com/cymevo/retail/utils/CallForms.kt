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

fun calculateDiscountedPriceFor(basketProductEntity: OnlineBasketModel.BasketProductEntity): BigDecimal =
    basketProductEntity.calculateDiscountedPriceFor()

fun changeTabTextSettings(tabLayout: TabLayout, index: Int, code: TextView.() -> Unit) =
    tabLayout.changeTabTextSettings(index, code)

fun changeTextAppereanceOfTheTab(tabLayout: TabLayout, index: Int, res: Int) =
    tabLayout.changeTextAppereanceOfTheTab(index, res)

fun Int.convertMSToTimeZone(): String = convertMSToTimeZone(toLong())

fun convertToCategoryProducts(
    list: List<SortedProductDiscount>,
    storeList: List<StoreListing>? = null
): List<Pair<Category?, List<RecommendedProduct>>> =
    list.convertToCategoryProducts(storeList)

fun convertToProducts(list: List<Discount>): List<RecommendedProduct> = list.convertToProducts()

fun convertToSubCategoryList(list: List<SortedProductDiscount>): List<Category?> =
    list.convertToSubCategoryList()

fun NotificationDialogModel?.createDialog(): NotificationDialog? = createDialog(this)

fun createQR(value: String, width: Int, height: Int): Bitmap? = value.createQR(width, height)

fun Context?.createTermsAndConditionsLoginUrl(
    termsAndConditionsListener: () -> Unit = {},
    privacyPolicyListener: () -> Unit = {}
): SpannableStringBuilder =
    createTermsAndConditionsLoginUrl(this, termsAndConditionsListener, privacyPolicyListener)

fun deliveryDay(date: Date, context: Context): String = date.deliveryDay(context)

fun deliveryDay(date: Date, context: Context, timeSlot: String): String =
    date.deliveryDay(context, timeSlot)

fun Location?.directions(): Intent = directions(this)

fun extractLocalizedSearchQuery(value: String): String = value.extractLocalizedSearchQuery()

fun Double?.formatNumberOneDigit(hidePoint: Boolean = false): String =
    formatNumberOneDigit(this, hidePoint)

fun Float?.formatNumberOneDigit(hidePoint: Boolean = false): String =
    formatNumberOneDigit(this?.toDouble(), hidePoint)

fun BigDecimal.formatWeight(swanSize: BigDecimal?, dimensions: String): String =
    formatWeight(this, swanSize, dimensions)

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

fun getLocalizedResources(context: Context, locale: Locale): Resources =
    context.getLocalizedResources(locale)

fun getMsToMinutesConvertedString(value: String, context: Context): String =
    value.getMsToMinutesConvertedString(context)

fun List<HashMap<String, String>>?.getNextDeliveryDate(
    skipTime: Long = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean = false,
    skipDayCount: Int,
    cutOffEnabled: Boolean
): DayTimeSlot? =
    getNextDeliveryDate(this, skipTime, skipSlot, fromCheckout, skipDayCount, cutOffEnabled)

fun Float.getRatingLabel(): Int = getRatingLabel(this)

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

fun Schedule?.getStoreStatus(context: Context): StoreStatus = getStoreStatus(this, context)

fun BeautySchedule?.getStoreStatus(context: Context): StoreStatus = getStoreStatus(this, context)

fun getToPromotion(promotionBanner: BannerData.PromotionBanner): Promotion =
    promotionBanner.toPromotion

fun getToStoreListing(store: Store?) = store.getToStoreListing()

fun getToStoreListing(onlineStore: OnlineStore?) = onlineStore.getToStoreListing()

fun getToStoreListing(onlineShoppingStore: OnlineShoppingStore?) =
    onlineShoppingStore.getToStoreListing()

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

fun hideKeyboard(context: Context, view: View) = context.hideKeyboard(view)

fun hideKeyboard(view: View): Boolean = view.hideKeyboard()

fun Activity.hideKeyboardByActivity() = hideKeyboardByActivity(this)

fun hideSoftKeyboard(view: View): Boolean = view.hideSoftKeyboard()

fun isExpressDeliveryDate(onlineShoppingStore: OnlineShoppingStore): Boolean =
    onlineShoppingStore.isExpressDeliveryDate()

fun isExpressDeliveryDate(checkedInStore: OnlineStoreModel.CheckedInStore): Boolean =
    checkedInStore.isExpressDeliveryDate()

fun isGreaterThan(bigDecimal: BigDecimal, number: BigDecimal): Boolean =
    bigDecimal.isGreaterThan(number)

fun isOdd(value: Int): Boolean = value.isOdd()

fun Schedule?.isStoreOpen(): Boolean = isStoreOpen(this)

fun isToday(date: Date): Boolean = date.isToday()

fun isTomorrow(date: Date): Boolean = date.isTomorrow()

fun loadImage(
    imageView: ImageView,
    link: String?,
    suffix: ImageSuffixType = ImageSuffixType.DEFAULT,
    @DrawableRes placeholder: Int
) =
    imageView.loadImage(link, suffix, placeholder)

fun loadImage(
    imageView: ImageView,
    link: String?,
    suffix: ImageSuffixType = ImageSuffixType.DEFAULT,
    placeholder: Int = 0,
    @ColorRes tintColor: Int
) =
    imageView.loadImage(link, suffix, placeholder, tintColor)

fun localize(localizable: Localizable, name: String, localizedDigits: Boolean = true): String? =
    localizable.localize(name, localizedDigits)

fun localize(localizable: Localizable, name: String, language: String, localizedDigits: Boolean): String? =
    localizable.localize(name, language, localizedDigits)

fun localizeArabicNumbers(value: String): String = value.localizeArabicNumbers()

fun View.onScreen(): Boolean = onScreen(this)

fun String.parseDeepLinkWithType(): Pair<DeepLinkEnum, Map<String, String>>? =
    parseDeepLinkWithType(this)

fun removeView(view: View, targetView: Int) = view.removeView(targetView)

fun replaceCharacters(regex: Regex, searchQuery: String): String =
    regex.replaceCharacters(searchQuery)

fun setBackgroundTint(view: View, @ColorInt color: Int) = view.setBackgroundTint(color)

fun EditText?.setMaxLength(max: Int) = setMaxLength(this, max)

fun Context.showAlertDialog(
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
    listener: DialogClickListener
) =
    showAlertDialog(this, title, message, positiveText, negativeText, listener)

fun showChangeLocationPopup(view: View, block: (Boolean) -> Unit = {}) =
    view.showChangeLocationPopup(block)

fun showKeyboard(view: View) = view.showKeyboard()

fun showKeyboard(textInputLayout: TextInputLayout) = textInputLayout.showKeyboard()

fun Pair<View, View>.showPairOfViews() = showPairOfViews(this)

fun showSnackBar(value: String, isError: Boolean, activity: AppCompatActivity) =
    value.showSnackBar(isError, activity)

fun simpleParse(value: String, dateFormat: String, locale: Locale = Locale.US): Date =
    value.simpleParse(dateFormat, locale)

fun toSpannableString(value: String): SpannableString = value.toSpannableString()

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

fun isArabic(text: String): Boolean = text.isArabic

