/*
 * Builds a tall, non-cancelable bottom sheet in Compose that lists the stadium products from
 * stored settings, lets the user pick one and continue, restore purchases or redeem a codeword.
 * onCreateView starts loadProducts and sets the Compose content. The composables only read the
 * MutableState fields, which loadProducts, the click helper classes and the EventBus handlers
 * write. The handlers receive events only between onStart and onStop. On success, the codeword and
 * restore handlers post a SyncBundle carrying the opening edition and jump, then dismiss the
 * sheet.
 */
package com.evlario.sen.ui.audio.compose

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog as ComposeDialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import app.audio.compose.StadiumPaywallBottomSheetDialogFragmentArgs
import app.audio.compose.StadiumPaywallComposables
import app.persistence.unstructured.UnstructuredRepository
import app.session.PurchaseOutcome
import app.session.RestoreFinishedEvent
import app.session.StatusLabel
import app.session.SyncBundle
import app.user.repository.UserProfileRepository
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse
import com.lormeria.sen.data.model.server.AndroidProductsResponse
import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.lormeria.sen.data.model.server.StadiumPaywallResponse
import entitlements.EntitlementFlags
import fonts.adjustedFontSize
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.ui.theme.FerdinandComposeTheme as AppTheme

/**
 * Bottom sheet selling SEN Stadium: the settings' stadium products (the free trial only while the
 * user's entitlements say they are eligible, consumables only for a logged-in user), the purchase
 * or trial, restore, and the free-access codeword. Opened with the edition and jump the user
 * picked; a successful outcome is posted as a [SyncBundle] carrying them.
 */
class StadiumPaywallBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Parsed from the fragment's arguments on first access; syncState is the only reader in this
     * class.
     */
    private val args by NavArgsLazy(StadiumPaywallBottomSheetDialogFragmentArgs::class, FragmentArgumentsProvider(this))

    /**
     * The settings and entitlements stores share the UnstructuredRepository type, so the qualifier
     * string is what tells Koin which binding to inject.
     */
    private val settingsRepository: UnstructuredRepository<SettingsResponse> by inject(named("BEAN_SETTINGS_REPOSITORY"))
    private val entitlementsRepository: UnstructuredRepository<EntitlementsResponse> by inject(named("BEAN_ENTITLEMENTS_REPOSITORY"))
    private val userProfileRepository: UserProfileRepository by inject()

    /** The edition and jump the paywall was opened for. */
    internal class SyncState(val editions: TodaySyncEditionsResponse?, val jumps: TodaySyncJumpsResponse?)

    /**
     * Built once, on first use, from the navigation args. Either value may be null; both
     * SyncBundle posts pass them on unchanged.
     */
    internal val syncState by lazy { SyncState(args.todaySyncEditionsResponse, args.todaySyncJumpsResponse) }

    internal val selectedProduct: MutableState<AndroidProductsResponse?> = mutableStateOf(null)
    /** -1 means no product is selected. */
    internal val selectedProductIndex: MutableState<Int> = mutableStateOf(-1)
    /**
     * A non-null value makes renderPaywall show PurchaseOutcomeDialog. The restore handler sets a
     * not-found outcome here when no stadium entitlement is present.
     */
    internal val purchaseOutcome: MutableState<PurchaseOutcome?> = mutableStateOf(null)
    /** The free-access codeword dialog is offered to logged-in users only. */
    internal val freeAccessEnabled: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Controls whether FreeAccessDialog is composed; a successful codeword answer sets it back to
     * false.
     */
    internal val showFreeAccessAlert: MutableState<Boolean> = mutableStateOf(false)
    /** True while a restore runs; shows the blocking progress dialog. */
    internal val showSnackbarState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Shows the error line under the password field. When errorMessage is null, the line falls
     * back to its default text.
     */
    internal val showError: MutableState<Boolean> = mutableStateOf(false)
    internal val errorMessage: MutableState<String?> = mutableStateOf(null)
    /** True while a codeword is being redeemed. */
    internal val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Null until loadProducts finishes, so the header and the terms render empty at first.
     */
    private val paywall: MutableState<StadiumPaywallResponse?> = mutableStateOf(null)
    /**
     * Null until loadProducts asks the host activity; null and false both dim Restore Purchases.
     */
    private val billingAvailable: MutableState<Boolean?> = mutableStateOf(null)
    /**
     * A snapshot list, so each add or clear in loadProducts recomposes the product rows.
     */
    private val productList = mutableStateListOf<AndroidProductsResponse>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The transparent window background leaves only the rounded white Surface visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation
        // Runs in parallel with building the view; the sheet first composes with empty state and
        // fills in as loadProducts writes the fields.
        lifecycleScope.launch { loadProducts() }
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    SnackbarContent(this@StadiumPaywallBottomSheetDialogFragment).Content()
                }
            }
        }
    }

    /**
     * Takes one value from each flow with first(), so the list reflects the stored data at that
     * moment and is not refreshed afterwards. Example: products [free, consumable, other type],
     * trial not eligible, loggedIn false, gives only the other-type row. With loggedIn null, the
     * consumable row stays as well, because only an explicit false removes it.
     */
    private suspend fun loadProducts() {
        val stadiumPaywall = settingsRepository.observe().first()?.stadiumPaywallResponse
        val loggedIn = userProfileRepository.observeLoggedIn().first()
        // Missing entitlements or missing data count as not eligible.
        val trialEligible = entitlementsRepository.observe().first()?.data?.isEligibleForStadiumFreeTrial == true
        paywall.value = stadiumPaywall
        // The codeword is offered only when loggedIn is exactly true, which is stricter than the
        // consumable rule below.
        freeAccessEnabled.value = loggedIn == true
        // Null when the host is not LandingActivity.
        billingAvailable.value = (activity as? LandingActivity)?.isBillingAvailable()
        // Cleared before refilling so that a repeat call does not duplicate rows.
        productList.clear()
        // Null entries are skipped; a null paywall, android block or product list leaves the list
        // empty.
        stadiumPaywall?.android?.products?.filterNotNull()?.forEach { product ->
            when {
                // The free check comes first, so a product that reports both free and consumable
                // follows the trial rule.
                product.isTypeFree() -> if (trialEligible) productList.add(product)
                product.isTypeConsumable() -> if (loggedIn != false) productList.add(product)
                else -> productList.add(product)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so the sheet receives only events posted while it is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle runs before super.onCreateDialog so that the theme applies to the dialog being
        // created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_RoundedBottomSenSyncInstructions)
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            (this as? BottomSheetDialog)?.behavior?.run {
                isFitToContents = false
                // The peek height is 92 percent of the screen height; for example, 2000 px gives
                // 1840 px. With fitToContents off, the expanded sheet uses this height.
                setPeekHeight((resources.displayMetrics.heightPixels * 0.92f).toInt())
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = true
                skipCollapsed = true
                // The flag is set on the fragment, so neither back nor an outside touch cancels
                // the sheet; it closes only through dismiss().
                this@StadiumPaywallBottomSheetDialogFragment.isCancelable = false
            }
        }
    }

    /**
     * The sheet: header, products, Continue, Restore Purchases and terms, with the free-access
     * and purchase result dialogs over it.
     */
    @Composable
    fun renderPaywall() {
        // The dialogs are composed ahead of the Surface and appear only while their state fields
        // say so.
        if (showFreeAccessAlert.value) {
            FreeAccessDialog()
        }
        if (purchaseOutcome.value != null) {
            PurchaseOutcomeDialog()
        }
        Surface(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = Color.White
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                    Text(
                        text = paywall.value?.subHeader ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .pointerInput(Unit) { FrameLoopCoroutine(this@StadiumPaywallBottomSheetDialogFragment)(this) },
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h2.copy(
                            color = colorResource(R.color.eerieBlack),
                            fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize)
                        )
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_close_circle_stadium_paywall),
                        contentDescription = "Close",
                        modifier = Modifier.clickable(onClick = DismissSheetAction(this@StadiumPaywallBottomSheetDialogFragment)),
                        tint = colorResource(R.color.colorAccentBlackVariant1)
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // Rows follow productList order, and each row's index is the value that selection
                // stores.
                productList.forEachIndexed { index, product -> ProductRow(index, product) }
                Spacer(modifier = Modifier.height(16.dp))
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp),
                    color = colorResource(R.color.pictonBlue).copy(alpha = if (selectedProductIndex.value >= 0) 1f else 0.25f)
                ) {
                    Text(
                        text = "Continue",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = PurchaseClickAction(this@StadiumPaywallBottomSheetDialogFragment))
                            .padding(vertical = 13.5.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h3.copy(color = Color.White, fontWeight = FontWeight.Bold)
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // This scope belongs to the composition, so a running restore is cancelled if the
                // sheet leaves composition.
                val scope = rememberCoroutineScope()
                Text(
                    text = "Restore Purchases",
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(if (billingAvailable.value == true) ContentAlpha.high else ContentAlpha.disabled)
                        .clickable { scope.launch { RestorePurchasesCoroutine(this@StadiumPaywallBottomSheetDialogFragment)() } },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2.copy(color = colorResource(R.color.pictonBlue), fontWeight = FontWeight.Medium)
                )
                val terms = paywall.value?.android?.termsAndConditions
                // The terms and their spacer appear only when the text is non-empty.
                if (!terms.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = terms,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h6.copy(color = colorResource(R.color.eerieBlack), fontWeight = FontWeight.Normal)
                    )
                }
            }
        }
    }

    @Composable
    private fun ProductRow(index: Int, product: AndroidProductsResponse) {
        // Starts empty, so the price column stays blank until the lookup answers.
        var price by remember { mutableStateOf("") }
        val productIdentifier = product.productIdentifier
        // Free products and products without an identifier skip the lookup and show no price.
        if (productIdentifier != null && !product.isTypeFree()) {
            // Keyed on the identifier, so the lookup runs again only if the identifier changes. A
            // "$" appears when the host is not LandingActivity or the lookup returns null.
            LaunchedEffect(productIdentifier) {
                price = (activity as? LandingActivity)?.getProductPrice(productIdentifier) ?: "$"
            }
        }
        // Spacing goes between rows, never above the first one.
        if (index != 0) {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Selection is by position in the current productList, not by product identity.
        val selected = index == selectedProductIndex.value
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = if (selected) colorResource(R.color.pictonBlue).copy(alpha = 0.15f) else Color.Black.copy(alpha = 0.05f),
            border = BorderStroke(1.dp, if (selected) colorResource(R.color.pictonBlue) else Color.Black.copy(alpha = 0.1f))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { SelectProduct(this@StadiumPaywallBottomSheetDialogFragment, product, index).selectProduct() }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = product.ctaText ?: "",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.h3.copy(color = colorResource(R.color.colorAccentBlackVariant1), fontWeight = FontWeight.Medium)
                    )
                    product.promoText?.let {
                        Spacer(modifier = Modifier.height(3.dp))
                        Text(
                            text = it,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.body2.copy(color = colorResource(R.color.colorAccentBlackVariant2))
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = price,
                    modifier = Modifier.wrapContentWidth(),
                    style = MaterialTheme.typography.h3.copy(color = colorResource(R.color.colorAccentBlackVariant1), fontWeight = FontWeight.Bold)
                )
            }
        }
    }

    /** Codeword entry: the password field, its error line, Continue and Back. */
    @Composable
    private fun FreeAccessDialog() {
        // Remembered inside FreeAccessDialog, so the typed text resets whenever the dialog leaves
        // composition.
        val password = remember { mutableStateOf("") }
        // The field and its decoration share one interaction source, so the decoration sees the
        // field's focus and press state.
        val interactionSource = remember { MutableInteractionSource() }
        AlertDialog(
            onDismissRequest = ClearError(this)::clearError,
            title = StadiumPaywallComposables.titleColumnLambda,
            text = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    BasicTextField(
                        value = password.value,
                        onValueChange = StorePassword(this@StadiumPaywallBottomSheetDialogFragment, password)::storePassword,
                        modifier = Modifier.fillMaxWidth().background(Color.Transparent),
                        singleLine = true,
                        interactionSource = interactionSource,
                        decorationBox = { innerTextField ->
                            RenderPasswordField(this@StadiumPaywallBottomSheetDialogFragment, interactionSource, password)
                                .renderPasswordField(innerTextField)
                        }
                    )
                    if (showError.value) {
                        Text(
                            text = errorMessage.value ?: "Please enter a valid password",
                            modifier = Modifier.padding(start = 5.dp, top = 5.dp, end = 5.dp),
                            color = MaterialTheme.colors.error,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
            },
            buttons = {
                Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp)) {
                    RenderContinueButton(this@StadiumPaywallBottomSheetDialogFragment, password).renderContinueButton()
                    RenderContent(this@StadiumPaywallBottomSheetDialogFragment).renderContent()
                }
            },
            shape = RoundedCornerShape(24.dp),
            backgroundColor = colorResource(R.color.antiFlashWhiteBackgroundSettings)
        )
        // Shows a blocking dialog while a codeword is being redeemed; back and outside touches do
        // not close it. The codeword handler clears isLoading when the answer arrives.
        if (isLoading.value) {
            ComposeDialog(
                onDismissRequest = { isLoading.value = false },
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                content = StadiumPaywallComposables.placeholderBoxLambda
            )
        }
    }

    /** Result of a purchase, trial or restore; its one button continues or dismisses. */
    @Composable
    private fun PurchaseOutcomeDialog() {
        // The title and the body test the flags in different orders. For example, a failed outcome
        // that is not also marked not-found gets the title "Error" and the body "Transaction
        // failed". An outcome with none of the flags set gets the title "Error" and the body
        // "Purchase not found".
        val outcome = purchaseOutcome.value
        AlertDialog(
            onDismissRequest = { },
            title = {
                Text(
                    text = when {
                        outcome?.isSuccessful == true -> "Thank you for your purchase"
                        outcome?.isNotFound == true -> "Restore Purchases"
                        outcome?.isCancelled == true -> "Finished"
                        else -> "Error"
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h2.copy(color = colorResource(R.color.eerieBlack), fontWeight = FontWeight.Bold)
                )
            },
            text = {
                Text(
                    text = when {
                        outcome?.isSuccessful == true -> "Your purchase has been approved, you can now start using SEN Stadium."
                        outcome?.isFailed == true -> "Transaction failed"
                        outcome?.isCancelled == true -> "Transaction cancelled"
                        else -> "Purchase not found"
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            },
            buttons = {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    RenderPaywallButton(this@StadiumPaywallBottomSheetDialogFragment).renderPaywallButton()
                }
            },
            shape = RoundedCornerShape(24.dp),
            backgroundColor = colorResource(R.color.antiFlashWhiteBackgroundSettings),
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        )
    }

    /** Play purchase results; only the selected product's result is kept. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStadiumPaywallPurchaseEvent(event: PurchaseOutcome) {
        // The event is handled in a coroutine on the fragment's lifecycle scope;
        // PurchaseEventCoroutine decides what happens next.
        lifecycleScope.launch { PurchaseEventCoroutine(event, this@StadiumPaywallBottomSheetDialogFragment)() }
    }

    /** The codeword answer: success unlocks and closes the sheet, failure shows the message. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEntitlementsRedeemCodewordResponseEvent(event: StatusLabel) {
        lifecycleScope.launch {
            // The loading dialog is cleared first, on either answer, so it never stays up over the
            // result.
            isLoading.value = false
            if (event.isActive) {
                showFreeAccessAlert.value = false
                // The bundle is posted before dismiss so that subscribers receive the edition and
                // jump even as the sheet closes.
                EventBus.getDefault().post(SyncBundle(true, syncState.editions, syncState.jumps, null))
                dismiss()
            } else {
                // On failure the codeword dialog stays open and shows the label from the event.
                showError.value = true
                errorMessage.value = event.label
            }
        }
    }

    /** End of a restore: read from the stadium flag. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestorePurchaseCallbackEvent(event: RestoreFinishedEvent) {
        lifecycleScope.launch {
            // Hides the restore progress dialog before the result is shown.
            showSnackbarState.value = false
            // Success is read from the stadium entitlement flag at this moment, not from the
            // event; a null flag counts as not entitled.
            if (EntitlementFlags.getStadium().value == true) {
                EventBus.getDefault().post(SyncBundle(true, syncState.editions, syncState.jumps, null))
                dismiss()
            } else {
                // Opens PurchaseOutcomeDialog with an unsuccessful, not-found outcome.
                purchaseOutcome.value = PurchaseOutcome(false, "", "purchase_not_found")
            }
        }
    }
}
