/*
 * Hosts the login flow: a fragment container holding the landing fragment, a Compose-drawn
 * confirmation dialog, and helpers that open links in a Custom Tab or email a diagnostics file.
 * onCreate reads the OTL token from the navigation args and adds the content fragment only on a
 * fresh start. It then ties the alertVisible LiveData to the ComposeView and hands any otl_token
 * extra to a coroutine handler, a step onNewIntent repeats. showConfirmDialog fills the dialog
 * fields and raises alertVisible; each button or dismissal lowers it, reports a Boolean to the
 * stored callback and clears the fields. Diagnostics are written as JSON to a private file and
 * shared through a FileProvider URI.
 */
package com.evlario.sen.ui.login

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.navArgs
import ui.audio.AudioBindingActivity
import butterknife.ButterKnife
import com.evlario.sen.R
import java.io.File
import kotlinx.coroutines.launch
import login.LandingSenOneFragment
import login.LoginActivityArgs
import timber.log.Timber
import org.json.JSONObject
import org.koin.android.ext.android.inject
import app.user.repository.UserRepository
import analytics.AnalyticsManagerHolder
import geo.FerdinandPreferences
import org.koin.android.ext.android.get
import fonts.adjustedFontSize as nonScaledSp

/**
 * Open so that subclasses can swap the first fragment through createContentFragment and restyle
 * the dialog through ShowComposableAlertDialog.
 */
open class LoginActivity : AudioBindingActivity() {

    /**
     * Assigned by showConfirmDialog before the dialog can show. Each of the three exits (dismiss,
     * secondary button, main button) calls it exactly once.
     */
    private lateinit var resultCallBackComposableAlertDialog: (Boolean) -> Unit

    /**
     * Copied from the navigation args in onCreate and passed on to the landing fragment's
     * arguments under "otl_token".
     */
    private var otlToken: String? = null

    /**
     * The dialog draws only when both the title and the message are non-empty. Blanking them in
     * clearAlertDialogState therefore hides it whatever alertVisible holds.
     */
    private lateinit var titleComposableAlertDialog: String
    private lateinit var messageComposableAlertDialog: String
    /**
     * Read as a string resource for the main button's label; null gives an empty label through
     * orEmpty().
     */
    private var alertIconResId: Int? = null
    /**
     * When non-null, a second button is drawn above the main one, and the main button's top
     * corners narrow to meet it.
     */
    private var alertButtonResId: Int? = null
    private val remoteConfigRepository: UserRepository by inject()
    /**
     * Every change re-sets the ComposeView content, so this flag alone decides whether the dialog
     * composable is in the tree.
     */
    private val alertVisible = MutableLiveData(false)

    /**
     * Built lazily from the intent extras; its first access is in onCreate.
     */
    val loginViewModel: LoginActivityArgs by navArgs()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout must supply both fragment_container and composeViewLoginActivity, which the
        // code below looks up.
        setContentView(R.layout.activity_container)
        ButterKnife.bind(this)

        // Extract OTL token from intent
        otlToken = loginViewModel.otl

        // Keep the token in the saved state bundle if present
        savedInstanceState?.putString("otl_token", otlToken)

        // Must run after otlToken is set, because createContentFragment copies otlToken into the
        // fragment's arguments.
        initContentFragment(savedInstanceState)

        // Initialize Compose alert view
        findViewById<ComposeView>(R.id.composeViewLoginActivity)?.let { composeView ->
            alertVisible.observe(this) { isVisible ->
                composeView.setContent {
                    // When the flag is false the content becomes empty, which removes any dialog
                    // shown earlier.
                    if (isVisible) {
                        ShowComposableAlertDialog()
                    }
                }
            }
        }

