/*
 * Drives a sign-in screen that can start from a one-time-link token. An optional "otl_token"
 * argument is read on creation. On each start, the fragment installs its callbacks on the landing
 * view model and, if a token exists, asks the view model to request the code. The view model
 * reports back through OtlCallbacks, which switches the shimmer, code form, success and error
 * containers on the binding. The isFormSubmitted flag links the error state, which sets it, to the
 * back-press handler, which clears it and restores the loading layout.
 */
package login

import app.analytics.AnalyticsManager
import android.content.Intent
import android.graphics.Typeface
import android.os.Vibrator
import android.os.VibrationEffect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import authui.BaseAuthViewModel.OperationResult
import authui.BaseAuthViewModel.ViewModelCallbacks
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import com.evlario.sen.ui.login.LoginActivity
import com.evlario.sen.ui.login.LoginSenOneFragment
import com.evlario.sen.ui.login.showLoginFragmentWithEmail as navigateToLogin
import com.evlario.sen.ui.login.showLoginFragment as navigateToSignup
import com.evlario.sen.ui.signup.SignupSenOneFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.auth.landing.AbstractLandingFragment
import app.auth.landing.LandingViewModel
import app.auth.landing.LandingEmailEt
import app.auth.landing.LandingFormShimmer
import app.auth.landing.LandingOtpForm
import app.auth.landing.LandingSenOneErrorContainer
import app.auth.landing.LandingSubtitle
import app.auth.landing.LandingSuccessContainer
import app.auth.landing.LandingTitle
import timber.log.Timber
import monitor.ActivityMonitor
import navigation.Navigable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.AnalyticsTrackable
import app.ui.BaseActivity

