/*
 * Shows a Compose screen inside a fragment's inflated layout. At the top is a scrolling list with
 * an optional host toolbar, an illustration, a title and two messages; below it sit a button and
 * an another-issue link that stay in place. The button calls notifyHost(false), and the link calls
 * sendFeedbackDiagnosticsEmail on a LandingActivity host. Between onStart and onStop the fragment
 * listens on the default EventBus for RegionState; when one arrives it rebuilds the content and
 * calls closeRouter. Layout callbacks measure the messages and the button row once and store the
 * results in remembered state, which sets the gap between the two messages.
 */
package com.evlario.sen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import app.ui.BaseFragment
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import app.podcast.ui4.FeedbackComposables
import app.ui.bindings.FragmentFeedbackBinding
import app.session.RegionState
import fonts.adjustedFontSize as resolveFontSize
import kotlinx.coroutines.launch
import app.landing.OnboardingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import services.ActivityBoundService
import app.ui.theme.FerdinandComposeTheme as AppTheme
import app.ui2.notifyHost
import app.ui2.closeRouter

/**
 * Hosts the feedback screen; setupViews must run after binding is assigned, and onCreateView keeps
 * that order.
 */
class FeedbackFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFeedbackBinding
    /**
     * Computed once from BottomBarIdentifier.FeedbackTab when the fragment is constructed and
     * never reassigned.
     */
    val bottomBarName: String = BottomBarIdentifier.FeedbackTab.name

    /**
     * Koin resolves this lazily on first access, which happens in onStart only when the host is an
     * OnboardingActivity.
     */
    private val feedbackService: ActivityBoundService by inject()

    /**
     * Click handler for the button Surface; since notifyHost runs in lifecycleScope, the call is
     * cancelled along with the fragment's lifecycle.
     */
    fun onClickAutomaticGeoLocation(){
        lifecycleScope.launch {
            this@FeedbackFragment.notifyHost(false)
        }
    }

    fun setupViews(){
        binding.feedbackComposeView.apply {
            // The composition is tied to the view lifecycle rather than the fragment's, so it is
            // disposed when the view is destroyed even if the fragment instance stays on the back
            // stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            // Calling setContent again, as onDomainSelectedEvent does, replaces the content of
            // this same ComposeView.
            setContent {
                // The Scaffold sits outside AppTheme and passes its content padding to
                // ComposeContent, which applies it to the outer Column.
                Scaffold(modifier = Modifier) { padding ->
                    AppTheme {
                        ComposeContent(padding)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container because the fragment manager attaches the
        // returned root; setting lifecycleOwner lets the binding observe lifecycle-aware data.
        binding = FragmentFeedbackBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@FeedbackFragment }
        val root = binding.root

        // setupViews reads binding, so this call must come after the assignment above.
        setupViews()
        return root
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the register in onStart; EventBus throws if the same subscriber registers
        // twice, so each start needs this unregister before the next one.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()

        // Only an OnboardingActivity host gets the service attached; under any other activity,
        // attach is skipped.
        val ctx = activity
        if(ctx is OnboardingActivity){
            feedbackService.attach(ctx)
        }
        // From here until onStop, RegionState events posted to the default bus reach
        // onDomainSelectedEvent.
        EventBus.getDefault().register(this)
    }
    /**
     * Lays out a LazyColumn with weight 1f, followed by fixed-height parts: a 24 dp gap, the
     * button row, a 16 dp gap, the another-issue link and a bottom spacer. Because the list takes
     * the weight, the fixed parts stay at the bottom and the list gets whatever height remains.
     */
    @Composable
    fun ComposeContent(padding: PaddingValues) {
        // Root position of the button row, written by that row's layout callback.
        var offsetState by remember { mutableStateOf(Offset.Zero) }
        // Root position of the top edge of the first message.
        var cursorOffsetState by remember { mutableStateOf(Offset.Zero) }
        // Measured size of the second message; only its height feeds the gap calculation.
        var screenSize by remember { mutableStateOf(IntSize.Zero) }
        // Height of the spacer between the two messages; it stays 24 dp until the row's callback
        // replaces it.
        var dynamicCircleWidth by remember { mutableStateOf(24.dp) }
        // The row's callback sets this to true after the first calculation; all three callbacks
        // then stop writing, which freezes the gap after one pass.
        var isClickedOnce by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(colorResource(id = R.color.antiFlashWhiteBackgroundSettings)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f, fill = true),
                state = rememberLazyListState()
            ) {
                // getToolbarView is called while the list content is being built; a null result
                // adds no toolbar item.
                getToolbarView()?.let { view ->
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            // The factory ignores its context argument and returns the detached
                            // toolbar; the update block is empty, so the view is not changed on
                            // recomposition.
                            AndroidView(
                                factory = { ctx ->
                                    // Detach the toolbar from its previous parent before reusing it
                                    view.apply {
                                        // A View can have only one parent, so adding the toolbar
                                        // here would throw IllegalStateException if it were still
                                        // attached elsewhere.
                                        if (parent != null) {
                                            (parent as ViewGroup).removeView(view)
                                        }
                                    }
                                },
                                modifier = Modifier,
                                update = { composeView ->
                                },
                            )
                        }
                    }
                }

                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(32.dp))
                        // Tint Unspecified draws the vector in its own colors.
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_where_are_you_located),
                            contentDescription = stringResource(id = R.string.feedback_title),
                            modifier = Modifier
                                .wrapContentSize()
                                .align(Alignment.CenterHorizontally),
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(id = R.string.feedback_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 16.dp),
                            style = MaterialTheme.typography.h6.copy(
                                color = colorResource(id = R.color.prussianBlue),
                                fontSize = resolveFontSize(MaterialTheme.typography.h6.fontSize),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(id = R.string.feedback_message_1),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 16.dp)
                                .onGloballyPositioned { coordinates ->
                                    if (!isClickedOnce) {
                                        // Top-left corner of the first message in root
                                        // coordinates; its y is the upper bound of the gap
                                        // calculation.
                                        cursorOffsetState = coordinates.positionInRoot()
                                    }
                                },
                            style = MaterialTheme.typography.body1.copy(
                                color = colorResource(id = R.color.colorAccentBlackVariant1),
                                fontSize = resolveFontSize(MaterialTheme.typography.body1.fontSize),
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                        )
                        // heightIn(min = 24.dp) comes before height, so the later height is held
                        // within those bounds: a computed gap under 24 dp, including a negative
                        // one, still renders as 24 dp.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 24.dp)
                                .height(dynamicCircleWidth)
                        )
                        Text(
                            text = stringResource(id = R.string.feedback_message_2),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 16.dp)
                                .onGloballyPositioned { coordinates ->
                                    if (!isClickedOnce) {
                                        // Only the height is used later, where it is subtracted
                                        // from the distance between the first message and the
                                        // button row.
                                        screenSize = coordinates.size
                                    }
                                },
                            style = MaterialTheme.typography.body1.copy(
                                color = colorResource(id = R.color.colorAccentBlackVariant1),
                                fontSize = resolveFontSize(MaterialTheme.typography.body1.fontSize),
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }

            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .onGloballyPositioned { coordinates ->
                        // Measured once: sizes the gap between the two messages from the space left above this row
                        if (!isClickedOnce) {
                            // positionInRoot returns pixels, as do the other two stored
                            // measurements.
                            offsetState = coordinates.positionInRoot()
                            // The pixel difference is divided by density to get dp, then 96 dp is
                            // subtracted. Example: row at y 1600 px, first message at y 400 px,
                            // second message 200 px tall and density 2.0 give (1600 - 400 - 200) /
                            // 2 = 500 dp, minus 96 = 404 dp for the spacer. The result uses
                            // whatever values the message callbacks have stored when this one
                            // runs.
                            dynamicCircleWidth =
                                ((offsetState.y - cursorOffsetState.y - screenSize.height) /
                                        resources.displayMetrics.density).dp - 96.dp
                            // After this point none of the three callbacks writes again in this
                            // composition, so later layout passes keep the first gap.
                            isClickedOnce = true
                        }
                    }
            ) {
                // indication = null removes the visual press feedback; the whole Surface,
                // stretched across the row by weight 1f, triggers onClickAutomaticGeoLocation.
                Surface(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .wrapContentHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onClickAutomaticGeoLocation() }
                        ),
                    shape = RoundedCornerShape(10.dp),
                    color = colorResource(id = R.color.prussianBlue),
                    elevation = 0.dp,
                    content = FeedbackComposables.feedbackButtonContent
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Clicking this text calls onClickAnotherIssue, which acts only under a
            // LandingActivity host.
            Text(
                text = stringResource(id = R.string.feedback_btn_another_issue),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onClickAnotherIssue() }
                    ),
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(id = R.color.black50),
                    fontSize = resolveFontSize(MaterialTheme.typography.body1.fontSize),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            )

            // Bottom space is 88 dp plus the fourier_mini_player_bar_height dimension, so it grows
            // with that resource.
            Spacer(modifier = Modifier.height(88.dp + dimensionResource(id = R.dimen.fourier_mini_player_bar_height)))
        }
    }

    /**
     * ThreadMode.MAIN makes this run on the main thread, and it runs only while the fragment is
     * between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDomainSelectedEvent(event: RegionState){
        lifecycleScope.launch {
            // The content is rebuilt first, and then onDomainSelected runs in the same coroutine.
            setupViews()

            onDomainSelected()
        }
    }

    // Returns the toolbar only when it is created without suspending; otherwise null
    fun getToolbarView() : View? {
        // Written only inside the launched block; the return below reads it as soon as launch
        // returns.
        var view : View? = null
        lifecycleScope.launch {
            // requireActivity throws IllegalStateException if the fragment is not attached; a host
            // that is not a LandingActivity, a null navController or a null current destination
            // each leave view null.
            val ctx = requireActivity()
            if(ctx is LandingActivity) {
                val destination = ctx.navController?.currentDestination
                if (destination != null) {
                    // Passes the fragment's arguments, which may be null.
                    view = ctx.getToolbarLayoutForCompose(ctx, destination, arguments)
                }
            }
        }
        return view
    }

    // A region has been chosen (by geolocation or by hand): the troubleshooting is done, so the
    // screen closes, as the legacy FeedbackActivity finishes on DomainSelectedEvent.
    private fun onDomainSelected() {
        closeRouter()
    }

    /**
     * Click handler for the another-issue link. It needs both a non-null context and a
     * LandingActivity host, and passes that context to sendFeedbackDiagnosticsEmail; otherwise the
     * click has no effect.
     */
    fun onClickAnotherIssue(){
        lifecycleScope.launch {
            val ctx = context
            if(ctx != null) {
                val ctx1 = activity
                if (ctx1 is LandingActivity)
                    ctx1.sendFeedbackDiagnosticsEmail(ctx)
            }
        }
    }

}
