/*
 * Renders the video home screen with Compose. A view loaded once in a LaunchedEffect is held in
 * remembered state. Each state emitted by the view model's LiveData is then passed to the list
 * renderer, together with the callbacks and that view. Subclasses supply the view model, the
 * callbacks and the renderer.
 */
package video.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import android.view.View
import ui.theme.dark.MaxwellDayNightFragment
import videohome.VideoHomeAdapter
import videohome.VideoHomeViewModel

abstract class AbstractVideoHomeFragment : MaxwellDayNightFragment() {

    @Composable
    override fun onCreateComposableContent() {
        // remember keeps the same holder across recompositions, so the loaded view survives
        // redraws and is only lost when this content leaves the composition.
        val mutableContentView = remember { mutableStateOf<View?>(null) }

        // Runs once while the content stays in composition. Writing the loaded view into state
        // triggers a recomposition, so the renderer first gets null and then the view.
        LaunchedEffect (Unit) {
            updateView(mutableContentView, loadViewSuspend())
        }

        val state = viewModel.getState().observeAsState()
        // observeAsState starts at null, so nothing is rendered until the LiveData holds a value.
        state.value?.let { model ->
            listRenderer.compose(model, listCallbacks, readView(mutableContentView))
        }
    }

    protected abstract val viewModel: VideoHomeViewModel

    protected abstract val listCallbacks: ProfileCallbacks

    protected abstract val listRenderer: VideoHomeAdapter

    companion object {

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
