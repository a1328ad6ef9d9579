/*
 * Collects extension and top-level helpers used across screens: view visibility, focus and
 * soft-keyboard control, inflation, margins and window insets, tab text styling, snackbars, and
 * animations built on both property animators and view Animations. A second group maps discount
 * payloads (SortedProductDiscount and Discount) into RecommendedProduct lists, optionally
 * attaching a StoreListing and grouping the results by store, category or sub-category; each
 * mapper copies much the same product fields and takes the discount type and amount from promo
 * first, then promo.conditions. Google Place and geocoding results become the app's Place and
 * Address models by picking address components by type. Formatters render prices and chart labels
 * with two, one or zero decimals. No state is shared between helpers; where a view must be laid
 * out or attached first, the code waits with post or an attach listener.
 */
package com.cymevo.retail.utils

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import com.cymevo.retail.R
import com.cymevo.retail.prod.R.id as Id
import com.cymevo.retail.model.Address
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.geocoding.GoogleGeocodingResult
import com.cymevo.retail.model.geocoding.toAddress
import com.cymevo.retail.model.product_discount.Discount
import com.cymevo.retail.model.product_discount.SortedProductDiscount
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.pow

/**
 * Set onClickListener of a view
 *
 * @param onSafeClick
 */
infix fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // The lambda is wrapped in SafeClickListener, which decides when onSafeClick actually runs.
    // Because this replaces the view's single click listener, any earlier listener on the view is
    // dropped.
    val safeClickListener = SafeClickListener { onSafeClick(it) }
    setOnClickListener(safeClickListener)
}

/**
 * Hide keyboard
 */
fun View.hideKeyboard(): Boolean = try {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // HIDE_IMPLICIT_ONLY limits the hide to a keyboard that was not explicitly requested. The
    // Boolean returned by the input method manager becomes the result; a RuntimeException during
    // lookup or the call yields false instead of propagating.
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
} catch (ignored: RuntimeException) {
    false
}

/**
 * Add text listener to EditText that is invoked with the current text on each change.
 */
inline fun EditText.addDelayTextListener(
    delayMillis: Long, crossinline listener: (String?) -> Unit
) {
    // Only onTextChanged does work, so the listener runs before afterTextChanged for the same
    // edit. Nothing removes this watcher, so calling the function twice on one field registers two
    // watchers and the listener fires twice per change.
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null CharSequence is passed on as null rather than as an empty string.
            val value = s?.toString()
            listener(value)
        }
    }
    addTextChangedListener(watcher)
}

/**
 * Walks the view tree depth first, visiting each view before its children. For a root holding A,
 * where A holds B, the closure sees root, A, B in that order; a view that is not a ViewGroup ends
 * the recursion for that branch.
 */
fun View.forEachChildView(closure: (View) -> Unit) {
    closure(this)
    val groupView = this as? ViewGroup ?: return
    // With no children, size is -1 and the range 0..-1 is empty, so no recursion happens.
    val size = groupView.childCount - 1
    for (i in 0..size) {
        groupView.getChildAt(i).forEachChildView(closure)
    }
}

/**
 * Adds an action button whose click forwards to listener; the listener defaults to a no-op so the
 * button just triggers the Snackbar's own action handling.
 */
fun Snackbar.action(action: String, color: Int? = null, listener: (View) -> Unit = {}) {
    setAction(action) { v ->
        listener(v)
    }
    // color is treated as a color resource id and resolved through ContextCompat, so a raw ARGB
    // value passed here would be looked up as a resource.
    color?.let { setActionTextColor(ContextCompat.getColor(this.context, color)) }
}

fun Snackbar.action(@StringRes actionRes: Int, color: Int? = null, listener: (View) -> Unit = {}) {
    // Resolves the string from the Snackbar view's resources, then reuses the String overload so
    // both paths set the action the same way.
    val message = view.resources.getString(actionRes)
    action(message, color, listener)
}


/**
 * changing the color of the chips
 * */
@SuppressLint("RestrictedApi")
fun Chip.check() {
    // Checked state and background colour are set together; changing only isChecked leaves the
    // background on whatever colour it had.
    this.isChecked = true
    this.setChipBackgroundColorResource(R.color.P300)
}

/**
 * changing the color of the chips
 * */
@SuppressLint("RestrictedApi")
fun Chip.unCheck() {
    // Mirrors check(): clears checked state and resets the background to the N0 colour resource.
    this.isChecked = false
    this.setChipBackgroundColorResource(R.color.N0)
}

/**
 * Sets the view's visibility to GONE
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * The extension View.gone() compiles to a static gone(View) on the JVM, the same signature as this
 * top-level function, so JvmName gives this one a distinct name; the same holds for the invisible
 * and visible wrappers below.
 */
@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

@JvmName("visibleView")
fun visible(view: View) = view.visible()

/**
 * Menu items are not Views, so visibility is toggled through isVisible instead of View.GONE.
 */
fun MenuItem.gone() {
    isVisible = false
}

/**
 * Sets the view's visibility to INVISIBLE
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Sets the view's visibility to VISIBLE
 */
fun View.visible() {
    visibility = View.VISIBLE
}

fun MenuItem.visible() {
    isVisible = true
}

/**
 * makes a view disable
 */
fun View.disable() {
    this.isEnabled = false
}

/**
 * makes a view enable
 */
fun View.enable() {
    this.isEnabled = true
}

/**
 * Delegates to forEachIndexed and drops the index, visiting direct children only, not
 * grandchildren.
 */
fun ViewGroup.forEach(consumer: (View) -> Unit) {
    return forEachIndexed { _, view ->
        consumer(view)
    }
}

fun ViewGroup.forEachIndexed(consumer: (index: Int, View) -> Unit) {
    // childCount is re-read on each pass of the loop, so the visit covers the children present at
    // every step.
    for (i in 0 until childCount) {
        consumer(i, getChildAt(i))
    }
}

/**
 * requireContext throws if the fragment is not attached, so this must be called while the fragment
 * has a context. The layout is not reversed.
 */
fun Fragment.getHorizontalLinearLayoutManager(): LinearLayoutManager =
    LinearLayoutManager(this.requireContext(), RecyclerView.HORIZONTAL, false)

fun horizontalLinearLayoutManager(context: Context, reverse: Boolean = false): LinearLayoutManager {
    return LinearLayoutManager(context, RecyclerView.HORIZONTAL, reverse)
}

