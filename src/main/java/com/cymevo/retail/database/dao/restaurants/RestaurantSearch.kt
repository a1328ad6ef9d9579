package com.cymevo.retail.database.dao.restaurants

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Stored in the restaurant_search table, which RestaurantSearched queries. An id of 0 lets Room
 * generate the key on insert.
 */
@Entity(tableName = "restaurant_search")
@Parcelize
class RestaurantSearch(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    @SerializedName("product_name") val productName: String,
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("updated_at") val updatedAt: String = "",
    var isFromDataBase: Boolean = false
) : Parcelable
