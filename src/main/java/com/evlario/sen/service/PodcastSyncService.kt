/*
 * Fetches the podcast feed in one blocking request on the IntentService worker thread. It stores
 * the podcasts, then replaces all stored medias with the feed's medias, ranked by the feed's
 * pinned and featured id lists. The sync flag is set only after both writes finish without
 * throwing.
 */
package com.evlario.sen.service

import android.app.IntentService
import android.content.Intent
import com.lormeria.sen.data.model.Media
import com.evlario.sen.data.Podcast
import com.evlario.sen.db.AppDatabase
import com.evlario.sen.network.ApiClientProvider
import com.evlario.sen.retrofit.PodcastApi
import com.evlario.sen.retrofit.PodcastResponse
import retrofit2.Response

class PodcastSyncService : IntentService(PodcastSyncService::class.simpleName) {

    // Marks pinned and featured medias, orders them by their position in the feed, then replaces the stored medias
    private fun insertMedias(response: Response<PodcastResponse>, medias: List<Media>?) {

        // A null media list returns before the delete, so the stored medias stay as they were.
        if (medias == null) {
            return
        }

        val featuredIds = response.body()?.featured?.featuredIds
        val pinnedIds = response.body()?.featured?.pinnedIds
        val now = System.currentTimeMillis()

        pinnedIds?.let { ids ->
            medias.filter { ids.contains(it.id) }.forEach {
                it.pinned = true
                // Rank is feed position offset by now: with now 1000 and pinned ids [b, a], b gets
                // 1000 and a gets 1001.
                it.sortOrder = now + ids.indexOf(it.id)
            }
        }

        // Runs after the pinned pass, so an id in both lists ends with its featured position.
        featuredIds?.let { ids ->
            medias.filter { ids.contains(it.id) }.forEach {
                it.featured = true
                it.sortOrder = now + ids.indexOf(it.id)
            }
        }

        val mediaDao = AppDatabase.getInstance(this).mediaDao()
        mediaDao.deleteAll()
        mediaDao.insertAll(medias)
    }

    override fun onHandleIntent(intent: Intent?) {

        try {

            val response = ApiClientProvider.get(this).create(PodcastApi::class.java)
                    .podcastFeed()
                    .execute()

            if (response.isSuccessful) {
                val podcasts: List<Podcast>? = response.body()?.podcasts
                val medias = response.body()?.medias

                AppDatabase.getInstance(this).podcastDao().insertAll(podcasts)
                insertMedias(response, medias)

                // Not reached on an unsuccessful response or an exception, which is only logged.
                FeatureFlags.setSynced(this, "podcasts_feed")
                timber.log.Timber.d("@synced ${podcasts?.size} podcasts")
            }

        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}
