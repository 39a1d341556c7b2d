/*
 * Click config whose callbacks, span count and enabled flag are fixed at construction.
 */
package app.click

open class FixedClickConfig(
    private val onSeeAllButtonClick: (ClickPayload) -> Unit,
    override val onItemClick: (ClickPayload) -> Unit,
    override val spanCount: Int,
    override val enabled: Boolean
) : ClickConfig() {
    override val onSeeAllClick: (ClickPayload) -> Unit
        get() = onSeeAllButtonClick
}
