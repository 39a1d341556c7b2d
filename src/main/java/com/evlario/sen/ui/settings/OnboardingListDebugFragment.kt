/*
 * Shows a debug screen that lists three onboarding entry points as a grouped stack of white rows
 * on a grey background, and each row opens an onboarding step when tapped. onCreateView inflates a
 * binding holding a ComposeView, and setupViews fills that view with a Scaffold. The Scaffold's
 * top bar embeds a classic View toolbar built by the hosting LandingActivity, and its body is
 * ComposeContent. Two rows show bottom sheets through parentFragmentManager, and the third
 * navigates with a generated direction. Every tap handler launches on lifecycleScope, so its work
 * is bound to the fragment's lifecycle.
 */
package com.evlario.sen.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import kotlinx.coroutines.launch
import app.ui.BaseFragment
import app.ui.navigate
import databinding.ComposeViewBinding
import fonts.adjustedFontSize
import navigation.OnboardingDirections
import app.ui.theme.FerdinandComposeTheme as AppTheme

/**
 * Fragment whose entire UI is Compose content placed inside the single ComposeView from its
 * binding.
 */
class OnboardingListDebugFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, and reading it any earlier throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var binding: ComposeViewBinding
    val logTag: String = "OnboardingListDebugFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        binding = ComposeViewBinding.inflate(inflater, container, false)
        // Gives the generated binding the fragment as its lifecycle owner, so LiveData used in
        // binding expressions is observed against the fragment's lifecycle.
        binding.lifecycleOwner = this

        val view = binding.root
        // Must run after binding is assigned, since setupViews reads binding.composeView; the
        // content itself is composed later, once the view is attached.
        setupViews()
        return view
    }

    /**
     * Body of the screen, kept below the Scaffold's top bar by applying the padding it receives. A
     * single LazyColumn item holds a Column of three cards separated by 4dp gaps, so the cards
     * scroll together as one block rather than as separate lazy rows.
     */
    @Composable
    fun ComposeContent(padding: PaddingValues) {
        // rememberLazyListState keeps the scroll position across recompositions of this function.
        LazyColumn(
            modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(colorResource(id = R.color.culturedGrey)),
            state = rememberLazyListState()
        ) {
            item {
                Column(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally) {

                    Spacer(modifier = Modifier.height(26.dp))

                    // The first card has rounder top corners (10dp) than bottom corners (5dp).
                    // Together with the middle card (5dp all round) and the last card (10dp at the
                    // bottom), the three cards read as one grouped list with rounded outer ends.
                    Surface(
                        modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomStart = 5.dp, bottomEnd = 5.dp),
                        color = Color.White,
                        elevation = 0.dp,
                    ) {
                        // Tapping anywhere on the "Where abouts are you?" row calls
                        // navigateToDomainSelectOnboarding, which shows
                        // OnBoardGeolocationBottomSheet.
                        Row(modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clickable { navigateToDomainSelectOnboarding() },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                                ){
                            // weight(1f, true) lets the label fill all width the chevron leaves
                            // free, which pushes the chevron to the trailing edge; the body1 size
                            // is passed through adjustedFontSize.
                            Text("Where abouts are you?", modifier = Modifier
                                    .weight(1f, true)
                                    .wrapContentHeight()
                                    .padding(horizontal = 16.dp, vertical = 18.dp),
                                    style = MaterialTheme.typography.body1.copy(
                                        color = colorResource(id = R.color.colorAccentBlackVariant1),
                                        fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    ))

                            Icon(
                                ImageVector.vectorResource(R.drawable.ic_baseline_chevron_right_24),
                                contentDescription = "Chevron",
                                modifier = Modifier
                                        .wrapContentSize()
                                        .padding(horizontal = 16.dp),
                                tint = colorResource(id = R.color.colorAccentBlackVariant1)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    Surface(
                        modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        shape = RoundedCornerShape(5.dp),
                        color = Color.White,
                        elevation = 0.dp,
                    ) {
                        // Tapping the "Region Picker" row calls navigateToBrateTixOnboarding,
                        // which shows OnBoardDomainSelectBottomSheet.
                        Row(modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clickable { navigateToBrateTixOnboarding() },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically) {
                            Text("Region Picker", modifier = Modifier
                                    .weight(1f, true)
                                    .wrapContentHeight()
                                    .padding(horizontal = 16.dp, vertical = 18.dp),
                                style = MaterialTheme.typography.body1.copy(
                                    color = colorResource(id = R.color.colorAccentBlackVariant1),
                                    fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                ))
                            Icon(
                                ImageVector.vectorResource(R.drawable.ic_baseline_chevron_right_24),
                                contentDescription = "Chevron",
                                modifier = Modifier
                                        .wrapContentSize()
                                        .padding(horizontal = 16.dp),
                                tint = colorResource(id = R.color.colorAccentBlackVariant1)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    Surface(
                        modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp, bottomStart = 10.dp, bottomEnd = 10.dp),
                        color = Color.White,
                        elevation = 0.dp,
                    ) {
                        // Unlike the other two rows, tapping "News for you" navigates to a
                        // destination instead of showing a bottom sheet.
                        Row(modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clickable { navigateToNewsForYouOnboarding() },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                                Text("News for you", modifier = Modifier
                                        .weight(1f, true)
                                        .wrapContentHeight()
                                        .padding(horizontal = 16.dp, vertical = 18.dp),
                                    style = MaterialTheme.typography.body1.copy(
                                        color = colorResource(id = R.color.colorAccentBlackVariant1),
                                        fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    ))
                            Icon(
                                ImageVector.vectorResource(R.drawable.ic_baseline_chevron_right_24),
                                contentDescription = "Chevron",
                                modifier = Modifier
                                        .wrapContentSize()
                                        .padding(horizontal = 16.dp),
                                tint = colorResource(id = R.color.colorAccentBlackVariant1)
                            )
                        }
                    }

                    // Leaves 24dp below the last card, against 26dp above the first.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }

    /**
     * Asks the hosting LandingActivity to build a toolbar View for its nav controller's current
     * destination, passing this fragment's arguments along. Returns null when the activity is not
     * a LandingActivity or has no current destination.
     */
    private fun getToolbarView(): View? {
        with(lifecycleScope) {
            var topToolbar:View? = null
            this.launch {
                // The as? cast yields null rather than throwing under any other activity, which
                // leaves the top bar empty.
                val landingActivity = requireActivity() as? LandingActivity
                landingActivity?.navController
                        ?.currentDestination?.let { toolbar ->
                            topToolbar = landingActivity.getToolbarLayoutForCompose(
                                requireContext(),
                                toolbar,
                                arguments
                            )
                        }
            }

            return topToolbar
        }
    }

    /**
     * Shows a new OnBoardGeolocationBottomSheet under the tag "sheet_domains". Using
     * parentFragmentManager attaches the sheet to the same manager that holds this fragment.
     */
    private fun navigateToDomainSelectOnboarding() {
        this.lifecycleScope.launch {
            OnBoardGeolocationBottomSheet.newInstance()
                .show(parentFragmentManager, "sheet_domains")
        }
    }

    private fun navigateToNewsForYouOnboarding() {
        this.lifecycleScope.launch {
            // The generated direction is handed to the navigate helper imported from app.ui.
            val action = OnboardingDirections.actionToNewsForYouOnboarding()
            navigate(action)
        }
    }

    /**
     * Shows a new OnBoardDomainSelectBottomSheet under the tag "geolocation_bottom_sheet", using
     * the same manager as the other sheet.
     */
    private fun navigateToBrateTixOnboarding() {
        this.lifecycleScope.launch {
            OnBoardDomainSelectBottomSheet.newInstance().show(parentFragmentManager, "geolocation_bottom_sheet")
        }
    }

    /**
     * Fills the ComposeView with a Scaffold. Its top bar embeds the activity-built toolbar View,
     * its body is rendered by ComposeContent, and both are wrapped in AppTheme.
     */
    private fun setupViews() {
        binding.composeView.let {
            // Binding disposal to viewLifecycleOwner rather than to the fragment lets the
            // composition be rebuilt whenever the view is recreated, while the fragment itself
            // lives on.
            it.setViewCompositionStrategy(
                // Dispose of the Composition, when the view's LifecycleOwners is destroyed
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            it.setContent {
                Scaffold(
                    modifier = Modifier,
                    topBar = {
                        AppTheme {
                            // A fixed 88dp bar with no elevation and no content padding, coloured
                            // like the body background so the embedded toolbar blends into the
                            // page.
                            TopAppBar(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(88.dp),
                                backgroundColor = colorResource(id = R.color.culturedGrey),
                                elevation = 0.dp,
                                contentPadding = PaddingValues(0.dp)
                            ) {
                                // Called during composition, so it runs again each time the top
                                // bar recomposes; when it returns null, the bar is drawn empty.
                                getToolbarView()?.let {
                                    Box(modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()) {
                                        // The factory hands the existing toolbar View to Compose
                                        // instead of creating one, and update does nothing, so the
                                        // view is not refreshed after it is attached.
                                        AndroidView(
                                            factory = { context ->
                                                if (it.parent != null) {
                                                    // An Android View can have only one parent, and
                                                    // adding a view that already has one throws
                                                    // IllegalStateException, so the view is first
                                                    // detached from whatever holds it.
                                                    val parent = it.parent as ViewGroup
                                                    parent.removeView(it)
                                                }

                                                it

                                            },
                                            modifier = Modifier,
                                            update = { view -> })
                                    }
                                }
                            }
                        }
                    }
                ) { padding ->
                    AppTheme {
                        // Passing the Scaffold's inner padding to ComposeContent makes the list
                        // start below the 88dp top bar instead of under it.
                        ComposeContent(padding)
                    }
                }
            }
        }
    }
}
