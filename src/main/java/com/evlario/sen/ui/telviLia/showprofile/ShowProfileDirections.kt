package com.evlario.sen.ui.telviLia.showprofile

import android.os.Bundle
import app.crashlytics.NavGraphDirections
import com.evlario.sen.R
import r5.t_2

class ShowProfileDirections private constructor() {
    data class ActionLoginActivity(
        val otl: String? = null
    ) : t_2 {
        val actionId = R.id.action_loginActivity

        override fun a(): Int = actionId

        /**
         * Always includes the "otl" key, even when otl is null.
         */
        override fun b(): Bundle {
            val result = Bundle()
            result.putString("otl", this.otl)
            return result
        }
    }

    companion object {
        /**
         * Delegates to the shared graph direction so this screen navigates to a show profile the
         * same way as others.
         */
        fun showProfile(steamTitle: String, userName: String, baseShowId: String): t_2 =
            NavGraphDirections.showProfile(steamTitle, userName, baseShowId)

        fun actionLoginActivity(otl: String?): t_2 = ActionLoginActivity(otl)
    }
}
