/*
 * Declares an Activity subclass with an empty body, so it inherits Activity behavior unchanged.
 */
package com.cymevo.retail.general.barcode

import android.app.Activity

class BarcodeReaderActivity : Activity() {

}
