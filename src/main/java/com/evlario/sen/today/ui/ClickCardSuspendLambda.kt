/*
 * Handles a tap on a listen-live card: it reports the card's display name, waits for the first
 * today-sync value for the card's stream id, and then gives the controller's stream callback a
 * stream to play. The stream is rebuilt around the selected edition only when a sync response
 * exists and the shared SyncSelectionHolder selection names this same channel. Every other path
 * clears that selection and plays the card's stream as is.
 */
package com.evlario.sen.today.ui

import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import sync.selection.SyncSelectionHolder
import timber.log.Timber
import app.today.compose.TodayComposeAdapter

internal class ClickCardSuspendLambda(
   private val cardModel: TodayComposeAdapter.TodayCardModel,
   private val controller: FerdinandTodayFragment.FerdinandTodayController
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // The cast is unchecked by type, so any other card model subtype throws ClassCastException
      // here, before any side effect runs.
      val card = cardModel as TodayComposeAdapter.TodayCardModel.ListenLiveCardModel
      // Most specific title first: current show, then channel, then the stream itself
      val name = card.nowPlayingShow?.name ?: card.nowPlayingChannel?.channelName ?: card.radioStream.name
      controller.updateAttributeServiceUseCase.updateShowsActivity(name)
      // firstOrNull suspends until the flow emits once or completes; a flow that completes without
      // emitting yields null and takes the reset branch.
      val liveSyncEditionResponse = controller.todaySyncRepository.getTodaySync(card.radioStream.id).firstOrNull()
      if (liveSyncEditionResponse != null) {
         // A null selection, or one for another channel, fails this test and clears the selection.
         if (SyncSelectionHolder.selectionLiveData.value?.channelId == card.radioStream.id) {
            val stream = card.radioStream
            // The selected sync edition's URL replaces both stream URLs when present
            val streamUrl = SyncSelectionHolder.selectionLiveData.value?.editionsResponse?.url ?: stream.streamURL
            val cleanStreamUrl = SyncSelectionHolder.selectionLiveData.value?.editionsResponse?.url ?: stream.cleanStreamURL
            // Every field but the two URLs is copied positionally, so this argument order must
            // follow the RadioStream constructor.
            val syncedStream = RadioStream(
               stream.id,
               stream.type,
               stream.name,
               stream.description,
               streamUrl,
               cleanStreamUrl,
               stream.adTargetParameter,
               stream.image,
               stream.todayImage,
               stream.phone,
               stream.sms,
               stream.latitude,
               stream.longitude,
               stream.radiusKm,
               stream.mediaID,
               stream.contentID,
               stream.warning,
               stream.requireLogin,
               stream.requireExpatInOtherRegion,
               stream.loginIdentifier,
               stream.audioPrerollUrl
            )
            Timber.d("SEN_SYNC ---> sync edition to play with URL: " + syncedStream.streamURL)
            controller.onStreamCallback?.invoke(syncedStream)
         } else {
            Timber.d("SEN_SYNC ---> Playing different stream. Reset sync model...")
            SyncSelectionHolder.selectionLiveData.value = null
            controller.onStreamCallback?.invoke(card.radioStream)
         }
      } else {
         Timber.d("SEN_SYNC ---> No sync response found. Reset sync model...")
         SyncSelectionHolder.selectionLiveData.value = null
         controller.onStreamCallback?.invoke(card.radioStream)
      }
   }
}
