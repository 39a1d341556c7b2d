/*
 * Base email entry screen of the sign-in flow. onCreateView inflates the shared binding, gives it
 * this fragment as lifecycle owner and view model holder, then calls setupViews. setupViews wires
 * each button to the abstract hooks that subclasses supply. The login button validates the email
 * first, then runs prepareSubmit and viewModel.submitEmail in lifecycleScope. The text watcher
 * keeps that button enabled only while the field is non-empty.
 */
package app.auth.landing

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import app.auth.R
import app.binding.SignUpBindingBase
import authui.BaseAuthFragment
import kotlinx.coroutines.launch

abstract class AbstractLandingFragment : BaseAuthFragment() {

    /**
     * Assigned in onCreateView before setupViews. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : SignUpBindingBase

    open abstract val viewModel: LandingViewModel

    open abstract fun openSignUp()
    open abstract fun continueWithEmail()
    /**
     * Defaults to navigateToContactSupport, so subclasses can override either one.
     */
    open fun openHelp() = navigateToContactSupport()
    open abstract fun prepareSubmit()

    /** Name of the screen in the log. */
    abstract val logTag: String

    /** The help button opens contact support. */
    abstract fun navigateToContactSupport()

    /** The close button leaves the sign-in flow. */
    open fun close() {
        // When the fragment is not attached, activity is null and nothing happens.
        activity?.finish()
    }

    /** The button runs [onClick] only when [predicate] passes. */
    @JvmName("setupCtaButtonOn")
    fun Button.setupCtaButton(predicate: () -> Boolean, onClick: suspend () -> Unit) =
        setupCtaButton(this, predicate, onClick)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignUpBindingBase.inflate(inflater, container, false).apply {
            // Setting the lifecycle owner lets LiveData-backed bindings update while the view is
            // alive.
            lifecycleOwner = this@AbstractLandingFragment
            this.viewModel = this@AbstractLandingFragment.viewModel
        }
        // Runs before root is returned, after binding and viewModel are assigned, because
        // setupViews reads them.
        setupViews()
        return binding.root
    }

    protected fun validateEmail(): Boolean {
        val valid = binding.emailText.editableText.matches(Patterns.EMAIL_ADDRESS.toRegex())
        if (valid) {
            // Turning error mode off as well as clearing the message removes the error row from
            // the layout.
            binding.emailInputLayout.error = null
            binding.emailInputLayout.isErrorEnabled = false
        } else {
            binding.emailInputLayout.isErrorEnabled = true
            binding.emailInputLayout.error = resources.getString(R.string.error_invalid_email)
        }
        return valid
    }


    override fun setupViews() {

        val spannable = SpannableStringBuilder().apply {
            append(getString(R.string.sign_up_prompt) + " ")
            // Captured after the prompt and its space, so the bold span covers only the action
            // text. For example, a prompt "New here?" makes start 10.
            val start = length
            append(getString(R.string.sign_up_prompt_action))
            val bsspan = StyleSpan(Typeface.BOLD)
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span start would turn bold, but text
            // appended at the end would not.
            setSpan(bsspan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.signUpPromptText.text = spannable

        binding.signUpButton.setOnClickListener {
            openSignUp()
        }

        binding.nextButton.setOnClickListener {
            continueWithEmail()
        }

        // The next and continue buttons lead to the same hook.
        binding.continueButton.setOnClickListener {
            continueWithEmail()
        }

        binding.helpButton.setOnClickListener {
            openHelp()
        }

        binding.stepIndicatorContainerLayout.increaseHitAreaForViews(
            R.dimen.close_hit_area,
            binding.toolbarClose
        )

        binding.toolbarClose.setOnClickListener {
            close()
        }


        // The predicate runs first, and validateEmail also shows or clears the field error.
        // onClick runs only for a valid address.
        binding.btnLogin.setupCtaButton(
            predicate = { validateEmail() },
            onClick = {
                lifecycleScope.launch {
                    // prepareSubmit returns before submitEmail is called. The email is read from
                    // the field at that moment, not at click time.
                    prepareSubmit()
                    viewModel.submitEmail(binding.emailText.editableText.toString())
                }
            }
        )

        // A long press bypasses validation and goes straight to continueWithEmail. Returning true
        // consumes the event.
        binding.btnLogin.setOnLongClickListener{
            continueWithEmail()
            true
        }


        binding.emailText.requestFocus()

        binding.emailText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enables the button for any non-empty text. Validity is checked only on click.
                // Until the first edit, the enabled state comes from the layout.
                binding.btnLogin.isEnabled = (s?.length ?: 0) > 0
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Each view gets its own animation, loaded from the fragment's context.
        val anim1 = AnimationUtils.loadAnimation(requireContext(), R.anim.landing_enter_1)
        binding.animatedView1.startAnimation(anim1)

        val anim2 = AnimationUtils.loadAnimation(requireContext(), R.anim.landing_enter_2)
        binding.animatedView2.startAnimation(anim2)

        val anim3 = AnimationUtils.loadAnimation(requireContext(), R.anim.landing_enter_3)
        binding.animatedView3.startAnimation(anim3)

    }
}
