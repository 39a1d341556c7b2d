/*
 * Supplies the onboarding screen with three fixed feature cards and a live list of suggested shows
 * marked with whether each is already subscribed. Loading starts at construction. A region keyword
 * is fetched, the suggested show ids for that region are observed, the ids are turned into show
 * profiles and then into unsubscribed models, and each model is flagged against the subscription
 * table before being posted to `subscriptions`. `subscribeToShow` writes to the same table that
 * the combine step observes.
 */
package com.lormeria.bardeen.feature.telvilia.ui.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.EpisodeSearchDao
import app.db.OnboardingSuggestionDao
import app.db.ShowProfileDao
import app.home.SuggestionSource
import com.lormeria.bardeen.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

open class PodcastV2OnboardViewModel(
    private val showProfileDao: ShowProfileDao,
    private val subscriptionDao: EpisodeSearchDao,
    private val onboardingSuggestionDao: OnboardingSuggestionDao,
    private val regionHandler: SuggestionSource
) : ViewModel() {

    /**
     * The three feature cards hold only drawable and string resource ids, and nothing in this
     * class changes them after construction.
     */
    val firstFeature = MutableLiveData(
        OnboardFeatureView.FeatureModel(
            R.drawable.onboard_feature_one,
            R.string.onboard_feature_one_title,
            R.string.onboard_feature_one_subtitle
        )
    )
    val secondFeature = MutableLiveData(
        OnboardFeatureView.FeatureModel(
            R.drawable.onboard_feature_two,
            R.string.onboard_feature_two_title,
            R.string.onboard_feature_two_subtitle
        )
    )
    val thirdFeature = MutableLiveData(
        OnboardFeatureView.FeatureModel(
            R.drawable.onboard_feature_three,
            R.string.onboard_feature_three_title,
            R.string.onboard_feature_three_subtitle
        )
    )

    /**
     * Starts as an empty list, so observers see no suggestions until the first combined emission
     * arrives.
     */
    val subscriptions =
        MutableLiveData<List<SubscribeViewHolder.SubscribeModel>>(listOf())

    init {
        kickOff()
    }

    open fun subscribeToShow(showId: Long, showTitle: String?, subscribe: Boolean?): Boolean {
        // The write runs in a new IO scope that is not tied to `viewModelScope`, so it is not
        // cancelled when the view model is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            when (subscribe) {
                true -> {
                    subscriptionDao.insertEntry(showId, showTitle)
                }
                else -> {
                    subscriptionDao.removeEntry(showId)
                }
            }
        }
        // Returns true right away, before the write has finished and whatever its outcome.
        return true
    }

    // Marks every model whose show already has a subscription as subscribed.
    private fun checkForSubscriptions(
        flow: Flow<List<SubscribeViewHolder.SubscribeModel>>
    ): Flow<List<SubscribeViewHolder.SubscribeModel>> =
        combine(flow, subscriptionDao.getAll()) { models, subscriptions ->
            val subscribedShows = subscriptions.associateBy { subscription ->
                subscription.showId
            }
            // For example, models for shows 1, 2 and 3 plus a subscription for show 2 flag only
            // show 2; duplicate subscriptions for one id collapse into a single key.
            models.map { model ->
                when (subscribedShows[model.showId]) {
                    null -> model
                    else -> model.copy(isSubscribed = true)
                }
            }
        }

    private suspend fun getShowIdList(): Flow<List<Long>> {
        val regionKeyword = regionHandler.fetchSuggestions()
        return onboardingSuggestionDao.observeByRegionWithFallback(
            regionKeyword,
            regionHandler.keyword
        ).map {
            // A missing suggestion row yields an empty id list rather than stopping the flow.
            it?.showIds ?: listOf()
        }
    }

    private fun kickOff() {
        viewModelScope.launch {
            val showProfilesFlow = getShowIdList()
                .map {
                    // Profiles are looked up again for each new id list.
                    showProfileDao.getShowInId(it)
                }.map { showProfiles ->
                    showProfiles.map { showProfile ->
                        SubscribeViewHolder.SubscribeModel(
                            showProfile.title,
                            showProfile.showId,
                            false,
                            showProfile.imageUrl,
                            showProfile.pushNotificationTopic
                        )
                    }
                }
            // Collection runs on `viewModelScope`, so setting `value` directly happens there and
            // stops when the view model is cleared.
            checkForSubscriptions(showProfilesFlow)
                .collect {
                    subscriptions.value = it
                }
        }
    }

}
