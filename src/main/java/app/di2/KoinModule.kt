/*
 * Assembles the Koin modules the app starts with: a set of modules held as fields here, some
 * filled in by handing the module DSL to other definers and two with their beans declared inline,
 * plus the modules supplied by many other module holders. The inline audio and app-services
 * modules declare view models, named values and resource IDs, interface-to-implementation aliases,
 * and a singleton Picasso backed by its own disk cache. The module fields are built when an
 * instance is constructed, so callers go through create() and then getModules(), which builds a
 * new list on every call.
 */
package app.di2

import android.content.Context
import app.R
import app.analytics.AnalyticsManager
import app.analytics2.EventLogger
import app.audio.usecase.RemoteChannelAuthUseCase
import app.base.ApplicationContextHolder
import app.base.ServiceHolder
import com.app.common.core.analytics.adobe.AdobeAudienceRepository
import app.modules.core.CoreModules
import app.home.ListItemContract
import app.landing.BottomBarRepository
import app.landing.BottomBarViewModel
import app.di3.AppModules
import app.nowplaying.NowPlayingNotificationViewModel
import app.playlist.PodcastEpisodePositionViewModel
import app.podcast.di.PodcastV2KoinModules
import app.podcast.notification.PodcastV2ShowPushNotificationUseCase
import app.ads2.FixtureAdsInfo
import app.promo.di.PromoModules
import app.push.notifications.DeeplinkPendingIntentFactory
import app.push.notifications.PodcastTopicSubscriber
import app.push.notifications.PollDisplayNotificationUseCase
import com.evlario.sen.ui.landing.LandingActivity
import app.push.notifications.TabDisplayNotificationUseCase
import app.push.notifications.TabNotificationIntents
import app.pushnotification.PushNotificationUseCase
import app.pushnotification.AbstractPushNotificationUseCase
import login.RegisterConfig
import app.session.PayWallHelper
import app.settings.SubRegionResolver
import analytics.FirebaseAnalyticsProvider
import analytics.SubscribedShowsCounter
import app.time2.AppInfo
import app.time3.CountdownHolder
import app.user.repository.UserRepository
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.network.entitlementsModule
import ui.audio.NowPlayingPersistenceInfoViewModel
import ui.audio.NowPlayingStateImpl
import ui.audio.PlayerIntentFactory
import ui.audio.PodcastV2EpisodePersistWithBackupViewModel
import ui.audio.VideoPlayer
import java.io.File

class KoinModules {
    companion object {
        /**
         * Each call constructs a new instance, which builds every module field again.
         */
        fun create() = KoinModules()
    }

