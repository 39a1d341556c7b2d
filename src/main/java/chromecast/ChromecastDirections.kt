package chromecast

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.evlario.sen.R

/** Directions out of the cast/player screens: the SEN Talk sheet of the stadium stream (dialogSenTalk's arguments). */
object ChromecastDirections {
    @JvmField
    val factory: Factory = Factory()

    class Factory {
        fun stadiumSteamScreen(steamTitle: String, userName: String, baseShowId: String): NavDirections =
            object : NavDirections {
                override val actionId: Int = R.id.actionSenTalk
                override val arguments = bundleOf("steamTitle" to steamTitle, "userName" to userName, "baseShowId" to baseShowId)
            }
    }
}
