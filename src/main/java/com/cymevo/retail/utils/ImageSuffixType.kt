/*
 * Image size variants whose type text getDensityLink appends to a link. DEFAULT appends nothing
 * and gets no density suffix. The three VENUE values have no leading underscore.
 */
package com.cymevo.retail.utils

enum class ImageSuffixType(val type:String) {

    RECEIPT("_receipt"),
    REGULAR("_regular"),
    LARGE("_large"),
    CARD("_card"),
    CART("_cart"),
    SMALL("_small"),
    POPUP("_popup"),
    CHECKIN("_checkin"),
    OFFER("_offer"),
    LANDING("_landing"),
    LANDING_375_291("_landing(375x291)"),
    HOME("_home"),
    HOME_NEW("_home_new"),
    ORDER("_order"),
    DEFAULT(""),
    VENUE_LISTING("venueListing"),
    VENUE_GALLERY_THUMBNAIL("venueGalleryThumbnail"),
    VENUE_GALLERY("venueGallery")

}
