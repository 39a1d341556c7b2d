/*
 * Shows a settings screen where the user picks one NewsSource as the top news source, drawn with
 * Compose inside a view-binding host. On creation the fragment loads every NewsSource value and
 * the stored choice from the injected preferences, then builds a LazyColumn of toolbar, rows and
 * an explanatory text. A tap saves the choice, starts a background server update and posts a
 * TopNewsHolder on EventBus. While resumed, the fragment receives its own event and updates the
 * checked row and the text. The Compose state fields contentText and selectedTopNews are the
 * shared state that drive recomposition.
 */
package com.evlario.sen.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import app.ui.BaseFragment
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import databinding.ComposeViewBinding
import app.session.RegionErrorEvent as DomainNotAvailableEvent
import app.settings.SettingsTopNewsSingletons.Companion.TopNewsSpacer
import app.session.TopNewsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import geo.FerdinandPreferences as AppPreferences
import geo.NewsSource
import fonts.adjustedFontSize
import app.ui.theme.FerdinandComposeTheme as AppTheme
import app.network.UpdateAttributeServiceUseCase

class SettingsTopNewsFragment : BaseFragment() {

    private lateinit var binding: ComposeViewBinding
    /**
     * Holds the last server update so a new tap can cancel it; null until the first tap.
     */
    private var syncJob: Job? = null

    private val sectionTag = "Top-News"

    /**
     * Koin resolves the preferences on first use; they are read for the stored choice on creation
     * and written on each tap.
     */
    private val presenter: AppPreferences by inject()

    private val attributeService: UpdateAttributeServiceUseCase by inject()

