/*
 * Exposes the live featured video for the user's region as LiveData and provides a flow of today's
 * show videos. Creating the view model starts loadLiveVideo. It reads the region code from
 * preferences, keeps only live entries from the featured-video flow and hands the first entry's
 * start and end to a time ticker, whose Boolean callback posts that video or null.
 */
package app.livevideo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.time3.CoroutineTimeTicker
import app.video.mapping.ShowVideo
import app.video.mapping.VideoFeatured
import geo.FerdinandPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import video.dao.FeaturedVideoDao
import video.dao.TodayFeaturedDao

class LiveVideoViewModel(
    videoTodayFeaturedDao: TodayFeaturedDao,
    videoFeaturedDao: FeaturedVideoDao,
    ferdinandPreferences: FerdinandPreferences,
) : ViewModel() {

    // Daos
    private val todayFeaturedDao = videoTodayFeaturedDao
    private val featuredDao = videoFeaturedDao

    // Preferences
    private val preferences = ferdinandPreferences

    // LiveVideo Helpers
    private val liveVideoHelper = CoroutineTimeTicker(Dispatchers.Default)

    // LiveVideo data
    val liveVideoData: MutableLiveData<VideoFeatured?> = MutableLiveData()

    /**
     * The collection starts as soon as the view model is built, and each further call to
     * loadLiveVideo launches another collector.
     */
    init {
        loadInitialData()
    }

    fun loadLiveVideo() {
        viewModelScope.launch {
            val location = preferences.getCurrentState().state.regionCode
            featuredDao.getByRegionIdWithFallback(location, "primary")
                .map { listFeatures -> listFeatures.filter { video -> video.isLive } }
                .filterNotNull()
                .collect { list ->
                    if(list.isNotEmpty()) {
                        liveVideoHelper.observeTime(list.first().start, list.first().end) {
                            postLiveVideo(it, list.first())
                        }
                    }
                }
        }
    }

    /**
     * The region code is read once per call, so a region change does not affect an already
     * returned flow.
     */
    suspend fun loadTodayVideosData(): Flow<List<ShowVideo>> {
        val location = preferences.getCurrentState().state.regionCode
        return todayFeaturedDao.getVideosByRegionCodeWithFallback(location, "primary")
            .map { videos -> videos.filterNotNull() }
            .map { videos -> videos.toList() }
    }

    fun loadInitialData() {
        loadLiveVideo()
    }

    /**
     * True publishes the video and false clears liveVideoData to null.
     */
    private fun postLiveVideo(it: Boolean, video: VideoFeatured?) {
        if (it) {
            // The ticker calls back on its own dispatcher, so the value is posted to the main thread.
            liveVideoData.postValue(video)
        } else {
            liveVideoData.postValue(null)
        }
    }
}
