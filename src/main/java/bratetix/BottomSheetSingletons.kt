/*
 * Holds the composable that renders the bottom sheet body.
 */
package bratetix

import androidx.compose.runtime.Composable

/**
 * This is a plain var, not Compose state, so reassigning it does not by itself trigger
 * recomposition.
 */
internal var bottomSheetContent: @Composable () -> Unit = { BottomSheetContentLambda.Content() }
