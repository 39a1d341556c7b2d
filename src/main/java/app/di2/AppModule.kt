/*
 * Fills a Koin Module with 26 factory definitions by building Koin's own definition objects
 * directly. A container passes the Module to invoke, invoke hands it to invokeFunction, and that
 * runs defineBeans with the Module as receiver. defineBeans repeats one three-step pattern for
 * each class. It describes the class and its creating function in a BeanDefinition, wraps that in
 * a FactoryInstanceFactory, and indexes the result under the class in the Module. Nothing is built
 * during registration: each creating function runs later, once for every request of its class.
 */
package app.di2

import app.audio.compose.SenOneConfigurationComposedView
import app.audio.compose.SenSyncComposedView
import com.evlario.sen.today.ui.FerdinandMiniPlayerViewModel
import com.evlario.sen.ui.newsForYou.TeamsSelectionComposeAdapter
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import app.ferdinand.today.FerdinandTodayUseCase
import app.ferdinand.today.FerdinandTodayViewModel
import app.ferdinand.today.RadioStreamLocationSortUseCase
import org.koin.core.instance.FactoryInstanceFactory
import app.landing.BottomBarViewModel
import app.livevideo.LiveVideoViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier._q
import todaycompose.BlankStateView
import app.today.compose.BreakingNewsComposedView
import app.today.compose.GamblingHelpComposedView
import app.today.compose.GeoWarningComposeView
import app.today.compose.MedalTallySectionComposeAdapter
import app.today.compose.NextMatchComposeView
import app.today.compose.SenzMigrationCardComposeAdapter
import app.today.compose.TodayComposeAdapter
import app.today.compose.TodayNewsComposeAdapter
import app.today.compose.TodayNewsForYouComposeAdapter
import app.today.compose.TodayPodcastsComposeAdapter
import app.today.compose.TodayVideosComposeAdapter
import app.today.compose.UserGreetingsTodayView
import app.today.compose.WatchLiveComposeAdapter
import app.today.compose.WorldCupCountDownComposeView
import app.today.compose.WorldCupScoresComposedView
import app.active.WarningBannerViewModel

/**
 * Module object that a container calls with a Module; invoking it registers every
 * definition below into that builder, so invoking it twice on one builder registers each type
 * twice.
 */
object AppModule : (Module) -> Unit {

    // The root scope's qualifier, the same value Koin's ScopeRegistry uses for it.
    private val rootScopeQualifier = _q("_root_")

    /**
     * Kept as a lambda so invoke only forwards to it; the Module receiver lets defineBeans
     * call register without qualifying the builder.
     */
    private val invokeFunction = { module: Module ->

        module.run { defineBeans() }
    }

