/*
 * Shows a paywall inside a fragment as a Compose UI, switching from a loading spinner to the full
 * screen once paywall settings for the billing store's region arrive. onCreateView locks portrait,
 * fetches a renewal price on a background coroutine and copies the region's paywall entry from the
 * view model's settings into a shared PaywallModel, then posts true to screenReadyLiveData.
 * SubscriptionScreen watches that flag and, once it is true, stacks Background (textures plus a
 * rotating background image) under WidgetOverlay (rotating station tile, call-to-action button and
 * price line). The carousel composables read the model's carousel list directly, so they rely on
 * the model being filled before the ready flag is posted. The host activity's subscribed LiveData
 * selects the button's action and the text under it.
 */
package com.evlario.sen.ui.paywall

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData

import app.ui.BaseFragment
import billing.BillingManager
import coil.compose.AsyncImage
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import paywall.PaywallModel
import paywall.PaywallViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

/**
 * Fields here are shared between the background coroutines started in onCreateView and the
 * composables: the model and LiveData are written off the main thread and read during composition.
 */
class SubscriptionFragment : BaseFragment() {

    private val logTag = "Subscription-Fragment"

    /**
     * Koin-injected; supplies the settings stream read in onCreateView and the purchasePending
     * flag that puts a spinner over the finished screen.
     */
    private val paywallViewModel: PaywallViewModel by inject()
    /**
     * Filled field by field from the region's paywall entry; the composables read it only after
     * screenReadyLiveData turns true.
     */
    private val carouselModel = PaywallModel()
    private val billingManager: BillingManager by inject()
    /**
     * Starts false so SubscriptionScreen shows LoadingScreen until a matching paywall entry is
     * found.
     */
    private val screenReadyLiveData = MutableLiveData(false)
    /**
     * Lazy, so the cast to LandingActivity happens on first read from WidgetOverlay during
     * composition, when the fragment is attached; its value picks the button action and the price
     * text.
     */
    private val landingScreenReady by lazy { (activity as LandingActivity).subscribedLiveData }
    /**
     * Starts as a single space so the price line has content before the provider answers.
     */
    private val renewalPriceLiveData = MutableLiveData(" ")

    private val clickFunc: () -> Unit = { }
    private val subscribeSuccess: () -> Unit = { }