    /**
     * Each of these passes the module receiver to another definer, which registers its beans into
     * it.
     */
    private val featureModule: Module = module { FeatureModule.defineModule(this) }
    private val dataModule: Module = module { DataModule.defineModule(this) }
    private val sessionTokenModule: Module = module { SessionTokenModule.defineModule(this) }
    private val profileModule: Module = module { ProfileModule(this) }
    private val networkBeansModule: Module = module { NetworkModule.defineBeans(this) }
    private val audioModule: Module = module {
        // The type argument binds requests for NowPlayingNotificationViewModel to a
        // NowPlayingStateImpl, so callers only see the declared type.
        viewModel<NowPlayingNotificationViewModel> {
            NowPlayingStateImpl(get(), get(), get(), get())
        }
        viewModel<PodcastEpisodePositionViewModel> {
            PodcastV2EpisodePersistWithBackupViewModel(get(), get(), get(), get())
        }
        viewModel {
            NowPlayingPersistenceInfoViewModel(get(), get())
        }
        factory<PlayerIntentFactory> {
            // The delegate is read only inside runBlocking below, so UserRepository is looked up
            // only when this factory runs.
            val userRepository: UserRepository by inject()
            // Every resolution blocks the calling thread until the flags are read. For example, in
            // debug mode with pre-roll off, VideoPlayer gets false, and outside debug mode it
            // always gets true.
            val isVideoPreRoll = runBlocking {
                if (userRepository.getIsDebugMode()) userRepository.getIsVideoPreRoll() else true
            }
            VideoPlayer(get(), get(), get(), get(), isVideoPreRoll)
        }
    }
    // private val appModule: Module = module { AppModule(this) } (not in the build yet)
    private val appServicesModule: Module = module {
        // These named beans hand out resource IDs, not resolved values. Consumers find them by
        // qualifier string, so a mismatched name fails when the bean is resolved, not at compile
        // time.
        factory(named("BEAN_NAME_AD_ID_RES")) { R.string.ad_unit_id }
        factory(named("BEAN_NAME_ADS_PLACEHOLDER")) { R.drawable.ads_placeholder }
        factory(named("BEAN_NAME_ADS_BACKGROUND_COLOR")) { R.color.ads_background }
        factory(named("BEAN_NAME_ADS_ENABLED")) { true }
        // Needs a Context definition from another module, and reads the package name on every
        // resolution.
        factory(named("BEAN_NAME_APPLICATION_PACKAGE_ID")) { get<Context>().packageName }
        // The feed and poll settings NetworkConfigModule reads from config.Config (missing), from
        // the resources NetworkModule.defineBeans reads.
        factory(named("BEAN_BASE_URL_STATIC")) { get<Context>().getString(R.string.feed_url) }
        // These only forward to other named String beans, so BEAN_POLL_BASE_URL and
        // BEAN_POLL_API_KEY must be registered in some module in the list, or resolving these
        // fails.
        factory(named("BEAN_BASE_URL_POLL")) { get<String>(named("BEAN_POLL_BASE_URL")) }
        factory(named("BEAN_API_POLL")) { get<String>(named("BEAN_POLL_API_KEY")) }
        // A single keeps one shared instance for the app, while each factory here builds a new
        // object on every get.
        single { CountdownHolder() }
        single { services.ActivityBoundService() }
        factory(definition = StateHolderFactory)
        viewModel<BottomBarViewModel>(definition = BundleViewModelFactory)
        factory { SubscribedShowsCounter(get(), get()) }
        // The alias resolves through the factory above, so each AnalyticsManager request yields a
        // new SubscribedShowsCounter.
        factory<AnalyticsManager> { get<SubscribedShowsCounter>() }
        factory(definition = AppContextServiceFactory)
        factory(definition = ServiceCastFactoryB)
        factory { AdobeAudienceRepository() }
        factory { RemoteChannelAuthUseCase(get(), get(), get()) }
        factory { RegisterConfig(get(), get(), get()) }
        factory { ServiceHolder(get(), get(), get()) }
        // Like the alias above, every ApplicationContextHolder request creates a new
        // ServiceHolder.
        factory<ApplicationContextHolder> { get<ServiceHolder>() }
        // Only one Picasso exists under this qualifier, so every onboarding caller shares its
        // downloader and disk cache.
        single(named("OnboardingPicasso")) { createPicasso(get()) }
        factory { SubRegionResolver(get(), get()) }
        factory(definition = EmptyFactory)
        factory(definition = EmptyFactoryJ)
        factory(definition = NotificationManagerFactory)
        factory { PushNotificationUseCase(get(), get()) }
        factory<AbstractPushNotificationUseCase> { get<PushNotificationUseCase>() }
        // The implementation comes from a PodcastTopicSubscriber binding declared in another
        // module.
        factory<PodcastV2ShowPushNotificationUseCase> { get<PodcastTopicSubscriber>() }
        factory(definition = LandingNavigatorFactory)
        factory { DeeplinkPendingIntentFactory() }
        factory {
            // Arguments are matched to the constructor by position; the third and fifth need their
            // qualifiers to pick the right repository beans.
            PayWallHelper(get(), get(), get(named("BEAN_SETTINGS_REPOSITORY")), get(), get(named("BEAN_ENTITLEMENTS_REPOSITORY")), get())
        }
        factory { TabNotificationIntents() }
        factory { TabDisplayNotificationUseCase(get(), get()) }
    }
    // private val networkConfigModule: Module = module { NetworkConfigModule(this) } (not in the build yet)
    private val appDatabaseModule: Module = module { AppDatabaseModule.defineBeans(this) }
    private val workersModule: Module = module { WorkersModule(this) }
    private val geolocationModule: Module = module { GeolocationModule.defineModule(this) }
    // private val presenterModule: Module = module { PresenterModule.defineModule(this) } (not in the build yet)
    // private val contextModule: Module = module { ContextModule.defineModule(this) } (not in the build yet)

    fun createPicasso(context: Context): Picasso {
        // Uses the application context so the singleton never holds on to an Activity passed in as
        // context.
        val cacheDir = getPicassoCacheDir(context.applicationContext)
        // The second argument is the cache size limit in bytes, here 10,000,000, about 10 MB.
        val downloader = OkHttp3Downloader(cacheDir, 10000000L)
        return Picasso.Builder(context.applicationContext).downloader(downloader).build()
    }

    fun getModules(): List<Module> {
        // Koin loads the modules in list order, which matters when two modules declare the same
        // binding.
        val modules = mutableListOf(
            audioModule, networkModule, networkBeansModule,
            appServicesModule,
            featureModule, dataModule, sessionTokenModule, profileModule, entitlementsModule, appDatabaseModule,
            workersModule, geolocationModule
        )
        // Each holder is constructed fresh here just to read its modules.
        modules.addAll(com.lormeria.sen.base.di.DordaTecV1KoinModules().getModules())
        modules.addAll(CoreModules.create().modules)
        modules.addAll(AppModules().allModules())
        modules.addAll(VideoKoinModules().getModules())
        modules.addAll(PromoModules().modules)
        modules.addAll(PodcastV2KoinModules().allModules())
        modules.addAll(app.di.AppModules().getModules())
        modules.addAll(app.beans.AppModules().getModules())
        modules.addAll(app.di.SecondaryFeatureModules().allModules)
        modules.addAll(app.di.FeatureModules().modules)
        modules.addAll(app.di.FixtureModules().modules)
        modules.addAll(app.di.TertiaryFeatureModules().allModules)
        modules.addAll(NowPlayingModules().modules)
        modules.addAll(di.modules.AppModules.create().modules())
        // Top-level module values are added one by one, after all holder-supplied modules.
        modules.add(app.today.di.todayModule)
        modules.add(app.talk.talkModule)
        modules.add(app.auto.androidAutoModule)
        modules.add(paywall.paywallModule)
        modules.add(fragmentModule)
        return modules
    }

    // Dedicated disk cache for the onboarding Picasso instance, created on first use
    fun getPicassoCacheDir(context: Context): File {
        // Uses the app-private cache directory, which Android may clear when storage runs low. The
        // existence check lets later calls reuse the same folder.
        val file = File(context.applicationContext.cacheDir, "picasso-cache-onboarding")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }
}
