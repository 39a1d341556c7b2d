/*
 * Base fragment that builds its view in Compose: onCreateView makes a ComposeView, puts
 * ComposeTopAppBar in a Scaffold's top bar and renders onCreateComposableContent inside
 * MaxwellComposeTheme. Subclasses override those two hooks. By default the bar is empty and the
 * content shows a greeting with the class's simple name.
 */
package ui.theme.dark

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.ui.theme2.MaxwellComposeTheme

abstract class MaxwellDayNightFragment : Fragment() {
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val theContext = requireContext()
        val composeView = ComposeView(theContext)
        // The composition is disposed when the view lifecycle is destroyed, not the fragment's, so
        // it does not outlive the view while the fragment stays on the back stack.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                viewLifecycleOwner
            )
        )
        composeView.setContent {
            Scaffold(
                modifier = Modifier,
                topBar = { ComposeTopAppBar() }
            ) { paddingValues ->
                MaxwellComposeTheme {
                    // The theme wraps only this content; the Scaffold and its top bar are composed
                    // outside it.
                    onCreateComposableContent()
                }
            }
        }
        return composeView
    }

    @Composable
    open fun ComposeTopAppBar() {
    }

    @SuppressLint("ComposableNaming")
    @Composable
    open fun onCreateComposableContent() {
        Text("Hello ${this::class.java.simpleName}")
    }

    /**
     * Override to provide a view; returns null by default.
     */
    @Suppress("unused")
    open suspend fun loadViewSuspend(): View? {
        return null
    }
}