    /**
     * Scaffold's content padding is not applied in setContent below, which this lint check would
     * otherwise flag.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The layout sizes further down come from the screen height, so the paywall is kept in
        // portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Get the renewal price from the landing activity, "$" when there is none
        CoroutineScope(Dispatchers.Default).launch {
            // The provider is invoked on Dispatchers.Default, so it may block; postValue is needed
            // because LiveData's setValue must run on the main thread.
            val renewalPrice = (activity as? LandingActivity)?.renewalPriceProvider?.invoke()
            renewalPriceLiveData.postValue(renewalPrice ?: "$")
        }

        // Fill the paywall contents for the store's region
        paywallViewModel.settings.observe(viewLifecycleOwner) { settingsResponse ->
            CoroutineScope(Dispatchers.Default).launch {
                // Each settings emission launches a fresh coroutine, and the region code is read
                // twice, once for containsKey and once for get; a region with no entry leaves the
                // ready flag false and the spinner stays up.
                if (settingsResponse?.paywallObject?.containsKey(
                        billingManager.getStoreInfo().region.code) == true) {
                    val paywallObject = settingsResponse.paywallObject
                        ?.get(billingManager.getStoreInfo().region.code)

                    // The model's fields are assigned before postValue below, so a composition
                    // triggered by the true flag sees them already set.
                    carouselModel.logo = paywallObject?.logo
                    carouselModel.header = paywallObject?.header
                    carouselModel.subHeader = paywallObject?.subHeader
                    carouselModel.carousel = paywallObject?.carouselResponse
                    carouselModel.ctaText = paywallObject?.ctaText
                    carouselModel.androidResponse = paywallObject?.androidResponse

                    // containsKey can be true while the stored value is null; only a non-null
                    // entry marks the screen ready.
                    if (paywallObject != null) {
                        screenReadyLiveData.postValue(true)
                    }
                }
            }
        }

        // Content is composed only when the host is a LandingActivity; with any other host the
        // view stays empty.
        return ComposeView(requireContext()).apply {
            setContent {
                (activity as? LandingActivity)?.let {
                    Scaffold {
                        SubscriptionScreen(
                            clickFunc = clickFunc,
                            model = carouselModel,
                            screenReadyLiveData = screenReadyLiveData,
                            subscribeSuccessFunc = subscribeSuccess
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs after the base class teardown and releases BaseFragment's activityHelper for the
        // host activity.
        activityHelper.release(requireActivity())
    }

    /**
     * Sized like Background (width by height plus 100dp) and drawn over it, so the bottom-arranged
     * column places the tile, button and price line near the bottom edge of the colored area.
     */
    @Composable
    fun WidgetOverlay(
        clickFunc: () -> Unit,
        model: PaywallModel,
        width: Dp,
        height: Dp,
        subscribeSuccessFunc: () -> Unit
    ) {

        // observeAsState yields null until the first value arrives; null counts as not subscribed
        // in both checks below.
        val isSubscribed by landingScreenReady.observeAsState()
        val renewalPrice by renewalPriceLiveData.observeAsState()

        BoxWithConstraints(
            modifier = Modifier
                .width(width)
                .height(height + 100.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TileTransition()

                // The handler is chosen at composition time: true gives subscribeSuccessFunc,
                // while false or null gives clickFunc, and recomposition swaps it when the flag
                // changes.
                Button(onClick = if (isSubscribed == true) subscribeSuccessFunc else clickFunc) {
                    Text(text = model.ctaText ?: " ")
                }

                RenewalPriceText(
                    modifier = Modifier.padding(top = 8.dp),
                    isSubscribed = isSubscribed,
                    price = renewalPrice ?: " "
                )
            }
        }
    }

