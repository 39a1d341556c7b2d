package com.evlario.sen.ui.audio

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.nodes
import com.evlario.sen.shows
import com.evlario.sen.ui.landing.LandingActivity
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.time.Duration

// What the tests of the active audio sheet share: the sheet opened on the landing screen, and its composed parts; the
// audio stopped at a test's end.

/** Opens the active audio sheet on [landing]; gives the sheet while its view is there. */
internal fun AppTestRule.openActiveAudioSheet(landing: LandingActivity): () -> ActiveAudioFragment? {
    idleUntil { landing.navController?.currentDestination != null }
    landing.navController!!.navigate(R.id.dialogActiveAudio)
    val host = landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
    val sheet = { host.childFragmentManager.fragments.firstOrNull { it is ActiveAudioFragment && it.view != null } as ActiveAudioFragment? }
    idleUntil { sheet() != null }
    return sheet
}

/** Clicks what is composed under [view] showing [text], and lets it act. */
internal fun click(view: View, text: String) {
    nodes(view).first { SemanticsActions.OnClick in it.config && it.shows(text) }.config[SemanticsActions.OnClick].action!!()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
}

/**
 * Stops the audio through the app: the player [service] ends, which stops its player, and the Stop reaches the
 * player's listeners. The binder stays in the process: the next test's listeners start from what it reported last.
 */
internal fun AppTestRule.stopAudio(service: ServiceController<FourierPlayerService>) {
    service.destroy()
    val binder = GlobalContext.get().get<ChromecastPlayerServiceBinder>()
    idleUntil { binder.audioStateBroadcaster.playerState == PlayerState.Stop }
}
