package com.cymevo.retail.home.pcr

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.database.dao.PCRDocumentsDao
import com.cymevo.retail.home.beauty.appointment.viewmodel.AppointmentViewModel
import com.cymevo.retail.home.pcr.adapter.SavedDocumentAdapter
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImageGallery
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import java.io.File
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Upload of the ID documents a PCR service needs before it is booked: the front and back of an
 * Emirates ID or passport, or of a medical document, each picked from the gallery, named on the
 * upload bottom sheet and sent to the documents bucket; or one of the documents saved before.
 * Continuing attaches them to the service in the cart and returns to the appointment screen.
 */
class PCRDocumentsUploadFragment : BaseFragment2() {

    override val layoutId: Int = R.layout.fragment_pcr_documents_upload

    private val args: PCRDocumentsUploadFragmentArgs by navArgs()

    // Shared with the upload bottom sheet, which hands the document's name back through it.
    private val pcrViewModel: PCRViewModel by sharedViewModel()

    // The appointment screen's, which takes the service back with its documents.
    private val appointmentViewModel: AppointmentViewModel by sharedViewModel()

    /**
     * Which side the picked image is for.
     */
    private var pickingFront = true

    /**
     * The picked images, copied to the cache, by side.
     */
    private var frontFile: File? = null
    private var backFile: File? = null

    /**
     * The name typed for the front side; the back side is named after it.
     */
    private var frontNameWithoutPrefix: String? = null

    private var lastHandledDocument: PCRViewModel.Documents? = null
    private var uploadedDocuments: PCRDocumentsDao? = null
    private var selectedSavedDocument: PCRDocumentsDao? = null

    private val savedDocumentAdapter = SavedDocumentAdapter().setItemListener { savedDocument ->
        selectedSavedDocument = if (savedDocument.isChecked) savedDocument.document else null
        pcrViewModel.setSavedDocumentChecked(selectedSavedDocument)
        updateContinueButton()
    }

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onImagePicked(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pcrViewModel.setDependencies(args.service, args.locationId)
        pcrViewModel.getSavedDocuments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // The test the documents are for, so each person's test reads as its own.
        view.findViewById<Toolbar>(R.id.toolbar).subtitle = args.service?.name

        view.findViewById<RecyclerView>(R.id.rvSavedDocuments).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = savedDocumentAdapter
        }

        view.findViewById<LinearLayout>(R.id.uploadFront).setOnClickListener {
            pickingFront = true
            pickImage.launch("image/*")
        }
        // The back side follows the front, whose name it takes.
        view.findViewById<LinearLayout>(R.id.uploadBack).setOnClickListener {
            if (frontNameWithoutPrefix != null) {
                pickingFront = false
                pickImage.launch("image/*")
            }
        }

        view.findViewById<Button>(R.id.btnContinue).setOnClickListener {
            val saved = selectedSavedDocument
            val uploaded = uploadedDocuments
            if (saved != null) {
                pcrViewModel.updateCart(saved.docs.toMutableList())
            } else if (uploaded != null) {
                pcrViewModel.saveDocuments(uploaded, requireContext())
            }
        }
        updateContinueButton()

        pcrViewModel.pcrDocsSaved.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.tvSavedDocumentsHeader).gone()
            } else {
                view.findViewById<TextView>(R.id.tvSavedDocumentsHeader).visible()
            }
            savedDocumentAdapter.setList(it ?: emptyList())
        }

        pcrViewModel.docName.observe(viewLifecycleOwner) { document ->
            if (document != lastHandledDocument && document is PCRViewModel.Documents.sendDoc) {
                lastHandledDocument = document
                onDocumentNamed(document)
            }
        }

        pcrViewModel.uploadComplete.observe(viewLifecycleOwner) {
            it?.let {
                hideModalProgress()
                uploadedDocuments = it
                updateContinueButton()
            }
        }

        pcrViewModel.loadingProgressBar.observe(viewLifecycleOwner) {
            if (it == true) showModalProgress() else hideModalProgress()
        }

        pcrViewModel.showError.observe(viewLifecycleOwner) {
            hideModalProgress()
            PopupNotification.showError(requireActivity(), it)
        }

        // The cart now holds the documents: the appointment screen goes on with the next service.
        pcrViewModel.canGoBack.observe(viewLifecycleOwner) {
            if (it?.first == true) {
                it.second?.let { service ->
                    appointmentViewModel.updateService(service)
                    setFragmentResult("UPLOAD_SUCCESS_REQUEST_KEY", bundleOf())
                }
                findNavController().popBackStack()
            }
        }
    }

    /**
     * The picked image is copied to the cache for the upload, and the bottom sheet asks for its
     * name.
     */
    private fun onImagePicked(uri: Uri) {
        val file = File.createTempFile(if (pickingFront) "front" else "back", ".jpg", requireContext().cacheDir)
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        if (pickingFront) frontFile = file else backFile = file

        findNavController().navigate(
            PCRDocumentsUploadFragmentDirections.openEidBottomsheet(
                imageUrl = uri.toString(),
                frontSide = pickingFront,
                passport = requireView().findViewById<SwitchCompat>(R.id.swMedical).isChecked,
                frontName = if (pickingFront) null else frontNameWithoutPrefix
            )
        )
    }

    /**
     * A named side is shown in its slot and uploaded.
     */
    private fun onDocumentNamed(document: PCRViewModel.Documents.sendDoc) {
        val name = document.eidName ?: return
        val file = (if (pickingFront) frontFile else backFile) ?: return
        requireView().apply {
            if (pickingFront) {
                frontNameWithoutPrefix = document.nameWithoutPrefix
                findViewById<ImageView>(R.id.ivFront)
                    .loadImageGallery(document.imageUrl, placeholder = R.drawable.ic_placeholder_app_inbox_rectangle)
                findViewById<TextView>(R.id.tvFrontName).text = name
            } else {
                findViewById<ImageView>(R.id.ivBack)
                    .loadImageGallery(document.imageUrl, placeholder = R.drawable.ic_placeholder_app_inbox_rectangle)
                findViewById<TextView>(R.id.tvBackName).text = name
            }
        }
        pcrViewModel.uploadReceipt(App.prefs.userInfo?.id, file, name, Uri.parse(document.imageUrl), requireContext())
    }

    private fun updateContinueButton() {
        view?.findViewById<Button>(R.id.btnContinue)?.isEnabled =
            selectedSavedDocument != null || uploadedDocuments != null
    }
}
