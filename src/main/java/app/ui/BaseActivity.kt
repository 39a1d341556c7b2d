/*
 * Base for activities that show a custom action bar layout, themed bars and a toolbar logo. Each
 * setter remembers the last resource ID it applied in a private field and skips the work when
 * called again with the same ID, so screens can call it every time they are shown. Subclasses
 * supply the NavController used by the navigation helpers and a confirm dialog. The toolbar logo
 * comes from the location preferences, which Koin resolves on first use.
 */
package app.ui

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import app.geolocation.AustralianState
import app.geolocation.LocationRegion as Location
import geo.FerdinandPreferences as LocationPreferences
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import navigation.Navigable
import org.koin.android.ext.android.get
import ext.getColorCompat

@Suppress("TooManyFunctions")
abstract class BaseActivity : AppCompatActivity(), Navigable {

    /**
     * Last applied resource IDs; each stays null until its setter first runs.
     */
    private var layoutResId: Int? = null
    private var toolbarColor: Int? = null
    private var statusBarColor: Int? = null
    private var navigationBarColor: Int? = null
    private var imageResource: Int? = null

    abstract override val navController: NavController?

    private val viewModel: LocationPreferences by lazy { get() }

    /**
     * Inflates [layoutRes] and shows it as the action bar's custom view, unless it is already shown.
     */
    fun setContentLayout(@LayoutRes layoutRes: Int) {
        if (layoutResId == null || layoutResId != layoutRes) {
            // Inflated with no parent, so the view's size comes from the MATCH_PARENT params below
            // rather than from the layout's root.
            val contentView = layoutInflater.inflate(layoutRes, null)
            val params = ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            supportActionBar?.setCustomView(contentView, params)
            // Without this the action bar keeps showing its title instead of the custom view.
            supportActionBar?.setDisplayShowCustomEnabled(true)
            layoutResId = layoutRes
        }
    }

    /**
     * Applies the toolbar, status bar and navigation bar colors, skipping those already applied.
     */
    fun applyThemeColors(
        @ColorRes backgroundColorResource: Int,
        @ColorRes statusBarResource: Int,
        @ColorRes navigationBarResource: Int
    ) {
        // Compares resource IDs, not resolved colors, so the same ID is never reapplied even if
        // the color it resolves to has changed.
        if (toolbarColor == null || toolbarColor != backgroundColorResource) {
            val colorDrawable = ColorDrawable(getColorCompat(backgroundColorResource))
            toolbarColor = backgroundColorResource
            supportActionBar?.setBackgroundDrawable(colorDrawable)
        }

        if (statusBarColor == null || statusBarColor != statusBarResource) {
            val statusColor = getColorCompat(statusBarResource)
            statusBarColor = statusBarResource
            window.statusBarColor = statusColor
        }

        if (navigationBarColor == null || navigationBarColor != navigationBarResource) {
            val navigationColor = getColorCompat(navigationBarResource)
            navigationBarColor = navigationBarResource
            window.navigationBarColor = navigationColor
        }
    }

    fun setLogoImage(image: AppCompatImageView, @DrawableRes resourceImage: Int) {
        // One cached ID covers every image view passed in, so a different view given the same
        // resource is left unchanged.
        if (imageResource == null || imageResource != resourceImage) {
            image.setImageResource(resourceImage)
            imageResource = resourceImage
        }
    }

    override fun handleBack() = super.handleBack()

    /**
     * Picks the toolbar logo for the user's current state.
     */
    @SuppressLint("SupportAnnotationUsage")
    @DrawableRes
    suspend fun getToolbarLogoRes() : Int {
        // Suspends while the preferences return the current state; NZ gets its own logo and any
        // other state gets the default.
        val currentState: Location = viewModel.getCurrentState()
        return when (currentState.state) {
            AustralianState.NZ -> R.drawable.ic_logo_header_nz
            else -> R.drawable.ic_logo_header
        }
    }

    abstract fun showConfirmDialog(title: String, message: String, @StringRes positiveButton: Int?, @StringRes negativeButton: Int?, callback: (Boolean) -> Unit)

}
