/*
 * Builds the one navigation request that opens the rating screen. The id, title and beauty-flow
 * flag are packed into a fresh Bundle on each read of arguments.
 */
package com.cymevo.retail

import android.os.Bundle
import androidx.navigation.NavDirections

public class TabReorderDirections private constructor() {
  private data class OpenRatingScreen(
    public val id: Long,
    public val title: String,
    public val isBeautyFlow: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.open_rating_screen

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The keys match the property names, and a receiver must read them back with the same
        // names and types.
        result.putLong("id", this.id)
        result.putString("title", this.title)
        result.putBoolean("isBeautyFlow", this.isBeautyFlow)
        return result
      }
  }

  public companion object {
    public fun openRatingScreen(
      id: Long,
      title: String,
      isBeautyFlow: Boolean = false
    ): NavDirections = OpenRatingScreen(id, title, isBeautyFlow)
  }
}
