package app.network

import app.news.cache.ArticleEntity
import app.user.repository.AppContextHolder
import app.user.repository.UserRepository
import com.lormeria.sen.data.server.AppLaunchAttributeRequest
import com.lormeria.sen.data.server.AttributeNameRequest
import com.lormeria.sen.data.server.LocationAttributeRequest
import com.lormeria.sen.data.server.NewsActivityRequest
import com.lormeria.sen.data.server.ShowsActivityRequest
import com.lormeria.sen.data.server.SportAttributeRequest
import geo.NewsSource
import retrofit2.Response
import timber.log.Timber
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reports what the user listens to and reads, and the location, launch and sport attributes, to
 * the SEN One CRM. A failed report is logged and dropped; nothing is retried here.
 */
open class UpdateAttributeServiceUseCase(
    private val userRepository: UserRepository,
    private val appContextHolder: AppContextHolder,
    private val updateAttributeApi: UpdateAttributeApi
) {
    /** A live show (or channel) the user started listening to. */
    suspend fun updateShowsActivity(showName: String) =
        post("shows activity") { postShowsActivity(ShowsActivityRequest(type = SHOW_TYPE_LIVE, showName = listOf(showName))) }

    /** An article opened from the news grid, reported in the background so the click carries on. */
    fun updateNewsActivityByContentId(contentId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            post("news activity") { postNewsActivity(NewsActivityRequest(type = NEWS_TYPE, contentID = contentId)) }
        }
    }

    suspend fun updateNewsActivityByArticle(article: ArticleEntity) =
        post("news activity") { postNewsActivity(NewsActivityRequest(type = article.type ?: NEWS_TYPE, contentID = article.id)) }

    suspend fun updateSportAttribute(newsSource: NewsSource) =
        post("sport attribute") { postSportAttribute(SportAttributeRequest(values = names(newsSource.code))) }

    suspend fun updateAppLaunchAttribute(appName: String) =
        post("app launch attribute") { postAppLaunchAttribute(AppLaunchAttributeRequest(values = names(appName))) }

    /**
     * On success the day is stored, so the location is reported at most once a day by its caller
     * (the landing screen reads the day as dd/MM/yyyy).
     */
    suspend fun updateLocationAttribute(location: String) {
        if (post("location attribute") { postLocationAttribute(LocationAttributeRequest(values = names(location))) }) {
            userRepository.updateDateLocationAttributeUpdated(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        }
    }

    private fun names(vararg names: String) = names.map { AttributeNameRequest(it) }

    private suspend fun post(what: String, call: suspend UpdateAttributeApi.() -> Response<Unit>): Boolean =
        try {
            val response = updateAttributeApi.call()
            if (!response.isSuccessful) Timber.w("Posting %s failed with HTTP %d", what, response.code())
            response.isSuccessful
        } catch (e: Exception) {
            Timber.e(e, "While posting %s", what)
            false
        }

    companion object {
        const val SHOW_TYPE_LIVE = "live"
        const val NEWS_TYPE = "news"
    }
}
