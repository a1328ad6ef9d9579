/*
 * Carries a beauty service entry with its nested services, bundles, images and localized texts,
 * and writes its Parcelable form by hand. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order, with the same 0/1 marker before each nullable value. If one side
 * changes without the other, every field after the mismatch is read from the wrong bytes.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

data class BeautyServices(
    val id: String,
    val services: List<Services>?,
    val assortmentIds: List<Int>?,
    val genders: List<String>?,
    @field:LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString?,
    val active: Boolean?,
    val isBundle: Boolean?,
    val imageUrls: ImageUrls?,
    @field:LocalizedField(name = "description")
    val description: String?,
    val descriptionLocalized: LocalizedString?,
    val bundles: List<Bundles>?
): Localizable, Parcelable {
    // Nullable values are preceded by a marker int: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        // For a list, the marker is followed by the element count and then each element's own
        // parcel form. For example, [a, b] writes 1, 2, a, b. An empty list writes 1, 0 and comes
        // back as an empty list rather than null.
        if (this.services == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.services.size)
            this.services.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (this.assortmentIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.assortmentIds.size)
            this.assortmentIds.forEach {
                parcel.writeInt(it)
            }
        }
        // writeStringList and writeString encode null themselves, so genders and description need
        // no marker.
        parcel.writeStringList(this.genders)
        parcel.writeString(this.name)
        if (this.nameLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.nameLocalized.writeToParcel(parcel, flags)
        }
        // A present Boolean takes two ints: true writes 1, 1 and false writes 1, 0. Null writes a
        // single 0.
        if (this.active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.active) 1 else 0)
        }
        if (this.isBundle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isBundle) 1 else 0)
        }
        if (this.imageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.imageUrls.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.description)
        if (this.descriptionLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.descriptionLocalized.writeToParcel(parcel, flags)
        }
        if (this.bundles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.bundles.size)
            this.bundles.forEach { 
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when unparceling.
     */
    companion object CREATOR: Parcelable.Creator<BeautyServices> {
        override fun createFromParcel(parcel: Parcel): BeautyServices {
            // writeToParcel always writes a non-null id and name, so the !! throws only when the
            // parcel was laid out differently.
            val id = parcel.readString()!!
            // This first int is the presence marker; the list length is the next int, read inside
            // repeat.
            val servicesSize = parcel.readInt()
            val servicesList = if (servicesSize == 0) {
                null
            } else {
                ArrayList<Services>().apply {
                    repeat(parcel.readInt()) {
                        add(Services.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val assortIdsSize = parcel.readInt()
            val assortIdsList = if (assortIdsSize == 0) {
                null
            } else {
                ArrayList<Int>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
            }
            val genders = parcel.createStringArrayList()
            val name = parcel.readString()!!
            val nameLocSize = parcel.readInt()
            val nameLoc = if (nameLocSize == 0) {
                null
            } else {
                LocalizedString.CREATOR.createFromParcel(parcel)
            }
            val activeSize = parcel.readInt()
            val active = if (activeSize == 0) {
                null
            } else {
                // Any non-zero value reads as true, which matches the 1 that writeToParcel writes
                // for true.
                parcel.readInt() != 0
            }
            val isBundleSize = parcel.readInt()
            val isBundle = if (isBundleSize == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val imgSize = parcel.readInt()
            val img = if (imgSize == 0) {
                null
            } else {
                ImageUrls.CREATOR.createFromParcel(parcel)
            }
            val desc = parcel.readString()
            val descLocSize = parcel.readInt()
            val descLoc = if (descLocSize == 0) {
                null
            } else {
                LocalizedString.CREATOR.createFromParcel(parcel)
            }
            val bundlesSize = parcel.readInt()
            val bundles = if (bundlesSize == 0) {
                null
            } else {
                ArrayList<Bundles>().apply {
                    repeat(parcel.readInt()) {
                        add(Bundles.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // The arguments follow the constructor order.
            return BeautyServices(id, servicesList, assortIdsList, genders, name, nameLoc, active, isBundle, img, desc, descLoc, bundles)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<BeautyServices?> {
            return arrayOfNulls(size)
        }
    }
}
