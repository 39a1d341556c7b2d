/*
 * Gives the active audio sheet its navigation actions. Each one delegates to
 * AudioDirections.factory, which builds the destination and its arguments; the paywall action
 * passes the chosen edition and the optional jump straight through.
 */
package com.evlario.sen.ui.audio

import androidx.navigation.NavDirections
import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse

/** The actions of the active audio sheet, built by [AudioDirections]. */
object ActiveAudioFragmentDirections {
    fun actionToUpNext(): NavDirections = AudioDirections.factory.playlistSeeAll()

    fun actionToFeedback(): NavDirections = AudioDirections.factory.actionFeedback()

    fun actionToSyncInstructions(): NavDirections = AudioDirections.factory.senSyncInstructions()

    fun actionToStadiumPaywall(edition: TodaySyncEditionsResponse, jump: TodaySyncJumpsResponse?): NavDirections =
        AudioDirections.factory.stadiumPaywall(edition, jump)
}
