/*
 * Central read point for Firebase Remote Config values. Every getter reads through one lazily
 * built instance, so the first access anywhere sets up the fetch. Plain getters return raw
 * strings, booleans and longs, the status getters parse JSON arrays with Gson, and
 * geLanguageString picks a localized string from a JSON object by the user's language.
 */
package com.cymevo.retail.network

import com.cymevo.retail.R
import com.cymevo.retail.model.LocaleLanguage
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.utils.getUserLanguage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object RemoteConfigManager {

    /**
     * Built on first use; every getter here goes through this instance.
     */
    private val remoteConfig : FirebaseRemoteConfig by lazy {
        // The settings, the defaults and the fetch are started without waiting, so reads made
        // before fetchAndActivate finishes return values from the defaults XML or values activated
        // earlier; with a 3600-second minimum interval, a fetch within an hour of the last one is
        // served from cache.
        Firebase.remoteConfig.apply {
            val configSettings = remoteConfigSettings {
                setMinimumFetchIntervalInSeconds(3600)
            }
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults) // default config file
            fetchAndActivate()
        }
    }

    /**
     * These strings are parameter names and must match the keys used remotely and in the defaults
     * resource, or the getters fall back to static values.
     */
    private const val CANCELLATION_TERMS = "Beauty_Cancellation_Terms"
    private const val CALL_OPTION_INSALON_STATUS = "CALL_OPTION_INSALON_STATUS"
    private const val CALL_OPTION_ATHOME_STATUS = "CALL_OPTION_ATHOME_STATUS"
    private const val CALL_OPTION_INSALON = "CALL_OPTION_INSALON"
    private const val CALL_OPTION_ATHOME = "CALL_OPTION_ATHOME"
    private const val CALL_OPTION_PCR = "CALL_OPTION_PCR"
    private const val CALL_OPTION_PCR_STATUS = "CALL_OPTION_PCR_STATUS"
    private const val CALL_OPTION_CLEANING_SERVICE = "CALL_OPTION_CLEANING_SERVICE"
    private const val CALL_OPTION_CLEANING_SERVICE_STATUS = "CALL_OPTION_CLEANING_SERVICE_STATUS"

    private const val S3_ACCESS_KEY = "S3_ACCESS_KEY"
    private const val S3_SECRET_KEY = "S3_SECRET_KEY"
    private const val BEAUTY_CANCEL_RESTRICTIONS_IN_HOURS= "BEAUTY_CANCEL_RESTRICTIONS_IN_HOURS"
    private const val BEAUTY_RESCHEDULE_RESTRICTIONS_IN_HOURS= "BEAUTY_RESCHEDULE_RESTRICTIONS_IN_HOURS"



  /**
   * Parses the key's JSON into LocaleLanguage and returns its arabic or english field, depending
   * on getUserLanguage; if parsing yields null or that field is missing, it returns an empty
   * string rather than failing.
   */
  fun geLanguageString(key: String): String {

      var jsonData =  remoteConfig.getString(key)
      val data  = Gson().fromJson(jsonData, LocaleLanguage::class.java)
      return when (getUserLanguage()) {
          PreferredLocaleEnum.ar -> {
              if(data?.arabic!=null)
                  data?.arabic!!
              else {
                  // Records the raw value on later crash reports; a custom key keeps only its last
                  // value, so a later failure replaces it.
                  FirebaseCrashlytics.getInstance().setCustomKey("JSON ISSUE", jsonData);
                  ""
              }
          }
          PreferredLocaleEnum.en -> {
              if(data?.english!=null)
                  data?.english!!
              else {
                  FirebaseCrashlytics.getInstance().setCustomKey("JSON ISSUE", jsonData);
                  ""
              }
          }
      }


  }

  //========================= TERMS & CONDITIONS ================
  fun getCancellationTerms() : String {
       return remoteConfig.getString(CANCELLATION_TERMS)

  }

  //========================= AVAILABLE CALL OPTIONS ================
  val beautyCallOptionInSalonStatus : List<String> get() {
    // The stored value must read as a list of strings.
    var  data = remoteConfig.getString(CALL_OPTION_INSALON_STATUS)
    // Parses a JSON array, for example ["a","b"] into a two-element list; input that is not a JSON
    // array makes Gson throw instead of returning an empty list.
    var gson =GsonBuilder().create()
      return gson.fromJson<List<String>>(data, object : TypeToken<List<String?>?>() {}.type)}

  val beautyCallOptionAtHomeStatus : List<String> get() {
    var  data = remoteConfig.getString(CALL_OPTION_ATHOME_STATUS)
    var gson =GsonBuilder().create()
    return gson.fromJson<List<String>>(data, object : TypeToken<List<String?>?>() {}.type)}

    val beautyCallOptionForInSalon : Boolean get() {
       // getBoolean returns false when the key has neither a remote nor a default value, so the
       // option stays off unless it is set.
       return remoteConfig.getBoolean(CALL_OPTION_INSALON)
    }

    val beautyCallOptionForAtHome : Boolean get() {
        return remoteConfig.getBoolean(CALL_OPTION_ATHOME)
    }

    val beautyCallOptionPCRStatus : List<String> get() {
    var  data = remoteConfig.getString(CALL_OPTION_PCR_STATUS)
    var gson =GsonBuilder().create()
    return gson.fromJson<List<String>>(data, object : TypeToken<List<String?>?>() {}.type)}

    val beautyCallOptionForPCR : Boolean get() {
    return remoteConfig.getBoolean(CALL_OPTION_PCR)
}

    val beautyCallOptionCleaningServicesStatus : List<String> get() {
    var  data = remoteConfig.getString(CALL_OPTION_CLEANING_SERVICE_STATUS)
    var gson =GsonBuilder().create()
    return gson.fromJson<List<String>>(data, object : TypeToken<List<String?>?>() {}.type)}


    val callOptionForCleaningService : Boolean get() {
    return remoteConfig.getBoolean(CALL_OPTION_CLEANING_SERVICE)
}

    val s3AccessKey : String get() {
        return remoteConfig.getString(S3_ACCESS_KEY)

    }

    val s3SecretKey : String get() {
        return remoteConfig.getString(S3_SECRET_KEY)

    }

    /**
     * getLong returns 0 for a key with no value, so a missing limit reads as zero hours.
     */
    val beautyCancelRestrictionInHrs : Long get() {
        return remoteConfig.getLong(BEAUTY_CANCEL_RESTRICTIONS_IN_HOURS)
    }

    val beautyRescheduleRestrictionInHrs : Long get() {
        return remoteConfig.getLong(BEAUTY_RESCHEDULE_RESTRICTIONS_IN_HOURS)
    }

    /**
     * Reads any numeric parameter by its raw name, with the same zero fallback as the typed
     * getters.
     */
    fun getNumber(key: String) : Long {
        return remoteConfig.getLong(key)
    }

}
