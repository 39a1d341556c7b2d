package podcast.network

import com.lormeria.bardeen.feature.telvilia.domain.network.PodcastV2Response
import g10.s_2
import j10.f_2

interface PodcastFeedService {
    /**
     * Path is relative to the base URL the client is set up with.
     */
    @f_2("/v2/feeds/podcasts.json")
    suspend fun fetchPodcasts(): s_2<PodcastV2Response>;
}
