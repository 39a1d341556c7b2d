/*
 * Gives any Fragment shortcuts for starting audio on its hosting activity and for moving to the
 * search, show and subscription screens. Each helper launches a coroutine in the fragment's
 * lifecycleScope, so the work is cancelled once that lifecycle is destroyed. The audio helpers
 * reach the host through getAudioHost and do nothing when there is no such host.
 */
package ui.audio

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.telvilia.SearchNavActions
import app.ui.navigate
import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.launch

/**
 * Audio Fragment Helper Extensions
 *
 * Extension functions to provide easy access to AudioBindingActivity methods from any Fragment.
 *
 * Usage in any Fragment:
 * ```
 * // Play podcast
 * playPodcast(audioNotificationData)
 *
 * // Play radio stream
 * playRadioStream(radioStream)
 * ```
 */

fun Fragment.getAudioHost(): AudioBindingActivity? {
    // The result is null when the fragment has no activity or its activity is not an
    // AudioBindingActivity, and in that case every audio helper below silently skips its call.
    return activity as? AudioBindingActivity ?: run {
        null
    }
}



fun Fragment.playPodcast(audioNotificationData : AudioNotificationData) {
    lifecycleScope.launch {
        getAudioHost()?.playAudioItem(audioNotificationData)
    }
}

fun Fragment.playRadioStream(stream: RadioStream) {
    lifecycleScope.launch {
        getAudioHost()?.playStream(stream)
    }
}

/**
 * Unlike playRadioStream, this helper calls resolveStream on the host instead of playStream.
 */
fun Fragment.playRadioStreamWithoutShowingActiveAudioSheet(stream: RadioStream) {
    lifecycleScope.launch {
        getAudioHost()?.resolveStream(stream)
    }
}

fun Fragment.playRadioStreamId(streamId: String) {
    lifecycleScope.launch {
        getAudioHost()?.playStreamUrl(streamId)
    }
}

fun Fragment.playStadiumStream(audioNotificationDataStreaming: AudioNotificationDataStreaming) {
    lifecycleScope.launch {
        getAudioHost()?.registerPlayerListener(audioNotificationInfo = audioNotificationDataStreaming)
    }
}

// ============================================
// Navigation Helpers
// ============================================

fun Fragment.navigateToShowList(showId: Long?, showTitle: String?) {
    lifecycleScope.launch {
        // A null showId becomes 0 and a null title becomes an empty string, so the action always
        // gets non-null values. The second argument is always an empty string.
        this@navigateToShowList.navigate(SearchNavActions.showListAction(showId?:0, "", showTitle ?: ""))
    }
}

fun Fragment.navigateToPodcastShow(showId: Long?, returnToShow: Boolean?) {
    lifecycleScope.launch {
        // When the arguments are null, the show id defaults to 0 and returnToShow defaults to
        // false.
        this@navigateToPodcastShow.navigate(SearchNavActions.mainAction(showId?:0,returnToShow ?: false))
    }
}

fun Fragment.navigateToSearch(voiceSearch: Boolean) {
    lifecycleScope.launch {
        this@navigateToSearch.navigate(SearchNavActions.composeSearchAction(voiceSearch))
    }
}

fun Fragment.navigateToSubscription() {
    lifecycleScope.launch {
        this@navigateToSubscription.navigate(SearchNavActions.subscriptionAction())
    }
}
