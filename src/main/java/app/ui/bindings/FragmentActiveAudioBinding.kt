package app.ui.bindings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import audioplayer.AudioViewModel
import com.evlario.sen.R
import com.google.android.material.card.MaterialCardView
import com.lormeria.bardeen.feature.telvilia.ui.compose.playlist.ViewPlaylistUpNextComposeView
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio
import com.lormeria.fourier.ui.view.activeaudio.compose.PollComposedView
import promo.PromoViewModel
import warning.AudioWarningViewModel
import warning.LocationWarningViewModel

/**
 * Binding of fragment_active_audio. Setting [audioViewModel] (with [lifecycleOwner] set first)
 * hands the player view's controls to the player and shows the playing item's title, subtitle,
 * art and play state; [warningViewModel] fills the stream warning in the header.
 */
class FragmentActiveAudioBinding private constructor(val root: View) {
    val scrollView: NestedScrollView = root.findViewById(R.id.scrollView)
    val headerCard: MaterialCardView = root.findViewById(R.id.headerCard)
    val audioSheetAlert: LinearLayout = root.findViewById(R.id.audioSheetAlert)
    val audioSheetAlertTitle: TextView = root.findViewById(R.id.audioSheetAlertTitle)
    val audioSheetAlertSubtitle: TextView = root.findViewById(R.id.audioSheetAlertSubtitle)
    val locationWarning = LocationWarning(root)
    val promoView: ViewActiveAudio = root.findViewById(R.id.promoView)
    val btnSms: View = root.findViewById(R.id.btnSms)
    val btnCall: View = root.findViewById(R.id.btnCall)
    val btnMore: View = root.findViewById(R.id.btnMore)
    val upNextView: ViewPlaylistUpNextComposeView = root.findViewById(R.id.upNextView)
    val pollView: PollComposedView = root.findViewById(R.id.pollView)
    val aboutPollButton: View = root.findViewById(R.id.aboutPollButton)
    val aboutPollInfo: View = root.findViewById(R.id.aboutPollInfo)
    val contentLayout: ComposeView = root.findViewById(R.id.contentLayout)

    var lifecycleOwner: LifecycleOwner? = null

    var audioViewModel: AudioViewModel? = null
        set(value) {
            field = value
            val owner = lifecycleOwner ?: return
            value ?: return
            value.attachPlayerView(promoView.controller)
            value.title.observe(owner) { promoView.setTitle(it) }
            value.subtitle.observe(owner) { promoView.setSubtitle(it) }
            value.audioNotificationData().observe(owner) { promoView.setImage(it?.imgUrl) }
            value.isPlaying.observe(owner) { promoView.setIsAudioPlaying(it) }
            value.errorMessage.observe(owner) { promoView.setErrorMessage(it) }
            value.downloadProgress.observe(owner) { promoView.setDownloadProgress(it) }
        }

    var warningViewModel: AudioWarningViewModel? = null
        set(value) {
            field = value
            val owner = lifecycleOwner ?: return
            value ?: return
            value.title.observe(owner) { audioSheetAlertTitle.text = it }
            value.text.observe(owner) { audioSheetAlertSubtitle.text = it }
            value.color.observe(owner) { color ->
                runCatching { Color.parseColor(color) }.getOrNull()?.let { audioSheetAlert.setBackgroundColor(it) }
            }
            value.visible.observe(owner) { audioSheetAlert.visibility = if (it) View.VISIBLE else View.GONE }
        }

    var promoViewModel: PromoViewModel? = null

    var locationWarningViewModel: LocationWarningViewModel? = null

    class LocationWarning(root: View) {
        val locationWarningRoot: View = root.findViewById(R.id.locationWarningRoot)
        val locationWarningButton: TextView = root.findViewById(R.id.locationWarningButton)
        val locationWarningText: TextView = root.findViewById(R.id.locationWarningText)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActiveAudioBinding {
            val root = inflater.inflate(R.layout.fragment_active_audio, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentActiveAudioBinding(root)
        }
    }
}
