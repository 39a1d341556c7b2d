/*
 * Reports the cast player's current item index, reading it from the remote media status when the
 * playlist came from the Chromecast.
 */
package cast.player

internal class CurrentPositionProvider(private val player: FourierCastPlayer): () -> Int {

    override fun invoke(): Int {

        val index = if (player.connectionState == FourierCastPlayer.CastConnectionState.CONNECTED_PLAYLIST_FROM_CHROMECAST) {

            val remoteMediaClient = getRemoteMediaClient(player)
            val mediaStatus = remoteMediaClient?.mediaStatus
            mediaStatus?.getIndexById(mediaStatus.currentItemId)

        } else {

            player.castPlayer?.currentMediaItemIndex

        }

        // A missing client, status or index yields 0.
        return index ?: 0

    }

}