/**
 * Passing this as the parent lets the inflater build layout params from the XML root; with
 * attachToRoot true the inflater returns this parent rather than the new view.
 */
fun ViewGroup.inflateView(@LayoutRes idRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(idRes, this, attachToRoot)

/**
 * Inflates with no parent, so layout attributes on the XML root have no parent to build params
 * from and are not applied until the view is added somewhere.
 */
fun Context.inflateView(@LayoutRes idRes: Int): View =
    LayoutInflater.from(this).inflate(idRes, null)

@JvmName("inflateViewInto")
fun inflateView(parent: ViewGroup, @LayoutRes idRes: Int, attachToRoot: Boolean = false): View =
    parent.inflateView(idRes, attachToRoot)

@JvmName("inflateViewFrom")
fun inflateView(context: Context, @LayoutRes idRes: Int): View = context.inflateView(idRes)

fun ViewGroup.findViewByIdRecursive(id: Int): View? {
    // findViewById on a ViewGroup already searches the whole subtree below it.
    var result = findViewById<View>(id)
    if (result == null && childCount > 0) {
        for (child in children) {
            result = (child as? ViewGroup)?.findViewByIdRecursive(id)
        }
    }
    return result
}

/**
 * Adds a location popup to the view found by Id.mainLayout, unless a view with id locationPopup
 * already exists under the root, so repeated calls do not stack popups. block(false) runs when the
 * popup body is tapped; block(true) runs when the close button is tapped, after which the popup is
 * removed.
 */
fun View.showChangeLocationPopup(
    block: (Boolean) -> Unit = {}
) {
    // Check if the popup is already added to avoid duplicates
    val existingPopup = (rootView as? ViewGroup)?.findViewByIdRecursive(R.id.locationPopup)
    if (existingPopup != null) {
        return
    }


    // The layout is inflated with no parent; addView at the end supplies the layout params.
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val popupView: View = inflater.inflate(R.layout.location_popup, null)
    // The popup is offset 50.pxFloat from the top of its container; its x starts from this view's
    // x, shifted left by 80.px when the user language is ar.
    popupView.y = 50.pxFloat
    // Set the position of the popup
    popupView.x = if (getUserLanguage().name == PreferredLocaleEnum.ar.name) (this.x - 80.px) else this.x

    popupView.setOnClickListener {
        block(false)
    }

    val closeButton = popupView.findViewById<ImageButton>(R.id.btnClosePopup)
    closeButton.setOnClickListener {
        // Handle close button click
        block(true)
        // The container is looked up again at click time, so the removal targets whatever view
        // carries Id.mainLayout when the button is pressed.
        val mainLayout = (rootView as? ViewGroup)?.findViewByIdRecursive(Id.mainLayout)
        (mainLayout as? ViewGroup)?.removeView(popupView)
    }

    // Set elevation
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // elevation only exists on Lollipop and later, hence the version check; on older versions
        // the popup has no shadow.
        popupView.elevation = 5.0f
    }

    // If no view with Id.mainLayout exists or it is not a ViewGroup, the safe casts make the add a
    // no-op and nothing is shown.
    val mainLayout = (rootView as? ViewGroup)?.findViewByIdRecursive(Id.mainLayout)
    (mainLayout as? ViewGroup)?.addView(popupView)
}



fun Context.forceShowKeyboard() {
    val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // toggleSoftInput flips the current keyboard state, so the SHOW_FORCED flag applies when the
    // keyboard is hidden at the time of the call.
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
}

fun hideKeyboardByActivity(activity: Activity) {
    activity.getSystemService(Context.INPUT_METHOD_SERVICE).let {
        it as InputMethodManager
    }.also { inputManager ->
        inputManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }

}

/**
 * Only the margins passed in change; a null argument keeps the existing value. Views whose params
 * are not MarginLayoutParams are left untouched.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin
    )

    // marginStart and marginEnd are also set from left and right, so in a right-to-left layout the
    // start margin is the value given as left.
    params.marginStart = left ?: params.leftMargin
    params.marginEnd = right ?: params.rightMargin
    // Reassigning layoutParams and calling requestLayout makes the new margins take effect on the
    // next layout pass.
    layoutParams = params
    requestLayout()
}

fun View.blinkBackground(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    duration: Long,
    forever: Boolean = false,
    listener: () -> Unit = {}
) {
    // The backgroundColor property is animated through its setter, and ArgbEvaluator blends each
    // channel so the midpoint colour lies between start and end.
    val colorAnimation = ObjectAnimator.ofObject(this, "backgroundColor", ArgbEvaluator(), startColor, endColor)

    // Without forever, one reverse repeat makes the color go start to end and back to start,
    // taking twice the duration before the listener runs.
    colorAnimation.repeatCount = if (forever) ValueAnimator.INFINITE else 1
    colorAnimation.repeatMode = ValueAnimator.REVERSE
    colorAnimation.duration = duration
    colorAnimation.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator?) {}
        override fun onAnimationEnd(animator: Animator?) {
            // onAnimationEnd also fires when the animator is cancelled, so the listener runs on
            // both normal end and cancellation.
            listener()
        }

        override fun onAnimationCancel(animator: Animator?) {}

        override fun onAnimationRepeat(animator: Animator?) {}
    })

    colorAnimation.start()
}

fun View.scaleView(
    startScale: Float,
    endScale: Float,
    duration: Long,
    forever: Boolean = false,
    listener: () -> Unit = {}
) {
    // Scaling pivots on the view centre (0.5 of its own width and height), so it grows or shrinks
    // in place.
    val scaleAnimation = ScaleAnimation(
        startScale, endScale, startScale, endScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    // fillAfter keeps the end scale on screen once the animation ends; without it the view would
    // snap back to scale 1.
    scaleAnimation.fillAfter = true
    scaleAnimation.duration = duration
    if (forever) {
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.repeatMode = Animation.RESTART
    } else {
        // The one-shot case uses an overshoot interpolator, so the scale briefly passes endScale
        // before settling on it.
        scaleAnimation.interpolator = OvershootInterpolator()
    }

    scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // Runs once the animation ends; with forever set the repeat count is infinite.
            listener()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    })

    startAnimation(scaleAnimation)
}

/**
 * Scales from startScale to endScale and back again: REVERSE with repeatCount 1 plays the
 * animation twice, so the total time is twice duration before the listener runs.
 */
