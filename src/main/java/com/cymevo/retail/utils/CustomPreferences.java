/*
 * Keeps typed settings in one SharedPreferences file obtained from PreferenceUtils. Each public
 * accessor reads or writes one key constant, mostly through private helpers that read with a
 * default or a presence check and write with apply, which updates the in-memory map at once and
 * saves to disk in the background. Nullable setters remove their key on null, so a later read
 * gives the getter's default or null. The user record is also exposed as a LivePreference that
 * reads through the same JSON path; it needs preferences and gson set before it is built, which
 * field initialisation and then the constructor body ensure.
 */
package com.cymevo.retail.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.cymevo.retail.model.AppInfo;
import com.cymevo.retail.model.LoginFlow;
import com.cymevo.retail.model.PaymentType;
import com.cymevo.retail.model.Place;
import com.cymevo.retail.model.PreferredLocaleEnum;
import com.cymevo.retail.model.User;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * The app's stored settings (App.prefs), kept in the private preference file of PreferenceUtils.
 * Objects are stored as JSON; a null value removes its key. The backend address defaults to the
 * production backend, or to the Java system property retail.backend.url when it is set.
 */
public class CustomPreferences {

    /**
     * The key strings are the names under which values sit in the file; changing one makes
     * existing installs read that value as absent.
     */
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String APP_VERSION = "appVersion";
    private static final String BASE_URL = "baseURL";
    private static final String CHECK_IN_TIME = "checkInTime";
    private static final String DEVICE_ID = "deviceId";
    private static final String FINISHED_ONBOARDING = "finishedOnboarding";
    private static final String HAS_CREDIT_CARD = "hasCreditCard";
    private static final String INTERNET_ENABLED = "internetEnabled";
    private static final String JUST_REGISTERED = "justRegistered";
    private static final String LAST_SAVED_DELIVERY_SLOT = "lastSavedDeliverySlot";
    private static final String LAST_SAVED_EXPRESS_DELIVERY = "lastSavedExpressDelivery";
    private static final String LAST_USED_PAYMENT_METHOD = "lastUsedPaymentMethod";
    private static final String LOGIN_FLOW = "loginFlow";
    private static final String NEED_TO_RECOMMEND_APP = "needToRecommendApp";
    private static final String NOTIFICATIONS_ENABLED = "notificationsEnabled";
    private static final String ORDER_PROMO_SHOWN = "orderPromoShown";
    private static final String ORDER_TIME = "orderTime";
    private static final String PLACE = "place";
    private static final String PUSH_NOTIFICATIONS_TOKEN = "pushNotificationsToken";
    private static final String RATING_SHOWN = "ratingShown";
    private static final String REFERRAL_CODE = "referralCode";
    private static final String REFERRAL_LINK = "referralLink";
    private static final String REFERRAL_STATE = "referralState";
    private static final String REFRESH_TOKEN = "refreshToken";
    private static final String RESET_BACK_STACK = "resetBackStack";
    private static final String SELECTED_GENDER = "selectedGender";
    private static final String SELECTED_VERTICAL_ID = "selectedVerticalId";
    private static final String APPLIED_COUPON = "appliedCoupon";
    private static final String SHOW_ERROR_EXECUTED = "showErrorExecuted";
    private static final String SINGLE_START = "singleStart";
    private static final String USER_INFO = "userInfo";
    private static final String USER_LANGUAGE = "userLanguage";
    private static final String USER_NAME_CHECKOUT = "userNameCheckout";

    /**
     * Used only when the file holds no baseURL and the system property is unset.
     */
    private static final String DEFAULT_BASE_URL = "https://backend.example/";

    private final SharedPreferences preferences;
    /**
     * Shared by getObject and putObject, so every object is written and read back with the same
     * JSON mapping.
     */
    private final Gson gson = new Gson();
    /**
     * Built once in the constructor; getUserInfoLiveData hands out this same instance on every
     * call.
     */
    private final LiveData<User> userInfoLiveData;

