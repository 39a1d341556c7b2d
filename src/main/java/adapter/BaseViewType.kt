package adapter

import androidx.annotation.LayoutRes

/**
 * A list view type: the int code the adapter reports and the layout its rows inflate.
 */
open class BaseViewType(val type: Int, @LayoutRes val layout: Int)