fun View.scaleViewWithReverse(
    startScale: Float,
    endScale: Float,
    duration: Long,
    listener: () -> Unit = {}
) {
    val scaleAnimation = ScaleAnimation(
        startScale, endScale, startScale, endScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    scaleAnimation.fillAfter = true
    scaleAnimation.duration = duration

    scaleAnimation.repeatMode = Animation.REVERSE
    scaleAnimation.repeatCount = 1


    scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            listener()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    })


    startAnimation(scaleAnimation)
}


/**
 * Appends a scale step to this set and returns the set, so calls can be chained to build a
 * sequence.
 */
fun AnimationSet.scaleView(
    startScale: Float,
    endScale: Float,
    duration: Long,
    listener: () -> Unit = {}
): AnimationSet {
    val scaleAnimation = ScaleAnimation(
        startScale, endScale, startScale, endScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    scaleAnimation.fillAfter = true
    scaleAnimation.duration = duration
    scaleAnimation.interpolator = OvershootInterpolator()
    scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            listener()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    })

    // The offset is the sum of the durations already in the set, so each new step starts after the
    // earlier ones. Chaining 200 ms, 300 ms and 100 ms steps gives offsets 0, 200 and 500 ms.
    scaleAnimation.startOffset = animations.sumOf {
        it.duration
    }
    addAnimation(scaleAnimation)

    return this
}

/**
 * Flattens every SortedProductDiscount's items into one list and attaches the same store to each
 * product. isLowInStock is not passed here, so it takes the constructor's default.
 */
fun List<SortedProductDiscount>.convertToOnlineShoppingProducts(onlineShoppingStore: StoreListing? = null): List<RecommendedProduct> =
    this.flatMap {
        // A group with null items contributes an empty list instead of failing the flatMap.
        it.items?.map { item ->
            RecommendedProduct(
                id = item.product?.id,
                barcode = item.product?.barcode,
                price = item.price?.toDouble(),
                name = item.product?.name,
                nameLocalized = item.product?.nameLocalized,
                description = item.product?.description,
                descriptionLocalized = item.product?.descriptionLocalized,
                origin = item.product?.origin,
                originLocalized = item.product?.originLocalized,
                dimensions = item.product?.dimensions,
                dimensionsLocalized = item.product?.dimensionsLocalized,
                sizeUnit = item.product?.sizeUnit,
                sizeUnitLocalized = item.product?.sizeUnitLocalized,
                brand = item.product?.brand?.id,
                category = item.product?.category?.id,
                subCategory = item.product?.subCategory?.id,
                ingredients = item.product?.ingredients,
                imageUrls = item.product?.imageUrls,
                store = onlineShoppingStore,
                discountType = item.promo?.discountType ?: item.promo?.conditions?.discountType,
                discountAmount = item.promo?.discountAmount ?: item.promo?.conditions?.discountAmount,
                discountStartDate = item.promo?.startDate,
                discountEndDate = item.promo?.endDate,
                isWeighted = item.product?.weighted ?: false,
                retailerSize = item.product?.retailerSize ?: BigDecimal.ONE,
                swanSize = item.product?.swanSize ?: BigDecimal.ONE,
                sellingBy = item.product?.sellingBy,
                incrementalStep = item.product?.incrementalStep,
                available = item.available,
                isPromotionItem = item.isPromotionItem,
                depositRequired = item.depositRequired,
                depositAmount = item.depositAmount,
            )
        } ?: emptyList()
    }

/**
 * Maps each Discount on its own and builds a StoreListing from the discount's store data. Unlike
 * the other mappers here, the product id is taken from the Discount's own id. A call with no
 * arguments resolves to this overload, since Kotlin prefers a candidate that needs no default
 * values.
 */
fun List<Discount>.convertToProducts(): List<RecommendedProduct> = this.map {
    // A null storeId gives a store id of -3.
    val store = StoreListing(
        id = it.storeId?.toInt() ?: -3,
        name = it.store?.name,
        nameLocalized = it.store?.nameLocalized,
        chainInfo = it.store?.chain
    )
    RecommendedProduct(
        id = it.id,
        barcode = it.product?.barcode,
        price = it.price?.toDouble(),
        name = it.product?.name,
        nameLocalized = it.product?.nameLocalized,
        description = it.product?.description,
        descriptionLocalized = it.product?.descriptionLocalized,
        origin = it.product?.origin,
        originLocalized = it.product?.originLocalized,
        dimensions = it.product?.dimensions,
        dimensionsLocalized = it.product?.dimensionsLocalized,
        sizeUnit = it.product?.sizeUnit,
        sizeUnitLocalized = it.product?.sizeUnitLocalized,
        brand = it.product?.brand?.id,
        category = it.product?.category?.id,
        subCategory = it.product?.subCategory?.id,
        ingredients = it.product?.ingredients,
        imageUrls = it.product?.imageUrls,
        store = store,
        discountType = it.promo?.discountType ?: it.promo?.conditions?.discountType,
        discountAmount = it.promo?.discountAmount ?: it.promo?.conditions?.discountAmount,
        discountStartDate = it.promo?.startDate,
        discountEndDate = it.promo?.endDate,
        isLowInStock = it.oosRisk,
        isWeighted = it.product?.weighted ?: false,
        retailerSize = it.product?.retailerSize ?: BigDecimal.ONE,
        swanSize = it.product?.swanSize ?: BigDecimal.ONE,
        sellingBy = it.product?.sellingBy,
        incrementalStep = it.product?.incrementalStep,
        available = it.available,
        isPromotionItem = it.isPromotionItem,
        depositRequired = it.depositRequired,
        depositAmount = it.depositAmount
    )
}

/**
 * Single-item version of the list mapper above, with one difference: the id comes from the nested
 * product, not from the Discount itself.
 */
