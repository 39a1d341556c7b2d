/*
 * Builds the navigation action from the show list to a show profile. The private data class can
 * only be created through the companion factory, and its arguments getter packs the show id and
 * translucency flag into a new Bundle under fixed keys on each access.
 */
package com.evlario.sen.ui.telviLia.showlist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evlario.sen.R

class PodcastV2ShowListDirections private constructor() {
  private data class ActionPodcastV2ShowProfile(
    val showId: Long,
    val isStatusBarTranslucent: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_telviLia_show_profile

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("showId", this.showId)
            result.putBoolean("isStatusBarTranslucent", this.isStatusBarTranslucent)
            return result
        }
  }

  public companion object {
    public fun actionPodcastV2ShowProfile(showId: Long, isStatusBarTranslucent: Boolean): NavDirections = ActionPodcastV2ShowProfile(showId, isStatusBarTranslucent)
  }
}
