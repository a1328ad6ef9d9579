/*
 * Carries one section id with the ids of the choices picked in it, in a form Gson serializes and
 * Android can parcel.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChoiceNetworkRequest(
        @SerializedName("choiceSectionId") val choiceSectionId: Long,
        @SerializedName("choices") val choices: List<String>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(choiceSectionId)
        out.writeStringList(choices)
    }

    /**
     * The companion object itself is named CREATOR, so the class exposes the static CREATOR field
     * that Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<ChoiceNetworkRequest> {
        /**
         * Reads the long, then the list written by writeStringList. The !! makes a null list
         * throw.
         */
        override fun createFromParcel(`in`: Parcel): ChoiceNetworkRequest = ChoiceNetworkRequest(`in`.readLong(), `in`.createStringArrayList()!!)
        override fun newArray(size: Int): Array<ChoiceNetworkRequest?> = arrayOfNulls(size)
    }
}
