/*
 * Shows the sign-in form of the login flow, optionally prefilled with an email from the arguments,
 * and reacts to the results the login view model reports. The view model comes from Koin and is
 * bound to the inflated view in onCreateView. onCreate reads the arguments and registers the back
 * handler before any view exists. onStart installs the callbacks that the view model calls after
 * sign-in or forgot password. Both back press and dismissForm(false) move to the landing fragment,
 * which receives this fragment's arguments, while dismissForm(true) leaves the login activity.
 */
package com.evlario.sen.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import app.auto.UpdateDeviceOnServerUseCase
import app.user.repository.UserProfileRepository
import app.base.AnalyticsTrackable
import app.ui.BaseActivity
import app.user.repository.UserRepository
import app.binding.ScreenBindingBase
import authui.BaseAuthViewModel
import base.BaseFragment
import com.lormeria.shamir.feature.auth.ui.login.BaseLoginViewModel
import com.lormeria.shamir.feature.auth.ui.login.LoginFormView
import com.lormeria.shamir.feature.auth.ui.login.LoginViewModel
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.Navigable
import login.LandingSenOneFragment as NewsLoginFragmentPlaceholder
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginSenOneFragment : BaseFragment(), AnalyticsTrackable {

    var emailText: String? = null
    override val viewModel: LoginViewModel by viewModel()
    lateinit var binding: ScreenBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The form's fields reach the view model's login model through the binding.
        binding = ScreenBindingBase.inflate(inflater, container, false).apply {
            lifecycleOwner = this@LoginSenOneFragment
            setViewModel(viewModel)
        }
        // fragment_sen_one_login: the form, sign-in (second button) and forgot password (first button).
        binding.secondButton.setOnClickListener { if (binding.formView.validate()) viewModel.onSubmit() }
        // Forgot password goes through the BaseLoginViewModel API, and onLoadingHidden below shows
        // the forgot-password success message.
        binding.firstButton.setOnClickListener { (viewModel as BaseLoginViewModel).forgotPasswordAsync() }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null or empty emailText leaves the view model's login model as it is; otherwise the
        // form starts with that email and an empty password.
        this.arguments?.let { bundle ->
            this.emailText = bundle.getString("emailText")
            if (!emailText.isNullOrEmpty()) {
                viewModel.loginModel.value = LoginFormView.LoginModel(emailText ?: "" , "")
            }
        }

        // Tied to this fragment's lifecycle, so back press is redirected to the landing fragment
        // only while this fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigateToNext()
        }
    }

    val authService: AnalyticsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsManager>()
    }
    val screenName = "SEN-One-Signin-Screen"

    override fun onResume() {
        super.onResume()
        // The screen view is reported through authService under screenName on each resume, wrapped
        // by trackActivityCreated.
        trackActivityCreated(requireActivity(), null) {
            authService.trackScreen(requireActivity(), screenName)
        }
    }

    override fun navigateToNext() {
        // This fragment's arguments, including emailText and stream_key, are handed on to the
        // landing fragment.
        showLoginFragment(NewsLoginFragmentPlaceholder())
    }

    override fun onStart() {
        super.onStart()
        // Reassigned on every onStart, so the view model always calls the callbacks of the
        // fragment's latest start.
        viewModel.callbacks = (
                object : BaseAuthViewModel.ViewModelCallbacks {
                    override fun dismissForm(loading: Boolean) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            if (loading) {
                                // For example, a stream_key of "abc" starts LandingActivity with
                                // start_stream "abc" and closes every activity in this task's
                                // affinity. A missing or empty key finishes only this activity.
                                val streamExtra = this@LoginSenOneFragment.arguments
                                    ?.getString("stream_key", "")
                                    ?.takeIf { it.isNotEmpty() }
                                    ?: ""
                                if (streamExtra.isNotEmpty()) {
                                    val intent = Intent(requireContext(), LandingActivity::class.java)
                                    intent.putExtra("start_stream", streamExtra)
                                    this@LoginSenOneFragment.activity?.startActivity(intent)
                                    this@LoginSenOneFragment.activity?.finishAffinity()
                                } else {
                                    this@LoginSenOneFragment.activity?.finish()
                                }
                            }else{
                                // When loading is false, the fragment moves to the landing
                                // fragment, the same as on back press.
                                navigateToNext()
                            }
                        }
                    }

                    override fun onLoadingHidden() {
                        val successMessage = getString(R.string.forgetPasswordSuccessSnackMessage)
                        activity?.let {
                            Snackbar.make(it.findViewById<View>(R.id.linearLayout), successMessage, Snackbar.LENGTH_LONG).show()
                        }
                    }

                    override fun onProgressShown() {
                    }

                    override fun showErrorDialog(operationResult: BaseAuthViewModel.OperationResult) {
                        lifecycleScope.launch {
                            // The error dialog only appears when the context is a BaseActivity;
                            // otherwise the error is not shown. The title becomes an empty string
                            // if the context is already gone.
                            val activity = context as? BaseActivity
                            if (activity != null)
                                activity.showConfirmDialog(
                                    context?.resources?.getString(operationResult.dialogErrorTitle) ?: "",
                                    operationResult.errorMessage,
                                    R.string.dismiss,
                                    null
                                ) { }
                        }
                    }
                }
        )
    }

    /**
     * The hosting activity is used as the analytics tracker only when it implements Navigable;
     * otherwise this is null.
     */
    override val analyticsTracker: Navigable? get() = activity as? Navigable


    /**
     * Like the fields below, this is resolved from Koin on first access, under a lock.
     */
    private val preferences: UpdateDeviceOnServerUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UpdateDeviceOnServerUseCase>()
    }

    private val userProfileRepository: UserProfileRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserProfileRepository>()
    }
    private val sessionStore: UserRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserRepository>()
    }
}
