/*
 * Wires the user profile screen into Koin: configure registers the view model plus four factories.
 * The view model pulls a profile repository and four auth use cases from the scope.
 * ImageDataUseCase depends on UserProfileApiService, which RetrofitApiDefinition creates from a
 * named Retrofit instance. Because these are factories, each resolution builds new objects along
 * the whole chain.
 */
package app.di2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.profile.ImageDataUseCase
import app.profile.UserProfileApiService
import profile.UserProfileState
import profile.ImagePickerIntents
import app.profile.UserProfileViewModel
import retrofit2.Retrofit
import auth.session.SessionStore
import app.auth.usecase.RenewTokenUseCase
import app.auth.usecase.DeleteAccountUseCase
import app.auth.usecase.LogoutWithTokenUseCase
import app.auth.usecase.ValidateTokenUseCase

object ProfileModule : (Module) -> Unit {
	fun configure(module : Module) : Unit {
		module.viewModel<UserProfileViewModel>(null, UserProfileViewModelDefinition)
		module.factory<UserProfileState>(null, UserProfileStateDefinition)
		module.factory<ImageDataUseCase>(null, ImageDataUseCaseDefinition)
		module.factory<UserProfileApiService>(null, RetrofitApiDefinition)
		// Uses the inline lambda form instead of a nested definition object, since it needs
		// nothing from the scope.
		module.factory { ImagePickerIntents() }
		return
	}
	
	/**
	 * Delegates to configure so the object can serve directly as a (Module) -> Unit.
	 */
	override fun invoke(module : Module) : Unit {
		configure(module)
		return
	}
	
	object ImageDataUseCaseDefinition : (Scope, ParametersHolder) -> ImageDataUseCase {
		
		override fun invoke(scope: Scope, it: ParametersHolder): ImageDataUseCase {
			// Resolving the API service runs RetrofitApiDefinition, so each ImageDataUseCase gets
			// a newly created service proxy.
			val userProfileApiService : UserProfileApiService = scope.get<UserProfileApiService>(UserProfileApiService::class, null, null)
			return ImageDataUseCase(userProfileApiService, scope.get<SessionStore>(SessionStore::class, null, null))
		}
	
		
	}
	object RetrofitApiDefinition : (Scope, ParametersHolder) -> UserProfileApiService {
		
		override fun invoke(scope: Scope, it: ParametersHolder): UserProfileApiService {
			// The BEAN_RETROFIT_CAMEL_CASE_GSON qualifier picks which Retrofit instance backs the
			// service. create returns a proxy that implements the interface's annotated endpoints.
			val retrofit : Retrofit = scope.get<Retrofit>(Retrofit::class, named("BEAN_RETROFIT_CAMEL_CASE_GSON"), null)
			return retrofit.create(UserProfileApiService::class.java)
		}
	
		
	}
	object UserProfileStateDefinition : (Scope, ParametersHolder) -> UserProfileState {
		
		override fun invoke(scope: Scope, it: ParametersHolder): UserProfileState {
			return UserProfileState()
		}
	
		
	}
	object UserProfileViewModelDefinition : (Scope, ParametersHolder) -> UserProfileViewModel {
		
		override fun invoke(scope: Scope, it: ParametersHolder): UserProfileViewModel {
			// Resolved by reified type with no qualifier, and passed as the first constructor
			// argument. RenewTokenUseCase, resolved last, comes from the factory registered in
			// SessionTokenModule.
			val sessionStore = scope.get<com.lormeria.shamir.feature.auth.domain.IUserProfileRepository>()
			val deleteAccountUseCase : DeleteAccountUseCase = scope.get<DeleteAccountUseCase>(DeleteAccountUseCase::class, null, null)
			val logoutWithTokenUseCase : LogoutWithTokenUseCase = scope.get<LogoutWithTokenUseCase>(LogoutWithTokenUseCase::class, null, null)
			val validateTokenUseCase : ValidateTokenUseCase = scope.get<ValidateTokenUseCase>(ValidateTokenUseCase::class, null, null)
			return UserProfileViewModel(sessionStore, deleteAccountUseCase, logoutWithTokenUseCase, validateTokenUseCase, scope.get<RenewTokenUseCase>(RenewTokenUseCase::class, null, null))
		}
	
		
	}
	
}
