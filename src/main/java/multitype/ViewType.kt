package multitype

/**
 * A view type of a multi-type list: [itemType] is the adapter's view type and [span] the layout
 * its rows are inflated from.
 */
open class ViewType(
    val itemType: Int,
    val span: Int,
)