class LandingSenOneFragment :
    AbstractLandingFragment(),
    AnalyticsTrackable {

    /**
     * Injected through Koin and used only in onResume to record the screen view.
     */
    val repository: AnalyticsManager by inject()

    override val logTag: String = "SEN-One-Signin-Screen"
    override val viewModel: LandingViewModel by viewModel<LandingViewModel>()

    /**
     * Read once in onCreate. A null or empty token means onStart sends no request. It is cleared
     * when the user confirms the error dialog, so later starts stop requesting with it.
     */
    private var otlToken: String? = null
    /**
     * True only while the layout from showErrorState is shown, and it picks the branch the
     * back-press handler takes.
     */
    private var isFormSubmitted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null default and the safe call leave the token null both when the argument is absent
        // and when there are no arguments at all.
        otlToken = arguments?.getString("otl_token", null)
        // Logs only whether a token exists, never its value.
        Timber.d("OTL ---> otl token from args: ${if (otlToken.isNullOrEmpty()) "none" else "present"}")

        // Back press has two outcomes. While the error state is shown, it restores the loading
        // title and shimmer and stays on screen. Otherwise it calls close, which finishes the
        // activity.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (isFormSubmitted) {
                binding.LandingFormShimmer.visibility = VISIBLE
                binding.LandingOtpForm.visibility = GONE
                binding.LandingSenOneErrorContainer.visibility = GONE
                binding.LandingTitle.typeface = Typeface.create("roboto", Typeface.NORMAL)
                val spannableText = SpannableStringBuilder()
                spannableText.append(getString(R.string.landingTitle) + " ")
                // Measured after the title and its trailing space are appended, so the bold span
                // covers only the senOneText part. For example, a 7-character title plus the space
                // gives start 8.
                val start = spannableText.length
                spannableText.append(getString(R.string.senOneText))
                spannableText.setSpan(StyleSpan(Typeface.BOLD), start, spannableText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.LandingTitle.text = spannableText
                binding.LandingSubtitle.text = getString(R.string.loginSubtitle)

                // Clearing the flag makes the next back press fall through to close.
                isFormSubmitted = false
            } else {
                close()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen records it again. It is skipped when
        // the fragment has no activity.
        lifecycleScope.launch {
            activity?.let {
                repository.trackSenOneScreen(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A fresh OtlCallbacks is assigned on every start, before any request, so results from
        // requestOtp reach this fragment's current binding.
        viewModel.callbacks = OtlCallbacks()
        // Because this runs on each start, coming back to the screen repeats the request until a
        // confirmed error dialog clears the token.
        if (!otlToken.isNullOrEmpty()) {
            lifecycleScope.launch {
                viewModel.requestOtp(otlToken.orEmpty())
            }
        }
    }

    override fun close() {
        // Leaving the sign-in closes the hosting activity.
        activity?.finish()
    }

    /**
     * Null when the hosting activity does not implement Navigable.
     */
    override val analyticsTracker: Navigable? get() {
        return activity as? Navigable
    }

    /**
     * Only a LoginActivity host sends the diagnostics email. With any other host, nothing happens.
     */
    override fun navigateToContactSupport() {
        lifecycleScope.launch {
            context?.let {
                (activity as? LoginActivity)?.sendFeedbackDiagnosticsEmail(it)
            }
        }
    }

    override fun continueWithEmail() {
        // Hands the current text of the email field to the login fragment.
        navigateToLogin(LoginSenOneFragment(), binding.LandingEmailEt.text.toString())
    }

    override fun openSignUp() {
        navigateToSignup(SignupSenOneFragment())
    }

    /**
     * Records the screen view only when hosted by LoginActivity.
     */
    override fun prepareSubmit() {
        (activity as? LoginActivity)?.trackScreenView()
    }

    /**
     * Inner so it can reach the fragment's binding, arguments, otlToken and isFormSubmitted.
     */
    inner class OtlCallbacks : ViewModelCallbacks {

        override fun requestOtlTokenFail() {
            lifecycleScope.launch { showErrorState() }
        }

        override fun dismissForm(isLoading: Boolean) {
            lifecycleScope.launch(Dispatchers.Main) {
                if (isLoading) {
                    val startPlan = arguments?.getString("stream_key", "")
                    // The empty default and the elvis fallback treat a missing stream_key and an
                    // empty one alike: both just finish the activity.
                    if ((startPlan ?: "").isNotEmpty()) {
                        val intent = Intent(requireContext(), LandingActivity::class.java)
                        intent.putExtra("start_stream", startPlan)
                        activity?.startActivity(intent)
                        // Finishing the affinity after starting LandingActivity removes this
                        // activity and those below it in the task, so the new landing screen
                        // carrying start_stream is left.
                        activity?.finishAffinity()
                    } else {
                        activity?.finish()
                    }
                } else {
                    // A dismiss without loading closes the activity through close.
                    close()
                }
            }
        }

        override fun requestOtlTokenSuccessful() {
            lifecycleScope.launch {
                binding.LandingFormShimmer.visibility = GONE
                binding.LandingOtpForm.visibility = VISIBLE
            }
        }

        override fun showSuccessLogin() {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.LandingFormShimmer.visibility = GONE
                binding.LandingOtpForm.visibility = GONE
                binding.LandingSuccessContainer.visibility = VISIBLE
                // The safe calls skip the vibration when the fragment is detached or no Vibrator
                // service is returned.
                context?.getSystemService(Vibrator::class.java)?.vibrate(
                    VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                )
            }
        }

        override fun showErrorDialog(operationResult: OperationResult) {
            lifecycleScope.launch {
                // The dialog is only shown while the login screen is the current activity
                var showDialog = true
                // If the name cannot be resolved, showDialog stays true and the dialog is
                // attempted.
                val loginActivityName = LoginActivity::class.qualifiedName
                if (loginActivityName != null) {
                    // A null current activity name suppresses the dialog and leads to the inline
                    // error state instead.
                    val currentActivityName = ActivityMonitor.currentActivityName().value as String?
                    showDialog = currentActivityName != null && currentActivityName.startsWith(loginActivityName)
                }
                if (showDialog) {
                    (context as? BaseActivity)?.showConfirmDialog(
                        context?.resources?.getString(operationResult.dialogErrorTitle) ?: "",
                        operationResult.errorMessage,
                        R.string.dismiss,
                        null
                    ) { confirmed ->
                        if (confirmed) {
                            // Only a confirmed dismissal drops the token, so onStart stops
                            // re-requesting.
                            otlToken = null
                        }
                    }
                } else {
                    // When another screen is current, the error is shown inline on this fragment
                    // instead of in a dialog.
                    showErrorState()
                }
            }
        }

        fun showErrorState() {
            // Set first so that a back press while the error is visible restores the loading
            // layout rather than closing.
            isFormSubmitted = true
            binding.LandingFormShimmer.visibility = GONE
            binding.LandingOtpForm.visibility = GONE
            binding.LandingSenOneErrorContainer.visibility = VISIBLE
            binding.LandingTitle.text = getString(R.string.senOneErrorTitle)
            // Bold here, while the back-press handler switches the title back to normal weight.
            binding.LandingTitle.typeface = Typeface.create("roboto", Typeface.BOLD)
            binding.LandingSubtitle.text = getString(R.string.senOneErrorMsg)
        }
    }
}
