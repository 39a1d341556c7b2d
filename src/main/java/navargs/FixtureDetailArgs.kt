package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the fixture detail sheet. The fixtures list opens it with
 * FixtureNavigation.ActionFixturesDetail, which puts the match id under "matchId".
 *
 * @property fixtureId - id of the match whose detail is shown
 */
data class FixtureDetailArgs(
    val fixtureId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FixtureDetailArgs {
            bundle.classLoader = FixtureDetailArgs::class.java.classLoader
            val fixtureId = bundle.getString("matchId")
                ?: throw IllegalArgumentException("Required argument \"matchId\" is missing and does not have an android:defaultValue")
            return FixtureDetailArgs(fixtureId)
        }
    }
}
