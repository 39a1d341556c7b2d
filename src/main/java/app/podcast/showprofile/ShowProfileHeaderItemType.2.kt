package app.podcast.showprofile

import app.adapter.ItemViewType
import fixture.pager.adapter.PagerItem

/**
 * A singleton view type tying the header to SHOW_PROFILE_HEADER.
 */
object ShowProfileHeaderItemType : PagerItem.LoadingItem(ItemViewType.SHOW_PROFILE_HEADER)
