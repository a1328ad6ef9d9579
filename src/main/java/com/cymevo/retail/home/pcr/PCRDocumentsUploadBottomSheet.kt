/*
 * Shows a bottom sheet that previews one uploaded document image and lets the user name it, then
 * passes that name to the shared PCRViewModel. onCreate copies the navigation arguments into the
 * fields. onViewCreated uses those fields to pick the title and name-prefix texts, to prefill or
 * unlock the name field, and to wire the listeners. While the sheet is open, the saved-document
 * list from pcrDocsSaved feeds a text watcher that flags a taken name and tints the add button
 * N200 or P300. Tapping add re-checks that state, sends the prefixed title, image URL and typed
 * name to setDocumentName, and closes the sheet.
 */
package com.cymevo.retail.home.pcr

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.database.dao.PCRDocumentsDao
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImageGallery
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PCRDocumentsUploadBottomSheet : BaseBottomSheetDialog2() {

    /**
     * When non-null, the name field is filled with this text and locked, and the add click skips
     * its empty-name test.
     */
    var frontName: String? = null
    /**
     * True selects the medical_* strings for the title and prefix; false selects the
     * eid_passport_* strings.
     */
    var selectedDocMedical: Boolean = false
    /**
     * Picks the front or back variant of the title and prefix strings.
     */
    var selectedFront: Boolean = false
    var imageUrl: String = ""
    /**
     * Stays empty until pcrDocsSaved emits a non-null value; while it is empty, the watcher only
     * checks whether the field is empty.
     */
    var savedDocsList = listOf<PCRDocumentsDao>()
    /**
     * Koin scopes this to the host activity, so the sheet shares its instance with the screen that
     * opened it.
     */
    private val pcrViewModel: PCRViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)

        // With no arguments the fields keep their defaults: empty imageUrl, back side,
        // non-medical, no front name.
        arguments?.let {
            val args = PCRDocumentsUploadBottomSheetArgs.fromBundle(it)
            imageUrl = args.imageUrl
            selectedFront = args.frontSide
            selectedDocMedical = args.passport
            frontName = args.frontName
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_emiratesid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheetBehavior(dialog, view)

        // Starts the button at N200; the branch below sets the final tint from frontName.
        requireView().findViewById<Button>(R.id.btn_add)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.N200))

        // setText runs before the watcher below is attached, so a given front name skips the
        // duplicate check and sets P300 directly.
        if (frontName != null) {
            requireView().findViewById<EditText>(R.id.edName).setText(frontName)
            requireView().findViewById<EditText>(R.id.edName).isEnabled = false
            requireView().findViewById<Button>(R.id.btn_add)
                .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.P300))
        } else {
            requireView().findViewById<EditText>(R.id.edName).isEnabled = true
            requireView().findViewById<Button>(R.id.btn_add)
                .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.N200))
        }

        // tvdefault_text holds the prefix that is joined to the typed name to form the stored
        // title; for example, front plus medical uses medical_front_name and
        // medical_front_uploaded.
        if (selectedFront) {
            if (selectedDocMedical) {
                requireView().findViewById<TextView>(R.id.tvdefault_text)
                    .text = getString(R.string.medical_front_name)
                requireView().findViewById<TextView>(R.id.tv_title)
                    .text = getString(R.string.medical_front_uploaded)
            } else {
                requireView().findViewById<TextView>(R.id.tvdefault_text)
                    .text = getString(R.string.eid_passport_front_name)
                requireView().findViewById<TextView>(R.id.tv_title)
                    .text = getString(R.string.eid_passport_front_uploaded)
            }
        } else {
            if (selectedDocMedical) {
                requireView().findViewById<TextView>(R.id.tv_title)
                    .text = getString(R.string.medical_back_uploaded)
                requireView().findViewById<TextView>(R.id.tvdefault_text)
                    .text = getString(R.string.medical_back_name)
            } else {
                requireView().findViewById<TextView>(R.id.tv_title)
                    .text = getString(R.string.eid_passport_back_uploaded)
                requireView().findViewById<TextView>(R.id.tvdefault_text)
                    .text = getString(R.string.eid_passport_back_name)
            }
        }

        // A null emission keeps the previous list; each entry is unwrapped to its document for the
        // duplicate check.
        pcrViewModel.pcrDocsSaved.observe(viewLifecycleOwner) {
            if (it != null) {
                savedDocsList = it.map { doc -> doc.document }
            }
        }


        requireView().findViewById<ImageView>(R.id.img_eid)
            .loadImageGallery(imageUrl, placeholder = com.cymevo.retail.R.drawable.ic_placeholder_app_inbox_rectangle)

        requireView().findViewById<EditText>(R.id.edName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Each saved entry must hold at least two docs, both SavedEmiratesIdDocument, or
                // the index below throws.
                if (savedDocsList.size > 0) {
                    // No separator is added, so a prefix "P" and typed "abc" are compared as
                    // "Pabc", the same title the add click builds.
                    val fullName: String =
                        requireView().findViewById<TextView>(R.id.tvdefault_text).text
                            .toString() +
                                s.toString()
                    // Only whether any match exists is used; the collected entries are not read
                    // afterwards.
                    val duplicatedDocs = ArrayList<PCRDocumentsDao>()
                    savedDocsList.forEach { doc ->
                        if (doc.docs[0].title == fullName || doc.docs[1].title == fullName) {
                            duplicatedDocs.add(doc)
                        }
                    }

                    // The error view's visibility is what the add click tests, so a duplicate
                    // blocks saving until the text changes to a free name.
                    if (duplicatedDocs.isNotEmpty()) {
                        requireView().findViewById<TextView>(R.id.tvError).visible()
                        requireView().findViewById<TextView>(R.id.tvError)
                            .text =
                            getString(R.string.doc_error)
                        requireView().findViewById<Button>(R.id.btn_add)
                            .setBackgroundTint(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.N200
                                )
                            )
                    } else {
                        requireView().findViewById<TextView>(R.id.tvError).gone()
                        requireView().findViewById<Button>(R.id.btn_add)
                            .setBackgroundTint(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.P300
                                )
                            )
                    }
                } else {
                    // With no saved documents, any non-empty text enables the button look.
                    if (s.isNotEmpty()) {
                        requireView().findViewById<Button>(R.id.btn_add)
                            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.P300))
                    } else {
                        requireView().findViewById<Button>(R.id.btn_add)
                            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.N200))
                    }
                }
            }

        })

        // The handle and the "use another" button both close the sheet without saving anything.
        requireView().findViewById<ImageView>(R.id.mPopupHandle).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_useanother).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_add).setOnClickListener {
            // Blocks the tap while the duplicate error shows, or when no front name was given and
            // the field is empty; with a front name the field already holds that text.
            if (requireView().findViewById<TextView>(R.id.tvError).visibility == View.VISIBLE ||
                (frontName == null && requireView().findViewById<EditText>(R.id.edName).text.isEmpty())
            ) return@setOnClickListener
            // Builds the same prefix-plus-text title the watcher checked, so the saved title
            // matches the duplicate test.
            val title = requireView().findViewById<TextView>(R.id.tvdefault_text).text
                .toString() + requireView().findViewById<EditText>(R.id.edName).text.toString()
            // Passes the full title, the image URL and the bare typed name as separate values.
            pcrViewModel.setDocumentName(
                title,
                imageUrl, requireView().findViewById<EditText>(R.id.edName).text.toString()
            )

            dismiss()
        }
    }
}
