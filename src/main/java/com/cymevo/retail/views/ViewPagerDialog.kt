/*
 * Shows a full-screen dialog fragment with a swipeable pager of ViewPagerData pages, a page
 * indicator, a primary button and an optional secondary one. showDialog packs the pages and button
 * labels into the fragment arguments and attaches the listener before showing it; setupDialog
 * later reads those arguments to fill the layout. Button presses and the back key are forwarded to
 * the ViewPagerListener, which also receives the dialog on a primary click.
 */
package com.cymevo.retail.views

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.cymevo.retail.R
import com.cymevo.retail.model.ViewPagerData
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.InfoPagerAdapter
import com.google.android.material.button.MaterialButton
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class ViewPagerDialog : AppCompatDialogFragment() {
  /**
   * Every callback is called through ?. so with no listener set, presses are ignored.
   */
  private var viewPagerResponse: ViewPagerListener? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullscreenDialog)
  }

  fun setListener(listener: ViewPagerListener) {
    this.viewPagerResponse = listener
  }

  @SuppressLint("RestrictedApi")
  override fun setupDialog(dialog: Dialog, style: Int) {
    super.setupDialog(dialog, style)

    val params = dialog.window?.attributes
    params?.windowAnimations = R.style.DialogAnimation

    // Null when the arguments hold no list; InfoPagerAdapter then receives null.
    val data = arguments?.getParcelableArrayList<ViewPagerData>(VIEW_PAGER_DATA)

    dialog.setContentView(View.inflate(context, R.layout.activity_intro, null))
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
      dialog.window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    }

    // Back is consumed and sent to onBackClicked instead of closing the dialog; other keys fall
    // through to default handling.
    dialog.setOnKeyListener { _, keyCode, _ ->
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        viewPagerResponse?.onBackClicked?.invoke() //pass back
        return@setOnKeyListener true
      }
      return@setOnKeyListener false
    }

    dialog.findViewById<ViewPager?>(R.id.pager)?.adapter = InfoPagerAdapter(data)
    dialog.findViewById<ScrollingPagerIndicator?>(R.id.pageIndicatorView)
        ?.attachToPager(dialog.findViewById<ViewPager>(R.id.pager))

    // The primary button is always shown; its text is null if no label was stored.
    dialog.findViewById<MaterialButton?>(R.id.primaryButton)?.text = arguments?.getString(PRIMARY_BUTTON)
    dialog.findViewById<MaterialButton?>(R.id.primaryButton)?.visible()

    // The secondary button is shown only when a label was passed, though its click listener is set
    // either way.
    arguments?.getString(SECONDARY_BUTTON)?.let {
      dialog.findViewById<MaterialButton?>(R.id.secondaryButton)?.text = it
      dialog.findViewById<MaterialButton?>(R.id.secondaryButton)?.visible()
    }

    dialog.findViewById<MaterialButton?>(R.id.primaryButton)?.setOnClickListener {
      // The dialog is handed over so the listener can dismiss it.
      viewPagerResponse?.onOkClick?.invoke(dialog)
    }

    dialog.findViewById<MaterialButton?>(R.id.secondaryButton)?.setOnClickListener {
      viewPagerResponse?.run { secondaryClick?.invoke() }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    private const val ACCOUNT_CREATED_DIALOG_TAG = "account_created_dialog"
    private const val VIEW_PAGER_DATA = "view_pager_data"
    private const val PRIMARY_BUTTON = "primary_button"
    private const val SECONDARY_BUTTON = "secondary_button"
    private const val SHOW_BACKGROUND = "show_background"

    fun showDialog(
      fragmentManager: FragmentManager,
      data: ArrayList<ViewPagerData>,
      primaryButton: String,
      secondaryButton: String? = null,
      listener: ViewPagerListener
    ) {
      val dialogFragment = ViewPagerDialog()
      val bundle = Bundle().apply {
        putParcelableArrayList(VIEW_PAGER_DATA, data)
        putString(PRIMARY_BUTTON, primaryButton)
        secondaryButton?.let { putString(SECONDARY_BUTTON, it) }
      }

      dialogFragment.arguments = bundle

      dialogFragment.setListener(listener)

      // show throws IllegalStateException when the fragment manager cannot commit, such as after
      // its state is saved; the error is printed and the dialog is not shown.
      try {
        dialogFragment.show(fragmentManager, ACCOUNT_CREATED_DIALOG_TAG)
      } catch (e: IllegalStateException) {
        e.printStackTrace()
      }

    }
  }
}
