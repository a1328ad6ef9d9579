/*
 * Kotlin extensions and top-level helpers for everyday Android UI work: sums, screen size, text
 * fields, keyboard and focus, dialogs, notification prompts, snackbars, sharing and dates. The
 * functions share no state of their own and can be called in any order. The text-field helpers
 * build on each other: TextInputLayout.afterTextChanged forwards to the EditText version, which
 * installs a TextWatcher that reports only the final text. The dialog helpers build AlertDialogs
 * that cannot be cancelled, so the user must pick a button.
 */
package com.cymevo.retail.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.views.SwanEditText
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.Date

/**
 * Android specific utils goes here.
 */

fun <T> Iterable<T>.sumByLong(selector: (T) -> Long): Long {

    // Adds with plain Long arithmetic. An empty iterable gives 0, and a sum past Long.MAX_VALUE
    // wraps round without an error.
    var sumValue = 0L
    for (element in this) {
        sumValue += selector(element)
    }
    return sumValue
}

fun Context.screenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun AppCompatActivity.screenHeight(): Int {
    return resources.displayMetrics.heightPixels
}

/**
 * Compares the current text as a String. A null argument never equals it, so null always reaches
 * setText.
 */
fun EditText.setTextSafe(text: String?) {
    if (this.text.toString() != text) setText(text)
}

fun SwanEditText.setTextSafe(text: String?) {
    // A null argument counts as empty text, so the field's watchers don't hear it again and again.
    if (this.text != text.orEmpty()) setText(text)
}

fun String.toSpannableString(): SpannableString = SpannableString.valueOf(this)

/**
 * JvmName gives this top-level function its own JVM name. Without it, it would clash with the
 * extension below, which compiles to a static method taking the same Throwable parameter.
 */
@JvmName("getSafeErrorMessageOf")
fun getSafeErrorMessage(throwable: Throwable) = throwable.getSafeErrorMessage()

