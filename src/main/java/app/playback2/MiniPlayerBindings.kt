/*
 * Functions set single values on a MiniPlayerBarComposedView by calling its setup methods. Only
 * bindIsAudioLive accepts a null view. bindArtist, bindFavorite and bindShowRetry forward to other
 * binders here, and bindVisible switches the view's visibility directly.
 */
package app.playback2

import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.fourier.ui.view.miniplayer.MiniPlayerBarComposedView

fun bindImage(view: MiniPlayerBarComposedView,
                      value:String?) {
    view.setupImage(value)
}

fun bindIsDisabled(view: MiniPlayerBarComposedView,
              value:Boolean) {
    view.setupIsDisabled(value)

}

/**
 * The safe call turns a null view into a no-op, unlike the other binders in this file.
 */
fun bindIsAudioLive(view: MiniPlayerBarComposedView?,
                   value:Boolean) {
    view?.setupIsAudioLive(value)
}

fun bindIsAudioPlaying(view: MiniPlayerBarComposedView,
              value:Boolean) {
    view.setupIsAudioPlaying(value)
}

fun bindPlayerState(view: MiniPlayerBarComposedView,
              value:FourierPlayerState.PlayerState?) {
    // A null state falls back to PlayerState.Other, so setupPlayerState is never given null.
    view.setupPlayerState(value ?: FourierPlayerState.PlayerState.Other)
}

fun bindTitle(view: MiniPlayerBarComposedView,
                    value: String?) {
    view.setupTitle(value)
}

/** The view model's artist field holds the item's image URL. */
fun bindArtist(view: MiniPlayerBarComposedView, value: String?) = bindImage(view, value)

/** The view model's favorite field holds the item's live flag. */
fun bindFavorite(view: MiniPlayerBarComposedView, value: Boolean) = bindIsAudioLive(view, value)

/** The retry state shows the bar disabled. */
fun bindShowRetry(view: MiniPlayerBarComposedView, value: Boolean) = bindIsDisabled(view, value)

fun bindVisible(view: MiniPlayerBarComposedView, value: Boolean) {
    // False maps to GONE rather than INVISIBLE, so the hidden bar takes no layout space.
    view.visibility = if (value) android.view.View.VISIBLE else android.view.View.GONE
}