        // Handles the launching intent. Intents delivered to an existing instance arrive through
        // onNewIntent instead.
        handleOtlTokenIntent(intent)
        applyThemeColors(R.color.white, R.color.white, R.color.colorPrimaryDark)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity is reused rather than recreated, so the new token is handled here.
        // getIntent() still returns the first intent, so createContentFragment keeps seeing the
        // original extras.
        handleOtlTokenIntent(intent)
    }

    /**
     * Acts only when the extra exists and holds a non-null string. The handler runs in
     * lifecycleScope and is cancelled when the activity is destroyed.
     */
    private fun handleOtlTokenIntent(intent: Intent) {
        if (intent.hasExtra("otl_token")) {
            val token = intent.getStringExtra("otl_token")
            lifecycleScope.launch {
                token?.let { LoginHandleIntentCoroutine(intent, it, this@LoginActivity).handleIntent() }
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        // Records this activity's local class name as the current screen every time it leaves the
        // foreground.
        trackScreenView()
    }


    /**
     * The fields are assigned before alertVisible, so the recomposition that follows reads the new
     * values. A second call while a dialog is open overwrites the fields and callback, and the
     * earlier callback is never invoked.
     */
    override fun showConfirmDialog(
        title: String,
        message: String,
        iconResId: Int?,
        positiveButtonResId: Int?,
        resultCallback: (Boolean) -> Unit,
    ) {
        titleComposableAlertDialog = title
        messageComposableAlertDialog = message
        alertIconResId = iconResId
        alertButtonResId = positiveButtonResId
        resultCallBackComposableAlertDialog = resultCallback
        alertVisible.value = true
    }

    /**
     * Each fragment enters the back stack under its class's simple name. commitAllowingStateLoss
     * lets this run after state has been saved, but the transaction can then be lost if the
     * activity is restored.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * The callback is left in place because a lateinit property cannot be reset. The blank title
     * and message alone stop the dialog from drawing.
     */
    private fun clearAlertDialogState() {
        titleComposableAlertDialog = ""
        messageComposableAlertDialog = ""
        alertIconResId = null
        alertButtonResId = null
    }

    public override fun onResume() {
        super.onResume()
    }

    /**
     * The exit animation covers every path that calls finish, including handleBack and
     * handleStreamBlocked.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
    }

    override fun handleBack() {
        finish()
    }

    override fun handleStreamBlocked() {
        finish()
    }

    @Composable
    open fun ShowComposableAlertDialog() {
        // Throws UninitializedPropertyAccessException if this is composed before showConfirmDialog
        // has set these lateinit fields.
        if (titleComposableAlertDialog.isNotEmpty() && messageComposableAlertDialog.isNotEmpty()) {
            AlertDialog(
                onDismissRequest = {
                    alertVisible.value = false
                    resultCallBackComposableAlertDialog(false)
                    clearAlertDialogState()
                },
                buttons = {
                    Column(
                        modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Only present when showConfirmDialog was given a button resource id.
                        if (alertButtonResId != null) {
                            Surface(
                                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                shape = RoundedCornerShape(10.dp, 10.dp, 5.dp, 5.dp),
                                color = Color.Transparent,
                                elevation = 0.dp,
                            ) {
                                // Reports false, the same result as dismissing the dialog from
                                // outside.
                                TextButton(
                                    onClick = {
                                        alertVisible.value = false
                                        resultCallBackComposableAlertDialog(false)
                                        clearAlertDialogState()
                                    },
                                ) {
                                    Text(text = alertButtonResId?.let { stringResource(it) }.orEmpty())
                                }
                            }
                            Spacer(Modifier.height(4.dp))
                        }
                        // Rounded on both ends when it is the only button
                        val shape = if (alertButtonResId != null) {
                            // Top corners of 5dp meet the secondary button above it; the bottom
                            // corners of 10dp close the group.
                            RoundedCornerShape(5.dp, 5.dp, 10.dp, 10.dp)
                        } else {
                            RoundedCornerShape(10.dp, 10.dp, 10.dp, 10.dp)
                        }
                        Surface(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            shape = shape,
                            color = Color.Transparent,
                            elevation = 0.dp,
                        ) {
                            // The only way to report true to the callback.
                            TextButton(
                                onClick = {
                                    alertVisible.value = false
                                    resultCallBackComposableAlertDialog(true)
                                    clearAlertDialogState()
                                },
                            ) {
                                Text(text = alertIconResId?.let { stringResource(it) }.orEmpty())
                            }
                        }
                    }
                },
                modifier = Modifier,
                title = {
                    Column {
                        Spacer(Modifier.height(24.dp))
                        Text(
                            text = titleComposableAlertDialog,
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h6.copy(
                                color = colorResource(R.color.eerieBlack),
                                fontSize = nonScaledSp(MaterialTheme.typography.h6.fontSize),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                },
                text = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Spacer(Modifier.height(0.dp))
                        Text(
                            text = messageComposableAlertDialog,
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1.copy(
                                color = colorResource(R.color.eerieBlack),
                                fontSize = nonScaledSp(MaterialTheme.typography.body1.fontSize),
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                },
                shape = RoundedCornerShape(24.dp),
                backgroundColor = colorResource(R.color.antiFlashWhiteBackgroundSettings),
                properties = DialogProperties(usePlatformDefaultWidth = true),
            )
        }
    }

    /**
     * Looked up again on every access. Navigation.findNavController throws IllegalStateException
     * if no NavController is attached to fragment_container.
     */
    override val navController: NavController? get() =
        Navigation.findNavController(this, R.id.fragment_container)

    /**
     * Each key except regionSettingMethod comes from a string resource. The JSON overwrites
     * filesDir/diagnostics.json (MODE_PRIVATE truncates the file), and the method returns a
     * content URI for that file.
     */
    private suspend fun createFeedbackDiagnosticsJson(): Uri {
        val json = JSONObject().apply {
            put(
                "regionSettingMethod",
                if (getAppPreferences().getCurrentState().isGeoLocationAuto) "auto" else "manual",
            )
            put(
                applicationContext.resources.getString(R.string.feedback_diagnostics_key_region),
                getAppPreferences().getCurrentState().state.code,
            )
            put(
                applicationContext.resources.getString(R.string.feedback_diagnostics_key_isExpat),
                AnalyticsManagerHolder.isExpat.value ?: false,
            )
            put(
                applicationContext.resources.getString(R.string.feedback_diagnostics_key_expatPurchase),
                adsManager.expatPurchaseText(),
            )
            put(
                applicationContext.resources.getString(R.string.feedback_diagnostics_key_isStadium),
                AnalyticsManagerHolder.isStadium.value ?: false,
            )
            put(
                applicationContext.resources.getString(R.string.feedback_diagnostics_key_stadiumPurchase),
                adsManager.stadiumPurchaseText(),
            )
            put(
                applicationContext.resources.getString(R.string.feedback_diagnostics_key_appVersion),
                "8.7.7",
            )
            put(
                applicationContext.resources.getString(R.string.feedback_diagnostics_key_autoplay),
                getAppPreferences().getAutoplayAudioPreference(),
            )
            put(
                applicationContext.resources.getString(R.string.feedback_diagnostics_key_androidVersion),
                Build.VERSION.RELEASE,
            )
            put(
                applicationContext.resources.getString(R.string.feedback_diagnostics_key_debugIdentifier),
                getAppPreferences().getCrashlyticsId(),
            )
        }
        applicationContext.openFileOutput(
            "diagnostics.json",
            Context.MODE_PRIVATE,
        ).use {
            // toString(1) pretty-prints the JSON, indenting each level by one space.
            it.write(json.toString(1).toByteArray())
        }
        // The authority "<package>.fileprovider" must match a FileProvider declared in the
        // manifest whose paths cover filesDir. Otherwise getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            applicationContext,
            "$packageName.fileprovider",
            File(applicationContext.filesDir, "diagnostics.json"),
        )
        return uri
    }

    /**
     * The diagnostics file is written before the chooser opens, so the attached URI always points
     * to fresh content. FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the private file
     * through the provider.
     */
    suspend fun sendFeedbackDiagnosticsEmail(context: Context) {
        val diagnosticsUri = createFeedbackDiagnosticsJson()
        val i = Intent(Intent.ACTION_SEND).apply {
            type = "*/*"
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(context.getString(R.string.email_support_address)),
            )
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_support_subject))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, diagnosticsUri)
        }
        context.startActivity(Intent.createChooser(i, context.getString(R.string.send_feedback)))
    }

    private fun initContentFragment(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate under the same tag.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, createContentFragment(), "content_fragment")
                commit()
            }
        }
    }

    /**
     * Missing intent extras are put into the bundle as null values rather than left out.
     */
    open fun createContentFragment(): Fragment {
        return LandingSenOneFragment().apply {
            arguments = bundleOf(
                "stream_key" to intent.getStringExtra("stream_key"),
                "login_identifier" to intent.getStringExtra("login_identifier"),
                "otl_token" to otlToken,
            )
        }
    }

    /**
     * Resolves the preferences from Koin on each call.
     */
    private fun getAppPreferences(): FerdinandPreferences = get()

    /** A link handed to the host's MessageSink opens in the browser, as on the landing screen. */
    override fun showMessage(message: String) = launchUrlInBrowser(message)

    fun trackScreenView() {
        AnalyticsManagerHolder.screenName.value = localClassName
    }

    /**
     * For an empty or null URL it logs and returns. Otherwise it looks for an activity that can
     * view a browsable http intent, trying default-only matches first and then MATCH_ALL, and pins
     * the Custom Tab to the first package found. Any exception is caught and logged.
     */
    override fun launchUrlInBrowser(url: String?) {
        try {
            if (url.isNullOrEmpty()) {
                Timber.d("Invalid URL. Please try again later.")
                return
            }

            var targetUrl: String = url

            // Points links at the staging site when the repository reports staging
            lifecycleScope.launch {
                if (remoteConfigRepository.isTimble()) {
                    targetUrl = targetUrl.replace("https://www.radio.example", "https://staging.radio.example")
                }
            }

            val parsedUri = targetUrl.toUri()
            // Toolbar and navigation-bar colours for the Custom Tab. COLOR_SCHEME_SYSTEM follows
            // the system light or dark setting, and these params serve as the default scheme.
            val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(applicationContext, R.color.colorToolbar))
                .setNavigationBarColor(ContextCompat.getColor(applicationContext, R.color.colorBardeenBrand))
                .build()
            val customTabsIntent = CustomTabsIntent.Builder()
                .setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM)
                .setDefaultColorSchemeParams(colorSchemeParams)
                .setShowTitle(true)
                .build()

            val activityIntent = Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setDataAndType(Uri.fromParts("http", "", null), "text/plain")

            var resolvedActivities = packageManager.queryIntentActivities(
                activityIntent,
                PackageManager.MATCH_DEFAULT_ONLY,
            )

            // MATCH_ALL widens the query to activities that do not declare the default category.
            if (resolvedActivities.isEmpty()) {
                resolvedActivities = packageManager.queryIntentActivities(
                    activityIntent,
                    PackageManager.MATCH_ALL,
                )
            }

            if (resolvedActivities.isNotEmpty()) {
                // The first resolved package, in the order the package manager returns them, opens
                // the link.
                customTabsIntent.intent.setPackage(resolvedActivities[0].activityInfo.packageName)
                customTabsIntent.launchUrl(this, parsedUri)
            } else {
                // With no browser found, the link opens with ACTION_VIEW limited to one fixed
                // package. If that package is missing, startActivity throws
                // ActivityNotFoundException and the catch below logs it.
                val customTabIntent = Intent(Intent.ACTION_VIEW, parsedUri).apply {
                    setPackage("com.android.vending")
                }
                startActivity(customTabIntent)
            }
        } catch (e: Exception) {
            Timber.e(e, "While launching URL in browser from bottom bar")
        }
    }
}
