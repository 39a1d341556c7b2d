package app.ui4

import android.content.Context
import android.content.res.Resources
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

fun visibilityOf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
