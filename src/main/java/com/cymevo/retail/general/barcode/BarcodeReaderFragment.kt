/*
 * Declares an androidx Fragment subclass with an empty body and no behavior of its own.
 */
package com.cymevo.retail.general.barcode

import androidx.fragment.app.Fragment

class BarcodeReaderFragment : Fragment() {

}