    // Registers every definition as a factory in the root scope.
    private fun Module.defineBeans() {

        // BottomBarViewModel is the first entry, and its block shows the pattern that every later
        // block copies with only the class and creating function changed.
        run {
            // Koin's BeanDefinition takes, in order, the scope qualifier, primary type, type
            // qualifier, creating function, kind and secondary types. The null qualifier leaves
            // the entry unnamed, and the empty list means BottomBarViewModel is found only by its
            // own class, never through a supertype or interface. BundleViewModelFactory is called
            // with the requesting scope and parameters on every request.
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                BottomBarViewModel::class,
                null,
                BundleViewModelFactory,
                Kind.Factory,
                emptyList()
            )
            // FactoryInstanceFactory wraps the definition; it is the provider, not the bare definition,
            // that the builder registers.
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            // indexPrimaryType keys the factory by primary type, qualifier and scope qualifier.
            // With no secondary types this is the only key, so an unnamed lookup of
            // BottomBarViewModel in the root scope reaches this entry. Without the call, the
            // definition would be built but reachable from nowhere.
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // WarningBannerViewModel gets a new instance from DefaultViewModelFactory on each request.
        // Block order does not matter, because no two blocks in this module index the same class.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                WarningBannerViewModel::class,
                null,
                DefaultViewModelFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // LiveVideoViewModel is created by PreferencesViewModelFactory; that function can draw
        // only on the scope and parameters passed at request time, since the definition carries
        // nothing else.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                LiveVideoViewModel::class,
                null,
                PreferencesViewModelFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // BlankStateView, built by BlankStateFactory, comes from the todaycompose package rather
        // than app.today.compose, and its key is that exact class.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                BlankStateView::class,
                null,
                BlankStateFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // primaryType is typed KClass<*>, so nothing here ties the class to its creating function
        // at compile time. A request for WatchLiveComposeAdapter receives whatever
        // BlankPlaceholderFactory returns, cast to that class.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                WatchLiveComposeAdapter::class,
                null,
                BlankPlaceholderFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // TodayNewsComposeAdapter is created by VideoCardDefinitionFactory once per request, so
        // two callers asking for it hold separate instances.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                TodayNewsComposeAdapter::class,
                null,
                VideoCardDefinitionFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // TodayNewsForYouComposeAdapter comes from DefaultConfigFactory. With no qualifier, any
        // other unnamed TodayNewsForYouComposeAdapter definition in the root scope would share
        // this key.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                TodayNewsForYouComposeAdapter::class,
                null,
                DefaultConfigFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // GamblingHelpComposedView is built by SimpleDataFactory; a factory entry is never cached,
        // so its state lives only in the instance the caller keeps.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                GamblingHelpComposedView::class,
                null,
                SimpleDataFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // BreakingNewsComposedView can be created only through SimpleConfigFactory, and is found
        // only by its own class.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                BreakingNewsComposedView::class,
                null,
                SimpleConfigFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // WorldCupScoresComposedView is built fresh by WorldCupScoresComposedViewFactory for each
        // request.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                WorldCupScoresComposedView::class,
                null,
                WorldCupScoresComposedViewFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // WorldCupCountDownComposeView is built by WorldCupCountDownComposeViewFactory, again one
        // new instance per request.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                WorldCupCountDownComposeView::class,
                null,
                WorldCupCountDownComposeViewFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // TodayVideosComposeAdapter uses VideoCardDefinition, a different function from the
        // VideoCardDefinitionFactory that creates TodayNewsComposeAdapter.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                TodayVideosComposeAdapter::class,
                null,
                VideoCardDefinition,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // NextMatchComposeView is created by NextMatchComposeViewFactory with the caller's scope
        // and parameters.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                NextMatchComposeView::class,
                null,
                NextMatchComposeViewFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // TodayPodcastsComposeAdapter is created by TodayPodcastsComposeAdapterFactory on each
        // request.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                TodayPodcastsComposeAdapter::class,
                null,
                TodayPodcastsComposeAdapterFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // GeoWarningComposeView is created by GeoWarningComposeViewFactory, unnamed and in the
        // root scope like the rest.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                GeoWarningComposeView::class,
                null,
                GeoWarningComposeViewFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // UserGreetingsTodayView is created by UserGreetingsTodayViewFactory.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                UserGreetingsTodayView::class,
                null,
                UserGreetingsTodayViewFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // MedalTallySectionComposeAdapter is created by MedalTallySectionComposeAdapterFactory.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                MedalTallySectionComposeAdapter::class,
                null,
                MedalTallySectionComposeAdapterFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // SenzMigrationCardComposeAdapter is created by SenzMigrationCardComposeAdapterFactory.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                SenzMigrationCardComposeAdapter::class,
                null,
                SenzMigrationCardComposeAdapterFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // TodayComposeAdapter, created by HomeDataFactory, has its own key apart from the section
        // adapters above. Requesting it creates none of them unless HomeDataFactory itself asks
        // the scope for them.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                TodayComposeAdapter::class,
                null,
                HomeDataFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // SenOneConfigurationComposedView, from app.audio.compose, is created by
        // EmptyStateFactory.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                SenOneConfigurationComposedView::class,
                null,
                EmptyStateFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // RadioStreamLocationSortUseCase is created by PlayerStateFactory; as a factory entry,
        // each requester gets its own instance.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                RadioStreamLocationSortUseCase::class,
                null,
                PlayerStateFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // TeamsSelectionComposeAdapter, from com.evlario.sen.ui.newsForYou, is created by
        // NewsForYouViewModelFactory.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                TeamsSelectionComposeAdapter::class,
                null,
                NewsForYouViewModelFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // FerdinandTodayUseCase is created by PlayerDataFactory, a new instance per request.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                FerdinandTodayUseCase::class,
                null,
                PlayerDataFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // FerdinandTodayViewModel is created by AdsViewModelFactory.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                FerdinandTodayViewModel::class,
                null,
                AdsViewModelFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // FerdinandMiniPlayerViewModel is created by FerdinandMiniPlayerViewModelFactory.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                FerdinandMiniPlayerViewModel::class,
                null,
                FerdinandMiniPlayerViewModelFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

        // SenSyncComposedView, created by DefaultStateFactory, is the last entry. A class added to
        // this module needs its own block with all three steps, including the indexPrimaryType
        // call.
        run {
            val instancedDeFinition = BeanDefinition(
                rootScopeQualifier,
                SenSyncComposedView::class,
                null,
                DefaultStateFactory,
                Kind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryInstanceFactory(instancedDeFinition)
            this.indexPrimaryType(instanceFactory)
            Pair(this, instanceFactory)
        }

    }

    /**
     * Forwards to invokeFunction so the object itself can be passed wherever a (Module) ->
     * Unit is expected.
     */
    override fun invoke(module: Module) {
        // This call is the only path into defineBeans, which is private, so every registration
        // happens when the container invokes this object.
        invokeFunction(module)
    }
}
