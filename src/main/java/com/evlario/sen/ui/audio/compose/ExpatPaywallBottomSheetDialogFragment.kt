/*
 * Shows a bottom-sheet paywall whose header, products and terms come from the settings feed entry
 * for the current region code, drawn with Compose inside a view-binding layout. onCreateView
 * starts a main-thread coroutine that reads the settings and logged-in flows once and fills
 * paywallRegion and the productList state list. The composables then redraw from those
 * MutableState fields. Taps on products, Continue, Restore Purchases and the free access Submit
 * button hand work to LandingActivity or helper objects. Outcomes come back as EventBus events,
 * which the subscriber methods turn into state changes or a dismiss() call; events are only
 * received between onStart and onStop.
 */
package com.evlario.sen.ui.audio.compose

import app.analytics.AnalyticsManager
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.lifecycleScope
import com.lormeria.sen.data.model.server.AndroidProductsResponse
import com.lormeria.sen.data.model.server.PaywallRegionResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FragmentExpatPaywallBinding
import app.session.RestoreFinishedEvent
import app.session.OptionalFlag
import app.session.PurchaseResult
import app.session.StatusLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import solromex.GeolocationPersistence
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.user.repository.UserProfileRepository
import app.persistence.unstructured.UnstructuredRepository
import entitlements.EntitlementFlags
import app.ui.theme.FerdinandComposeTheme as AppTheme
import fonts.adjustedFontSize as fixedFontSize

/**
 * Bottom sheet showing the expat paywall with the products configured for the user's region.
 */
class ExpatPaywallBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException, as for any lateinit property.
     */
    lateinit var binding: FragmentExpatPaywallBinding

    /**
     * Koin resolves this lazily under the named qualifier, so a missing definition only fails when
     * onCreateView first reads the repository.
     */
    private val settingsRepository: UnstructuredRepository<SettingsResponse> by inject(
        named("BEAN_SETTINGS_REPOSITORY")
    )
    private val analytics: AnalyticsManager by inject()
    private val paywallRepository: UserProfileRepository by inject()
    /**
     * Used only by getExpatProductsListFromFeed, to get the region code that selects the paywall
     * entry.
     */
    private val locationProvider: GeolocationPersistence by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background lets the rounded top corners of the white Surface show,
        // instead of a rectangular sheet background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation
        // The screen view is logged each time the view is created, so a recreated view logs it
        // again.
        analytics.trackScreen(requireActivity(), resources.getString(R.string.analytic_screen_name_expat_paywall))
        // Loading runs on the main dispatcher, so every MutableState write below happens on the
        // main thread. The Compose content set up below first draws with empty state, then redraws
        // as these values arrive.
        CoroutineScope(Dispatchers.Main).launch {
            // first() takes only the current emission, so later settings changes are not applied
            // while the sheet is open.
            val response = settingsRepository.observe().first()

            // With a null response, paywallRegion keeps its previous value, which starts as null;
            // the loop below then adds no products.
            if (response != null) {
                paywallRegion.value = getExpatProductsListFromFeed(response)
            }
            (activity as? LandingActivity)?.let {
                // termsAccepted stays null when the host is not a LandingActivity. The Restore
                // Purchases text is only drawn at full alpha when this value is exactly true.
                termsAccepted.value = it.isBillingAvailable()
            }

            // The list is cleared before it is refilled, so a second run of this coroutine for a
            // recreated view does not list products twice.
            productList.clear()
            // This value picks which products are listed below. A null emission leaves
            // freeAccessEnabled at false but still takes the else branch, which lists every
            // non-null product.
            val freeAccess = paywallRepository.observeLoggedIn().first()

            if (freeAccess != null) {
                freeAccessEnabled.value = freeAccess
            }
            // Example: products [consumable A, non-consumable B, null] give [B] when freeAccess is
            // false, and [A, B] when it is true or null; null entries are skipped in both
            // branches.
            paywallRegion.value?.androidResponse?.products?.let { products ->
                for (product in products) {
                    if (freeAccess == false) {
                        // only non-consumable products are listed here
                        if (product != null && !product.isTypeConsumable()) {
                            productList.add(product)
                        }
                    } else {
                        if (product != null) {
                            productList.add(product)
                        }
                    }
                }
            }
        }


        // Dispatchers.Main posts the coroutine rather than running it inline, so its body only
        // runs after this call returns, once the binding and ComposeView exist.
        binding = FragmentExpatPaywallBinding.inflate(inflater, container, false)
        binding.composeView.apply {
            /*
            * Dispose of the Composition when the view's LifecycleOwner
            * is destroyed
            * */
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            /*
             * A Composition hosts the ui of the composable so add it here in the call to [setContent] */
            setContent {
                // AppTheme supplies the MaterialTheme typography and colors that every composable
                // below reads.
                AppTheme {
                    ComposeExpatPaywall()
                }
            }
        }
        return binding.root
    }

    /**
     * Register this object with EventBus.
     */
    override fun onStart() {
        super.onStart()
        // Only the @Subscribe methods below receive events, and only while the fragment is between
        // onStart and onStop, so results posted while it is stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    /**
     * Unregister this object from EventBus receiving notification of results to its inbox(es).
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Overrides [onCreateDialog] so this dialog can use our own rounded style instead of the
     * default style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle has to run before super.onCreateDialog, because the dialog is built from the
        // style set at that moment.
        setStyle(STYLE_NORMAL, R.style.AppTheme_RoundedBottomSenSyncInstructions)
        return super.onCreateDialog(savedInstanceState).apply {
            // Together with isCancelable = false below, neither an outside tap nor back closes the
            // sheet. It closes through dismiss(), from the close icon or the event handlers.
            setCanceledOnTouchOutside(false)
            val displayMetrics = resources.displayMetrics
            // Example: a display 2400 pixels tall gives a peek height of 2208 pixels, which is 92%
            // of the height.
            val peekHeight = (displayMetrics.heightPixels * 0.92f).toInt()
            (this as? BottomSheetDialog)?.behavior?.run {
                // With isFitToContents false, the sheet is not limited to its content height.
                // STATE_EXPANDED together with skipCollapsed opens it fully, without stopping at
                // the peek height.
                isFitToContents = false
                setPeekHeight(peekHeight)
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = true
                skipCollapsed = true
                // This sets the fragment's isCancelable, not a property of the behavior. The label
                // is needed because run makes the behavior the receiver.
                this@ExpatPaywallBottomSheetDialogFragment.isCancelable = false
            }
        }
    }

    private val paywallDesignWidth = 390f
    private val paywallDesignHeight = 479f

    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> by lazy {
        (dialog as BottomSheetDialog).behavior
    }

    /**
     * Displays the expat paywall sheet.
     */
    @Composable
    fun ComposeExpatPaywall() {
        // The configuration is read so that the outer Box can take the full screen height in dp.
        val configuration = LocalConfiguration.current
        val paywallHeight = configuration.screenWidthDp.dp * (paywallDesignHeight / paywallDesignWidth)
        // Reading showFreeAccessDialog here makes this composable recompose when the flag changes,
        // which adds or removes the alert dialog.
        if (showFreeAccessDialog.value) {
            ComposeFreeAccessAlertDialog()
        }
        // The Box spans the full screen height and aligns to BottomCenter, which pins the white
        // sheet to the bottom edge with transparent space above it.
        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .height(configuration.screenHeightDp.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Only the top corners are rounded, matching a sheet that rises from the bottom edge.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                color = Color.White
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Vertical scrolling keeps all content reachable on short screens or with
                    // large font sizes.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 20.dp)
                            .wrapContentHeight()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The header text and the close icon share one Box. The icon sits at the
                        // start edge through CenterStart alignment, while the text fills the width
                        // and is centered.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 16.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // An empty string is shown until paywallRegion is loaded, or for as
                            // long as the region has no entry. pointerInput(Unit) keeps one
                            // gesture detector for the life of this Text, and its long-press
                            // handler is a FlagSyncObserver built from this fragment.
                            Text(
                                text = paywallRegion.value?.header ?: "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(horizontal = 16.dp, vertical = 0.dp)
                                    .pointerInput(Unit) {
                                        // a long press on the header opens the free access dialog
                                        detectTapGestures(onLongPress = FlagSyncObserver(this@ExpatPaywallBottomSheetDialogFragment))
                                    },
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.h2.copy(
                                    color = colorResource(R.color.eerieBlack),
                                    fontSize = fixedFontSize(MaterialTheme.typography.h2.fontSize),
                                    textAlign = TextAlign.Center
                                )
                            )
                            // The icon is clickable without an indication, so tapping it shows no
                            // ripple. It is one of the ways to close the sheet, since back and
                            // outside taps are disabled in onCreateDialog.
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_baseline_close_24),
                                contentDescription = "Close",
                                modifier = Modifier
                                    .wrapContentSize()
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        dismiss()
                                    },
                                tint = colorResource(R.color.colorAccentBlackVariant1)
                            )
                        }
                        // The subheader and its 24 dp spacer are left out when the value is null
                        // or empty.
                        val subHeader = paywallRegion.value?.subHeader
                        if (!subHeader.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(24.dp))
                            Text(
                                text = subHeader,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(horizontal = 16.dp, vertical = 0.dp),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body1.copy(
                                    color = colorResource(R.color.eerieBlack),
                                    fontSize = fixedFontSize(MaterialTheme.typography.body1.fontSize),
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                        Spacer(modifier = Modifier.height(32.dp))
                        // productList is a snapshot state list, so this call recomposes when the
                        // loading coroutine adds products.
                        ComposePaywallSubscriptionItems(productList)
                        // The terms come from the Android part of the region entry, and are left
                        // out when null or empty.
                        val termsAndConditions = paywallRegion.value?.androidResponse?.termsAndConditions
                        if (!termsAndConditions.isNullOrEmpty()) {
                            Text(
                                text = termsAndConditions,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(horizontal = 16.dp, vertical = 0.dp),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.h6.copy(
                                    color = colorResource(R.color.eerieBlack),
                                    fontSize = fixedFontSize(MaterialTheme.typography.h6.fontSize),
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders an [AlertDialog] for free access password input, and a progress dialog while the
     * password is being redeemed.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ComposeFreeAccessAlertDialog() {
        // The typed password lives only in this composition, so closing the dialog and opening it
        // again starts with an empty field.
        var password by remember { mutableStateOf("") }
        // onDismissRequest clears showFreeAccessDialog, which removes this dialog on the next
        // recomposition of ComposeExpatPaywall.
        AlertDialog(
            onDismissRequest = { showFreeAccessDialog.value = false },
            buttons = {
                Column(
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The Cancel and Submit surfaces use large radii on their outer corners and
                    // small ones where they meet, so they read as one grouped block split by the 4
                    // dp spacer.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(10.dp, 10.dp, 5.dp, 5.dp),
                        color = Color.White,
                        elevation = 0.dp
                    ) {
                        Text(
                            text = "Cancel",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { showFreeAccessDialog.value = false }
                                .padding(vertical = 12.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(5.dp, 5.dp, 10.dp, 10.dp),
                        color = Color.White,
                        elevation = 0.dp
                    ) {
                        Text(
                            text = "Submit",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The progress dialog is shown first. It stays until
                                    // onEntitlementsRedeemCodewordResponseEvent resets
                                    // redeemInProgress, when the redeem result arrives as a
                                    // StatusLabel event.
                                    redeemInProgress.value = true
                                    (activity as? LandingActivity)?.redeemCodewordEntitlements(password)
                                }
                                .padding(vertical = 12.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            },
            modifier = Modifier
                .heightIn(min = 178.dp)
                .wrapContentHeight(),
            title = {
                Text(text = "Free Access")
            },
            text = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // The indicator line and the decoration box share one interaction source, so
                    // both react to the same focus state.
                    val interactionSource = remember { MutableInteractionSource() }
                    val colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(R.color.colorPrimary),
                        backgroundColor = Color.White,
                        placeholderColor = colorResource(R.color.grayOnyxTransparent30)
                    )
                    // indicatorLine is a member extension of TextFieldDefaults, so it can only be
                    // called inside this with block.
                    val fieldModifier = with(TextFieldDefaults) {
                        Modifier
                            .fillMaxWidth()
                            .background(Color.White, TextFieldDefaults.TextFieldShape)
                            .indicatorLine(
                                enabled = true,
                                isError = showPasswordError.value,
                                interactionSource = interactionSource,
                                colors = colors
                            )
                    }
                    // Any edit clears showPasswordError, so the error line and the error color of
                    // the indicator disappear as soon as the user types again.
                    BasicTextField(
                        value = password,
                        onValueChange = {
                            password = it
                            showPasswordError.value = false
                        },
                        modifier = fieldModifier,
                        readOnly = false,
                        textStyle = MaterialTheme.typography.body2.copy(
                            fontSize = fixedFontSize(MaterialTheme.typography.body2.fontSize),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start
                        ),
                        singleLine = true,
                        maxLines = 1,
                        interactionSource = interactionSource,
                        decorationBox = { innerTextField ->
                            TextFieldDefaults.TextFieldDecorationBox(
                                value = password,
                                innerTextField = innerTextField,
                                enabled = true,
                                singleLine = true,
                                visualTransformation = VisualTransformation.None,
                                interactionSource = interactionSource,
                                isError = showPasswordError.value
                            )
                        }
                    )
                    // errorMessage holds the failed event's label. Typing does not clear it; it is
                    // only hidden along with the error flag.
                    if (showPasswordError.value) {
                        Text(
                            text = errorMessage.value ?: "Please enter a valid password",
                            modifier = Modifier.padding(start = 5.dp, top = 5.dp, end = 5.dp),
                            color = MaterialTheme.colors.error,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
            },
            shape = RoundedCornerShape(24.dp),
            backgroundColor = colorResource(R.color.antiFlashWhiteBackgroundSettings),
            properties = DialogProperties(usePlatformDefaultWidth = true)
        )
        // The progress Dialog ignores back presses and outside taps. In this class only the
        // StatusLabel handler sets redeemInProgress back to false.
        if (redeemInProgress.value) {
            Dialog(
                onDismissRequest = { redeemInProgress.value = false },
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                CircularProgressIndicator()
            }
        }
    }

    /**
     * Shows the purchase result dialog, the selectable products, the `Continue` button and the
     * `Restore Purchases` action.
     *
     * @param products the products offered on the paywall.
     */
    @Composable
    fun ComposePaywallSubscriptionItems(products: List<AndroidProductsResponse>) {
        // The result dialog shows whenever purchaseState is non-null. onExpatPaywallPurchaseEvent
        // and a failed restore set it; the OK button and a successful redeem or restore clear it.
        if (purchaseState.value != null) {
            // Back presses and outside taps are disabled for this dialog, so the OK button is the
            // user's only way to clear purchaseState.
            AlertDialog(
                onDismissRequest = { purchaseState.value = null },
                buttons = {
                    Column(
                        modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            shape = RoundedCornerShape(10.dp, 10.dp, 10.dp, 10.dp),
                            color = Color.White,
                            elevation = 0.dp
                        ) {
                            Text(
                                text = "OK",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { purchaseState.value = null }
                                    .padding(vertical = 12.dp),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                },
                modifier = Modifier.wrapContentHeight(),
                title = {
                    Column {
                        Spacer(modifier = Modifier.height(24.dp))
                        // The conditions are checked in order, so a result that is both successful
                        // and not found gets the success title. A result whose only true flag is
                        // isNotFound gets "Restore Purchases".
                        val title = when {
                            purchaseState.value?.isSuccessful == true -> "Thank you for your purchase"
                            purchaseState.value?.isNotFound == true -> "Restore Purchases"
                            purchaseState.value?.isCancelled == true -> "Finished"
                            else -> "Error"
                        }
                        Text(
                            text = title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h2.copy(
                                color = colorResource(R.color.eerieBlack),
                                fontSize = fixedFontSize(MaterialTheme.typography.h2.fontSize),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                },
                text = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Spacer(modifier = Modifier.height(0.dp))
                        // The message checks a different set of flags than the title. A not-found
                        // result with no other flag set falls to "Purchase not found". A failed
                        // result with no other flag set gets the title "Error" and the message
                        // "Transaction failed".
                        val message = when {
                            purchaseState.value?.isSuccessful == true ->
                                "Your purchase has been approved, you can now start using Example Radio Plus."
                            purchaseState.value?.isFailed == true -> "Transaction failed"
                            purchaseState.value?.isCancelled == true -> "Transaction cancelled"
                            else -> "Purchase not found"
                        }
                        Text(
                            text = message,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1.copy(
                                color = colorResource(R.color.eerieBlack),
                                fontSize = fixedFontSize(MaterialTheme.typography.body1.fontSize),
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                },
                shape = RoundedCornerShape(24.dp),
                backgroundColor = colorResource(R.color.antiFlashWhiteBackgroundSettings),
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = true
                )
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // remember calls inside this loop are tracked by call position, so each row's
            // remembered price follows its index, not the product.
            products.forEachIndexed { index, product ->
                var price by remember { mutableStateOf("$") }
                val productIdentifier = product.productIdentifier
                if (productIdentifier != null) {
                    // rememberCoroutineScope gives a scope tied to this composition. The price
                    // lookup runs in it and writes into price, which redraws this row's price
                    // text.
                    val scope = rememberCoroutineScope()
                    scope.launch {
                        price = (activity as? LandingActivity)?.getProductPrice(productIdentifier) ?: "$"
                    }
                }
                // The first row has no spacer above it, so rows are 16 dp apart without a leading
                // gap.
                if (index != 0) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // The selected row gets a 15% tinted fill and a solid tinted border; other rows
                // get a 5% black fill and a 10% black border. selectedIndex starts at -1, so no
                // row is highlighted until one is tapped.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(73.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = if (index == selectedIndex.value) {
                        colorResource(R.color.pictonBlue).copy(alpha = 0.15f)
                    } else {
                        Color.Black.copy(alpha = 0.05f)
                    },
                    border = BorderStroke(
                        1.dp,
                        if (index == selectedIndex.value) {
                            colorResource(R.color.pictonBlue)
                        } else {
                            Color.Black.copy(alpha = 0.1f)
                        }
                    ),
                    elevation = 0.dp
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clickable {
                                // The index and the product are set together on each tap, so
                                // pendingProduct refers to the row that is highlighted.
                                selectedIndex.value = index
                                pendingProduct.value = product
                            }
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(16.dp))
                        Column(
                            modifier = Modifier
                                .weight(1f, fill = true)
                                .wrapContentHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The call-to-action text is cut to one line with an ellipsis; the
                            // promo text below is cut to two lines.
                            Text(
                                text = product.ctaText ?: "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.h3.copy(
                                    color = colorResource(R.color.colorAccentBlackVariant1),
                                    fontSize = fixedFontSize(MaterialTheme.typography.h3.fontSize),
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start
                                )
                            )
                            val promoText = product.promoText
                            // The promo line and its 3 dp spacer only appear for a non-null promo
                            // text; an empty string still adds the spacer.
                            if (promoText != null) {
                                Spacer(modifier = Modifier.height(3.dp))
                                Text(
                                    text = promoText,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    style = MaterialTheme.typography.body2.copy(
                                        color = colorResource(R.color.colorAccentBlackVariant2),
                                        fontSize = fixedFontSize(MaterialTheme.typography.body2.fontSize),
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    )
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // The price keeps its natural width, while the text column takes the
                        // remaining space through weight(1f).
                        Text(
                            text = price,
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.h3.copy(
                                color = colorResource(R.color.colorAccentBlackVariant1),
                                fontSize = fixedFontSize(MaterialTheme.typography.h3.fontSize),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            // The button is drawn at 25% alpha while selectedIndex is -1, and in full color once a
            // row is selected.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(10.dp),
                color = if (selectedIndex.value >= 0) {
                    colorResource(R.color.pictonBlue)
                } else {
                    colorResource(R.color.pictonBlue).copy(alpha = 0.25f)
                },
                elevation = 0.dp
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable {
                            // A new PurchaseClickHandler is made from this fragment on each tap
                            // and invoked immediately.
                            PurchaseClickHandler(this@ExpatPaywallBottomSheetDialogFragment)()
                        }
                ) {
                    Text(
                        text = "Continue",
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 0.dp, vertical = 13.5.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h3.copy(
                            color = Color.White,
                            fontSize = fixedFontSize(MaterialTheme.typography.h3.fontSize),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Alpha is full only when termsAccepted is exactly true. It is dimmed when the value
            // is null, as before loading or without a LandingActivity, and also when it is false.
            Text(
                text = "Restore Purchases",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 0.dp, vertical = 0.dp)
                    .alpha(if (termsAccepted.value == true) ContentAlpha.high else ContentAlpha.disabled)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // restoreInProgress is set before restorePurchases is requested.
                        // onRestorePurchaseCallbackEvent resets it when a RestoreFinishedEvent
                        // arrives.
                        CoroutineScope(Dispatchers.Main).launch {
                            restoreInProgress.value = true
                            (activity as? LandingActivity)?.restorePurchases()
                        }
                    },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2.copy(
                    color = colorResource(R.color.pictonBlue),
                    fontSize = fixedFontSize(MaterialTheme.typography.body2.fontSize),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }


    /**
     * Non-null while the purchase result dialog is shown; setting it to null hides the dialog.
     */
    internal val purchaseState: MutableState<PurchaseResult?> = mutableStateOf(null)
    /**
     * Set together with selectedIndex when a product row is tapped; the composables in this class
     * do not read it.
     */
    internal val pendingProduct: MutableState<AndroidProductsResponse?> = mutableStateOf(null)
    /**
     * Filled from LandingActivity.isBillingAvailable() when the content loads. It only affects the
     * alpha of Restore Purchases.
     */
    private val termsAccepted: MutableState<Boolean?> = mutableStateOf(null)
    /**
     * A state list, filled by the settings coroutine in onCreateView and passed to
     * ComposePaywallSubscriptionItems, which redraws when it is filled.
     */
    private val productList = mutableStateListOf<AndroidProductsResponse>()
    /**
     * -1 means no row is selected; any other value is an index into productList.
     */
    internal val selectedIndex: MutableState<Int> = mutableStateOf(-1)
    /**
     * The region entry from the settings feed, or null when it is not loaded or not found. The
     * header, subheader, products and terms are all read from it.
     */
    private val paywallRegion: MutableState<PaywallRegionResponse?> = mutableStateOf(null)
    internal val restoreInProgress: MutableState<Boolean> = mutableStateOf(false)
    /**
     * True while the redeem spinner dialog is shown.
     */
    internal val redeemInProgress: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Controls whether ComposeExpatPaywall draws the free access dialog. The dialog's Cancel
     * button and its dismiss request clear it, and so does a successful redeem.
     */
    internal val showFreeAccessDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Holds the label of the last failed redeem event. When it is null, the error line uses its
     * fixed text.
     */
    internal val errorMessage: MutableState<String?> = mutableStateOf(null)
    /**
     * Set on a failed redeem and cleared on the next edit of the password.
     */
    internal var showPasswordError: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set from the logged-in flow when that flow emits a non-null value; the composables in this
     * class do not read it.
     */
    internal val freeAccessEnabled: MutableState<Boolean> = mutableStateOf(false)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEntitlementsRedeemCodewordResponseEvent(event: StatusLabel) {
        // lifecycleScope uses Main.immediate, so this body runs straight away on the main thread,
        // and it is bound to the fragment's lifecycle.
        lifecycleScope.launch {
            // The spinner is hidden for both outcomes.
            redeemInProgress.value = false
            if (event.isActive) {
                showFreeAccessDialog.value = false
                // OptionalFlag(true) is posted to other subscribers before the sheet closes. Any
                // pending purchase result is cleared, and dismiss() then removes the sheet along
                // with its dialogs.
                EventBus.getDefault().post(OptionalFlag(true))
                if (purchaseState.value != null) {
                    purchaseState.value = null
                }
                dismiss()
            } else {
                // On failure the error line shows event.label. If that message is null, it shows
                // the fixed "Please enter a valid password" text.
                showPasswordError.value = true
                errorMessage.value = event.label
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExpatPaywallPurchaseEvent(event: PurchaseResult) {
        lifecycleScope.launch {
            // Any PurchaseResult posted while the sheet is started opens the result dialog, and a
            // newer event replaces the one on screen.
            purchaseState.value = event
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestorePurchaseCallbackEvent(event: RestoreFinishedEvent) {

        lifecycleScope.launch {
            // The spinner flag is reset whatever the outcome.
            restoreInProgress.value = false
            // The restore outcome is read from the expat flag rather than from the event
            // payload.
            if (EntitlementFlags.getExpat().value == true) {
                EventBus.getDefault().post(OptionalFlag(true))
                if (purchaseState.value != null) {
                    purchaseState.value = null
                }
                dismiss()
            } else {
                // A failed restore opens the result dialog with this fallback result and leaves
                // the sheet open.
                purchaseState.value = PurchaseResult(
                    false,
                    "",
                    "purchase_not_found"
                )
            }

        }
    }

    /**
     * Returns the entry whose key equals the current region code. It returns null when
     * paywallObject is null or lacks that key. Example: with region code X and keys X and Y, the X
     * entry comes back; with only key Y, the result is null and the sheet shows no header or
     * products.
     */
    private suspend fun getExpatProductsListFromFeed(settings: SettingsResponse): PaywallRegionResponse? {
        return if (settings.paywallObject?.containsKey(locationProvider.getCurrentState().state.regionCode) == true) {
            settings.paywallObject?.get(locationProvider.getCurrentState().state.regionCode)
        } else null
    }

}
