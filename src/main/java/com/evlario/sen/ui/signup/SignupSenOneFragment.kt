/*
 * Runs a sign-up screen whose card form moves through steps 0, 1 and 2, with the step index held
 * in the view model's stepIndexData. The call-to-action button first turns the card, then advances
 * one step per valid press and submits the form on step 2. Back presses step down, or return to
 * login from step 0. The view model reports back through callbacks set in onStart: dismissForm may
 * register the device, then always opens LandingActivity and clears the task, while
 * showErrorDialog shows the error text.
 */
package com.evlario.sen.ui.signup

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import login.LandingSenOneFragment
import app.auto.UpdateDeviceOnServerUseCase
import app.base.AnalyticsTrackable
import app.ui.BaseActivity
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import authui.BaseAuthViewModel
import com.lormeria.shamir.feature.auth.ui.signup.AbstractSENOneSignupFragment
import com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel
import com.lormeria.shamir.feature.auth.ui.signup.btnSignup
import com.lormeria.shamir.feature.auth.ui.signup.flipCard
import com.lormeria.shamir.feature.auth.ui.signup.isSENApp
import com.lormeria.shamir.feature.auth.ui.signup.isValid
import com.lormeria.shamir.feature.auth.ui.signup.senOneView
import com.lormeria.shamir.feature.auth.ui.signup.stepIndexData
import android.widget.Button
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import com.evlario.sen.ui.login.navigateToLogin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.Navigable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignupSenOneFragment : AbstractSENOneSignupFragment(), AnalyticsTrackable {

    // Kept apart from getViewModel() on the JVM, which hands the same model to the base screen.
    @get:JvmName("getSignupViewModel")
    private val viewModel: SenOneSignupViewModel by viewModel()

    /**
     * Gives the base screen the same instance the fragment drives, so step changes made here are
     * the ones the base class sees.
     */
    override fun getViewModel() = viewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so handleBack only intercepts back presses while the
        // fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBack()
        }
    }

    val screenName: String = "SEN-One-Signup-Screen"
    val analyticsManager: AnalyticsManager by inject()
    private val navigator by inject<UpdateDeviceOnServerUseCase>()
    private val streamRepository: UserProfileRepository by inject()
    private val accessChecker: UserRepository by inject()

    override val analyticsTracker: Navigable? get() = activity as? Navigable

    override fun onResume() {
        super.onResume()
        // Fires on each resume, not only the first, with screenName as the tracked name.
        trackActivityCreated(requireActivity(), null) {
            analyticsManager.trackScreen(requireActivity(), screenName)
        }
    }

    override fun setupViews() {
        super.setupViews()
        // The back-card step rule works like this: from step 0 a press posts 1, from 1 it posts 2,
        // and at 2 it submits. A null step posts 0. postValue applies later on the main thread,
        // not at once.
        binding.btnSignup.setupCtaButton(
            frontCardAction = {
                binding.senOneView.isSENApp = true
                binding.senOneView.flipCard()
            },
            backCardAction = {
                if (viewModel.stepIndexData.value == 2) viewModel.submitForm()
                else viewModel.stepIndexData.postValue(viewModel.stepIndexData.value?.plus(1) ?: 0)

            }
        )
    }

    fun handleBack() {
        // At step 0 back leaves sign-up. Otherwise it sets the step one lower, so 2 becomes 1. A
        // null step stays null.
        if (viewModel.stepIndexData.value == 0) {
            navigateToLogin(this@SignupSenOneFragment, LandingSenOneFragment())
        } else {
            viewModel.stepIndexData.value = viewModel.stepIndexData.value?.minus(1)
        }
    }

    override fun onStart() {
        super.onStart()
        // Replaced on every start, so the view model always holds callbacks that close over this
        // fragment's current lifecycleScope.
        viewModel.callbacks = object : BaseAuthViewModel.ViewModelCallbacks {
            override fun dismissForm(loading: Boolean) {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (loading) {
                        // A logged-in user gets this device registered on the server if it isn't yet
                        if (streamRepository.observeLoggedIn().first() == true) {
                            if (!accessChecker.getIfDeviceAddedToServer()) {
                                navigator.addDevice()
                            }
                            exitToLanding()
                        } else {
                            exitToLanding()
                        }
                    } else {
                        exitToLanding()
                    }

                }
            }

            // Left empty, so this callback has no visible effect.
            override fun onError() {
            }

            override fun showErrorDialog(operationResult: BaseAuthViewModel.OperationResult) {
                // Uses the fragment's context only when it is a BaseActivity. The title falls back
                // to an empty string when the context is gone.
                lifecycleScope.launch {
                    (context as? BaseActivity)?.showConfirmDialog(
                        context?.resources?.getString(operationResult.dialogErrorTitle) ?: "",
                        operationResult.errorMessage,
                        R.string.dismiss,
                        null
                    ) {}
                }
            }
        }
    }

    /**
     * The card shows its front first: the first press (after a step change too) turns it with
     * [frontCardAction]; later presses run [backCardAction] once the step's fields are valid.
     */
    @JvmName("setupCardCtaButton")
    private fun Button.setupCtaButton(frontCardAction: () -> Unit, backCardAction: suspend () -> Unit) {
        // Local to this button setup and shared by the observer and the press handler.
        var turned = false
        // Any step change, including the initial value delivered on observe, resets the card to
        // its front.
        viewModel.stepIndexData.observe(viewLifecycleOwner) { turned = false }
        setupCtaButton(this, {
            // Once turned, the press only goes through when isValid returns true. The first press
            // returns false after turning the card.
            if (turned) binding.senOneView.isValid() else {
                turned = true
                frontCardAction()
                false
            }
        }, backCardAction)
    }

    private fun exitToLanding() {
        // A missing argument bundle or key yields an empty key, so no start_stream extra is added.
        val streamKey = arguments?.getString("stream_key", "").orEmpty()
        val intent = Intent(requireContext(), LandingActivity::class.java)

        if (streamKey.isNotEmpty()) {
            intent.putExtra("start_stream", streamKey)
        }

        intent.putExtra("SHOW_KONFETTI_KEY", true)
        activity?.startActivity(intent)
        // Closes this activity and those below it in the task with the same affinity, leaving the
        // landing screen on top.
        activity?.finishAffinity()

    }
}