fun Discount.toRecommendedProduct(): RecommendedProduct {
    val store = StoreListing(
        id = this.storeId?.toInt() ?: -3,
        name = this.store?.name,
        nameLocalized = this.store?.nameLocalized,
        chainInfo = this.store?.chain
    )
    return RecommendedProduct(
        id = this.product?.id,
        barcode = this.product?.barcode,
        price = this.price?.toDouble(),
        name = this.product?.name,
        nameLocalized = this.product?.nameLocalized,
        description = this.product?.description,
        descriptionLocalized = this.product?.descriptionLocalized,
        origin = this.product?.origin,
        originLocalized = this.product?.originLocalized,
        dimensions = this.product?.dimensions,
        dimensionsLocalized = this.product?.dimensionsLocalized,
        sizeUnit = this.product?.sizeUnit,
        sizeUnitLocalized = this.product?.sizeUnitLocalized,
        brand = this.product?.brand?.id,
        category = this.product?.category?.id,
        subCategory = this.product?.subCategory?.id,
        ingredients = this.product?.ingredients,
        imageUrls = this.product?.imageUrls,
        store = store,
        discountType = this.promo?.discountType ?: this.promo?.conditions?.discountType,
        discountAmount = this.promo?.discountAmount ?: this.promo?.conditions?.discountAmount,
        discountStartDate = this.promo?.startDate,
        discountEndDate = this.promo?.endDate,
        isLowInStock = this.oosRisk,
        isWeighted = this.product?.weighted ?: false,
        retailerSize = this.product?.retailerSize ?: BigDecimal.ONE,
        swanSize = this.product?.swanSize ?: BigDecimal.ONE,
        sellingBy = this.product?.sellingBy,
        incrementalStep = this.product?.incrementalStep,
        available = this.available,
        isPromotionItem = this.isPromotionItem,
        depositRequired = this.depositRequired,
        depositAmount = this.depositAmount
    )
}


/**
 * Every product in the result shares the one store given, or null when none is passed.
 */
fun List<Discount>.convertToProducts(
    store: StoreListing? = null
): List<RecommendedProduct> = this.map {
    RecommendedProduct(
        id = it.product?.id,
        barcode = it.product?.barcode,
        price = it.price?.toDouble(),
        name = it.product?.name,
        nameLocalized = it.product?.nameLocalized,
        description = it.product?.description,
        descriptionLocalized = it.product?.descriptionLocalized,
        origin = it.product?.origin,
        originLocalized = it.product?.originLocalized,
        dimensions = it.product?.dimensions,
        dimensionsLocalized = it.product?.dimensionsLocalized,
        sizeUnit = it.product?.sizeUnit,
        sizeUnitLocalized = it.product?.sizeUnitLocalized,
        brand = it.product?.brand?.id,
        category = it.product?.category?.id,
        subCategory = it.product?.subCategory?.id,
        ingredients = it.product?.ingredients,
        imageUrls = it.product?.imageUrls,
        store = store,
        discountType = it.promo?.discountType ?: it.promo?.conditions?.discountType,
        discountAmount = it.promo?.discountAmount ?: it.promo?.conditions?.discountAmount,
        discountStartDate = it.promo?.startDate,
        discountEndDate = it.promo?.endDate,
        isLowInStock = it.oosRisk,
        isWeighted = it.product?.weighted ?: false,
        retailerSize = it.product?.retailerSize ?: BigDecimal.ONE,
        swanSize = it.product?.swanSize ?: BigDecimal.ONE,
        sellingBy = it.product?.sellingBy,
        incrementalStep = it.product?.incrementalStep,
        available = it.available,
        isPromotionItem = it.isPromotionItem,
        depositRequired = it.depositRequired,
        depositAmount = it.depositAmount
    )
}


/**
 * JvmName gives Java callers a distinct name; the List<StoreListing?>? argument resolves the call
 * to the overload that matches each discount with its store.
 */
@JvmName("convertDiscountsToProducts")
fun convertToProducts(discounts: List<Discount>, storeList: List<StoreListing?>? = null): List<RecommendedProduct> =
    discounts.convertToProducts(storeList)

/**
 * The store parameter has no default, so this version is chosen only when a single StoreListing is
 * passed; each product gets that store.
 */
@JvmName("convertDiscountsToStoreProducts")
fun convertToProducts(products: List<Discount>, store: StoreListing?): List<RecommendedProduct> =
    products.convertToProducts(store)

fun List<Discount>.convertToProducts(
    storeList: List<StoreListing?>? = null
): List<RecommendedProduct> = this.map {
    // Picks the first listed store whose id equals the discount's storeId as an Int; with no
    // match, or no list, the product gets a null store.
    val store = storeList?.find { storeListing ->
        storeListing?.id == it.storeId?.toInt()
    }
    RecommendedProduct(
        id = it.product?.id,
        barcode = it.product?.barcode,
        price = it.price?.toDouble(),
        name = it.product?.name,
        nameLocalized = it.product?.nameLocalized,
        description = it.product?.description,
        descriptionLocalized = it.product?.descriptionLocalized,
        origin = it.product?.origin,
        originLocalized = it.product?.originLocalized,
        dimensions = it.product?.dimensions,
        dimensionsLocalized = it.product?.dimensionsLocalized,
        sizeUnit = it.product?.sizeUnit,
        sizeUnitLocalized = it.product?.sizeUnitLocalized,
        brand = it.product?.brand?.id,
        category = it.product?.category?.id,
        subCategory = it.product?.subCategory?.id,
        ingredients = it.product?.ingredients,
        imageUrls = it.product?.imageUrls,
        store = store,
        discountType = it.promo?.discountType ?: it.promo?.conditions?.discountType,
        discountAmount = it.promo?.discountAmount ?: it.promo?.conditions?.discountAmount,
        discountStartDate = it.promo?.startDate,
        discountEndDate = it.promo?.endDate,
        isLowInStock = it.oosRisk,
        isWeighted = it.product?.weighted ?: false,
        retailerSize = it.product?.retailerSize ?: BigDecimal.ONE,
        swanSize = it.product?.swanSize ?: BigDecimal.ONE,
        sellingBy = it.product?.sellingBy,
        incrementalStep = it.product?.incrementalStep,
        available = it.available,
        isPromotionItem = it.isPromotionItem,
        depositRequired = it.depositRequired,
        depositAmount = it.depositAmount
    )
}


/**
 * Returns the first store group and its products, or null for an empty list. groupBy keeps
 * first-seen order, so the group belongs to the first item's store. For items with stores A, B, A
 * the result is A with the first and third items.
 */
fun List<RecommendedProduct>.convertToStoreProducts(): Pair<StoreListing?, List<RecommendedProduct>>? {
    if (this.isEmpty()) {
        return null
    }

    val groupedItems = groupBy { item ->
        item.store
    }

    return groupedItems.toList().first()
}

