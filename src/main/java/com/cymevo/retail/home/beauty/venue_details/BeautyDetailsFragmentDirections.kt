/*
 * Wraps each navigation action that leaves the beauty venue details screen as a NavDirections
 * value, which pairs a fixed action id with the arguments that action carries. Callers use only
 * the companion factories. These wrap their parameters in private data classes, and navigation
 * code then reads actionId and arguments from the returned value. Each arguments getter builds a
 * new Bundle on every read, keyed by the parameter names, so the receiving screen must read the
 * same key strings and types. Object parameters are stored as parcelables when their class
 * implements Parcelable and as serializables otherwise; any other type throws, but only when the
 * Bundle is built.
 */
package com.cymevo.retail.home.beauty.venue_details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.ServiceCategories
import com.cymevo.retail.home.beauty.model.ServicesWithHeader
import com.cymevo.retail.model.enums.LoginTypeFlow
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to get these directions,
 * and no instance of the outer class is ever made.
 */
class BeautyDetailsFragmentDirections private constructor() {
  /**
   * Carries the chosen image, the whole image array and an index as three separate arguments;
   * nothing here checks that position lies inside galleryImages or that selectedImage matches that
   * slot.
   */
  private data class OpenGalleryDetailsFragment(
    public val selectedImage: String,
    public val galleryImages: Array<String>,
    public val position: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.open_gallery_details_fragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("selectedImage", this.selectedImage)
        result.putStringArray("galleryImages", this.galleryImages)
        result.putInt("position", this.position)
        return result
      }
  }

  /**
   * Because categories goes through putParcelableArray, ServiceCategories has to be a Parcelable
   * type for this code to compile.
   */
  private data class OpenBottomCategorySheet(
    public val selectedCategoryId: String,
    public val locationId: Long,
    public val categories: Array<ServiceCategories>,
  ) : NavDirections {
    public override val actionId: Int = R.id.open_bottom_category_sheet

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("selectedCategoryId", this.selectedCategoryId)
        result.putLong("locationId", this.locationId)
        result.putParcelableArray("categories", this.categories)
        return result
      }
  }

  /**
   * isBundle and swanExclusiveFromSaloon default to false but come before required parameters, so
   * a caller that leaves them out must pass the later ones by name. pricingType and saloonName may
   * be null and are then stored in the Bundle as null strings.
   */
  private data class OpenServiceDetail(
    public val selectedSaloon: ServicesWithHeader,
    public val isBundle: Boolean = false,
    public val swanExclusiveFromSaloon: Boolean = false,
    public val pricingType: String?,
    public val saloonName: String?,
    public val locationId: Long,
  ) : NavDirections {
    public override val actionId: Int = R.id.open_service_detail

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check tests the declared class, not the value, so every call takes the same branch.
        // Parcelable is tried first, so a type implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ServicesWithHeader::class.java)) {
          result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(ServicesWithHeader::class.java)) {
          result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable)
        } else {
          // Reached only if ServicesWithHeader implements neither interface; the exception
          // surfaces when arguments is read, not when the direction is created.
          throw UnsupportedOperationException(ServicesWithHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isBundle", this.isBundle)
        result.putBoolean("swanExclusiveFromSaloon", this.swanExclusiveFromSaloon)
        result.putString("pricingType", this.pricingType)
        result.putString("saloonName", this.saloonName)
        result.putLong("locationId", this.locationId)
        return result
      }

  }

  /**
   * Carries the location, assortment, optional venue, optional staff list and the selected
   * services into the cart. A null allStaffs is stored as a null array under its key, so the
   * reader has to allow for a missing list.
   */
  private data class OpenBeautyCart(
    public val locationId: Long,
    public val assortmentId: Int,
    public val selectedSaloon: BeautyAvailableLocations?,
    public val allStaffs: Array<BeautyStaff>?,
    public val serviceParentData: Array<ServicesWithHeader>,
  ) : NavDirections {
    public override val actionId: Int = R.id.open_beauty_cart

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putLong("locationId", this.locationId)
        result.putInt("assortmentId", this.assortmentId)
        // selectedSaloon is nullable, which is why the nullable casts are used; a null venue
        // passes the cast and is stored as null under the key.
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
          throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putParcelableArray("allStaffs", this.allStaffs)
        // Passing an Array<ServicesWithHeader> here requires ServicesWithHeader to be Parcelable,
        // so wherever that type is stored singly it takes the Parcelable branch.
        result.putParcelableArray("serviceParentData", this.serviceParentData)
        return result
      }
  }

  /**
   * Unlike the cart action, this one passes a single ServicesWithHeader under serviceParentData
   * rather than an array, so the destination must read it as one object. staffCount is passed
   * through unchecked, so a zero or negative count reaches the destination as given.
   */
  private data class OpenCleaningService(
    public val selectedSaloon: BeautyAvailableLocations?,
    public val serviceParentData: ServicesWithHeader,
    public val assortmentId: Int,
    public val staffCount: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.open_cleaning_service

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java))
            {
          result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
          throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ServicesWithHeader::class.java)) {
          result.putParcelable("serviceParentData", this.serviceParentData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ServicesWithHeader::class.java)) {
          result.putSerializable("serviceParentData", this.serviceParentData as Serializable)
        } else {
          throw UnsupportedOperationException(ServicesWithHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("assortmentId", this.assortmentId)
        result.putInt("staffCount", this.staffCount)
        return result
      }
  }

  /**
   * The cart selection goes in as a parcelable array, so BeautyCartViewDto must be Parcelable. An
   * empty selectedCart is stored as an empty array, not as null, while a null allStaffs is stored
   * as null.
   */
  private data class GoToAppointmentFragment(
    public val locationId: Long,
    public val assortmentId: Int,
    public val chainId: Int,
    public val allStaffs: Array<BeautyStaff>?,
    public val selectedCart: Array<BeautyCartViewDto>,
    public val selectedSaloon: BeautyAvailableLocations?,
  ) : NavDirections {
    public override val actionId: Int = R.id.goToAppointmentFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putLong("locationId", this.locationId)
        result.putInt("assortmentId", this.assortmentId)
        result.putInt("chainId", this.chainId)
        result.putParcelableArray("allStaffs", this.allStaffs)
        result.putParcelableArray("selectedCart", this.selectedCart)
        // Bundle keys are independent, so the order in which they are written has no effect on
        // what the destination reads.
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
          throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * LoginTypeFlow goes through the same class check. A Kotlin enum implements Serializable, so an
   * enum that does not also implement Parcelable takes the putSerializable branch.
   */
  private data class OpenLoginFlow(
    public val loginFlow: LoginTypeFlow,
  ) : NavDirections {
    public override val actionId: Int = R.id.openLoginFlow

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
          result.putParcelable("loginFlow", this.loginFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
          result.putSerializable("loginFlow", this.loginFlow as Serializable)
        } else {
          throw UnsupportedOperationException(LoginTypeFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory passes its parameters unchanged and in order to the matching private class and
   * returns it typed only as NavDirections, so callers cannot read the fields back afterwards.
   */
  public companion object {
    public fun openGalleryDetailsFragment(
      selectedImage: String,
      galleryImages: Array<String>,
      position: Int,
    ): NavDirections = OpenGalleryDetailsFragment(selectedImage, galleryImages, position)

    public fun openBottomCategorySheet(
      selectedCategoryId: String,
      locationId: Long,
      categories: Array<ServiceCategories>,
    ): NavDirections = OpenBottomCategorySheet(selectedCategoryId, locationId, categories)

    /**
     * Keeps the same defaults as OpenServiceDetail. For example, openServiceDetail(s, pricingType
     * = null, saloonName = "A", locationId = 5L) yields a Bundle with isBundle false,
     * swanExclusiveFromSaloon false, pricingType null and locationId 5.
     */
    public fun openServiceDetail(
      selectedSaloon: ServicesWithHeader,
      isBundle: Boolean = false,
      swanExclusiveFromSaloon: Boolean = false,
      pricingType: String?,
      saloonName: String?,
      locationId: Long,
    ): NavDirections = OpenServiceDetail(selectedSaloon,isBundle,swanExclusiveFromSaloon,pricingType,saloonName,locationId)

    /**
     * selectedSaloon and allStaffs may be null, but serviceParentData may not; an empty array is
     * still stored as an array.
     */
    public fun openBeautyCart(
      locationId: Long,
      assortmentId: Int,
      selectedSaloon: BeautyAvailableLocations?,
      allStaffs: Array<BeautyStaff>?,
      serviceParentData: Array<ServicesWithHeader>,
    ): NavDirections = OpenBeautyCart(locationId, assortmentId, selectedSaloon, allStaffs,
        serviceParentData)

    /**
     * Here serviceParentData is one service rather than an array, unlike in openBeautyCart, even
     * though the name is the same.
     */
    public fun openCleaningService(
      selectedSaloon: BeautyAvailableLocations?,
      serviceParentData: ServicesWithHeader,
      assortmentId: Int,
      staffCount: Int,
    ): NavDirections = OpenCleaningService(selectedSaloon, serviceParentData, assortmentId,
        staffCount)

    /**
     * The caller supplies chainId alongside locationId and assortmentId; the three are stored as
     * separate keys and are not checked against each other.
     */
    public fun goToAppointmentFragment(
      locationId: Long,
      assortmentId: Int,
      chainId: Int,
      allStaffs: Array<BeautyStaff>?,
      selectedCart: Array<BeautyCartViewDto>,
      selectedSaloon: BeautyAvailableLocations?,
    ): NavDirections = GoToAppointmentFragment(locationId, assortmentId, chainId, allStaffs,
        selectedCart, selectedSaloon)

    /**
     * The only factory that takes a single argument; it is stored under the key loginFlow.
     */
    public fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = OpenLoginFlow(loginFlow)
  }
}
