/*
 * Shows the news home screen: on creation it starts a one-off download job, and while composing it
 * turns the subclass's view model flow into the list that a section adapter draws. Subclasses
 * supply every collaborator through the abstract getters. This class fixes the order of steps:
 * enqueue the download, fetch the toolbar once, build the model flow once, report each new list to
 * updateNewsItems, then render it.
 */
package newshome

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2DownloadWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber
import news.compose.NewsV2HomeComposeAdapter
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import ui.theme.dark.MaxwellDayNightFragment as DayNightFragment
import app.work.WorkSupervisor
import app.analytics.AnalyticsManager

abstract class AbstractNewsV2HomeFragment : DayNightFragment() {
    /**
     * Enqueues only when the tracker's awaitDelay returns true for the name it derived from the
     * worker class and the empty input data. ExistingWorkPolicy.KEEP leaves any pending or running
     * work with that name in place. Exceptions are logged and not rethrown.
     */
    open suspend fun runDownloadWorker() {
        val workSupervisor = getWorkManager()
        val inputData = Data.Builder().build()
        val constraints = workSupervisor.networkRequiredConstraint
        val workName = workSupervisor.tracker.uniqueName(NewsV2DownloadWorker::class.java, inputData)
        // Enqueue the download only if the tracker allows it, then wait for its state
        if (workSupervisor.tracker.awaitDelay(workName, 300000L)) {
            val workState = try {
                val request = OneTimeWorkRequest.Builder(NewsV2DownloadWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
                workSupervisor.workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, request)
                val workInfo = workSupervisor.workManager.getWorkInfoByIdLiveData(request.id)
                workSupervisor.observeWork(workInfo)
            } catch (e: Exception) {
                Timber.e(e, "Error running worker %s", NewsV2DownloadWorker::class.java.simpleName)
                WorkInfo.State.ENQUEUED
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so the wait and the enqueue are cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            runDownloadWorker()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    @Composable
    override fun onCreateComposableContent() {
        // Starts as null, so the first frames draw without a toolbar; setting it later recomposes
        // the content with the view.
        var sharedView = remember { mutableStateOf<View?>(null) }
        // Keyed on Unit, so the suspend toolbar lookup runs once when this content enters the
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            sharedView.updateSharedView(getToolbarView())
        }

        // remember keeps the one flow that buildModel returns, so recompositions don't rebuild the
        // combined query and restart it. getNewsItems supplies the list shown until the flow first
        // emits.
        val model = remember { getTabViewModel().buildModel(getSportCode()) }.collectAsState(initial = getNewsItems()).value
        // Runs on every recomposition and hands the subclass the latest list.
        updateNewsItems(model)

        getSectionAdapter().compose(
            model,
            navigator = getNewsClickHandler(),
            view = sharedView.getSharedView()
        )
    }

    //GETTERS
    abstract fun getTabViewModel(): NewsV2HomeViewModel
    abstract fun getSportCode(): Flow<String?>
    abstract fun getNewsItems(): List<HomeItem>
    abstract fun getNewsClickHandler(): NewsV2HomeClickHandler
    abstract fun getSectionAdapter(): NewsV2HomeComposeAdapter
    abstract fun getWorkManager(): WorkSupervisor
    abstract fun updateNewsItems(items: List<HomeItem>)
    abstract fun getActivityHelper(): AnalyticsManager
    abstract fun getNewsTabName(): String

    /** The toolbar drawn above the list; none by default. */
    open suspend fun getToolbarView(): View? = null

    companion object{
        private fun MutableState<View?>.updateSharedView(view: View?) {
            this.setSharedView(view)
        }
        private fun MutableState<View?>.getSharedView() : View? =  this.value
        private fun MutableState<View?>.setSharedView(sharedView: View?) {
            this.value = sharedView
        }
    }

}
