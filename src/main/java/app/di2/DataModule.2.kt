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
import app.usecase.NFYServiceUseCase
import org.koin.core.module.Module

/**
 * Registers the auth use cases with Koin as factories, so each lookup builds a new instance. Every
 * binding hands its scope and parameters to a factory object that resolves dependencies itself.
 * Use cases that depend on other bindings here, such as signup or forgot password, need those
 * bindings registered in the same graph, or resolving them fails at runtime.
 */
val DataModule: Module.() -> Unit = {
    factory<LoginUseCase> { AuthRepositoryDefinition(this, it) }
    factory<LoginWithServerUseCase> { SessionServiceFactory(this, it) }

    factory<LoginAnalyticsUseCase> { AccountStoreFactory(this, it) }
    factory<PersistLoginUseCase> { ConfigFactory(this, it) }

    factory<SignupUseCase> { SyncManagerFactory(this, it) }
    factory<SignupWithServerUseCase> { NetworkGateFactory(this, it) }

    factory<LoginSuccessTracker> { ProfileStoreFactory(this, it) }
    factory<ForgotPasswordUseCase> { CacheHolderFactory(this, it) }
    factory<ForgotPasswordWithServerUseCase> { LinkFactory(this, it) }
    factory<DeleteAccountUseCase> { UseCaseDefinition(this, it) }
    factory<DeleteAccountWithServerUseCase> { ServiceWrapperDefinition(this, it) }

    factory<UserProfileUseCase> { LocalDataSourceDefinition(this, it) }
    factory<LogoutWithTokenUseCase> { MapperDefinition(this, it) }
    factory<LogoutWithServerUseCase> { DataSourceDefinition(this, it) }

    factory<ValidateTokenUseCase> { ProxyDefinition(this, it) }
    factory<ValidateSessionTokenUseCase> { RemoteDataSourceDefinition(this, it) }

    factory<NFYServiceUseCase> { NewsRepositoryDefinition(this, it) }

}
