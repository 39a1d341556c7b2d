package adapter

import androidx.annotation.LayoutRes

/**
 * A view type of the older list adapters: [viewType] is the int code the adapter reports,
 * [bindingVariable] the layout its rows inflate.
 */
open class ViewType(val viewType: Int, @LayoutRes val bindingVariable: Int) : BaseViewType(viewType, bindingVariable)
