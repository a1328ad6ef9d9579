/*
 * Screen that asks the user to grant camera access before scanning a QR code or barcode. The
 * companion builders pass a scan type and, optionally, a Store and a product basket as Intent
 * extras, which onCreate reads into fields. The back button just finishes, and the enable button
 * starts cameraPermissionRequest.
 */
package com.cymevo.retail.general.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseActivity
import com.cymevo.retail.general.contracts.AllowCameraAccessContract
import com.cymevo.retail.general.presenter.AllowCameraAccessPresenter
import com.cymevo.retail.model.Product
import com.cymevo.retail.model.Store
import kotlinx.android.synthetic.main.activity_allow_camera_access.*

class AllowCameraAccessActivity : BaseActivity<AllowCameraAccessContract.View, AllowCameraAccessContract.Presenter>(), AllowCameraAccessContract.View {

    override var presenter: AllowCameraAccessContract.Presenter = AllowCameraAccessPresenter()
    // Starts empty but is always replaced in onCreate, which refuses to start without a scan type.
    private var scanType = ""
    private var storeBarcode: Store? = null
    // Null when the launching intent carried no basket.
    private var basket: ArrayList<Product>? = null

    companion object {
        /**
         * Values meant for the "scan_type" extra.
         */
        const val typeQR = "type_qr"
        const val typeBarCode = "type_bar_code"

        fun getActivityIntent(context: Context, scanType: String): Intent {
            val intent = Intent(context, AllowCameraAccessActivity::class.java)
            intent.putExtra("scan_type", scanType)
            return intent
        }

        /**
         * Because store has a default while basket does not, callers must pass store or name
         * basket; a null basket adds no extra at all.
         */
        fun getActivityIntent(context: Context, scanType: String, store: Store? = null, basket: MutableList<Product>?): Intent {
            val intent = Intent(context, AllowCameraAccessActivity::class.java)
            intent.putExtra("scan_type", scanType)
            intent.putExtra("store", store)
            if (basket != null)
                // Copied into an ArrayList because Intent extras accept only that list type for
                // parcelable items.
                intent.putExtra("basket", ArrayList(basket))
            return intent
        }
    }

    override fun initPresenter(): AllowCameraAccessContract.Presenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allow_camera_access)

        // Missing scan type throws and stops the activity instead of running with an empty type.
        intent.getStringExtra("scan_type")?.let { scanType = it } ?: throw RuntimeException("Scan Type is null")
        storeBarcode = intent.getParcelableExtra("store")
        basket = intent.getParcelableArrayListExtra("basket")

        mBackButton.setOnClickListener {
            finish()
        }

        mEnableAccessButton.setOnClickListener{
            cameraPermissionRequest()
        }
    }

}
