/*
 * Defines the navigation action from this screen to a show profile, passing the show id as a Long
 * argument. Equality and hashing depend on showId alone, so two actions with the same id compare
 * equal.
 */
package com.evlario.sen.ui.video

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evlario.sen.R

class ElteTorFragmentDirections private constructor() {
    class ActionFragmentElteTorFromSeeAll(
        val showId: Long
    ) : NavDirections {
        /**
         * A fresh Bundle is built on each access; the "showId" key has to match the argument name
         * the destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("showId", this.showId)
                return result
            }

        override val actionId: Int = R.id.action_fragment_video_show_profile_from_see_all

        override fun equals(other: Any?): Boolean {
            return if (this === other) true
            else if (other !is ElteTorFragmentDirections.ActionFragmentElteTorFromSeeAll) false
            else this.showId == other.showId
        }

        override fun hashCode(): Int {
            return this.showId.hashCode()
        }

        override fun toString(): String {
            return "ActionFragmentElteTorFromSeeAll(showId=" + this.showId + ")"
        }
    }

    companion object {
        /**
         * Entry point for callers; it returns the action typed as NavDirections.
         */
        fun actionShowProfileFromSeeAll(showId: Long): NavDirections = ActionFragmentElteTorFromSeeAll(showId)
    }
}
