/*
 * Renders a "see all" list screen with Compose. It uses the same once-loaded view held in
 * remembered state as the home screen. On each composition it hands the subclass-supplied section
 * parameters to the view model's kickOff. Every uiState value is then rendered through the list
 * renderer with the callbacks, the loaded view and a column count.
 */
package video.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import app.seeall.VideoSeeAllAdapter
import app.seeall.VideoSeeAllViewModel
import ui.theme.dark.MaxwellDayNightFragment

abstract class AbstractVideoSeeAllFragment : MaxwellDayNightFragment() {

    @Composable
    override fun onCreateComposableContent() {
        val mutableContentView = remember { mutableStateOf<View?>(null) }

        LaunchedEffect(Unit) {
            updateView(mutableContentView, loadViewSuspend())
        }

        // Called in the composable body, so it runs again on every recomposition. That includes
        // the one caused by the loaded view and each uiState change. How repeated calls are
        // handled is up to the view model.
        viewModel.kickOff(
            exploreShowsSectionId,
            isVideoCarousel,
            isWhileYouWereAway,
            region,
            sectionTitle,
            whileYouWereAwayTime,
            isSportdaysHub,
            isTrackHub
        )

        // Nothing is rendered until uiState holds a non-null value.
        val state = viewModel.uiState.observeAsState()
        state.value?.let { model ->
            listRenderer.compose(model, listCallbacks, readView(mutableContentView), columnCount)
        }
    }

    protected abstract val viewModel: VideoSeeAllViewModel

    protected abstract val listCallbacks: ResultListener

    protected abstract val listRenderer: VideoSeeAllAdapter

    /**
     * The nullable flags and strings are passed to kickOff as they are, and null is forwarded
     * unchanged.
     */
    protected abstract val isVideoCarousel: Boolean?

    protected abstract val isWhileYouWereAway: Boolean?

    protected abstract val region: String?

    protected abstract val sectionTitle: String?

    protected abstract val exploreShowsSectionId: String?

    protected abstract val whileYouWereAwayTime: Long

    protected abstract val isSportdaysHub: Boolean?

    protected abstract val isTrackHub: Boolean?

    protected open val columnCount = 2

    companion object {

        /**
         * Only delegates to writeView. The loaded view reaches the renderer through the state it
         * writes.
         */
        private fun updateView(mutableContentView: MutableState<View?>, view: View?) {
            writeView(mutableContentView, view)
        }

        private fun readView(mutableContentView: MutableState<View?>): View? {
            return mutableContentView.value
        }

        private fun writeView(mutableContentView: MutableState<View?>, view: View?) {
            mutableContentView.value = view
        }
    }
}
