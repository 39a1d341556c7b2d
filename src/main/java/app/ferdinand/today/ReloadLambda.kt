/*
 * A suspend function object that reloads data through viewModel.loadData and ignores the given
 * scope.
 */
package app.ferdinand.today

import kotlinx.coroutines.CoroutineScope

internal class ReloadLambda(
    private val viewModel: FerdinandTodayViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadData()
    }
}
