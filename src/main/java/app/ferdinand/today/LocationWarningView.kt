/*
 * Inflates the location-warning layout into this LinearLayout and keeps its root, button and text
 * views, which are found once in init. bindWarning caps the text size of the text and button, then
 * passes those three views to setupGeolocationWarningView together with the lifecycle owner,
 * activity, fragment and preferences it receives, asking for the root to be hidden on click.
 */
package app.ferdinand.today

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.evlario.sen.R
import com.evlario.sen.today.ui.setupGeolocationWarningView
import geo.FerdinandPreferences
import textstyle.setMaxTextSize

internal class LocationWarningView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val warningRoot: LinearLayout
    val warningButton: AppCompatButton
    val warningText: TextView

    init {
        val layoutInflater = context.getSystemService<LayoutInflater>()
        // The layout is attached to this view as its parent, so the findViewById lookups below
        // search the inflated children.
        layoutInflater?.inflate(R.layout.view_location_warning_today, this)

        warningRoot = findViewById<LinearLayout>(R.id.locationWarningRootToday)
        warningButton = findViewById<AppCompatButton>(R.id.locationWarningButtonToday)
        warningText = findViewById<TextView>(R.id.locationWarningTextToday)
    }

    fun bindWarning(
        lifecycleOwner: LifecycleOwner,
        activity: Activity,
        fragment: Fragment,
        ferdinandPreferences: FerdinandPreferences
    ) {
        // The same 12f cap is applied to both the text and the button before the shared setup
        // runs.
        warningText.setMaxTextSize(12f)
        warningButton.setMaxTextSize(12f)

        setupGeolocationWarningView(
            lifecycleOwner = lifecycleOwner,
            activity = activity,
            fragment = fragment,
            ferdinandPreferences = ferdinandPreferences,
            locationRootView = warningRoot,
            locationButtonView = warningButton,
            locationTextView = warningText,
            hideLocationRootOnClick = true
        )
    }
}
