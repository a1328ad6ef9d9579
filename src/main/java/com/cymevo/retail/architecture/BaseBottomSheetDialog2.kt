/*
 * Base bottom sheet fragment that turns its constructor flags into BottomSheetBehavior settings,
 * window dimming and cancel rules, and lets subclasses take over the system back key.
 * onCreateDialog builds the dialog non-cancelable and logs the screen to Firebase Analytics.
 * initBottomSheetBehavior, called afterwards by a subclass, sets the real cancel rule and the
 * sheet state. Progress dialogs and navigation go to the host activity when it has the matching
 * type.
 */
package com.cymevo.retail.architecture

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The flags choose full height, the start state, custom back handling and cancellability.
 * initBottomSheetBehavior applies them. hideToolbar hides the host's action bar while the sheet
 * is started.
 */
abstract class BaseBottomSheetDialog2(
    protected val isMatchParent: Boolean = false,
    private val needToExpand: Boolean = true,
    private val skipCollapseState: Boolean = true,
    private val fitToContent: Boolean = true,
    protected val needToHandleSystemBackPress: Boolean = false,
    private val outsideCancellable: Boolean = true,
    private val hideToolbar: Boolean = false
) :
    BottomSheetDialogFragment() {

    /**
     * Empty by default, so with needToHandleSystemBackPress set the back key does nothing until a
     * subclass registers code.
     */
    private var backPressedListener: () -> Unit = { }
    /**
     * Records in onStart whether the action bar was visible, so onStop shows it again only if this
     * sheet was the one that hid it.
     */
    private var toolbarWasShowing = false

    override fun onStart() {
        super.onStart()
        if (hideToolbar) (activity as? AppCompatActivity)?.supportActionBar?.let {
            toolbarWasShowing = it.isShowing
            it.hide()
        }
    }

    override fun onStop() {
        if (hideToolbar && toolbarWasShowing) (activity as? AppCompatActivity)?.supportActionBar?.show()
        super.onStop()
    }

    protected fun setOnSystemBackPressListener(code: () -> Unit) {
        backPressedListener = code
    }

    /**
     * Both progress helpers need an attached fragment, since requireActivity throws otherwise, and
     * they do nothing when the host isn't a PermissionGrantedActivity.
     */
    fun hideModalProgress() {
        val permissionGrantedActivity = requireActivity() as? PermissionGrantedActivity
        permissionGrantedActivity?.hideModalProgressDialog()
    }

    fun showModalProgress(keypadNeeded: Boolean = true) {
        val permissionGrantedActivity = requireActivity() as? PermissionGrantedActivity
        permissionGrantedActivity?.showModalProgressDialog(keypadNeeded)
    }

    val navigableActivity: NavigableActivity?
        get() = activity as? NavigableActivity

    /**
     * Reads as STATE_HIDDEN when there is no dialog or it isn't a BottomSheetDialog; writes are
     * ignored in those cases.
     */
    var bottomSheetState: Int
        get() {
            val bottomSheetDialog = dialog as? BottomSheetDialog
            val behavior: BottomSheetBehavior<*>? = bottomSheetDialog?.behavior
            return behavior?.state ?: BottomSheetBehavior.STATE_HIDDEN
        }
        set(value) {
            val bottomSheetDialog = dialog as? BottomSheetDialog
            bottomSheetDialog?.behavior?.let {
                it.state = value
            }
        }

    protected fun initBottomSheetBehavior(dialog: Dialog?, view: View?) {
        // One-shot listener that removes itself on the first layout pass. By then the view sits in
        // its container, so when isMatchParent is set it can stretch that parent to full height.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@BaseBottomSheetDialog2.view?.viewTreeObserver?.removeOnGlobalLayoutListener(
                    this
                )
                val layoutParams =
                    (this@BaseBottomSheetDialog2.view?.parent as View).layoutParams as CoordinatorLayout.LayoutParams
                if (isMatchParent) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    (this@BaseBottomSheetDialog2.view?.parent as View).layoutParams = layoutParams
                }
            }
        })
        // Replaces the false set in onCreateDialog, so whether the dialog can be cancelled follows
        // outsideCancellable only once this method has run.
        dialog?.setCancelable(outsideCancellable)
        (dialog as? BottomSheetDialog)?.apply {
            behavior.apply {
                skipCollapsed = skipCollapseState
                isFitToContents = fitToContent
                // With needToExpand false the sheet opens collapsed at its peek height.
                if (needToExpand) {
                    state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            if (isMatchParent) {
                // For a full-height sheet a zero peek height means the collapsed state shows
                // nothing.
                behavior.peekHeight = 0
            }
        }
        dialog?.window?.attributes?.apply {
            dimAmount = 0.7f
            this.flags = this.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND // This is required to dim the BG
            dialog.window?.attributes = this
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When back handling is requested, the dialog's onBackPressed runs the registered listener
        // instead of the default dismissal.
        val alertDialogBuilder = if (needToHandleSystemBackPress) {
            object : BottomSheetDialog(requireContext(), theme) {
                override fun onBackPressed() {
                    backPressedListener.invoke()
                }
            }
        } else super.onCreateDialog(savedInstanceState)
        alertDialogBuilder.setCancelable(false)
        activity?.let {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
            mFirebaseAnalytics.setCurrentScreen(
                it,
                javaClass.simpleName,
                javaClass.simpleName
            ) // enable track screen
        }
        return alertDialogBuilder
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
