/*
 * Shows one promotion and the stores that carry it, on a full-screen page with a collapsing app
 * bar. Callers build the intent with the companion's getActivityIntent, which packs a Promotion
 * and a store list as extras. onCreate reads them back, fills in the title, description, image and
 * expiry text, and passes a non-empty store list to populateStores, which sorts it for the
 * adapter. decorateActivity draws the content under a transparent status bar and moves the toolbar
 * down by the top inset, while the app bar listener swaps the status bar flags as the bar
 * collapses or expands.
 */
package com.cymevo.retail.general.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseActivity
import com.cymevo.retail.general.contracts.PromoDetailsActivityContract
import com.cymevo.retail.general.nearbyStores.OnNearbyStoresClickListener
import com.cymevo.retail.general.presenter.PromoDetailsActivityPresenter
import com.cymevo.retail.home.grocery.storelisting.product.adapter.PromoDetailsStoreStoreAdapter
import com.cymevo.retail.model.Location
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.directions
import com.cymevo.retail.utils.getStoreStatus
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.setMargins
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.activity_promo_details.*
import java.util.Locale

class PromoDetailsActivity : BaseActivity<PromoDetailsActivityContract.View, PromoDetailsActivityContract.Presenter>(),
    PromoDetailsActivityContract.View {
    override var presenter: PromoDetailsActivityContract.Presenter = PromoDetailsActivityPresenter()

    /**
     * The adapter is built when the activity is constructed; of its two callbacks, only a map tap
     * does anything, starting the intent that directions builds from the store location.
     */
    private val storesAdapter = PromoDetailsStoreStoreAdapter()
        .setNearbyStoresListener(object: OnNearbyStoresClickListener{
            override fun onGoToMap(location: Location?) {
                startActivity(directions(location))
            }

            override fun onSelectStore(item: StoreListing) {
                // Do nothing with this listener
            }
        })


    private fun decorateActivity(){
        setTranslucentStatusFlag(true)

        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend behind the status bar, which
        // is why the toolbar needs the inset margin set below.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // On Lollipop and later, the translucent flag set just above is cleared again so that the
        // transparent statusBarColor takes effect; older devices keep the translucent flag.
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {

            setTranslucentStatusFlag(false)
            window.statusBarColor = Color.TRANSPARENT
        }


        // Push the toolbar below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(app_bar_layout) { _, insets ->
            toolbar.setMargins(top = insets.systemWindowInsetTop)
            // The consumed insets are returned, so views further down do not apply the top inset a
            // second time.
            insets.consumeSystemWindowInsets()
        }
    }
    /**
     * Adds or removes FLAG_TRANSLUCENT_STATUS with a bitwise or, or with an and of the inverse,
     * leaving other flags alone; the attributes are reassigned so the window applies the change.
     */
    private fun setTranslucentStatusFlag(on: Boolean) {
        val win = window
        val winParams = win.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo_details)
        toolbar.title = ""
        toolbar.setNavigationOnClickListener {
            finish()
        }

        app_bar_layout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: State
            ) {
                when (state) {
                    // When collapsed, LAYOUT_STABLE is dropped and a light status bar is requested
                    // for dark icons; every other state restores the flags that decorateActivity
                    // sets.
                    State.COLLAPSED -> window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    else -> window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        })

        setSupportActionBar(toolbar)

        // Runs after setContentView because it uses app_bar_layout and toolbar from the inflated
        // layout.
        decorateActivity()

        // Without a "promotion" extra, the title, description, image and expiry views keep their
        // layout defaults.
        intent?.extras?.getParcelable<Promotion>("promotion")?.let { promo->
            productTitle.text = promo.localize("title")
            promoDescription.text = promo.description
            // Only the first URL is shown; a null or empty list falls through to the placeholder
            // drawable.
            promo.imageUrls?.takeIf { it.isNotEmpty() }?.let {
                promoImage.loadImage(it[0], ImageSuffixType.REGULAR,
                    R.drawable.ic_offer_picture_placeholder)
            } ?: run {
                promoImage.setImageResource(R.drawable.ic_offer_picture_placeholder)
            }

            when(promo.type){
                PromoType.basket, PromoType.brand->{
                    promoExpiryDate.visible()
                    // The stored end date is parsed with a pattern that treats Z as a literal and
                    // is reformatted as abbreviated month, day and year; a null endDate passes
                    // null into the string format.
                    val endDate = promo.endDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        ?.simpleUIFormat("MMM dd, yyyy", Locale.getDefault())

                    promoExpiryDate.text = getString(R.string.valid_till_text, endDate)
                }
                PromoType.order, PromoType.product ->{
                    promoExpiryDate.gone()
                }
            }
        }

        promoStores.adapter = storesAdapter
        promoStores.isNestedScrollingEnabled = true
        intent?.extras?.getParcelableArrayList<StoreListing>("stores")?.let {
            // An empty list is skipped, so the adapter gets no model at all.
            if(it.isNotEmpty()){
                populateStores(it)
            }
        }

        buttonClose.setOnClickListener {
            finish()
        }
    }

    override fun populateStores(stores: List<StoreListing>) {
        // Open stores first, then by distance
        storesAdapter.setModel(
            stores.sortedWith(
                compareBy<StoreListing>(
                    {
                        // The first sort key is the negated open status, so stores whose status is
                        // true get false and sort ahead of the others; a missing schedule or null
                        // status also gives false. Within each group, stores are ordered by
                        // distance.
                        it.schedule?.let { schedule ->
                            getStoreStatus(schedule, this)?.status?.not()
                        } ?: false
                    },
                    {
                        it.distance
                    }
                )
            ).toList()
        )
    }

    override fun initPresenter(): PromoDetailsActivityContract.Presenter {
        return presenter
    }

    companion object{
        /**
         * This overload adds no extras, so the screen opens with layout defaults and no stores.
         */
        fun getActivityIntent(context: Context): Intent {
            return Intent(context, PromoDetailsActivity::class.java)
        }

        fun getActivityIntent(
            context: Context,
            promotion: Promotion?,
            stores: ArrayList<StoreListing>
        ): Intent{
            val intent = Intent(context, PromoDetailsActivity::class.java)
            // These keys must match the ones onCreate reads, "promotion" and "stores".
            intent.putExtra("promotion", promotion)
            intent.putParcelableArrayListExtra("stores", stores)
            return intent
        }
    }
}
