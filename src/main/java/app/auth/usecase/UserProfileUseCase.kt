/*
 * Extends BaseUseCase with a session store but adds no methods.
 */
package app.auth.usecase

import usecase.BaseUseCase
import auth.session.SessionStore

class UserProfileUseCase(
    private val userProfileRepository: SessionStore
) : BaseUseCase() {



}