fun Throwable.getSafeErrorMessage(): String {
    // Falls back from localizedMessage to message, then to the fixed text "Error" when both are
    // null, so callers always get a non-null string.
    return localizedMessage ?: message ?: "Error"
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 asks for no special hide behaviour; the view only supplies the window token.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun AppCompatActivity.hideKeyboard() {
    // With nothing focused, a new detached View is passed, and its window token is null.
    hideKeyboard(currentFocus ?: View(this))
}

fun AppCompatActivity.clearFocus() {
    if (currentFocus == null) {
        View(this).clearFocus()
    } else {
        currentFocus?.clearFocus()
    }
}

fun showAlertDialog(context: Context,
                    title: String?,
                    message: String?,
                    positiveText: String?,
                    negativeText: String?,
                    listener: DialogClickListener) {
    val builder = AlertDialog.Builder(context)
    // Back presses and outside taps don't close the dialog. Each button closes it after its
    // callback, so onDismissed follows onPositiveClicked or onNegativeClicked. Only the positive
    // callback receives the dialog.
    builder.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(positiveText) { dialog, _ -> listener.onPositiveClicked(dialog) }.setNegativeButton(negativeText) { _, _ -> listener.onNegativeClicked() }.setOnDismissListener { listener.onDismissed() }
    builder.show()
}

/**
 * Shows the same prompt as checkNotificationAccess, but listener runs only on "Don't allow". When
 * notifications are enabled, nothing happens and listener is never called.
 */
fun checkPaymentNotificationAccess(context : Context, listener: () -> Unit = {}) {
    val notificationManagerCompat = NotificationManagerCompat.from(context)

    // Only ask when the user has turned notifications off for this app
    if (!notificationManagerCompat.areNotificationsEnabled()) {
        val alertBuilder = AlertDialog.Builder(context)
        // The Settings button opens this app's notification settings page. FLAG_ACTIVITY_NEW_TASK
        // lets the start work when context is not an Activity.
        alertBuilder.setTitle("\"Swan\" would like to send you notifications")
                .setMessage(
                        "Notifications may include news about latest offers, available stores nearby and in-store recommendations")
                .setCancelable(false)
                .setPositiveButton("Settings") { _, _ ->
                    context.startActivity(Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                                  .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                  .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
                }
                .setNegativeButton("Don't allow") { _, _ ->
                    listener.invoke()
                }
        alertBuilder.show()
    }
}

/**
 * listener runs right away when notifications are enabled, or after "Don't allow" is chosen.
 * Choosing Settings leaves it uncalled.
 */
fun checkNotificationAccess(context : Context, listener: () -> Unit = {}) {
    val notificationManagerCompat = NotificationManagerCompat.from(context)

    // Only ask when the user has turned notifications off for this app
    if (!notificationManagerCompat.areNotificationsEnabled()) {
        val alertBuilder = AlertDialog.Builder(context)
        alertBuilder.setTitle("\"Swan\" would like to send you notifications")
                .setMessage(
                        "Notifications may include news about latest offers, available stores nearby and in-store recommendations")
                .setCancelable(false)
                .setPositiveButton("Settings") { _, _ ->
                    context.startActivity(Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                                  .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                  .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
                }
                .setNegativeButton("Don't allow") { _, _ ->
                    listener.invoke()
                }
        alertBuilder.show()
    } else {
        listener.invoke()
    }
}


fun AppCompatActivity.changeStatusBarColor(@ColorInt color: Int) {
    // Window.statusBarColor exists only from API 21, so older devices keep their current color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window?.statusBarColor = color
    }
}

/**
 * Returns false for views that are not shown. Otherwise it checks whether the view's visible
 * rectangle overlaps the whole display.
 */
fun onScreen(view: View): Boolean {
    if (!view.isShown) return false
    val actualPosition = Rect()
    view.getGlobalVisibleRect(actualPosition)
    val screenWidth =
            Resources.getSystem().displayMetrics.widthPixels
    val screenHeight =
            Resources.getSystem().displayMetrics.heightPixels
    val screen = Rect(0, 0, screenWidth, screenHeight)
    // intersect changes actualPosition and returns true only on overlap. For example, a rect at
    // (0, 2000, 100, 2100) on a 1080x1920 screen gives false.
    return actualPosition.intersect(screen)
}

inline fun EditText.afterTextChanged(crossinline afterTextChanged: (String) -> Unit) {
            // Only afterTextChanged is forwarded. The lambda is crossinline because it runs inside
            // this object, not in the caller's frame.
            this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A null editable reaches the callback as the string "null".
                afterTextChanged.invoke(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
}

/**
 * Entries whose value is null are dropped, so the map can have fewer keys than the bundle.
 */
fun Bundle.bundleToMap(): Map<String, Any> {
    val map = hashMapOf<String, Any>()
    this.keySet().forEach { key ->
        this[key]?.let { value ->
            map[key] = value
        }
    }
    return map
}

fun TextInputLayout.afterTextChanged(afterTextChanged: (String) -> Unit) {
    // Does nothing when the layout has no EditText.
    editText?.afterTextChanged(afterTextChanged)
}

inline fun TextInputLayout.validate(validator: (String) -> Boolean, message: String) {
    // Error display is turned on before the check and turned off again when the validator passes.
    // On failure it stays on and shows the message.
    isErrorEnabled = true
    // Without an EditText, the validator sees the text "null".
    if (validator(editText?.text.toString())) {
        isErrorEnabled = false
        this@validate.error = null
    } else {
        this@validate.error = message
    }
}

/**
 * Gives "null" rather than an empty string when there is no EditText.
 */
fun TextInputLayout.getText(): String = editText?.text.toString()

fun TextInputLayout.clearError() {
    // Replaces any focus listener already on the EditText. The error is cleared only when focus is
    // gained, not when it is lost.
    editText?.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            isErrorEnabled = false
            this@clearError.error = null
        }
    }
}

/**
 * Empty strings are rejected first; then the whole string must match the platform email pattern.
 */
fun String.isValidEmail() =
        this.isNotEmpty()
                && Patterns.EMAIL_ADDRESS.matcher(this)
                .matches()


fun String.isPhoneNumberValidated() =
    replace(" ","").let { if (startsWith("0")) it.trim().length >= 10 else  it.trim().length >= 9 }

fun String.showSnackBar(isError: Boolean, activity: AppCompatActivity) {
    val snackbar = Snackbar.make(activity.window.decorView.rootView, this, Snackbar.LENGTH_SHORT)
    // Errors use LENGTH_INDEFINITE and stay until dismissed; other messages use LENGTH_SHORT.
    snackbar.duration = if (isError) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_SHORT
    val snackBarView = snackbar.view
    val textView =
            snackBarView.findViewById<View>(R.id.snackbar_text) as TextView
    textView.setTextColor(ContextCompat.getColor(activity, R.color.N0))
    // Text appearance and centred alignment are applied only from API 23; older versions keep the
    // default text style.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        textView.setTextAppearanceCompat(R.style.Caption)
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }
    if (isError)
        snackBarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.E200))
    else
        snackBarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.S400))

    snackBarView.setMargins(0, 0, 0, 0)
    snackBarView.layoutParams.height = 45.px
    snackbar.show()
}

fun shareApp(text: String, activity: AppCompatActivity) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_TEXT, text)
    // A null chooser title leaves the system's default title in place.
    activity.startActivity(Intent.createChooser(shareIntent, null))
}

fun shareApp(text: String, fragment: Fragment) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_TEXT, text)
    fragment.startActivity(Intent.createChooser(shareIntent, null))
}

/**
 * Returns null when context is null instead of throwing.
 */
fun getStringArray(context: Context?, @ArrayRes arrayResId: Int): Array<String>? =
    context?.resources?.getStringArray(arrayResId)


inline val needToShowShareByOrderCount : Boolean
    get() {
        // Without stored user info the count is zero, which gives false.
        val onlineCount = App.prefs.userInfo?.ordersCounterOnline ?: 0

        // True for counts 1, 4, 7 and so on, which leave remainder 1 after dividing by 3. For
        // example, 3 gives false and 4 gives true. Negative counts give false, because Kotlin's %
        // keeps the sign.
        return  onlineCount == 1 ||
                onlineCount % 3 == 1
    }

/**
 * Keeps the date and moves the time to 23:59:59.999 in the default time zone used by
 * Calendar.getInstance(). For example, 10:15 on a day becomes 23:59:59.999 that same day. The
 * result is a new Date; the receiver is not changed.
 */
fun Date.endOfTheDay(): Date =
        Calendar.getInstance().apply {
            time = this@endOfTheDay
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.time

inline fun setMaxLength(et: EditText?, max: Int) {
    // Replaces every existing input filter with a single length filter. A null field is skipped.
    et?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
}
