/*
 * Holds one beauty service record as Gson reads it from the network, and lets it travel through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle fields in the same order:
 * id, services, assortmentIds, genders, name, nameLocalized, active, isBundle, imageUrls,
 * description, descriptionLocalized, bundles. Nested services, bundles, localized strings and
 * image URLs are written and read by their own writeToParcel and CREATOR pairs, inline at their
 * position. The @LocalizedField annotations mark name and description for the Localizable
 * handling.
 */
package com.cymevo.retail.home.beauty.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class BeautyServicesNetworkDao(
    @SerializedName("_id")
    val id: String,
    @SerializedName("services")
    val services: List<ServicesNetworkDao>?,
    @SerializedName("assortmentIds")
    val assortmentIds: List<Int>?,
    @SerializedName("genders")
    val genders: List<String>?,
    @SerializedName("name")
    @LocalizedField(name = "name")
    val name: String,
    @SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("isBundle")
    val isBundle: Boolean?,
    @SerializedName("imageUrls")
    val imageUrls: ImageUrls?,
    @SerializedName("description")
    @LocalizedField(name = "description")
    val description: String?,
    @SerializedName("descriptionLocalized")
    val descriptionLocalized: LocalizedString?,
    @SerializedName("bundles")
    val bundles: List<BundlesNetworkDao>?
) : Localizable, Parcelable {

    /**
     * Every field is written in constructor order. Any change here must be made in
     * createFromParcel too, or every later field is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // For example, a null services writes only 0. A list of two writes 1, then 2, then the
        // bytes of both services, one after the other.
        if (services == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(services.size)
            services.forEach {
                it.writeToParcel(out, flags)
            }
        }

        // Entries are raw ints, one per element. An empty list writes 1 then 0 and reads back as
        // an empty list, not as null.
        if (assortmentIds == null){
            out.writeInt(0)
        } else{
            out.writeInt(1)
            out.writeInt(assortmentIds.size)
            assortmentIds.forEach {
                out.writeInt(it)
            }
        }

        // writeStringList records null by itself, so there is no flag here. createStringArrayList
        // on the read side handles the same encoding.
        out.writeStringList(genders)
        out.writeString(name)
        if (nameLocalized == null){
            out.writeInt(0)
        } else{
            out.writeInt(1)
            nameLocalized.writeToParcel(out, flags)
        }

        if (active == null){
            out.writeInt(0)
        } else{
            out.writeInt(1)
            // The Boolean follows its flag as 1 or 0. For example, active = false writes 1, 0, and
            // active = null writes only 0.
            out.writeInt(if(active) 1 else 0)
        }

        if (isBundle == null){
            out.writeInt(0)
        } else{
            out.writeInt(1)
            out.writeInt(if(isBundle) 1 else 0)
        }

        if (imageUrls == null){
            out.writeInt(0)
        } else{
            out.writeInt(1)
            imageUrls.writeToParcel(out, flags)
        }
        // description is nullable, but writeString encodes null itself, so it needs no flag.
        out.writeString(description)
        if (descriptionLocalized == null){
            out.writeInt(0)
        } else{
            out.writeInt(1)
            descriptionLocalized.writeToParcel(out, flags)
        }

        if (bundles == null){
            out.writeInt(0)
        } else{
            out.writeInt(1)
            out.writeInt(bundles.size)
            bundles.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeautyServicesNetworkDao> {
        // Nullable values are preceded by a presence flag; lists then carry their size.
        override fun createFromParcel(parcel: Parcel): BeautyServicesNetworkDao {
            // Constructor arguments are evaluated left to right, so the reads happen in exactly
            // the order writeToParcel wrote the fields.
            return BeautyServicesNetworkDao(
                parcel.readString()!!,
                parcel.readInt().let {
                    if (it == 0){
                        null
                    } else{
                        (0 until parcel.readInt()).map {
                            ServicesNetworkDao.CREATOR.createFromParcel(parcel)
                        }
                    }
                },
                parcel.readInt().let {
                    if (it == 0){
                        null
                    } else{
                        (0 until parcel.readInt()).map {
                            parcel.readInt()
                        }
                    }
                },
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readInt().let {
                    if (it == 0){
                        null
                    } else{
                        LocalizedString.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().let {
                    if (it == 0){
                        null
                    } else{
                        // Any nonzero value reads as true, which matches the 1 or 0 written for
                        // the Boolean.
                        parcel.readInt() != 0
                    }
                },
                parcel.readInt().let {
                    if (it == 0){
                        null
                    } else{
                        parcel.readInt() != 0
                    }
                },
                parcel.readInt().let {
                    if (it == 0){
                        null
                    } else{
                        ImageUrls.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0){
                        null
                    } else{
                        LocalizedString.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().let {
                    if (it == 0){
                        null
                    } else{
                        (0 until parcel.readInt()).map {
                            BundlesNetworkDao.CREATOR.createFromParcel(parcel)
                        }
                    }
                }
            )
        }

        /**
         * Gives the Parcelable framework an array of the requested length, with every slot null.
         */
        override fun newArray(size: Int): Array<BeautyServicesNetworkDao?> {
            return arrayOfNulls(size)
        }
    }
}
