/*
 * Base fragment for view-presenter screens. The presenter is kept in a fragment-scoped ViewModel
 * so it survives configuration changes, while the view and the view lifecycle are attached for
 * each created view and detached when that view is destroyed. It also reports the screen to
 * analytics, sets the status bar style on every start and forwards progress and age-restriction
 * dialogs to the host activity.
 */
package com.cymevo.retail.architecture

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.cymevo.retail.R
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.toSpannableString
import com.cymevo.retail.views.OnlineShoppingNumberPickerHolder
import com.cymevo.retail.views.showTwoButtonDialog
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseFragment<V : BaseContract.View, P : BaseContract.Presenter<V>> : Fragment(),
    BaseContract.View {

    /**
     * Set in onCreate (screens hand their arguments to it there); the view attaches in
     * onViewCreated.
     */
    lateinit var presenter: P

    protected abstract fun initPresenter(): P

    val navigableActivity: NavigableActivity?
        get() = activity as? NavigableActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses a stored presenter or builds a new one, but does not store it yet; onViewCreated
        // puts it into the ViewModel.
        presenter = (ViewModelProviders.of(this).get(BaseViewModel::class.java) as BaseViewModel<V, P>).presenter ?: initPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProviders.of(this).get(BaseViewModel::class.java) as BaseViewModel<V, P>
        // True only when the ViewModel has no presenter yet. This means onPresenterCreated runs
        // for the first view only, not after a rotation or when the fragment comes back from the
        // back stack with the same ViewModel.
        val isViewBeingCreated = viewModel.presenter == null
        viewModel.presenter = viewModel.presenter ?: presenter
        presenter = viewModel.presenter as P
        // It is the view's lifecycle, not the fragment's, which matches the detach in
        // onDestroyView.
        presenter.attachLifecycle(viewLifecycleOwner.lifecycle)
        presenter.attachView(this as V)
        if (isViewBeingCreated) {
            presenter.onPresenterCreated()
        }
        activity?.let {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
            mFirebaseAnalytics.setCurrentScreen(
                it,
                javaClass.simpleName,
                javaClass.simpleName
            ) // enable track screen
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any open number picker is dismissed along with the view, before the presenter lets go of
        // it.
        OnlineShoppingNumberPickerHolder.dismiss()
        presenter.detachLifecycle(viewLifecycleOwner.lifecycle)
        presenter.detachView()
    }

    /**
     * Does nothing when the host isn't a BaseActivity.
     */
    protected fun setLightStatusBar(isStatusBarTextDark: Boolean) {
        (activity as? BaseActivity<*, *>)?.setLightStatusBar(isStatusBarTextDark)
    }

    /**
     * Runs on every onStart. The default asks for dark status bar text, and subclasses override it
     * for other styles.
     */
    protected open fun updateStatusBarColor() {
        setLightStatusBar(true)
    }

    override fun onStart() {
        super.onStart()
        updateStatusBarColor()
    }

    /**
     * Nothing is shown when the fragment isn't attached to an activity.
     */
    fun showAgeRestrictionDialog(dialogClickListener: DialogClickListener) {
        activity?.apply {
            val dialogTitle = getString(R.string.age_restriction_title)
            val dialogBody = getString(R.string.age_restriction_subtitle).toSpannableString()
            val dialogOKButton = getString(R.string.age_restriction_ok_button_text)
            val dialogNegativeButton = getString(R.string.cancel)
            showTwoButtonDialog(
                dialogTitle,
                dialogBody,
                dialogOKButton,
                dialogNegativeButton,
                R.drawable.ic_no_alcohol,
                false,
                dialogClickListener
            )
        }
    }

    fun showModalProgress(keypadNeeded: Boolean = true) {
        val permissionGrantedActivity = requireActivity() as? PermissionGrantedActivity
        permissionGrantedActivity?.showModalProgressDialog(keypadNeeded)
    }

    fun hideModalProgress() {
        val permissionGrantedActivity = requireActivity() as? PermissionGrantedActivity
        permissionGrantedActivity?.hideModalProgressDialog()
    }
}