    public CustomPreferences(Context context) {
        // Must come before the LivePreference below, whose read goes through getObject and so
        // through this field.
        preferences = PreferenceUtils.INSTANCE.prefs(context);
        // Key USER_INFO with default null; the override turns a missing entry into that default.
        userInfoLiveData = new LivePreference<User>(preferences, USER_INFO, null) {
            @Override
            public User getValueFromPreferences(String key, User defaultValue) {
                User user = getObject(key, User.class);
                return user != null ? user : defaultValue;
            }
        };
    }

    // ---- storage helpers

    private String getString(String key) {
        // Null when the key is absent.
        return preferences.getString(key, null);
    }

    private void putString(String key, String value) {
        // Removing rather than storing an empty value lets the nullable getters tell unset from
        // set.
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    private Boolean getBooleanOrNull(String key) {
        // The presence check makes an absent key read as null, so a stored false stays distinct
        // from never set; if the key holds a value of another type, getBoolean throws
        // ClassCastException.
        return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
    }

    private void putBoolean(String key, Boolean value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    private Long getLongOrNull(String key) {
        // Same pattern as getBooleanOrNull for longs: absence gives null, not 0.
        return preferences.contains(key) ? preferences.getLong(key, 0L) : null;
    }

    private void putLong(String key, Long value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putLong(key, value).apply();
        }
    }

    private <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // An absent key gives null without parsing; a stored string that is not valid JSON for
        // type makes Gson throw.
        return json == null ? null : gson.fromJson(json, type);
    }

    private void putObject(String key, Object value) {
        // Null becomes a removal through putString; any other object is stored as its JSON text.
        putString(key, value == null ? null : gson.toJson(value));
    }

    // ---- session

    public String getAccessToken() {
        return getString(ACCESS_TOKEN);
    }

    public void setAccessToken(String accessToken) {
        putString(ACCESS_TOKEN, accessToken);
    }

    public String getRefreshToken() {
        return getString(REFRESH_TOKEN);
    }

    public void setRefreshToken(String refreshToken) {
        putString(REFRESH_TOKEN, refreshToken);
    }

    public Boolean getJustRegistered() {
        return getBooleanOrNull(JUST_REGISTERED);
    }

    public void setJustRegistered(Boolean justRegistered) {
        putBoolean(JUST_REGISTERED, justRegistered);
    }

