/*
 * Turns an Android layout resource id and an inflated root view into the binding object for that
 * layout. getDataBinder works in two steps: a SparseIntArray maps the resource id to a dense
 * internal constant from 1 to 22, then a switch on that constant checks the root's tag and builds
 * the matching BindingImpl. getLayoutId goes the other way, from a tag string to the resource id,
 * through InnerLayoutIdLookup. convertBrIdToString turns binding variable ids into their names.
 * This mapper declares no dependent mappers.
 */
package com.cymevo.retail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.databinding.BeautyCategoryBottomsheetBindingImpl;
import com.cymevo.retail.databinding.BeautySortDialogBindingImpl;
import com.cymevo.retail.databinding.BottomSheetCancelCurrentBookingBindingImpl;
import com.cymevo.retail.databinding.BottomSheetCancelRecurranceBookingBindingImpl;
import com.cymevo.retail.databinding.BottomSheetCancelUpcomingBookingsBindingImpl;
import com.cymevo.retail.databinding.BottomSheetCheckoutPromosBindingImpl;
import com.cymevo.retail.databinding.BottomSheetCheckutPromosBindingImpl;
import com.cymevo.retail.databinding.BottomSheetContinueShoppingItemBindingImpl;
import com.cymevo.retail.databinding.BottomSheetContinueShoppingLayoutBindingImpl;
import com.cymevo.retail.databinding.BottomSheetEmiratesidBindingImpl;
import com.cymevo.retail.databinding.BottomSheetMenuCategoriesBindingImpl;
import com.cymevo.retail.databinding.BottomSheetMoreVerticalsLayoutBindingImpl;
import com.cymevo.retail.databinding.BottomSheetRescheduleCleaningBookingsBindingImpl;
import com.cymevo.retail.databinding.BottomSheetServiceCategoriesBindingImpl;
import com.cymevo.retail.databinding.CheckoutPromocodeBottomsheetBindingImpl;
import com.cymevo.retail.databinding.ItemRestaurantDetailsPromoBindingImpl;
import com.cymevo.retail.databinding.ItemRestaurantReviewBindingImpl;
import com.cymevo.retail.databinding.ItemReviewCommentsBindingImpl;
import com.cymevo.retail.databinding.ItemReviewRatingBindingImpl;
import com.cymevo.retail.databinding.ItemServicePaymentInfoBindingImpl;
import com.cymevo.retail.databinding.VenueClearFilterDialogBindingImpl;
import com.cymevo.retail.databinding.VenueSortDialogBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data binding mapper: from a layout to its binding. A layout is bound only when its
 * root carries the tag "layout/<name>_0" of the layout it was inflated from.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal ids start at 1 because SparseIntArray.get returns 0 for a missing key. In
   * getDataBinder, 0 therefore means "not one of this mapper's layouts".
   */
  private static final int LAYOUT_BEAUTYCATEGORYBOTTOMSHEET = 1;
  private static final int LAYOUT_BEAUTYSORTDIALOG = 2;
  private static final int LAYOUT_BOTTOMSHEETCANCELCURRENTBOOKING = 3;
  private static final int LAYOUT_BOTTOMSHEETCANCELRECURRANCEBOOKING = 4;
  private static final int LAYOUT_BOTTOMSHEETCANCELUPCOMINGBOOKINGS = 5;
  private static final int LAYOUT_BOTTOMSHEETCHECKOUTPROMOS = 6;
  /**
   * This is a layout separate from bottom_sheet_checkout_promos, with its own tag, case and
   * binding class; the two must not be merged.
   */
  private static final int LAYOUT_BOTTOMSHEETCHECKUTPROMOS = 7;
  private static final int LAYOUT_BOTTOMSHEETCONTINUESHOPPINGITEM = 8;
  private static final int LAYOUT_BOTTOMSHEETCONTINUESHOPPINGLAYOUT = 9;
  private static final int LAYOUT_BOTTOMSHEETEMIRATESID = 10;
  private static final int LAYOUT_BOTTOMSHEETMENUCATEGORIES = 11;
  private static final int LAYOUT_BOTTOMSHEETMOREVERTICALSLAYOUT = 12;
  private static final int LAYOUT_BOTTOMSHEETRESCHEDULECLEANINGBOOKINGS = 13;
  private static final int LAYOUT_BOTTOMSHEETSERVICECATEGORIES = 14;
  private static final int LAYOUT_CHECKOUTPROMOCODEBOTTOMSHEET = 15;
  private static final int LAYOUT_ITEMRESTAURANTDETAILSPROMO = 16;
  private static final int LAYOUT_ITEMRESTAURANTREVIEW = 17;
  private static final int LAYOUT_ITEMREVIEWCOMMENTS = 18;
  private static final int LAYOUT_ITEMREVIEWRATING = 19;
  private static final int LAYOUT_ITEMSERVICEPAYMENTINFO = 20;
  private static final int LAYOUT_VENUECLEARFILTERDIALOG = 21;
  /**
   * The highest constant, 22, equals the number of layouts. A new layout takes the next number and
   * needs a put here, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VENUESORTDIALOG = 22;

  /**
   * The capacity of 22 matches the puts below, so the array never grows while the static block
   * runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // The keys are resource ids from R.layout and the values are the constants above. Each
    // resource id appears once, so each maps to exactly one case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.beauty_category_bottomsheet, LAYOUT_BEAUTYCATEGORYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.beauty_sort_dialog, LAYOUT_BEAUTYSORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_cancel_current_booking, LAYOUT_BOTTOMSHEETCANCELCURRENTBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_cancel_recurrance_booking, LAYOUT_BOTTOMSHEETCANCELRECURRANCEBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_cancel_upcoming_bookings, LAYOUT_BOTTOMSHEETCANCELUPCOMINGBOOKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_checkout_promos, LAYOUT_BOTTOMSHEETCHECKOUTPROMOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_checkut_promos, LAYOUT_BOTTOMSHEETCHECKUTPROMOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_continue_shopping_item, LAYOUT_BOTTOMSHEETCONTINUESHOPPINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_continue_shopping_layout, LAYOUT_BOTTOMSHEETCONTINUESHOPPINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_emiratesid, LAYOUT_BOTTOMSHEETEMIRATESID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_menu_categories, LAYOUT_BOTTOMSHEETMENUCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_more_verticals_layout, LAYOUT_BOTTOMSHEETMOREVERTICALSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_reschedule_cleaning_bookings, LAYOUT_BOTTOMSHEETRESCHEDULECLEANINGBOOKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.bottom_sheet_service_categories, LAYOUT_BOTTOMSHEETSERVICECATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.checkout_promocode_bottomsheet, LAYOUT_CHECKOUTPROMOCODEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.item_restaurant_details_promo, LAYOUT_ITEMRESTAURANTDETAILSPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.item_restaurant_review, LAYOUT_ITEMRESTAURANTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.item_review_comments, LAYOUT_ITEMREVIEWCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.item_review_rating, LAYOUT_ITEMREVIEWRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.item_service_payment_info, LAYOUT_ITEMSERVICEPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.venue_clear_filter_dialog, LAYOUT_VENUECLEARFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymevo.retail.R.layout.venue_sort_dialog, LAYOUT_VENUESORTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout outside the table yields 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.venue_sort_dialog gives 22, and only that case is tried.
    if (localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view from an unrelated layout
      // yields null instead of an exception.
      final Object tag = view.getTag();
      if (tag == null) {
        // A known layout inflated without its binding tag cannot be bound, so this fails at once
        // rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. An unknown constant cannot reach this point,
      // because every value in the lookup table has a case.
      switch (localizedLayoutId) {
        case  LAYOUT_BEAUTYCATEGORYBOTTOMSHEET: {
          // The literal is the receiver of equals, so a tag that is not a String, or is another
          // string, never matches and the throw below runs.
          if ("layout/beauty_category_bottomsheet_0".equals(tag)) {
            return new BeautyCategoryBottomsheetBindingImpl(component, view);
          }
          // The message concatenates the tag's toString, which shows which tag the root actually
          // carried.
          throw new IllegalArgumentException("The tag for beauty_category_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_BEAUTYSORTDIALOG: {
          if ("layout/beauty_sort_dialog_0".equals(tag)) {
            return new BeautySortDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for beauty_sort_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCANCELCURRENTBOOKING: {
          // The tag repeats the layout's resource name between "layout/" and "_0", as every other
          // case does.
          if ("layout/bottom_sheet_cancel_current_booking_0".equals(tag)) {
            return new BottomSheetCancelCurrentBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_cancel_current_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCANCELRECURRANCEBOOKING: {
          // The spelling "recurrance" has to match the layout's tag exactly, because the
          // comparison is an exact string match.
          if ("layout/bottom_sheet_cancel_recurrance_booking_0".equals(tag)) {
            return new BottomSheetCancelRecurranceBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_cancel_recurrance_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCANCELUPCOMINGBOOKINGS: {
          if ("layout/bottom_sheet_cancel_upcoming_bookings_0".equals(tag)) {
            return new BottomSheetCancelUpcomingBookingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_cancel_upcoming_bookings is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCHECKOUTPROMOS: {
          // The tag "layout/bottom_sheet_checkout_promos_0" selects this class, while the case
          // below needs the tag "layout/bottom_sheet_checkut_promos_0".
          if ("layout/bottom_sheet_checkout_promos_0".equals(tag)) {
            return new BottomSheetCheckoutPromosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_checkout_promos is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCHECKUTPROMOS: {
          // The tag differs from the case above by one letter, so a layout carrying the other
          // one's tag fails here.
          if ("layout/bottom_sheet_checkut_promos_0".equals(tag)) {
            return new BottomSheetCheckutPromosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_checkut_promos is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCONTINUESHOPPINGITEM: {
          if ("layout/bottom_sheet_continue_shopping_item_0".equals(tag)) {
            return new BottomSheetContinueShoppingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_continue_shopping_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCONTINUESHOPPINGLAYOUT: {
          if ("layout/bottom_sheet_continue_shopping_layout_0".equals(tag)) {
            return new BottomSheetContinueShoppingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_continue_shopping_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETEMIRATESID: {
          // As in every case, a new binding is built on each call; nothing is cached per view.
          if ("layout/bottom_sheet_emiratesid_0".equals(tag)) {
            return new BottomSheetEmiratesidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_emiratesid is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMENUCATEGORIES: {
          if ("layout/bottom_sheet_menu_categories_0".equals(tag)) {
            return new BottomSheetMenuCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_menu_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMOREVERTICALSLAYOUT: {
          if ("layout/bottom_sheet_more_verticals_layout_0".equals(tag)) {
            return new BottomSheetMoreVerticalsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_more_verticals_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETRESCHEDULECLEANINGBOOKINGS: {
          if ("layout/bottom_sheet_reschedule_cleaning_bookings_0".equals(tag)) {
            return new BottomSheetRescheduleCleaningBookingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_reschedule_cleaning_bookings is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSERVICECATEGORIES: {
          // The view passed in is handed to the binding's constructor together with the component;
          // the mapper keeps no reference to either.
          if ("layout/bottom_sheet_service_categories_0".equals(tag)) {
            return new BottomSheetServiceCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_service_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTPROMOCODEBOTTOMSHEET: {
          if ("layout/checkout_promocode_bottomsheet_0".equals(tag)) {
            return new CheckoutPromocodeBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_promocode_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESTAURANTDETAILSPROMO: {
          if ("layout/item_restaurant_details_promo_0".equals(tag)) {
            return new ItemRestaurantDetailsPromoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_restaurant_details_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESTAURANTREVIEW: {
          // This layout, like item_review_comments and item_review_rating, is one of the bound
          // item layouts, so this mapper runs once for each inflated item.
          if ("layout/item_restaurant_review_0".equals(tag)) {
            return new ItemRestaurantReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_restaurant_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEWCOMMENTS: {
          if ("layout/item_review_comments_0".equals(tag)) {
            return new ItemReviewCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_review_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEWRATING: {
          if ("layout/item_review_rating_0".equals(tag)) {
            return new ItemReviewRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_review_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICEPAYMENTINFO: {
          if ("layout/item_service_payment_info_0".equals(tag)) {
            return new ItemServicePaymentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_service_payment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUECLEARFILTERDIALOG: {
          if ("layout/venue_clear_filter_dialog_0".equals(tag)) {
            return new VenueClearFilterDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for venue_clear_filter_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUESORTDIALOG: {
          // This is the last of the 22 cases; a tag mismatch here throws the same way as in the
          // cases above.
          if ("layout/venue_sort_dialog_0".equals(tag)) {
            return new VenueSortDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for venue_sort_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Null here means this mapper has no binding for the layout.
    return null;
  }

  /**
   * This overload handles layouts whose inflation produced several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the app's bound layouts has a merge root.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout with an untagged first view throws,
      // and every other outcome is null.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check: for example, "layout/venue_sort_dialog_0" gives
   * R.layout.venue_sort_dialog.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Null and unknown tags both give 0, which this mapper never uses for a layout.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The unboxing happens only after the null check, so a missing key returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all" and id 1 gives "reviewInfo"; any other id is absent from the SparseArray
    // and yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The empty list means this mapper relies on no other module's mapper; a new list is returned
    // on each call.
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * A nested holder class is initialized only on first use, so its table is built when a name is
   * first asked for, not when the mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two BR ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // BR holds the int ids; the names stored here must stay the same as the BR field names.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.reviewInfo, "reviewInfo");
    }
  }

  /**
   * Each key here must equal the tag that the matching switch case checks, and each value must be
   * a key of INTERNAL_LAYOUT_ID_LOOKUP. Otherwise getLayoutId and getDataBinder would disagree
   * about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap with capacity 22 holds the 22 entries; at the default load factor it resizes once
     * as they are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // The map does not check that tags are unique, so a repeated tag would overwrite the earlier
      // layout.
      sKeys.put("layout/beauty_category_bottomsheet_0", com.cymevo.retail.R.layout.beauty_category_bottomsheet);
      sKeys.put("layout/beauty_sort_dialog_0", com.cymevo.retail.R.layout.beauty_sort_dialog);
      sKeys.put("layout/bottom_sheet_cancel_current_booking_0", com.cymevo.retail.R.layout.bottom_sheet_cancel_current_booking);
      sKeys.put("layout/bottom_sheet_cancel_recurrance_booking_0", com.cymevo.retail.R.layout.bottom_sheet_cancel_recurrance_booking);
      sKeys.put("layout/bottom_sheet_cancel_upcoming_bookings_0", com.cymevo.retail.R.layout.bottom_sheet_cancel_upcoming_bookings);
      sKeys.put("layout/bottom_sheet_checkout_promos_0", com.cymevo.retail.R.layout.bottom_sheet_checkout_promos);
      sKeys.put("layout/bottom_sheet_checkut_promos_0", com.cymevo.retail.R.layout.bottom_sheet_checkut_promos);
      sKeys.put("layout/bottom_sheet_continue_shopping_item_0", com.cymevo.retail.R.layout.bottom_sheet_continue_shopping_item);
      sKeys.put("layout/bottom_sheet_continue_shopping_layout_0", com.cymevo.retail.R.layout.bottom_sheet_continue_shopping_layout);
      sKeys.put("layout/bottom_sheet_emiratesid_0", com.cymevo.retail.R.layout.bottom_sheet_emiratesid);
      sKeys.put("layout/bottom_sheet_menu_categories_0", com.cymevo.retail.R.layout.bottom_sheet_menu_categories);
      sKeys.put("layout/bottom_sheet_more_verticals_layout_0", com.cymevo.retail.R.layout.bottom_sheet_more_verticals_layout);
      sKeys.put("layout/bottom_sheet_reschedule_cleaning_bookings_0", com.cymevo.retail.R.layout.bottom_sheet_reschedule_cleaning_bookings);
      sKeys.put("layout/bottom_sheet_service_categories_0", com.cymevo.retail.R.layout.bottom_sheet_service_categories);
      sKeys.put("layout/checkout_promocode_bottomsheet_0", com.cymevo.retail.R.layout.checkout_promocode_bottomsheet);
      sKeys.put("layout/item_restaurant_details_promo_0", com.cymevo.retail.R.layout.item_restaurant_details_promo);
      sKeys.put("layout/item_restaurant_review_0", com.cymevo.retail.R.layout.item_restaurant_review);
      sKeys.put("layout/item_review_comments_0", com.cymevo.retail.R.layout.item_review_comments);
      sKeys.put("layout/item_review_rating_0", com.cymevo.retail.R.layout.item_review_rating);
      sKeys.put("layout/item_service_payment_info_0", com.cymevo.retail.R.layout.item_service_payment_info);
      sKeys.put("layout/venue_clear_filter_dialog_0", com.cymevo.retail.R.layout.venue_clear_filter_dialog);
      sKeys.put("layout/venue_sort_dialog_0", com.cymevo.retail.R.layout.venue_sort_dialog);
    }
  }
}
