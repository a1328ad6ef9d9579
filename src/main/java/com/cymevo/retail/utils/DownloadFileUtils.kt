/*
 * Downloads one S3 object into a local file, and reads a file extension from a URI. downloadFile
 * builds a new client and transfer utility on each call, using the keys held in
 * RemoteConfigManager. It then starts the transfer and returns at once, and progress, completion
 * and errors reach only the log.
 */
package com.cymevo.retail.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import com.cymevo.retail.network.RemoteConfigManager
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import java.io.File

fun downloadFile(context: Context, substring: String, localFile: File) {
    val credentials =
        BasicAWSCredentials(RemoteConfigManager.s3AccessKey, RemoteConfigManager.s3SecretKey)
    val s3Client = AmazonS3Client(
        credentials,
        Region.getRegion(Regions.EU_WEST_1)
    )

    val transferUtility = TransferUtility.builder()
        .context(context)
        .s3Client(s3Client)
        .build()

    // substring is the object key in the fixed bucket. The file fills asynchronously, so it may
    // not be complete when this returns.
    transferUtility.download(
        "health-services-docs",
        substring,
        localFile
    ).setTransferListener(object : TransferListener {
        override fun onStateChanged(id: Int, state: TransferState?) {
            if (state == TransferState.COMPLETED) {
                Log.d("AWS_PROGRESS", "COMPLETED")
            }
        }

        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            Log.d("AWS_PROGRESS", "progress")
        }

        override fun onError(id: Int, ex: Exception?) {
            Log.d("AWS_PROGRESS", ex.toString())
        }


    })
}

/**
 * Example: a uri ending in "report.pdf" gives "pdf"; a null uri becomes the text "null", which has
 * no extension.
 */
fun getFileExtension(uri: Uri?): String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
