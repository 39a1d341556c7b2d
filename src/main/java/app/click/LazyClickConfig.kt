/*
 * Click config usable before its real settings exist: it exposes forwarding lambdas and getters,
 * which bind later points at another ClickConfig.
 */
package app.click

open class LazyClickConfig(private val debugId: String) : ClickConfig() {
    constructor(debugId: Class<*>): this(debugId = debugId.name)
    private var bound: Boolean = false
    private var seeAllCallback: ((ClickPayload) -> Unit) = {}
    /**
     * Forwards through the var at call time, so a reference taken before bind still reaches the
     * bound callback.
     */
    private val seeAllClick: ((ClickPayload) -> Unit) = { seeAllCallback(it) }

    private var itemClickCallback: ((ClickPayload) -> Unit) = {}
    private val itemClick: ((ClickPayload) -> Unit) = { itemClickCallback(it) }

    /**
     * Before bind: span count 1, disabled, and both click callbacks do nothing.
     */
    private var spanCountProvider: (() -> Int) = { 1 }
    override val spanCount: Int
        get() = spanCountProvider()

    private var enabledProvider: (() -> Boolean) = { false }
    override val enabled: Boolean
        get() = enabledProvider()

    override val onSeeAllClick: (model: ClickPayload) -> Unit
        get() = seeAllClick

    override val onItemClick: (model: ClickPayload) -> Unit
        get() = itemClick

    // Delegates clicks and settings to the given helper from now on.
    fun bind(clickHelper: ClickConfig) {
        seeAllCallback = clickHelper.onSeeAllClick
        itemClickCallback = clickHelper.onItemClick
        // These lambdas re-read the helper on each access instead of copying its values once.
        spanCountProvider = { clickHelper.spanCount }
        enabledProvider = { clickHelper.enabled }
        bound = true
    }
}
