package com.evlario.sen.ui.newsForYou

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.TeamsBackupStore as BackupPreferences
import app.backup.PushNotificationBackupPreferences
import app.db.KeyValueDao
import app.flow.filterNotNullList
import app.podcast.notification.PodcastV2ShowPushNotificationUseCase
import app.usecase.NFYServiceUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first

class NewsForYouViewModel(
    private val nFYServiceUseCase: NFYServiceUseCase,
    private val abstractPushNotificationManager: PodcastV2ShowPushNotificationUseCase,
    private val pushNotificationBackupPreferences: PushNotificationBackupPreferences,
    private val nFYTeamBackupPreferences: BackupPreferences,
    private val subscriptionTeamDao: KeyValueDao
) : ViewModel() {

    val models = MutableLiveData(listOf<TeamsSelectionComposeAdapter.ListItem>())

    val following = MutableLiveData<List<String>>(listOf())

    // The teams sheet's names for the list and the selection.
    val teams get() = models
    val selectedTeams get() = following

    /** Sends the selection, then runs [onClosed] (the sheet's close action). */
    fun closeTeamsSelection(onClosed: () -> Unit) = updateFollowing(onClosed)

    init {
        viewModelScope.launch { kickOff() }
    }

    private fun kickOff() {
        viewModelScope.launch {
            buildModel()
        }
    }

    /**
     * Each stored team goes through subscribeTeam with false, which deletes its row, drops its
     * topic and clears its preference. The returned job ends once all of that is done.
     */
    fun removeSubscription(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            subscriptionTeamDao.getAll().first()?.forEach { team ->
                subscribeTeam(
                    abstractPushNotificationManager,
                    nFYTeamBackupPreferences,
                    pushNotificationBackupPreferences,
                    team.teamId,
                    team.firebasePushTopic.orEmpty(),
                    false
                ).join()
            }
        }
    }

    /**
     * The write runs on its own IO coroutine, whose job is returned before the row is stored or
     * removed. Only an explicit true inserts; false and null both delete.
     */
    fun subscribeStoreDB(itemsID: String, channel: String, isFollowed: Boolean?): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            if (isFollowed == true) {
                subscriptionTeamDao.insertPair(itemsID, channel)
            } else {
                subscriptionTeamDao.deleteByKey(itemsID)
            }
        }
    }

    fun subscribeTeam(
        pushNotification: PodcastV2ShowPushNotificationUseCase,
        backupPreferences: BackupPreferences,
        pushBackupPreferences: PushNotificationBackupPreferences,
        id: String,
        notificationChannel: String,
        isSubscribed: Boolean?
    ) = run {
        val stored = subscribeStoreDB(id, notificationChannel, isSubscribed)
        // The returned job ends once the row, the topic and the preference are all written.
        CoroutineScope(Dispatchers.IO).launch {
            // A null flag counts as subscribed for the topic and the stored preference.
            val subscribed = isSubscribed ?: true
            notificationChannel?.let { channel ->
                if (pushBackupPreferences.isNFYPushNotificationsOn()) {
                    pushNotification.updateTopic(subscribed, channel)
                }
            }
            backupPreferences.setTeamSubscription(subscribed, id)
            stored.join()
        }
    }

    fun updateFollowing(onSuccess: () -> Unit) {
        val removal = removeSubscription()
        viewModelScope.launch {
            // With no following list there is nothing to send or subscribe.
            val values = following.value ?: return@launch
            nFYServiceUseCase.updateFollowing(values, onSuccess)
            // The old subscriptions are cleared before the selection is subscribed again.
            removal.join()
            following.value?.forEach {
                // If no loaded card matches the id, the channel is an empty string.
                val channel = models.value
                    ?.filterIsInstance<TeamsSelectionComposeAdapter.ListItem.TeamsCard>()
                    ?.firstOrNull { card -> card.teamsResponse?.id == it }?.teamsResponse?.notificationChannel
                    .orEmpty()

                subscribeTeam(
                    abstractPushNotificationManager,
                    nFYTeamBackupPreferences,
                    pushNotificationBackupPreferences,
                    it,
                    channel, // notificationChannel cannot be null, should be Empty
                    true
                )
            }
        }
    }

    private suspend fun buildModel() {
        // Every emission rebuilds the whole list from scratch; a response with no data leaves the
        // list empty.
        nFYServiceUseCase.observeTeams().collect { response ->
            val model = mutableListOf<TeamsSelectionComposeAdapter.ListItem>()
            response?.data?.let { data ->
                following.value = data.following.filterNotNullList()
                // The list is flat: a header card for each league, followed by that league's team
                // cards. A league with a null name gets an empty header.
                data.leaguesResponse?.forEach { league ->
                    model.add(
                        TeamsSelectionComposeAdapter.ListItem.HeaderCard(
                            league?.name.orEmpty()
                        )
                    )
                    // Null teams are skipped, so the list can hold fewer cards than the response.
                    league?.teamsResponse?.forEach { team ->
                        team?.let { team ->
                            model.add(TeamsSelectionComposeAdapter.ListItem.TeamsCard(team))
                        }
                    }
                }
            }
            models.value = model
        }
    }
}
