package com.evlario.sen.ui.settings

import navigation.ProgressState

/**
 * Publishes the given progress value.
 */
internal fun postProgressValue(value: Int) {
    // Goes through the shared ProgressState instance, so every observer of it receives the value.
    ProgressState.instance().post(value)
}
