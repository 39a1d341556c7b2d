/*
 * Registers network configuration values and the Android Auto media browser with a Koin module.
 * configure adds seven factory definitions, each backed by a nested provider object, so every
 * request calls the provider again and gets a fresh value. The String and Long values are told
 * apart only by named qualifiers, and the other three bind by type. Four providers read a static
 * getter on config.Config, and the media browser provider pulls twelve dependencies from the
 * scope.
 */
package app.di2

import android.content.Context
import app.analytics.AnalyticsManager
import app.audio.usecase.AudioStreamResolver
import auto.AndroidAutoMediaBrowser
import app.auto.AndroidAutoMediaItems
import app.dao.RadioStreamDao
import app.playlist.MediaDao
import app.db.PodcastDao
import geo.GeoPreferences
import app.network.ApiClientFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.persistence.unstructured.UnstructuredRepository
import app.playback3.PlaybackMediaBrowser
import service.ServiceClient
import settings.AppSettings
import app.user.repository.UserProfileRepository
import app.work.WorkSupervisor

object NetworkConfigModule : (Module) -> Unit {
	fun configure(module : Module) : Unit {
		// Koin matches on type and qualifier together, so with three String bindings a consumer
		// must ask for the exact name it wants.
		module.factory<String>(named("BEAN_BASE_URL_STATIC"), FeedUrlProvider)
		module.factory<Long>(named("BEAN_SERVER_OKHTTP_TIMEOUT"), OkHttpTimeoutProvider)
		module.factory<String>(named("BEAN_BASE_URL_POLL"), PollBaseUrlProvider)
		module.factory<String>(named("BEAN_API_POLL"), PollApiKeyProvider)
		module.factory<ApiClientFactory>(null, ApiConfigProvider)
		module.factory<ServiceClient>(null, RetrofitProvider)
		module.factory<PlaybackMediaBrowser>(null, SettingsRepositoryDefinition)
		return
	}
	
	/**
	 * Delegates to configure so the object itself can be passed wherever a (Module) -> Unit
	 * function is expected.
	 */
	override fun invoke(module : Module) : Unit {
		configure(module)
		return
	}
	
	object ApiConfigProvider : (Scope, ParametersHolder) -> ApiClientFactory {
		
		override fun invoke(scope: Scope, it: ParametersHolder): ApiClientFactory {
			return ApiClientFactory()
		}
	
		
	}
	object PollApiKeyProvider : (Scope, ParametersHolder) -> String {
		
		override fun invoke(scope: Scope, it: ParametersHolder): String {
			// Because the definition is a factory, the key is read again on every resolution and
			// is not cached.
			return config.Config.getPollApiKey()
		}
	
		
	}
	object FeedUrlProvider : (Scope, ParametersHolder) -> String {
		
		override fun invoke(scope: Scope, it: ParametersHolder): String {
			return config.Config.getFeedUrl()
		}
	
		
	}
	object RetrofitProvider : (Scope, ParametersHolder) -> ServiceClient {
		
		override fun invoke(scope: Scope, it: ParametersHolder): ServiceClient {
			return ServiceClient()
		}
	
	}
	object OkHttpTimeoutProvider : (Scope, ParametersHolder) -> Long {
		
		override fun invoke(scope: Scope, it: ParametersHolder): Long {
			return config.Config.getOkHttpTimeout()
		}
	
		
	}
	object PollBaseUrlProvider : (Scope, ParametersHolder) -> String {
		
		override fun invoke(scope: Scope, it: ParametersHolder): String {
			return config.Config.getPollBaseUrl()
		}
	
		
	}
	/**
	 * Registered as PlaybackMediaBrowser but returns the AndroidAutoMediaBrowser implementation.
	 * Every dependency is resolved before construction, so a missing binding makes Koin throw and
	 * no browser is built.
	 */
	object SettingsRepositoryDefinition : (Scope, ParametersHolder) -> PlaybackMediaBrowser {
		
		override fun invoke(scope: Scope, it: ParametersHolder): PlaybackMediaBrowser {
			val androidAutoMediaItems : AndroidAutoMediaItems = scope.get<AndroidAutoMediaItems>(AndroidAutoMediaItems::class, null, null)
			val radioStreamDao : RadioStreamDao = scope.get<RadioStreamDao>(RadioStreamDao::class, null, null)
			val podcastDao : PodcastDao = scope.get<PodcastDao>(PodcastDao::class, null, null)
			val mediaDao : MediaDao = scope.get<MediaDao>(MediaDao::class, null, null)
			val audioStreamResolver : AudioStreamResolver = scope.get<AudioStreamResolver>(AudioStreamResolver::class, null, null)
			val appSettings : AppSettings = scope.get<AppSettings>(AppSettings::class, null, null)
			val analyticsManager : AnalyticsManager = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null)
			val geoPreferences : GeoPreferences = scope.get<GeoPreferences>(GeoPreferences::class, null, null)
			val workSupervisor : WorkSupervisor = scope.get<WorkSupervisor>(WorkSupervisor::class, null, null)
			val userProfileRepository : UserProfileRepository = scope.get<UserProfileRepository>(UserProfileRepository::class, null, null)
			// Only this dependency needs a qualifier. BEAN_SETTINGS_REPOSITORY picks one
			// UnstructuredRepository binding out of any others of that type.
			val unstructuredRepository : UnstructuredRepository = scope.get<UnstructuredRepository>(UnstructuredRepository::class, named("BEAN_SETTINGS_REPOSITORY"), null)
			// Arguments are positional and do not follow the resolution order above: mediaDao
			// comes before podcastDao, and appSettings before geoPreferences. Any constructor
			// change must be matched here.
			return AndroidAutoMediaBrowser(androidAutoMediaItems, radioStreamDao, mediaDao, podcastDao, appSettings, geoPreferences, audioStreamResolver, analyticsManager, workSupervisor, userProfileRepository, unstructuredRepository, scope.get<Context>(Context::class, null, null))
		}
	
		
	}
	
}
