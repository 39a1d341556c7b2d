/*
 * Builds navigation directions for the show profile screen. The talk route is delegated to the
 * shared graph's directions, and the sign-in route is a local NavDirections that packs its
 * optional argument into a Bundle.
 */
package com.evlario.sen.ui.telviLia.showprofile

import android.os.Bundle
import app.crashlytics.NavGraphDirections
import com.evlario.sen.R
import androidx.navigation.NavDirections

class ShowProfileDirections private constructor() {
    data class ActionLoginActivity(
        val otl: String? = null
    ) : NavDirections {
        override val actionId = R.id.action_loginActivity

        /**
         * A new Bundle is built on each read, and a null otl is still stored under the "otl" key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("otl", this.otl)
            return result
        }
    }

    companion object {
        fun showProfile(steamTitle: String, userName: String, baseShowId: String): NavDirections =
            NavGraphDirections.senTalk(steamTitle, userName, baseShowId)

        /** The names the show profile screen calls. */
        fun actionToSenTalk(steamTitle: String, userName: String, baseShowId: String): NavDirections =
            showProfile(steamTitle, userName, baseShowId)

        /**
         * Both sign-in names end in the same ActionLoginActivity.
         */
        fun actionToSignIn(otl: String?): NavDirections = actionLoginActivity(otl)

        fun actionLoginActivity(otl: String?): NavDirections = ActionLoginActivity(otl)
    }
}
