/*
 * Closed set of download states; only InProgress carries data, a progress value, and two
 * InProgress instances are equal when their progress matches, while the other states are
 * singletons.
 */
package app.download

sealed class DownloadState {
    class InProgress(val progress: Int): DownloadState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InProgress) return false

            if (progress != other.progress) return false

            return true
        }

        override fun hashCode(): Int {
            return progress.hashCode()
        }

        override fun toString(): String {
            return "DownloadInProgress(progress=$progress)"
        }
    }

    object Cancelled : DownloadState()
    object Idle : DownloadState()
    object Completed : DownloadState()
}
