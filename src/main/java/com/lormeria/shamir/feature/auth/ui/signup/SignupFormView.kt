/*
 * Shows a multi-step signup form and keeps it in two-way data binding with a SignupFormState. Data
 * binding pushes a state in through setSignupModel, which copies its fields into the text views.
 * Each text edit fires onChange, and data binding then reads a fresh state through getModel. Both
 * paths store the result in the inherited model, so an equal state written back is ignored.
 * createValidators picks checks by the bound view model's step, and the age check can be bypassed
 * through a shared flag that setSENApp sets.
 */
package com.lormeria.shamir.feature.auth.ui.signup

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import app.binding.SignupFormBinding2 as SignupFormBinding
import authres.R
import authui.TextInputValidator
import authui.ValidatedLayout
import authui.Validator
import app.livedata.ObserverFlags
import watchers.TextChangeWatcher
import app.viewext.setTextIfChanged
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Extends ValidatedLayout, whose model property, validation run and getModel contract this class
 * fills in.
 */
open class SignupFormView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ValidatedLayout<SignupFormView.SignupFormState?>(context, attrs, defStyleAttr) {

    /**
     * Two-argument form used when the view is inflated from XML; both default style values are 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * Snapshot of every field in the form; yob is the birth year as typed, and step selects which
     * validators apply.
     */
    data class SignupFormState(
            val firstName: String,
            val lastName: String,
            val yob: String?,
            val email: String,
            val password: String,
            val passwordConfirm: String,
            val step: Int?
    ) {
        // Treats the birth date as 31 December of yob, so age is one less than the year difference
        // except on 31 December. For example, in year yob+18 the age starts at 18 and drops to 17
        // unless today is 31 December. A null yob gives false, and a non-numeric yob makes
        // parseInt throw.
        fun isAtLeastAge(ageLimit: Long): Boolean {
            var isAgeReached = false
            yob?.let {
                val year = Integer.parseInt(it)
                val c = Calendar.getInstance()
                // Month 11 is December because Calendar months start at 0.
                c.set(year, 11, 31, 0, 0)
                val now = Calendar.getInstance()
                var age = now.get(Calendar.YEAR) - c.get(Calendar.YEAR)
                if ((c.get(Calendar.MONTH) > now.get(Calendar.MONTH)) || (c.get(Calendar.MONTH) == now.get(Calendar.MONTH) && c.get(Calendar.DATE) > now.get(
                                Calendar.DATE
                        ))
                ) {
                    age--
                }
                isAgeReached = age >= ageLimit
            }

            return isAgeReached
        }

        fun isAdult() = isAtLeastAge(18)
    }

