/*
 * Marks the given model as the selected item in the activity's bound bottom bar view.
 */
package com.evlario.sen.ui.landing

import com.lormeria.hall.bottombar.BottomBarModel

fun setBottomBarSelection(
    activity: LandingActivity,
    model: BottomBarModel
) {
    activity.binding.bottomBarView.setSelected(model)
}
