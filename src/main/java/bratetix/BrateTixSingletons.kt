/*
 * Holds replaceable lazy list item composables for spacing and dividers.
 */
package bratetix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each default calls its object's Content and passes the LazyItemScope receiver in as this.
 */
internal var itemSpacerLambda: @Composable LazyItemScope.() -> Unit = { ItemSpacerLambda.Content(this) }

internal var itemDividerLambda: @Composable LazyItemScope.() -> Unit = { ItemDividerLambda.Content(this) }
