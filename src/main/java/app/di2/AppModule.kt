package app.di2

import app.audio.compose.SenOneConfigurationComposedView
import app.audio.compose.SenSyncComposedView
import com.evlario.sen.today.ui.FerdinandMiniPlayerViewModel
import com.evlario.sen.ui.newsForYou.TeamsSelectionComposeAdapter
import definition.DefinitionKind
import definition.InstanceDefinition
import app.ferdinand.today.FerdinandTodayUseCase
import app.ferdinand.today.FerdinandTodayViewModel
import app.ferdinand.today.RadioStreamLocationSortUseCase
import instance.FactoryProvider
import app.landing.BottomBarViewModel
import app.livevideo.LiveVideoViewModel
import modules.ModuleBuilder
import registry.ScopeDefinitions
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
 * Module object that a container calls with a ModuleBuilder; invoking it registers every
 * definition below into that builder, so invoking it twice on one builder registers each type
 * twice.
 */
object AppModule : (ModuleBuilder) -> Unit {

    /**
     * Kept as a lambda so invoke only forwards to it; the ModuleBuilder receiver lets defineBeans
     * call register without qualifying the builder.
     */
    private val invokeFunction = { module: ModuleBuilder ->

        module.run { defineBeans() }
    }

    // Registers every definition as a factory in the root scope.
    private fun ModuleBuilder.defineBeans() {

        // Each run block builds one definition, wraps it and registers it; the Pair it returns is
        // discarded, so the blocks only matter for their register side effect and their order of
        // registration.
        run {
            // Arguments in order: root scope qualifier, the bound type, no qualifier name (null),
            // the factory that creates the instance, Factory kind so each lookup gets a new
            // instance, and no secondary types.
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                BottomBarViewModel::class,
                null,
                BundleViewModelFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            // FactoryProvider wraps the definition; it is the provider, not the bare definition,
            // that the builder registers.
            val instanceFactory = FactoryProvider(instancedDeFinition)
            // Registration is keyed by the type plus the null qualifier, so adding a second block
            // for the same class with a null qualifier binds that type twice in the root scope.
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        // The factory object differs per block; the type and its factory must stay paired, since
        // the factory is what constructs the instance when this type is requested.
        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                WarningBannerViewModel::class,
                null,
                DefaultViewModelFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                LiveVideoViewModel::class,
                null,
                PreferencesViewModelFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        // View and adapter types are registered the same way as view models: root scope, Factory
        // kind, so every request creates a new view or adapter.
        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                BlankStateView::class,
                null,
                BlankStateFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        // Only the factory object changes between this and the other blocks; swapping it changes
        // how this adapter is constructed, not how it is looked up.
        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                WatchLiveComposeAdapter::class,
                null,
                BlankPlaceholderFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                TodayNewsComposeAdapter::class,
                null,
                VideoCardDefinitionFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                TodayNewsForYouComposeAdapter::class,
                null,
                DefaultConfigFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                GamblingHelpComposedView::class,
                null,
                SimpleDataFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                BreakingNewsComposedView::class,
                null,
                SimpleConfigFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                WorldCupScoresComposedView::class,
                null,
                WorldCupScoresComposedViewFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                WorldCupCountDownComposeView::class,
                null,
                WorldCupCountDownComposeViewFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        // Unlike most blocks, the factory here is named VideoCardDefinition without a Factory
        // suffix; it is passed in the same position and used in the same way.
        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                TodayVideosComposeAdapter::class,
                null,
                VideoCardDefinition,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                NextMatchComposeView::class,
                null,
                NextMatchComposeViewFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                TodayPodcastsComposeAdapter::class,
                null,
                TodayPodcastsComposeAdapterFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                GeoWarningComposeView::class,
                null,
                GeoWarningComposeViewFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                UserGreetingsTodayView::class,
                null,
                UserGreetingsTodayViewFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                MedalTallySectionComposeAdapter::class,
                null,
                MedalTallySectionComposeAdapterFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                SenzMigrationCardComposeAdapter::class,
                null,
                SenzMigrationCardComposeAdapterFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                TodayComposeAdapter::class,
                null,
                HomeDataFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                SenOneConfigurationComposedView::class,
                null,
                EmptyStateFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        // Use cases are registered as factories too, so each consumer gets its own instance rather
        // than a shared one.
        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                RadioStreamLocationSortUseCase::class,
                null,
                PlayerStateFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                TeamsSelectionComposeAdapter::class,
                null,
                NewsForYouViewModelFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        // Same shape as the blocks above: root scope, null qualifier, Factory kind, empty
        // secondary-type list.
        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                FerdinandTodayUseCase::class,
                null,
                PlayerDataFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                FerdinandTodayViewModel::class,
                null,
                AdsViewModelFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                FerdinandMiniPlayerViewModel::class,
                null,
                FerdinandMiniPlayerViewModelFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

        run {
            val instancedDeFinition = InstanceDefinition(
                ScopeDefinitions.rootQualifier,
                SenSyncComposedView::class,
                null,
                DefaultStateFactory,
                DefinitionKind.Factory,
                emptyList()
            )
            val instanceFactory = FactoryProvider(instancedDeFinition)
            this.register(instanceFactory)
            Pair(this, instanceFactory)
        }

    }

    /**
     * Forwards to invokeFunction so the object itself can be passed wherever a (ModuleBuilder) ->
     * Unit is expected.
     */
    override fun invoke(module: ModuleBuilder) {
        invokeFunction(module)
    }
}
