/*
 * Decides for a paged list whether two PagerModel rows hold the same content, matching episodes by
 * episodeId and show headers by showId. Whether two rows are the same item is left to
 * ItemDiffCallback.
 */
package app.podcast.showprofile

import fixture.pager.adapter.PagerModel
import timber.log.Timber
import recycler.ItemDiffCallback

class EpisodeDiffCallback : ItemDiffCallback<PagerModel>() {
    override fun areItemsTheSame(oldItem: PagerModel, newItem: PagerModel): Boolean {
        return super.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: PagerModel, newItem: PagerModel): Boolean {
        // Any other model type, or a change of type between the old and new row, counts as
        // different content.
        val areSame = when (oldItem) {
            is EpisodeItem -> {
                (newItem as? EpisodeItem)?.let { oldItem.episodeId == it.episodeId } ?: false
            }

            is ShowProfileHeaderModel -> {
                (newItem as? ShowProfileHeaderModel)?.let { oldItem.showId == it.showId } ?: false
            }

            else -> false
        }
        if (areSame.not()) {
            Timber.d("Items not same same %s %s", oldItem, newItem)
        }
        return areSame
    }
}
