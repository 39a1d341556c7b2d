/*
 * Applies a ToolbarState to the back arrow, background colour, title or logo, and sponsor logo of
 * a toolbar view. Each view is found lazily, once per holder, on first access.
 */
package app.landing

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.extensions.hide
import app.extensions.show
import com.evlario.sen.R
import com.squareup.picasso.Picasso

class ToolbarViewHolder(private val customView: View) {
    private val backButton by lazy { customView.findViewById<ImageView>(R.id.toolbar_back) }
    private val toolbarBackground by lazy { customView.findViewById<View>(R.id.toolbar_background) }
    private val toolbarLogo by lazy { customView.findViewById<ImageView>(R.id.toolbar_logo) }
    private val toolbarTitle by lazy { customView.findViewById<TextView>(R.id.toolbar_title) }
    private val sponsorLogo by lazy { customView.findViewById<ImageView>(R.id.toolbar_sponsor_logo) }

    fun bind(
        state: ToolbarActivity.ToolbarState,
        navigateUp: () -> Unit
    ) {
        // Comparing with true makes a null isShowBackArrow hide the arrow. A shown arrow takes the
        // title colour.
        if (state.isShowBackArrow == true) {
            backButton?.show()
            backButton?.setColorFilter(backButton.resources.getColor(state.titleColorRes))
            backButton?.setOnClickListener { navigateUp() }
        } else {
            backButton.hide()
        }

        toolbarBackground.setBackgroundColor(toolbarBackground.resources.getColor(state.toolbarColorRes))

        // The title wins when both flags are set. When neither is set, the title and logo keep
        // their current visibility.
        if (state.isShowTitle) {
            toolbarTitle?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(state.titleFontSizeDimenRes))
                setTextColor(this.resources.getColor(state.titleColorRes))
                text = state.title
                show()
            }

            toolbarLogo?.apply {
                hide()
            }
        } else if (state.isShowSenLogo) {
            // INVISIBLE keeps the title's space in the layout while the logo shows.
            toolbarTitle?.visibility = View.INVISIBLE

            toolbarLogo?.apply {
                show()
            }
        }

        // A non-empty url is loaded with Picasso and takes precedence over sponsorLogoRes. With
        // neither, the sponsor view is left unchanged.
        if (state.sponsorLogoUrl?.isNotEmpty() == true) {
            Picasso.get().load(state.sponsorLogoUrl).into(sponsorLogo)
        } else if (state.sponsorLogoRes != null) {
            sponsorLogo?.setImageResource(state.sponsorLogoRes)
        }
    }
}
