package com.lormeria.fourier.chromecast.ui

import android.view.Menu
import com.lormeria.fourier.chromecast.R

class CastExpandedPlayer : lo.a_2() {
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller, menu)
        menu?.let {
            // Attach the cast button to its menu item
            ho.a_2.a(this, menu, R.id.media_route_menu_item)
        }
        // Returning true shows the inflated menu even when menu is null and no cast button was
        // attached.
        return true
    }
}
