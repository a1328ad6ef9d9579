/*
 * Models a user profile, with Gson mapping "_id" to id, plus derived checks for whether the
 * profile is complete and whether no orders have been placed. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep. Each nullable number is preceded by a 0/1
 * presence flag, lists go as a size followed by their elements, and the locale travels as its enum
 * name. Extension functions build a display name and a profile-update request from the same
 * fields.
 */
package com.cymevo.retail.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.database.dao.PCRDocumentsDao
import com.cymevo.retail.model.request.UpdateUserProfileRequest
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class User(
    @SerializedName("_id") val id: String = "",
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var gender: String? = null,
    var birthDate: String? = null,
    var phoneNumber: Long? = null,
    var creditCards: MutableList<CreditCard>? = null,
    var intercomToken: String? = null,
    var ordersCounter: Int? = null,
    var ordersCounterOnline: Int? = null,
    var profilePicture: Int? = null,
    var statusOnline: String? = null,
    var checkinStore: Int? = null,
    var checkinChain: Int? = null,
    var walletSpend: Boolean = true,
    var preferredLocale: PreferredLocaleEnum = PreferredLocaleEnum.en,
    var checkinStoreDeliveryArea: Int? = null,
    var justRegistered: Boolean = false,
    var referralLink: String? = null,
    var homeCountry: String? = null,
    var isMarried: String? = null,
    var dependents: String? = null,
    var referralCode: String? = null,
    val walletCredits: Int = 0,
    val bookingsCounter: Int? = null,
    val restaurantOrdersCounter: Int? = null,
    var requiredDocs: List<PCRDocumentsDao> = emptyList()
) : Parcelable {

    /**
     * True only when all eight listed text fields are non-null and contain a non-whitespace
     * character; for example, a dependents value of " " makes it false.
     */
    val isCompleted: Boolean
        get() = !(firstName.isNullOrBlank() ||
                lastName.isNullOrBlank() ||
                email.isNullOrBlank() ||
                gender.isNullOrBlank() ||
                birthDate.isNullOrBlank() ||
                homeCountry.isNullOrBlank() ||
                isMarried.isNullOrBlank() ||
                dependents.isNullOrBlank())

    /**
     * A null counter counts as zero, so a user whose three counters are all null counts as first
     * order; ordersCounter is not consulted, only ordersCounterOnline.
     */
    fun isFirstOrderCount(): Boolean {
        return (bookingsCounter ?: 0) == 0 &&
                (ordersCounterOnline ?: 0) == 0 &&
                (restaurantOrdersCounter ?: 0) == 0
    }

    override fun describeContents(): Int = 0

    /**
     * Writes fields in constructor order. Any added field needs a matching write here and a read
     * at the same position in createFromParcel, or every later value shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.email)
        out.writeString(this.firstName)
        out.writeString(this.lastName)
        out.writeString(this.gender)
        out.writeString(this.birthDate)
        // A 0/1 presence flag comes before the value so the reader can restore null; for example,
        // null writes only 0, while 42 writes 1 and then the long.
        if (this.phoneNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.phoneNumber!!)
        }
        // The list is written as a flag, then its size, then each card through its own
        // writeToParcel; createFromParcel rebuilds it with CreditCard.CREATOR in the same loop
        // shape.
        if (this.creditCards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.creditCards!!.size)
            this.creditCards!!.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(this.intercomToken)
        if (this.ordersCounter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.ordersCounter!!.toInt())
        }
        if (this.ordersCounterOnline == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.ordersCounterOnline!!.toInt())
        }
        if (this.profilePicture == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.profilePicture!!.toInt())
        }
        out.writeString(this.statusOnline)
        if (this.checkinStore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.checkinStore!!.toInt())
        }
        if (this.checkinChain == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.checkinChain!!.toInt())
        }
        // Booleans are stored as 1 or 0 and read back with != 0.
        out.writeInt(if (this.walletSpend) 1 else 0)
        // Stored by enum name; valueOf in createFromParcel throws IllegalArgumentException for a
        // name it does not know.
        out.writeString(this.preferredLocale.name)

        if (this.checkinStoreDeliveryArea == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.checkinStoreDeliveryArea!!)
        }
        out.writeInt(if (this.justRegistered) 1 else 0)
        out.writeString(this.referralLink)
        out.writeString(this.homeCountry)
        out.writeString(this.isMarried)
        out.writeString(this.dependents)
        out.writeString(this.referralCode)
        // walletCredits is non-nullable, so it is written without a presence flag.
        out.writeInt(this.walletCredits)
        if (this.bookingsCounter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.bookingsCounter!!)
        }
        if (this.restaurantOrdersCounter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.restaurantOrdersCounter!!)
        }
        // requiredDocs has no null flag: its size comes first, then the elements, which are read
        // back with PCRDocumentsDao.CREATOR.
        out.writeInt(this.requiredDocs.size)
        this.requiredDocs.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            // The arguments are positional and must mirror writeToParcel's order; the first read
            // uses !! because id is non-null, so a parcel holding a null id string throws.
            override fun createFromParcel(input: Parcel): User = User(
                input.readString()!!,
                input.readString(),
                input.readString(),
                input.readString(),
                input.readString(),
                input.readString(),
                if (input.readInt() == 0) null else input.readLong(),
                if (input.readInt() == 0) null else ArrayList<CreditCard>().apply { repeat(input.readInt()) { this.add(CreditCard.CREATOR.createFromParcel(input)) } },
                input.readString(),
                if (input.readInt() == 0) null else input.readInt(),
                if (input.readInt() == 0) null else input.readInt(),
                if (input.readInt() == 0) null else input.readInt(),
                input.readString(),
                if (input.readInt() == 0) null else input.readInt(),
                if (input.readInt() == 0) null else input.readInt(),
                input.readInt() != 0,
                PreferredLocaleEnum.valueOf(input.readString()!!),
                if (input.readInt() != 0) input.readInt() else null,
                input.readInt() != 0,
                input.readString(),
                input.readString(),
                input.readString(),
                input.readString(),
                input.readString(),
                input.readInt(),
                if (input.readInt() != 0) input.readInt() else null,
                if (input.readInt() != 0) input.readInt() else null,
                ArrayList<PCRDocumentsDao>().apply { repeat(input.readInt()) { add(PCRDocumentsDao.CREATOR.createFromParcel(input)) } }
            )

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}

/**
 * Joins the non-null parts of the first and last name with a space. For example, first "Jo" with
 * last null gives "Jo", and a result that is empty or only whitespace falls back to "Anonymous".
 */
fun User.fullName(): String {
    val name = listOf(firstName, lastName).filterNotNull().joinToString(separator = " ")
    return if (name.isBlank()) {
        "Anonymous"
    } else {
        name
    }
}

/**
 * Copies only the first name, last name, gender and birth date into the request, positionally.
 */
fun User.toUpdateUserProfileRequest(): UpdateUserProfileRequest =
            UpdateUserProfileRequest(firstName, lastName, gender, birthDate)