    /**
     * Inflating with attachToParent true adds the layout as this view's child. It is declared
     * before init so that setupTextWatchers finds it set.
     */
    val binding: SignupFormBinding = SignupFormBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
    )
    /**
     * Set only through bindSignupListener; until then text edits are not reported.
     */
    private var onChange: (() -> Unit)? = null

    init {
        setupTextWatchers()
    }

    companion object {

        /**
         * Data binding calls this after the listener fires; it rebuilds the state from the views.
         */
        @InverseBindingAdapter(attribute = "signup_model")
        @JvmStatic
        fun readSignupModel(view: SignupFormView) = view.getModel()

        @BindingAdapter("signup_model", requireAll = false)
        @JvmStatic
        fun writeSignupModel(signupFormView: SignupFormView?, signupModel: SignupFormState?) {
            // A null view is ignored; a null model clears every field.
            signupFormView?.setSignupModel(signupModel)
        }

        @BindingAdapter(value = ["signupListenerAttrChanged"])
        @JvmStatic
        fun bindSignupListener(view: SignupFormView, listener: InverseBindingListener) {
            // Wraps the binding listener so that text watchers can notify data binding of edits.
            view.onChange = {
                listener.onChange()
            }
        }
    }

    /**
     * Rebuilds the validators on each call and reads step from binding.viewModel, not from the
     * stored model. For example, step 1 checks only email and age.
     */
    override fun createValidators(): List<Validator<SignupFormState?>> {
        val firstNameValidator = TextInputValidator.createTextInputValidator(
                context,
                binding.firstNameLayout,
                R.string.sign_bad_first_name,
                FirstNameValidator::validate
        )
        val lastNameValidator = TextInputValidator.createTextInputValidator(
                context,
                binding.lastNameLayout,
                R.string.sign_bad_last_name,
                LastNameValidator::validate
        )

        val ageAdultValidator = TextInputValidator.createTextInputValidator(
                context,
                binding.birthLayout,
                R.string.sign_min_age,
                AdultAgeValidator::validate
        )
        val emailValidator = TextInputValidator.createTextInputValidator(
                context,
                binding.emailLayout,
                R.string.sign_bad_email,
                EmailValidator(Patterns.EMAIL_ADDRESS)::validate
        )
        val passwordNotEmptyValidator = TextInputValidator.createTextInputValidator(
                context,
                binding.passwordLayout,
                R.string.sign_password_empty,
                PasswordNotEmptyValidator::validate
        )
        val noSpacePasswordValidator = TextInputValidator.createTextInputValidator(
                context,
                binding.passwordLayout,
                R.string.sign_no_space_password,
                NoSpacePasswordValidator::validate
        )
        val passwordStrengthValidator = TextInputValidator.createTextInputValidator(
                context,
                binding.passwordLayout,
                R.string.sign_bad_password_strength,
                PasswordStrengthValidator()::validate
        )
        val passwordConfirmValidator = TextInputValidator.createTextInputValidator(
                context,
                binding.passwordConfirmLayout,
                R.string.sign_bad_password_confirm,
                PasswordConfirmValidator::validate
        )
        // Used when step is null or not 0, 1 or 2; it always passes.
        val emptyValidator = TextInputValidator.createTextInputValidator(
                context,
                binding.firstNameLayout,
                R.string.sign_bad_password_confirm,
                AlwaysValidValidator::validate
        )

        // Each form step only validates the fields it shows.
        return when (binding.viewModel?.step) {
            0 -> listOf(firstNameValidator, lastNameValidator)
            1 -> listOf(emailValidator, ageAdultValidator)
            2 -> listOf(
                    passwordNotEmptyValidator,
                    passwordConfirmValidator,
                    noSpacePasswordValidator,
                    passwordStrengthValidator
            )
            else -> listOf(emptyValidator)
        }
    }

    open fun setupTextWatchers() {
        // One shared watcher serves all six fields, so any edit triggers the same onChange.
        val listener = TextChangeWatcher { onChange?.invoke() }
        listOf(
                binding.firstNameText to "personGivenName",
                binding.lastNameText to "personFamilyName",
                binding.birthText to "birthDateYear",
                binding.emailText to "emailAddress",
                binding.passwordText to "newPassword",
                binding.passwordConfirmText to "newPassword"
        ).forEach {
            it.first.addTextChangedListener(listener)
            // Both password fields get the same new-password autofill hint.
            it.first.setAutofillHints(it.second)
        }
    }

    private class FirstNameValidator {
        companion object {
            /**
             * A name made only of whitespace counts as blank and fails.
             */
            fun validate(model: SignupFormState?) = model != null && !model.firstName.isBlank()
        }
    }

    private class LastNameValidator {
        companion object {
            fun validate(model: SignupFormState?) = model != null && !model.lastName.isBlank()
        }
    }

    private class AdultAgeValidator {
        companion object {
            /**
             * Elvis binds tighter than ||, so a null model yields false, but
             * ObserverFlags.isEnabled makes the check pass at any age.
             */
            fun validate(model: SignupFormState?) = model?.isAdult() ?: false || ObserverFlags.isEnabled
        }
    }

    private class EmailValidator(private val emailPattern: Pattern) {
        /**
         * matches() requires the whole email string to fit the pattern, not just a part of it.
         */
        fun validate(model: SignupFormState?) = model != null && emailPattern.matcher(model.email).matches() == true
    }

    private class PasswordConfirmValidator {
        companion object {
            /**
             * Fails when the confirmation is blank or differs from password in any character,
             * including case.
             */
            fun validate(model: SignupFormState?) = model != null && !model.passwordConfirm.isBlank() && model.passwordConfirm == model.password
        }
    }

    private class PasswordNotEmptyValidator {
        companion object {
            fun validate(model: SignupFormState?) = model != null && model.passwordConfirm.isBlank().not()
        }
    }

    private class NoSpacePasswordValidator {
        companion object {
            fun validate(model: SignupFormState?) =
                    model != null && !model.password.contains(" ")
        }
    }

    private class AlwaysValidValidator {
        companion object {
            fun validate(model: SignupFormState?) = true
        }
    }

    private inner class PasswordStrengthValidator  {
        /**
         * Declared inner because it reads passwordPattern from this view when it runs.
         */
        fun validate(model: SignupFormState?) = model != null && passwordPattern
                .matcher(model.password)
                .matches() == true
    }

    // At least 8 characters with a lowercase letter, an uppercase letter and a digit or symbol.
    private val passwordPattern = Pattern.compile("^.*(?=.{8,})(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9!-\\/:-@[-`{-~]]).*$")

    open fun setSENApp(isSENApp: Boolean) {
        // Writes ObserverFlags.isEnabled, the same flag AdultAgeValidator reads; it is reached
        // through the class name, so all instances share it.
        ObserverFlags.isEnabled = isSENApp
    }

    open fun setSignupModel(model: SignupFormState?) {
        // Data class equality compares every field. A state equal to the stored one returns early,
        // so writing back a state that was just read leaves the views untouched.
        if (this.model == model) {
            return
        }

        this.model = model
        binding.firstNameText.setTextIfChanged(model?.firstName)
        binding.lastNameText.setTextIfChanged(model?.lastName)
        binding.birthText.setTextIfChanged(model?.yob)
        // Moves the cursor to the end of the birth field after its text is replaced.
        binding.birthText.setSelection(binding.birthText.length())
        binding.emailText.setTextIfChanged(model?.email)
        binding.passwordText.setTextIfChanged(model?.password)
        binding.passwordConfirmText.setTextIfChanged(model?.passwordConfirm)
    }

    /**
     * Step comes from the last stored model, not from the views; an empty birth field gives a
     * null yob.
     */
    override fun getModel(): SignupFormState {
        // Reads editableText from each field, so the state reflects what is typed right now.
        val signupModel = SignupFormState(
                firstName = binding.firstNameText.editableText.toString(),
                lastName = binding.lastNameText.editableText.toString(),
                yob = binding.birthText.editableText.toString().ifEmpty { null },
                email = binding.emailText.editableText.toString(),
                password = binding.passwordText.editableText.toString(),
                passwordConfirm = binding.passwordConfirmText.editableText.toString(),
                step = model?.step
        )
        // Storing the snapshot makes the next setSignupModel call with an equal state return
        // early.
        this.model = signupModel
        return signupModel
    }
}