/**
 * Flattens all items into products, matching each with its store, then groups them by sub-category
 * id and swaps each id for the Category object. Group order follows the first product seen for
 * each sub-category.
 */
fun List<SortedProductDiscount>.convertToCategoryProducts(
    storeList: List<StoreListing>? = null,
): List<Pair<Category?, List<RecommendedProduct>>> {
    val allRecommendedProductList = mutableListOf<RecommendedProduct>()
    val allSubCategories = mutableListOf<Category?>()


    // all items
    forEach {

        // handling the sub-category lists
        val categories = it.items?.map { item ->
            item.product?.subCategory
        } ?: emptyList()

        // Sub-category objects are gathered here so the grouping step can map ids back to full
        // Category values.
        allSubCategories.addAll(categories)


        // handling the recommended products
        val recommendedProductList = it.items?.map { item ->
            val store = storeList?.find { listedStore ->
                listedStore.id == item.storeId?.toInt()
            }

            RecommendedProduct(
                id = item.product?.id,
                barcode = item.product?.barcode,
                price = item.price?.toDouble(),
                name = item.product?.name,
                nameLocalized = item.product?.nameLocalized,
                description = item.product?.description,
                descriptionLocalized = item.product?.descriptionLocalized,
                origin = item.product?.origin,
                originLocalized = item.product?.originLocalized,
                dimensions = item.product?.dimensions,
                dimensionsLocalized = item.product?.dimensionsLocalized,
                sizeUnit = item.product?.sizeUnit,
                sizeUnitLocalized = item.product?.sizeUnitLocalized,
                brand = item.product?.brand?.id,
                category = item.product?.category?.id,
                subCategory = item.product?.subCategory?.id,
                ingredients = item.product?.ingredients,
                imageUrls = item.product?.imageUrls,
                store = store,
                discountType = item.promo?.discountType ?: item.promo?.conditions?.discountType,
                discountAmount = item.promo?.discountAmount ?: item.promo?.conditions?.discountAmount,
                discountStartDate = item.promo?.startDate,
                discountEndDate = item.promo?.endDate,
                isLowInStock = item.oosRisk,
                isWeighted = item.product?.weighted ?: false,
                retailerSize = item.product?.retailerSize ?: BigDecimal.ONE,
                swanSize = item.product?.swanSize ?: BigDecimal.ONE,
                sellingBy = item.product?.sellingBy,
                incrementalStep = item.product?.incrementalStep,
                available = item.available,
                isPromotionItem = item.isPromotionItem,
                depositRequired = item.depositRequired,
                depositAmount = item.depositAmount
            )
        } ?: emptyList()

        allRecommendedProductList.addAll(recommendedProductList)
    }


    // grouping recommended products by the sub-category
    val groupedPairs = allRecommendedProductList
        .groupBy { product ->
            product.subCategory
        }
    // Create a map with category values instead of IDs
    val finalMap = groupedPairs.mapKeys { entry ->
        allSubCategories.distinct().firstOrNull { category ->
            category?.id == entry.key
        }
    }

    // Convert the map to a list of pairs
    return finalMap.toList()
}


/**
 * Same flow as convertToCategoryProducts but grouped by the product's top-level category instead
 * of its sub-category.
 */
fun List<SortedProductDiscount>.convertToStoreLandingProducts(
    storeList: List<StoreListing>? = null
): List<Pair<Category?, List<RecommendedProduct>>> {
    val allRecommendedProductList = mutableListOf<RecommendedProduct>()
    val allCategories = mutableListOf<Category?>()


    // all items
    forEach {

        // handling the category lists
        val categories = it.items?.map { item ->
            item.product?.category
        } ?: emptyList()

        allCategories.addAll(categories)


        // handling the recommended products
        val recommendedProductList = it.items?.map { item ->
            val store = storeList?.find { listedStore ->
                listedStore.id == item.storeId?.toInt()
            }

            RecommendedProduct(
                id = item.product?.id,
                barcode = item.product?.barcode,
                price = item.price?.toDouble(),
                name = item.product?.name,
                nameLocalized = item.product?.nameLocalized,
                description = item.product?.description,
                descriptionLocalized = item.product?.descriptionLocalized,
                origin = item.product?.origin,
                originLocalized = item.product?.originLocalized,
                dimensions = item.product?.dimensions,
                dimensionsLocalized = item.product?.dimensionsLocalized,
                sizeUnit = item.product?.sizeUnit,
                sizeUnitLocalized = item.product?.sizeUnitLocalized,
                brand = item.product?.brand?.id,
                category = item.product?.category?.id,
                subCategory = item.product?.subCategory?.id,
                ingredients = item.product?.ingredients,
                imageUrls = item.product?.imageUrls,
                store = store,
                discountType = item.promo?.discountType ?: item.promo?.conditions?.discountType,
                discountAmount = item.promo?.discountAmount ?: item.promo?.conditions?.discountAmount,
                discountStartDate = item.promo?.startDate,
                discountEndDate = item.promo?.endDate,
                isLowInStock = item.oosRisk,
                isWeighted = item.product?.weighted ?: false,
                retailerSize = item.product?.retailerSize ?: BigDecimal.ONE,
                swanSize = item.product?.swanSize ?: BigDecimal.ONE,
                sellingBy = item.product?.sellingBy,
                incrementalStep = item.product?.incrementalStep,
                available = item.available,
                isPromotionItem = item.isPromotionItem,
                depositRequired = item.depositRequired,
                depositAmount = item.depositAmount
            )
        } ?: emptyList()

        allRecommendedProductList.addAll(recommendedProductList)
    }


    // grouping recommended products by the category
    val groupedPairs = allRecommendedProductList
        .groupBy { product ->
            product.category
        }
    // Create a map with category values instead of IDs
    val finalMap = groupedPairs.mapKeys { entry ->
        allCategories.distinct().firstOrNull { category ->
            category?.id == entry.key
        }
    }

    // Convert the map to a list of pairs
    return finalMap.toList()
}


/**
 * Function to extract all subcategries
 * */

fun List<SortedProductDiscount>.convertToSubCategoryList(): List<Category?> {
    val allSubCategories = mutableListOf<Category?>()

    // all items
    forEach {

        // handling the sub-category lists
        val categories = it.items?.map { item ->
            item.product?.subCategory
        } ?: emptyList()

        allSubCategories.addAll(categories)


    }

    // distinct keeps the first occurrence of each equal Category in encounter order, and a null
    // entry, if any item lacked a sub-category, appears once.
    return allSubCategories.distinct()

}

