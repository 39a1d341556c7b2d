package app.ui4

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

/**
 * Climbs at most 10 parents to the nearest ViewGroup ancestor. Nothing happens when the view is
 * detached or none is found.
 */
fun View.beginTransition(transition: Transition = AutoTransition().setDuration(300)) {
    var currentParent: ViewParent? = parent
    var remainingAttempts = 10

    while (remainingAttempts-- > 0 && currentParent != null && currentParent !is ViewGroup) {
        currentParent = currentParent.parent
    }

    (currentParent as? ViewGroup)?.let {
        TransitionManager.beginDelayedTransition(it, transition)
    }
}

fun View.setGoneAnimated(animate: Boolean = false) {
    if (animate) beginTransition()
    // GONE, not INVISIBLE, so the view also gives up its layout space.
    visibility = visibilityOf(false)
}

fun View.setVisibleAnimated(animate: Boolean = false) {
    if (animate) beginTransition()
    visibility = visibilityOf(true)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.showKeyboard() {
    // The lookup may return null, and then no keyboard is requested.
    val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun dpToPx(dp: Float): Int {
    // Uses system density, not a context. The result truncates: 1.5 dp at density 2.625 is 3.9375,
    // giving 3 px.
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density).toInt()
}

fun dpToPx(dp: Int): Int {
    return dpToPx(dp.toFloat())
}

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

fun visibilityOf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

/** dp to px, as dpToPx: 16.dp */
val Int.dp: Int get() = dpToPx(this)

/** dp to px with the context's density: 4f.dp(context) */
fun Float.dp(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()

/** Shows the view, optionally with a transition. */
fun View.visible(animated: Boolean = false) = setVisibleAnimated(animated)

/** INVISIBLE keeps the view's layout space, unlike setGoneAnimated. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** The dimension and visibility helpers above, for callers that reach them through DimensionUtils. */
object DimensionUtils {
    fun dp(dp: Int): Int = dpToPx(dp)
    fun dpToPx(dp: Int): Int = app.ui4.dpToPx(dp)
    fun dpToPx(dp: Float): Int = app.ui4.dpToPx(dp)
    fun dpToPxInt(dp: Int): Int = app.ui4.dpToPx(dp)
    fun toPx(dp: Int): Int = app.ui4.dpToPx(dp)

    /** The edge spacing the carousels pass (6 = 6 dp) in pixels. */
    fun dimenToPx(dp: Int): Int = app.ui4.dpToPx(dp)

    /** A pixel size read as Float (Resources.getDimension) as whole pixels. */
    fun px(px: Float): Int = px.toInt()

    /** sp to px with the system font scale, e.g. a default text size in px. */
    fun spToPx(sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)

    fun visibilityOf(visible: Boolean): Int = app.ui4.visibilityOf(visible)
    fun visibility(visible: Boolean): Int = app.ui4.visibilityOf(visible)
    fun visibilityFor(visible: Boolean): Int = app.ui4.visibilityOf(visible)
    fun toVisibility(visible: Boolean): Int = app.ui4.visibilityOf(visible)
    fun visibleOrGone(visible: Boolean): Int = app.ui4.visibilityOf(visible)

    fun show(view: View) = view.setVisibleAnimated()
    fun hide(view: View) = view.setGoneAnimated()

    fun hideKeyboard(view: View) = view.hideKeyboard()

    /** Lets go of a search field when its screen goes: drops the focus and closes the keyboard. */
    fun release(view: View) {
        view.clearFocus()
        view.hideKeyboard()
    }
}
