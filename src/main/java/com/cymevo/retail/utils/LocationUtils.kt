/*
 * Builds Google Maps navigation intents from stored coordinates, and square search bounds around a
 * point.
 */
package com.cymevo.retail.utils

import android.content.Intent
import android.net.Uri
import com.cymevo.retail.model.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.maps.android.SphericalUtil
import kotlin.math.sqrt

fun directions(location: Location?): Intent {
    // Coordinates are read as [longitude, latitude], so index 1 goes first because the navigation
    // query expects latitude, then longitude.
    val uri = Uri.parse("google.navigation:q=${location?.coordinates?.get(1)},${location?.coordinates?.get(0)}")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setPackage("com.google.android.apps.maps")
    return intent
}

fun restaurantDirections(coordinates: List<Double>): Intent {
    val uri = Uri.parse("google.navigation:q=${coordinates[1]},${coordinates[0]}")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setPackage("com.google.android.apps.maps")
    return intent
}


fun LatLng.toBounds(radius: Double): RectangularBounds {
    // Radius is in meters; with the corners radius·√2 away, 1000 m gives corners about 1414 m out
    // and a box roughly 2000 m per side.
    val distanceFromCenterToCorner = radius * sqrt(2.0)
    // corners offset from the center by distance and heading
    val southwestCorner = SphericalUtil.computeOffset(this, distanceFromCenterToCorner, 225.0)
    val northeastCorner = SphericalUtil.computeOffset(this, distanceFromCenterToCorner, 45.0)
    return RectangularBounds.newInstance(southwestCorner, northeastCorner)
}