    /**
     * Made once per install and kept until the app data is cleared.
     */
    public String getDeviceId() {
        // The first call makes a random UUID string and stores it; since apply updates the
        // in-memory map at once, later calls in the same process read the same id.
        String deviceId = getString(DEVICE_ID);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            putString(DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    public String getPushNotificationsToken() {
        return getString(PUSH_NOTIFICATIONS_TOKEN);
    }

    public void setPushNotificationsToken(String pushNotificationsToken) {
        putString(PUSH_NOTIFICATIONS_TOKEN, pushNotificationsToken);
    }

    // ---- user

    public User getUserInfo() {
        return getObject(USER_INFO, User.class);
    }

    /**
     * Observers of userInfoLiveData see each write.
     */
    public void setUserInfo(User userInfo) {
        putObject(USER_INFO, userInfo);
    }

    public User getSavedUserInfo() {
        // Same read as getUserInfo, parsing the stored JSON again on each call.
        return getUserInfo();
    }

    public User getUserInfo_2() {
        // Returns the same as getUserInfo.
        return getUserInfo();
    }

    public LiveData<User> getUserInfoLiveData() {
        // Always the one instance built in the constructor.
        return userInfoLiveData;
    }

    public PreferredLocaleEnum getUserLanguage() {
        String name = getString(USER_LANGUAGE);
        // valueOf throws IllegalArgumentException if the stored name matches no constant, e.g.
        // after a constant is renamed.
        return name == null ? null : PreferredLocaleEnum.valueOf(name);
    }

    public void setUserLanguage(PreferredLocaleEnum userLanguage) {
        // Stored by constant name rather than ordinal, so reordering PreferredLocaleEnum keeps
        // stored values valid.
        putString(USER_LANGUAGE, userLanguage == null ? null : userLanguage.name());
    }

    public String getUserNameCheckout() {
        return getString(USER_NAME_CHECKOUT);
    }

    public void setUserNameCheckout(String userNameCheckout) {
        putString(USER_NAME_CHECKOUT, userNameCheckout);
    }

    public String getSelectedGender() {
        return getString(SELECTED_GENDER);
    }

    public void setSelectedGender(String selectedGender) {
        putString(SELECTED_GENDER, selectedGender);
    }

    public Integer getSelectedVerticalId() {
        // Read with a presence check, so an absent key gives null rather than -1.
        return preferences.contains(SELECTED_VERTICAL_ID) ? preferences.getInt(SELECTED_VERTICAL_ID, -1) : null;
    }

    public void setSelectedVerticalId(Integer selectedVerticalId) {
        // Null removes the key, the same rule the private put helpers follow.
        if (selectedVerticalId == null) {
            preferences.edit().remove(SELECTED_VERTICAL_ID).apply();
        } else {
            preferences.edit().putInt(SELECTED_VERTICAL_ID, selectedVerticalId).apply();
        }
    }

    public int getLoginFlow() {
        // The flow is stored as an int ordinal, absent meaning SHOPPING's ordinal; reordering the
        // LoginFlow constants would change what stored numbers mean.
        return preferences.getInt(LOGIN_FLOW, LoginFlow.SHOPPING.ordinal());
    }

    public void setLoginFlow(int loginFlow) {
        preferences.edit().putInt(LOGIN_FLOW, loginFlow).apply();
    }

    public PaymentType getLastUsedPaymentMethod() {
        // Parsed back from JSON by class with the shared Gson; null when nothing is stored.
        return getObject(LAST_USED_PAYMENT_METHOD, PaymentType.class);
    }

    public void setLastUsedPaymentMethod(PaymentType lastUsedPaymentMethod) {
        putObject(LAST_USED_PAYMENT_METHOD, lastUsedPaymentMethod);
    }

    public boolean getHasCreditCard() {
        // A primitive flag: absent reads as false, and the setter cannot clear it to null.
        return preferences.getBoolean(HAS_CREDIT_CARD, false);
    }

    public void setHasCreditCard(boolean hasCreditCard) {
        preferences.edit().putBoolean(HAS_CREDIT_CARD, hasCreditCard).apply();
    }

    public String getReferralCode() {
        return getString(REFERRAL_CODE);
    }

    public void setReferralCode(String referralCode) {
        putString(REFERRAL_CODE, referralCode);
    }

    public String getReferralLink() {
        return getString(REFERRAL_LINK);
    }

    public void setReferralLink(String referralLink) {
        putString(REFERRAL_LINK, referralLink);
    }

    public boolean getReferralState() {
        return preferences.getBoolean(REFERRAL_STATE, false);
    }

    public void setReferralState(boolean referralState) {
        preferences.edit().putBoolean(REFERRAL_STATE, referralState).apply();
    }

    public String getAppliedCoupon() {
        return getString(APPLIED_COUPON);
    }

    public void setAppliedCoupon(String appliedCoupon) {
        putString(APPLIED_COUPON, appliedCoupon);
    }

    // ---- app state

    public AppInfo getAppVersion() {
        return getObject(APP_VERSION, AppInfo.class);
    }

    public void setAppVersion(AppInfo appVersion) {
        putObject(APP_VERSION, appVersion);
    }

    public String getBaseURL() {
        // Precedence is the stored value, then the system property, then DEFAULT_BASE_URL; the
        // property is read on each call, and setBaseURL(null) removes the stored value so the
        // fallbacks apply again.
        return preferences.getString(BASE_URL, System.getProperty("retail.backend.url", DEFAULT_BASE_URL));
    }

    public void setBaseURL(String baseURL) {
        putString(BASE_URL, baseURL);
    }

    /** False until the location choice of the onboarding is done, so a first start onboards. */
    public Boolean getFinishedOnboarding() {
        // Although the return type is Boolean, getBoolean never yields null; writing null removes
        // the key, and the read falls back to false.
        return preferences.getBoolean(FINISHED_ONBOARDING, false);
    }

    public void setFinishedOnboarding(Boolean finishedOnboarding) {
        putBoolean(FINISHED_ONBOARDING, finishedOnboarding);
    }

    public Boolean getInternetEnabled() {
        return getBooleanOrNull(INTERNET_ENABLED);
    }

    public void setInternetEnabled(Boolean internetEnabled) {
        putBoolean(INTERNET_ENABLED, internetEnabled);
    }

    public Boolean getNotificationsEnabled() {
        return getBooleanOrNull(NOTIFICATIONS_ENABLED);
    }

    public void setNotificationsEnabled(Boolean notificationsEnabled) {
        putBoolean(NOTIFICATIONS_ENABLED, notificationsEnabled);
    }

    public Boolean getShowErrorExecuted() {
        // Same shape as getFinishedOnboarding: absent or removed reads false.
        return preferences.getBoolean(SHOW_ERROR_EXECUTED, false);
    }

    public void setShowErrorExecuted(Boolean showErrorExecuted) {
        putBoolean(SHOW_ERROR_EXECUTED, showErrorExecuted);
    }

    public Boolean getResetBackStack() {
        // Absent or removed reads false, so only an explicit true stored by the setter asks for
        // the reset.
        return preferences.getBoolean(RESET_BACK_STACK, false);
    }

    public void setResetBackStack(Boolean resetBackStack) {
        putBoolean(RESET_BACK_STACK, resetBackStack);
    }

    public Boolean getSingleStart() {
        // Defaults to true, so a fresh install, or a null written through setSingleStart, reads
        // true.
        return preferences.getBoolean(SINGLE_START, true);
    }

    public void setSingleStart(Boolean singleStart) {
        putBoolean(SINGLE_START, singleStart);
    }

    public boolean getNeedToRecommendApp() {
        // True by default; only an explicit false stored here turns it off.
        return preferences.getBoolean(NEED_TO_RECOMMEND_APP, true);
    }

    public void setNeedToRecommendApp(boolean needToRecommendApp) {
        preferences.edit().putBoolean(NEED_TO_RECOMMEND_APP, needToRecommendApp).apply();
    }

    public boolean getRatingShown() {
        return preferences.getBoolean(RATING_SHOWN, false);
    }

    public void setRatingShown(boolean ratingShown) {
        preferences.edit().putBoolean(RATING_SHOWN, ratingShown).apply();
    }

    public boolean getOrderPromoShown() {
        return preferences.getBoolean(ORDER_PROMO_SHOWN, false);
    }

    public void setOrderPromoShown(boolean orderPromoShown) {
        preferences.edit().putBoolean(ORDER_PROMO_SHOWN, orderPromoShown).apply();
    }

    // ---- orders and places

    public Long getCheckInTime() {
        // Absent reads as null, so callers can tell no check-in time apart from a stored 0.
        return getLongOrNull(CHECK_IN_TIME);
    }

    public void setCheckInTime(Long checkInTime) {
        putLong(CHECK_IN_TIME, checkInTime);
    }

    public Long getOrderTime() {
        return getLongOrNull(ORDER_TIME);
    }

    public void setOrderTime(Long orderTime) {
        putLong(ORDER_TIME, orderTime);
    }

    public DayTimeSlot getLastSavedDeliverySlot() {
        return getObject(LAST_SAVED_DELIVERY_SLOT, DayTimeSlot.class);
    }

    public void setLastSavedDeliverySlot(DayTimeSlot lastSavedDeliverySlot) {
        // Stored as the JSON of the slot; null removes it, and getLastSavedDeliverySlot then
        // returns null.
        putObject(LAST_SAVED_DELIVERY_SLOT, lastSavedDeliverySlot);
    }

    public Long getLastSavedExpressDelivery() {
        return getLongOrNull(LAST_SAVED_EXPRESS_DELIVERY);
    }

    public void setLastSavedExpressDelivery(Long lastSavedExpressDelivery) {
        // Null removes the stored value, and getLastSavedExpressDelivery then returns null.
        putLong(LAST_SAVED_EXPRESS_DELIVERY, lastSavedExpressDelivery);
    }

    public Place getPlace() {
        return getObject(PLACE, Place.class);
    }

    public void setPlace(Place place) {
        // Null removes the stored place, so getPlace and getSelectedPlace both return null
        // afterwards.
        putObject(PLACE, place);
    }

    /**
     * The place saved by setPlace.
     */
    public Place getSelectedPlace() {
        return getPlace();
    }
}
