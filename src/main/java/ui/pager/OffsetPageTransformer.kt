/*
 * A ViewPager2 page transformer that shifts each page by its position value along the pager's
 * orientation, and mirrors the shift for right-to-left horizontal layouts.
 */
package ui.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.ViewCompat

class OffsetPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // A page's parent is the pager's inner RecyclerView, whose parent is the ViewPager2. The
        // cast throws if the page is attached elsewhere.
        val viewPager = page.parent.parent as ViewPager2
        val offset = position
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // Mirror the horizontal offset for right-to-left layouts
            if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        } else {
            page.translationY = offset
        }
    }
}
