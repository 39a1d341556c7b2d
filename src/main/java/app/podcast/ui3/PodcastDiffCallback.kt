/*
 * Tells the list differ which podcast rows are the same entry and whether their content changed.
 */
package app.podcast.ui3

import recycler.ItemDiffCallback

class PodcastDiffCallback : ItemDiffCallback<ListItem>() {

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Carousel rows are the same entry when their show lists are equal, and every other row
        // falls back to equals.
        return if (oldItem is ListItem.ShowsCarouselItem && newItem is ListItem.ShowsCarouselItem) {
            oldItem.list == newItem.list
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Carousel and divider rows count as unchanged whenever the classes match, while episode
        // rows compare only episode ids.
        return when (oldItem) {
            is ListItem.ShowsCarouselItem, is ListItem.LoadingItem -> oldItem.javaClass == newItem.javaClass
            is ListItem.EpisodeItem -> newItem is ListItem.EpisodeItem &&
                oldItem.episodeWithState.episode.id == newItem.episodeWithState.episode.id
        }
    }
}
