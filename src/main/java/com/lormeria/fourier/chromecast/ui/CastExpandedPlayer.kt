/*
 * Casting screen built on the Cast framework's expanded controller activity that adds a cast
 * button to its options menu.
 */
package com.lormeria.fourier.chromecast.ui

import android.view.Menu
import com.lormeria.fourier.chromecast.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

class CastExpandedPlayer : ExpandedControllerActivity() {
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller, menu)
        menu?.let {
            // Attach the cast button to its menu item
            CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        }
        // Returning true keeps the inflated menu shown, whatever the superclass returned.
        return true
    }
}
