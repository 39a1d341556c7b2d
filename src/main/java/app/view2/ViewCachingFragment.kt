package app.view2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment that builds its view once with createView and hands the same view back when it is
 * shown again (e.g. on return from the back stack), so lists keep their content and position.
 */
abstract class ViewCachingFragment : Fragment() {
    private var cachedView: View? = null

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cachedView?.let { view ->
            // The cached view may still hang on the container of the destroyed view.
            (view.parent as? ViewGroup)?.removeView(view)
            return view
        }
        return createView(inflater, container, savedInstanceState).also { cachedView = it }
    }
}
