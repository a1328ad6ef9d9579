/*
 * Base for fragments that inflate a layout chosen by the subclass once and keep that view until
 * the fragment is destroyed, so later onCreateView calls return the same view. Lifecycle hooks
 * report the screen name to Firebase Analytics, set the status bar again on each start and dismiss
 * the number picker when the view is torn down. The other helpers pass progress, status bar and
 * dialog requests to the host activity when it implements the matching type, and do nothing
 * otherwise.
 */
package com.cymevo.retail.architecture

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.cymevo.retail.R
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.toSpannableString
import com.cymevo.retail.views.OnlineShoppingNumberPickerHolder
import com.cymevo.retail.views.showTwoButtonDialog
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseFragment2 : Fragment() {
    /**
     * The view is kept through onDestroyView and cleared only in onDestroy, so a fragment coming
     * back from the back stack reuses the view it already inflated.
     */
    protected var fragmentView: View? = null

    @get:LayoutRes
    abstract val layoutId: Int

    val navigableActivity: NavigableActivity?
        get() = activity as? NavigableActivity

    fun hideModalProgress() {
        (activity as? PermissionGrantedActivity)?.hideModalProgressDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens only when no view is held. Passing false as the third argument leaves
        // attaching the view to the container to the fragment manager.
        if (fragmentView == null) {
            fragmentView = LayoutInflater.from(requireContext())
                .inflate(layoutId, container, false)
        }
        return fragmentView
    }

    override fun onDestroy() {
        fragmentView = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("BaseFragment2", "onDestroyView: ${javaClass.simpleName}")
        OnlineShoppingNumberPickerHolder.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so a status bar style changed by another screen is applied
        // again. Subclasses override updateStatusBarColor to choose another style.
        updateStatusBarColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Both the screen name and the class override are the runtime subclass name, so each
            // subclass reports under its own name.
            FirebaseAnalytics.getInstance(it)
                .setCurrentScreen(it, javaClass.simpleName, javaClass.simpleName)
        }
    }

    protected fun setLightStatusBar(isLight: Boolean) {
        (activity as? BaseActivity<*, *>)?.setLightStatusBar(isLight)
    }

    protected fun setOnSystemBackPressListener(code: () -> Unit) {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                code()
            }
        }
        // The callback is enabled from the start, so it takes over system back presses. Because it
        // is tied to viewLifecycleOwner, it is removed when the view is destroyed and does not
        // pile up across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    fun showAgeRestrictionDialog(dialogClickListener: DialogClickListener) {
        // Nothing is shown while the fragment is detached, because activity is null then.
        activity?.let {
            val title = getString(R.string.age_restriction_title)
            val subtitle = getString(R.string.age_restriction_subtitle)
            it.showTwoButtonDialog(
                title,
                subtitle.toSpannableString(),
                getString(R.string.age_restriction_ok_button_text),
                getString(R.string.cancel),
                R.drawable.ic_no_alcohol,
                false,
                dialogClickListener
            )
        }
    }

    fun showModalProgress(dimBackground: Boolean = true) {
        (activity as? PermissionGrantedActivity)?.showModalProgressDialog(dimBackground)
    }

    /**
     * The default is a light status bar. It takes effect only when the host is a BaseActivity.
     */
    protected open fun updateStatusBarColor() = setLightStatusBar(true)
}