/**
 * Builds the app's Place from a geocoding result; a missing placeId becomes an empty id, and the
 * address comes from the result's own toAddress extension.
 */
fun GoogleGeocodingResult.toPlace(): com.cymevo.retail.model.Place {
    val id = this.placeId
    val name = this.name.toString()
    val lat = this.geometry?.location?.lat
    val lng = this.geometry?.location?.lng
    return com.cymevo.retail.model.Place(
        id = id ?: "",
        name = name,
        address = this.toAddress(),
        lat = lat,
        lon = lng,
    )
}

/**
 * Picks address parts from the Place's address components by type; for each type the first
 * component carrying it wins. A Place with no components yields an Address whose parts are all
 * null.
 */
fun Place.toAddress(): Address {
    val locality = this.addressComponents
        ?.asList()
        ?.firstOrNull { component ->
            component.types.contains("locality")
        }?.shortName
    // The whole country component is kept so both its full name and short code can be used.
    val country = this.addressComponents
        ?.asList()
        ?.firstOrNull { component ->
            component.types.contains("country")
        }
    val premise = this.addressComponents
        ?.asList()
        ?.firstOrNull { component ->
            component.types.contains("premise")
        }?.shortName
    val route = this.addressComponents
        ?.asList()
        ?.firstOrNull { component ->
            component.types.contains("route")
        }?.shortName
    val streetNumber = this.addressComponents
        ?.asList()
        ?.firstOrNull { component ->
            component.types.contains("street_number")
        }?.shortName
    // first sub-locality level (1 to 5) that is present
    val subLocalityLevel = kotlin.run firstOfAll@{
        var subZoneLevel: String? = null
        for (level in 1..5) {
            subZoneLevel = this.addressComponents
                ?.asList()
                ?.firstOrNull { component ->
                    component.types.contains("sublocality_level_$level")
                }?.shortName

            if (subZoneLevel != null) {
                break
            }
        }
        return@firstOfAll subZoneLevel
    }

    return Address(
        name = this.name,
        subZoneLevel1 = subLocalityLevel,
        locality = locality,
        country = country?.name,
        countryCode = country?.shortName,
        premise = premise,
        route = route,
        streetNumber = streetNumber,
        lat = this.latLng?.latitude ?: 0.0,
        lng = this.latLng?.longitude ?: 0.0,
        types = this.types?.map { it.name.lowercase(Locale.getDefault()) },
        locationType = "ROOFTOP",
        address = this.address
    )
}

/**
 * Uses the Place's id, with an empty string if absent, and takes coordinates from latLng; the
 * Address is built by Place.toAddress above.
 */
fun Place.toPlace(): com.cymevo.retail.model.Place {
    val id = this.id
    val name = this.name.toString()
    val geometry = this.latLng
    return com.cymevo.retail.model.Place(
        id = id ?: "",
        name = name,
        address = this.toAddress(),
        lat = geometry?.latitude,
        lon = geometry?.longitude,
    )
}

/**
 * Tells whether the value has no digits beyond decimalPlaces: it scales by 10^decimalPlaces and
 * compares with the truncated integer. For 0 places, 12.0 gives true and 12.5 gives false; null
 * gives false.
 */
private fun Double?.checkDecimals(decimalPlaces: Int): Boolean {
    if (this == null) {
        return false
    }
    val multiplied = this * 10.0.pow(decimalPlaces)
    return multiplied == multiplied.toInt().toDouble()
}

private fun Float?.checkDecimals(decimalPlaces: Int): Boolean {
    if (this == null) {
        return false
    }
    // The Float is widened to Double before multiplying, so the check runs in double precision.
    val multiplied = this * 10.0.pow(decimalPlaces)
    return multiplied == multiplied.toInt().toDouble()
}

/**
 * True when the value has no fractional part: zero, a non-positive scale, or a scale that drops to
 * zero after stripping trailing zeros. 12.00 strips to 12 and gives true; 12.50 strips to 12.5 and
 * gives false.
 */
private fun BigDecimal?.checkDecimals(): Boolean {
    if (this == null) {
        return false
    }
    return this.signum() == 0 || this.scale() <= 0 || this.stripTrailingZeros().scale() <= 0
}

/**
 * Always two decimals unless hidePoint is set and the value is whole: 3.0 with hidePoint gives 3,
 * 3.5 with hidePoint gives 3.50, and 3.0 without it gives 3.00. Formatting uses the default
 * locale, so the decimal separator can differ.
 */
fun formatNumber(value: Float?, hidePoint: Boolean = false): String {
    return when {
        !hidePoint -> String.format(Locale.getDefault(), "%.2f", value)
        value != null && value.checkDecimals(0) -> String.format(Locale.getDefault(), "%.0f", value)
        else -> String.format(Locale.getDefault(), "%.2f", value)
    }
}

fun formatNumber(value: Double?, hidePoint: Boolean = false): String {
    return when {
        !hidePoint -> String.format(Locale.getDefault(), "%.2f", value)
        value != null && value.checkDecimals(0) -> String.format(Locale.getDefault(), "%.0f", value)
        else -> String.format(Locale.getDefault(), "%.2f", value)
    }
}

/**
 * Same rules as the Float version, using the BigDecimal scale check to decide whether the value is
 * whole.
 */
fun formatNumber(value: BigDecimal?, hidePoint: Boolean = false): String {
    return when {
        !hidePoint -> String.format(Locale.getDefault(), "%.2f", value)
        value != null && value.checkDecimals() -> String.format(Locale.getDefault(), "%.0f", value)
        else -> String.format(Locale.getDefault(), "%.2f", value)
    }
}

/**
 * Values above 1000 are shown in thousands. 2500 is divisible by 10 and gives 2.5K; 2503 is not
 * and is printed with no decimals as 3K. Values of 1000 or less are truncated to hundreds, so 950
 * gives 900.
 */
fun formatNumberDiagram(value: Double): String {
    return if (value > 1000) {
        if (value % 10 == 0.0) {
            "${String.format("%.1f", value / 1000)}K"
        } else {
            "${String.format("%.0f", value / 1000)}K"
        }
    }else{
        ((value/100).toInt()* 100).toString()
    }
}