    /**
     * Alternates two stacked image layers so one slides out while the other slides in. index and
     * indexNext are plain locals; the LaunchedEffect keyed on Unit starts once and keeps the
     * copies captured on first composition, so later recompositions do not reset the rotation.
     */
    @Composable
    fun ImageTransition(width: Dp, model: PaywallModel) {

        // Requires carousel to be set; with one item the loop never starts and the first
        // background stays.
        val maxSize = model.carousel!!.size
        var index = 0
        var indexNext = 1
        // Both layers begin on item 0; the second stays hidden until the first swap loads it.
        var currentImage by remember {
            mutableStateOf(model.carousel?.get(index)?.backgroundImage)
        }
        var nextImage by remember {
            mutableStateOf(model.carousel?.get(index)?.backgroundImage)
        }
        var imageReady by remember { mutableStateOf(false) }

        // Loads the following background into the hidden image and swaps them
        LaunchedEffect(Unit) {
            // With three items: after 3s index 1 goes into nextImage and that layer shows; after
            // 6s index 2 goes into currentImage and it shows; after 9s index wraps to 0. The
            // hidden layer is always loaded before the flip.
            while (maxSize > 1) {
                delay(3000L)
                index = indexNext
                indexNext = (indexNext + 1) % maxSize
                if (imageReady) {
                    currentImage = model.carousel?.get(index)?.backgroundImage
                } else {
                    nextImage = model.carousel?.get(index)?.backgroundImage
                }
                imageReady = !imageReady
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {

            // The current layer enters and leaves on the left (offset of minus its full width) and
            // the next layer on the right, each over 500ms, so the two move in opposite
            // directions.
            AnimatedVisibility(
                visible = !imageReady,
                modifier = Modifier.fillMaxSize(),
                enter = slideInHorizontally(
                    animationSpec = tween(durationMillis = 500, easing = FastOutLinearInEasing)
                ) { -it },
                exit = slideOutHorizontally(
                    animationSpec = tween(durationMillis = 500, easing = FastOutLinearInEasing)
                ) { -it }
            ) {
                AsyncImage(
                    model = currentImage,
                    contentDescription = null,
                    modifier = Modifier.width(width),
                    contentScale = ContentScale.FillWidth
                )
            }

            AnimatedVisibility(
                visible = imageReady,
                modifier = Modifier.fillMaxSize(),
                enter = slideInHorizontally(
                    animationSpec = tween(durationMillis = 500, easing = FastOutLinearInEasing)
                ) { it },
                exit = slideOutHorizontally(
                    animationSpec = tween(durationMillis = 500, easing = FastOutLinearInEasing)
                ) { it }
            ) {
                AsyncImage(
                    model = nextImage,
                    contentDescription = null,
                    modifier = Modifier.width(width),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }

    /**
     * Splits a column of height plus 100dp by weight 0.61 to 0.39; with height 368dp the total is
     * 468dp, giving about 285.5dp of orange and 182.5dp of black.
     */
    @Composable
    fun Background(
        model: PaywallModel,
        width: Dp,
        height: Dp
    ) {

        Column(
            modifier = Modifier
                .width(width)
                .height(height + 100.dp)
        ) {

            // Orange texture with the image transition
            Column(
                modifier = Modifier
                    .background(Color(0xD5E9910D))
                    .weight(0.61f)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    Image(
                        painter = painterResource(id = R.drawable.bg_orange_texture),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )

                    Column(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.BottomCenter),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Uses the configuration's screen height, not this box's constraints: a
                        // 900dp screen gives a 459dp spacer, an 800dp screen 352dp.
                        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
                        // Taller screens push the images further down
                        Spacer(
                            modifier = Modifier.height(
                                if (screenHeight > 820.dp) screenHeight * 0.51f
                                else screenHeight * 0.44f
                            )
                        )

                        // The image width is the full screen width from the configuration, not the
                        // width passed to Background.
                        ImageTransition(
                            width = LocalConfiguration.current.screenWidthDp.dp,
                            model = model
                        )
                    }
                }
            }

            // Black texture below
            Column(
                modifier = Modifier
                    .weight(0.39f)
                    .fillMaxSize()
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    Image(
                        painter = painterResource(id = R.drawable.bg_black_texture),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    }

    /**
     * Price text is shown for false and for null; with the "$" fallback it reads "$/month after",
     * and before any price arrives it reads " /month after".
     */
    @Composable
    fun RenewalPriceText(
        modifier: Modifier,
        isSubscribed: Boolean?,
        price: String
    ) {

        if (isSubscribed == true) {
            Text(
                text = "Thank you for subscribing!",
                modifier = modifier,
                style = MaterialTheme.typography.h2.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraLight,
                    textAlign = TextAlign.Center
                )
            )
        } else {
            Text(
                text = "$price/month after",
                modifier = modifier,
                style = MaterialTheme.typography.h2.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraLight,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    /**
     * Three states: false shows the spinner, true the full screen, and null (before the first
     * LiveData delivery) renders nothing.
     */
    @Composable
    fun SubscriptionScreen(
        clickFunc: () -> Unit,
        model: PaywallModel,
        screenReadyLiveData: MutableLiveData<Boolean>,
        subscribeSuccessFunc: () -> Unit
    ) {

        val screenReadyState by screenReadyLiveData.observeAsState()

        var headerHeightState: Dp? = null
        var subHeaderHeightState: Dp? = null

        val purchasePendingState by paywallViewModel.purchasePending.observeAsState()

        when (screenReadyState) {
            false -> LoadingScreen()
            true -> {
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    // The overlay band is 46% of the available height: 800dp gives 368dp, and
                    // Background and WidgetOverlay each add 100dp to it.
                    val overlayHeight = maxHeight * 0.46f
                    headerHeightState = overlayHeight
                    subHeaderHeightState = maxHeight - overlayHeight

                    // Background and WidgetOverlay share the box, and the later child draws on
                    // top, so the overlay sits over the textures.
                    Background(
                        model = model,
                        width = maxWidth,
                        height = overlayHeight
                    )

                    WidgetOverlay(
                        clickFunc = clickFunc,
                        model = model,
                        width = maxWidth,
                        height = overlayHeight,
                        subscribeSuccessFunc = subscribeSuccessFunc
                    )

                    // Drawn last so the spinner covers the whole screen while a purchase is
                    // pending.
                    if (purchasePendingState == true) {
                        LoadingScreen()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Centers a 200dp cyan spinner in all available space; used both before the ready flag is set
     * and over the screen during a purchase.
     */
    @Composable
    fun LoadingScreen() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(200.dp),
                color = Color.Cyan
            )
        }
    }

    /**
     * The card is fixed at 60 by 301dp, and its horizontal padding is applied inside that width,
     * leaving 269dp for the cropped image; a 15dp spacer follows each tile.
     */
    @Composable
    fun StreamStationTile(
        imageUrl: String,
        stationName: String
    ) {

        Card(
            modifier = Modifier
                .height(60.dp)
                .width(301.dp)
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(4.dp),
            elevation = 2.dp
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = stationName,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.height(15.dp))
    }

    /**
     * Rotates station tiles on the same three-second cycle as ImageTransition, but reads
     * carouselModel directly and updates image and name together from one carousel entry;
     * nameIndex and imageIndex always hold the same value.
     */
    @Composable
    fun TileTransition() {
        val maxSize = carouselModel.carousel!!.size
        var nameIndex = 0
        var imageIndex = 0
        var indexNext = 1
        var currentChannelImage by remember {
            mutableStateOf(carouselModel.carousel?.get(imageIndex)?.channelImage)
        }
        var nextChannelImage by remember {
            mutableStateOf(carouselModel.carousel?.get(imageIndex)?.channelImage)
        }
        var currentChannelName by remember {
            mutableStateOf(carouselModel.carousel?.get(nameIndex)?.channelName)
        }
        var nextChannelName by remember {
            mutableStateOf(carouselModel.carousel?.get(nameIndex)?.channelName)
        }
        var showBottomTile by remember { mutableStateOf(false) }

        // Loads the following station into the hidden tile and swaps them
        LaunchedEffect(Unit) {
            // The loop loads the next station into whichever tile is hidden and then flips; a
            // single station keeps the loop off.
            while (maxSize > 1) {
                delay(3000L)
                imageIndex = indexNext
                nameIndex = indexNext
                indexNext = (indexNext + 1) % maxSize
                val station = carouselModel.carousel?.get(imageIndex)
                if (showBottomTile) {
                    currentChannelImage = station?.channelImage
                    currentChannelName = station?.channelName
                } else {
                    nextChannelImage = station?.channelImage
                    nextChannelName = station?.channelName
                }
                showBottomTile = !showBottomTile
            }
        }

        Box(modifier = Modifier.wrapContentSize(Alignment.Center)) {

            // Both tiles enter from the right over 400ms and leave to the left over 300ms, so each
            // station passes through from right to left.
            AnimatedVisibility(
                visible = !showBottomTile,
                modifier = Modifier.wrapContentSize(),
                enter = slideInHorizontally(
                    animationSpec = tween(durationMillis = 400, easing = FastOutLinearInEasing)
                ) { it },
                exit = slideOutHorizontally(
                    animationSpec = tween(durationMillis = 300, easing = FastOutLinearInEasing)
                ) { -it }
            ) {
                // When the entry's image or name is null, each tile falls back to its own fixed
                // station image and name.
                StreamStationTile(
                    imageUrl = currentChannelImage
                        ?: "https://assets.example/images/channels/today/Coastline+Radio.png",
                    stationName = currentChannelName ?: "Coastline Radio"
                )
            }

            AnimatedVisibility(
                visible = showBottomTile,
                modifier = Modifier.wrapContentSize(),
                enter = slideInHorizontally(
                    animationSpec = tween(durationMillis = 400, easing = FastOutLinearInEasing)
                ) { it },
                exit = slideOutHorizontally(
                    animationSpec = tween(durationMillis = 300, easing = FastOutLinearInEasing)
                ) { -it }
            ) {
                StreamStationTile(
                    imageUrl = nextChannelImage
                        ?: "https://assets.example/images/channels/today/Harbour+Radio.png",
                    stationName = nextChannelName ?: "Harbour Radio"
                )
            }
        }
    }
}
