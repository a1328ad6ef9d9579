/*
 * Captures two-sided identity documents for a cart service, uploads them to an S3 bucket and
 * attaches them to that service in the cart. uploadReceipt scales each picked image into a cache
 * file, uploads it, and stores its bucket URL as the front or back side according to markers in
 * the key. Once a transfer completes and both side names are known, it publishes either the
 * previously checked saved document or a new PCRDocumentsDao through uploadComplete. Saved
 * documents load into pcrDocsSaved, where setSavedDocumentChecked tracks the checked entry and its
 * former index in pcrDocPosition. saveDocuments and updateCart copy documents into the service's
 * requiredDocs, and syncService sends them, answering on canGoBack. setDependencies must run
 * first; otherwise the service is null and locationId stays -1.
 */
package com.cymevo.retail.home.pcr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.database.dao.PCRDocumentsDao
import com.cymevo.retail.home.beauty.model.BeautyBookingEntity
import com.cymevo.retail.home.beauty.model.ServicesFromCart
import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartRequest
import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartRequestInfo
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.home.pcr.adapter.SavedDocument
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.downloadFile
import com.cymevo.retail.utils.getFileExtension
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PCRViewModel : BaseViewModel2() {
    /**
     * The picked image URI for each side, chosen by the name markers checked in uploadReceipt.
     */
    private var selectedImageUrlFront: Uri? = null
    private var selectedImageUrlBack: Uri? = null
    private val _docName = MutableLiveData<Documents>()
    val docName: LiveData<Documents> = _docName
    private lateinit var beautyLocalData: BeautyBookingEntity
    /**
     * Stays -1 until setDependencies runs; it keys both the local checkout row and the cart sync
     * request.
     */
    private var locationId: Long = -1
    val loadingProgressBar = SingleLiveEvent<Boolean>()
    internal val _showError = SingleLiveEvent<String>()
    val showError: SingleLiveEvent<String> = _showError
    /**
     * First is true when the screen may leave; second carries the synced service on success and is
     * null otherwise.
     */
    internal val _canGoBack = SingleLiveEvent<Pair<Boolean, ServicesFromCart?>>()
    val canGoBack: SingleLiveEvent<Pair<Boolean, ServicesFromCart?>> = _canGoBack
    internal val _uploadComplete = MutableLiveData<PCRDocumentsDao>()
    val uploadComplete: MutableLiveData<PCRDocumentsDao> = _uploadComplete
    internal val _pcrDocsSaved = MutableLiveData<List<SavedDocument>>()
    val pcrDocsSaved: LiveData<List<SavedDocument>> = _pcrDocsSaved
    internal val _pcrDocPosition = MutableLiveData<Int>()
    val pcrDocPosition: LiveData<Int> = _pcrDocPosition
    /**
     * Full bucket URLs and document names for each side, filled in separately by uploadReceipt
     * calls and combined when a transfer completes.
     */
    internal var bucketUrlFront: String? = null
    internal var bucketUrlBack: String? = null
    internal var frontName: String? = null
    internal var backNAme: String? = null
    private var service: ServicesFromCart? = null
    /**
     * Rebuilt on every completed upload once both names exist, holding the front entry first and
     * the back entry second.
     */
    var savedEmiratesId = mutableListOf<SavedEmiratesIdDocument>()
    /**
     * Payload for docName, holding the three values passed to setDocumentName.
     */
    sealed class Documents{
        data class sendDoc(val eidName: String?, val imageUrl: String?, val nameWithoutPrefix: String?): Documents()
    }

    /**
     * The S3 key is everything after "health-services-docs/", so
     * ".../health-services-docs/prod/42/EID-F.jpg" gives "prod/42/EID-F.jpg". The download runs in
     * a launched coroutine, so the returned temp path can be handed back before its bytes arrive.
     */
    private fun downloadS3Image(context: Context, url: String): String {
        val imageUri = Uri.parse(url)
        val s3Key = url.substringAfter("health-services-docs/")

        val tempFile = File.createTempFile("images", getFileExtension(imageUri))
        launch(Dispatchers.IO) {
            launch {
                downloadFile(context, s3Key, tempFile)

            }
        }
        return tempFile.absolutePath
    }

    fun setDependencies(service: ServicesFromCart?, locationId: Long){
        this.service = service
        this.locationId = locationId
    }

    /**
     * Returns false when no bitmap is decoded or when opening, decoding or writing throws. The output stream is closed
     * even when no bitmap was decoded.
     */
    internal fun decodeFile(inputFile: File, outputFile: File) : Boolean {
        try {
            // Decode the input file and scale it down.
            val freBmp: FileInputStream = FileInputStream(inputFile)
            // With null options the stream decodes at full size, and only then does resize shrink
            // it.
            var options: BitmapFactory.Options? = null
            var bmp: Bitmap? = BitmapFactory.decodeStream(freBmp, null, options)
            if(bmp != null)
            {
                bmp = resize(bmp!!, 1024, 1024)
            }
            freBmp.close()

            // Encode the bitmap into the output file.
            try {
                val fre: FileOutputStream = FileOutputStream(outputFile)
                if(bmp != null)
                {
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 85.
                    bmp.compress(Bitmap.CompressFormat.PNG, 85, fre)
                }
                fre.close()
                return bmp != null
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only failures while reading the input reach the user via showError; failures while
            // writing the output are just printed.
            _showError.postValue(e.localizedMessage.toString())
        }
        return false
    }
    /**
     * Wraps the one service in a request item with its service id, cart id and required documents.
     * The list always holds that item, so the local staff selection is always reset before the
     * sync.
     */
    private fun syncService(cart: ServicesFromCart?){
        val items = ArrayList<BeautyAddToCartRequestInfo>()
        items.add(
            BeautyAddToCartRequestInfo(cart?.serviceId,
                null, null, null, null, null,
                cart?.id,
                requiredDocs = cart?.requiredDocs))
        if(items.isNotEmpty()) updateSelectedStaff()

        GlobalScope.launch {
            val result =
                BeautyDataProvider.syncBeautyCartItem(
                    locationId,
                    BeautyAddToCartRequest(listOf(), items, listOf())
                )

            // On success the spinner stops and canGoBack emits true with the cart, then false with
            // null. On error the message goes to showError and canGoBack emits true with null.
            result.checkResultSusp(onSuccess = {
                loadingProgressBar.postValue(false)
                _canGoBack.value = Pair(true, cart)
                _canGoBack.value = Pair(false, null)
            }, onError = { throwable ->
                loadingProgressBar.postValue(false)
                _showError.value = throwable.localizedMessage.toString()
                _canGoBack.value = Pair(true, null)
            })
        }
    }

    /**
     * Fits the bitmap inside maxWidth by maxHeight and keeps its aspect ratio, also enlarging
     * smaller images. For 3000x2000 into 1024x1024, ratioBitmap 1.5 is not below ratioMax 1.0, so
     * height becomes 1024/1.5 = 682, giving 1024x682. A 2000x3000 image gives 682x1024.
     */
    private fun resize(image: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
       var image = image
        if (maxHeight > 0 && maxWidth > 0) {
            val width = image.width
            val height = image.height
            val ratioBitmap = width.toFloat() / height.toFloat()
            val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

            var finalWidth = maxWidth
            var finalHeight = maxHeight
            if (ratioMax > ratioBitmap) {
                finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
            } else {
                finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true)
            return image
        } else {
            return image
        }
    }

    /**
     * Uses postValue, so it can be called from any thread.
     */
    fun setDocumentName(documentName: String, imageUrl: String, nameWithoutPrefix: String) {
        _docName.postValue(Documents.sendDoc(documentName,imageUrl,nameWithoutPrefix))
    }

    /**
     * Uses the value setter on pcrDocPosition, so it must run on the main thread. Every entry is
     * unchecked, then entries equal to dao are checked; passing null leaves all unchecked.
     */
    fun setSavedDocumentChecked(dao: PCRDocumentsDao?) {
        _pcrDocPosition.value = -1
        val documents = _pcrDocsSaved.value
        documents?.forEach {savedDocument ->
            if(savedDocument.isChecked) _pcrDocPosition.value = documents.indexOf(savedDocument)

            savedDocument.isChecked = false
            if(savedDocument.document == dao){
                savedDocument.isChecked = !savedDocument.isChecked
            }
        }
       // Reposts the same list so observers redraw the changed check flags.
       _pcrDocsSaved.postValue(_pcrDocsSaved.value)
    }

    fun updateCart(docs: MutableList<SavedEmiratesIdDocument>){
        val cart = service?.copy(requiredDocs = docs)
        syncService(cart)
    }

    /**
     * Reads the checkout row for locationId. With no row, it stores a fresh entity; otherwise it
     * clears the stored staff selection. A row for another location is swapped for a fresh entity
     * in memory only.
     */
    fun updateSelectedStaff() {
        launch {
            val checkoutInfo = App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(locationId)
            beautyLocalData = checkoutInfo
                ?.takeIf { it.locationId == locationId }
                ?: BeautyBookingEntity(locationId = locationId)

            if (checkoutInfo == null)
                App.buyNGoDatabase.beautyBookingDao().add(beautyLocalData)
            else
                App.buyNGoDatabase.beautyBookingDao().saveSelectedstaff(locationId, null)
        }
    }

    /**
     * The Uri parameter is stored as the front or back selection depending on the name, whatever
     * its parameter name says.
     */
    fun uploadReceipt(userId: String?, resizedFile: File, name: String, selectedImageUrlBack: Uri?, context: Context) {
        loadingProgressBar.postValue(true)
        // Names carrying a front-side marker belong to the front image, all others to the back image
        if(name.contains("EID-F") || name.contains("P-F") || name.contains("EID_P-F") || name.contains("MD-F")){
            frontName = name
            selectedImageUrlFront = selectedImageUrlBack
        } else {
            backNAme = name
            this.selectedImageUrlBack = selectedImageUrlBack
        }

        launch(Dispatchers.IO) {
            // A new cache file per call receives the scaled copy, leaving resizedFile untouched.
            val newFile =
                File.createTempFile("prefix", ".jpg", context.cacheDir)

            val inputFile = File(resizedFile.toURI())
            // Scale the image down into the new file before uploading
            if (decodeFile(inputFile, newFile)) {
                launch {
                    val credentials = BasicAWSCredentials(
                        RemoteConfigManager.s3AccessKey,
                        RemoteConfigManager.s3SecretKey
                    )
                    val awsClient = AmazonS3Client(
                        credentials,
                        Region.getRegion(Regions.EU_WEST_1)
                    )
                    val transferUtility = TransferUtility.builder().context(context).s3Client(awsClient).build()
                    val upload =
                        transferUtility.upload(
                            "health-services-docs",
                            "prod/${userId}/${name}.jpg",
                            newFile
                        )
                    val awsKey = upload.key
                    // Front or back is decided here from string resources, separately from the
                    // name markers used for frontName and backNAme.
                    if(awsKey.contains(context.getString(R.string.eid_front_name)) || awsKey.contains(context.getString(R.string.p_front_name)) || awsKey.contains(context.getString(R.string.eid_passport_front_name)) || awsKey.contains(context.getString(R.string.medical_front_name))){
                        bucketUrlFront = "https://s3.eu-west-1.amazonaws.com/" + upload.bucket + "/" + upload.key
                    } else {
                        bucketUrlBack =
                            "https://s3.eu-west-1.amazonaws.com/" + upload.bucket + "/" + upload.key
                    }

                    // Upload outcomes arrive through this listener and drive the spinner, errors
                    // and the combined result.
                    upload.setTransferListener(
                        object :
                            TransferListener {
                            override fun onStateChanged(id: Int, state: TransferState?) {
                                when (state) {
                                    TransferState.COMPLETED -> {
                                        Log.d("AWS_PROGRESS", "Success")
                                        // The first side to finish only stops the spinner. Once an
                                        // earlier call has set the other name, the pair is built;
                                        // for example a front upload, then a back upload, yields
                                        // two entries.
                                        if (frontName != null && backNAme != null) {
                                            // Clearing first keeps exactly two entries, front then
                                            // back, however many uploads completed before.
                                            savedEmiratesId.clear()
                                            savedEmiratesId.add(
                                                SavedEmiratesIdDocument(
                                                    frontName ?: "",
                                                    bucketUrlFront ?: ""
                                                )
                                            )
                                            savedEmiratesId.add(
                                                SavedEmiratesIdDocument(
                                                    backNAme ?: "",
                                                    bucketUrlBack ?: ""
                                                )
                                            )

                                            // A saved document that was checked before takes
                                            // precedence, and its stored dao is published instead
                                            // of the new uploads.
                                            if (_pcrDocPosition.value != null && _pcrDocPosition.value!! >= 0) {
                                                _pcrDocsSaved.value?.get(_pcrDocPosition.value!!)
                                                    ?.let {
                                                        _uploadComplete.value = it.document
                                                    }
                                            } else {
                                                // Unchecks all saved entries before publishing a new
                                                // dao that wraps savedEmiratesId.
                                                setSavedDocumentChecked(null)
                                                _pcrDocPosition.value = -1
                                                _uploadComplete.value =
                                                    PCRDocumentsDao(docs = savedEmiratesId)
                                            }

                                        } else {
                                            loadingProgressBar.postValue(false)
                                        }
                                    }
                                    TransferState.FAILED -> {
                                        loadingProgressBar.postValue(false)
                                        Log.d("AWS_PROGRESS", "Fail")
                                    }
                                    else -> {
                                    }
                                }
                            }

                            override fun onProgressChanged(id: Int, current: Long, total: Long) {
                                // This keeps the spinner on through every progress tick, and only
                                // COMPLETED with one side missing, FAILED or onError turn it off here.
                                loadingProgressBar.postValue(true)
                            }

                            // Stops the spinner and shows the exception text; the value setter
                            // here expects the main thread.
                            override fun onError(id: Int, ex: Exception?) {
                                loadingProgressBar.postValue(false)
                                _showError.value = ex.toString()
                                Log.d("AWS_PROGRESS", ex.toString())
                            }
                        })
                }
            } else {
                loadingProgressBar.postValue(false)
            }
        }
    }

    /**
     * Every loaded document starts unchecked.
     */
    fun getSavedDocuments(){
        launch {
            val savedDocs = BeautyDataProvider.getSavedDocuments()
            _pcrDocsSaved.postValue(savedDocs.map { SavedDocument(false, it) })
        }
    }

    fun saveDocuments(docs: PCRDocumentsDao, context: Context) {
        // Requires at least two entries in docs.docs, each a
        // SavedEmiratesIdDocument. Otherwise the index throws.
        val image1 = downloadS3Image(context, docs.docs[0].imageUrl)
        val image2 = downloadS3Image(context, docs.docs[1].imageUrl)
        docs.docs[0].imageUrlSubString = image1
        docs.docs[1].imageUrlSubString = image2

        // map { it } builds a new list holding the same document objects, now carrying their local
        // image paths.
        val cart = service?.copy(requiredDocs = docs.docs.map { it })

        launch {
            // Updates every listed saved document, then stores the new one, all on the IO
            // dispatcher.
            withContext(Dispatchers.IO){
                _pcrDocsSaved.value?.let { savedDocuments ->
                    BeautyDataProvider.updatePcrDocuments(savedDocuments.map { it.document })
                }
                BeautyDataProvider.savePcrDocumnets(docs)
            }
            // The cart sync starts only after both database writes have returned.
            syncService(cart)
        }
    }
}
