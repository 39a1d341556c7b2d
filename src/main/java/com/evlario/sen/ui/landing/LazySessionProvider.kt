package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import app.user.repository.UserRepository
import b00.a
import s00.a_2

/**
 * Lazy module delegate providing UserRepository instance.
 */
internal class LazySessionProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any)?
) : () -> UserRepository {
    /**
     * Looks up the instance on each invoke, with the given qualifier and parameters.
     */
    override fun invoke(): UserRepository =
        callbacks.a().g(UserRepository::class, qualifier, parameters)
}
