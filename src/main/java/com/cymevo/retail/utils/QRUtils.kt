/*
 * Encodes the receiver string as a QR code with ZXing and draws it into an ARGB bitmap, black for
 * set modules and white for clear ones. Encoding exceptions are logged and give null.
 */
package com.cymevo.retail.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

fun String.createQR(width: Int, height: Int): Bitmap? {
    return try {

        val writer = MultiFormatWriter()
        val hintMap = HashMap<EncodeHintType, Any>(1)
        // The UTF-8 character set and a zero margin remove the quiet-zone border from the matrix.
        hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
        hintMap[EncodeHintType.MARGIN] = 0

        val codeWriter = writer.encode(this, BarcodeFormat.QR_CODE, width, height, hintMap)

        // These shadow the parameters with the matrix's actual size, which can differ from the
        // requested size, so the bitmap matches the encoded output.
        val width = codeWriter.width // BitMatrix class
        val height = codeWriter.height // BitMatrix class

        val pixels = IntArray(width * height)

        for (y in 0 until height) {
            for (x in 0 until width) {
                // Row-major layout puts (x, y) at y * width + x; for example, x 3, y 2 in width 10
                // gives index 23.
                pixels[y * width + x] = if (codeWriter.get(x, y)) Color.BLACK else Color.WHITE
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        bitmap
    } catch (e: IllegalArgumentException) {
        Log.e("Error", e.getErrorMessage())
        null
    } catch (e: WriterException) {
        Log.e("Error", e.getErrorMessage())
        null
    }
}
