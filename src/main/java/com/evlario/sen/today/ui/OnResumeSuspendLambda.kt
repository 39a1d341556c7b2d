/*
 * Suspending block that writes its constructor progress value into ProgressState.progressValue,
 * ignoring the coroutine scope it receives.
 */
package com.evlario.sen.today.ui

import kotlinx.coroutines.CoroutineScope
import navigation.ProgressState

internal class OnResumeSuspendLambda(
   private val progress: Int
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      ProgressState.progressValue.value = progress
   }
}
