/*
 * Declares one shared pager item type whose layout is the show profile header.
 */
package app.podcast.showprofile

import fixture.pager.adapter.PagerItem
import resources.R_layout

object ShowProfileHeaderItemType : PagerItem.LoadingItem(
    R_layout.showProfileHeader
)
