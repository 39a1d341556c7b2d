/*
 * Compose content for the today screen: inside the app theme it observes the view model's card
 * list, live title and region LiveData and hands them to the fragment's content repository. Cards
 * are composed only once a non-null list has arrived.
 */
package com.evlario.sen.today.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.distinctUntilChanged
import app.ui.theme.FerdinandComposeTheme as FerdinandTheme

internal class ScaffoldComposable(private val fragment: FerdinandTodayFragment) {
   @Composable
   fun renderScaffold(paddingValues: PaddingValues) {
      FerdinandTheme {
         // remember keeps one distinctUntilChanged LiveData across recompositions, so a new list
         // equal to the last one does not emit again.
         val cards = remember { fragment.todayViewModel.cardModels.distinctUntilChanged() }.observeAsState().value
         if (cards != null) {
            fragment.contentRepository.compose(
               fragment.viewLifecycleOwner,
               fragment.requireActivity(),
               fragment,
               cards,
               fragment.controller
            )
         }

         val liveTitle = fragment.todayViewModel.liveTitle.observeAsState().value
         // Title and region are written into repository state on every recomposition, null
         // included.
         fragment.contentRepository.titleState.value = liveTitle
         val region = fragment.todayViewModel.region.observeAsState().value
         fragment.contentRepository.regionState.value = region
      }
   }
}
