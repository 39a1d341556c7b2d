/*
 * Decides whether a broadcast channel is available by checking it against the cached region
 * channels, filling in the availability check of the abstract next-match broadcast repository.
 */
package app.nextmatch

import android.content.Context
import app.dao.RemoteRegionDao
import app.fixture.broadcast.RegionChannelsCache
import app.fixture.format.FixtureDateFormatterUtil
import feature.fixture.nextmatch.AbstractNextMatchBroadcastRepository
import fixture.detail.broadcast.BroadcastImageRepository
import geo.FerdinandPreferences

class NextMatchBroadcastRepository(
    context: Context,
    dateFormatter: FixtureDateFormatterUtil,
    remoteRegionsDao: RemoteRegionDao,
    ferdinandPreferences: FerdinandPreferences,
    fixtureBroadcastImageRepository: BroadcastImageRepository,
) : AbstractNextMatchBroadcastRepository(
    context,
    dateFormatter,
    fixtureBroadcastImageRepository
) {
    /**
     * Each repository instance builds its own cache from 10_000, the region DAO and the
     * preferences.
     */
    private val regionCache =
        RegionChannelsCache(10_000, remoteRegionsDao, ferdinandPreferences)

    override suspend fun isAvailable(channel: String?): Boolean {
        // Fetches the cached collection with Unit as its key on every call, then tests whether it
        // contains the channel.
        return regionCache.getCache(Unit).contains(channel)
    }
}
