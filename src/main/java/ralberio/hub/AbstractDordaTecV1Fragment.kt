/*
 * Hosts a Compose news list whose data comes from a flow chosen by listType, and starts a
 * background download when the fragment is created. onCreate launches enqueueDownload, which
 * returns early when the tracker's delay check says no and otherwise enqueues one unique download
 * job and observes it. onCreateComposableContent builds the flow once and collects it, starting
 * from the stored items. It writes each new list back into items and passes it, the header and the
 * click handler to the adapter. The header view is Compose state that a launched effect fills
 * after loading, so the list first composes without it.
 */
package ralberio.hub

import app.dordatec.compose.DordaTecComposeAdapter
import app.dordatec.compose.DordaTecComposeAdapter.ListItem
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import ui.theme.dark.MaxwellDayNightFragment as DayNightFragment
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.DordaTecV1DownloadWorker
import com.lormeria.maxwell.feature.ralberio_hub.v1.ui.DordaTecV1ListHeader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import app.work.WorkSupervisor

abstract class AbstractDordaTecV1Fragment : DayNightFragment() {

    abstract val listHeader: DordaTecV1ListHeader?
    abstract var items: List<ListItem>
    abstract val listType: NewsListType?

    abstract val listAdapter: DordaTecComposeAdapter
    abstract val itemClickHandler: ListItemClickHandler
    internal abstract val repository: DordaTecV1ViewModel

    abstract val workScheduler: WorkSupervisor

    abstract fun onClickHeader(header: DordaTecV1ListHeader?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine is tied to the fragment's lifecycle, so the delay check and the enqueue
        // stop if the fragment is destroyed first.
        lifecycleScope.launch {
            enqueueDownload()
        }
    }

    @Composable
    override fun onCreateComposableContent() {
        val headerView = remember { mutableStateOf<View?>(null) }

        // Keyed on Unit, so the header view is loaded once when this content enters composition,
        // not on each recomposition.
        LaunchedEffect(Unit) {
            headerView.updateHeaderView(loadViewSuspend())
        }

        // Remembered so that recomposition does not build a new flow and restart its collection.
        val newsFlow = remember { getNewsFlow() }
        // Starting from the stored items lets a rebuilt screen show the last list at once. A null
        // flow gives null here, and then nothing is composed.
        val items = newsFlow?.collectAsState(this.items)?.value
        if (items != null) {
            this.items = items
            listAdapter.Compose(
                list = items,
                header = listHeader,
                handler = itemClickHandler,
                onHeaderClick = ::onClickHeader,
                view = headerView.getHeaderView()
            )
        }
    }

    open fun getNewsFlow(): Flow<List<ListItem>>? {
        val newsFlow: Flow<List<ListItem>>? = listType?.let {
            // AllNews uses buildModel, TopNews and TopVideos both use getNewsArticles, and any
            // other list type gets no flow.
            when (listType) {
                is NewsListType.AllNews -> {
                    repository.buildModel(it)
                }
                is NewsListType.TopNews -> {
                    repository.getNewsArticles(it)
                }
                is NewsListType.TopVideos -> {
                    repository.getNewsArticles(it)
                }
                else -> null
            }
        }
        return newsFlow
    }

    open suspend fun enqueueDownload() {
        val supervisor = workScheduler
        val inputData = Data.Builder().build()
        val networkConstraints = supervisor.networkRequiredConstraint
        val uniqueWorkName = supervisor.tracker.uniqueName(
            DordaTecV1DownloadWorker::class.java,
            inputData
        )
        // When this returns false, the method ends without enqueuing anything.
        val shouldRun = supervisor.tracker.awaitDelay(
            uniqueWorkName,
            300000L
        )

        if (!shouldRun) {
            return
        }
        // Failures while building, enqueuing or observing the request are logged and swallowed, so
        // the launching coroutine ends quietly. Enqueuing uses KEEP: while work under the same
        // unique name is still pending or running, this new request is dropped.
        try {
            val worker = OneTimeWorkRequest.Builder(DordaTecV1DownloadWorker::class.java)
                .setConstraints(networkConstraints)
            worker.setInputData(inputData)
            val workRequest = worker.build()

            // enqueue uniquely
            supervisor.workManager.enqueueUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.KEEP,
                workRequest
            )

            // wait for result
            supervisor.observeWork(
                supervisor
                    .workManager
                    .getWorkInfoByIdLiveData(workRequest.id)
            )
        } catch (e: Exception) {
            timber.log.Timber.e(
                e,
                "Error running worker %s",
                DordaTecV1DownloadWorker::class.java.simpleName
            )
            WorkInfo.State.ENQUEUED
        }
    }

    companion object {
        /**
         * Plain setter and getter for the header state, used by the composable above.
         */
        fun MutableState<View?>.updateHeaderView(view: View?) {
            value = view
        }

        fun MutableState<View?>.getHeaderView(): View? {
            return value
        }
    }
}
