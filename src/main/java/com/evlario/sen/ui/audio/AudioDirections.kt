/*
 * Builds the navigation directions for actions reached from the audio screens. Actions without
 * arguments are ActionOnlyNavDirections holding only an action id. The stadium stream action is
 * delegated to ChromecastDirections' factory. The login and paywall actions are data classes that
 * pack their values into a new Bundle whenever arguments is read. The paywall class picks the
 * Bundle storage method for each response by checking at runtime which interface that response
 * type implements.
 */
package com.evlario.sen.ui.audio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import chromecast.ChromecastDirections
import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse
import com.evlario.sen.R
import java.io.Serializable

object AudioDirections {
    @JvmField
    val factory: AudioActionFactory = AudioActionFactory()

    class AudioActionFactory {
        fun actionFeedback(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionFeedback)
        }

        fun playlistSeeAll(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionPlaylistSeeAll)
        }

        fun senSyncInstructions(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionSenSyncInstructions)
        }


        fun stadiumSteamScreen(steamTitle: String, userName: String, baseShowId:String):
                NavDirections {
            return ChromecastDirections.factory.stadiumSteamScreen(steamTitle, userName,
                baseShowId)
        }

        // origin becomes the otl argument, and a null origin is stored as a null string under that
        // key.
        fun loginActivity(origin: String?): NavDirections {
            return ActionLoginActivity(origin)
        }

        fun stadiumPaywall(response: TodaySyncEditionsResponse?, jumps: TodaySyncJumpsResponse?): NavDirections {
            return ActionStadiumPaywall(response, jumps)
        }
    }

    data class ActionLoginActivity(val otl: String? = null) : NavDirections {
        override val actionId:Int = R.id.action_loginActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("otl", this.otl)
                return result
            }
    }

    data class ActionStadiumPaywall(val todaySyncEditionsResponse: TodaySyncEditionsResponse?,
                                    val todaySyncJumpsResponse: TodaySyncJumpsResponse?) : NavDirections {
        override val actionId:Int = R.id.actionStadiumPaywall

        override val arguments: Bundle
            get() {
            val result = Bundle()
            // The check is on the declared class, not on the instance, so it gives the same branch
            // for every value. A null response passes through the nullable cast and is stored as
            // null under the same key.
            if (Parcelable::class.java.isAssignableFrom(TodaySyncEditionsResponse::class.java)) {
                result.putParcelable("todaySyncEditionsResponse",
                  this.todaySyncEditionsResponse as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TodaySyncEditionsResponse::class.java)) {
                result.putSerializable("todaySyncEditionsResponse",
                  this.todaySyncEditionsResponse as Serializable?)
            } else {
                // The exception is thrown from the arguments getter, so it appears when navigation
                // reads the arguments, not when the action is constructed.
                throw
                UnsupportedOperationException(TodaySyncEditionsResponse::class.java.name +
                    " must implement Parcelable or" +
                    " Serializable or must be an Enum.")
            }

                // The jumps response goes through the same check separately, so the two keys can
                // end up stored by different methods.
                if (Parcelable::class.java.isAssignableFrom(TodaySyncJumpsResponse::class.java)) {
                result.putParcelable("todaySyncJumpsResponse",
                  this.todaySyncJumpsResponse as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TodaySyncJumpsResponse::class.java)) {
                result.putSerializable("todaySyncJumpsResponse",
                  this.todaySyncJumpsResponse as Serializable?)
            } else {
                throw
                UnsupportedOperationException(TodaySyncJumpsResponse::class.java.name +
                    " must implement Parcelable or" +
                    " Serializable or must be an Enum.")
            }

            return result
        }
    }
}
