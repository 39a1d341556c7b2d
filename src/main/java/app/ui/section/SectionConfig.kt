/*
 * Section settings that pass both click handlers, the default icon and the enabled flag up to
 * FixedClickConfig. Each handler falls back to a logging stub.
 */
package app.ui.section

import app.click.ClickPayload
import app.click.FixedClickConfig
import app.ui.ids.DrawableIds

class SectionConfig(
    onSeeAllButtonClick: (ClickPayload) -> Unit = DefaultSeeAllClick,
    onItemClick: (ClickPayload) -> Unit = DefaultItemClick,
    override val enabled: Boolean,
) : FixedClickConfig(onSeeAllButtonClick, onItemClick, DrawableIds.defaultIconRes, enabled)
