package app.ferdinand.today

import com.google.android.gms.ads.AdSize.BANNER
import com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE
import com.lormeria.sen.data.model.TodaySections
import com.evlario.sen.today.domain.FerdinandTodayResponse
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import kotlinx.coroutines.flow.first
import region.regionName
import app.today.compose.TodayComposeAdapter.TodayCardModel.GamblingHelpCardModel
import app.today.compose.TodayComposeAdapter.TodayCardModel.SenzMigrationCardModel
import app.today.compose.TodayComposeAdapter.TodayUiModel
import app.today.compose.TodayComposeAdapter.TodayUiModel.GamblingHelpModel
import app.today.compose.TodayComposeAdapter.TodayUiModel.UserGreetingsTodayModel

class FerdinandTodayViewModel {
	inner class KickOffContinuation2 {
		suspend fun kickOff(
			location: LocationRegion,
			sections: List<TodaySections>,
			listenLive: TodayUiModel.ListenLiveModel?,
			response: FerdinandTodayResponse
		): List<TodayUiModel> {
			val items = mutableListOf<TodayUiModel>()

			val danglingItems = mutableListOf<TodayUiModel>()
			var worldCupSectionPresent = false

			// Sections keep the order they arrive in; unknown ids and sections whose builder
			// returns null are dropped rather than leaving gaps.
			sections.forEach {
				val item = when (it.sectionId) {
					"listen-live" -> listenLive
					"watch-live" -> invokeWatchLiveData(location, response)
					"videos" -> invokeTodayVideosData(location, response)
					"podcasts" -> invokeTodayPodcastsData(location, response)
					"countdown" -> invokeWorldCupCountdownData(location, response)
					"match-day" -> invokeNextMatchData(location, response)
					"news" -> invokeTodayNewsData(location, response)
					"newsForYou" -> invokeTodayNewsForYouData(location, response)
					"breaking" -> invokeBreakingNewsData(location, response)
					"ad" -> invokeBuildAdConfig(it.sectionName, BANNER)
					"ad_MREC" -> invokeBuildAdConfig(it.sectionName, MEDIUM_RECTANGLE)
					"medal-tally" -> invokeMedalTallySectionModel(location, response, it.sectionId)
					"wc-scores" -> {
						// The scores card is not built in section order; this flag only defers it
						// so it can be placed ahead of every other section after the loop.
						worldCupSectionPresent = true
						null
					}
					else -> null
				}
				if (item != null) {
					danglingItems.add(item)
				}
			}
			items.addAll(danglingItems)

			// The gambling help card goes last, only for AU-IP users outside NZ, and only if
			// settings are available.
			if (getFerdinandPreferences().getIsIpFromAUPreference() && getFerdinandPreferences().getCurrentState().state != AustralianState.NZ) {
				getSettingsRepo().getSettings().first()?.let {
					items.add(
						GamblingHelpModel(
							GamblingHelpCardModel(taglineText = it.wageringTagline)
						)
					)
				}
			}

			if (!getFerdinandPreferences().isDomainByGeo()) {
				items.add(0, TodayUiModel.EmptyModel)
			}

			// Scores are skipped when the location state has the same title as OTHER, even if the
			// section was listed.
			if (worldCupSectionPresent && location.state.title != AustralianState.OTHER.title) {
				invokeWorldCupScoresData(location, response)?.let {
					// Every item inserted at index 0 pushes earlier ones down, so the final top
					// order is greeting, migration banner, World Cup scores, empty model, then the
					// section items.
					items.add(0, it)
				}
			}

			// The migration banner is only shown for New Zealand
			if (getFerdinandPreferences().getCurrentState().state == AustralianState.NZ ||
				currentRegion.value.equals(regionName(AustralianState.NZ), ignoreCase = true)
			) {
				getSettingsRepo().getSettings().first()?.senzMigration?.let { senzMigration ->
					if (senzMigration.banner != null) {
						items.add(0, TodayUiModel.SenzMigrationModel(
							SenzMigrationCardModel(senzMigration)
						))
					}
				}
			}

			// Greeting
			val greetingResponse = getTodayTitleResponse(response) ?: return items

			if (getUserProfileRepo().isAnonymous().first() != true) {
				items.add(0, UserGreetingsTodayModel(greeting = greetingResponse.anonymous ?: ""))
			} else {
				val authenticated = greetingResponse.authenticated ?: ""
				// A missing name becomes empty, so the placeholder is replaced with nothing.
				val userName = getUserProfileRepo().getUserName().first() ?: ""
				// Replace the user placeholder with the first word of the user's name
				items.add(0,
					UserGreetingsTodayModel(
						greeting = authenticated.replace("!#USER#!", userName.split(" ").first())
					)
				)
			}
			return items
		}

	}

}