fun formatNumberDiagram(value: Int): String {
    // Integer division truncates, so 1999 gives 1K and 1000 itself is printed as 1000.
    return if (value > 1000) {
        "${value / 1000}K"
    } else {
        value.toString()
    }
}

/**
 * One-decimal variant of formatNumber: 2.5 gives 2.5, and 3.0 gives 3 only when hidePoint is set.
 */
fun formatNumberOneDigit(value: Double?, hidePoint: Boolean = false): String {
    return when {
        !hidePoint -> String.format(Locale.getDefault(), "%.1f", value)
        value != null && value.checkDecimals(0) -> String.format(Locale.getDefault(), "%.0f", value)
        else -> String.format(Locale.getDefault(), "%.1f", value)
    }
}

fun View.removeFocus() {
    // Switching focusability off clears any focus the view holds; it is then switched back on so
    // the view can take focus again later.
    this.isFocusableInTouchMode = false
    this.isFocusable = false
    this.isFocusableInTouchMode = true
    this.isFocusable = true
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first so the keyboard attaches to this view; SHOW_IMPLICIT asks for it
    // without forcing it.
    requestFocus()
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Returns true if the list contains the element, null otherwise.
 */
fun <T> List<T>.containsOrNull(input: T): Boolean? = when (input in this) {
    true -> true
    else -> null
}

/**
 * Reaches into the TabLayout's view tree: child 0 holds the tab views, and child 1 of the tab view
 * is treated as its text. If the index or any view type does not fit that shape, the safe casts
 * make the call do nothing.
 */
fun TabLayout.changeTextAppereanceOfTheTab(index: Int, res: Int) {
    (this.getChildAt(0) as? ViewGroup)?.getChildAt(index) // tab
        ?.let { tab ->
            (tab as? LinearLayout)?.getChildAt(1)?.let { textView -> // text inside the tab
                (textView as? TextView)?.setTextAppearanceCompat(res)
            }
        }
}

/**
 * Walks the same path as changeTextAppereanceOfTheTab but runs arbitrary code on the tab's
 * TextView instead of only setting an appearance.
 */
fun TabLayout.changeTabTextSettings(index: Int, code: TextView.() -> Unit) {
    (this.getChildAt(0) as? ViewGroup)?.getChildAt(index) // tab
        ?.let { tab ->
            (tab as? LinearLayout)?.getChildAt(1)?.let { textView -> // text inside the tab
                (textView as? TextView)?.code()
            }
        }
}

/**
 * Treats child 1 of this tab's view as its TextView; if it is something else, nothing changes.
 */
fun TabLayout.Tab.setTextAppearance(res: Int) {
    (view.getChildAt(1) as? TextView)?.let { textView ->
        TextViewCompat.setTextAppearance(textView, res)
    }
}

/**
 * Adds the new tab at the end of the layout.
 */
fun TabLayout.createTab(title: String) {
    this.addTab(
        this.newTab().setText(title)
    )
}

/**
 * Lets a caller handle only the transition events it needs; every callback defaults to a no-op.
 */
fun Transition.setListener(
    endAction: (Transition) -> Unit = {},
    resumeAction: (Transition) -> Unit = {},
    pauseAction: (Transition) -> Unit = {},
    cancelAction: (Transition) -> Unit = {},
    startAction: (Transition) -> Unit = {},
) {
    this.addListener(object : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            endAction.invoke(transition)
        }

        override fun onTransitionResume(transition: Transition) {
            resumeAction.invoke(transition)
        }

        override fun onTransitionPause(transition: Transition) {
            pauseAction.invoke(transition)
        }

        override fun onTransitionCancel(transition: Transition) {
            cancelAction.invoke(transition)
        }

        override fun onTransitionStart(transition: Transition) {
            startAction.invoke(transition)
        }
    })
}

/**
 * Wraps the current background so a tint can be applied through DrawableCompat, then sets the
 * wrapped drawable back, so the view must already have a background.
 */
fun View.setBackgroundTint(@ColorInt color: Int) {
    val wrappedDrawable: Drawable = DrawableCompat.wrap(this.background)
    DrawableCompat.setTint(wrappedDrawable, color)
    this.background = wrappedDrawable
}

fun View.setMarginBottom(bottomMargin: Int) {
    // The cast is not safe: layout params that are not MarginLayoutParams throw a
    // ClassCastException. Reassigning layoutParams triggers a new layout.
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = bottomMargin
    this.layoutParams = params
}

fun NestedScrollView.smoothlyScrollToTopWithTiming(duration: Long) {
    // post defers the work until after the current layout pass, so y holds the view's laid-out
    // position.
    post {

        ValueAnimator.ofFloat(0.0f, y).apply {
            this.duration = duration
            addUpdateListener { animation ->
                val y = this@smoothlyScrollToTopWithTiming.y
                // The scroll target is y minus the animated value, so it moves from y down to 0.
                // With y = 300 the scroll goes from 300 to 0 over the duration.
                this@smoothlyScrollToTopWithTiming.smoothScrollTo(
                    0, (y - animation.animatedValue as Float).toInt()
                )
            }
            start()
        }
    }
}

fun ScrollView.smoothlyScrollToTopWithTiming(duration: Long) {
    // ScrollView copy of the NestedScrollView version, with the same post and the same target
    // scroll moving from y to 0.
    post {

        ValueAnimator.ofFloat(0.0f, y).apply {
            this.duration = duration
            addUpdateListener { animation ->
                val y = this@smoothlyScrollToTopWithTiming.y
                this@smoothlyScrollToTopWithTiming.smoothScrollTo(
                    0, (y - animation.animatedValue as Float).toInt()
                )
            }
            start()
        }
    }
}

fun showPairOfViews(pair: Pair<View, View>) {
    pair.first.visible()
    pair.second.visible()
}

fun hidePairOfViews(pair: Pair<View, View>) {
    pair.first.gone()
    pair.second.gone()
}

/**
 * Hides the soft keyboard for the window of this view.
 */
fun View.hideSoftKeyboard(): Boolean {
    // Passes no hide flags, unlike hideKeyboard, which passes HIDE_IMPLICIT_ONLY; any
    // RuntimeException gives false.
    return try {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    } catch (ignored: RuntimeException) {
        false
    }
}

/**
 * Animate view collapse
 */
