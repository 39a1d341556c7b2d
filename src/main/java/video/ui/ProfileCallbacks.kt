/*
 * Callbacks through which a profile screen reports loading, title, errors, a chosen card and
 * selected sections.
 */
package video.ui

import videohome.VideoHomeAdapter

interface ProfileCallbacks {
    fun setLoading(loading: Boolean)
    fun showTitle(title: String)
    fun showError(message: String)
    fun onResult(card: VideoHomeAdapter.CardModel)
    fun onItemSelected(section: VideoHomeAdapter.VideoHomeModel.ShowSectionsModel)
}
