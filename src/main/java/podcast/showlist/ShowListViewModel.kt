/*
 * Loads shows from the database as a flow and publishes them as cell models through showsLiveData.
 * setParameters picks a source through queryShows and maps each ShowProfile to a ShowListModel. It
 * collects in viewModelScope, so database changes keep arriving until the view model is cleared.
 */
package podcast.showlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.EpisodeDao
import app.db.ShowProfileDao
import app.podcast.shows.ShowProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ShowListViewModel(
    private val categoryDao: EpisodeDao,
    private val showProfileDao: ShowProfileDao
) : ViewModel() {

    val showsLiveData = MutableLiveData<List<ShowListModel>>()

    fun queryShows(categoryId: Long?, query: String?): Flow<List<ShowProfile>> {
        // A category id wins over a query. For example, categoryId 5 with query "x" takes the
        // category path, and both null returns all shows.
        return when {
            categoryId != null -> getShowsByCategory(categoryId)
            query != null -> showProfileDao.searchShow(query)
            else -> showProfileDao.getAll()
        }
    }

    fun getShowsByCategory(categoryId: Long): Flow<List<ShowProfile>> {
        // mapNotNull drops emissions where the category row is missing, so nothing is emitted
        // then. Otherwise that category's show ids are looked up as profiles.
        return categoryDao.getById(categoryId)
            .mapNotNull { it }
            .map { it.showIds }
            .map { showProfileDao.getShowInId(it) }
    }

    fun setParameters(categoryId: Long?, query: String?) {
        viewModelScope.launch {
            queryShows(categoryId, query)
                .map { shows ->
                    shows.map { show ->
                        ShowListModel(
                            showId = show.showId,
                            title = show.title ?: "",
                            subtitle = show.subtitle ?: "",
                            imageUrl = show.imageUrl ?: ""
                        )
                    }
                }
                .collect { showsLiveData.value = it }
        }
    }
}
