/*
 * Maps a show section, found by title and region with a "primary" fallback, to a flow of video
 * cards by looking up each media id as an episode.
 */
package videohome

import app.seeall.VideoSeeAllAdapter.SeeAllCardModel.VideosCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import video.dao.EpisodeDao
import video.dao.ShowSectionDao

open class ShowSectionUseCase(
    private val showVideoDao: EpisodeDao,
    private val videoShowSectionDao: ShowSectionDao,
) {
    open suspend fun getShowSectionsModelByTitle(region: String, section: String): Flow<List<VideosCard>>{
        return videoShowSectionDao.getShowByRegionCodeAndTitleWithFallback(
                title = section,
                regionCodeId = region,
                fallbackRegionCode = "primary"
        ).mapNotNull { showSection ->
            showSection?.mediaIds?.mapNotNull { mediaId ->
                getShowSectionModelByTitle(mediaId)
            }
        }
    }

    open suspend fun getShowSectionModelByTitle(
        title: String
    ):VideosCard?{
        // The argument is used as the episode id; returns null when no episode matches.
        return showVideoDao.getById(title)?.let {
            VideosCard(it)
        }
    }
}