    /**
     * Snapshot state, so the text below the rows recomposes when updateContentText assigns it;
     * empty until the stored choice has loaded.
     */
    private var contentText by mutableStateOf("")
    /**
     * Null until loaded, so at first no row counts as checked; rows compare against it by
     * equality.
     */
    private var selectedTopNews by mutableStateOf<NewsSource?>(null)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false, so the fragment manager adds the returned root to the container
        // itself.
        binding = ComposeViewBinding.inflate(inflater, container, false)
        binding.apply {
            // Lets the binding observe LiveData against this fragment's lifecycle.
            lifecycleOwner = this@SettingsTopNewsFragment
        }
        setupViews()
        return binding.root
    }

    private fun setupViews() {
        // The list and the stored choice are filled in a coroutine tied to the fragment lifecycle,
        // so it is cancelled if the fragment is destroyed before the preferences reply.
        lifecycleScope.launch {
            // Every enum constant becomes a row, in declaration order.
            topNewsList = NewsSource.values().toMutableList()
            val topNews = presenter.getTopNews()
            // Sets the explanation from the stored value's string before marking the matching row
            // checked.
            updateContentText(topNews.value)
            selectedTopNews = topNews
        }
        binding.composeView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // on window detach, so it lives exactly as long as the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Scaffold's inner padding is handed to ComposeContent, which applies it to the
                // list.
                Scaffold {
                    AppTheme {
                        ComposeContent(paddingValues = it)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopNewsSelectedEvent(event: TopNewsHolder) {
        lifecycleScope.launch {
            selectedTopNews = event.topNews
            updateContentText(event.topNews.value)
        }
    }

    override fun onPause() {
        // Pairs with the registration in onResume, so events posted while the fragment is paused
        // are not delivered to it.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDomainNotAvailableEvent(event: DomainNotAvailableEvent) {
    }

    /**
     * Plain field, not snapshot state: ComposeContent reads whatever it holds when the list
     * content is built.
     */
    private var topNewsList: List<NewsSource> = ArrayList()

    @Composable
    fun ComposeContent(
        paddingValues: PaddingValues
    ) {
        paddingValues.let {
            // Item order: toolbar, spacer, one row per NewsSource, then the explanation for the
            // current choice.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .background(colorResource(R.color.culturedGrey)),
                state = rememberLazyListState(),
                content = {

                    item {
                        // The toolbar item stays empty unless the hosting activity yields a
                        // toolbar view for the current destination.
                        getToolbarView()?.let { toolbarView ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                AndroidView(
                                    factory = {
                                        // A view can only have one parent, so detach it before reusing it
                                        if (toolbarView.parent != null) {
                                            (toolbarView.parent as ViewGroup).removeView(toolbarView)
                                        }
                                        toolbarView
                                    },
                                    modifier = Modifier,
                                    update = {}
                                )
                            }
                        }
                    }

                    item {
                        TopNewsSpacer()
                    }
                    if (topNewsList.isNotEmpty()) {
                        // Each row gets its index and the list size so it can choose its corner
                        // shape.
                        topNewsList.forEachIndexed { index, source ->
                            item() {
                                ComposeTopNewsItem(source, index, topNewsList.size)
                            }
                        }
                    }

                    item() {
                        Spacer(modifier = Modifier.height(16.dp))
                        // Shows the explanation for the current choice and recomposes when
                        // contentText changes.
                        Text(
                            text = contentText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 16.dp),
                            style = MaterialTheme.typography.body1.copy(
                                fontWeight = FontWeight.Medium,
                                color = colorResource(id = R.color.graySpanish),
                                fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                                textAlign = TextAlign.Start
                            )
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            )
        }
    }

    @Composable
    fun ComposeTopNewsItem(
        topNews: NewsSource,
        index: Int,
        listSize: Int,
    ) {
        // Remembered per row so its pressed state survives recomposition; it is also passed to
        // clickable, which is what feeds it press events.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
        ) {
            // A 3 dp gap separates rows; the first row sits directly under the spacer.
            Spacer(modifier = Modifier.height(if (index == 0) 0.dp else 3.dp))

            // when takes the first matching branch: with three sources, index 0 is rounded 10 dp
            // on top, index 2 is rounded 10 dp at the bottom and index 1 is 5 dp all round; with a
            // single source, index 0 is also the last row but gets the top-rounded shape.
            val roundCornerShape = when (index) {
                0 -> {
                    RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 10.dp,
                        bottomStart = 5.dp,
                        bottomEnd = 5.dp
                    )
                }
                listSize - 1 -> RoundedCornerShape(
                    topStart = 5.dp,
                    topEnd = 5.dp,
                    bottomStart = 10.dp,
                    bottomEnd = 10.dp
                )
                else -> RoundedCornerShape(5.dp)
            }

            val isChecked = selectedTopNews == topNews
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = roundCornerShape,
                color = when {
                    // A checked or pressed row is filled prussianBlue; the text colour below turns
                    // white in the same cases so it stays readable.
                    isChecked -> colorResource(id = R.color.prussianBlue)
                    isPressed -> colorResource(id = R.color.prussianBlue)
                    else -> Color.White
                }
            ) {
                // Ripple is turned off with a null indication, so the pressed fill is the only
                // touch feedback.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable(interactionSource = interactionSource, indication = null) {
                            onClickTopNews(topNews)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = (topNews.value),
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight()
                            .padding(vertical = 18.dp, horizontal = 16.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.subtitle1.copy(
                            fontWeight = FontWeight.Medium,
                            color = when {
                                selectedTopNews == topNews -> Color.White
                                isPressed -> Color.White
                                else -> colorResource(id = R.color.colorAccentBlackVariant1)
                            },
                            fontSize = adjustedFontSize(MaterialTheme.typography.subtitle1.fontSize),
                            textAlign = TextAlign.Start
                        )
                    )
                }
            }
        }
    }

    private fun onClickTopNews(topNews: NewsSource) {
        // The choice is saved before the event goes out, so any subscriber that reads the
        // preferences on receiving the event sees the new value.
        lifecycleScope.launch {
            presenter.setTopNews(topNews)
            updateSportAttributeToServer(topNews)
            EventBus.getDefault().post(TopNewsHolder(topNews))
        }
    }

    private fun updateSportAttributeToServer(topNews: NewsSource) {
        // Cancelling the previous job means that after quick taps on NRL and then AFL only the AFL
        // request keeps running, provided the update call stops on cancellation.
        syncJob?.cancel()
        // This scope is not tied to the fragment, so the request can finish after the screen
        // closes.
        syncJob = CoroutineScope(Dispatchers.IO).launch {
            attributeService.updateSportAttribute(topNews)
        }
    }

    private fun updateContentText(string: String) {
        // Matches against each enum's string value; any other string shows the not-selected text.
        when (string) {
            NewsSource.NRL.value -> {
                contentText = getString(R.string.topNewsNRLContent)
            }
            NewsSource.AFL.value -> {
                contentText = getString(R.string.topNewsAFLContent)
            }
            NewsSource.LOCAL.value -> {
                contentText = getString(R.string.topNewsLocalContent)
            }
            else -> {
                contentText = getString(R.string.settings_not_selected)
            }
        }
    }

    private fun getToolbarView(): View? {
        // Stays null when the activity is not a LandingActivity or has no current destination.
        var toolbarView: View? = null
        lifecycleScope.launch {
            val landingActivity = requireActivity() as? LandingActivity
            if (landingActivity != null) {
                landingActivity.navController?.currentDestination?.let {
                    toolbarView =
                        landingActivity.getToolbarLayoutForCompose(requireContext(), it, arguments)
                }
            }
        }

        // Returns whatever the launched block has assigned by the time launch returns.
        return toolbarView
    }
}
