/*
 * Callbacks for a panel toggle, a card selection and an error message.
 */
package app.podcast.ui

import podcast.home.PodcastHomeAdapter

interface HomeActionListener {
    fun onToggle(open: Boolean)

    fun onSelect(item: PodcastHomeAdapter.CardModel)

    fun onError(msg: String)
}
