/*
 * Builds a RemoteChannelAuthUseCase from three scope-resolved dependencies: AppPreferences,
 * ValidationApi and UserProfileRepository.
 */
package app.di2

import app.audio.usecase.RemoteChannelAuthUseCase
import app.network.ValidationApi
import app.user.repository.UserProfileRepository
import geo.FerdinandPreferences as AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceInfoFactory : (Scope, ParametersHolder) -> RemoteChannelAuthUseCase {

    /**
     * Arguments are positional, so their order must match the RemoteChannelAuthUseCase
     * constructor; each get throws if the scope has no binding.
     */
    override fun invoke(scope: Scope, ctx: ParametersHolder): RemoteChannelAuthUseCase =

        RemoteChannelAuthUseCase(
            scope.get<AppPreferences>(),
            scope.get<ValidationApi>(),
            scope.get<UserProfileRepository>(),
        )
}
