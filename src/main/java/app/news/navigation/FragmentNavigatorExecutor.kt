/*
 * Carries navigation events out against one fragment. Playback requests go to the fragment's audio
 * host, action links go to the host's browser launcher, and tab selections go to the fragment's
 * navigate extension. Every call first resolves the fragment from a weak reference and does
 * nothing once it has been collected.
 */
package app.news.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import app.events.NavigationEvents
import app.ui.navigate
import java.lang.ref.WeakReference
import navigation.MessageSink
import ui.audio.AudioBindingActivity
import ui.audio.getAudioHost

class FragmentNavigatorExecutor(fragment: Fragment) : NavigationEvents {
    /**
     * The fragment is held weakly so this object does not keep it reachable.
     */
    private val fragmentRef = WeakReference(fragment)

    override fun emitNavigation(
        title: String,
        url: String,
        flag: Boolean,
        play: Boolean,
        category: String?,
        origin: String?
    ) {
        fragmentRef.get()?.let { fragment ->
            val audioHost = fragment.getAudioHost()
            // With no audio host the request is dropped. play picks startVideo and otherwise the
            // NoPreRoll variant; category and origin travel as adId and contentId.
            if (audioHost != null) {
                // The fourth argument keeps its default value
                if (play) {
                    audioHost.startVideo(title, url, flag, adId = category, contentId = origin)
                } else {
                    audioHost.startVideoNoPreRoll(title, url, flag, adId = category, contentId = origin)
                }
            }
        }
    }

    override fun emitAction(action: String?) {
        fragmentRef.get()?.let { fragment ->
            // The action is the card's link: the host opens it in its browser.
            fragment.getAudioHost()?.launchUrlInBrowser(action)
        }
    }

    override fun emitTabSelected(directions: NavDirections) {
        // If the fragment is gone, the directions are dropped without navigating.
        val fragment = fragmentRef.get() ?: return
        fragment.navigate(directions)
    }
}
