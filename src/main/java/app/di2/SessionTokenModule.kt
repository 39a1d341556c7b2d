/*
 * Registers session token handling with Koin: an OkHttp Interceptor under a named qualifier, plus
 * the two use cases it is built from. Resolving the interceptor also resolves
 * AddSessionTokenUseCase and RenewTokenUseCase through the definitions here, and
 * UserProfileUseCase from elsewhere in the container. Both use cases read the SessionStore
 * binding.
 */
package app.di2

import auth.AuthApi
import com.lormeria.shamir.feature.auth.domain.usecase.retrofit.AddSessionTokenUseCase
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import auth.session.SessionStore
import app.auth.usecase.RenewTokenUseCase
import token.SessionTokenInterceptor
import app.auth.usecase.PersistLoginUseCase
import app.auth.usecase.UserProfileUseCase

object SessionTokenModule : (Module) -> Unit {
	fun configure(module : Module) : Unit {
		// Koin matches on type and qualifier together, so consumers must request this Interceptor
		// with the same name.
		module.factory<Interceptor>(named("BEAN_RETROFIT_INTERCEPTOR_SESSION_TOKEN"), SessionTokenInterceptorDefinition)
		module.factory<AddSessionTokenUseCase>(null, AddSessionTokenUseCaseDefinition)
		module.factory<RenewTokenUseCase>(null, SessionTokenRepositoryDefinition)
		return
	}
	
	// Called so by the app's Koin aggregator
	fun defineModule(module : Module) = configure(module)

	override fun invoke(module : Module) : Unit {
		configure(module)
		return
	}
	
	object SessionTokenInterceptorDefinition : (Scope, ParametersHolder) -> Interceptor {
		
		override fun invoke(scope: Scope, it: ParametersHolder): Interceptor {
			// Both use cases are factory definitions, so each interceptor gets its own fresh
			// instances.
			return SessionTokenInterceptor(scope.get<AddSessionTokenUseCase>(AddSessionTokenUseCase::class, null, null), scope.get<RenewTokenUseCase>(RenewTokenUseCase::class, null, null), scope.get<UserProfileUseCase>(UserProfileUseCase::class, null, null))
		}
	
		
	}
	object SessionTokenRepositoryDefinition : (Scope, ParametersHolder) -> RenewTokenUseCase {
		
		override fun invoke(scope: Scope, it: ParametersHolder): RenewTokenUseCase {
			// All three constructor dependencies, including the AuthApi binding, are resolved
			// before the use case is built.
			val sessionStore : SessionStore = scope.get<SessionStore>(SessionStore::class, null, null)
			val persistLoginUseCase : PersistLoginUseCase = scope.get<PersistLoginUseCase>(PersistLoginUseCase::class, null, null)
			return RenewTokenUseCase(sessionStore, persistLoginUseCase, scope.get<AuthApi>(AuthApi::class, null, null))
		}
	
		
	}
	object AddSessionTokenUseCaseDefinition : (Scope, ParametersHolder) -> AddSessionTokenUseCase {
		
		override fun invoke(scope: Scope, it: ParametersHolder): AddSessionTokenUseCase {
			return AddSessionTokenUseCase(scope.get<SessionStore>(SessionStore::class, null, null))
		}
	
		
	}
	
}
