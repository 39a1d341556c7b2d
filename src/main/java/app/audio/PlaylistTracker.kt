/*
 * Reports playlist position changes. It reads the current window index through a getter and calls
 * the change listener only when that index differs from the last one reported; reset forces the
 * next report.
 */
package app.audio

open class PlaylistTracker(
    private val currentWindowIndexGetter: () -> Int,
    private val playlistItemChangeListener: (Int) -> Unit
) {
    private var lastWindowIndex = -1

    fun checkIndexChanged() {
        val currentId = currentWindowIndexGetter()
        if (lastWindowIndex != currentId) {
            lastWindowIndex = currentId
            playlistItemChangeListener(currentId)
        }
    }

    fun reset() {
        lastWindowIndex = -1
    }

    fun onWindowIndexChanged(curWindowIndex: Int) {
        when (curWindowIndex) {
            // Only window indexes 0, 1 and 2 trigger a check, and other values are ignored. The
            // check reads the getter, not this argument.
            0, 1, 2 -> {
                timber.log.Timber.v("getCurrentWindowIndex is %s", currentWindowIndexGetter())
                checkIndexChanged()
            }
        }
    }
}
