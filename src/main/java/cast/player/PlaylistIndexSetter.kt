/*
 * Moves the current notification to a new playlist index, posts it again and stores it back on the
 * player.
 */
package cast.player

import app.notification2.AudioPlaylistNotificationData

internal class PlaylistIndexSetter(private val player: FourierCastPlayer): (Int) -> Unit {

    override fun invoke(index: Int) {

        var currentNotificationData = getCurrentNotificationData(player)

        // Only playlist data carries an index; other data passes through unchanged.
        currentNotificationData = if (currentNotificationData is AudioPlaylistNotificationData) {
            currentNotificationData.copy(index = index)
        } else {
            currentNotificationData
        }

        currentNotificationData?.apply {
            getNotificationManager(player).post(
              this
            )
        }
        // Runs even when the data is null, storing null back.
        setNotificationData(
          player,
          currentNotificationData
        )
    }

}
