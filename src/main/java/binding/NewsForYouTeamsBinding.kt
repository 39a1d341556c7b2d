/*
 * Inflates the News for you teams layout, a frame holding one ComposeView, and returns both views
 * typed.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.evlario.sen.R

/** View binding of res/layout/news_for_you_teams.xml. */
class NewsForYouTeamsBinding private constructor(val root: FrameLayout, val composeView: ComposeView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NewsForYouTeamsBinding {
            // Inflating with attach false returns the frame itself rather than the parent, which
            // the FrameLayout cast needs; attaching is done by hand after.
            val root = inflater.inflate(R.layout.news_for_you_teams, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return NewsForYouTeamsBinding(root, root.findViewById<View>(R.id.composeView) as ComposeView)
        }
    }
}
