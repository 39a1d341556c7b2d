/*
 * Composable wrapper that draws the fragment's SenOneConfiguration view for one entity, wired to
 * the fragment's handler.
 */
package com.evlario.sen.ui.audio

import androidx.compose.runtime.Composable
import com.lormeria.sen.data.db.model.SenOneConfigurationEntity

class SenOneConfigContent(
    private val fragment: ActiveAudioFragment,
    private val entity: SenOneConfigurationEntity
) {
    @Composable
    fun content() {
        // The view and handler are read from the fragment on every recomposition.
        fragment.senOneConfigurationView.Render(entity, fragment.senOneConfigurationHandler)
    }
}
