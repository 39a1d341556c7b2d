/*
 * Base fragment for auth screens that gives call-to-action buttons a validate-then-run flow,
 * widens the touch targets of small views, and opens URLs. Subclasses must implement setupViews.
 * increaseHitAreaForViews creates a TouchDelegateComposite for the receiver view, and
 * expandTouchDelegates later fills that composite with one delegate per target view.
 * setupCtaButton passes its two lambdas through to onCtaClick on every click. The suspend action
 * therefore starts only after the form check succeeds.
 */
package authui

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.TouchDelegate
import android.view.View
import android.widget.Button
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseAuthFragment : Fragment() {

    companion object {

        /**
         * Expand the hit areas for views by creating a TouchDelegate that expands the view bounds.
         * This is usually required when working with small views (like texts).
         */
        internal fun expandTouchDelegates(
            views: Array<out View>,
            anchorView: View,
            touchDelegateComposite: TouchDelegateComposite,
            expansionValue: Int
        ) {
            // Each hit rect is in parent coordinates and grows by expansionValue on every side, so
            // a 100x40 rect expanded by 8 px becomes 116x56.
            for (view in views) {
                val rect = Rect()
                view.getHitRect(rect)
                rect.top -= expansionValue
                rect.left -= expansionValue
                rect.bottom += expansionValue
                rect.right += expansionValue
                touchDelegateComposite.add(TouchDelegate(rect, view))
            }
            // Assigning the composite replaces any touch delegate the anchor view already had.
            anchorView.touchDelegate = touchDelegateComposite
        }

        private fun onCtaClick(
            validateFormLambda: () -> Boolean,
            viewModelLambda: suspend () -> Unit,
            v: View
        ) {
            val valid = validateFormLambda()
            if (valid) {
                // A failed check runs nothing. A passing check starts viewModelLambda in a new IO
                // scope, so the click returns immediately and the action runs off the main thread.
                val mainScope = CoroutineScope(Dispatchers.IO)
                mainScope.launch {
                    viewModelLambda()
                }
            }
        }
    }

    fun View.increaseHitAreaForViews(
        @DimenRes dimenRes: Int,
        vararg views: View
    ) {
        val expansionValue = resources.getDimensionPixelSize(dimenRes)
        val touchDelegateComposite = TouchDelegateComposite(this)

        // Hit rects are read inside post, which runs on the UI thread after the current call
        // returns rather than while the views are being set up.
        this.post {
            expandTouchDelegates(views, this, touchDelegateComposite, expansionValue)
        }
    }

    abstract fun setupViews()

    open fun setupCtaButton(
        btn: Button,
        validateFormLambda: () -> Boolean,
        viewModelLambda: suspend () -> Unit
    ) {
        btn.setOnClickListener {
            onCtaClick(
                validateFormLambda, viewModelLambda, it
            )
        }
    }

    open fun openUrl(url: String) {
        // With no attached activity nothing happens. Uri.parse does not validate the string before
        // the intent is started.
        activity?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

}