fun View.collapse() {
    // Starts from the current measured height, so the view must have been measured for the
    // collapse to be visible.
    val initialHeight = this.measuredHeight

    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // At the final frame the view is set to GONE rather than left at height 0, so it stops
            // taking space.
            if (interpolatedTime == 1f) {
                this@collapse.gone()
            } else {
                val layoutParams = this@collapse.layoutParams
                // Height shrinks linearly: a 300 px view is 150 px at halfway.
                layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                this@collapse.requestLayout()
            }
        }
    }

    // 1dp/ms
    animation.duration = (initialHeight / context.resources.displayMetrics.density).toLong()
    this.startAnimation(animation)
}

/**
 * Animate view expand
 */
fun View.expand() {
    // Measures at the parent's width, or its own if there is no parent, with unbounded height to
    // find the full content height before animating.
    this.measure(
        View.MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val targetHeight = this.measuredHeight

    // The view is made visible at a height of 1 px so it grows from almost nothing.
    this.layoutParams.height = 1
    this.visible()
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // toInt is 1 only once interpolatedTime reaches 1.0; the view then switches to
            // WRAP_CONTENT so later content changes can resize it. Earlier frames use a fraction
            // of the measured target height.
            this@expand.layoutParams.height = when (interpolatedTime.toInt()) {
                1 -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> (targetHeight * interpolatedTime).toInt()
            }
            this@expand.requestLayout()
        }

        // Tells the framework this animation changes the view's size, so layout is redone on each
        // frame.
        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    animation.duration = (4).toLong()
    this.startAnimation(animation)
}

fun TextInputLayout.showKeyboard(){
    val inputMethodManager = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    (this.editText)?.let {
        it.requestFocus()
        inputMethodManager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
    }
}

public fun View?.isOnScreen(): Boolean {

    // isShown also requires every ancestor to be visible and the view to be attached to a window.
    if (this == null || !this.isShown()) {
        return false
    } else {
        val actualPosition = android.graphics.Rect()
        // The view's visible part in window coordinates is stored in actualPosition; the returned
        // flag is not used.
        this.getGlobalVisibleRect(actualPosition)
        val screen = android.graphics.Rect(
            0,
            0,
            Resources.getSystem().getDisplayMetrics().widthPixels,
            Resources.getSystem().displayMetrics.heightPixels
        )
        // intersect returns true when the view's rectangle overlaps the screen's pixel bounds at
        // all, even partly.
        return actualPosition.intersect(screen)
    }
}

/**
 * Plays an asset sound once; a null name falls back to scan_sound.mp3, and any failure, such as a
 * missing asset, is printed and swallowed.
 */
public fun Context.playBeep(scanSoundFileName: String? = "scan_sound.mp3") {
    try {
        var mp = MediaPlayer()
        if (mp.isPlaying) {
            mp.stop()
            mp.release()
            mp = MediaPlayer()
        }

        val descriptor = assets.openFd(scanSoundFileName ?: "scan_sound.mp3")

        // The offset and length are passed because the asset descriptor points into a larger file;
        // the descriptor is closed once the data source is set.
        mp.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
        descriptor.close()

        // prepare blocks until the player is ready, so this runs synchronously on the calling
        // thread.
        mp.prepare()
        mp.setVolume(1.0f, 1.0f)
        // The player releases itself when playback ends; each call creates a new player.
        mp.setOnCompletionListener { it.release() }
        mp.start()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Finds the view with the given id anywhere under the root and, if it exists, asks the
 * Id.mainLayout container to remove it.
 */
fun View.removeView(targetView: Int) {
    val viewInLayout: View? = (this.rootView as? ViewGroup)?.findViewByIdRecursive(targetView)

    viewInLayout?.let {

        val rootLayout = (this.rootView as? ViewGroup)?.findViewByIdRecursive(Id.mainLayout)
        (rootLayout as? ViewGroup)?.removeView(viewInLayout)
    }
}

fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, Rect) -> Unit) {
    // Padding is recorded once, so each insets pass can work from the original padding instead of
    // adding on top of earlier changes.
    val initialPadding = recordInitialPaddingForView(this)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, initialPadding)
        // The insets are returned unchanged so child views still receive them.
        insets
    }
    // Insets are only delivered to attached views, so the request waits for attachment if needed.
    requestApplyInsetsWhenAttached()
}

private fun recordInitialPaddingForView(view: View) =
    Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

private fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        // request the insets once the view gets attached
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so insets are requested only on the first
                // attachment.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Sums left offsets up the parent chain until the parent is the root view: a view at left 20
 * inside a parent at left 30 gives 50. Every parent on the way must be a View, or the cast fails.
 */
private fun getRelativeLeft(view: View): Int =
    if (view.parent == view.rootView) {
        view.left
    } else {
        view.left + getRelativeLeft(view.parent as View)
    }

/**
 * Works out how far this group must scroll horizontally to show the view, with a 50 px margin,
 * comparing the view's screen x with this group's width. Left -30 gives -80; left 300 with width
 * 100 in a 360-wide group gives 90; a view that fits already gives 0.
 */
fun ViewGroup.getScrollByHorizontal(view: View): Int {
    val location = intArrayOf(0, 0)
    view.getLocationOnScreen(location)
    var scrollBy = 0
    val left = location[0]
    if (left < 0) {
        scrollBy = left - 50
    } else if (left + view.width > width) {
        scrollBy = left + view.width - width + 50
    }
    return scrollBy
}

/**
 * Pads single digits with a leading zero: 7 gives 07, 12 gives 12.
 */
fun getShowTwoNumbers(value: Int): String =
    if (value < 10) "0$value" else value.toString()

inline fun View.snack(@StringRes messageRes: Int, length: Int = Snackbar.LENGTH_LONG, f: Snackbar.() -> Unit = {}) {
    val message = resources.getString(messageRes)
    val snackbar = Snackbar.make(this, message, length)
    // The caller's block configures the Snackbar, for example through action, before it is shown.
    snackbar.f()
    snackbar.show()
}

inline fun View.snack(message: String, length: Int = Snackbar.LENGTH_LONG, f: Snackbar.() -> Unit = {}) {
    // String version of snack: builds the Snackbar on this view, applies the caller's block and
    // shows it.
    val snackbar = Snackbar.make(this, message, length)
    snackbar.f()
    snackbar.show()
}
