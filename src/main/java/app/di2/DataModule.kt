/*
 * Registers the authentication, account and news-for-you use cases as Koin factories on a
 * caller-supplied module, so each lookup builds a new object. Server-facing use cases take
 * UserProfileApiService and are wrapped by thinner use cases that get them through get, forming
 * chains such as DeleteAccountUseCase to DeleteAccountWithServerUseCase. Koin resolves get calls
 * only when an instance is requested, so a definition may depend on one registered later in this
 * block or in FeatureModule, such as UserProfileRepository and NewsForYouApi. The repository
 * dependencies of NFYServiceUseCase are picked by string qualifiers that must match their
 * registrations exactly.
 */
package app.di2

import app.auth.LoginAnalyticsUseCase
import app.auth.LoginSuccessTracker
import app.auth.LoginUseCase
import app.auth.SignupUseCase
import app.auth.usecase.DeleteAccountUseCase
import app.auth.usecase.DeleteAccountWithServerUseCase
import app.auth.usecase.ForgotPasswordUseCase
import app.auth.usecase.ForgotPasswordWithServerUseCase
import app.auth.usecase.LoginWithServerUseCase
import app.auth.usecase.LogoutWithServerUseCase
import app.auth.usecase.LogoutWithTokenUseCase
import app.auth.usecase.PersistLoginUseCase
import app.auth.usecase.SignupWithServerUseCase
import app.auth.usecase.UserProfileUseCase
import app.auth.usecase.ValidateSessionTokenUseCase
import app.auth.usecase.ValidateTokenUseCase
import app.network.NewsForYouApi
import app.persistence.unstructured.UnstructuredRepository
import app.profile.UserProfileApiService
import app.usecase.NFYServiceUseCase
import com.lormeria.sen.data.model.server.NewsForYouResponse
import com.lormeria.sen.data.model.server.TeamsListResponse
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import com.lormeria.shamir.feature.auth.domain.IUserProfileRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Use case definitions of the data layer.
 */
object DataModule {
    /**
     * Nothing here is cached: a use case obtained twice yields two objects, and each carries its
     * own freshly built inner use case.
     */
    fun defineModule(block: Module) {
        block.factory {
            DeleteAccountUseCase(
                deleteAccountWithServerUseCase = get<DeleteAccountWithServerUseCase>()
            )
        }
        block.factory {
            DeleteAccountWithServerUseCase(
                userProfileApiService = get<UserProfileApiService>()
            )
        }
        block.factory {
            UserProfileUseCase(
                userProfileRepository = get<IUserProfileRepository>()
            )
        }
        block.factory {
            LogoutWithTokenUseCase(
                logoutWithServerUseCase = get<LogoutWithServerUseCase>()
            )
        }
        block.factory {
            LogoutWithServerUseCase(
                userProfileApiService = get<UserProfileApiService>()
            )
        }
        block.factory {
            ValidateTokenUseCase(
                validateTokenWithServerUseCase = get<ValidateSessionTokenUseCase>()
            )
        }
        // Token validation combines the remote check, the profile store and login persistence, and
        // PersistLoginUseCase comes from the ConfigFactory binding further down.
        block.factory {
            ValidateSessionTokenUseCase(
                userProfileApiService = get<UserProfileApiService>(),
                userProfileRepository = get<IUserProfileRepository>(),
                persistLoginUseCase = get<PersistLoginUseCase>()
            )
        }
        // News for you
        block.factory {
            // Two UnstructuredRepository bindings of different response types are told apart by
            // qualifier; a name with no matching definition makes resolution fail at runtime when
            // this use case is requested.
            NFYServiceUseCase(
                teamsListRepository = get<UnstructuredRepository<TeamsListResponse>>(
                    qualifier = named("BEAN_NFY_TEAMSLIST_REPOSITORY")
                ),
                nFYNewsListRepository =  get<UnstructuredRepository<NewsForYouResponse>>(
                    qualifier = named("BEAN_NFY_NEWSLIST_REPOSITORY")
                ),
                userProfileRepository = get<UserProfileRepository>(),
                newsForYouApiService = get<NewsForYouApi>()
            )
        }
        // [AUTH] LOGIN
        block.factory {
            // LoginUseCase pulls three of its four dependencies from the factory-object bindings
            // below, which works because the lookups run lazily.
            LoginUseCase(
                userRepository = get<UserRepository>(),
                persistLoginUseCase = get<PersistLoginUseCase>(),
                loginWithServerUseCase = get<LoginWithServerUseCase>(),
                loginAnalyticsUseCase = get<LoginAnalyticsUseCase>()
            )
        }
        // Each of these hands its scope and parameters to a factory object that resolves the
        // dependencies itself (signup and forgot password need the bindings above in the graph).
        block.factory<LoginWithServerUseCase> { SessionServiceFactory(this, it) }

        // The lambda's result must be a LoginAnalyticsUseCase, so each of these factory objects
        // has to be a subtype of the type named in angle brackets.
        block.factory<LoginAnalyticsUseCase> { AccountStoreFactory(this, it) }
        block.factory<PersistLoginUseCase> { ConfigFactory(this, it) }

        block.factory<SignupUseCase> { SyncManagerFactory(this, it) }
        block.factory<SignupWithServerUseCase> { NetworkGateFactory(this, it) }

        block.factory<LoginSuccessTracker> { ProfileStoreFactory(this, it) }
        block.factory<ForgotPasswordUseCase> { CacheHolderFactory(this, it) }
        block.factory<ForgotPasswordWithServerUseCase> { LinkFactory(this, it) }
    }
}
