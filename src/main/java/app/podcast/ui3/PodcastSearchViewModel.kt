/*
 * Runs podcast searches as the query text changes and publishes the found items in results. Each
 * change reaches setQuery, either from the observer registered in init or from onIdChanged.
 * setQuery cancels the running search and launches a new one on the default dispatcher. currentId
 * is passed to the search service, so a change of id reruns the current query.
 */
package app.podcast.ui3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.fourier.notification.PlayerListenerRegistry
import app.home.AudioAwareCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PodcastSearchViewModel(
    private val suggestionProvider: PodcastSearchService,
    audioStateBroadcaster: PlayerListenerRegistry
    ) : AudioAwareCard(audioStateBroadcaster) {

    val results = MutableLiveData<List<ListItem>>(listOf())
    val query = MutableLiveData<CharSequence>()

    private var searchJob: Job? = null

    init {
        // observeForever has no lifecycle owner, so this observer stays registered for as long as
        // query exists.
        query.observeForever(QueryListener())
    }

    private inner class QueryListener : Observer<CharSequence> {
        override fun onChanged(query: CharSequence) {
            setQuery(query)
        }
    }

    suspend fun runQuery(query: String?): List<ListItem> {
        if (query == null) return listOf()
        // A null answer from the service becomes an empty list.
        return suggestionProvider.getSearchResults(query, currentId) ?: listOf()
    }

    fun setQuery(query: CharSequence?) {
        val count = query?.length ?: 0
        // The lock makes cancel-and-replace one step, so searchJob always holds the most recently
        // launched job.
        synchronized(this) {
            searchJob?.cancel()
            searchJob = CoroutineScope(Dispatchers.Default).launch {
                // A null or empty query posts an empty list without calling the service.
                val items = if (count >= 1) runQuery(query.toString()) else listOf()
                results.postValue(items)
            }
        }
    }

    override fun onIdChanged() {
        setQuery(query.value)
    }
}
